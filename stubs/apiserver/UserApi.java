// Stands in for the platform's API server (HostUrl.HOST), which can't be had here: part of its replacement (UserApi).
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import apiserver.ApiServer.Card;
import apiserver.ApiServer.Msg;
import apiserver.ApiServer.Req;
import apiserver.ApiServer.Reward;
import apiserver.ApiServer.Upload;
import apiserver.ApiServer.User;

import static apiserver.ApiServer.FAIL;
import static apiserver.ApiServer.FAIL2;
import static apiserver.ApiServer.DAY;
import static apiserver.ApiServer.TIME;
import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.maskId;
import static apiserver.ApiServer.maskPhone;
import static apiserver.ApiServer.obj;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.r2;

/**
 * Part of the stand-in for the platform's API server (see ApiServer): the user's account - registration, login and
 * tokens, SMS codes, passwords, identity, bank cards, e-mail, avatar and uploads, messages, feedback, invitations.
 */
class UserApi {
    static final boolean PUBLIC = false, USER = true;
    final ApiServer s;

    UserApi(ApiServer s) {
        this.s = s;
        s.on("POST", "ja/v1/user/regist", PUBLIC, this::register);
        s.on("POST", "ja/v1/user/login", PUBLIC, this::login);
        s.on("GET", "ja/v1/user/login/info", PUBLIC, r -> obj("banners", banners("login")));
        s.on("GET", "ja/v1/user/login", USER, r -> "已登录");
        s.on("PUT", "ja/v1/user/login", USER, this::logout);
        s.on("POST", "ja/v1/sms/{type}", PUBLIC, r -> sendSms(r.need("phone", "手机号码"), r.str("type")));
        s.on("GET", "ja/v1/sms/{type}", PUBLIC, this::checkCode);
        s.on("GET", "ja/v1/user/regist", PUBLIC, this::checkPhone);
        s.on("PUT", "ja/v1/user/modifyLoginPwd", USER, this::modifyLoginPwd);
        s.on("POST", "ja/v1/user/pwd", PUBLIC, this::resetPwd);
        s.on("PUT", "ja/v1/user/modifyPayPwd", USER, this::setPayPwd);
        s.on("POST", "ja/v1/user/validPayPwd", USER, r -> {
            checkPayPassword(r.user, r.str("oldPayPwd"), FAIL);
            return "交易密码正确";
        });
        s.on("POST", "ja/v1/user/verifyIdentity4ForgetPayPwd", USER, this::verifyIdentityForPayPwd);
        s.on("POST", "ja/v1/email/bind", USER, this::setEmail);
        s.on("POST", "ja/v1/upload/file", USER, this::upload);
        s.on("POST", "ja/v1/file/upload", USER, this::upload);
        s.on("POST", "ja/v1/user/avatars", USER, r -> {
            r.user.avatar = r.need("url", "头像地址");
            return r.user.avatar;
        });
        s.on("GET", "ja/v1/idcard/{idno}/use", USER, r -> {
            checkIdNo(r.user, r.str("idno"));
            return "身份证号可以使用";
        });
        s.on("POST", "ja/v1/idcard/bind", USER, this::bindIdCard);
        s.on("POST", "ja/v1/idcard/bind/check", USER, this::bindIdCardManual);
        s.on("GET", "ja/v1/idcard", USER, this::idCardInfo);
        s.on("GET", "ja/v1/banks", PUBLIC, r -> s.seed.getJSONArray("banks"));
        s.on("POST", "ja/v1/bankcard/bind", USER, this::bindCard);
        s.on("PUT", "ja/v1/bankcard/bind", USER, this::editCard);
        s.on("GET", "ja/v1/bankcards", USER, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Card c : r.user.cards) {
                out.add(cardJson(r.user, c));
            }
            return out;
        });
        s.on("GET", "ja/v1/bankcard/{id}", USER, r -> cardDetail(r.user, card(r.user, r.str("id"))));
        s.on("GET", "ja/v1/user/investorInfo", USER, this::accountInfo);
        s.on("GET", "ja/v1/user/guide", PUBLIC, r -> r.user == null ? obj("regist", false, "idcard_status", 1)
                : obj("regist", true, "idcard", r.user.idcardStatus == 3,
                "bankcard", !r.user.cards.isEmpty(), "pay_password", r.user.payPassword != null,
                "email", r.user.email != null, "weChat", false, "idcard_status", r.user.idcardStatus));
        s.on("GET", "ja/v1/user/role", USER, r -> r.user.role);
        s.on("POST", "ja/v1/user/feedback", USER, this::feedback);
        s.on("GET", "ja/v1/user/msg/subject/{type}/list", USER, this::messages);
        s.on("GET", "ja/v1/user/msg/{subjectId}/content", USER, this::message);
        s.on("POST", "ja/v1/user/msg/markRead", USER, this::markRead);
        s.on("GET", "ja/v1/friend/home", USER, this::friendHome);
        s.on("GET", "ja/v1/friend/home/forward", USER, r -> obj("skip_new_friend", false));
        s.on("GET", "ja/v1/friends", USER, this::friends);
        s.on("GET", "ja/v1/friend/reward/{type}", USER, this::friendRewards);
        s.on("GET", "ja/v1/friend/auth/{userId}", USER, this::authorize);
        s.on("GET", "ja/v1/share/{type}", PUBLIC, this::share);
        s.on("GET", "ja/v1/live/chat/id", PUBLIC, r -> obj("userId", r.user == null ? "guest" + UUID.randomUUID()
                .toString().substring(0, 8) : "user" + r.user.uid, "chatId", s.seed.getJSONObject("chat").getString("chatId")));
    }

    JSONArray banners(String type) {
        JSONArray list = s.seed.getJSONObject("banners").getJSONArray(type);
        return list == null ? new JSONArray() : list;
    }

    /** UserInfo as login and register answer it. */
    JSONObject userInfo(User u) {
        boolean unread = false;
        for (Msg m : u.messages) {
            unread |= m.readFlag == 0;
        }
        return obj("token", u.token, "uid", u.uid, "username", u.idcardStatus == 3 ? u.realName : "",
                "hideLoginPhoneNumber", maskPhone(u.phone), "avatars", u.avatar, "idcard_status", u.idcardStatus,
                "pay_password", u.payPassword != null, "bankcard", !u.cards.isEmpty(), "is_borrow", u.borrower,
                "hasNoReadMessage", unread);
    }

    // ---------------------------------------------------------------- registration, login, SMS, passwords

    Object register(Req r) {
        String phone = r.str("phone", "account", "mobile", "mobilePhone", "username");
        String password = r.str("password", "pwd");
        String code = r.str("code", "smsCode", "sms_code", "verifyCode");
        checkPhoneFormat(phone);
        if (s.usersByPhone.containsKey(phone)) {
            throw fail(FAIL, "该账号已注册");
        }
        checkPasswordFormat(password);
        checkSms(phone, "regist", code);
        User u = s.newUser(phone, password);
        s.newToken(u);
        JSONArray gifts = s.seed.getJSONArray("newUserCoupons");
        for (int i = 0; i < gifts.size(); i++) {
            s.giveCoupon(u, gifts.getJSONObject(i));
        }
        s.message(u, -1, "欢迎注册", "欢迎您注册成为平台用户,新手礼包已发放至您的账户,请在我的卡券中查看。");
        return userInfo(u);
    }

    Object login(Req r) {
        String phone = r.str("phone", "account", "loginName", "name", "mobile", "username");
        String password = r.str("password", "pwd");
        User u = phone == null ? null : s.usersByPhone.get(phone.trim());
        if (u == null) {
            throw fail(FAIL, "账号不存在");
        }
        if (!u.password.equals(password)) {
            throw fail(FAIL, "密码错误");
        }
        s.newToken(u);
        return userInfo(u);
    }

    Object logout(Req r) {
        s.tokens.remove(r.user.token);
        r.user.token = "";
        return "退出成功";
    }

    /** Sends (here: keeps) a random SMS code of a type to a phone. */
    Object sendSms(String phone, String type) {
        if (!type.equals("regist") && !type.equals("reset_pwd") && !type.equals("idcard") && !type.equals("borrow_regist")) {
            throw fail(FAIL, "验证码类型错误");
        }
        checkPhoneFormat(phone);
        boolean registered = s.usersByPhone.containsKey(phone);
        if (type.equals("regist") && registered) {
            throw fail(FAIL, "该手机号已注册");
        }
        if (!type.equals("regist") && !registered) {
            throw fail(FAIL, "该手机号未注册");
        }
        String code = ApiServer.smsCode();
        s.sms.put(phone, new String[]{type, code});
        s.lastSms.put(phone, code);
        return "验证码已发送";
    }

    /** Checks (and uses up) the last SMS code of this type sent to phone. */
    void checkSms(String phone, String type, String code) {
        String[] sent = s.sms.get(phone);
        if (code == null || code.isEmpty()) {
            throw fail(FAIL, "请输入验证码");
        }
        if (sent == null || !sent[0].equals(type) || !sent[1].equals(code.trim())) {
            throw fail(FAIL, "验证码错误");
        }
        s.sms.remove(phone);
    }

    Object checkCode(Req r) {
        String phone = r.need("phone", "手机号码");
        checkSms(phone, r.str("type"), r.str("code"));
        String token = UUID.randomUUID().toString().replace("-", "");
        s.settingTokens.put(token, phone);
        return obj("setting_token", token);
    }

    Object checkPhone(Req r) {
        String phone = r.need("phone", "手机号码");
        checkPhoneFormat(phone);
        if (s.usersByPhone.containsKey(phone)) {
            // an empty msg: the app then says "您的账号已注册" itself (LoginActivity.checkPhoneRegistered)
            throw fail(FAIL, "");
        }
        return "该手机号未注册";
    }

    Object modifyLoginPwd(Req r) {
        if (!r.user.password.equals(r.str("oldPwd"))) {
            throw fail(FAIL, "原密码错误");
        }
        String pwd = r.str("newPwd");
        if (pwd == null || !pwd.equals(r.str("confirmNewPwd"))) {
            throw fail(FAIL, "两次输入的新密码不一致");
        }
        checkPasswordFormat(pwd);
        r.user.password = pwd;
        return "登录密码修改成功";
    }

    Object resetPwd(Req r) {
        String phone = s.settingTokens.get(r.str("setting_token"));
        if (phone == null) {
            throw fail(FAIL, "验证已失效,请重新获取验证码");
        }
        String pwd = r.str("password");
        checkPasswordFormat(pwd);
        s.settingTokens.remove(r.str("setting_token"));
        s.usersByPhone.get(phone).password = pwd;
        return "登录密码设置成功";
    }

    Object setPayPwd(Req r) {
        String pwd = r.str("newPwd");
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw fail(FAIL, "交易密码必须为6位数字");
        }
        r.user.payPassword = pwd;
        return "交易密码设置成功";
    }

    /** Wrong or missing pay password: failCode (InvestActivity keeps its password dialog open on code 3). */
    void checkPayPassword(User u, String pwd, int failCode) {
        if (u.payPassword == null) {
            throw fail(FAIL, "请先设置交易密码");
        }
        if (!u.payPassword.equals(pwd)) {
            throw fail(failCode, "交易密码错误");
        }
    }

    Object verifyIdentityForPayPwd(Req r) {
        User u = r.user;
        if (u.idcardStatus != 3) {
            throw fail(FAIL, "您尚未实名认证");
        }
        if (!u.realName.equals(r.str("name")) || !u.idNo.equalsIgnoreCase(r.str("idno"))) {
            throw fail(FAIL, "姓名或身份证号码不正确");
        }
        checkSms(u.phone, "idcard", r.str("code"));
        return "身份验证成功";
    }

    Object setEmail(Req r) {
        String email = r.need("email", "邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fail(FAIL, "邮箱格式错误");
        }
        r.user.email = email;
        return "邮箱绑定成功";
    }

    Object upload(Req r) {
        byte[] file = r.parts.get("uploadedFile");
        if (file == null || file.length == 0) {
            throw fail(FAIL, "请选择上传的文件");
        }
        Upload up = s.store(file, r.part("fileName"));
        return up.url;
    }

    static void checkPhoneFormat(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail(FAIL, "账号格式错误,请输入11位手机号码");
        }
    }

    static void checkPasswordFormat(String pwd) {
        if (pwd == null || pwd.length() < 8 || pwd.length() > 20) {
            throw fail(FAIL, "密码长度必须在8-20位");
        }
    }

    // ---------------------------------------------------------------- identity

    /** An id number must be 15 or 18 characters and not be someone else's. */
    void checkIdNo(User u, String idNo) {
        if (idNo == null || !idNo.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw fail(FAIL, "身份证号码格式错误");
        }
        for (User other : s.usersByPhone.values()) {
            if (other != u && other.idcardStatus != 1 && idNo.equalsIgnoreCase(other.idNo)) {
                throw fail(FAIL, "该身份证号已被使用");
            }
        }
    }

    /** Sets the identity as verified (status 3). */
    void verifyIdentity(User u, String name, String idNo) {
        if (u.idcardStatus == 3) {
            throw fail(FAIL, "您已完成实名认证");
        }
        if (u.idcardStatus == 2) {
            throw fail(FAIL2, "您的证件信息正在审核中");
        }
        if (name == null || name.trim().isEmpty()) {
            throw fail(FAIL, "请输入真实姓名");
        }
        checkIdNo(u, idNo);
        u.realName = name.trim();
        u.idNo = idNo.toUpperCase();
        u.idcardStatus = 3;
    }

    Object bindIdCard(Req r) {
        User u = r.user;
        if (u.idcardStatus == 3) {
            throw fail(FAIL, "您已完成实名认证");
        }
        r.need("name", "真实姓名");
        checkIdNo(u, r.str("idno"));
        checkSms(u.phone, "idcard", r.str("code"));
        verifyIdentity(u, r.str("name"), r.str("idno"));
        return "实名认证成功";
    }

    Object bindIdCardManual(Req r) {
        User u = r.user;
        JSONArray pictures = r.body.getJSONArray("pictures");
        if (u.idcardStatus != 1) {
            throw fail(u.idcardStatus == 2 ? FAIL2 : FAIL, u.idcardStatus == 2 ? "您的证件信息正在审核中" : "您已完成实名认证");
        }
        if (r.str("name") == null || r.str("name").trim().isEmpty()) {
            throw fail(FAIL, "请输入真实姓名");
        }
        checkIdNo(u, r.str("idno"));
        if (pictures == null || pictures.isEmpty()) {
            throw fail(FAIL, "请上传证件照片");
        }
        u.realName = r.str("name").trim();
        u.idNo = r.str("idno").toUpperCase();
        u.idPictures = pictures.toJavaList(String.class);
        u.idcardStatus = 2;
        return "证件信息已提交,请等待审核";
    }

    Object idCardInfo(Req r) {
        User u = r.user;
        if (u.idcardStatus == 1) {
            throw fail(FAIL, "您尚未实名认证");
        }
        if (u.idcardStatus == 2) {
            throw fail(FAIL2, "您的证件信息正在审核中");
        }
        return obj("realname", u.realName, "idcard", maskId(u.idNo));
    }

    // ---------------------------------------------------------------- bank cards

    Card card(User u, String id) {
        for (Card c : u.cards) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw fail(FAIL, "银行卡不存在");
    }

    /** The withdraw limit of a card (same card in and out): what came in through it less what went out, at most the balance. */
    static double withdrawLimit(User u, Card c) {
        return r2(Math.max(0, Math.min(c.in - c.out, u.investAccount.usable)));
    }

    JSONObject cardJson(User u, Card c) {
        JSONObject b = c.bank;
        return obj("card_id", c.id, "icon", b.getString("icon"), "icon_white", b.getString("icon_white"),
                "bank_name", b.getString("name"), "card_type", "储蓄卡", "card_no", c.cardNo, "user_name", c.userName,
                "color", b.getString("color"), "tip_content", b.getString("content"),
                "withdraw_limit", withdrawLimit(u, c), "isCompany", c.company);
    }

    JSONObject cardDetail(User u, Card c) {
        return obj("user_name", c.userName, "card_no", c.cardNo, "phone", c.phone, "provice", c.province, "city", c.city,
                "bank_name", c.bank.getString("name"), "bank_branch", c.branch,
                "idcard_msg", u.idcardStatus == 3 ? u.realName + "/" + maskId(u.idNo) : "");
    }

    Object bindCard(Req r) {
        User u = r.user;
        boolean company = r.body.getBooleanValue("isCompany");
        if (!company && u.idcardStatus != 3) {
            throw fail(FAIL, "请先完成实名认证");
        }
        JSONObject bank = null;
        JSONArray banks = s.seed.getJSONArray("banks");
        for (int i = 0; i < banks.size(); i++) {
            if (banks.getJSONObject(i).getString("bank_id").equals(r.str("bankId"))) {
                bank = banks.getJSONObject(i);
            }
        }
        if (bank == null) {
            throw fail(FAIL, "请选择开户银行");
        }
        String no = r.need("bankno", "银行卡号").replace(" ", "");
        if (!no.matches("\\d{12,19}")) {
            throw fail(FAIL, "银行卡号格式错误");
        }
        for (User other : s.usersByPhone.values()) {
            for (Card c : other.cards) {
                if (c.cardNo.equals(no)) {
                    throw fail(FAIL, "该银行卡已被绑定");
                }
            }
        }
        String phone = r.need("phone", "银行预留手机号");
        if (company && (r.str("userName") == null || r.str("userName").trim().isEmpty())) {
            throw fail(FAIL, "请输入开户名称");
        }
        Card c = new Card(s.nextId++, bank, no, company);
        c.userName = company ? r.str("userName").trim() : u.realName;
        c.phone = phone;
        c.province = r.str("province");
        c.city = r.str("city");
        c.branch = r.str("bankBranch");
        u.cards.add(c);
        return cardJson(u, c);
    }

    Object editCard(Req r) {
        Card c = card(r.user, r.str("cardId"));
        c.phone = r.need("phone", "银行预留手机号");
        c.province = r.str("province");
        c.city = r.str("city");
        c.branch = r.need("bankBranch", "开户支行");
        return "银行卡信息修改成功";
    }

    // ---------------------------------------------------------------- account settings, feedback, messages

    Object accountInfo(Req r) {
        User u = r.user;
        int cards = u.cards.size();
        return obj("headImageUrl", u.avatar,
                "flag4IdCard", u.idcardStatus == 3 ? u.realName.charAt(0) + "**" : u.idcardStatus == 2 ? "审核中" : "未认证",
                "flagCode4IdCard", u.idcardStatus == 1 ? 0 : 1, "flagCode4AuditIdCard", u.idcardStatus == 2 ? 1 : 0,
                "flag4payPwd", u.payPassword == null ? 0 : 1, "switch4Notice", u.notice ? 1 : 0,
                "flagCode4BankCard", cards > 0 ? 1 : 0, "flag4BankCard", cards > 0 ? String.valueOf(cards) : "未绑定",
                "flagBindEmail", u.email == null ? 0 : 1, "emailMsg", u.email == null ? "未绑定" : u.email);
    }

    Object feedback(Req r) {
        String content = r.need("content", "反馈内容");
        JSONObject fb = obj("uid", r.user.uid, "content", content, "contactPhone", r.str("contactPhone"),
                "type", r.num("type", 0), "imageUrls", r.body.getJSONArray("imageUrls"),
                "time", java.time.LocalDateTime.now().format(TIME));
        s.feedbacks.add(fb);
        return "感谢您的反馈";
    }

    JSONObject messageJson(Msg m) {
        return obj("id", m.id, "subjectId", m.id, "subject", m.subject, "content", m.content,
                "createdTime", m.time.format(TIME), "type", m.type, "readFlag", m.readFlag);
    }

    /** Type U: my (business) messages; S: system, activity and station messages. */
    Object messages(Req r) {
        boolean mine = "U".equalsIgnoreCase(r.str("type"));
        List<JSONObject> out = new ArrayList<>();
        for (Msg m : r.user.messages) {
            if ((m.type == 1) == mine) {
                out.add(messageJson(m));
            }
        }
        return page(out, r.num("page", 1));
    }

    Msg msg(User u, int id) {
        for (Msg m : u.messages) {
            if (m.id == id) {
                return m;
            }
        }
        throw fail(FAIL, "消息不存在");
    }

    Object message(Req r) {
        Msg m = msg(r.user, r.num("subjectId", 0));
        m.readFlag = 1;
        return messageJson(m);
    }

    Object markRead(Req r) {
        JSONArray ids = r.body.getJSONArray("subjectIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            msg(r.user, ids.getIntValue(i)).readFlag = 1;
        }
        return "已标记为已读";
    }

    // ---------------------------------------------------------------- invitations, share

    Object friendHome(Req r) {
        User u = r.user;
        double all = 0, arrived = 0, month = 0;
        for (Reward w : u.rewards) {
            all += w.money;
            arrived += w.arrived ? w.money : 0;
            month += w.arrived && w.time.toLocalDate().withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1)) ? w.money : 0;
        }
        return obj("friend_number", u.friends.size(), "reward_amount", r2(all), "arrival_reward", r2(arrived),
                "un_arrival_reward", r2(all - arrived), "reward_money", r2(month), "has_next_role", u.role < 2);
    }

    Object friends(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (User f : r.user.friends) {
            boolean rewarded = false;
            for (Reward w : r.user.rewards) {
                rewarded |= w.friend == f && w.arrived;
            }
            out.add(obj("invitation_count", f.friends.size(), "phone", maskPhone(f.phone), "friend_id", f.uid,
                    "has_invest", !f.investments.isEmpty(), "invitation_date", f.invitedAt.format(DAY),
                    "invest_count", f.investments.size(), "has_reward", rewarded,
                    "has_authority", r.user.authorizedFriends.contains(f.uid)));
        }
        return page(out, r.num("page", 1));
    }

    /** Type 1: this month's rewards; 2: last month's; -1: all of them. */
    Object friendRewards(Req r) {
        int type = r.num("type", -1);
        LocalDate month = LocalDate.now().withDayOfMonth(1).minusMonths(type == 2 ? 1 : 0);
        List<JSONObject> out = new ArrayList<>();
        for (Reward w : r.user.rewards) {
            if (w.arrived && (type == -1 || w.time.toLocalDate().withDayOfMonth(1).equals(month))) {
                out.add(obj("time", w.time.format(TIME), "money", ApiServer.m2(w.money)));
            }
        }
        return page(out, r.num("page", 1));
    }

    /** Grants (status 1) or takes back (status 0) a friend's authority; answered as a raw envelope. */
    Object authorize(Req r) {
        User friend = s.usersById.get(r.num("userId", 0));
        if (friend == null || !r.user.friends.contains(friend)) {
            throw fail(FAIL, "该用户不是您邀请的好友");
        }
        Integer id = friend.uid;
        if (r.num("status", 1) == 1) {
            if (!r.user.authorizedFriends.contains(id)) {
                r.user.authorizedFriends.add(id);
            }
            r.msg = "授权成功";
            return r.msg;
        }
        r.user.authorizedFriends.remove(id);
        r.msg = "已取消授权";
        return r.msg;
    }

    Object share(Req r) {
        JSONObject sh = s.seed.getJSONObject("shares").getJSONObject(r.str("type"));
        if (sh == null) {
            throw fail(FAIL, "分享类型不存在");
        }
        JSONObject out = (JSONObject) sh.clone();
        if (r.user != null) {
            out.put("linkurl", sh.getString("linkurl") + "?inviter=" + r.user.uid);
        }
        return out;
    }
}
