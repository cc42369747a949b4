/*
 * Lists messages in a RecyclerView inside a pull-to-refresh frame, with a status view switching
 * between loading, empty and content. Loads go through MessagePresenter and start on every resume
 * and on every pull. onLoadResult shows the list or the empty state and ends any running pull.
 * Creating the view registers Message rows with MessageViewBinder and cancels all shown
 * notifications.
 */
package cn.com.norronix.gjj.fragment.information;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.norronix.gjj.model.Message;
import cn.com.norronix.gjj.multitype.view.information.MessageViewBinder;
import cn.com.norronix.gjj.presenter.information.MessagePresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.widget.MultipleStatusView;
import cn.dalnedex.android.library.widget.decoration.RecycleViewDivider;

import com.alibaba.android.arouter.facade.annotation.Route;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/message/list")
public class MessageFragment extends ToolbarFragment implements MessagePresenter.View {
    @BindView(R.id.contentView)
    PtrClassicFrameLayout ptrFl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Both the adapter and the presenter are created with the fragment rather than with its view,
     * and the presenter holds this fragment as its View.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    MessagePresenter presenter = new MessagePresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_message, container, false);
        super.bindToolbarView(parent, R.string.label_message);
        ptrFl.setLastUpdateTimeRelateObject(this);
        ptrFl.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.load();
            }
        });
        adapter.register(Message.class, new MessageViewBinder());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(adapter);
        // The loading state stays until the first onLoadResult, which the load started in onResume
        // brings.
        multipleStatusView.showLoading();
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        return parent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this screen from another one refreshes the
        // list.
        presenter.load();
    }

    // The pull-to-refresh header already shows progress while refreshing
    @Override
    protected void showProgress(boolean show, String msg) {
        // Show requests are passed on only when no pull is running, while hide requests always
        // pass. For example, show=true during a pull is dropped, but show=false is forwarded.
        if (!show || !ptrFl.isRefreshing())
            super.showProgress(show, msg);
    }

    @Override
    public void onLoadResult(List<Message> list) {
        // A null or empty list shows the empty state and leaves the adapter's previous items in
        // place.
        if (list == null || list.isEmpty()) {
            multipleStatusView.showEmpty();
        } else {
            multipleStatusView.showContent();
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
        // Ends the pull animation only if one is running, because loads started from onResume
        // begin none.
        if (ptrFl.isRefreshing())
            ptrFl.refreshComplete();
    }
}
