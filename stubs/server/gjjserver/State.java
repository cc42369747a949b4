/*
 * Replacement for the centre's backend, used by the tests and the start: the server's whole
 * in-memory state, seeded from data.json (same field names) and changed by the handlers.
 */
package gjjserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {

    /** The latest app version (names as the app's model/AppVersion reads them). */
    public static class Version {
        public int aVersionCode;
        public int aForceVersionCode;
        public String aVersionName;
        public String aContent;
        /** Server-relative ("/...") or absolute. */
        public String aDownUrl;
    }

    /** A home tile (the app's model/Menu); picture and uri may be server-relative ("/fs/x.png"). */
    public static class Menu {
        public String title;
        public String picture;
        public String uri;
        public String subTitle;
    }

    /** The configured home lists; the notices are computed from the news. */
    public static class Home {
        public List<Menu> banner = new ArrayList<>();
        public List<Menu> main = new ArrayList<>();
        public List<Menu> recommend = new ArrayList<>();
        /** News type shown as notices ("03" is 通知公告 in the app's news tabs) and how many. */
        public String noticeType = "03";
        public int noticeCount = 5;
    }

    /** A news item (the app's model/News plus its type "01".."04"). */
    public static class News {
        public String id;
        public String type;
        public String title;
        public String subtitle;
        public String picture;
        public String timestamp;
        public String content;
        public String source;
        /** Empty means the server's own page for it. */
        public String uri;
    }

    /** A fund account of a person (names as the app's model/UserInfo). */
    public static class Account {
        public String grzh;
        public String dwzh;
        public String dwmc;
        public String sjhm;
        public String grzhzt;
        /** Fund account figures (names as the app's model/Account): balance, rates, monthly sums, base, paid up to. */
        public String dwjcbl, grjcbl, dwyjce, gryjce, grjcjs, yjye, grjzny;
        /** Balance (余额); what is left of the property-fee allowance and of the loan repayments the fund may cover. */
        public BigDecimal grzhye;
        public BigDecimal wyfje;
        public BigDecimal dkhkje;
        /** Months paid without a gap (the loan trial's rule). */
        public int lxjcys;
        /** SMS subscription of the account: 缴存提取 and 贷款业务 messages, 1 = on. */
        public int jctq, dkyw;
    }

    /** A ledger row of a fund or house-subsidy account (the app's model/BalanceDetail); fse + income, - spending,
     *  type 收入/支出, gjhtqywlx the business code. */
    public static class LedgerRow {
        public double fse;
        public String ywzy;
        public String grzhye;
        public String ywrq;
        public String gjhtqywlx;
        public String type;
    }

    /** A house-subsidy account (the app's model/HouseSubsidy), keyed by the holder's idCard. */
    public static class HouseSubsidy {
        public String idCard, grzh, xingming, dwzh, dwmc, grzhye, grjcbl, dwjcbl, dwyjce, gryjce, jcjs, zqrq, zhzk;
    }

    /** A deduction made under a monthly-debit agreement (the app's model/LoanDebitDetail). */
    public static class DebitRow {
        public String zy, dkje, jyny, jzrq;
    }

    /** A receiving bank (the app's api/type/Bank) with its branch numbers (BankLhh). */
    public static class Bank {
        public String hsyhbh;
        public String hsyhid;
        public String hsyhmc;
        public List<Lhh> lhh = new ArrayList<>();
    }

    public static class Lhh {
        public String lhh;
        public String yhmc;
    }

    /** A person of the fund register; password (md5, lower-case hex) is null until registered in the app. */
    public static class Person {
        public String id;
        public String idCard;
        public String name;
        public String mobile;
        public String password;
        public String avatar;
        public List<Account> accounts = new ArrayList<>();
        /** Profile fields as the app's model/UserProfile names them (hyzk, zhiye, gddhhm, ...). */
        public Map<String, String> profile = new LinkedHashMap<>();
    }

    /** A face check of the sign-in stand-in: whose it is and whether its page was visited. */
    public static class Face {
        public String idNum;
        public String userName;
        public String returnPage;
        public boolean verified;
    }

    /** A logged-in session: its token, person and chosen account. */
    public static class Session {
        public String token;
        public String idCard;
        public String grzh;
    }

    /** A loan (names as the app's model/LoanInfo and model/BeforeRepay read them); jkrzjh is the borrower's idCard,
     *  dkzt as LoanInfo's code table (60 repaying, 80/81 settled), dkll the annual rate in %, hkfs 1 等额本息 /
     *  2 等额本金, dksyqs the periods left, ydhkr the repayment day. */
    public static class Loan {
        public String stateid, hth, jkrzjh, jkrxm, grzh, dkzt, hkfs, dkje, dkqs, dkll, dkye, dksyqs, yhke, ydhkr,
                ydfkrq, yddqrq, swtyhmc, skzh, hkzh, dqrq, jqrq;
        /** Repayment ledger, oldest first; when the seed has none, LoanHandlers fills it from the loan's figures. */
        public List<Repayment> repayments = new ArrayList<>();
    }

    /** A row of a loan's ledger (the app's model/LoanInfoDetail); dkywmxlx 01 发放, 02 正常还款, 03 提前还款, 06 结清. */
    public static class Repayment {
        public String jzrq, dkywmxlx, hkze, bjje, lxje;
    }

    /** A loan application (the app's model/LoanInfoNew; zjhm is the applicant's idCard) and its approval steps. */
    public static class LoanApplication {
        public String stateid, sqbh, zjhm, sqrq, dkje, dkqx, dkhkfs, swtyh, swtyhmc;
        public List<LoanStep> steps = new ArrayList<>();
    }

    /** An approval step (the app's model/LoanProgress); yxbz 3 = done. */
    public static class LoanStep {
        public String xuhao, dkhj, clrq, beizhu;
        public int yxbz;
    }

    /** An early-repayment application (names as the app's model/BeforeRepaySchedule); sqzt 01 open, 02 done, 03 refused. */
    public static class Prepayment {
        public String stateid, hklx, sqzt, tqhkrq, tqhkbj, tqhklx, sqsj, spjg, remark, sccl, xyhke, xsyqs;
    }

    /** An entry of the material catalogue (names as the app's model/UploadMaterial); isRequire "2" = required. */
    public static class Material {
        public String materialId, materialName, isRequire, tempUrl;
        public int count;
    }

    public Version version = new Version();
    public Home home = new Home();
    public List<News> news = new ArrayList<>();
    public List<Person> people = new ArrayList<>();
    /** Generated PNGs: file name under /fs/ -> colour "#RRGGBB". */
    public Map<String, String> images = new LinkedHashMap<>();
    /** Whether the online service is open (/common/line-service-info). */
    public boolean lineService;
    /** Fund-account ledgers: grzh -> rows, oldest first. */
    public Map<String, List<LedgerRow>> ledger = new LinkedHashMap<>();
    public List<HouseSubsidy> houseSubsidies = new ArrayList<>();
    /** House-subsidy ledgers: the subsidy account's grzh -> rows, oldest first. */
    public Map<String, List<LedgerRow>> houseLedger = new LinkedHashMap<>();
    public List<Loan> loans = new ArrayList<>();
    public List<LoanApplication> loanApplications = new ArrayList<>();
    /** Early-repayment applications, oldest first. */
    public List<Prepayment> prepayments = new ArrayList<>();
    /** Material catalogue per business type (ywlx, e.g. "318" early repayment). */
    public Map<String, List<Material>> materials = new LinkedHashMap<>();
    /** Banks a withdrawal may be paid to. */
    public List<Bank> banks = new ArrayList<>();

    /** Public services: halls, banks, loan buildings, loan rule, feedback, loan reservation, guide. */
    public List<Hall> halls = new ArrayList<>();
    public List<ServiceBank> serviceBanks = new ArrayList<>();
    public List<Building> loanBuildings = new ArrayList<>();
    public LoanRule loanRule = new LoanRule();
    public List<MessageType> messageTypes = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public ReservationRule reservation = new ReservationRule();
    /** Reservation slots by lsh, made on the first query of their day; bookings held. */
    public Map<String, Slot> slots = new LinkedHashMap<>();
    public List<Booking> bookings = new ArrayList<>();
    public List<GuideTopic> guide = new ArrayList<>();

    /** A service hall (the app's model/ServiceHall) and its queue: null when it has no queue numbers. */
    public static class Hall {
        public String id, title, address, sbsj, gzsj, longitude, latitude, telephone;
        public Queue queue;
    }

    public static class Queue {
        public int wait;
        public int complete;
    }

    /** A partner bank branch (the app's model/ServiceBank; location "lat,lng"). */
    public static class ServiceBank {
        public String name, location, address, dkdh, zxdh, type;
    }

    /** A building open to fund loans (the app's model/LoanBuilding keys). */
    public static class Building {
        public String lpmc, lpdz, kfsmc, zhuanghao, yszh, fdslggh, fwjgrq;
    }

    /** Loan policy: annual rates in % for first/second homes (up to 5 years, above), loan-to-value, balance multiple, cap. */
    public static class LoanRule {
        public double[] firstRates = {2.35, 2.85};
        public double[] secondRates = {2.775, 3.325};
        public double firstRatio = 0.8;
        public double secondRatio = 0.7;
        public double balanceMultiple = 20;
        public double cap = 1000000;
        public int maxTerm = 360;
        public int retireAge = 65;
        public int continuousMonths = 6;
    }

    /** A feedback type and its sub-types. */
    public static class MessageType {
        public String code, name;
        public List<MessageType> children;
    }

    /** A feedback message (the app's model/FeedBack) and its reply. */
    public static class Feedback {
        public String messageNo, userId, name, idCardNum, mobilePhone, messageType, messageTypeName, messageTypeS,
                messageTypeSName, messageTitle, messageContent, messageTime, replyContent, csrValue;
    }

    /** Loan reservation: the hall code, how many workdays ahead, the periods, the business types and numbers per slot. */
    public static class ReservationRule {
        public String jgm = "01";
        public int days = 1;
        public List<String> periods = new ArrayList<>();
        public List<String> types = new ArrayList<>();
        public int numbers = 5;
        public int minutesPerNumber = 40;
    }

    /** One reservation slot (the app's model/LoanReservation keys). */
    public static class Slot {
        public String jgm, lsh, yyrq, sjd, ywzl;
        public int syyyh;
    }

    /** A member's booking: its slot, number and time. */
    public static class Booking {
        public String idCard, lsh, yyrq, yysj;
        public int xh;
    }

    /** A topic of the business guide page. */
    public static class GuideTopic {
        public String title;
        public List<String> items;
    }

    /** Loan agreement rows (the app's model/DebitUser), one per borrower; rows of one agreement share xybh. */
    public static class Deduct {
        public String grzh, xm, sfz, dkgx, xybh, dkhkzh, dkr, dkye, yhmc, qsny, zt, dkqsrq, dkjsrq, qhkje, dklx, hkzh, hkfs;
        /** Files sent with the signing (stored names under /fs/). */
        public List<String> files = new ArrayList<>();
    }

    /** An entrust deduction record of a loan (the app's model/LoanEntrust); sccl the change materials. */
    public static class Entrust {
        public String hkrlx, sqsj, grhkzh, stateid, jkrxx, remark, spjg, sccl;
        public int wtchywzt;
    }

    /** Agreement rows of every borrower (按月抵扣 agreements among them). */
    public List<Deduct> deducts = new ArrayList<>();
    /** The deductions made under each agreement, by xybh, oldest first. */
    public Map<String, List<DebitRow>> deductions = new HashMap<>();
    /** What /teruser/search/loan-data drafts for a signer, by idCard: the borrowers of the loan to sign. */
    public Map<String, List<Deduct>> loanData = new HashMap<>();
    /** Entrust deduction records by loan stateid. */
    public Map<String, Entrust> entrusts = new HashMap<>();
    /** Signing drafts by idCard; files uploaded through /common/ftp-upload by idCard; face checks by biz_no. */
    public transient Map<String, List<Deduct>> drafts = new HashMap<>();
    public transient Map<String, List<String>> uploads = new HashMap<>();

    public Map<String, Session> sessions = new HashMap<>();
    /** Last SMS code per mobile. */
    public Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles (auth-sms) and id cards (face check) whose check passed; a deal such as a withdrawal uses it up. */
    public Set<String> verified = new HashSet<>();
    /** Face checks by biz_no. */
    public Map<String, Face> faces = new HashMap<>();
    /** QR codes of the web sign-in by uuId: "" while waiting, else the ID number that confirmed it. */
    public Map<String, String> qrLogins = new LinkedHashMap<>();
    /** Stored files under /fs/: name -> bytes (uploads, generated proofs, images). */
    public transient Map<String, byte[]> files = new HashMap<>();

    public Person person(String idCard) {
        for (Person p : people) {
            if (p.idCard.equalsIgnoreCase(String.valueOf(idCard))) {
                return p;
            }
        }
        return null;
    }

    /** Opens a session for a person (first account chosen) and returns its token. */
    public String newSession(String idCard) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.idCard = idCard;
        Person p = person(idCard);
        s.grzh = p != null && !p.accounts.isEmpty() ? p.accounts.get(0).grzh : null;
        sessions.put(s.token, s);
        return s.token;
    }

    /** Loads the seed: the class path's gjjserver/data.json, else the file in stubs/server. */
    public static State load() {
        try (InputStream in = State.class.getResourceAsStream("data.json")) {
            if (in != null) {
                return read(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/server/gjjserver/data.json"), StandardCharsets.UTF_8)) {
            return read(r);
        } catch (IOException e) {
            throw new IllegalStateException("gjjserver/data.json not found", e);
        }
    }

    public static State read(Reader reader) {
        State s = GjjServer.GSON.fromJson(reader, State.class);
        s.files = new HashMap<>();
        s.drafts = new HashMap<>();
        s.uploads = new HashMap<>();
        for (Map.Entry<String, String> e : s.images.entrySet()) {
            s.files.put(e.getKey(), FileHandlers.png(e.getValue()));
        }
        return s;
    }
}
