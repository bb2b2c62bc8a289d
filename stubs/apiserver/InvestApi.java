// Stands in for the platform's API server (HostUrl.HOST), which can't be had here: part of its replacement (InvestApi).
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import apiserver.ApiServer.Account;
import apiserver.ApiServer.Card;
import apiserver.ApiServer.Coupon;
import apiserver.ApiServer.Flow;
import apiserver.ApiServer.Investment;
import apiserver.ApiServer.Period;
import apiserver.ApiServer.Req;
import apiserver.ApiServer.Reward;
import apiserver.ApiServer.Tender;
import apiserver.ApiServer.User;

import static apiserver.ApiServer.DAY;
import static apiserver.ApiServer.FAIL;
import static apiserver.ApiServer.FAIL2;
import static apiserver.ApiServer.FAIL3;
import static apiserver.ApiServer.MONTH;
import static apiserver.ApiServer.TIME;
import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.m2;
import static apiserver.ApiServer.maskPhone;
import static apiserver.ApiServer.obj;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.r2;

/**
 * Part of the stand-in for the platform's API server (see ApiServer): the catalogue (tenders, banners, articles,
 * videos, version), investing (tenders, experience tenders, coupons, auto-invest) and the investor's money
 * (recharge, withdrawal, assets, flows, incomes, invest records).
 */
class InvestApi {
    static final boolean PUBLIC = false, USER = true;
    final ApiServer s;

