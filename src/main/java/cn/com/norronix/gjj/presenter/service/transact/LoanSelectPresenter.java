/*
 * Loads the details of one loan contract and lets the user choose when the account holds several.
 * load fetches the contract list. With exactly one contract it queries that contract's details
 * directly. With more, it shows a choice dialog and passes on a placeholder response with a null
 * result. Picking an item starts its own zip with that contract's detail query. zip optionally
 * pairs the detail query with an upload-materials query and sends the result to onLoadResult. It
 * drops successful responses whose result is null, so the placeholder never reaches the view.
 */
package cn.com.norronix.gjj.presenter.service.transact;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.BeforeRepay;
import cn.com.norronix.gjj.model.UploadMaterial;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.model.ExtractFileDesc;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LoanSelectPresenter extends IPresenter<LoanSelectPresenter.View> {
    public LoanSelectPresenter(View view) {
        super(view);
    }

    /**
     * 选择合同
     */
    public void load() {
        // An empty loanId makes zip skip the upload-materials query.
        load("");
    }

    /**
     * 查询贷款信息，存在多份合同时弹出选择
     */
    public void load(final String loanId) {
        User user = App.simpleStore().getObject(User.class, "user");

        zip(user.token, loanId, Gjj.main().queryLoanInfoList(user.token).flatMap(response -> {
            // A failed call or a null list shows no dialog. The placeholder built from that
            // response is passed on instead.
            if (response.isSuccess() && response.result != null) {
                if (response.result.size() == 1) {
                    BeforeRepay beforeRepay = response.result.get(0);
                    return Gjj.main().queryLoanInfo(user.token, beforeRepay.stateid);
                }
                // Each item reads hth plus yjkqx in brackets. Example: hth "A01" and yjkqx "12"
                // give "A01(12期)".
                String[] items = new String[response.result.size()];
                for (int i = 0; i < items.length; i++) {
                    BeforeRepay beforeRepay = response.result.get(i);
                    items[i] = beforeRepay.hth + "(" + beforeRepay.yjkqx + "期)";
                }
                // flatMap runs on the io thread; the dialog is built and shown on the main thread.
                getView().context().runOnUiThread(() -> new AlertDialog.Builder(getView().context())
                        .setTitle("贷款合同选择")
                        .setItems(items, (dialog, which) -> {
                            dialog.dismiss();
                            // Starts a second, separate request chain for the chosen contract. The
                            // first chain has already finished with the placeholder.
                            zip(user.token, loanId, Gjj.main().queryLoanInfo(user.token, response.result.get(which).stateid));
                        })
                        .create().show());
            }
            return Observable.just(new Response<BeforeRepay>(response, null));
        }));
    }

    private Disposable zip(String token, String loanID, Observable<Response<BeforeRepay>> observable) {
        if (!TextUtils.isEmpty(loanID)) {
            // zipWith emits only once both the detail query and the materials query for loanID
            // have answered.
            return observable.zipWith(Gjj.main().queryUploadMaterials(token, loanID), (response, response2) -> {
                BeforeRepay info = response.result;
                // Files are attached only when details exist and the materials call succeeded with
                // a non-empty list. Otherwise the details go out without files. A failed materials
                // call does not fail the response, which is built from the detail response.
                if (info != null && response2.isSuccess() && response2.result != null && !response2.result.isEmpty()) {
                    info.uploadFiles = new ArrayList<>();
                    for (UploadMaterial uploadMaterial : response2.result) {
                        info.uploadFiles.add(new ExtractFileDesc(uploadMaterial.materialId, uploadMaterial.materialName, "2".equals(uploadMaterial.isRequire), uploadMaterial.count, uploadMaterial.tempUrl));
                    }
                }
                return new Response<>(response, info);
            }).compose(new CommonTransformer<>(getView(), true)).subscribe(response -> {
                // Skips the placeholder, a success with no details, so the view is not called
                // while the dialog is open.
                if (response.isSuccess() && response.result == null) return;
                getView().onLoadResult(response.isSuccess(), response.getMsg(), response.result);
            });

        }
        // Without a loanID only the detail query runs, with the same skip rule.
        return observable.compose(new CommonTransformer<>(getView(), true)).subscribe(response -> {
            if (response.isSuccess() && response.result == null) return;
            getView().onLoadResult(response.isSuccess(), response.getMsg(), response.result);
        });
    }

    public interface View extends IBaseView {

        void onLoadResult(boolean success, String msg, BeforeRepay beforeRepay);
    }
}
