/*
 * Connects a SearchContentFragment to its inflated layout. The constructor looks up four required
 * views and stores them in the fragment's fields. It then attaches a TextWatcher to the searchTv
 * view, which passes each finished edit to onSearchChanged. unbind reverses this by clearing the
 * fields and detaching the watcher, and it may run only once per binding.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class SearchContentFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and unbind uses that null to detect a second call and throw
     * IllegalStateException.
     */
    private SearchContentFragment target;

    /**
     * Kept together with the watcher so unbind can remove exactly the listener that was added.
     */
    private View viewSearchTv;
    private TextWatcher viewSearchTvTextWatcher;

    @UiThread
    public SearchContentFragment_ViewBinding(final SearchContentFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        // The view with id contentView goes into the recyclerView field, so the id and the field
        // name differ.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
        target.loadMoreTv = Utils.findRequiredViewAsType(source, R.id.loadMoreTv, "field 'loadMoreTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.searchTv, "method 'onSearchChanged'");
        viewSearchTv = view;
        viewSearchTvTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only this callback reports to the fragment: it passes the whole text once per
            // change, after the edit is applied, cast to CharSequence by castParam.
            @Override
            public void afterTextChanged(Editable editable) {
                target.onSearchChanged(
                        Utils.<CharSequence>castParam(editable, "afterTextChanged", 0, "onSearchChanged", 0));
            }
        };
        ((TextView) view).addTextChangedListener(viewSearchTvTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared first, then the watcher is detached, so typing after
        // unbind no longer reaches onSearchChanged.
        target.toolbar = null;
        target.multipleStatusView = null;
        target.recyclerView = null;
        target.loadMoreTv = null;

        ((TextView) viewSearchTv).removeTextChangedListener(viewSearchTvTextWatcher);
        viewSearchTvTextWatcher = null;
        viewSearchTv = null;
    }
}
