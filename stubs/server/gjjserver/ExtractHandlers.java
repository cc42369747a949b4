/*
 * Replacement for the centre's backend, used by the tests and the start: withdrawals (property fee,
 * loan repayment, retirement), the fund account they draw on, the receiving banks and their branch
 * numbers, and the SMS codes that confirm them.
 */
package gjjserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExtractHandlers {

    /** Withdrawal reasons (the app's Account.ExtractType) and their ledger summaries. */
    static final String LOAN = "20", PROPERTY = "31", RETIREMENT = "50";

    private ExtractHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/teruser/search/extractable-amount", req -> Reply.ok(Map.of("ktqje", money(extractable(account(req), req.str("tqyy"))))));
        server.route("/convenient/search-yhdh", ExtractHandlers::banks);
        server.route("/convenient/lhh", req -> {
            State.Bank bank = bank(req.server.state(), req.str("yhzhid"));
            return bank == null ? Reply.fail("银行不存在") : Reply.ok(bank.lhh);
        });
        server.route("/teruser/deal/extract", ExtractHandlers::extract);
    }

    /** The session's person and chosen account. */
    static State.Account account(Req req) {
        State.Person p = req.server.state().person(req.session.idCard);
        for (State.Account a : p.accounts) {
            if (a.grzh.equals(req.session.grzh)) {
                return a;
            }
        }
        return null;
    }

    /**
     * What may be withdrawn for a reason: retirement the whole balance, loan repayment the balance up to
     * the loan repayments not yet covered, property fee the balance up to what is left of the fee allowance;
     * nothing from an account that is not in normal state (01).
     */
    static BigDecimal extractable(State.Account a, String tqyy) {
        BigDecimal balance = a.grzhye == null ? BigDecimal.ZERO : a.grzhye;
        if (!"01".equals(a.grzhzt)) {
            return BigDecimal.ZERO;
        }
        switch (tqyy) {
            case RETIREMENT:
                return balance;
            case LOAN:
                return balance.min(a.dkhkje == null ? BigDecimal.ZERO : a.dkhkje);
            case PROPERTY:
                return balance.min(a.wyfje == null ? BigDecimal.ZERO : a.wyfje);
        }
        return BigDecimal.ZERO;
    }

    /** GET /convenient/search-yhdh: the receiving banks. */
    static Reply banks(Req req) {
        List<Map<String, String>> out = new ArrayList<>();
        for (State.Bank b : req.server.state().banks) {
            out.add(Map.of("hsyhbh", b.hsyhbh, "hsyhid", b.hsyhid, "hsyhmc", b.hsyhmc));
        }
        return Reply.ok(out);
    }

    static State.Bank bank(State state, String hsyhid) {
        for (State.Bank b : state.banks) {
            if (b.hsyhid.equals(hsyhid)) {
                return b;
            }
        }
        return null;
    }

    /**
     * POST /teruser/deal/extract: checks the reason, the amount against what may be withdrawn (retirement
     * takes the whole balance), the bank, its branch number (banks named 中国银行), the card and a passed SMS
     * or face check of the member; then debits the balance and the allowance, writes a 支出 row to the ledger
     * and, for retirement, closes the account (05).
     */
    static Reply extract(Req req) {
        State state = req.server.state();
        State.Person p = state.person(req.session.idCard);
        State.Account a = account(req);
        String tqyy = req.str("tqyy");
        if (!List.of(LOAN, PROPERTY, RETIREMENT).contains(tqyy)) {
            return Reply.fail("提取原因有误");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.str("tqje"));
        } catch (NumberFormatException e) {
            return Reply.fail("提取金额有误");
        }
        BigDecimal max = extractable(a, tqyy);
        if (amount.signum() <= 0 || amount.compareTo(max) > 0) {
            return Reply.fail("提取金额超过可提取金额" + money(max) + "元");
        }
        if (RETIREMENT.equals(tqyy) && amount.compareTo(max) != 0) {
            return Reply.fail("离退休提取须提取全部余额" + money(max) + "元");
        }
        State.Bank bank = bank(state, req.str("skyhid"));
        if (bank == null) {
            return Reply.fail("收款银行不存在");
        }
        if (bank.hsyhmc.contains("中国银行") && bank.lhh.stream().noneMatch(l -> l.lhh.equals(req.str("lhh")))) {
            return Reply.fail("联行号有误");
        }
        if (!req.str("skyhzh").matches("\\d{2,30}")) {
            return Reply.fail("收款银行卡号有误");
        }
        if (!state.verified.remove(p.mobile) && !state.verified.remove(req.str("sjhm")) && !state.verified.remove(p.idCard)) {
            return Reply.fail("请先完成身份验证");
        }
        a.grzhye = a.grzhye.subtract(amount);
        if (LOAN.equals(tqyy)) {
            a.dkhkje = a.dkhkje.subtract(amount);
        } else if (PROPERTY.equals(tqyy)) {
            a.wyfje = a.wyfje.subtract(amount);
        }
        State.LedgerRow row = new State.LedgerRow();
        row.fse = amount.negate().doubleValue();
        row.ywzy = (LOAN.equals(tqyy) ? "偿还公积金贷款提取" : PROPERTY.equals(tqyy) ? "物业费提取" : "离退休提取");
        row.grzhye = money(a.grzhye);
        row.ywrq = LocalDate.now().toString();
        row.gjhtqywlx = RETIREMENT.equals(tqyy) ? "12" : "11";
        row.type = "支出";
        state.ledger.computeIfAbsent(a.grzh, k -> new ArrayList<>()).add(row);
        if (RETIREMENT.equals(tqyy)) {
            a.grzhzt = "05";
        }
        req.server.log("extract " + a.grzh + " " + tqyy + " " + money(amount) + " to " + bank.hsyhmc + " " + req.str("lhh") + " " + req.str("skyhzh"));
        return Reply.okMsg("提取申请已提交");
    }

    static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
