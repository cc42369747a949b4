/*
 * Runs the loan repayment entrust flow. onCreate loads a BeforeRepay. Its stateid is then used to
 * load the LoanEntrust record, whose wtchywzt status picks the fragment to show. Entrust, change
 * and cancel each save a pending type and accounts, then open a face verification web page. The
 * page's return link goes through AppEntryActivity, which posts a BizNoEntrust. The RxBus
 * subscription here matches its type, checks the face result and calls the matching presenter
 * method. Every operation reads mBeforeRepay, so it needs the first load to have succeeded.
 */
package cn.com.norronix.gjj.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.fragment.service.entrust.EntrustApplyFragment;
import cn.com.norronix.gjj.fragment.service.entrust.EntrustInfoFragment;
import cn.com.norronix.gjj.fragment.service.entrust.EntrustOperatFragment;
import cn.com.norronix.gjj.fragment.service.entrust.EntrustResultFragment;
import cn.com.norronix.gjj.interf.OnLoanEntrustListener;
import cn.com.norronix.gjj.model.BeforeRepay;
import cn.com.norronix.gjj.model.BizNoEntrust;
import cn.com.norronix.gjj.model.LoanEntrust;
import cn.com.norronix.gjj.model.UploadResult;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.overt.FaceValidPresenter;
import cn.com.norronix.gjj.presenter.service.transact.LoanEntrustPresenter;
import cn.com.norronix.gjj.presenter.service.transact.LoanSelectPresenter;
import cn.com.norronix.gjj.tool.FragmentStack;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarActivity;
import cn.dalnedex.android.library.tool.RxBus;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

