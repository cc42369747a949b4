/*
 * Rewrites an incoming link into an in-app route before navigation. The service guide path becomes
 * a web page at the configured guide address. Custom-scheme links with the app prefix are resolved
 * through ARouter to a fragment or activity route. Http or https links open in the in-app web
 * route. Anything else, including a uri without a scheme, is returned unchanged.
 */
package cn.com.norronix.gjj.route;

import android.net.Uri;
import android.text.TextUtils;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.route.UriReplaceService;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 需要替换的Uri实现
 * Router配置类
 */
public class UriReplaceServiceImpl implements UriReplaceService {

    /**
     * uri地址转换为app内部使用的路径
     *
     * @param uri 传入路径
     * @return 路由路径
     */
    @Override
    public Uri transform(Uri uri) {
        if (!TextUtils.isEmpty(uri.getScheme())) {
            // Rebuilt with the colon so it can be checked against ProtocolUri.URI_PREFIX and as a
            // web address.
            String pathName = uri.getScheme() + ":" + uri.getSchemeSpecificPart();//增加了冒号
            // The authority becomes the first path segment: authority "service" and path
            // "/query/loan" give "/service/query/loan".
            String path = "/" + uri.getAuthority() + uri.getPath();
            //业务指南 -- 业务办理
            if (MainPageConstans.Fragment.POvert.URI_SERVICE_GUIDE.equals(path)) {
                uri = RouteUtil.builder(MainPageConstans.URI_WEB)
                        .buildUpon()
                        .appendQueryParameter("url", Gjj.getServiceGuideUrl())
                        .build();
            } else if (pathName.startsWith(MainPageConstans.ProtocolUri.URI_PREFIX)) {
                try {
                    Postcard postcard = ARouter.getInstance().build(path);
                    // Fills in the route type from ARouter's registry. An unregistered path
                    // throws, the catch below logs it, and the original uri is kept.
                    LogisticsCenter.completion(postcard);
                    // Route types other than fragment and activity leave uri unchanged.
                    switch (postcard.getType()) {
                        case FRAGMENT:
                            uri = RouteUtil.builderWithFragment(path, uri.toString());
                            break;
                        case ACTIVITY:
                            uri = RouteUtil.builder(path, uri.toString());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ValidateUtils.isHttpsUrl(pathName) || ValidateUtils.isHttpUrl(pathName)) {
                uri = RouteUtil.builder(MainPageConstans.URI_WEB)
                        .buildUpon()
                        .appendQueryParameter("url", uri.toString())
                        .appendQueryParameter("removeCls", "ctitle,headblank")
                        .build();
            }
        }
        return uri;
    }
}
