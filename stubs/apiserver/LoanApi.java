// Stands in for the platform's API server (HostUrl.HOST), which can't be had here: part of its replacement (LoanApi).
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer.Account;
import apiserver.ApiServer.Finance;
import apiserver.ApiServer.Investment;
import apiserver.ApiServer.Period;
import apiserver.ApiServer.Req;
import apiserver.ApiServer.Tender;
import apiserver.ApiServer.User;

import static apiserver.ApiServer.DAY;
import static apiserver.ApiServer.FAIL;
import static apiserver.ApiServer.FAIL2;
import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.m2;
import static apiserver.ApiServer.obj;
import static apiserver.ApiServer.page;
import static apiserver.ApiServer.r2;

/**
 * Part of the stand-in for the platform's API server (see ApiServer): borrowing - the borrower account, person and
 * company information, loan applications, and once a loan's tender is full, its bills and repayments (which pay the
 * investors back).
 */
class LoanApi {
    static final boolean USER = true;
    static final String[] PERSON_FIELDS = {"education", "marriage", "capital", "housing", "company_type", "working_times",
            "province", "city", "now_province", "now_city", "detail_address", "income", "orther_income"};
    static final String[] PERSON_PICTURES = {"user_idcards", "income_certifys", "finical_certifys", "work_certifys",
            "education_certifys", "social_cards", "imageParams"};
    static final String[] COMPANY_PICTURES = {"company_licensess", "organize_codes", "user_idcards", "regist_cards",
            "verifications", "imageParams"};
    static final String[] STATUS = {"全部", "待审核", "审核中", "待募集", "募集中", "还款中", "已结清", "申请失败", "募集失败"};
    final ApiServer s;

    LoanApi(ApiServer s) {
        this.s = s;
        s.on("POST", "ja/v1/account/borrow/register", USER, this::registerBorrower);
        s.on("GET", "ja/v1/account/borrow/home", USER, this::home);
        s.on("GET", "ja/v2/company/param", USER, r -> {
            JSONObject o = obj("companySizes", config("companySizes"), "industryTypes", config("industryTypes"));
            if (r.str("financeId") != null) {
                o.put("companyInfo", s.companyInfos.get(finance(r, 2).infoId));
            }
            return o;
        });
        s.on("GET", "ja/v1/person/param", USER, r -> {
            JSONObject o = obj("marriages", config("marriages"), "working_times", config("working_times"),
                    "capitals", config("capitals"), "educations", config("educations"),
                    "company_types", config("company_types"), "housings", config("housings"));
            if (r.user.personInfo != null) {
                o.put("personInfo", r.user.personInfo);
            }
            return o;
        });
        s.on("POST", "ja/v1/company/info", USER, this::companyInfo);
        s.on("POST", "ja/v1/person/info", USER, this::personInfo);
        s.on("GET", "ja/v1/borrow/company/param", USER, r -> applyParam(r, 2, "borrowParam"));
        s.on("GET", "ja/v1/borrow/person/param", USER, r -> applyParam(r, 1, "borrowPersonParam"));
        s.on("POST", "ja/v1/borrow/company/info", USER, r -> apply(r, 2));
        s.on("POST", "ja/v1/borrow/person/info", USER, r -> apply(r, 1));
        s.on("GET", "ja/v1/borrow/{type}/list", USER, this::list);
        s.on("GET", "ja/v1/account/borrow/myBill", USER, this::bills);
        s.on("GET", "ja/v1/account/borrow/billDatail/{tenderId}", USER, this::billDetail);
        s.on("GET", "ja/v1/account/borrow/Repayment/{tenderRepaymentId}", USER, this::repaymentInfo);
        s.on("POST", "ja/v1/account/borrow/payOffTheLoan", USER, this::payOff);
    }

    JSONArray config(String name) {
        return s.seed.getJSONObject("loanConfig").getJSONArray(name);
    }

    void checkBorrower(User u) {
        if (!u.borrower) {
            throw fail(FAIL, "请先注册借款账户");
        }
    }

    Finance finance(Req r, int kind) {
        Finance f = s.finances.get(r.num("financeId", 0));
        if (f == null || f.user != r.user || (kind != 0 && f.kind != kind)) {
            throw fail(FAIL, "借款信息不存在");
        }
        return f;
    }

