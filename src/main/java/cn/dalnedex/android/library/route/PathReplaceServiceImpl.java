/*
 * ARouter path-replace service that runs every route string or Uri through the application's
 * UriReplaceService chain, each service receiving the previous one's output.
 */
package cn.dalnedex.android.library.route;

import android.content.Context;
import android.net.Uri;

import cn.dalnedex.android.library.BaseApplication;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * ARouter passes every path and link through here before resolving it; the application's
 * UriReplaceServices rewrite it in turn.
 */
@Route(path = "/library/pathreplace")
public class PathReplaceServiceImpl implements PathReplaceService {

    @Override
    public void init(Context context) {
    }

    @Override
    public String forString(String path) {
        // Strings are parsed and sent through forUri so both entry points share one chain, and
        // null stays null.
        return path == null ? null : forUri(Uri.parse(path)).toString();
    }

    @Override
    public Uri forUri(Uri uri) {
        BaseApplication application = BaseApplication.getInstance();
        // Before the application instance is set, or when it returns no services, the uri comes
        // back unchanged.
        UriReplaceService[] services = application == null ? null : application.getUriReplaceService();
        if (services != null) {
            for (UriReplaceService service : services) {
                uri = service.transform(uri);
            }
        }
        return uri;
    }
}
