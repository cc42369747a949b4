/*
 * Replacement for the centre's backend, used by the tests and the start: the news list and its
 * title search (/policy/list), which the news tabs and the search screen call.
 */
package gjjserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NewsHandlers {

    private NewsHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/policy/list", NewsHandlers::list);
    }

    /**
     * GET /policy/list?key&type&page&count: news of the type ("00" or none: all) whose title holds
     * key, newest first, page (from 1) of count; uri is always an absolute http link.
     */
    static Reply list(Req req) {
        String type = req.str("type"), key = req.str("key");
        List<State.News> found = new ArrayList<>();
        for (State.News n : req.server.state().news) {
            if ((type.isEmpty() || type.equals("00") || type.equals(n.type)) && String.valueOf(n.title).contains(key)) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparing((State.News n) -> String.valueOf(n.timestamp)).reversed());
        int count = Math.max(1, num(req.param("count"), 20)), page = Math.max(1, num(req.param("page"), 1));
        List<State.News> out = new ArrayList<>();
        for (State.News n : found.subList(Math.min(found.size(), (page - 1) * count), Math.min(found.size(), page * count))) {
            State.News c = GjjServer.GSON.fromJson(GjjServer.GSON.toJson(n), State.News.class);
            c.picture = req.abs(n.picture);
            c.uri = req.abs(HomeHandlers.newsUri(n));
            out.add(c);
        }
        return Reply.ok(out);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }
}
