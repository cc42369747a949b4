/*
 * Shows a list of ServiceGuide entries loaded by ServiceGuidePresenter. onCreateView binds the
 * views, sets up the adapter and divider, and starts the load. The presenter reports back through
 * onLoadResult, which either fills the list or shows the error message.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.gjj.multitype.model.ServiceGuide;
import cn.com.norronix.gjj.multitype.view.overt.ServiceGuideViewBinder;
import cn.com.norronix.gjj.presenter.overt.query.ServiceGuidePresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * ARouter registers this fragment under this path for navigation.
 */
@Route(path = "/public/service/guide")
public class ServiceGuideFragment extends ToolbarFragment implements ServiceGuidePresenter.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The presenter is built with this fragment as its View, so results arrive in onLoadResult.
     */
    ServiceGuidePresenter presenter = new ServiceGuidePresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_query_service_guide, container, false);
        super.bindToolbarView(view, R.string.label_service_guide);
        // ButterKnife fills the @BindView recyclerView field here, and the lines below need that
        // field to be set.
        ButterKnife.bind(this, view);
        adapter.register(ServiceGuide.class, new ServiceGuideViewBinder());
        // A vertical divider is drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter.load();
        return view;
    }

    @Override
    public void onLoadResult(boolean result, String message, List<ServiceGuide> data) {
        // On failure the adapter is not touched, so any items shown before stay visible.
        if (result) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showLong(message);
        }
    }
}
