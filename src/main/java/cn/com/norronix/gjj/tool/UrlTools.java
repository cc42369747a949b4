/*
 * Inspects and rewrites URL query strings for web pages: it checks a comma-separated permissions
 * parameter, expands a deploy parameter into real query parameters from a caller-supplied map, and
 * builds a javascript: URL that removes page elements. Both query methods parse only the part from
 * the first "?" onward with android.net.Uri, so the path is left as it is. getDeployUrl reports
 * entries whose mapped value is the deployExist marker through a Consumer, which OnReplace adapts
 * to a single-method callback.
 */
package cn.com.norronix.gjj.tool;

import android.net.Uri;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import cn.dalnedex.android.library.tool.LogUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UrlTools {
    public static final String URL_PERMISSIONS_LOGIN = "login";
    public static final String URL_PERMISSIONS_LOCATION = "location";
    public static final String URL_PERMISSIONS_REALNAME = "realName";
    public static final String URL_PERMISSIONS_FACEAUTH = "faceAuth";
    public static final String URL_PERMISSIONS_REALPERSON = "realPerson";
    private static final String URI_PARAMETER_DEPLOY = "deploy";
    private static final String URI_PARAMETER_PERMISSIONS = "permissions";
    /**
     * Marker value in the deploy map, matched ignoring case: such entries go to the callback
     * instead of becoming query parameters.
     */
    public static final String URI_KEY_VALUE_EXIST = "deployExist";

    /**
     * For each comma-separated name, removes the first element with that class name and the first
     * element with that tag name; a null or empty argument returns null. For example, "ad,footer"
     * yields one function that wraps two removal blocks.
     */
    public static String getRemoveElementJs(String elements) {
        if (!TextUtils.isEmpty(elements)) {
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:(function() { ");
            for (String element : elements.split(",")) {
                // Indexing [0] gives undefined when nothing matches, so the typeof checks skip the
                // removal instead of throwing inside the page.
                sb.append("var child=document.getElementsByClassName('" + element + "')[0];var hobby = document.getElementsByTagName('" + element + "')[0];")
                        .append("if('undefined' != typeof child)child.parentNode.removeChild(child);")
                        .append("if('undefined' != typeof hobby)hobby.parentNode.removeChild(hobby);");
            }
            sb.append("})()");
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Restricts the permission argument to the five constants above for lint checks.
     */
    @StringDef({URL_PERMISSIONS_LOGIN, URL_PERMISSIONS_LOCATION, URL_PERMISSIONS_REALNAME,
            URL_PERMISSIONS_FACEAUTH, URL_PERMISSIONS_REALPERSON})
    public @interface UrlPermission {
    }

    /**
     * 是否存在指定的权限
     *
     * @param url        带permissions参数的url
     * @param permission 需要检查的权限
     * @return url的permissions参数中是否包含该权限
     */
    public static boolean isExistPermissions(String url, @UrlPermission String permission) {
        if (TextUtils.isEmpty(url) || !ValidateUtils.isWebUrl(url)) {
            return false;
        }
        if (url.indexOf("?") >= 0) {
            // Parsing only the query part lets getQueryParameter decode it; a URL with no "?"
            // falls through to false. The match is exact and case-sensitive, so
            // permissions=login,location matches "location" but not "Location".
            Uri originalUri = Uri.parse(url.substring(url.indexOf("?")));
            String permissions = originalUri.getQueryParameter(URI_PARAMETER_PERMISSIONS);
            if (TextUtils.isEmpty(permissions)) {
                return false;
            }
            String[] pemissionList = permissions.split(",");
            if (pemissionList == null || pemissionList.length <= 0) {
                return false;
            }
            for (String temp : pemissionList) {
                if (permission.equals(temp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 处理url中的deploy参数，deployMap为deploy名称与对应值的键值对，这里需要将url中的
     * deploy=HOME-cardType,BK-bankName，处理成如 cardType=431&bankName=POSB
     *
     * @param deployMap 部署参数集合
     * @param url       原始的url地址
     * @param callback  值为URI_KEY_VALUE_EXIST时的回调
     * @return 处理后的url
     */
    public static String getDeployUrl(Map<String, String> deployMap, String url, Consumer<String> callback) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // deploy must appear as a whole parameter name, so "?redeploy=" does not count; a null or
        // empty map leaves the URL unchanged.
        if ((url.indexOf("?deploy=") > 0 || url.indexOf("&deploy=") > 0) && deployMap != null && !deployMap.isEmpty()) {
            Uri originalUri = Uri.parse(url.substring(url.indexOf("?")));
            String deploys = originalUri.getQueryParameter(URI_PARAMETER_DEPLOY);
            if (TextUtils.isEmpty(deploys)) {
                return url;
            }

            String[] list = deploys.split(",");
            if (list == null || list.length <= 0) {
                return url;
            }
            // target keeps everything up to the first "?"; the query is rebuilt separately and
            // appended to it.
            int index = url.indexOf("?");
            String target = url.substring(0, index);
            Uri.Builder builder = Uri.parse(url.substring(index)).buildUpon();
            for (String deploy : list) {
                String address;
                String key;
                // An entry "HOME-cardType" looks up HOME in the map and names the parameter
                // cardType; an entry without "-" uses the same text for both. Missing or empty map
                // values add nothing.
                String[] keys = deploy.split("-");
                if (keys.length > 1) {
                    address = deployMap.get(keys[0]);
                    key = keys[1];
                } else {
                    address = deployMap.get(deploy);
                    key = deploy;
                }
                if (!TextUtils.isEmpty(address)) {
                    if (URI_KEY_VALUE_EXIST.equalsIgnoreCase(address)) {
                        if (callback != null) {
                            try {
                                callback.accept(key);
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage(), e);
                            }
                        }
                    } else {
                        builder.appendQueryParameter(key, address);
                    }
                }
            }

            // Rebuild the query without deploy and permissions; getQueryParameter returns the
            // first value for a name, so repeated names collapse to one. Example: the query
            // deploy=HOME-cardType,BK-bankName&x=1 with HOME→7 and BK→abc becomes
            // ?x=1&cardType=7&bankName=abc after target.
            Uri.Builder appendBuilder = new Uri.Builder();
            Uri newUri = builder.build();
            for (String key : newUri.getQueryParameterNames()) {
                if (key.equals(URI_PARAMETER_DEPLOY) || key.equals(URI_PARAMETER_PERMISSIONS)) {
                    continue;
                }
                appendBuilder.appendQueryParameter(key, newUri.getQueryParameter(key));
            }
            return target + appendBuilder.build().toString();
        } else {
            return url;
        }
    }

    /**
     * 处理url中的deploy参数，deployMap为deploy名称与对应值的键值对，这里需要将url中的
     * deploy=HOME-cardType,BK-bankName，处理成如 cardType=431&bankName=POSB
     *
     * @param deployMap 部署参数集合
     * @param url       原始的url地址
     * @return 处理后的url
     */
    public static String getDeployUrl(Map<String, String> deployMap, String url) {
        // Passes no callback, so entries mapped to the deployExist marker are dropped without
        // notice.
        return getDeployUrl(deployMap, url, null);
    }

    /**
     * getDeployUrl 的回调：值为 URI_KEY_VALUE_EXIST 的 deploy 参数名交给 onReplace
     */
    public interface OnReplace extends Consumer<String> {
        void onReplace(String key);

        /**
         * Forwards the Consumer call from getDeployUrl to onReplace, so implementers write only
         * onReplace.
         */
        @Override
        default void accept(String key) {
            onReplace(key);
        }
    }
}
