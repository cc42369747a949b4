/*
 * Calculates repayment plans. Four inputs and a picker for hkfs collect the parameters.
 * onSubmitClick checks them and passes them to LoanCalculatedPresenter.repayForm, and the returned
 * Category and RepayForms.RepayForm items fill the RecyclerView. The picker, the chosen hkfs model
 * and the adapter are fragment state shared by the click handlers. onAgainClick clears the inputs
 * and hkfs but leaves the last result list on screen.
 */
package cn.com.norronix.gjj.fragment.overt.calculate;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.gjj.api.type.RepayForms;
import cn.com.norronix.gjj.data.EnumData;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.gjj.multitype.view.overt.RepayFormViewBinder;
import cn.com.norronix.gjj.multitype.view.overt.SearchTitleViewBinder;
import cn.com.norronix.gjj.presenter.overt.LoanCalculatedPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseFragment;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.ScreenInfo;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Description：还贷方案列表Fragment
 */
public class RepayFormFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.dkjeEt)
    InputEditText dkjeEt;
    @BindView(R.id.fwtsEt)
    InputEditText fwtsEt;
    @BindView(R.id.dkqxEt)
    InputEditText dkqxEt;
    @BindView(R.id.hkfsEt)
    InputEditText hkfsEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    /**
     * One adapter is kept for the fragment's lifetime, and each successful submission replaces its
     * whole item list.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    LoanCalculatedPresenter presenter = new LoanCalculatedPresenter(this);

    /**
     * Selected repayment method. It is null until the picker returns a choice and again after
     * onAgainClick, and onSubmitClick refuses to submit while it is null.
     */
    EnumData.Model hkfs;
    /**
     * Picker entries in wheel order. The picker's first index maps straight into this list, so
     * position 1 yields the model with code "02".
     */
    final List<EnumData.Model> data = Arrays.asList(
            new EnumData.Model("01", "等额本息"),
            new EnumData.Model("02", "等额本金"),
            new EnumData.Model("03", "一次还本付息")
    );
    /**
     * Built on the first tap of hkfsEt and then kept, so later taps only show the existing picker.
     */
    OptionsPickerView pickerView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_repay_form, container, false);
        bindView(view);
        // Each item class the list can hold needs a binder registered before setItems is called.
        adapter.register(Category.class, new SearchTitleViewBinder());
        adapter.register(RepayForms.RepayForm.class, new RepayFormViewBinder());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Looks up the item at the child's adapter position so only RepayForm rows get a
                // gap below them. For example, a header followed by two forms gives bottom offsets
                // of 0, 16dp and 16dp, converted to pixels.
                int pos = parent.getChildLayoutPosition(view);
                Object object = adapter.getItems().get(pos);
                outRect.bottom = 0;
                if (object instanceof RepayForms.RepayForm) {
                    outRect.bottom = ScreenInfo.dip2px(16f);
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        return view;
    }


    @OnClick(R.id.hkfsEt)
    public void onHkfsClick() {
        // hideKeyword runs on every tap, before the picker is shown.
        ClipboardUtils.hideKeyword(getActivity());
        if (pickerView == null) {
            // options1 is the wheel index into data. The listener records that model and shows its
            // name, and the other indices are ignored because only one list is set.
            pickerView = new OptionsPickerView.Builder(getContext(), (options1, option2, options3, v) -> {
                hkfs = data.get(options1);
                hkfsEt.setText(hkfs.name);
            }).setLayoutRes(R.layout.wheel_single_date, view1 -> {
                final TextView cancelTv = view1.findViewById(R.id.cancelTv);
                final TextView sureTv = view1.findViewById(R.id.sureTv);
                // The confirm button must call returnData to fire the selection listener above.
                // Cancel only dismisses, which leaves hkfs unchanged.
                sureTv.setOnClickListener(view12 -> {
                    pickerView.returnData();
                    pickerView.dismiss();
                });
                cancelTv.setOnClickListener(view13 -> pickerView.dismiss());
            }).setLineSpacingMultiplier(1.4f)
                    .build();
            // setPicker runs only once, when the picker is first built.
            pickerView.setPicker(data);
        }
        pickerView.show();
    }

    /**
     * 提交
     */
    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        String dkje = dkjeEt.getText().toString();
        String dkqx = dkqxEt.getText().toString();
        String fwts = fwtsEt.getText().toString();

        // Checks run in this order and only the first failure is toasted. For example, if dkje and
        // fwts are both empty, only the dkje message appears.
        if (TextUtils.isEmpty(dkje)) {
            ToastUtils.showLong("请输入贷款金额");
        } else if (TextUtils.isEmpty(fwts)) {
            ToastUtils.showLong("请输入房屋套数");
        } else if (TextUtils.isEmpty(dkqx)) {
            ToastUtils.showLong("请输入贷款期限");
        } else if (hkfs == null) {
            ToastUtils.showLong("请选择还款方式");
        } else {
            // The code of hkfs, not its display name, is what gets sent.
            presenter.repayForm(dkje, fwts, dkqx, hkfs.code, (success, message, forms) -> {
                if (success) {
                    // On success the whole list is replaced and redrawn. On failure the previous
                    // results stay and message is toasted.
                    adapter.setItems(forms);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showLong(message);
                }
            });
        }
    }


    /**
     * 重新计算
     */
    @OnClick(R.id.againBtn)
    public void onAgainClick() {
        dkjeEt.setText("");
        dkqxEt.setText("");
        fwtsEt.setText("");
        // hkfsEt returns to the placeholder string and hkfs is cleared, so a method must be picked
        // again before the next submit.
        hkfsEt.setText(R.string.please_select);
        hkfs = null;
    }

}
