/*
 * Shows the logged-in user's feedback entries, lets the user look up one entry by a typed key, and
 * opens the form for adding a new one. FeedbackPresenter handles both data paths. load fills the
 * list through onLoadResult. find is called from a tapped row or from the search box, and it
 * answers through onDetailResult, which routes to the detail screen with the returned FeedBack.
 * The user is read once, when the fragment is constructed. Only a user that is present and logged
 * in gets the list set up and loaded; anyone else sees the empty state.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.FeedBack;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.view.overt.FeedbackViewBinder;
import cn.com.norronix.gjj.presenter.overt.FeedbackPresenter;
import cn.com.norronix.gjj.widget.util.VerticalItemDecoration;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/public/query/feedback")
public class FeedbackFragment extends ToolbarFragment implements FeedbackPresenter.CallBack,
        FeedbackPresenter.DetailCallBack {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.contentView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEt)
    EditText searchEt;

    MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * This is a field initializer, so a login or logout after construction is not seen by this
     * fragment instance.
     */
    User user = App.simpleStore().getObject(User.class, "user");

    /**
     * Both load and find receive this fragment as their callback, so results arrive at
     * onLoadResult and onDetailResult.
     */
    FeedbackPresenter presenter = new FeedbackPresenter(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_feedback, container, false);
        super.bindToolbarView(view, R.string.label_feedback);
        if (user != null && user.isLoggedIn()) {
            // A tapped row asks the presenter for that entry's detail by its messageNo. The detail
            // screen opens only after onDetailResult reports success.
            adapter.register(FeedBack.class, new FeedbackViewBinder(feedBack -> {
                presenter.find(feedBack.messageNo, FeedbackFragment.this);
            }));
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new VerticalItemDecoration(getContext()));
        } else {
            multipleStatusView.showEmpty();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so coming back from the add or detail screen refreshes
        // it. The loading view stays until onLoadResult replaces it.
        if (user != null && user.isLoggedIn()) {
            multipleStatusView.showLoading();
            presenter.load(FeedbackFragment.this);
        }
    }

    @OnClick(R.id.queryTv)
    void onQueryClick() {
        String key = searchEt.getText().toString();
        // Empty input stops here with a toast and never reaches the presenter. Whitespace-only
        // input does not count as empty and is sent as typed.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showLong("请输入完整的受理号查询");
        } else {
            presenter.find(key, FeedbackFragment.this);
        }
    }

    @OnClick(R.id.submitBtn)
    void onAddClick() {
        // Opens the add form as a fragment route. The list is refreshed afterwards only by the
        // onResume reload.
        ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/query/addFeedback"))
                .navigation(getActivity());
    }

    @Override
    public void onLoadResult(boolean result, String message, List<FeedBack> feedBacks) {
        if (result) {
            // A successful load that returns null or no items shows the empty state instead of an
            // empty list.
            if (feedBacks == null || feedBacks.isEmpty()) {
                multipleStatusView.showEmpty();
            } else {
                adapter.setItems(feedBacks);
                adapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            }
        } else {
            // Failure leaves the loading state for the error view and toasts the message.
            multipleStatusView.showError(message);
            ToastUtils.showLong(message);
        }
    }

    @Override
    public void onDetailResult(boolean result, String message, FeedBack feedBack) {
        if (result) {
            // The returned FeedBack is passed as a Parcelable extra named feedBack.
            ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/query/feedbackDetail"))
                    .withParcelable("feedBack", feedBack)
                    .navigation(getActivity());
        } else {
            ToastUtils.showLong(message);
        }

    }
}