@Route(path = "/service/loanEntrust")
public class LoanEntrustActivity extends ToolbarActivity implements LoanSelectPresenter.View, LoanEntrustPresenter.View,
        OnLoanEntrustListener {
    /**
     * Loads the BeforeRepay data and reports it to onLoadResult(boolean, String, BeforeRepay).
     */
    LoanSelectPresenter loadPresenter = new LoanSelectPresenter(this);
    /**
     * Loads the entrust record and carries out entrust, change and cancel; its results come back
     * through the other onLoadResult, onEntrustResult and onCancelResult.
     */
    LoanEntrustPresenter presenter = new LoanEntrustPresenter(this);
    FaceValidPresenter faceValidPresenter = new FaceValidPresenter(this);
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Stays null until the first load succeeds; every fragment argument and presenter call here
     * reads it.
     */
    BeforeRepay mBeforeRepay;
    FragmentStack mStackes;
    /**
     * 委托或变更资料
     */
    List<UploadResult> mFiles;
    /**
     * 委托详情
     */
    LoanEntrust mLoanEntrust;
    /**
     * 是否处于可撤销委托的状态
     */
    boolean isCancleState;
    /**
     * 当前发起人脸认证的委托操作类型及账号
     */
    String mEntrustType;
    /**
     * Accounts saved for the pending operation; both are null for a cancel.
     */
    String mZdrzh;
    String mCdrzh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loan_entrust);
        ButterKnife.bind(this);

        // Fragments pushed in this activity go into R.id.frameLayout.
        mStackes = new FragmentStack(getSupportFragmentManager(), R.id.frameLayout);

        // The loading view stays up until the second load result calls showContent or showError.
        multipleStatusView.showLoading();
        loadPresenter.load();
        //处理人脸验证跳转后的信息返回
        // The subscription ends on DESTROY. Events are handled on the main thread because the
        // handler calls presenters that update the UI.
        RxBus.singleton().toObservable(BizNoEntrust.class)
                .compose(super.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(raw -> {
                    String type = mEntrustType;
                    // Drops the event when no operation is pending or the link's type differs. For
                    // example, an event with type "1" is ignored while a cancel ("2") is pending.
                    if (type == null || !type.equals(raw.type)) {
                        return;
                    }
                    // The accounts are copied when the event arrives, so the callback uses those
                    // values even if the fields change before it runs.
                    String zdrzh = mZdrzh;
                    String cdrzh = mCdrzh;
                    faceValidPresenter.validFaceResult((success, message) -> {
                        if (success) {
                            // "0", "1" and "2" are the values set by entrust, change and the
                            // cancel menu.
                            if ("0".equals(type)) {//委托
                                presenter.entrust(mBeforeRepay.stateid, mBeforeRepay.fkzh, zdrzh, cdrzh);
                            } else if ("1".equals(type)) {//变更
                                presenter.change(mBeforeRepay.stateid, zdrzh, cdrzh, mFiles);
                            } else if ("2".equals(type)) {//撤销
                                presenter.cancle(mBeforeRepay.stateid);
                            }
                        } else {
                            ToastUtils.showLong(message);
                        }
                    });
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //过滤重复添加的菜单
        menu.clear();
        // isCancleState is true only while EntrustInfoFragment is showing, so the cancel item
        // appears only there.
        if (isCancleState) {
            getMenuInflater().inflate(R.menu.menu_loan_cancel, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cancelMenu) {
            new MaterialDialog.Builder(this)
                    .content("确定撤销委托扣划签约？")
                    .positiveText("确定并人脸识别")
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        //执行撤销动作
                        dialog.dismiss();
                        // The stored user's id card and name are written into the return link.
                        User mUser = App.simpleStore().getObject(User.class, "user");
                        mEntrustType = "2";
                        mZdrzh = null;
                        mCdrzh = null;
                        // The return link routes to AppEntryActivity with source=loanEntrust; type
                        // 2 sends the event to the cancel branch of the subscription.
                        handleFaceValid("ep-zkgjj://public/appEntry?source=loanEntrust&type=2&idcard="+mUser.idCard+"&name="+mUser.getRealName()+"&");
                    })
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadResult(boolean success, String message, BeforeRepay raw) {
        if (success) {
            // Saved before the second load, whose result handler and all later operations read it.
            mBeforeRepay = raw;
            presenter.load(raw.stateid);// 请求委托变更情况
        } else {
            multipleStatusView.showError(message);
        }
    }

    @Override
    public void entrust(String zdrzh, String cdrzh) {
        // Saves the operation so the returning BizNoEntrust can be matched. For zdrzh "A" and
        // cdrzh "B" the link ends "type=0&zdrzh=A&cdrzh=B&idcard=...&name=...&".
        this.mEntrustType = "0";
        this.mZdrzh = zdrzh;
        this.mCdrzh = cdrzh;
        User user=App.simpleStore().getObject(User.class,"user");
        handleFaceValid("ep-zkgjj://public/appEntry?source=loanEntrust&type=0&zdrzh=" + zdrzh + "&cdrzh=" + cdrzh+"&idcard="+user.idCard+"&name="+user.getRealName()+"&");
    }

    @Override
    public void toApplyChange() {
        // The change form opens only after the uploaded materials are fetched; when files is null,
        // the "uploadFiles" key is left out.
        presenter.getUploadMaterials((success, message, files) -> {
            if (success) {
                Bundle args = new Bundle();
                args.putParcelable("beforeRepay", mBeforeRepay);
                if (files != null) {
                    args.putParcelableArrayList("uploadFiles", files);
                }
                args.putBoolean("isChange", true);// 标识当前是否为变更委托
                mStackes.push(EntrustOperatFragment.class, args);
            } else {
                ToastUtils.showLong(message);
            }
        });
    }

    @Override
    public void change(String zdrzh, String cdrzh, List<UploadResult> files) {
        // Kept for the presenter.change call made after face verification succeeds.
        this.mFiles = files;
        this.mEntrustType = "1";
        this.mZdrzh = zdrzh;
        this.mCdrzh = cdrzh;
        User user=App.simpleStore().getObject(User.class,"user");
        handleFaceValid("ep-zkgjj://public/appEntry?source=loanEntrust&type=1&zdrzh=" + zdrzh + "&cdrzh=" + cdrzh+"&idcard="+user.idCard+"&name="+user.getRealName()+"&");
    }

    @Override
    public void excFrag(Class<?> fragClass) {
        mStackes.back();
        Bundle args = new Bundle();
        args.putParcelable("beforeRepay", mBeforeRepay);
        args.putParcelable("loanEntrust", mLoanEntrust);
        // The new fragment gets the same two arguments as the status screens pushed in
        // onLoadResult.
        mStackes.push(fragClass, args);
        if (fragClass.getSimpleName().equals(EntrustInfoFragment.class.getSimpleName())) {
            isCancleState = true;//处在委托信息显示界面，设置当前委托可以被撤销
            invalidateOptionsMenu();
        }
    }

    /**
     * Asks for a face verification URL for the stored user. On success it opens the "/public/web"
     * route with that URL, which later returns to targetUrl; on failure it shows the message.
     */
    private void handleFaceValid(String targetUrl) {
        User mUser = App.simpleStore().getObject(User.class, "user");
        faceValidPresenter.
                generateFaceUrl(mUser.idCard, mUser.getRealName(), targetUrl, (success, message, url) -> {
                    //生成人脸认证请求url成功
                    if (success) {
                        ARouter.getInstance()
                                .build("/public/web")
                                .withString("url", url)
                                .navigation(this);
                    } else {
                        ToastUtils.showLong(message);
                    }
                });
    }

    @Override
    public void onLoadResult(boolean success, String message, LoanEntrust raw) {
        if (success) {
            mLoanEntrust = raw;
            // Reset before a fragment is picked, so only the status-3 branch turns the cancel menu
            // back on.
            isCancleState = false;
            multipleStatusView.showContent();
            // A null record means no entrust exists yet, so the operation form is shown.
            if (raw == null) {// 没有任何委托记录,显示委托操作界面
                Bundle args = new Bundle();
                args.putParcelable("beforeRepay", mBeforeRepay);
                mStackes.push(EntrustOperatFragment.class, args);
                return;
            }

            // Status 3 shows the entrust details with cancel, 1 or 2 shows the application status,
            // and 4 or 5 shows the result. Any other value pushes no fragment.
            if (raw.wtchywzt == 3) {// 显示委托信息，允许撤销
                Bundle args = new Bundle();
                args.putParcelable("beforeRepay", mBeforeRepay);
                args.putParcelable("loanEntrust", mLoanEntrust);
                mStackes.push(EntrustInfoFragment.class, args);
                isCancleState = true;
                invalidateOptionsMenu();
            } else if (raw.wtchywzt == 1 || raw.wtchywzt == 2) {// 显示委托申请状态
                Bundle args = new Bundle();
                args.putParcelable("beforeRepay", mBeforeRepay);
                args.putParcelable("loanEntrust", mLoanEntrust);
                mStackes.push(EntrustApplyFragment.class, args);
            } else if (raw.wtchywzt == 5 || raw.wtchywzt == 4) {// 显示办理结果
                Bundle args = new Bundle();
                args.putParcelable("beforeRepay", mBeforeRepay);
                args.putParcelable("loanEntrust", mLoanEntrust);
                mStackes.push(EntrustResultFragment.class, args);
            }
        } else {
            multipleStatusView.showError(message);
        }
    }

    @Override
    public void onEntrustResult(boolean success, String message) {
        if (success) {
            // On success the screen is left, and the message is shown in both cases.
            onBackPressed();
        }
        ToastUtils.showLong(message);
    }

    @Override
    public void onCancelResult(boolean success, String message) {
        if (success) {
            onBackPressed();
        }
        ToastUtils.showLong(message);
    }
}
