/*
 * Runs as an ARouter interceptor on each navigation and decides whether it may go on. A signed-in
 * user read from the app store, or a public path, lets the navigation continue. Otherwise the
 * target postcard is saved under "historyPostcard" and the login fragment is opened instead.
 */
package cn.com.norronix.gjj.route.interceptor;

import android.content.Context;

import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.route.MainPageConstans;
import cn.com.norronix.gjj.store.StoreConstants;
import cn.dalnedex.android.library.BaseApplication;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录权限拦截器
 */
@Interceptor(name = "登录权限拦截器", priority = 1)
public class LoginedInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        User user = BaseApplication.simpleStore().get(User.class, StoreConstants.TAG_USER);
        //如果用户已登录，或者是公共模块，不能被拦截的配置模块的
        if ((user != null && user.isLoggedIn())
                || isNotLoginedModule(postcard)) {
            callback.onContinue(postcard);
        } else {
            //记录未登录之前的页面参数，登陆之后自动跳转
            BaseApplication.simpleStore().set(false, "historyPostcard", postcard);
            // greenChannel skips the interceptor chain, so this navigation to the login page does
            // not pass through this check again.
            ARouter.getInstance()
                    .build(RouteUtil.builderWithFragment(MainPageConstans.Fragment.PUser.URI_LOGIN))
                    .greenChannel()
                    .navigation(ActivitiesManager.getInstance().currentActivity());
            // Stops the original navigation; only the saved postcard remains of it.
            callback.onInterrupt(null);
        }
    }

    /**
     * 判断是否公共模块
     */
    public static boolean isNotLoginedModule(Postcard postcard) {
        // Any path starting with "/public/" is open, and the validate-login path is named as well.
        String path = RouteUtil.extractPath(postcard);
        // 公共模块不控制是否已登录，可以直接正常使用
        return path.startsWith("/public/")
                || MainPageConstans.Fragment.PUser.URI_VALIDATE_LOGIN.equals(path)
                ;
    }
}
