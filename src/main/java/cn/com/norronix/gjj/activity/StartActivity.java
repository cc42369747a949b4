/*
 * Shows a splash screen with a translucent status bar, then after two seconds routes to the main
 * navigation and leaves itself. If it was only brought to the front while other activities are
 * still held, it finishes at once. A logged-in user with no mobile number is logged out before the
 * delay starts.
 */
package cn.com.norronix.gjj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.StatusBarHelper;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseActivity;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 应用启动页
 */
@SuppressLint("CheckResult")
@Route(path = "/public/start")
public class StartActivity extends BaseActivity {

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.translucent(this);

        // Both conditions are needed: a cold start also passes through here, and only a held count
        // above one shows that the app is already running.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 &&
                ActivitiesManager.getInstance().holdActivityCount() > 1) {
            //应用已在运行时被带到前台，直接关闭启动页
            finish();
            return;
        }

        setContentView(R.layout.act_start);
        // An empty mobile number ends the stored session, so later screens see a logged-out user.
        if (User.get().isLoggedIn() && TextUtils.isEmpty(User.get().mobile)) {
            User.get().loginOut();
        }

        // The timer is bound to the lifecycle, so leaving the splash before two seconds means the
        // navigation never runs.
        Flowable.timer(2, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    ARouter.getInstance().build(RouteUtil.builder("/public/navigation")).navigation(this);
                    // Backing out of the splash after navigating keeps it out of the back stack,
                    // so back from the main screen does not return here.
                    onBackPressed();
                });
    }

}
