/*
 * Binds the list, the status view and the load-more label of this fragment from its root view;
 * unbind() drops all three references and throws if called again.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class NewsPageFragment_ViewBinding implements Unbinder {
  private NewsPageFragment target;

  @UiThread
  public NewsPageFragment_ViewBinding(NewsPageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // loadMoreTv must be a TextView in the layout; a view of another type fails here rather than
    // later in the fragment.
    target.loadMoreTv = Utils.findRequiredViewAsType(source, R.id.loadMoreTv, "field 'loadMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multipleStatusView = null;
    target.loadMoreTv = null;
  }
}
