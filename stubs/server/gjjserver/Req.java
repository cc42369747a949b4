/*
 * Replacement for the centre's backend, used by the tests and the start: one parsed request, read
 * the way the app's Retrofit interface sends it (@Query, @FormUrlEncoded @Field, @Body JSON,
 * multipart parts, @Header).
 */
package gjjserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {

    /** One uploaded file of a multipart body. */
    public static class Upload {
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    public final GjjServer server;
    public final String method;
    /** The path with repeated slashes folded ("//guide/toCategory" is "/guide/toCategory"). */
    public final String path;
    /** Query, form, multipart and top-level JSON fields, later ones overriding earlier ones. */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** The JSON body, if the request sent one. */
    public JsonElement json;
    /** The session of the request's token, or null; set by the router. */
    public State.Session session;
    private final HttpExchange ex;

    Req(GjjServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        // the raw target: URI parsing would read "//guide/..." as a host
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        this.path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8)
                .replaceAll("/{2,}", "/");
        parseForm(q < 0 ? null : target.substring(q + 1));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.contains("json")) {
            json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    /** A parameter, or "" when absent. */
    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The session token: the "token" header if sent, else the token query, form, part or JSON field. */
    public String token() {
        String t = header("token");
        return t != null && !t.isEmpty() ? t : str("token");
    }

    /** The address the app reached this server under, ending in "/". */
    public String base() {
        String host = header("Host");
        return host != null ? "http://" + host + "/" : server.url();
    }

    /** Makes a server-relative value ("/fs/x.png") absolute; other values are returned as they are. */
    public String abs(String value) {
        return value != null && value.startsWith("/") ? base() + value.substring(1) : value;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body on its boundary; parts with a filename go to files, the rest to params. */
    private void parseMultipart(byte[] body, String contentType) {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = utf8(part.substring(0, split));
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.matches("(?is).*\\bfilename=\".*")) {
                Upload up = new Upload();
                up.filename = head.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1");
                up.contentType = head.matches("(?is).*content-type:.*")
                        ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : null;
                up.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                files.put(name, up);
            } else {
                params.put(name, utf8(content));
            }
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
