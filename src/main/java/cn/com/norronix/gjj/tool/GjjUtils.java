/*
 * Static helpers that set one visibility on many views, split a query-like string into a decoded
 * map, and pick a MIME type from a file extension.
 */
package cn.com.norronix.gjj.tool;

import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GjjUtils {

    /**
     * Sets the same visibility on every view given.
     */
    public static void visibility(int visibility, View... views) {
        for (View view : views) {
            // Null entries are skipped, so optional views can be passed as they are.
            if (view != null) view.setVisibility(visibility);
        }
    }

    /**
     * Splits "a=1&b=2" into {a=1, b=2}, decoding %-escapes; a pair without "=" gets "".
     */
    public static Map<String, String> resolveParams(String params) {
        Map<String, String> map = new HashMap<>();
        // Null input yields an empty map instead of throwing.
        if (params == null) return map;
        for (String pair : params.split("&")) {
            // Empty pieces, such as the one between the two & of "a=1&&b=2", are dropped.
            if (pair.isEmpty()) continue;
            // Only the first '=' splits, so "k=a=b" gives k -> "a=b"; a repeated key keeps its
            // last value.
            int index = pair.indexOf('=');
            if (index < 0) map.put(Uri.decode(pair), "");
            else map.put(Uri.decode(pair.substring(0, index)), Uri.decode(pair.substring(index + 1)));
        }
        return map;
    }

    /**
     * MIME type from the file's extension, for opening or sharing it; the wildcard type when unknown.
     */
    public static String getMIMEType(String path) {
        int index = path.lastIndexOf('.');
        // Lower-casing with Locale.ROOT makes "JPG" match the same way under every device
        // language.
        String end = index < 0 ? "" : path.substring(index + 1).toLowerCase(Locale.ROOT);
        switch (end) {
            case "pdf":
                return "application/pdf";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "txt":
                return "text/plain";
            case "htm":
            case "html":
                return "text/html";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "zip":
                return "application/zip";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return "*/*";
        }
    }
}
