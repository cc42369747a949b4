/*
 * Shows the user's profile screen, where the login state of the stored user decides which of the
 * login prompt, name and logout controls are visible and which avatar and phone text appear.
 * initData reads the user from App.simpleStore() under the key "user" and redraws the panel; it
 * runs from loadData and again after a confirmed logout. Clicks on the rows, the avatar and the
 * toolbar message item each open a route through ARouter, and the phone row picks its route from
 * whether the stored phone field is empty.
 */
package cn.com.norronix.gjj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.glide.GlideCircleTransform;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ScreenInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

public class MeFragment extends ToolbarFragment implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.topPanel)
    RelativeLayout topPanel;

    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.loginTv)
    TextView loginTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.loginOutTv)
    TextView loginOutTv;

    @BindView(R.id.infoCtv)
    PureRowTextView infoCtv;
    @BindView(R.id.phoneRelationCtv)
    PureRowTextView phoneRelationCtv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_me, container, false);
        super.bindToolbarView(view, "");

        toolbar.inflateMenu(R.menu.menu_msg);
        toolbar.setOnMenuItemClickListener(this);

        // Sizes the header panel and the avatar from screen-relative values; the avatar's height
        // is copied from its width so it stays square.
        topPanel.getLayoutParams().height = ScreenInfo.getPercentHeightSize(500);
        headIv.getLayoutParams().width = ScreenInfo.getPercentWidthSize(160);
        headIv.getLayoutParams().height = headIv.getLayoutParams().width;
        return view;
    }

    @Override
    protected void loadData() {
        initData();
        toolbar.getMenu().findItem(R.id.msgMenu);
    }

    public void initData() {
        // Unlike the click handlers, this path accepts a missing stored user and treats it as
        // logged out.
        User user = App.simpleStore().getObject(User.class, "user");
        boolean isLogin = user != null ? user.isLoggedIn() : false;
        // Example: when logged in, nameTv and loginOutTv are shown and loginTv is hidden; when
        // logged out it is the reverse.
        loginTv.setVisibility(!isLogin ? View.VISIBLE : View.GONE);
        nameTv.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        loginOutTv.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin) {
            nameTv.setText(user.getRealName());
            infoCtv.setPureText(user.getInfo().sjhm);
            // The default avatar is loaded first, then replaced by the circular remote avatar when
            // a URL exists; the placeholder keeps the default visible while the remote image
            // loads.
            Glide.with(getContext())
                    .load(R.drawable.vec_default_avatar)
                    .fitCenter().into(headIv);
            if (!TextUtils.isEmpty(user.avatar)) {
                Glide.with(getContext()).load(user.avatar).placeholder(R.drawable.vec_default_avatar)
                        .fitCenter().transform(new GlideCircleTransform(getContext())).into(headIv);
            }
        } else {
            // When logged out, the panel shows the default avatar, the not-logged-in text in the
            // name field and an empty info row, replacing whatever an earlier login had set.
            Glide.with(getContext()).load(R.drawable.vec_default_avatar).fitCenter().into(headIv);
            nameTv.setText(getString(R.string.txt_me_not_logined));
            infoCtv.setPureText("");
        }
    }

    @Override
    public boolean usedInflateMenu() {
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the message item is handled; returning false passes any other item on.
        if (item.getItemId() == R.id.msgMenu) {
            ARouter.getInstance()
                    .build(RouteUtil.builderWithFragment("/message/list"))
                    .navigation(getActivity());
            return true;
        } else {
            return false;
        }
    }

    /**
     * The avatar and the info row both open the same user info route.
     */
    @OnClick({R.id.headIv, R.id.infoCtv})
    public void onInfoClick() {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/user/info"))
                .navigation(getActivity());
    }

    @OnClick(R.id.loginTv)
    public void onLoginClick() {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/public/login"))
                .navigation(getActivity());
    }

    @OnClick(R.id.loginOutTv)
    public void onLoginOutClick() {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.prompt_is_login_out)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    // Calls loginOut on the stored user, then redraws the panel so it switches to
                    // the logged-out layout without reloading the fragment.
                    App.simpleStore().getObject(User.class, "user").loginOut();
                    initData();
                })
                .show();
    }

    @OnClick(R.id.phoneRelationCtv)
    public void onPhoneRelationClick() {
        User user = App.simpleStore().getObject(User.class, "user");
        // An empty sjhm in the stored info leads to the bind-phone route, otherwise to ID card
        // validation; the stored user and its info must both be present here.
        if (TextUtils.isEmpty(user.getInfo().sjhm)) {
            ARouter.getInstance()
                    .build(RouteUtil.builderWithFragment("/user/bindPhone"))
                    .navigation(getActivity());
        } else {
            ARouter.getInstance()
                    .build(RouteUtil.builderWithFragment("/user/validateIdCard"))
                    .navigation(getActivity());
        }
    }

    @OnClick(R.id.gjjCtv)
    public void onGjjClick() {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/service/query/account"))
                .navigation(getActivity());
    }

    @OnClick(R.id.feedbackCtv)
    void onFeedback() {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/public/query/feedback"))
                .navigation(getActivity());
    }

    @OnClick(R.id.aboutUsCtv)
    public void onAboutUsClick() {
        ARouter.getInstance()
                .build(RouteUtil.builderWithFragment("/public/aboutUs"))
                .navigation(getActivity());
    }

    @Override
    public boolean canBack() {
        return false;
    }

    @Override
    public void showProgress(boolean show) {
        return;
    }
}
