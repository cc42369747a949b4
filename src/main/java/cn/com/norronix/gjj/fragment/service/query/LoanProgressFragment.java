/*
 * Shows the detail of one loan application: header rows filled from a LoanInfoNew passed in the
 * arguments under "data", and below them a list of progress steps loaded by LoanProgressPresenter.
 * onCreateView registers the binders, configures the list, reads the argument and starts the
 * detail request with onLoadResult as its callback. The header rows are filled only when that
 * callback brings a non-empty step list, so they stay as laid out on failure or on empty results.
 * The logged-in user is read from App's simple store under "user" once, when the fragment object
 * is created.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.LoanInfoNew;
import cn.com.norronix.gjj.model.OrderProgress;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.gjj.multitype.view.BottomExplainViewBinder;
import cn.com.norronix.gjj.multitype.view.service.OrderProgressViewBinder;
import cn.com.norronix.gjj.presenter.service.query.LoanProgressPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.StringUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 办理进度详情
 */
@Route(path = "/service/query/loanProgressDetail")
public class LoanProgressFragment extends ToolbarFragment{
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.nameCtv)
    PureRowTextView nameCtv;
    @BindView(R.id.dkhtCtv)
    PureRowTextView dkhtCtv;
    @BindView(R.id.dklxCtv)
    PureRowTextView dklxCtv;
    @BindView(R.id.sqrqCtv)
    PureRowTextView sqrqCtv;
    @BindView(R.id.swtyhCtv)
    PureRowTextView swtyhCtv;
    @BindView(R.id.dkjeCtv)
    PureRowTextView dkjeCtv;
    @BindView(R.id.dkqxCtv)
    PureRowTextView dkqxCtv;
    @BindView(R.id.hkfsCtv)
    PureRowTextView hkfsCtv;
    @BindView(R.id.bljdCtv)
    PureRowTextView bljdCtv;
    @BindView(R.id.jdRv)
    RecyclerView jdRv;

    /**
     * Set from the arguments in onCreateView and read again in onLoadResult, so it has to be
     * assigned before the request starts.
     */
    LoanInfoNew value;
    LoanProgressPresenter presenter=new LoanProgressPresenter(this);
    MultiTypeAdapter adapter=new MultiTypeAdapter();

    /**
     * Read at construction, so later changes in the store are not seen by this fragment.
     */
    User user=App.simpleStore().getObject(User.class,"user");
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_loan_approval, container, false);
        super.bindToolbarView(view,R.string.label_loan_approval);
        // Two item types: an OrderProgress row for each step and one Category row that holds the
        // closing explanation text.
        adapter.register(Category.class,new BottomExplainViewBinder());
        adapter.register(OrderProgress.class,new OrderProgressViewBinder());
        
        jdRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps two off-screen item views cached instead of rebinding them.
        jdRv.setItemViewCacheSize(2);
        jdRv.setAdapter(adapter);
        // With nested scrolling off, the list does not join a scrolling parent's nested-scroll
        // handling.
        jdRv.setNestedScrollingEnabled(false);
        // The key and type match what LoanProgressListFragment puts in when it opens this route.
        value= getArguments().getParcelable("data");
        presenter.loadDetail(value.stateid, this::onLoadResult);
        return view;
    }

    /**
     * On success with steps, fills the header from value and user and lists the steps. Null or
     * empty steps show the empty state, and failure shows msg as an error.
     */
    public void onLoadResult(boolean b, String msg, List<OrderProgress> progress) {
        if (b){
            if (progress==null ||progress.isEmpty()){
                multipleStatusView.showEmpty();
            }else {
                nameCtv.setPureText(user.getRealName());
                nameCtv.setText(StringUtils.getEncryptStr(value.zjhm, 4, 14));
                dkhtCtv.setText(value.sqbh);
                dklxCtv.setText("公积金贷款");
                sqrqCtv.setText(value.sqrq);
                swtyhCtv.setText(value.swtyhmc);
                // Amount and term get a unit suffix appended; a dkqx of 12 shows as 12期.
                dkjeCtv.setText(value.dkje+"元");
                dkqxCtv.setText(value.dkqx+"期");
                hkfsCtv.setText(value.getDkhkfsCn());
                // The progress row is hidden here because the steps are listed in jdRv below.
                bljdCtv.setVisibility(View.GONE);
                // Steps come first and one explanation row comes last; for 3 steps the adapter
                // holds 4 items.
                Items items=new Items();
                items.addAll(progress);
                items.add(new Category(getString(R.string.txt_explain_loan_approval_info)));
                adapter.setItems(items);
                adapter.notifyDataSetChanged();

            }
        }else {
            multipleStatusView.showError(msg);
        }
    }

}