    /** Borrower registration: the SMS code of type borrow_regist; it verifies the identity if not yet verified. */
    Object registerBorrower(Req r) {
        User u = r.user;
        if (u.borrower) {
            throw fail(FAIL, "您已注册借款账户");
        }
        if (u.idcardStatus == 2) {
            throw fail(FAIL2, "您的证件信息正在审核中");
        }
        String name = r.need("name", "真实姓名"), idNo = r.need("idno", "身份证号码");
        if (u.idcardStatus == 3 && !(name.equals(u.realName) && (idNo.contains("*") || idNo.equalsIgnoreCase(u.idNo)))) {
            throw fail(FAIL, "姓名或身份证号码与实名信息不符");
        }
        if (u.idcardStatus == 1) {
            s.users.checkIdNo(u, idNo);
        }
        s.users.checkSms(u.phone, "borrow_regist", r.str("code"));
        if (u.idcardStatus == 1) {
            s.users.verifyIdentity(u, name, idNo);
        }
        u.borrower = true;
        return "借款账户注册成功";
    }

    Object home(Req r) {
        User u = r.user;
        double credits = s.seed.getJSONObject("loanConfig").getDoubleValue("credits");
        double used = 0, all = 0, month = 0;
        boolean pending = false;
        LocalDate now = LocalDate.now();
        for (Finance f : s.finances.values()) {
            if (f.user != u) {
                continue;
            }
            pending |= f.status >= 1 && f.status <= 4;
            for (Period p : f.repayments) {
                if (!p.paid) {
                    used += p.principal;
                    all += p.due();
                    month += p.date.getYear() == now.getYear() && p.date.getMonth() == now.getMonth() ? p.due() : 0;
                }
            }
            if (f.status >= 1 && f.status <= 4) {
                used += f.apply.getDoubleValue("money");
            }
        }
        boolean has = false;
        for (Finance f : s.finances.values()) {
            has |= f.user == u;
        }
        return obj("credits", credits, "amount4AllRepay", r2(all), "amount4MonthRepay", r2(month),
                "useableAmount", r2(Math.max(0, credits - used)), "headImageUrl", u.avatar,
                "username", u.realName != null ? u.realName : ApiServer.maskPhone(u.phone),
                "canAddFinance", !pending && credits - used > 0, "hasFinance", has);
    }

    /** Company information: new (answers a new info id) or, with id = financeId, that application's (edit). */
    Object companyInfo(Req r) {
        checkBorrower(r.user);
        r.need("company_name", "公司名称");
        r.need("company_code", "机构代码");
        JSONObject info = (JSONObject) r.body.clone();
        int id;
        if (info.getIntValue("id") != 0) {
            Finance f = s.finances.get(info.getIntValue("id"));
            if (f == null || f.user != r.user || f.kind != 2) {
                throw fail(FAIL, "借款信息不存在");
            }
            if (f.status != 1) {
                throw fail(FAIL, "借款已进入审核,不能修改");
            }
            id = f.infoId;
        } else {
            id = s.nextId++;
        }
        info.put("id", id);
        info.put("uid", r.user.uid);
        s.companyInfos.put(id, info);
        return obj("id", id);
    }

    /** Person information belongs to the borrower: one record, updated in place. */
    Object personInfo(Req r) {
        checkBorrower(r.user);
        JSONObject info = r.user.personInfo == null ? obj("id", s.nextId++) : r.user.personInfo;
        for (String f : PERSON_FIELDS) {
            String v = r.body.getString(f);
            if (v == null || v.trim().isEmpty() || v.equals("null")) {
                if (!f.equals("orther_income")) {
                    throw fail(FAIL, "请完善个人信息");
                }
                v = "";
            }
            info.put(f, v.trim());
        }
        r.user.personInfo = info;
        return obj("id", info.getIntValue("id"));
    }

    Object applyParam(Req r, int kind, String key) {
        JSONObject o = obj("types", config("types"), "repaymentTypes", config("repaymentTypes"));
        if (r.str("financeId") != null) {
            Finance f = finance(r, kind);
            JSONObject p = (JSONObject) f.apply.clone();
            p.put("financeId", kind == 1 ? (Object) f.id : String.valueOf(f.id));
            p.put("infoId", kind == 1 ? (Object) f.infoId : String.valueOf(f.infoId));
            o.put(key, p);
        }
        return o;
    }

