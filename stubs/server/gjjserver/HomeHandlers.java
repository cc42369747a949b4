/*
 * Replacement for the centre's backend, used by the tests and the start: the home tab and the
 * version check (app version, home lists, online-service flag, the page a notice opens).
 */
package gjjserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/common/version", HomeHandlers::version);
        server.route("/home/list", HomeHandlers::home);
        server.route("/common/line-service-info", req -> Reply.ok(Map.of("isStart", req.server.state().lineService)));
        server.route("/news/page", HomeHandlers::newsPage);
        server.route("/app/download", HomeHandlers::download);
    }

    /** GET /common/version: the latest version; the app offers an update when a code exceeds its own. */
    static Reply version(Req req) {
        State.Version v = req.server.state().version;
        State.Version out = new State.Version();
        out.aVersionCode = v.aVersionCode;
        out.aForceVersionCode = v.aForceVersionCode;
        out.aVersionName = v.aVersionName;
        out.aContent = v.aContent;
        out.aDownUrl = req.abs(v.aDownUrl);
        return Reply.ok(out);
    }

    /** GET /home/list: banner, main and recommend as configured; notices are the newest news of the notice type. */
    static Reply home(Req req) {
        State state = req.server.state();
        List<State.News> notices = new ArrayList<>();
        for (State.News n : state.news) {
            if (state.home.noticeType.equals(n.type)) {
                notices.add(n);
            }
        }
        notices.sort(Comparator.comparing((State.News n) -> String.valueOf(n.timestamp)).reversed());
        List<State.Menu> notice = new ArrayList<>();
        for (State.News n : notices.subList(0, Math.min(state.home.noticeCount, notices.size()))) {
            State.Menu m = new State.Menu();
            m.title = n.title;
            m.subTitle = n.timestamp;
            m.picture = n.picture;
            m.uri = newsUri(n);
            notice.add(m);
        }
        Map<String, List<State.Menu>> home = new LinkedHashMap<>();
        home.put("banner", absolute(req, state.home.banner));
        home.put("main", absolute(req, state.home.main));
        home.put("notice", absolute(req, notice));
        home.put("recommend", absolute(req, state.home.recommend));
        return Reply.ok(home);
    }

    /** A news item's link: its own uri, else the server's page for it (always http, as the app needs). */
    static String newsUri(State.News n) {
        return n.uri != null && !n.uri.isEmpty() ? n.uri : "/news/page?id=" + n.id;
    }

    /** GET /news/page?id=: the news item as a plain page. */
    static Reply newsPage(Req req) {
        for (State.News n : req.server.state().news) {
            if (n.id.equals(req.param("id"))) {
                return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + esc(n.title) + "</title></head><body><h3>"
                        + esc(n.title) + "</h3><p>" + esc(n.source) + " " + esc(n.timestamp) + "</p><div>"
                        + esc(n.content) + "</div></body></html>");
            }
        }
        return Reply.notFound();
    }

    /** GET /app/download: where the update dialog's button leads. */
    static Reply download(Req req) {
        State.Version v = req.server.state().version;
        return Reply.html("<html><head><meta charset=\"utf-8\"></head><body><h3>" + esc(v.aVersionName) + "</h3><p>"
                + esc(v.aContent) + "</p></body></html>");
    }

    private static List<State.Menu> absolute(Req req, List<State.Menu> menus) {
        List<State.Menu> out = new ArrayList<>();
        for (State.Menu m : menus) {
            State.Menu c = new State.Menu();
            c.title = m.title;
            c.subTitle = m.subTitle;
            c.picture = req.abs(m.picture);
            c.uri = req.abs(m.uri);
            out.add(c);
        }
        return out;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
