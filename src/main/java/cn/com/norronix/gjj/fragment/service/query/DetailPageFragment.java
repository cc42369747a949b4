/*
 * Shows one page of balance details in two RecyclerViews, a header list and a content list. It
 * doesn't fetch on its own: loadData posts a BalanceDetailDateEvent for its page type on the
 * shared RxBus, and results arrive as BalanceDetailInfoEvent on the same bus. accept keeps only
 * events for this page, fills both adapters, and switches the status view between content, empty,
 * no-network and error.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.multitype.event.BalanceDetailDateEvent;
import cn.com.norronix.gjj.multitype.event.BalanceDetailInfoEvent;
import cn.com.norronix.gjj.multitype.model.BalanceDetailModule;
import cn.com.norronix.gjj.multitype.view.service.ServiceDetailViewBinder;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseFragment;
import cn.dalnedex.android.library.tool.RxBus;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class DetailPageFragment extends BaseFragment implements Consumer<BalanceDetailInfoEvent> {

    /**
     * Argument key for the page type; newFragment writes it and onCreateView reads it back.
     */
    private static final String PARAM_KEY_TYPE = "type";

    MultipleStatusView multipleStatusView;
    MultiTypeAdapter headAdapter = new MultiTypeAdapter();
    MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Compared with each event's pageType so that pages sharing the bus take only their own data.
     */
    public int pageType;
    public static Fragment newFragment(int type) {
        DetailPageFragment fragment = new DetailPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_KEY_TYPE,type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is non-null only when the fragment was made through newFragment, and
        // pageType has to be set before the subscription below starts filtering.
        this.pageType = getArguments().getInt(PARAM_KEY_TYPE);

        View view = inflater.inflate(R.layout.frag_detail_info, container, false);
        RecyclerView headerRecyclerView = view.findViewById(R.id.headerRecyclerView);
        RecyclerView contentView = view.findViewById(R.id.contentView);
        multipleStatusView = view.findViewById(R.id.multipleStatusView);
        // Retry runs loadData, which posts a new request only while the content list is empty.
        multipleStatusView.setOnRetryClickListener(v -> loadData());
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so events stop
        // reaching a torn-down view.
        RxBus.singleton().toObservable()
                .ofType(BalanceDetailInfoEvent.class)
                .compose(bindToLifecycle())
                .subscribe(this);

        initRecyclerView(headerRecyclerView, headAdapter);
        initRecyclerView(contentView, adapter);
        return view;
    }

    /**
     * Both adapters register the same binder for BalanceDetailModule; the linker returns
     * ServiceDetailViewBinder whatever item.type is.
     */
    private void initRecyclerView(RecyclerView recyclerView, MultiTypeAdapter adapter) {
        adapter.register(BalanceDetailModule.class)
                .to(new ServiceDetailViewBinder())
                .withClassLinker((position, item) -> {
                    if (item.type == 1) {

                    } else {

                    }

                    return ServiceDetailViewBinder.class;
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Posts a request only while the content adapter has no items, so a reload after data has
        // arrived sends nothing.
        if (adapter == null || adapter.getItemCount() <= 0) {
            //发送通知，获取数据
            RxBus.singleton().post(new BalanceDetailDateEvent(pageType,BalanceDetailDateEvent.REQUEST_AGAIN));
        }
    }


    @Override
    public void accept(@NonNull BalanceDetailInfoEvent event) throws Exception {
        // Events for other page types are ignored.
        if (event.pageType == pageType) {
            // Headers are kept when an event brings none, but content items are always replaced,
            // with an empty Items list used in place of null.
            if (event.headers != null) {
                headAdapter.setItems(event.headers);
                headAdapter.notifyDataSetChanged();
            }

            adapter.setItems(event.items != null ? event.items : new Items());
            adapter.notifyDataSetChanged();

            // Status codes other than these four leave the status view as it was; no-network and
            // error also show the event's message as a toast.
            if (event.status == BalanceDetailInfoEvent.CONTENT_STATUS_DATA) {
                multipleStatusView.showContent();
            } else if (event.status == BalanceDetailInfoEvent.CONTENT_STATUS_EMPTY) {
                multipleStatusView.showEmpty();
            } else if (event.status == BalanceDetailInfoEvent.CONTENT_STATUS_NO_NETWORK) {
                multipleStatusView.showNoNetwork();
                ToastUtils.showLong(event.msg);
            } else if (event.status == BalanceDetailInfoEvent.CONTENT_STATUS_ERROR) {
                multipleStatusView.showError(event.msg);
                ToastUtils.showLong(event.msg);
            }
        }
    }

}