    /** A loan application of a person (kind 1) or company (kind 2): new with infoId, or an edit with financeId. */
    Object apply(Req r, int kind) {
        User u = r.user;
        checkBorrower(u);
        JSONObject a = (JSONObject) r.body.clone();
        double money = r.money("money", "借款金额");
        double rate = r.money("rate", "借款利率");
        int term = r.num("borrow_time", 0), termType = r.num("borrow_time_type", 3);
        if (money <= 0 || rate <= 0 || term <= 0 || (termType != 2 && termType != 3)) {
            throw fail(FAIL, "请正确填写借款金额、利率和期限");
        }
        if (!has(config("types"), r.num("borrowType", 0)) || !has(config("repaymentTypes"), r.num("repayment_type", 0))) {
            throw fail(FAIL, "请选择借款类型和还款方式");
        }
        for (String pics : kind == 1 ? PERSON_PICTURES : COMPANY_PICTURES) {
            if (!(a.get(pics) instanceof JSONArray)) {
                a.put(pics, new JSONArray());
            }
        }
        a.remove("financeId");
        a.remove("infoId");
        if (r.str("financeId") != null && r.num("financeId", 0) > 0) {
            Finance f = finance(r, kind);
            if (f.status != 1) {
                throw fail(FAIL, "借款已进入审核,不能修改");
            }
            f.apply = a;
            return "借款申请已修改";
        }
        int infoId = r.num("infoId", 0);
        boolean ownInfo = kind == 1 ? u.personInfo != null && u.personInfo.getIntValue("id") == infoId
                : s.companyInfos.containsKey(infoId) && s.companyInfos.get(infoId).getIntValue("uid") == u.uid;
        if (!ownInfo) {
            throw fail(FAIL, kind == 1 ? "请先填写个人信息" : "请先填写企业信息");
        }
        Finance f = new Finance(s.nextId++, u, kind, infoId, a);
        s.finances.put(f.id, f);
        s.message(u, 1, "借款申请已提交", "您的借款申请(" + m2(money) + "元)已提交,请等待审核。");
        return "借款申请已提交";
    }

    static boolean has(JSONArray types, int id) {
        for (int i = 0; i < types.size(); i++) {
            if (types.getJSONObject(i).getIntValue("id") == id) {
                return true;
            }
        }
        return false;
    }

    /** Loans by status (0 all), newest first. */
    Object list(Req r) {
        int status = r.num("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (Finance f : s.finances.values()) {
            if (f.user == r.user && (status == 0 || f.status == status)) {
                JSONObject a = f.apply;
                out.add(0, obj("finance_id", f.id, "borrow_user_type", f.kind, "canEdit", f.status == 1,
                        "money", (long) a.getDoubleValue("money"), "rate", a.getString("rate"),
                        "create_date", f.created.format(DAY), "status_msg", STATUS[f.status],
                        "borrow_time", a.getString("borrow_time") + (a.getIntValue("borrow_time_type") == 2 ? "天" : "个月")));
            }
        }
        return page(out, r.num("page", 1));
    }

    /** The back office publishes an application as a tender (status 4 raising). */
    Tender publish(Finance f) {
        JSONObject a = f.apply;
        String who = f.kind == 2 ? s.companyInfos.get(f.infoId).getString("company_name") : "个人";
        JSONObject seed = obj("id", s.nextId++, "title", who + "借款" + f.id, "type", f.kind == 2 ? 1 : 3,
                "type_msg", f.kind == 2 ? "商贷" : "小额贷", "rate", a.getString("rate"), "reward_interest", 0,
                "borrow_time", a.getIntValue("borrow_time"), "borrow_time_Mode", a.getIntValue("borrow_time_type"),
                "repayment_mode", a.getIntValue("repayment_type"), "money", (long) a.getDoubleValue("money"),
                "limit_min_money", 100, "limit_max_money", 0, "can_use_gift", true, "service_fee", 0,
                "tender_number", "JK" + f.id, "raise_time", LocalDate.now().format(DAY) + "至" + LocalDate.now().plusDays(30).format(DAY),
                "info", new JSONArray(), "imgs", new JSONArray(), "tenderIcons", new JSONArray());
        Tender t = new Tender(seed);
        t.finance = f;
        f.tender = t;
        f.status = 4;
        s.tenders.put(t.id, t);
        s.message(f.user, 1, "借款审核通过", "您的借款申请已审核通过,项目" + t.title() + "开始募集。");
        return t;
    }

    /** The tender of a loan is full: the money goes to the borrower account and the repayments are scheduled. */
    void lend(Finance f) {
        Tender t = f.tender;
        User u = f.user;
        double fee = s.seed.getJSONObject("loanConfig").getDoubleValue("serviceFee");
        f.repayments.addAll(s.periods(t.money, t.rate(), t, t.fullDate));
        for (Period p : f.repayments) {
            p.fee = r2(p.interest * fee / 100);
        }
        f.status = 5;
        u.borrowAccount.usable = r2(u.borrowAccount.usable + t.money);
        s.flow(u, u.borrowAccount, "loan", "借款到账", t.money);
        s.message(u, 1, "借款已放款", "您的借款" + t.money + "元已放款至借款账户。");
    }

    List<Finance> repaying(User u) {
        List<Finance> out = new ArrayList<>();
        for (Finance f : s.finances.values()) {
            if (f.user == u && !f.repayments.isEmpty()) {
                out.add(f);
            }
        }
        return out;
    }

    static Period next(Finance f) {
        for (Period p : f.repayments) {
            if (!p.paid) {
                return p;
            }
        }
        return null;
    }

