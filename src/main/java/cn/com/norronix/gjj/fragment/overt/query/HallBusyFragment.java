/*
 * Shows a list of HallBusy items, fetched when the view is created. onCreateView sets up the
 * adapter and the list, then calls presenter.load, which reports back through onLoadResult. On
 * success the whole list is replaced. On failure only a toast is shown, and the items already
 * displayed stay.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.gjj.model.HallBusy;
import cn.com.norronix.gjj.multitype.view.overt.HallBusyViewBinder;
import cn.com.norronix.gjj.presenter.overt.query.HallBusyPresenter;
import cn.com.norronix.gjj.widget.util.PartVerticalItemDecoration;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/public/service/hallBusy")
public class HallBusyFragment extends ToolbarFragment implements HallBusyPresenter.View {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  HallBusyPresenter presenter = new HallBusyPresenter(this);
  MultiTypeAdapter adapter = new MultiTypeAdapter();

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_hall_busy, container, false);
    super.bindToolbarView(view, R.string.label_hall_busy);
    // Binding has to come before the recyclerView setup below, which uses the bound field.
    ButterKnife.bind(this, view);

    adapter.register(HallBusy.class, new HallBusyViewBinder());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new PartVerticalItemDecoration(getContext()));
    recyclerView.setAdapter(adapter);

    // Loading starts in onCreateView, so it runs again whenever the view is recreated, but not on
    // resume.
    presenter.load();

    return view;
  }

  @Override
  public void onLoadResult(boolean result, String message, List<HallBusy> items) {
    if (result) {
      // The new items replace the adapter's whole list; there is no paging or appending here.
      adapter.setItems(items);
      adapter.notifyDataSetChanged();
    } else {
      ToastUtils.showLong(message);
    }
  }
}
