/*
 * Shows a completion screen whose title and loginOut flag come from the fragment arguments. The
 * submit button and the back key both run onBackPressed. When loginOut is set, onBackPressed
 * clears the stored user, shows a long toast and finishes all activities.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ToastUtils;

public class SimpleCompleteFragment extends ToolbarFragment {

    boolean loginOut;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_simple_complete, container, false);
        // getArguments() must be non-null here, and a missing loginOut key defaults to false.
        String title = getArguments().getString("title");
        loginOut = getArguments().getBoolean("loginOut", false);
        super.bindToolbarView(view, title);
        return view;
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled, so the superclass behaviour is skipped
        // in this branch.
        if (loginOut) {
            App.simpleStore().set(true, "user", (User) null);
            ToastUtils.showLong("您当前账户已销户，谢谢您的使用");
            ActivitiesManager.getInstance().finishAllActivity();
            return true;
        }
        return super.onBackPressed();
    }
}