    Object bills(Req r) {
        List<JSONObject> out = new ArrayList<>();
        double month = 0;
        LocalDate now = LocalDate.now();
        for (Finance f : repaying(r.user)) {
            Period p = next(f);
            if (p != null) {
                month += p.date.getYear() == now.getYear() && p.date.getMonth() == now.getMonth() ? p.due() : 0;
                out.add(obj("tenderId", f.tender.id, "tenderNo", f.tender.seed.getString("tender_number"),
                        "tenderName", f.tender.title(), "repayDate", p.date.format(DAY), "repayMoney", m2(p.due())));
            }
        }
        return obj("amount4MonthRepay", r2(month), "simpleTenderRepayments", out);
    }

    Finance byTender(User u, int tenderId) {
        for (Finance f : repaying(u)) {
            if (f.tender.id == tenderId) {
                return f;
            }
        }
        throw fail(FAIL, "账单不存在");
    }

    /** Repayment status: 2 repaid, 5 the next one (can be repaid now), 3 overdue, 0 waiting. */
    Object billDetail(Req r) {
        Finance f = byTender(r.user, r.num("tenderId", 0));
        Period next = next(f);
        List<JSONObject> rows = new ArrayList<>();
        double pending = 0;
        for (Period p : f.repayments) {
            int status = p.paid ? 2 : p == next ? 5 : p.date.isBefore(LocalDate.now()) ? 3 : 0;
            pending += p.paid ? 0 : p.due();
            rows.add(obj("id", p.id, "status", status, "repayDate", p.date.format(DAY), "account", p.principal,
                    "interest", p.interest, "fee", p.fee, "damages", p.damages(), "tenderTitle", f.tender.title()));
        }
        return obj("tenderRepaymentDtos", rows, "totalborrowings", (double) f.tender.money, "pendingRepayment", r2(pending));
    }

    /** The loan and repayment of a repayment id of this user. */
    Object[] repayment(User u, String id) {
        for (Finance f : repaying(u)) {
            for (Period p : f.repayments) {
                if (String.valueOf(p.id).equals(id)) {
                    return new Object[]{f, p};
                }
            }
        }
        throw fail(FAIL, "还款记录不存在");
    }

    Object repaymentInfo(Req r) {
        Object[] fp = repayment(r.user, r.str("tenderRepaymentId"));
        Finance f = (Finance) fp[0];
        double waiting = 0;
        for (Period p : f.repayments) {
            waiting += p.paid ? 0 : p.due();
        }
        return obj("usableAccount", r.user.borrowAccount.usable, "allRepaymentMoney", ((Period) fp[1]).due(),
                "waitingRepaymentMoney", r2(waiting));
    }

    /** Repays the next repayment from the borrower account and pays each investor his share of that period. */
    Object payOff(Req r) {
        User u = r.user;
        Object[] fp = repayment(u, r.str("tenderRepaymentId"));
        Finance f = (Finance) fp[0];
        Period p = (Period) fp[1];
        if (p.paid) {
            throw fail(FAIL, "该期已还款");
        }
        if (p != next(f)) {
            throw fail(FAIL, "请先偿还之前的账单");
        }
        double due = p.due(), damages = p.damages();
        if (Math.abs(r.money("money", "还款金额") - due) > 0.005) {
            throw fail(FAIL, "还款金额应为" + m2(due) + "元");
        }
        Account a = u.borrowAccount;
        if (a.usable + 0.001 < due) {
            throw fail(FAIL, "借款账户可用余额不足,请先充值");
        }
        a.usable = r2(a.usable - due);
        p.paid = true;
        p.paidDate = LocalDate.now();
        s.flow(u, a, "repay", "还款", -due);
        for (Investment i : f.tender.investments) {
            Period ip = i.periods.get(p.index - 1);
            double share = r2(damages * i.money / f.tender.money);
            double got = r2(ip.principal + ip.interest - ip.fee + share);
            ip.paid = true;
            ip.paidDate = p.paidDate;
            Account ia = i.user.investAccount;
            ia.usable = r2(ia.usable + got);
            ia.interest = r2(ia.interest + ip.interest - ip.fee);
            ia.penalties = r2(ia.penalties + share);
            s.flow(i.user, ia, "income", "回款", got);
            s.message(i.user, 1, "回款到账", f.tender.title() + "第" + p.index + "期回款" + m2(got) + "元已到账。");
        }
        if (next(f) == null) {
            f.status = 6;
            f.tender.status = 3;
        }
        return obj("repayMoney", due, "pendingRepayment", repaymentLeft(f));
    }

    static double repaymentLeft(Finance f) {
        double left = 0;
        for (Period p : f.repayments) {
            left += p.paid ? 0 : p.due();
        }
        return r2(left);
    }
}
