/*
 * Shows the loan details passed in the "beforeRepay" argument and lets the user pick a mode from a
 * single-column picker. The chosen mode decides which of the two account inputs are shown. Submit
 * then checks the visible inputs and any uploaded-material list, and passes the accounts to the
 * host activity's OnLoanEntrustListener. The "isChange" argument sets the button label and chooses
 * between entrust() and change(). onAttach must set the listener, and onCreateView must read the
 * arguments, before either click handler runs.
 */
package cn.com.norronix.gjj.fragment.service.entrust;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.data.EnumData;
import cn.com.norronix.gjj.data.EnumLoanEntrust;
import cn.com.norronix.gjj.interf.OnLoanEntrustListener;
import cn.com.norronix.gjj.model.BeforeRepay;
import cn.com.norronix.gjj.model.FileResult;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.gjj.multitype.model.ExtractFileDesc;
import cn.com.norronix.gjj.multitype.view.overt.SearchTitleViewBinder;
import cn.com.norronix.gjj.multitype.view.service.ExtractFileDescViewBinder;
import cn.com.norronix.gjj.presenter.overt.FilePresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseFragment;
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class EntrustOperatFragment extends BaseFragment {

    @BindView(R.id.dkzhRtv)
    PureRowTextView dkzhRtv;
    @BindView(R.id.dkyeRtv)
    PureRowTextView dkyeRtv;
    @BindView(R.id.syqsRtv)
    PureRowTextView syqsRtv;
    @BindView(R.id.dqrqRtv)
    PureRowTextView dqrqRtv;
    @BindView(R.id.qhkeRtv)
    PureRowTextView qhkeRtv;
    @BindView(R.id.sqrxmRtv)
    PureRowTextView sqrxmRtv;
    @BindView(R.id.sqrhmRtv)
    PureRowTextView sqrhmRtv;
    @BindView(R.id.hdfsRtv)
    PureRowTextView hdfsRtv;
    @BindView(R.id.zdzhEt)
    InputEditText zdzhEt;
    @BindView(R.id.cdzhEt)
    InputEditText cdzhEt;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.materialRv)
    RecyclerView materialRv;


    /**
     * Set only when the host activity implements OnLoanEntrustListener; otherwise it stays null,
     * and the submit path calls it without a check.
     */
    OnLoanEntrustListener listener;
    BeforeRepay mBeforeRepay;
    /**
     * May be null or empty, in which case the adapter is never given items and its item count
     * stays 0.
     */
    ArrayList<ExtractFileDesc> mUploadFiles;
    boolean isChange;
    /**
     * Item types are registered in onCreateView. getItemCount() is later used as the flag for
     * whether there is a material list to show or check.
     */
    MultiTypeAdapter materialApt = new MultiTypeAdapter();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnLoanEntrustListener) {
            listener = ((OnLoanEntrustListener) activity);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.frag_entrust_operat, container, false);
        super.bindView(layout);
        // getArguments() and the "beforeRepay" parcel must both be present, because the fields of
        // mBeforeRepay are read below without a null check.
        mBeforeRepay = getArguments().getParcelable("beforeRepay");
        mUploadFiles = getArguments().getParcelableArrayList("uploadFiles");
        isChange = getArguments().getBoolean("isChange", false);
        submitBtn.setText("进行人脸识别验证" + (isChange ? "变更" : "签约"));
        materialApt.register(Category.class, new SearchTitleViewBinder());
        // filePresenter is a field initialiser, so it already exists here even though it is
        // declared at the end of the class.
        materialApt.register(ExtractFileDesc.class, new ExtractFileDescViewBinder(filePresenter));
        materialRv.setAdapter(materialApt);
        materialRv.setLayoutManager(new LinearLayoutManager(getContext()));
        materialRv.setNestedScrollingEnabled(false);
        dkzhRtv.setText(mBeforeRepay.getGrzh());
        dkyeRtv.setText(mBeforeRepay.jkje + "元");
        syqsRtv.setText(mBeforeRepay.dksyqs + "期");
        dqrqRtv.setText(mBeforeRepay.yddqrq);
        qhkeRtv.setText(mBeforeRepay.yhke + "元");
        sqrxmRtv.setText(mBeforeRepay.fkhm);
        sqrhmRtv.setText(mBeforeRepay.getZjhm());
        // With two upload files the adapter holds three items: the header followed by both files.
        // With none, no items are set.
        if (mUploadFiles != null && !mUploadFiles.isEmpty()) {
            Items items = new Items();
            items.add(new Category("上传材料"));
            items.addAll(mUploadFiles);
            materialApt.setItems(items);
        }
        return layout;
    }

    @OnClick(R.id.hdfsRtv)
    void onTqhkClick() {
        ClipboardUtils.hideKeyword(getActivity());
        // The cached picker is passed in; on the first click it is null, so initPickerView builds
        // it with this lambda as its select listener.
        initPickerView(pickerView, types.getList(), (int options1, int options2, int options3, View v) -> {
            EnumData.Model model = types.getList().get(options1);
            hdfsRtv.setText(model.name);
            // The chosen code is stored as the view's tag, alongside the visible name.
            hdfsRtv.setTag(model.code);
            // Code "1" hides cdzhEt, code "2" hides zdzhEt, and any other code shows both. The
            // submit checks depend on this visibility.
            zdzhEt.setVisibility("2".equals(model.code) ? View.GONE : View.VISIBLE);
            cdzhEt.setVisibility("1".equals(model.code) ? View.GONE : View.VISIBLE);
            // The submit button and the material list only appear after a mode has been picked.
            submitBtn.setVisibility(View.VISIBLE);
            if (materialApt.getItemCount() > 0) materialRv.setVisibility(View.VISIBLE);
        });
    }


    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        // Both fields are read even when hidden, so text left in a hidden field still reaches the
        // listener.
        String zdrzh = zdzhEt.getText().toString();
        String cdrzh = cdzhEt.getText().toString();
        FileResult result = null;
        // File checking only happens when the list is both visible and non-empty; otherwise result
        // stays null and the checks below skip it.
        if (materialRv.getVisibility() == View.VISIBLE && materialApt.getItemCount() > 0) {
            result = ExtractFileDesc.getResult((Items) materialApt.getItems());
        }
        // Checks run in order: main account, then secondary account, then materials. Only the
        // first failure is shown, and nothing is submitted.
        if (zdzhEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(zdrzh)) {
            ToastUtils.showLong("主贷人账户不能为空");
        } else if (cdzhEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(cdrzh)) {
            ToastUtils.showLong("从贷人账户不能为空");
        } else if (result != null && !result.pass) {
            ToastUtils.showLong(result.message);
        } else if (!isChange) {
            listener.entrust(zdrzh, cdrzh);
        } else {
            // Without a checked file result, null is passed in place of the list.
            listener.change(zdrzh, cdrzh, result != null ? (List) result.e : null);
        }
    }

    /**
     * The picker rows and the index used in the select callback both come from this same list, so
     * options1 maps straight to a model.
     */
    EnumLoanEntrust types = new EnumLoanEntrust();
    OptionsPickerView pickerView;

    /**
     * The picker is built only when the passed instance is null. It is then cached in the field,
     * so the listener from later calls is ignored and the first one stays in effect.
     */
    public void initPickerView(OptionsPickerView pickerView, List<EnumData.Model> types, OptionsPickerView.OnOptionsSelectListener listener) {
        if (pickerView == null) {
            this.pickerView = new OptionsPickerView.Builder(getContext(), listener)
                    .setLayoutRes(R.layout.wheel_single_data, (View layoutView) -> {
                        final TextView cancelTv = layoutView.findViewById(R.id.cancelTv);
                        TextView sureTv = layoutView.findViewById(R.id.sureTv);
                        sureTv.setOnClickListener((View view) -> {
                            // returnData() is called before dismiss() so that the current wheel
                            // selection reaches the select listener.
                            this.pickerView.returnData();
                            this.pickerView.dismiss();
                        });
                        cancelTv.setOnClickListener((View view) -> {
                            this.pickerView.dismiss();
                        });
                    })
                    .setLineSpacingMultiplier(1.4F)
                    .build();
            this.pickerView.setPicker(types);
            // Reassigning the parameter makes the show() call below use the newly built picker.
            pickerView = this.pickerView;
        }
        ClipboardUtils.hideKeyword(getActivity());
        pickerView.show();
    }


    FilePresenter filePresenter = new FilePresenter(this);
}
