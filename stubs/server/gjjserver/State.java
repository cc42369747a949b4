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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
    }

    /** A logged-in session: its token, person and chosen account. */
    public static class Session {
        public String token;
        public String idCard;
        public String grzh;
    }

    public Version version = new Version();
    public Home home = new Home();
    public List<News> news = new ArrayList<>();
    public List<Person> people = new ArrayList<>();
    /** Generated PNGs: file name under /fs/ -> colour "#RRGGBB". */
    public Map<String, String> images = new LinkedHashMap<>();
    /** Whether the online service is open (/common/line-service-info). */
    public boolean lineService;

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

    /** A face verification started by /alipay/auth-url. */
    public static class Face {
        public String idNum, userName, returnPage;
        public boolean verified;
    }

    /** Agreement rows of every borrower. */
    public List<Deduct> deducts = new ArrayList<>();
    /** What /teruser/search/loan-data drafts for a signer, by idCard: the borrowers of the loan to sign. */
    public Map<String, List<Deduct>> loanData = new HashMap<>();
    /** Loans as the early-repayment and entrust screens read them (the app's model/BeforeRepay), by idCard. */
    public Map<String, List<Map<String, String>>> personLoans = new HashMap<>();
    /** Entrust deduction records by loan stateid. */
    public Map<String, Entrust> entrusts = new HashMap<>();
    /** Material catalogues by business type (ywlx), as the app's model/UploadMaterial. */
    public Map<String, List<Map<String, String>>> materials = new HashMap<>();
    /** Signing drafts by idCard; files uploaded through /common/ftp-upload by idCard; face checks by biz_no. */
    public transient Map<String, List<Deduct>> drafts = new HashMap<>();
    public transient Map<String, List<String>> uploads = new HashMap<>();
    public transient Map<String, Face> faces = new HashMap<>();

    public Map<String, Session> sessions = new HashMap<>();
    /** Last SMS code per mobile. */
    public Map<String, String> smsCodes = new HashMap<>();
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
        s.faces = new HashMap<>();
        for (Map.Entry<String, String> e : s.images.entrySet()) {
            s.files.put(e.getKey(), FileHandlers.png(e.getValue()));
        }
        return s;
    }
}
