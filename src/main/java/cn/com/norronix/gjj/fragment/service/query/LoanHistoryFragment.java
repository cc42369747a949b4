/*
 * Shows the user's loan history as a list, one row per entry, behind a status view that switches
 * between loading, empty, error, no-network and content states. onCreateView sets up the list and
 * adapter, shows the loading state and asks LoanHistoryPresenter to load. The presenter reports
 * back through the LoanHistoryPresenter.View callbacks onLoadResult and onErrorResult, which
 * choose the state to show. The adapter is created with the fragment and gets items only when a
 * non-empty result arrives.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.norronix.gjj.model.LoanInfo;
import cn.com.norronix.gjj.multitype.view.service.LoanInfoViewBinder;
import cn.com.norronix.gjj.presenter.service.query.LoanHistoryPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的贷款历史记录
 */
@Route(path = "/service/query/loanHistory")
public class LoanHistoryFragment extends ToolbarFragment implements LoanHistoryPresenter.View{
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.contentView)
    RecyclerView recyclerView;

    /**
     * Created together with the fragment, passing this as the view that receives onLoadResult and
     * onErrorResult.
     */
    LoanHistoryPresenter presenter=new LoanHistoryPresenter(this);
    MultiTypeAdapter adapter=new MultiTypeAdapter();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.frag_loan_history, container, false);
        // Runs before any bound field such as recyclerView is touched below.
        super.bindToolbarView(view,R.string.label_loan);
        adapter.register(LoanInfo.class,new LoanInfoViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 1-pixel gap under each row; the super call leaves the other offsets at zero.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom=1;
            }
        });
        recyclerView.setAdapter(adapter);
        // The loading state stays until one of the two callbacks picks another state.
        multipleStatusView.showLoading();
        presenter.load();
        return view;
    }


    @Override
    public void onLoadResult(boolean b, String msg, List<LoanInfo> info) {
        if (b){
            if ((info==null) ||(info.isEmpty())){
                multipleStatusView.showEmpty();
            }  else {
                multipleStatusView.showContent();
                adapter.setItems(info);
                adapter.notifyDataSetChanged();
            }
        }else {
            multipleStatusView.showError(msg);
        }

    }

    @Override
    public void onErrorResult(boolean b, String msg) {

        if (b){
            multipleStatusView.showNoNetwork();
        }else {
            multipleStatusView.showError(msg);
        }
    }
}
