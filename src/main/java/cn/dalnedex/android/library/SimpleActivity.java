package cn.dalnedex.android.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.LogUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Hosts one fragment: the class named by "fragmentCls", or the fragment route of "fragmentUri"
 * (a path with query, see RouteUtil.builderWithFragment), else "/simple/notFound". The fragment's
 * arguments are the link's query parameters (as strings) plus the intent's extras.
 */
@Route(path = "/base/simple")
public class SimpleActivity extends BaseActivity {
    private static final String PATH_NOT_FOUND = "/simple/notFound";

    @Autowired
    String fragmentUri;
    @Autowired
    String fragmentCls;
    @Autowired
    int screenOrientation = -1;

    public static void newInstance(Context context, Class<? extends BaseFragment> cls, Bundle args) {
        Intent intent = new Intent(context, SimpleActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra("fragmentCls", cls.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The fragment hosted by context when it is a SimpleActivity, else null.
     */
    public static Fragment getFragment(Context context) {
        return context instanceof SimpleActivity ? ((SimpleActivity) context).getCurrentFragment() : null;
    }

    /**
     * Finishes every SimpleActivity whose fragment is a cls.
     */
    public static void finishInCls(Class<?> cls) {
        for (Activity activity : ActivitiesManager.getInstance().activities()) {
            if (activity instanceof SimpleActivity && cls.isInstance(((SimpleActivity) activity).getCurrentFragment())) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_act_simple);
        ARouter.getInstance().inject(this);
        if (screenOrientation != -1) {
            setRequestedOrientation(screenOrientation);
        }
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                startFragment(fragment);
            } else {
                finish();
            }
        }
    }

    private Fragment createFragment() {
        Bundle args = new Bundle();
        Object fragment = null;
        Uri uri = TextUtils.isEmpty(fragmentUri) ? null : Uri.parse(fragmentUri);
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                args.putString(name, uri.getQueryParameter(name));
            }
        }
        if (getIntent().getExtras() != null) {
            args.putAll(getIntent().getExtras());
        }
        if (!TextUtils.isEmpty(fragmentCls)) {
            try {
                fragment = Class.forName(fragmentCls).newInstance();
                ((Fragment) fragment).setArguments(args);
            } catch (Exception e) {
                LogUtils.e("Cannot create " + fragmentCls, e);
            }
        } else if (uri != null) {
            fragment = ARouter.getInstance().build(RouteUtil.extractPath(uri)).with(args).navigation(this);
        }
        if (!(fragment instanceof BaseFragment)) {
            fragment = ARouter.getInstance().build(PATH_NOT_FOUND).with(args).navigation(this);
        }
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.lib_container);
    }

    /**
     * Shows fragment in place of the current one.
     */
    public void startFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.lib_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Results of requests the activity started (ARouter navigation(activity, requestCode)) go on
     * to the fragment; those its fragments started themselves reach them through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fragment handles back first; when it returns false the default handling runs.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (!(fragment instanceof BaseFragment) || !((BaseFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
