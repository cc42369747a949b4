/*
 * Shows one credential title picked by the "type" argument. A tap asks the presenter for that
 * document and opens the returned preview URL in the file preview route, using the title as the
 * PDF file name.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.gjj.presenter.service.query.ElectronicCredentialsPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/service/query/electronicCredentials")
public class ElectronicCredentialsFragment extends ToolbarFragment implements ElectronicCredentialsPresenter.View {

    @BindView(R.id.credentialsTv)
    TextView credentialsTv;

    ElectronicCredentialsPresenter presenter = new ElectronicCredentialsPresenter(this);
    /**
     * Defaults to "1" when the argument is missing; any other value gets the second title.
     */
    String type;
    String title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.frag_electronic_credentials, container, false);
        // getArguments() has to be non-null, so this fragment must be opened with arguments.
        type = getArguments().getString("type", "1");
        super.bindToolbarView(parentView, R.string.label_electronic_credentials);

        title = "1".equals(type) ? "住房公积金缴存证明表" : "个人缴存证明打印表";
        credentialsTv.setText(title);

        return parentView;
    }

    @OnClick(R.id.credentialsTv)
    public void onCredentialsClick() {
        // Every tap sends a new request; the debounced listener filters out only very quick
        // repeats.
        presenter.load(type);
    }

    @Override
    public void onLoadResult(boolean success, String errorMsg, String previewUrl) {
        if (success) {
            if (!TextUtils.isEmpty(previewUrl)) {
                ARouter.getInstance()
                        .build(RouteUtil.builder("/public/filePre"))
                        .withString("previewName", title + ".pdf")
                        .withString("previewUrl", previewUrl)
                        .navigation(getActivity());
            } else {
                ToastUtils.showLong("暂无数据");
            }
        } else {
            ToastUtils.showLong(errorMsg);
        }
    }
}
