/*
 * Lists service modules in a RecyclerView. onCreateView registers a single binder for
 * ServiceModule, creates a ServicePresenter and asks it to load at once, and the results come back
 * through onLoadResult. The list view is found by id rather than through binding annotations.
 */
package cn.com.norronix.gjj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.multitype.model.ServiceModule;
import cn.com.norronix.gjj.multitype.view.ServiceListViewBinder;
import cn.com.norronix.gjj.presenter.ServicePresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ServiceFragment extends ToolbarFragment implements ServicePresenter.View {
    RecyclerView recyclerView;

    MultiTypeAdapter adapter = new MultiTypeAdapter();
    ServicePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_service, container, false);
        super.bindToolbarView(view, R.string.nav_service);

        recyclerView = view.findViewById(R.id.contentView);

        adapter.register(ServiceModule.class, new ServiceListViewBinder());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to ten off-screen item views cached, so scrolling back to them needs no
        // rebinding.
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setAdapter(adapter);

        presenter = new ServicePresenter(this);
        // Each view creation makes a new presenter and starts a fresh load with the argument 0.
        presenter.load(0);
        return view;
    }

    @Override
    public boolean canBack() {
        return false;
    }

    @Override
    public void onLoadResult(List<ServiceModule> result) {
        // A null or empty result leaves the current items in place, so a blank load does not clear
        // a list that is already shown.
        if (result != null && !result.isEmpty()) {
            adapter.setItems(result);
            adapter.notifyDataSetChanged();
        }
    }
}
