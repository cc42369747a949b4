/*
 * Shows one feedback record passed in the arguments under "feedBack" and lets the user rate the
 * reply. onCreateView fills the rows from the record and chooses between the rating controls and
 * the stored score text. onEvaluateClick sends the checked button's tag through
 * FeedbackPresenter.evaluate, and onEvaluateResult swaps the controls for the score on success.
 * Score labels come from feedback_fractionArray, looked up with a one-based value.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.model.FeedBack;
import cn.com.norronix.gjj.presenter.overt.FeedbackPresenter;
import cn.com.norronix.gjj.tool.GjjUtils;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.StringUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Description：留言详情
 */
@Route(path = "/public/query/feedbackDetail")
public class FeedbackDetailFragment extends ToolbarFragment implements FeedbackPresenter.EvaluateCallBack {
    @BindView(R.id.numberRtv)
    PureRowTextView numberRtv;
    @BindView(R.id.nameRtv)
    PureRowTextView nameRtv;
    @BindView(R.id.idcardRtv)
    PureRowTextView idcardRtv;
    @BindView(R.id.phoneRtv)
    PureRowTextView phoneRtv;
    @BindView(R.id.typeRtv)
    PureRowTextView typeRtv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.replyTv)
    TextView replyTv;
    @BindView(R.id.fractionTv)
    TextView fractionTv;
    @BindView(R.id.evaluateRg)
    RadioGroup evaluateRg;
    /**
     * Score labels indexed from zero, so a value n is shown as entry n - 1.
     */
    @BindArray(R.array.feedback_fractionArray)
    String[] fractionArray;
    /**
     * The rating prompt, choices and button, shown or hidden together.
     */
    @BindViews({R.id.evaluateTv, R.id.evaluateRg, R.id.evaluateBtn})
    View[] fractionViews;


    FeedbackPresenter presenter = new FeedbackPresenter(this);
    FeedBack feedBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_feedback_detail, container, false);
        super.bindToolbarView(view, R.string.label_feedback);
        // The arguments must hold a FeedBack under "feedBack", because every row below reads from
        // it.
        feedBack = getArguments().getParcelable("feedBack");

        numberRtv.setText(feedBack.messageNo);
        nameRtv.setText(feedBack.name);
        // Id card and phone are not shown as stored; they pass through getEncryptStr with 4 and
        // 14, and 1 and 8.
        idcardRtv.setText(StringUtils.getEncryptStr(feedBack.idCardNum, 4, 14));
        phoneRtv.setText(StringUtils.getEncryptStr(feedBack.mobilePhone, 1, 8));
        typeRtv.setText(feedBack.messageTypeSName);
        contentTv.setText(feedBack.messageContent);
        // With no reply, the text uses the red accent color and shows a waiting notice. Otherwise
        // the reply appears in the title color.
        replyTv.setTextColor(ContextCompat.getColor(getContext(), TextUtils.isEmpty(feedBack.replyContent) ? R.color.colorPrimary_aux_red : R.color.title));
        replyTv.setText(TextUtils.isEmpty(feedBack.replyContent) ? "您的留言还暂未回复，请稍后查询" : feedBack.replyContent);

        // The rating controls appear only when a reply exists and csrValue is empty, while
        // fractionTv appears only when csrValue is set. So at most one of the two is visible, and
        // neither is visible before a reply.
        GjjUtils.visibility(TextUtils.isEmpty(feedBack.csrValue) && !TextUtils.isEmpty(feedBack.replyContent) ? View.VISIBLE : View.GONE, fractionViews);
        fractionTv.setVisibility(!TextUtils.isEmpty(feedBack.csrValue) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(feedBack.csrValue)) {
            // csrValue is read through getNumber with 1 and shifted to a zero-based index, with 0
            // passed to getArrayIndex. For example, a value of 3 selects fractionArray[2].
            fractionTv.setText(StringUtils.getArrayIndex(fractionArray, ValidateUtils.getNumber(feedBack.csrValue, 1) - 1, 0));
        }
        return view;
    }

    @OnClick(R.id.evaluateBtn)
    void onEvaluateClick() {
        // The value sent is the tag string of the radio button currently checked in evaluateRg.
        RadioButton radioButton = evaluateRg.findViewById(evaluateRg.getCheckedRadioButtonId());
        presenter.evaluate(feedBack.messageNo, (String) radioButton.getTag(), this);
    }


    @Override
    public void onEvaluateResult(boolean success, String message, String fraction) {
        if (success) {
            // On success the controls are hidden and the returned fraction is shown the same way
            // as in onCreateView.
            GjjUtils.visibility(View.GONE, fractionViews);
            fractionTv.setVisibility(View.VISIBLE);
            fractionTv.setText(StringUtils.getArrayIndex(fractionArray, ValidateUtils.getNumber(fraction, 1) - 1, 0));
        }
        // message is toasted on both success and failure.
        ToastUtils.showLong(message);
    }
}
