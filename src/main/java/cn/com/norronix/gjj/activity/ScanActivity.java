/*
 * Runs a camera barcode scanner with the screen kept on. Scanned text that is an http or https URL
 * opens through a VIEW intent. Any other text, if a user is logged in, is sent with the user's
 * token to the scan-code login API, and the result is shown as a toast. The scanner is paused
 * during that request and resumed when it answers or fails. Camera permission is requested on
 * creation; if it is denied, a prompt is shown and the activity backs out. The scanner's pause and
 * resume follow the activity's.
 */
package cn.com.norronix.gjj.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarActivity;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mylhyl.zxing.scanner.ScannerView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/user/scan")
@SuppressWarnings("all")
public class ScanActivity extends ToolbarActivity {

    @BindView(R.id.scannerView)
    ScannerView mScannerView;

    @SuppressLint("CheckResult")
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_scan);
        ButterKnife.bind(this);

        // The user is read once at creation, so a login or logout made after this point is not
        // seen by the scan handler.
        final User user = App.simpleStore().getObject(User.class, "user");
        mScannerView.setOnScannerCompletionListener((rawResult, parsedResult, barcode) -> {
            // A null or empty result is ignored, and the scanner keeps its current state.
            if (rawResult != null && !TextUtils.isEmpty(rawResult.getText())) {
                if (ValidateUtils.isHttpsUrl(rawResult.getText()) || ValidateUtils.isHttpUrl(rawResult.getText())) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(rawResult.getText())));
                } else {
                    // Non-URL text does nothing when no user is logged in.
                    if (user != null && user.isLoggedIn()) {
                        // 扫码登录
                        showProgress(true);
                        // The scanner is paused so that no further codes are handled while the
                        // login request is in flight; both outcomes below resume it.
                        mScannerView.onPause();
                        Gjj.main().scanCodeLogin(user.token, rawResult.getText())
                                .compose(bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally(() -> showProgress(false))
                                .subscribe(response -> {
                                    // The server's message is shown as-is, whatever the outcome it
                                    // reports.
                                    ToastUtils.showLong(response.getMsg());
                                    mScannerView.onResume();
                                }, error -> {
                                    mScannerView.onResume();
                                    // The error is reported after the scanner has been resumed, so
                                    // the user can scan again at once.
                                    ErrorHandlers.displayError(getBaseContext(), error);
                                });
                    }
                }
            }
        });

        // The scanner only starts once the camera permission is granted; the subscription is tied
        // to the activity lifecycle.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) { // All permissions are granted !
                        mScannerView.onResume();
                    } else { // At least one permission is denied
                        ToastUtils.showLong(R.string.prompt_permission_open_camera_album);
                        // Denial leaves the screen through normal back handling rather than a
                        // direct finish().
                        onBackPressed();
                    }
                });
    }

    @Override protected void onResume() {
        // The scanner is resumed before the activity and paused before it, which frees the camera
        // whenever the activity is not in the foreground.
        mScannerView.onResume();
        super.onResume();
    }

    @Override protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }
}
