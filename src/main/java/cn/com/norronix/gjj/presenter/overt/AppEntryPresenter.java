/*
 * Sends face-check data and its signature to the server to be decoded, then reports the outcome
 * through a DecodeCallBack rather than the View. On a successful response, the message text is a
 * parameter string parsed by GjjUtils.resolveParams. Its "passed" value decides whether the caller
 * gets a biz number or the failure reason.
 */
package cn.com.norronix.gjj.presenter.overt;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.tool.GjjUtils;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import com.google.gson.Gson;

import java.util.Map;

/**
 * app entry
 */
@SuppressLint("CheckResult")
public class AppEntryPresenter extends IPresenter<IBaseView> {

    public interface DecodeCallBack {
        void onDecodeResult(boolean success, String msg, String bizNo);
    }

    Gson gson = new Gson();

    public AppEntryPresenter(IBaseView view) {
        super(view);
    }

    public void decodeResult(String data, String sign, DecodeCallBack callBack) {
        getView().showProgress(true);
        Gjj.main().decodeFaceResult(data, sign)
                .compose(getView().bindToLifecycle())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    String msg = response.getMsg();
                    String bizNo = null;
                    // A failed response, or one with an empty message, skips parsing. The raw
                    // message passes through and bizNo stays null.
                    if (response.isSuccess() && !TextUtils.isEmpty(msg)) {
                        Map<String, String> result = GjjUtils.resolveParams(msg);
                        // The "passed" value is compared ignoring case, so "TRUE" counts. On a
                        // pass, msg keeps the whole parameter string. Otherwise msg becomes
                        // failed_reason, which is null if the key is absent.
                        if ("true".equalsIgnoreCase(result.get("passed"))) {
                            // 认证成功
                            bizNo = result.get("biz_no");
                        } else {
                            msg = result.get("failed_reason");
                        }
                    }
                    // The success flag mirrors the response status, not the check result. A
                    // decoded but failed check arrives as success true with a null bizNo.
                    callBack.onDecodeResult(response.isSuccess(), msg, bizNo);
                }, e -> callBack.onDecodeResult(false, "网络异常，请稍后重试", ""));
    }
}
