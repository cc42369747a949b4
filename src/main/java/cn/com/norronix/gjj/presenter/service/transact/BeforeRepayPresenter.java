/*
 * Drives the early repayment flow: reading the repayment schedule, uploading attachments, running
 * prepayment trials and submitting the request. Every method reads the user from App.simpleStore
 * under "user" and sends its token. The three trial methods call queryPrepaymentTrial with the
 * codes "817", "804" and "805" respectively, and each turns the result into display FormItems plus
 * a parameter map. submit later reads bfhkje, bfhklx and tqhkrq from a params map. The first
 * trial's map supplies bfhkje and bfhklx, the others only bfhklx, and none of them puts tqhkrq.
 */
package cn.com.norronix.gjj.presenter.service.transact;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.interf.OnBeforeRepayListener;
import cn.com.norronix.gjj.interf.UploadCallBack;
import cn.com.norronix.gjj.model.BeforeRepay;
import cn.com.norronix.gjj.model.BeforeRepayCalculation;
import cn.com.norronix.gjj.model.BeforeRepaySchedule;
import cn.com.norronix.gjj.model.UploadResult;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.model.FormItem;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BeforeRepayPresenter extends IPresenter<IBaseView> {
    /**
     * Used only by submit, to serialize the upload results into a JSON string.
     */
    Gson gson = new Gson();

    public BeforeRepayPresenter(IBaseView view) {
        super(view);
    }

    public void queryBeforeRepaySchedule(String loanNo, ScheduleCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().queryBeforeRepaySchedule(user.token, loanNo)
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> {
                    BeforeRepaySchedule schedule = null;
                    if (response.isSuccess() && response.result != null && !response.result.isEmpty()) {
                        // Only the first schedule entry is passed on. A failed call or an empty
                        // result gives the callback null.
                        schedule = response.result.get(0);
                    }
                    callBack.onScheduleResult(response.isSuccess(), response.getMsg(), schedule);
                });
    }

    public void uploadFile(int position, String path, UploadCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        // The form carries the token and one file part named "file". Its file name is always
        // "android_file.jpg", whatever the path is.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", user.token)
                .addFormDataPart("file", "android_file.jpg",
                        RequestBody.create(MediaType.parse("multipart/form-data"),
                                new File(path)));
        // The callback receives getMsg twice and gets back the caller's position and path, so the
        // caller can match the result to the slot that started the upload.
        Gjj.longTime().fileUploadOnly(builder.build())
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> callBack.onUploadResult(response.isSuccess(),
                        response.getMsg(), position, response.getMsg(), path));
    }

    /**
     * Each trial here reports only on success. A failed response gives the callback false, the
     * server message and null for both the list and the map.
     */
    public void getSettleBeforeRepay(String loanNo, String repayDate, String freezeBal, OnBeforeRepayListener.OnFormItemCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main()
                .queryPrepaymentTrial(user.token, loanNo, "817", repayDate, freezeBal)
                .compose(new CommonTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        BeforeRepayCalculation calculation = response.result;
                        List<FormItem> list = new ArrayList<>();
                        // Amounts are shown as returned with a 元 suffix. For example, a bfhklx of
                        // "12.50" displays as "12.50元".
                        list.add(new FormItem("部分还款利息", calculation.bfhklx + "元"));
                        list.add(new FormItem("部分还款本息", calculation.bfhkbx + "元"));
                        list.add(new FormItem("应还总额", calculation.yhhj + "元"));
                        // Double-brace initialization builds an anonymous HashMap subclass. Note
                        // that key bfhkje is filled from the response field bfhkbx.
                        HashMap<String, String> map = new HashMap<String, String>() {{
                            put("bfhklx", calculation.bfhklx);
                            put("bfhkje", calculation.bfhkbx);
                            put("xyhke", calculation.xyhke);
                        }};
                        callBack.onFormItemResult(true, "", list, map);
                    } else {
                        callBack.onFormItemResult(false, response.getMsg(), null, null);
                    }
                });
    }

    public void getReduceBeforeRepay(String loanNo, String repayDate, String freezeBal, OnBeforeRepayListener.OnFormItemCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main()
                .queryPrepaymentTrial(user.token, loanNo, "804", repayDate, freezeBal)
                .compose(new CommonTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        BeforeRepayCalculation calculation = response.result;
                        List<FormItem> list = new ArrayList<>();
                        list.add(new FormItem("部分还款利息", calculation.bfhklx + "元"));
                        list.add(new FormItem("部分还款本息", calculation.bfhkbx + "元"));
                        // This trial adds the new monthly amount and the remaining principal,
                        // interest, total and periods. Its map holds only bfhklx and xyhke, with
                        // no bfhkje.
                        list.add(new FormItem("新月还款额", calculation.xyhke + "元"));
                        list.add(new FormItem("剩余本金 ", calculation.sybj + "元"));
                        list.add(new FormItem("剩余利息", calculation.sylx + "元"));
                        list.add(new FormItem("剩余本息合计", calculation.sybxhj + "元"));
                        // xsyqs is a period count, so it gets the 期 suffix instead of 元.
                        list.add(new FormItem("剩余还款期数", calculation.xsyqs + "期"));
                        list.add(new FormItem("应还总额", calculation.yhhj + "元"));
                        HashMap<String, String> map = new HashMap<String, String>() {{
                            put("bfhklx", calculation.bfhklx);
                            put("xyhke", calculation.xyhke);
                        }};
                        callBack.onFormItemResult(true, "", list, map);
                    } else {
                        callBack.onFormItemResult(false, response.getMsg(), null, null);
                    }
                });
    }

    public void getCurtailBeforeRepay(BeforeRepay beforeRepay, String loanNo, String repayDate, String freezeBal, String payLimit, String dueDate, OnBeforeRepayListener.OnFormItemCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main()
                .queryPrepaymentTrial(user.token, loanNo, "805", repayDate, freezeBal)
                .compose(new CommonTransformer<>(getView()))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        BeforeRepayCalculation calculation = response.result;
                        List<FormItem> list = new ArrayList<>();
                        list.add(new FormItem("部分还款利息", calculation.bfhklx + "元"));
                        list.add(new FormItem("部分还款本息", calculation.bfhkbx + "元"));
                        list.add(new FormItem("新月还款额", calculation.xyhke + "元"));
                        list.add(new FormItem("剩余本金 ", calculation.sybj + "元"));
                        list.add(new FormItem("剩余利息", calculation.sylx + "元"));
                        list.add(new FormItem("剩余本息合计", calculation.sybxhj + "元"));
                        list.add(new FormItem("剩余还款期数", calculation.xsyqs + "期"));
                        list.add(new FormItem("应还总额", calculation.yhhj + "元"));
                        // Besides the trial values, this map passes through the caller's payLimit
                        // as yhqs and dueDate as yjkqx, and adds the remaining period count as
                        // syqs.
                        HashMap<String, String> map = new HashMap<String, String>() {{
                            put("bfhklx", calculation.bfhklx);
                            put("xyhke", calculation.xyhke);
                            put("syqs", calculation.xsyqs);
                            put("yhqs", payLimit);
                            put("yjkqx", dueDate);
                        }};
                        callBack.onFormItemResult(true, "", list, map);
                    } else {
                        callBack.onFormItemResult(false, response.getMsg(), null, null);
                    }
                });
    }

    public void submit(String loanNo, String mainNo,Map<String, String> params, List<UploadResult> results, SubmitCallBack callBack) {
        // A null params is replaced with an empty map, so every params.get below returns null
        // instead of throwing.
        if (params == null) {
            params = new HashMap<>();
        }
        User user = App.simpleStore().getObject(User.class, "user");
        // Upload results are sent as a JSON array string when present, and as null otherwise.
        Gjj.main().submitBeforeRepay(user.token, loanNo, mainNo, params.get("tqhkrq"), params.get("bfhkje"), params.get("bfhklx"), results != null ? gson.toJson(results) : null)
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> callBack.onSubmitResult(response.isSuccess(), response.getMsg()));
    }

    public interface ScheduleCallBack {
        void onScheduleResult(boolean isSuccess, String msg, BeforeRepaySchedule schedule);
    }

    public interface SubmitCallBack {
        void onSubmitResult(boolean isSuccess, String msg);
    }
}
