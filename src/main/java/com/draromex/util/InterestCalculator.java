/*
 * Computes expected returns for an investment, formats amounts and rates for display, and corrects
 * text typed into amount fields. calculateInterest chooses daily or monthly arithmetic by the term
 * type and returns principal plus interest for equal installments. The four format methods all
 * round to two decimals through BigDecimal.valueOf, and they differ only in rounding mode,
 * trailing zeros and return type.
 */
package com.draromex.util;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 收益计算和金额格式化
 */
public class InterestCalculator {
    /**
     * 标的期限类型: 天 (其它为月)
     */
    public static final int TIME_MODE_DAY = 2;
    /**
     * 还款方式: 等额本息 (1 到期还本付息、2 按月付息到期还本 只计利息)
     */
    public static final int REPAYMENT_EQUAL_INSTALLMENT = 3;

    /**
     * 计算投资收益
     *
     * @param repaymentMode  还款方式, 等额本息(3)时返回本息合计, 其它返回利息; 利率为0时返回0
     * @param money          投资金额
     * @param rate           年化利率(%)
     * @param borrowTime     期限
     * @param borrowTimeMode 期限类型, 2 为天, 其它为月
     */
    public static double calculateInterest(int repaymentMode, double money, float rate, int borrowTime, int borrowTimeMode) {
        // A zero rate returns early, so even an equal-installment term returns 0 rather than the
        // principal.
        if (rate == 0) {
            return 0;
        }
        if (borrowTimeMode == TIME_MODE_DAY) {
            double interest = calculateDailyInterest(money, rate, borrowTime);
            // The day-term branch uses simple daily interest even for equal installments and only
            // adds the principal back.
            return repaymentMode == REPAYMENT_EQUAL_INSTALLMENT ? money + interest : interest;
        }
        // Converts the annual percent to a monthly fraction: 12% gives 0.01.
        double monthRate = rate / 100.0 / 12;
        if (repaymentMode == REPAYMENT_EQUAL_INSTALLMENT) {
            // A zero term would make pow - 1 zero below, so the principal is returned instead of
            // dividing 0 by 0.
            if (borrowTime == 0) {
                return money;
            }
            //每月还款额 = 本金 × 月利率 × (1 + 月利率)^期数 / ((1 + 月利率)^期数 - 1)
            double pow = Math.pow(1 + monthRate, borrowTime);
            // The monthly payment times the number of months is the total repaid. For 1000 at 12%
            // over 12 months, pow ≈ 1.1268, the payment ≈ 1000 × 0.01 × 1.1268 / 0.1268 ≈ 88.85,
            // and the total ≈ 1066.19.
            return money * monthRate * pow / (pow - 1) * borrowTime;
        }
        // Simple interest: 1000 at 12% over 3 months is 1000 × 0.01 × 3 = 30.
        return money * monthRate * borrowTime;
    }

    /**
     * 按天计息: 金额 × 年化利率(%) / 365 × 天数
     */
    public static double calculateDailyInterest(double money, float rate, int days) {
        // For example, 10000 at 7.3% over 30 days gives 10000 × 7.3 / 100 / 365 × 30 = 60.
        return money * rate / 100.0 / 365 * days;
    }

    /**
     * 四舍五入保留两位小数, 如 "12.30"
     */
    public static String formatTwoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 最多两位小数, 去掉末尾的 0, 如 "12.3"、"100"
     */
    public static String formatOptionalDecimals(double value) {
        // toPlainString keeps 100 as "100" rather than the "1E+2" that stripTrailingZeros would
        // otherwise print.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 金额保留两位小数, 多余的位数舍去(不多算收益)
     */
    public static String formatMoney(double value) {
        // DOWN truncates, so 12.349 gives "12.34", while formatTwoDecimals gives "12.35".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 四舍五入到两位小数的数值
     */
    public static double formatDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 显示年化利率: 利率数字用 textSize(sp) 大小, "%" 和加息 "+x%" 用一半大小
     */
    public static void applyRateStyle(TextView view, String rate, double rewardInterest, int textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(rate == null ? "" : rate);
        // The true flag makes the size density-independent. This first span covers only the rate
        // digits; a null rate gives an empty run.
        builder.setSpan(new AbsoluteSizeSpan(textSize, true), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        builder.append("%");
        if (rewardInterest > 0) {
            builder.append("+").append(formatOptionalDecimals(rewardInterest)).append("%");
        }
        // With textSize 30 the suffix uses 15. For example, rate "8" with reward 1.5 shows "8"
        // large and "%+1.5%" small.
        builder.setSpan(new AbsoluteSizeSpan(textSize / 2, true), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    /**
     * 去掉输入框中最后输入的字符
     */
    public static void removeLastChar(EditText editText, String text) {
        // Expects non-empty text, since substring(0, -1) would throw on an empty string; the
        // cursor is then moved to the end.
        editText.setText(text.substring(0, text.length() - 1));
        editText.setSelection(editText.getText().length());
    }

    /**
     * 金额输入校验: 以 "." 开头时补 0, 只留一个小数点和两位小数, 去掉整数部分多余的前导 0
     */
    public static void validateAmountInput(EditText editText, Editable s) {
        // Applies at most one correction per call, checked in the order below, and returns without
        // moving the cursor when nothing changed. For example, ".5" becomes "0.5", "1.2.3" becomes
        // "1.23", "1.234" becomes "1.23", and "007" becomes "07", so a further call is needed to
        // reach "7".
        String text = s.toString();
        int dot = text.indexOf('.');
        if (text.startsWith(".")) {
            s.insert(0, "0");
        } else if (dot >= 0 && text.indexOf('.', dot + 1) >= 0) {
            int second = text.indexOf('.', dot + 1);
            s.delete(second, second + 1);
        } else if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        } else if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            s.delete(0, 1);
        } else {
            return;
        }
        editText.setSelection(s.length());
    }
}
