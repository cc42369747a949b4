/*
 * Collects a feedback message and submits it through FeedbackPresenter. On creation it prefills
 * name, id card and phone from a stored logged-in User and starts loading the two-level feedback
 * types. onTypeResult stores the types, and onTypeClick shows them in a two-column picker whose
 * choice sets parent and child. onSubmitClick validates the fields and calls presenter.add, and
 * onAddResult shows the returned number in a dialog that can copy it before leaving the screen.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.data.EnumData;
import cn.com.norronix.gjj.data.EnumFeedback;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.overt.FeedbackPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

/**
 * Description：新增留言Fragment
 */

@Route(path = "/public/query/addFeedback")
public class AddFeedbackFragment extends ToolbarFragment implements FeedbackPresenter.AddCallBack, FeedbackPresenter.TypeCallBack {
    @BindView(R.id.typeEt)
    EditText typeEt;
    @BindView(R.id.nameEt)
    InputEditText nameEt;
    @BindView(R.id.idcardEt)
    InputEditText idcardEt;
    @BindView(R.id.phoneEt)
    InputEditText phoneEt;
    @BindView(R.id.contentEt)
    EditText contentEt;

    FeedbackPresenter presenter = new FeedbackPresenter(this);
    /**
     * Read from App.simpleStore under the key "user" when the fragment object is created. It may
     * be null, in which case nothing is prefilled.
     */
    User user = App.simpleStore().getObject(User.class, "user");
    /**
     * Null until findTypes reports success; onTypeClick treats null as the signal to request the
     * types again.
     */
    EnumFeedback feedbackTypes;
    /**
     * The chosen type pair. onSubmitClick checks only child for null, and both models are sent to
     * presenter.add.
     */
    EnumData.Model parent, child;

    OptionsPickerView pickerView, typeOpv;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_feedback, container, false);
        super.bindToolbarView(view, R.string.label_feedback);

        // Prefilling happens only for a user whose isLoggedIn returns true, and each prefilled
        // field also gets setListenerKey(false).
        if (user != null && user.isLoggedIn()) {
            nameEt.setText(user.getRealName());
            nameEt.setListenerKey(false);
            idcardEt.setText(user.idCard);
            idcardEt.setListenerKey(false);
            phoneEt.setText(user.getInfo().sjhm);
            phoneEt.setListenerKey(false);
        }

        // Types are requested here. Until onTypeResult stores them, taps on typeEt only request
        // them again.
        presenter.findTypes(this);
        return view;
    }


    @OnClick(R.id.typeEt)
    void onTypeClick() {
        ClipboardUtils.hideKeyword(getActivity());
        // With no types loaded, the tap only re-requests them and opens nothing, so the user must
        // tap again after they arrive.
        if (feedbackTypes == null) {
            presenter.findTypes(this);
        } else {
            initPickerView(typeOpv, typeEt, feedbackTypes, models -> {
                this.parent = models[0];
                this.child = models[1];
                // Shows both levels joined by a space, replacing the single name initPickerView
                // has just set. For example, a parent named "A" and a child named "B" give "A B".
                this.typeEt.setText(this.parent.name + " " + this.child.name);
            });
        }
    }

    /**
     * 提交
     */
    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        String name = nameEt.getText().toString();
        String idcard = idcardEt.getText().toString();
        String phone = phoneEt.getText().toString();
        String content = contentEt.getText().toString();

        // Checks run in the order name, id card, phone, type, content, and only the first failure
        // is toasted.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入留言人");
        } else if (TextUtils.isEmpty(idcard)) {
            ToastUtils.showLong("请输入身份证");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号码");
        } else if (child == null) {
            ToastUtils.showLong("请选择类型");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.showLong("请输入留言内容");
        } else {
            presenter.add(name, idcard, phone, parent, child, content, this);
        }
    }


    /**
     * 初始化PickerView
     *
     * @param pickerView 存储对象
     * @param tv         TextView对象
     * @param data       PickerView数据
     * @param back       选择回调
     */
    private void initPickerView(OptionsPickerView pickerView, TextView tv, EnumData data, EnumData.CallBack back) {
        // A picker is built only when the one passed in is null. The new picker is stored in
        // this.pickerView, which the confirm and cancel buttons reference.
        if (pickerView == null) {
            this.pickerView = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {
                // When data has a non-empty child list, back receives the parent at options1 and
                // the selected model. Otherwise back receives only the model. In both cases tv
                // shows the model's name before back runs.
                final List<List<EnumData.Model>> options = data.getChildList();
                EnumData.Model model = data.get(options1, option2);
                tv.setText(model.name);
                if (back != null) {
                    if (options != null && !options.isEmpty()) {
                        back.onResult(data.getList().get(options1), model);
                    } else {
                        back.onResult(model);
                    }
                }
            }).setLayoutRes(R.layout.wheel_single_data, view1 -> {
                final TextView cancelTv = view1.findViewById(R.id.cancelTv);
                final TextView sureTv = view1.findViewById(R.id.sureTv);
                // Confirm must call returnData so the selection listener fires. Cancel only
                // dismisses and keeps the earlier choice.
                sureTv.setOnClickListener(view12 -> {
                    this.pickerView.returnData();
                    this.pickerView.dismiss();
                });
                cancelTv.setOnClickListener(view13 -> this.pickerView.dismiss());
            }).setLineSpacingMultiplier(1.4f)
                    .build();
            // data.getList() fills the first wheel and getChildList() fills the second.
            this.pickerView.setPicker(data.getList(), data.getChildList());
            pickerView = this.pickerView;
        }
        ClipboardUtils.hideKeyword(getActivity());
        pickerView.show();
    }


    @Override
    public void onAddResult(boolean success, String number) {
        // On failure the number parameter carries the error text, which is toasted instead.
        if (success) {
            new MaterialDialog.Builder(getActivity())
                    .title("提交成功")
                    .content("您的受理号为" + number + "，可用于查询留言详情")
                    .positiveText("复制受理号")
                    .negativeText("知道了")
                    .onPositive((dialog, which) -> {
                        // Copies the number first, then leaves the screen and confirms with a
                        // toast. The negative button just leaves.
                        ClipboardUtils.copyText(number);
                        onBackPressed();
                        ToastUtils.showLong("受理号已复制到剪切板");
                    })
                    .onNegative((dialog, which) -> onBackPressed())
                    .show();
        } else {
            ToastUtils.showLong(number);
        }
    }

    @Override
    public void onTypeResult(boolean success, String message, EnumFeedback types) {
        if (success) {
            // On failure feedbackTypes stays null, so the next tap on typeEt requests the types
            // again.
            feedbackTypes = types;
        } else {
            ToastUtils.showLong(message);
        }
    }


}
