package cn.dalnedex.android.library.route;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Builds route links. A fragment route opens SimpleActivity ("/base/simple"), which reads the
 * fragment's path and query from the "fragmentUri" parameter.
 */
public class RouteUtil {
    public static final String PATH_SIMPLE = "/base/simple";
    public static final String EXTRA_FRAGMENT_URI = "fragmentUri";

    public static Uri builder(String path) {
        return Uri.parse(path);
    }

    /**
     * The path with the query parameters of rawUri (any link, such as "scheme://group/name?a=1").
     */
    public static Uri builder(String path, String rawUri) {
        Uri.Builder builder = Uri.parse(path).buildUpon();
        Uri raw = Uri.parse(rawUri);
        if (raw.isHierarchical()) {
            for (String name : raw.getQueryParameterNames()) {
                for (String value : raw.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build();
    }

    public static Uri builderWithFragment(String path) {
        return builderWithFragment(path, path);
    }

    public static Uri builderWithFragment(String path, String rawUri) {
        return Uri.parse(PATH_SIMPLE).buildUpon()
                .appendQueryParameter(EXTRA_FRAGMENT_URI, builder(path, rawUri).toString())
                .build();
    }

    /**
     * The route a postcard really opens: for SimpleActivity the hosted fragment's path.
     */
    public static String extractPath(Postcard postcard) {
        String fragmentUri = postcard.getExtras().getString(EXTRA_FRAGMENT_URI);
        if (fragmentUri == null && postcard.getUri() != null && postcard.getUri().isHierarchical()) {
            fragmentUri = postcard.getUri().getQueryParameter(EXTRA_FRAGMENT_URI);
        }
        return PATH_SIMPLE.equals(postcard.getPath()) && fragmentUri != null
                ? extractPath(Uri.parse(fragmentUri)) : postcard.getPath();
    }

    /**
     * "/group/name" of a path or of a link "scheme://group/name".
     */
    public static String extractPath(Uri uri) {
        return uri.getScheme() == null ? uri.getPath() : "/" + uri.getAuthority() + uri.getPath();
    }
}
