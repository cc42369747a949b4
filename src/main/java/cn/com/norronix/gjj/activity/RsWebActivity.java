/*
 * Displays a web page in an AgentWeb view placed inside webLl, with the URL and a list of classes
 * to remove taken from router fields or, failing that, intent extras. Before loading, transformUrl
 * passes the URL and the logged-in user's name, ID card and token to UrlTools.getDeployUrl. That
 * call's replace callback can hide the toolbar or set noHistory. After each page finishes, the
 * element-removal script is run, and an AndroidInterface object is exposed to page scripts. Back
 * walks the web history unless noHistory is set, and the activity's lifecycle is forwarded to the
 * web view.
 */
package cn.com.norronix.gjj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.UrlTools;
import cn.com.norronix.gjj.webview.AndroidInterface;
import cn.com.norronix.gjj.webview.AppAgentWebSettings;
import cn.com.norronix.gjj.webview.AppWebChromeClient;
import cn.com.norronix.gjj.webview.AppWebViewClient;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.util.HashMap;

/**
 * Web页面跳转这个Activity，增加 EXTRA_URL 参数即可
 */
@SuppressLint("SetJavaScriptEnabled")
@SuppressWarnings({"unused", "Convert2Lambda"})
@Route(path = "/public/web")
public class RsWebActivity extends ToolbarActivity {

    // The extra keys match the names of the routed fields, so both a router call and a plain
    // intent can open this page.
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_REMOVE_CLASS = "removeCls";

    @BindView(R.id.webLl)
    LinearLayout webLl;

    @Autowired
    String url;

    @Autowired
    String removeCls;

    AgentWeb mAgentWeb;

    // This is set only from the onReplace callback in transformUrl; when true, back closes the
    // activity instead of going back a web page.
    boolean noHistory;

    @SuppressLint("WrongThread")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rs_web);
        // Injection must run before url is tested below.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        // Extras are consulted only when the router left url empty, and then removeCls is also
        // taken from the intent, replacing any routed value.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(EXTRA_URL);
            removeCls = getIntent().getStringExtra(EXTRA_REMOVE_CLASS);
        }
        // by the route or by the intent, removeCls names classes: the script removing them is run
        removeCls = UrlTools.getRemoveElementJs(removeCls);

        // transformUrl runs before go(), so the toolbar and noHistory changes it triggers are in
        // place before the first page loads.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(getBaseContext(), R.color.colorAccent)) //进度条
                .setAgentWebWebSettings(new AppAgentWebSettings(this)) // 自定义 WebSettings
                .useMiddlewareWebChrome(new AppWebChromeClient(toolbar)) // 设置WebChrome中间件
                .useMiddlewareWebClient(new AppWebViewClient(this, new AppWebViewClient.Listener() {
                    // removeCls already holds the generated script at this point; an empty value
                    // skips the call.
                    @Override public void onPageFinished() {
                        if (!TextUtils.isEmpty(removeCls)) {
                            mAgentWeb.getJsAccessEntrace().callJs(removeCls);
                        }
                    }
                })) // 设置WebViewClient中间件
                .setMainFrameErrorView(R.layout.multi_status_view_error, -1) // 参数1是错误显示的布局，参数2点击刷新控件ID
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW) // DISALLOW 不打开其他应用
                .createAgentWeb()
                .ready()
                .go(transformUrl(url));

        // Page scripts reach the native side through the global name "AndroidInterface".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("AndroidInterface", new AndroidInterface(this));
    }

    // The parameter map is empty unless a stored user is logged in; otherwise it carries name,
    // idcard, token and the two "deployExist" flags. UrlTools builds the final URL and reports
    // keys through onReplace, and only "hideTitle" and "noHistory" have an effect here.
    private String transformUrl(String url) {
        final User user = App.simpleStore().getObject(User.class, "user");
        // The activity is captured in a local because inside the anonymous callback this refers to
        // the callback itself.
        final RsWebActivity activity = this;
        return UrlTools.getDeployUrl(new HashMap<String, String>() {{
            //对指定的URL添加token等参数
            if (user != null && user.isLoggedIn()) {
                put("name", user.getRealName());
                put("idcard", user.idCard);
                put("token", user.getToken());
                put("hideTitle", "deployExist");
                put("noHistory", "deployExist");
            }
        }}, url, new UrlTools.OnReplace() {
            @Override public void onReplace(String key) {
                if ("hideTitle".equals(key)) {
                    activity.toolbar.setVisibility(View.GONE);
                }
                if ("noHistory".equals(key)) {
                    activity.noHistory = true;
                }
            }
        });
    }

    @Override public void onBackPressed() {
        // back() returns false when there is no web history left. Either that or noHistory hands
        // the key to the normal activity back handling.
        if (!mAgentWeb.back() || noHistory) {
            super.onBackPressed();
        }
    }

    // The web view is paused before the activity, and resumed before it on the way back.
    @Override protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override protected void onDestroy() {
        // This releases the web view's resources when the activity is destroyed.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
