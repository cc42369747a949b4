/*
 * Lists the user's loan applications and opens the progress detail for a tapped one. onCreateView
 * registers LoanInfoNewViewBinder with onItemClick as its click handler, sets up the list and asks
 * LoanProgressPresenter to load, with results coming back to onLoadResult. onItemClick passes the
 * tapped LoanInfoNew under "data" to the detail route that LoanProgressFragment is registered for.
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

import cn.com.norronix.gjj.model.LoanInfoNew;
import cn.com.norronix.gjj.multitype.view.service.LoanInfoNewViewBinder;
import cn.com.norronix.gjj.presenter.service.query.LoanProgressPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 申请办理进度
 */
@Route(path = "/service/query/loanProgress")
public class LoanProgressListFragment extends ToolbarFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MultiTypeAdapter adapter=new MultiTypeAdapter();
    LoanProgressPresenter presenter=new LoanProgressPresenter(this);
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_query_load_progress, container, false);
        super.bindToolbarView(view,R.string.label_loan_approval);
        adapter.register(LoanInfoNew.class,new LoanInfoNewViewBinder(this::onItemClick));
        // Adds a 1-pixel gap under every row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom=1;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter.load(this::onLoadResult);
        return view;
    }

    /**
     * On success the adapter's items are replaced with data as given. On failure the list is left
     * as it was and msg is shown in a long toast. No loading or empty state is shown on this
     * screen.
     */
    public void onLoadResult(boolean b, String msg, List<LoanInfoNew> data) {
        if (b){
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }else {
            ToastUtils.showLong(msg);
        }
    }

    public void onItemClick(LoanInfoNew info) {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/service/query/loanProgressDetail"))
                .withParcelable("data", info)
                .navigation(getContext());
    }
}
