/*
 * A menu screen with two print options, each opening another fragment route. The jczmCtv row opens
 * /service/deposit/proof, and the jqzmCtv row opens the loan settlement list handled by
 * PrintLoanSettleFragment. The clicks are wired through @OnClick, so the fragment has no view
 * fields and loads nothing.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 打印证明页面
 */
@Route(path = "/service/print/prove")
public class PrintProveFragment extends ToolbarFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_print_prove, container, false);
        super.bindToolbarView(view,R.string.label_print_prove);
        return view;
    }

    /**
     * Both handlers navigate with getContext() as the context.
     */
    @OnClick(R.id.jczmCtv)
    void onJczmClick(){
        ARouter.getInstance().build(RouteUtil.builderWithFragment("/service/deposit/proof")).navigation(getContext());
    }

    @OnClick(R.id.jqzmCtv)
    void onJqzmClick(){
        ARouter.getInstance().build(RouteUtil.builderWithFragment("/service/print/loanSettle")).navigation(getContext());
    }
}
