/*
 * Shows the app name with its version, plus two tappable rows. One row dials a fixed number and
 * the other navigates to the service hall route. The telephone row's label is formatted with the
 * same number that the dial intent uses, so the two have to change together.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.AppUtils;
import cn.dalnedex.android.library.tool.IntentUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/public/aboutUs")
public class AboutUsFragment extends ToolbarFragment {

    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.telephoneCtv)
    PureRowTextView telephoneCtv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_about_us, container, false);
        super.bindToolbarView(parent, R.string.label_about_us);
        telephoneCtv.setText(getString(R.string.format_validate_about_us_telephone, "12329"));
        // For example, name "App" with version "1.2" shows "App  V1.2", with two spaces before the
        // V.
        nameTv.setText(AppUtils.getAppName() + "  V" + AppUtils.getAppVersionName());
        return parent;
    }

    @OnClick(R.id.telephoneCtv)
    public void onTelephoneClick() {
        // Builds a dial intent, which opens the dialer with the number filled in rather than
        // placing the call.
        getActivity().startActivity(IntentUtils.getDialIntent("12329"));
    }

    @OnClick(R.id.serviceHallCtv)
    public void onServiceHallClick() {
        // The route path goes through RouteUtil.builderWithFragment before ARouter builds it, and
        // navigation uses the activity as its context.
        ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/service/hall")).navigation(getActivity());
    }
}
