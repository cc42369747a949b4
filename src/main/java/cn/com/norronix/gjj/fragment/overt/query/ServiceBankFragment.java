/*
 * Shows a list of service-bank entries loaded by ServiceBankPresenter, each a BuildingModule drawn
 * by BuildingViewBinder. onCreateView inflates the layout, sets the toolbar title, registers the
 * binder, sets up the RecyclerView and starts the load. The presenter answers through
 * onLoadResult, which either fills the shared adapter or shows a toast. Row taps come back from
 * the binder through onItemClick, which either dials or opens the row's value as a URI.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.norronix.gjj.multitype.model.BuildingModule;
import cn.com.norronix.gjj.multitype.model.BuildingRow;
import cn.com.norronix.gjj.multitype.view.overt.BuildingViewBinder;
import cn.com.norronix.gjj.presenter.overt.query.ServiceBankPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.IntentUtils;
import cn.dalnedex.android.library.tool.LogUtils;
import cn.dalnedex.android.library.tool.ScreenInfo;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * ARouter registers this fragment under this path so it can be opened by path.
 */
@Route(path = "/public/service/bank")
public class ServiceBankFragment extends ToolbarFragment implements ServiceBankPresenter.View, BuildingViewBinder.OnBuildingViewClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The presenter gets this fragment as its View, so load results come back to onLoadResult.
     */
    ServiceBankPresenter presenter = new ServiceBankPresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_query_service_bank, container, false);
        super.bindToolbarView(view, R.string.label_service_bank);
        // Each BuildingModule is drawn by BuildingViewBinder, which passes row taps back to
        // onItemClick here.
        adapter.register(BuildingModule.class, new BuildingViewBinder(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets a bottom gap of 20 units, scaled to the screen height by
                // ScreenInfo; the super call leaves the other offsets at their defaults.
                outRect.bottom = ScreenInfo.getPercentHeightSize(20);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The load starts only after the adapter is attached, so a result can be applied to it at
        // once.
        presenter.load();
        return view;
    }

    @Override
    public void onLoadResult(boolean result, String message, List<BuildingModule> data) {
        // On failure the adapter is left alone, so any earlier list stays on screen.
        if (result) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showLong(message);
        }
    }

    @Override
    public void onItemClick(BuildingRow row, BuildingModule parent) {
        // Only phone and location rows react; rows of any other type do nothing.
        if (row.type == BuildingRow.TYPE_TELPHONE) {
            startActivity(IntentUtils.getDialIntent(row.value));
        } else if (row.type == BuildingRow.TYPE_LOCATION) {
            // ACTION_VIEW throws if no installed app handles the URI; the catch logs the error and
            // shows a toast instead of crashing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.value)));
            } catch (ActivityNotFoundException e) {
                LogUtils.e(e.getMessage(), e);
                ToastUtils.showLong(R.string.prompt_fail_activity_not_found_map);
            }
        }
    }
}
