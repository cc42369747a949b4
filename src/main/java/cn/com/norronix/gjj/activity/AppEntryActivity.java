/*
 * Handles the link the app is reopened with after a face verification web page, and relays it to
 * the screens that wait for it. The "source" query parameter picks the branch. For register, it
 * checks the face result through FaceValidPresenter and posts a BizNo carrying the stored biz_no.
 * For loanEntrust, it posts a BizNoEntrust built from the link's parameters and the stored biz_no
 * values, with no check here. Receivers such as LoanEntrustActivity subscribe to these types on
 * RxBus.
 */
package cn.com.norronix.gjj.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.BizNo;
import cn.com.norronix.gjj.model.BizNoEntrust;
import cn.com.norronix.gjj.presenter.overt.FaceValidPresenter;
import cn.dalnedex.android.library.BaseActivity;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.RxBus;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * app内部触发事件来源
 */
@Route(path = "/public/appEntry")
public class AppEntryActivity extends BaseActivity {
    /**
     * 事件来源类型
     */
    public @interface AppSource {
        /**
         * Compared with the link's "source" parameter; any other value, or none, just closes the
         * activity.
         */
        String REGISTER="register";
        String LOAN_ENTRUST="loanEntrust";
    }

    /**
     * Used only for the register branch to ask whether the face verification succeeded.
     */
    FaceValidPresenter presenter=new FaceValidPresenter(this);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This activity only relays a link and never stays open. Every branch finishes it,
        // including an intent with no link.
        // Through routing the link comes as ARouter's RAW_URI extra, not as the intent's data.
        Uri uri=getIntent().getData()!=null||getIntent().getStringExtra(ARouter.RAW_URI)==null?getIntent().getData():Uri.parse(getIntent().getStringExtra(ARouter.RAW_URI));
        // The intent data is used when present or when RAW_URI is missing, so uri is null only
        // when both are absent.
        if (uri!=null){
            String source=uri.getQueryParameter("source");
            if (AppSource.REGISTER.equals(source)) {//注册人脸认证事件
                // The result arrives in a callback, so this branch finishes the activity there
                // rather than straight away.
                presenter.validFaceResult((success,message)->{
                    if (success){
                        ActivitiesManager.getInstance().finishActivity(RsWebActivity.class);
                        // Receivers get the value stored under "biz_no", not anything read from
                        // the link.
                        RxBus.singleton().post(new BizNo(App.simpleStore().get(String.class,"biz_no")));
                    }else {
                        ToastUtils.showLong(message);
                    }
                    ActivitiesManager.getInstance().finishActivity(AppEntryActivity.class);
                });
            }else if (AppSource.LOAN_ENTRUST.equals(source)){
                String type=uri.getQueryParameter("type");
                String zdrzh=uri.getQueryParameter("zdrzh");
                String cdrzh=uri.getQueryParameter("cdrzh");
                // The verification web page is closed before the event is posted.
                // LoanEntrustActivity drops events whose type differs from the operation it
                // started.
                ActivitiesManager.getInstance().finishActivity(RsWebActivity.class);
                // Arguments are, in order, the link's type, the stored biz_no, biz_no_idcard and
                // biz_no_name, then the link's zdrzh and cdrzh. Missing link parameters arrive as
                // null.
                RxBus.singleton().post(new BizNoEntrust(type,
                        App.simpleStore().get(String.class,"biz_no"),
                        App.simpleStore().get(String.class,"biz_no_idcard"),
                        App.simpleStore().get(String.class,"biz_no_name"),
                        zdrzh,
                        cdrzh));
                ActivitiesManager.getInstance().finishActivity(AppEntryActivity.class);
            }else {
                ActivitiesManager.getInstance().finishActivity(AppEntryActivity.class);
            }
        }else {
            ActivitiesManager.getInstance().finishActivity(AppEntryActivity.class);
        }
    }
}
