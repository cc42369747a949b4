/*
 * Shows one service category as a two-column grid of service modules. The category number arrives
 * as the "tab" route argument and selects both the toolbar title and what ServicePresenter loads.
 * onCreateView first injects the argument, then builds the grid and adapter, then starts the load.
 * ServicePresenter later calls back into onLoadResult, which puts the first returned module's
 * children into the adapter.
 */
package cn.com.norronix.gjj.fragment.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.norronix.gjj.multitype.model.ServiceModule;
import cn.com.norronix.gjj.multitype.view.ServiceItemViewBinder;
import cn.com.norronix.gjj.presenter.ServicePresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ScreenInfo;
import cn.dalnedex.android.library.tool.StringUtils;
import cn.dalnedex.android.library.widget.decoration.GridSpacingItemDecoration;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/public/service")
public class ServiceListFragment extends ToolbarFragment implements ServicePresenter.View {

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_service_list, container, false);

    // Injection must come before the parse below, since it is what overwrites mTab's "1" default
    // with the "tab" argument.
    ARouter.getInstance().inject(this);

    // An empty or null mTab gives 0, and " 3 " gives 3 after trimming. Non-numeric text makes
    // Integer.valueOf throw NumberFormatException.
    int tab = TextUtils.isEmpty(mTab) ? 0 : Integer.valueOf(mTab.trim());
    // The title array is looked up at index tab - 1, so tab 1 asks for the first entry and tab 0
    // asks for index -1. The trailing 0 is passed through to getArrayIndex.
    String title = StringUtils.getArrayIndex(
        getResources().getStringArray(R.array.service_typeArray), tab - 1, 0);
    super.bindToolbarView(view, title);

    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    recyclerView.setHasFixedSize(true);
    // The decoration's span count of 2 matches the GridLayoutManager's two columns, so the spacing
    // lines up with the grid.
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenInfo.dip2px(1.0F), false));

    // The binder is registered before items can arrive. The adapter can then render ServiceModule
    // entries that onLoadResult supplies.
    adapter.register(ServiceModule.class, new ServiceItemViewBinder());
    recyclerView.setAdapter(adapter);

    presenter = new ServicePresenter(this);
    // The load is given the parsed tab number, not the raw string. The results arrive later
    // through onLoadResult.
    presenter.load(tab);

    return view;
  }

  @Override
  public void onLoadResult(List<ServiceModule> modules) {
    // Only the child list of the first module is shown, and any further modules are ignored. A
    // null or empty result leaves the current items untouched.
    if (modules != null && !modules.isEmpty()) {
      adapter.setItems(modules.get(0).child);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * The "1" default applies only until injection runs.
   */
  @Autowired(name = "tab")
  String mTab = "1";
  @BindView(R.id.contentView)
  RecyclerView recyclerView;
  ServicePresenter presenter;
  /**
   * Created with the field so it already exists when onCreateView registers the binder and
   * attaches it.
   */
  MultiTypeAdapter adapter = new MultiTypeAdapter();
}
