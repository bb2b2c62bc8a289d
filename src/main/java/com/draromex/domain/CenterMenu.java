/*
 * Describes one menu entry as a type code, an int image resource value and a title; the constants
 * name the type codes that callers pass in.
 */
package com.draromex.domain;

public class CenterMenu {
    /**
     * Codes fall in three groups, 0 to 7, 10 to 21 and 111 to 117, and every value is distinct, so
     * a new constant must avoid all of them; 20 and 21 are declared after the 111 group.
     */
    public static final int TYPE_INVEST_RECORD = 0;
    public static final int TYPE_COLLECT_DETAIL = 1;
    public static final int TYPE_MONEY_RECORD = 2;
    public static final int TYPE_MY_RED = 3;
    public static final int TYPE_MY_BANK_CARD  = 4;
    public static final int TYPE_CREDITOR_RIGHTS  = 5;//债权
    public static final int TYPE_LOAN = 6;//贷款
    public static final int TYPE_ABOUT = 7;
    public static final int TYPE_LOAN_MY_BANK_CARD  = 10;//借款人的银行卡编辑界面
    public static final int TYPE_LOAN_BILL  = 11;//借款人的账单列表界面
    public static final int TYPE_LOAN_MONEY_RECORD  = 12;//借款人的资金记录界面
    public static final int TYPE_LOAN_WANT_INVEST  = 13;
    public static final int TYPE_TASTE_INVEST  = 111;
    public static final int TYPE_GEOMETRY  = 112;
    public static final int TYPE_MSG  = 113;
    public static final int TYPE_SET  = 114;
    public static final int TYPE_INVITE_FRIEND  = 115;
    public static final int TYPE_ID_CARD  = 116;
    public static final int TYPE_AUTO_INVEST  = 117;
    public static final int TYPE_LOAN_APPLY_LOAN  = 20;//公司代我申请贷款
    public static final int TYPE_LOAN_INFO  = 21;
    public static final int TYPE_SHARE_WEIXIN  = 14;
    public static final int TYPE_SHARE_WEIXIN_CIRCLE  = 15;
    public static final int TYPE_SHARE_SINA  = 16;
    public static final int TYPE_SHARE_SMS  = 17;
    public static final int TYPE_SHARE_QQ  = 18;
    public static final int TYPE_SHARE_QZONE  = 19;




    /**
     * These three fields have package access, so other classes in com.draromex.domain can read or
     * change them directly without the setters.
     */
    int type;
    int imageResId;
    String title;

    /**
     * There is no no-argument constructor, so every entry needs all three values; type is not
     * checked against the constants, and setType accepts any int as well.
     */
    public CenterMenu(int type, int imageResId, String title) {
        this.type = type;
        this.imageResId = imageResId;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
