/*
 * Queries, submits, cancels and changes a loan's entrusted deduction, and fetches the
 * upload-material list for it, each through the Gjj main API with the token of the User stored
 * under "user". load asks with type "01" first and falls back to "02" only when that call succeeds
 * with no result. Every call goes through CommonTransformer and ends in one View callback carrying
 * the success flag and message. getUploadMaterials reports to a MaterialsCallBack given by the
 * caller instead. The one shared state is a Gson instance, used only by change to serialise the
 * file list.
 */
package cn.com.norronix.gjj.presenter.service.transact;

import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.LoanEntrust;
import cn.com.norronix.gjj.model.UploadMaterial;
import cn.com.norronix.gjj.model.UploadResult;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.model.ExtractFileDesc;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class LoanEntrustPresenter extends IPresenter<LoanEntrustPresenter.View> {

    /**
     * Serialises the UploadResult list that change sends as a JSON string.
     */
    Gson gson = new Gson();

    public LoanEntrustPresenter(View view) {
        super(view);
    }

    /**
     * 查询已提交的委托扣款信息
     */
    public void load(String loanId) {
        User user = App.simpleStore().getObject(User.class, "user");
        // Only one result reaches the view: the "01" response, or the "02" response when "01"
        // succeeded but was empty.
        Gjj.main().queryLoanEntrust(user.token, loanId, "01").flatMap(response -> {
            // A failed "01" call is not retried with "02". It goes to the view unchanged, with its
            // own message.
            if (response.isSuccess() && response.result == null) {
                return Gjj.main().queryLoanEntrust(user.token, loanId, "02");
            }
            return Observable.just(response);
        }).compose(new CommonTransformer<>(getView(), true)).subscribe(responseLoanEntrust -> {
            getView().onLoadResult(responseLoanEntrust.isSuccess(), responseLoanEntrust.getMsg(), responseLoanEntrust.result);
        });
    }

    /**
     * 提交委托扣款
     */
    public void entrust(String loanId, String accNo, String bankCode, String bankType) {
        User user = App.simpleStore().getObject(User.class, "user");

        // Picks the count from the bank fields. Both filled gives 3, only bankCode gives 1, and
        // otherwise 2, even when bankType is empty too. Example: bankCode "x" and bankType ""
        // gives 1.
        int num = !TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankType) ? 3 : !TextUtils.isEmpty(bankCode) ? 1 : 2;

        // The count goes out as a string, e.g. 3 becomes "3".
        Gjj.main().submitLoanEntrust(user.token, loanId, accNo, "" + num, bankCode, "1", bankType, "2").compose(new CommonTransformer<>(getView(), true, true)).subscribe(result -> {
            getView().onEntrustResult(result.isSuccess(), result.getMsg());
        });
    }

    /**
     * 撤销委托扣款
     */
    public void cancle(String loanId) {
        User user = App.simpleStore().getObject(User.class, "user");

        // Reports through onCancelResult, so the view can tell a cancellation from a submission.
        Gjj.main().cancelLoanEntrust(user.token, loanId).compose(new CommonTransformer<>(getView(), true, true)).subscribe(result -> {
            getView().onCancelResult(result.isSuccess(), result.getMsg());
        });
    }

    /**
     * 委托扣款变更
     */
    public void change(String loanId, String accNo, String bankCode, List<UploadResult> exFiles) {
        User user = App.simpleStore().getObject(User.class, "user");

        // Same rule as in entrust, applied to accNo and bankCode. Both filled gives 3, only accNo
        // gives 1, and otherwise 2.
        int num = !TextUtils.isEmpty(accNo) && !TextUtils.isEmpty(bankCode) ? 3 : !TextUtils.isEmpty(accNo) ? 1 : 2;

        // A null exFiles is sent as null. An empty list becomes "[]". The result goes to
        // onEntrustResult, the same callback entrust uses.
        Gjj.main().changeLoanEntrust(user.token, loanId, "" + num, accNo, "1", bankCode, "2", exFiles != null ? gson.toJson(exFiles) : null).compose(new CommonTransformer<>(getView(), true, true)).subscribe(result -> {
            getView().onEntrustResult(result.isSuccess(), result.getMsg());
        });
    }

    public interface View extends IBaseView {

        void onLoadResult(boolean success, String msg, LoanEntrust loanEntrust);

        void onEntrustResult(boolean success, String msg);

        void onCancelResult(boolean success, String msg);
    }

    public interface MaterialsCallBack {
        void onMaterialsReslut(boolean reslut, String msg, ArrayList<ExtractFileDesc> materials);
    }

    /**
     * Converts each UploadMaterial into an ExtractFileDesc and hands the list, the success flag
     * and the message to callBack. A file counts as required only when isRequire equals "2".
     */
    public void getUploadMaterials(MaterialsCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().queryUploadMaterials(user.token, "407")
                .map(response -> {
                    ArrayList<ExtractFileDesc> result = null;
                    // A failed call, or a null or empty result, leaves the list null. The callback
                    // then gets null, not an empty list.
                    if (response.isSuccess() && response.result != null && !response.result.isEmpty()) {
                        result = new ArrayList<>();
                        for (UploadMaterial uploadMaterial : response.result) {
                            result.add(new ExtractFileDesc(uploadMaterial.materialId, uploadMaterial.materialName, "2".equals(uploadMaterial.isRequire), uploadMaterial.count, uploadMaterial.tempUrl));
                        }
                    }
                    // Wraps the converted list in a new Response built from the original, so the
                    // subscriber still reads its status and message.
                    return new Response<>(response, result);
                })
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> {
                    callBack.onMaterialsReslut(response.isSuccess(), response.getMsg(), response.result);
                });
    }
}
