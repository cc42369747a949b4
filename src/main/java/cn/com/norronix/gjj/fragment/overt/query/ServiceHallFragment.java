/*
 * Shows a list of service halls loaded by ServiceHallPresenter, each a BuildingModule drawn by
 * BuildingViewBinder. onCreateView sets the toolbar and list, then calls presenter.load(). The
 * presenter reports back through onLoadResult, which either fills the shared adapter or shows a
 * toast. Tapping a phone row dials its value, and tapping a location row opens its value as a URI
 * with ACTION_VIEW.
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
import cn.com.norronix.gjj.presenter.overt.query.ServiceHallPresenter;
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
 * ARouter registers this fragment under this path.
 */
@Route(path = "/public/service/hall")
public class ServiceHallFragment extends ToolbarFragment implements ServiceHallPresenter.View, BuildingViewBinder.OnBuildingViewClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The presenter gets this fragment as its View and calls onLoadResult when loading ends.
     */
    ServiceHallPresenter presenter = new ServiceHallPresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_query_service_hall, container, false);
        super.bindToolbarView(view, R.string.label_service_hall);
        // BuildingViewBinder gets this fragment as its listener, so row taps reach onItemClick.
        adapter.register(BuildingModule.class, new BuildingViewBinder(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets a 20-unit bottom gap, scaled to the screen height by ScreenInfo.
                outRect.bottom = ScreenInfo.getPercentHeightSize(20);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is set, so the result can be shown at once.
        presenter.load();
        return view;
    }

    @Override
    public void onLoadResult(boolean result, String message, List<BuildingModule> data) {
        // A failed load leaves the current items in place and only shows the message.
        if (result) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showLong(message);
        }
    }

    @Override
    public void onItemClick(BuildingRow row, BuildingModule parent) {
        // Only telephone and location rows react; other row types are ignored.
        if (row.type == BuildingRow.TYPE_TELPHONE) {
            startActivity(IntentUtils.getDialIntent(row.value));
        } else if (row.type == BuildingRow.TYPE_LOCATION) {
            // If no app can handle the URI, startActivity throws ActivityNotFoundException; the
            // catch logs it and shows a toast rather than crashing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.value)));
            } catch (ActivityNotFoundException e) {
                LogUtils.e(e.getMessage(), e);
                ToastUtils.showLong(R.string.prompt_fail_activity_not_found_map);
            }
        }
    }
}
