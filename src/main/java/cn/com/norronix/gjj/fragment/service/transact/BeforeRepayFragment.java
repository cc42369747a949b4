/*
 * Screen for early repayment of a loan. On creation it starts loading the loan, then chains a
 * query for any existing application (onLoadResult, then onScheduleResult), and fills the
 * read-only rows from both results. The user picks a repayment type from a wheel picker. Each type
 * shows a cached child AbstarctParamFragment, which calls back through OnBeforeRepayListener to
 * get a settle, reduce or curtail calculation. Submission needs three things: onVerify must pass,
 * then VerifyCodeLayout must verify by SMS or face, and then BeforeRepayPresenter.submit sends the
 * state id, the type code kept in tqhkRtv's tag, the child's params and any upload files.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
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

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.data.EnumBeforeRepay;
import cn.com.norronix.gjj.data.EnumData;
import cn.com.norronix.gjj.fragment.extract.AbstarctParamFragment;
import cn.com.norronix.gjj.fragment.service.repay.CurtailFragment;
import cn.com.norronix.gjj.fragment.service.repay.ReduceFragment;
import cn.com.norronix.gjj.fragment.service.repay.SettleFragment;
import cn.com.norronix.gjj.interf.OnBeforeRepayListener;
import cn.com.norronix.gjj.model.BeforeRepay;
import cn.com.norronix.gjj.model.BeforeRepaySchedule;
import cn.com.norronix.gjj.model.FileResult;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.gjj.multitype.model.ExtractFileDesc;
import cn.com.norronix.gjj.multitype.model.FormItem;
import cn.com.norronix.gjj.multitype.view.overt.FormItemViewBinder;
import cn.com.norronix.gjj.multitype.view.overt.SearchTitleViewBinder;
import cn.com.norronix.gjj.multitype.view.service.ExtractFileDescViewBinder;
import cn.com.norronix.gjj.presenter.overt.FaceValidPresenter;
import cn.com.norronix.gjj.presenter.overt.FilePresenter;
import cn.com.norronix.gjj.presenter.overt.VerifyCodeNewPresenter;
import cn.com.norronix.gjj.presenter.service.transact.BeforeRepayPresenter;
import cn.com.norronix.gjj.presenter.service.transact.LoanSelectPresenter;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.gjj.widget.VerifyCodeLayout;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.TimeUtils;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/service/transact/beforeRepay")
public class BeforeRepayFragment extends ToolbarFragment
        implements LoanSelectPresenter.View, OnBeforeRepayListener,
        BeforeRepayPresenter.SubmitCallBack, BeforeRepayPresenter.ScheduleCallBack, VerifyCodeLayout.VerifyParamsListener {
    @BindView(R.id.grzhRtv)
    PureRowTextView grzhRtv;
    @BindView(R.id.zjhmRtv)
    PureRowTextView zjhmRtv;
    @BindView(R.id.jkjeRtv)
    PureRowTextView jkjeRtv;
    @BindView(R.id.jkqsRtv)
    PureRowTextView jkqsRtv;
    @BindView(R.id.yhqsRtv)
    PureRowTextView yhqsRtv;
    @BindView(R.id.yhbjRtv)
    PureRowTextView yhbjRtv;
    @BindView(R.id.whbjRtv)
    PureRowTextView whbjRtv;
    @BindView(R.id.tqhkRtv)
    PureRowTextView tqhkRtv;
    @BindView(R.id.shztRtv)
    PureRowTextView shztRtv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fkhmRtv)
    PureRowTextView fkhmRtv;
    @BindView(R.id.hthRtv)
    PureRowTextView hthRtv;
    @BindView(R.id.fkyhRtv)
    PureRowTextView fkyhRtv;
    @BindView(R.id.fkzhRtv)
    PureRowTextView fkzhRtv;
    @BindView(R.id.skyhRtv)
    PureRowTextView skyhRtv;
    @BindView(R.id.skzhRtv)
    PureRowTextView skzhRtv;
    @BindView(R.id.shsmRtv)
    PureRowTextView shsmRtv;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.materialRv)
    RecyclerView materialRv;
    @BindView(R.id.verifyCodeLayout)
    VerifyCodeLayout verifyCodeLayout;

    /**
     * adapter shows the existing application's FormItem rows; materialApt shows a category header
     * followed by the loan's upload file descriptions.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    MultiTypeAdapter materialApt = new MultiTypeAdapter();

    LoanSelectPresenter loadPresenter = new LoanSelectPresenter(this);
    BeforeRepayPresenter presenter = new BeforeRepayPresenter(this);
    FilePresenter filePresenter = new FilePresenter(this);
    /**
     * Built on the first picker request and reused after that; see initPickerView.
     */
    OptionsPickerView pickerView;

    EnumBeforeRepay beforeRepayTypes = new EnumBeforeRepay();
    /**
     * The child fragment currently shown in contentLayout. Its getParams supplies the
     * type-specific part of the submit request.
     */
    AbstarctParamFragment currentFrag;
    /**
     * Cache indexed by picker position plus one; newInstance fills slots 1 to 3 and yields null
     * for any other position.
     */
    AbstarctParamFragment[] fragmentes = new AbstarctParamFragment[4];
    /**
     * Set only in onLoadResult once the repayment-day check passes. getIndex, the
     * OnBeforeRepayListener methods and submit all dereference it.
     */
    BeforeRepay mBeforeRepay;
    /**
     * Assigned on every successful schedule query, even when the result is null. Non-null together
     * with a visible shztRtv means an existing application is on screen.
     */
    BeforeRepaySchedule mSchedule;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_before_repay, container, false);
        super.bindToolbarView(view, "提前还款");
        adapter.register(FormItem.class, new FormItemViewBinder());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);

        materialApt.register(Category.class, new SearchTitleViewBinder());
        materialApt.register(ExtractFileDesc.class, new ExtractFileDescViewBinder(filePresenter));
        materialRv.setAdapter(materialApt);
        materialRv.setLayoutManager(new LinearLayoutManager(getContext()));
        materialRv.setNestedScrollingEnabled(false);

        // The status view stays in loading until onLoadResult or onScheduleResult replaces it with
        // content or an error.
        loadPresenter.load("318");
        multipleStatusView.showLoading();

        // This callback builds the same ywlx and upload-file payload as onSubmitClick, then
        // submits it. Unlike onSubmitClick it does not check response.isSuccess() itself.
        verifyCodeLayout.set(new VerifyCodeNewPresenter(this), new FaceValidPresenter(this), bindUntilEvent(FragmentEvent.DESTROY), response -> {
            String ywlx = (String) tqhkRtv.getTag();
            FileResult fileResult = null;
            // Materials are read only when the list is visible and holds items; otherwise null is
            // passed as the file list.
            if (materialRv.getVisibility() == View.VISIBLE) {
                if (materialApt.getItemCount() > 0) {
                    fileResult = ExtractFileDesc.getResult((Items) materialApt.getItems());
                }
            }
            presenter.submit(mBeforeRepay.stateid, ywlx, currentFrag.getParams(), fileResult != null ? (List) fileResult.e : null, BeforeRepayFragment.this);
        }, this);
        return view;
    }

    @OnClick(R.id.tqhkRtv)
    void onTqhkClick() {
        // While an existing application is displayed, the type row is locked. onSubmitClick hides
        // shztRtv to unlock it.
        if (mSchedule != null && shztRtv.getVisibility() == View.VISIBLE) {
            return;
        }
        ClipboardUtils.hideKeyword(getActivity());
        initPickerView(pickerView, beforeRepayTypes.getList(), (options1, option2, options3, v) -> {
            EnumData.Model info = beforeRepayTypes.getList().get(options1);
            tqhkRtv.setText(info.name);
            tqhkRtv.setTag(info.code);
            // Picker indices are zero-based, but newInstance starts at 1. For example, picking
            // index 0 shows position 1, the SettleFragment.
            showFragment(options1 + 1, null);
            verifyCodeLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
            materialRv.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void useSms(boolean flag) {
        submitBtn.setText(flag ? "提交" : "人脸识别并提交");
    }

    @Override
    public boolean onVerify() {
        String ywlx = (String) tqhkRtv.getTag();
        FileResult fileResult = null;
        if (materialRv.getVisibility() == View.VISIBLE) {
            if (materialApt.getItemCount() > 0) {
                fileResult = ExtractFileDesc.getResult((Items) materialApt.getItems());
            }
        }
        // Checks run in order and stop at the first failure with a toast: a type must be chosen,
        // the child's pass() must hold, and the file result must pass. A null currentFrag or a
        // null file result counts as passing.
        if (TextUtils.isEmpty(ywlx)) {
            ToastUtils.showLong("请选择提前还款方式");
        } else if (currentFrag == null || currentFrag.pass()) {
            if (fileResult == null || fileResult.pass) {
                return true;
            }
            ToastUtils.showLong(fileResult.message);
        }
        return false;
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        // When an existing application is shown, the button acts as a reset to start a new
        // request. It clears the type text, restores the arrow, and hides the status, remark,
        // schedule list, verification and button. Hiding shztRtv lets onTqhkClick open the picker
        // again.
        if (mSchedule != null && shztRtv.getVisibility() == View.VISIBLE) {
            tqhkRtv.setText("");
            tqhkRtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_right, 0);
            shztRtv.setVisibility(View.GONE);
            shsmRtv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            verifyCodeLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            submitBtn.setText(R.string.submit);
            return;
        }

        if (onVerify()) {
            String ywlx = (String) tqhkRtv.getTag();
            FileResult fileResult = null;
            if (materialRv.getVisibility() == View.VISIBLE) {
                if (materialApt.getItemCount() > 0) {
                    fileResult = ExtractFileDesc.getResult((Items) materialApt.getItems());
                }
            }
            // The lambda needs an effectively final copy, because fileResult is reassigned above.
            FileResult finalFileResult = fileResult;
            verifyCodeLayout.verify(response -> {
                if (response.isSuccess()) {
                    presenter.submit(mBeforeRepay.stateid, ywlx, currentFrag.getParams(), finalFileResult != null ? (List) finalFileResult.e : null, BeforeRepayFragment.this);
                }
            });
        }
    }

    /**
     * The parameter shadows the field, so only the field decides whether a picker already exists.
     * setPicker runs only when the picker is first built, so later calls show the list and
     * listener passed the first time.
     */
    public void initPickerView(OptionsPickerView pickerView, List<EnumData.Model> list, OptionsPickerView.OnOptionsSelectListener listener) {
        if (pickerView == null) {
            pickerView = new OptionsPickerView.Builder(getContext(), listener)
                    .setLayoutRes(R.layout.wheel_single_data, contentView -> {
                        final TextView cancelTv = contentView.findViewById(R.id.cancelTv);
                        TextView sureTv = contentView.findViewById(R.id.sureTv);
                        sureTv.setOnClickListener(v -> {
                            // The confirm button uses the field rather than the local, because
                            // this layout callback runs after the field is assigned below.
                            // returnData delivers the selected index to the listener.
                            BeforeRepayFragment.this.pickerView.returnData();
                            BeforeRepayFragment.this.pickerView.dismiss();
                        });
                        cancelTv.setOnClickListener(v -> BeforeRepayFragment.this.pickerView.dismiss());
                    })
                    .setLineSpacingMultiplier(1.4f)
                    .build();
            pickerView.setPicker(list);
            this.pickerView = pickerView;
        }
        ClipboardUtils.hideKeyword(getActivity());
        pickerView.show();
    }


    /**
     * Hides every cached child, then shows the one for the position. A child is added to
     * contentLayout only when getIndex has just created it (isInit true), so a reused child is
     * shown but never added twice. The arguments parameter only replaces a new child's arguments.
     */
    public void showFragment(int position, Bundle arguments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        currentFrag = getIndex(position);
        if (currentFrag != null) {
            if (currentFrag.isInit) {
                if (arguments != null)
                    currentFrag.setArguments(arguments);
                transaction.add(R.id.contentLayout, currentFrag);
            }
            transaction.show(currentFrag);
        }
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // switch can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Lazily creates and caches the child for a position. Every new child gets the loan's ydhkr in
     * its arguments and isInit set to true; returning a cached child resets isInit to false.
     */
    public AbstarctParamFragment getIndex(int position) {
        if (position < 0 || position > fragmentes.length)
            return null;
        AbstarctParamFragment fragment = fragmentes[position];
        if (fragment == null) {
            fragment = newInstance(position);
            fragmentes[position] = fragment;
            Bundle bundle = new Bundle();
            bundle.putString("ydhkr", mBeforeRepay.ydhkr);
            fragment.setArguments(bundle);

            if (fragment == null) return null;
            fragment.isInit = true;
        } else {
            fragment.isInit = false;
        }
        return fragment;
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        for (AbstarctParamFragment fragment : fragmentes) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    private AbstarctParamFragment newInstance(int position) {
        switch (position) {
            case 1:
                return new SettleFragment();
            case 2:
                return new ReduceFragment();
            case 3:
                return new CurtailFragment();
            default:
                return null;
        }
    }

    @Override
    public void getSettleResult(Date date, OnFormItemCallBack callback) {
        // The chosen date is sent as yyyy-MM-dd together with the full unpaid principal; the
        // result comes back through callback.
        presenter.getSettleBeforeRepay(
                mBeforeRepay.stateid,
                TimeUtils.date2String(date, "yyyy-MM-dd"),
                mBeforeRepay.whbj,
                callback);
    }

    @Override
    public void getReduceResult(Date date, String str, OnFormItemCallBack callback) {

        // Both amounts fall back to 0 when they do not parse. For example, with whbj "5000" an
        // input of "6000" gives 6000 > 5000, so a toast appears and no request is sent.
        float whbj = ValidateUtils.getFloat(mBeforeRepay.whbj, 0f);
        float number = ValidateUtils.getFloat(str, 0f);
        if (number > whbj) {
            ToastUtils.showLong("部分还款金额不能超过未还本金金额(" + mBeforeRepay.whbj + "元)");
        } else {
            presenter.getReduceBeforeRepay(
                    mBeforeRepay.stateid,
                    TimeUtils.date2String(date, "yyyy-MM-dd"),
                    str, callback);
        }
    }

    @Override
    public void getCurtailResult(Date date, String str, OnFormItemCallBack callback) {

        float whbj = ValidateUtils.getFloat(mBeforeRepay.whbj, 0f);
        float number = ValidateUtils.getFloat(str, 0f);
        // The curtail amount must be no more than the unpaid principal and at least 10000. With
        // whbj "8000", no amount passes both checks. The request also carries the paid and total
        // period counts.
        if (number > whbj) {
            ToastUtils.showLong("部分还款金额不能超过未还本金金额(" + mBeforeRepay.whbj + "元)");
        } else if (number < 10000f) {
            ToastUtils.showLong("部分还款金额不能小于一万元");
        } else {
            presenter.getCurtailBeforeRepay(mBeforeRepay,
                    mBeforeRepay.stateid,
                    TimeUtils.date2String(date, "yyyy-MM-dd"),
                    str,
                    mBeforeRepay.getYhqs(),
                    mBeforeRepay.yjkqx,
                    callback);
        }
    }


    @Override
    public void onLoadResult(boolean success, String message, BeforeRepay beforeRepay) {
        if (success) {
            if (beforeRepay == null) {
                multipleStatusView.showError("暂无账户信息");
            } else {
                // The request is blocked when the agreed repayment day is today or tomorrow.
                // Example: with ydhkr "15", a request on the 14th is blocked (tomorrow is the
                // 15th), and one on the 16th is allowed. Calendar.add rolls over the month end, so
                // on the 31st tomorrow counts as 1. A fallback value of 0 never equals a day of
                // the month.
                Calendar calendar = Calendar.getInstance();
                int today = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int tomorrow = calendar.get(Calendar.DAY_OF_MONTH);
                int ydhkr = ValidateUtils.getNumber(beforeRepay.ydhkr, 0);
                if (today == ydhkr || tomorrow == ydhkr) {
                    multipleStatusView.showError("当前时间不适合做提前还款，请在" + ydhkr + "号之后操作");
                } else {
                    this.mBeforeRepay = beforeRepay;
                    // The upload list is filled only when the loan lists files, with a category
                    // header placed in front of them; otherwise materialApt stays empty.
                    if (this.mBeforeRepay.uploadFiles != null && !this.mBeforeRepay.uploadFiles.isEmpty()) {
                        Items items = new Items();
                        items.add(new Category("上传材料"));
                        items.addAll(this.mBeforeRepay.uploadFiles);
                        materialApt.setItems(items);
                        materialApt.notifyDataSetChanged();
                    }
                    // The schedule query runs only after mBeforeRepay is set, so onScheduleResult
                    // can read it without a null check.
                    presenter.queryBeforeRepaySchedule(mBeforeRepay.stateid, this);
                }
            }
        } else {
            multipleStatusView.showError(message);
        }
    }

    @Override
    public void onScheduleResult(boolean success, String message, BeforeRepaySchedule beforeRepaySchedule) {
        if (success) {
            multipleStatusView.showContent();
            mSchedule = beforeRepaySchedule;

            grzhRtv.setText(mBeforeRepay.getGrzh());
            zjhmRtv.setText(mBeforeRepay.getZjhm());
            hthRtv.setText(mBeforeRepay.hth);
            skyhRtv.setText(mBeforeRepay.swtyhmc);
            skzhRtv.setText(mBeforeRepay.skzh);
            fkhmRtv.setText(mBeforeRepay.fkhm);
            fkyhRtv.setText(mBeforeRepay.swtyhmc);
            fkzhRtv.setText(mBeforeRepay.fkzh);
            jkjeRtv.setText(mBeforeRepay.jkje + "元");
            jkqsRtv.setText(mBeforeRepay.yjkqx + "期");
            yhqsRtv.setText(mBeforeRepay.getYhqs() + "期");
            yhbjRtv.setText(mBeforeRepay.yhbj + "元");
            whbjRtv.setText(mBeforeRepay.whbj + "元");

            // With an existing application, the type row shows its type without the arrow and
            // cannot be edited, and the schedule rows and status are shown. With none, the arrow
            // marks the row as selectable.
            boolean hasSchedule = (beforeRepaySchedule != null);

            if (hasSchedule) {

                tqhkRtv.setText(mSchedule.getYwlxCn());
                tqhkRtv.setCompoundDrawables(null, null, null, null);
                shztRtv.setVisibility(View.VISIBLE);
                shztRtv.setText(mSchedule.getShztCn());
                shsmRtv.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setItems(mSchedule.getItems());
                adapter.notifyDataSetChanged();

                // Only sqzt "02" and "03" show the remark and bring back the button, each with its
                // own label; for other states the button keeps its earlier visibility. The button
                // then goes through the reset branch of onSubmitClick.
                if ("02".equals(mSchedule.sqzt)) {
                    if (!TextUtils.isEmpty(mSchedule.remark)) {
                        shsmRtv.setVisibility(View.VISIBLE);
                        shsmRtv.setText(mSchedule.remark);
                    }
                    submitBtn.setVisibility(View.VISIBLE);
                    submitBtn.setText(R.string.txt_again_handle);
                } else if ("03".equals(mSchedule.sqzt)) {
                    if (!TextUtils.isEmpty(mSchedule.remark)) {
                        shsmRtv.setVisibility(View.VISIBLE);
                        shsmRtv.setText(mSchedule.remark);
                    }
                    submitBtn.setVisibility(View.VISIBLE);
                    submitBtn.setText(R.string.txt_again_apply);
                }
            } else {
                tqhkRtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_right, 0);
            }
        } else {
            multipleStatusView.showError(message);
        }
    }

    @Override
    public void onSubmitResult(boolean success, String message) {
        if (success) {
            // On success the screen closes; the server message is shown as a toast in both cases.
            onBackPressed();
        }
        ToastUtils.showLong(message);
    }
}