    InvestApi(ApiServer s) {
        this.s = s;
        s.on("GET", "ja/v1/tender", PUBLIC, r -> tenderPage(r, false));
        s.on("GET", "ja/v1/experience/tender", PUBLIC, r -> tenderPage(r, true));
        s.on("GET", "ja/v1/tender/{id}", PUBLIC, r -> s.tenderJson(tender(r.str("id")), r.user));
        s.on("GET", "ja/v1/tender/{id}/item", PUBLIC, r -> {
            JSONObject seed = tender(r.str("id")).seed;
            return obj("info", seed.containsKey("info") ? seed.getJSONArray("info") : new JSONArray(),
                    "imgs", seed.containsKey("imgs") ? seed.getJSONArray("imgs") : new JSONArray());
        });
        s.on("GET", "ja/v1/tender/{id}/repaymentPlan", PUBLIC, this::repaymentPlan);
        s.on("GET", "ja/v1/tender/{id}/invest", PUBLIC, this::tenderInvests);
        s.on("GET", "ja/v1/tender/experience/coupon", USER, this::tasteTenderDesc);
        s.on("POST", "ja/v1/invest/tender", USER, this::investTender);
        s.on("POST", "ja/v1/invest/tender/experinece", USER, r -> investTaste(r.user, r.str("tenderId"), r.str("couponId")));
        s.on("POST", "ja/v1/invest/tender/guide", USER, this::investGuide);
        s.on("GET", "ja/v1/user/recommendTenders", PUBLIC, this::recommend);
        s.on("GET", "ja/v1/banner/{type}/type", PUBLIC, r -> s.users.banners(r.str("type")));
        s.on("GET", "ja/v1/home", PUBLIC, r -> {
            JSONObject home = summary();
            home.put("banners", s.users.banners("17"));
            home.put("tenders", tenderPage(r, false).get("data"));
            return home;
        });
        s.on("GET", "ja/v2/home", PUBLIC, r -> {
            JSONObject home = summary();
            home.put("banners", s.users.banners("1"));
            return home;
        });
        s.on("GET", "ja/v1/articles", PUBLIC, r -> {
            JSONArray list = s.seed.getJSONObject("articles").getJSONArray(r.str("type"));
            return page(list == null ? new JSONArray() : list, r.num("page", 1));
        });
        s.on("GET", "ja/v1/live/record/list", PUBLIC, r -> page(s.seed.getJSONArray("videos"), 1));
        s.on("GET", "ja/v1/live/notice/list", PUBLIC, r -> obj("list", s.seed.getJSONArray("liveNotices")));
        s.on("GET", "ja/v1/jhjr/versionInfo", PUBLIC, r -> s.version);
        s.on("GET", "ja/v1/user/extend", USER, r -> obj("use_amount", r2(r.user.investAccount.usable)));
        s.on("GET", "ja/v1/user/getHomeData4Investor", USER, this::centerInfo);
        s.on("GET", "ja/v1/account/Investor/TotalAssets", USER, this::totalAssets);
        s.on("GET", "ja/v1/account/{type}/flow", USER, this::flows);
        s.on("GET", "ja/v1/account/{type}/income", USER, this::incomes);
        s.on("GET", "ja/v1/user/investRecord/{status}", USER, this::investRecords);
        s.on("POST", "ja/v1/app/recharge", USER, this::recharge);
        s.on("POST", "ja/v1/account/reflect", USER, this::withdraw);
        s.on("GET", "ja/v1/account/select/{tenderId}/coupon", USER, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Coupon c : s.usableCoupons(r.user, tender(r.str("tenderId")))) {
                out.add(couponJson(c));
            }
            return page(out, 1);
        });
        s.on("GET", "ja/v1/account/coupon/{type}/{status}", USER, this::coupons);
        s.on("POST", "ja/v1/account/exchange/coupon", USER, this::exchange);
        s.on("GET", "ja/v1/auto/invest", USER, r -> {
            JSONObject o = r.user.autoInvest == null ? obj("auto_invest", false, "end_date", "", "money", 0,
                    "use_coupon", false) : (JSONObject) r.user.autoInvest.clone();
            o.put("usable_account", r2(r.user.investAccount.usable));
            return o;
        });
        s.on("POST", "ja/v1/auto/invest", USER, this::autoInvest);
    }

    Tender tender(String id) {
        Tender t = id == null || !id.matches("\\d{1,9}") ? null : s.tenders.get(Integer.valueOf(id));
        if (t == null) {
            throw fail(FAIL, "项目不存在");
        }
        return t;
    }

    JSONObject tenderPage(Req r, boolean experience) {
        List<JSONObject> out = new ArrayList<>();
        for (Tender t : s.tenders.values()) {
            if (t.experience() == experience) {
                out.add(s.tenderJson(t, r.user));
            }
        }
        return page(out, r.num("page", 1));
    }

    /** The platform's totals shown on the home page, in 万 (AnimationUtils.animateWanNumber shows "N.NN万", zeros dropped). */
    JSONObject summary() {
        double invested = s.seed.getJSONObject("stats").getDoubleValue("investMoney");
        double earned = s.seed.getJSONObject("stats").getDoubleValue("rewardMoney");
        for (User u : s.usersByPhone.values()) {
            for (Investment i : u.investments) {
                invested += i.tender.experience() ? 0 : i.money;
            }
            earned += u.investAccount.interest + u.investAccount.reward;
        }
        return obj("investMoney", m2(invested / 10000) + "万", "rewardMoney", m2(earned / 10000) + "万");
    }

    Object repaymentPlan(Req r) {
        Tender t = tender(r.str("id"));
        List<JSONObject> list = new ArrayList<>();
        int k = 1;
        for (double[] p : ApiServer.schedule(t.money, t.rate(), t.term(), t.termMode(), t.mode())) {
            list.add(obj("periods", k++, "accountAndinterest", m2(p[0] + p[1]),
                    "type", p[0] > 0 && p[1] > 0 ? "本金+利息" : p[0] > 0 ? "本金" : "利息"));
        }
        return obj("desc4repaymentMode", ApiServer.modeText(t.mode()), "borrowTime", t.termText(),
                "interestStartTime", t.fullDate == null ? "满标后计息" : t.fullDate.format(DAY),
                "list4TenderRepayment", list);
    }

    Object tenderInvests(Req r) {
        Tender t = tender(r.str("id"));
        List<JSONObject> all = new ArrayList<>();
        List<Investment> byMoney = new ArrayList<>(t.investments);
        byMoney.sort(Comparator.comparingDouble((Investment i) -> -i.money));
        List<JSONObject> top = new ArrayList<>();
        for (Investment i : byMoney.subList(0, Math.min(3, byMoney.size()))) {
            top.add(investJson(i));
        }
        for (int k = t.investments.size() - 1; k >= 0; k--) {
            all.add(investJson(t.investments.get(k)));
        }
        return obj("top3_invests", top, "invests", all);
    }

    static JSONObject investJson(Investment i) {
        return obj("phone", maskPhone(i.user.phone), "invsert_money", m2(i.money), "invsert_date", i.time.format(TIME));
    }

    Object recommend(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Tender t : s.tenders.values()) {
            if (!t.experience() && t.canBid()) {
                out.add(obj("id", t.id, "title", t.title(), "rate", t.seed.getString("rate"),
                        "reward_interest", t.seed.getDoubleValue("reward_interest"), "borrowTime", t.termText(),
                        "repayment_type", ApiServer.modeText(t.mode()), "tender_type", t.seed.getString("type_msg")));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- investing

    JSONObject couponJson(Coupon c) {
        JSONObject o = new JSONObject();
        o.putAll(c.template);
        o.remove("validDays");
        o.put("couponItemID", c.id);
        o.put("status", c.status());
        o.put("expiredAt", c.expires.format(DAY));
        return o;
    }

    Coupon coupon(User u, String id) {
        for (Coupon c : u.coupons) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw fail(FAIL, "卡券不存在");
    }

    /** ja/v1/invest/tender: code 3 wrong pay password, code 2 the investment cannot be made (data: why), 1 bad input. */
    Object investTender(Req r) {
        User u = r.user;
        Tender t = tender(r.str("tenderId"));
        if (u.idcardStatus != 3) {
            throw fail(FAIL, "请先完成实名认证");
        }
        s.users.checkPayPassword(u, r.str("payPassword"), FAIL3);
        long money;
        try {
            money = Long.parseLong(r.need("investMoney", "投资金额").trim());
        } catch (NumberFormatException e) {
            throw fail(FAIL, "投资金额必须为整数");
        }
        if (t.experience()) {
            throw fail(FAIL, "体验标只能使用体验券投资");
        }
        if (!t.canBid()) {
            throw new ApiServer.ApiError(FAIL2, "该项目已停止投资", "该项目已停止投资");
        }
        if (money <= 0) {
            throw fail(FAIL, "投资金额不能为0");
        }
        if (money < t.minMoney() && money != t.surplus) {
            throw fail(FAIL, "投资金额必须大于" + t.minMoney() + "元");
        }
        long max = t.seed.getLongValue("limit_max_money");
        if (max > 0 && money > max) {
            throw fail(FAIL, "投资金额必须小于" + max + "元");
        }
        if (money > t.surplus) {
            throw new ApiServer.ApiError(FAIL2, "项目剩余可投金额不足", "项目剩余可投金额为" + t.surplus + "元");
        }
        if (money > u.investAccount.usable + 0.001) {
            throw new ApiServer.ApiError(FAIL2, "您的可用余额不足", "您的可用余额不足");
        }
        Coupon c = null;
        if (r.str("couponId") != null) {
            c = coupon(u, r.str("couponId"));
            if (!s.usableCoupons(u, t).contains(c)) {
                throw fail(FAIL, "该卡券不能用于此项目");
            }
            if (money < c.template.getDoubleValue("moneyLower")) {
                throw fail(FAIL, "投资金额未达到卡券使用条件");
            }
        }
        Investment i = new Investment(s.nextId++, u, t, money, c);
        i.interest = ApiServer.interest(money, t.rate(), t.term(), t.termMode(), t.mode());
        i.service = r2(i.interest * t.seed.getDoubleValue("service_fee") / 100);
        i.reward = ApiServer.interest(money, t.seed.getDoubleValue("reward_interest"), t.term(), t.termMode(), t.mode());
        if (c != null) {
            c.used = true;
            if (c.type() == 3) {
                i.reward += c.money();
            } else {
                double upper = c.template.getDoubleValue("moneyUpper");
                double base = upper > 0 ? Math.min(money, upper) : money;
                Integer days = c.template.getInteger("controll_day");
                i.reward += days == null ? ApiServer.interest(base, c.money(), t.term(), t.termMode(), t.mode())
                        : r2(base * c.money() / 100 * days / 365);
            }
        }
        i.reward = r2(i.reward);
        u.investAccount.usable = r2(u.investAccount.usable - money);
        u.investAccount.frozen = r2(u.investAccount.frozen + money);
        s.flow(u, u.investAccount, "invest", "投资冻结", -money);
        addInvestment(i);
        s.message(u, 1, "投资成功", "您已成功投资" + t.title() + " " + money + "元,满标后开始计息。");
        if (u.inviter != null) {
            u.inviter.rewards.add(new Reward(u, i, r2(money * s.seed.getDoubleValue("inviteRewardRate") / 100)));
        }
        if (t.surplus == 0) {
            onFull(t);
        }
        return investInfo(i);
    }

    void addInvestment(Investment i) {
        i.tender.surplus -= (long) i.money;
        i.tender.investments.add(i);
        i.user.investments.add(0, i);
    }

    static JSONObject investInfo(Investment i) {
        return obj("id", i.id, "title", i.tender.title(), "name", i.tender.title(), "invest_money", r2(i.money),
                "invest_interest", i.interest, "invest_reward", i.reward, "service_money", i.service,
                "forward_reward", false, "reward_msg", i.reward > 0 ? "满标后发放奖励" + m2(i.reward) + "元" : "");
    }

    /**
     * A tender is full: the investors' frozen money is lent (to the borrower of a published loan), their incomes start,
     * rewards and invitation rewards arrive, the borrower's repayments are scheduled.
     */
    void onFull(Tender t) {
        t.status = 2;
        t.fullDate = LocalDate.now();
        for (Investment i : t.investments) {
            User u = i.user;
            u.investAccount.frozen = r2(u.investAccount.frozen - i.money);
            i.periods.addAll(s.periods(i.money, t.rate(), t, t.fullDate));
            for (Period p : i.periods) {
                p.fee = r2(p.interest * t.seed.getDoubleValue("service_fee") / 100);
            }
            if (i.reward > 0 && !i.rewardPaid) {
                i.rewardPaid = true;
                u.investAccount.usable = r2(u.investAccount.usable + i.reward);
                u.investAccount.reward = r2(u.investAccount.reward + i.reward);
                s.flow(u, u.investAccount, "reward", "投资奖励", i.reward);
            }
            s.message(u, 1, "项目已满标", t.title() + "已满标,您投资的" + m2(i.money) + "元自" + t.fullDate.format(DAY) + "起计息。");
            if (u.inviter != null) {
                for (Reward w : u.inviter.rewards) {
                    if (w.investment == i && !w.arrived) {
                        w.arrived = true;
                        w.time = LocalDateTime.now();
                        Account a = u.inviter.investAccount;
                        a.usable = r2(a.usable + w.money);
                        a.friendReward = r2(a.friendReward + w.money);
                        s.flow(u.inviter, a, "reward", "好友投资奖励", w.money);
                    }
                }
            }
        }
        if (t.finance != null) {
            s.loans.lend(t.finance);
        }
    }

    /** An experience-coupon investment: no money moves; the coupon's amount earns interest from today. */
    JSONObject investTaste(User u, String tenderId, String couponId) {
        Tender t = tender(tenderId);
        Coupon c = coupon(u, couponId);
        if (!t.experience()) {
            throw fail(FAIL, "体验券只能投资体验标");
        }
        if (!s.usableCoupons(u, t).contains(c)) {
            throw fail(FAIL, "该体验券不可用");
        }
        if (!t.canBid() || t.surplus < c.money()) {
            throw fail(FAIL, "该项目已停止投资");
        }
        c.used = true;
        Investment i = new Investment(s.nextId++, u, t, c.money(), c);
        i.interest = ApiServer.interest(c.money(), t.rate(), t.term(), t.termMode(), t.mode());
        for (Period p : s.periods(c.money(), t.rate(), t, LocalDate.now())) {
            i.periods.add(new Period(p.id, p.index, p.date, 0, p.interest));   // the principal is the platform's
        }
        addInvestment(i);
        s.message(u, 1, "体验投资成功", "您已使用" + m2(c.money()) + "元体验券投资" + t.title() + ",收益到期发放。");
        return investInfo(i);
    }

    Object investGuide(Req r) {
        for (Coupon c : r.user.coupons) {
            for (Tender t : s.tenders.values()) {
                if (t.experience() && t.canBid() && s.usableCoupons(r.user, t).contains(c)) {
                    return investTaste(r.user, String.valueOf(t.id), String.valueOf(c.id));
                }
            }
        }
        throw fail(FAIL, "暂无可用的体验券");
    }

    /** The experience coupon (the one asked for, or the first usable) and the experience tender (asked for, or the first open). */
    Object tasteTenderDesc(Req r) {
        Tender t = null;
        if (r.str("tenderId") != null) {
            t = tender(r.str("tenderId"));
        } else {
            for (Tender x : s.tenders.values()) {
                if (t == null && x.experience() && x.canBid()) {
                    t = x;
                }
            }
        }
        if (t == null || !t.experience()) {
            throw fail(FAIL, "暂无体验标");
        }
        Coupon c;
        if (r.str("couponId") != null) {
            c = coupon(r.user, r.str("couponId"));
        } else {
            List<Coupon> usable = s.usableCoupons(r.user, t);
            if (usable.isEmpty()) {
                throw fail(FAIL, "暂无可用的体验券");
            }
            c = usable.get(0);
        }
        return obj("coupon", couponJson(c), "tender", s.tenderJson(t, r.user));
    }

    /** Coupons of a type (HttpService's usetype: 1 experience, 2 rate increase, 3 cash) in a status. */
    Object coupons(Req r) {
        int type = r.num("type", 1), status = r.num("status", 1);
        List<JSONObject> out = new ArrayList<>();
        for (Coupon c : r.user.coupons) {
            if (c.type() == type && c.status() == status) {
                out.add(couponJson(c));
            }
        }
        return page(out, 1);
    }

    Object exchange(Req r) {
        String code = r.need("exchangeCode", "兑换码").toUpperCase();
        JSONObject template = s.seed.getJSONObject("couponCodes").getJSONObject(code);
        if (template == null) {
            throw fail(FAIL, "兑换码无效");
        }
        if (r.user.usedCodes.contains(code)) {
            throw fail(FAIL, "该兑换码已使用");
        }
        r.user.usedCodes.add(code);
        Coupon c = s.giveCoupon(r.user, template);
        return "兑换成功,获得" + c.template.getString("couponName");
    }

    Object autoInvest(Req r) {
        boolean on = r.body.getBooleanValue("auto_invest");
        int money = r.body.getIntValue("money");
        String end = r.body.getString("end_date");
        if (on) {
            if (money < 100) {
                throw fail(FAIL, "自动投标金额需大于100元");
            }
            try {
                if (!LocalDate.parse(end, DAY).isAfter(LocalDate.now())) {
                    throw fail(FAIL, "最晚回款日期最早为明天");
                }
            } catch (RuntimeException e) {
                throw e instanceof ApiServer.ApiError ? e : fail(FAIL, "请选择最晚回款日期");
            }
        }
        r.user.autoInvest = obj("auto_invest", on, "end_date", end == null ? "" : end, "money", money,
                "use_coupon", r.body.getBooleanValue("use_coupon"));
        return on ? "自动投标已开启" : "自动投标已关闭";
    }

    // ---------------------------------------------------------------- money in and out, assets, records

    /** accountType 1 investor, 2 borrower; answered as a raw envelope. */
    Object recharge(Req r) {
        User u = r.user;
        Card c = s.users.card(u, r.str("accNo"));
        double money = r.money("txnAmt", "充值金额");
        if (money <= 0) {
            throw fail(FAIL, "充值金额必须大于0");
        }
        double single = c.bank.getDoubleValue("single_money");
        if (single > 0 && money > single) {
            throw fail(FAIL, "超出银行单笔限额" + m2(single) + "元");
        }
        Account a = u.account(r.str("accountType"));
        a.usable = r2(a.usable + money);
        c.in = r2(c.in + money);
        s.flow(u, a, "recharge", "充值", money);
        s.message(u, 1, "充值成功", "您已成功充值" + m2(money) + "元。");
        return obj("orderNo", "R" + s.nextId++, "txnAmt", m2(money), "usableAccount", a.usable);
    }

    /** Withdrawal: code 2 when the card's branch is missing (GetCashActivity then asks for it). */
    Object withdraw(Req r) {
        User u = r.user;
        Card c = s.users.card(u, r.str("accNo"));
        double money = r.money("txnAmt", "提现金额");
        Account a = u.account(r.str("accountType"));
        if (c.branch == null || c.branch.trim().isEmpty()) {
            throw fail(FAIL2, "提现前请先补全银行卡的开户支行信息");
        }
        if (money < 100) {
            throw fail(FAIL, "提现金额不能小于100");
        }
        if (money > a.usable) {
            throw fail(FAIL, "您的可用余额不足");
        }
        if (a == u.investAccount && money > UserApi.withdrawLimit(u, c) + 0.001) {
            throw fail(FAIL, "此卡最大提现金额为" + m2(UserApi.withdrawLimit(u, c)));
        }
        a.usable = r2(a.usable - money);
        c.out = r2(c.out + money);
        s.flow(u, a, "withdraw", "提现", -money);
        s.message(u, 1, "提现申请成功", "您已申请提现" + m2(money) + "元至" + c.bank.getString("name") + "尾号"
                + c.cardNo.substring(c.cardNo.length() - 4) + "的银行卡。");
        return LocalDate.now().plusDays(1).format(DAY);   // the arrival time the success page shows
    }

    /** Sums of the user's unpaid incomes: {principal, interest}. */
    static double[] waiting(User u) {
        double principal = 0, interest = 0;
        for (Investment i : u.investments) {
            for (Period p : i.periods) {
                if (!p.paid) {
                    principal += p.principal;
                    interest += p.interest - p.fee;
                }
            }
        }
        return new double[]{r2(principal), r2(interest)};
    }

    Object centerInfo(Req r) {
        Account a = r.user.investAccount;
        double[] w = waiting(r.user);
        return obj("account", r2(a.usable + a.frozen + w[0]), "amount4WaitReceived", r2(w[0] + w[1]),
                "amount4income", r2(a.interest + a.reward + a.friendReward + a.penalties), "useableAmount", a.usable);
    }

    Object totalAssets(Req r) {
        Account a = r.user.investAccount;
        double[] w = waiting(r.user);
        double invested = 0;
        for (Investment i : r.user.investments) {
            invested += i.tender.experience() ? 0 : i.money;
        }
        return obj("usableAccount", a.usable, "waitInterest", w[1], "waitMoney", w[0], "frozenMoney", a.frozen,
                "investMoney", r2(invested), "allInterest", a.interest, "allRewardMoney", a.reward,
                "penaltiesMoney", a.penalties, "friendRewardMoney", a.friendReward);
    }

    /** The flows of the investor (type invest) or borrower (type borrow) account in the last month months. */
    Object flows(Req r) {
        Account a = r.user.account(r.str("type"));
        LocalDateTime since = LocalDateTime.now().minusMonths(r.num("month", 3));
        List<JSONObject> out = new ArrayList<>();
        for (Flow f : a.flows) {
            if (!f.time.isBefore(since)) {
                out.add(obj("flow_type_msg", f.title, "icon", s.base + "/static/flow_" + f.kind + ".png",
                        "create_date", f.time.format(MONTH), "create_time", f.time.format(TIME),
                        "money", (f.money < 0 ? "-" : "") + m2(Math.abs(f.money))));
            }
        }
        return page(out, r.num("page", 1));
    }

    /** Incomes waiting (due within month months) or already received (in the last month months), with the totals. */
    Object incomes(Req r) {
        boolean already = "already".equals(r.str("type"));
        int months = r.num("month", 3);
        LocalDate now = LocalDate.now();
        List<JSONObject> rows = new ArrayList<>();
        double waitMonth = 0, alreadyMonth = 0, waitTotal = 0, alreadyTotal = 0;
        for (Investment i : r.user.investments) {
            for (Period p : i.periods) {
                double got = p.principal + p.interest - p.fee;
                LocalDate when = p.paid ? p.paidDate : p.date;
                boolean thisMonth = when.getYear() == now.getYear() && when.getMonth() == now.getMonth();
                if (p.paid) {
                    alreadyTotal += got;
                    alreadyMonth += thisMonth ? got : 0;
                } else {
                    waitTotal += got;
                    waitMonth += thisMonth ? got : 0;
                }
                boolean inRange = already ? p.paid && !when.isBefore(now.minusMonths(months))
                        : !p.paid && !when.isAfter(now.plusMonths(months));
                if (inRange) {
                    rows.add(obj("tender_name", i.tender.title(), "income_date", when.format(DAY), "money", p.principal,
                            "insterest", p.interest, "reward_money", p.index == 1 ? i.reward : 0, "service_money", p.fee,
                            "repayment_type", ApiServer.modeText(i.tender.mode())));
                }
            }
        }
        return obj("user_incomes", page(rows, r.num("page", 1)), "already_month_acount", m2(alreadyMonth),
                "wait_month_acount", m2(waitMonth), "total_account", m2(waitTotal), "already_total_account", m2(alreadyTotal));
    }

    /** Status 1 earning interest, 2 raising, 0 settled. */
    Object investRecords(Req r) {
        int status = r.num("status", 1);
        List<JSONObject> out = new ArrayList<>();
        for (Investment i : r.user.investments) {
            if (i.status() == status) {
                Tender t = i.tender;
                out.add(obj("investId", i.id, "tendId", t.id, "tenderName", t.title(), "tenderType", t.type(),
                        "tenderRate", t.seed.getString("rate") + "%", "tenderBorrowTime", t.termText(),
                        "investMonth", i.time.format(MONTH), "investTime", i.time.format(TIME),
                        "investMoney", (int) i.money, "paymentMoney", r2((t.experience() ? 0 : i.money) + i.interest - i.service),
                        "paymentInterest", i.interest, "reward", i.reward, "service_money", i.service));
            }
        }
        return page(out, r.num("page", 1));
    }
}
