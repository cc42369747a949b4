/*
 * Lists the user's loans for printing a settlement certificate; tapping one requests the printable
 * file and opens it in the file preview route. Loading follows the same path as the loan history
 * screen: LoanHistoryPresenter.load fills the list through onLoadResult, or onErrorResult reports
 * a failure, and each switches the status view. The item click handler calls presenter.printDkjq
 * with the loan's id and navigates only when the response succeeds with a non-empty result.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.norronix.gjj.model.LoanInfo;
import cn.com.norronix.gjj.multitype.view.service.LoanSettleViewBinder;
import cn.com.norronix.gjj.presenter.service.query.LoanHistoryPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 打印贷款清结证明
 */
@Route(path = "/service/print/loanSettle")
public class PrintLoanSettleFragment extends ToolbarFragment implements LoanHistoryPresenter.View{
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.contentView)
    RecyclerView recyclerView;
    LoanHistoryPresenter presenter=new LoanHistoryPresenter(this);
    MultiTypeAdapter adapter=new MultiTypeAdapter();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_print_loan_settle, container, false);
        super.bindToolbarView(view,R.string.label_print_loan_settle);
        // On a tap, a failed response toasts its own message, and a successful one with an empty
        // result toasts a fixed no-data message. Otherwise the result is handed on as the preview
        // URL.
        adapter.register(LoanInfo.class,new LoanSettleViewBinder(info -> {
            presenter.printDkjq(info.id, response -> {
                if (response.isSuccess()){
                    if (!TextUtils.isEmpty(response.result)){
                        // The preview route gets a fixed file name and the URL from
                        // response.result, and navigation uses getActivity() as its context.
                        ARouter.getInstance()
                                .build(RouteUtil.builder("/public/filePre"))
                                .withString("previewName","贷款结清证明打印.pdf")
                                .withString("previewUrl",response.result)
                                .navigation(getActivity());
                    }else {
                        ToastUtils.showLong("暂无数据");
                    }
                }else {
                    ToastUtils.showLong(response.getMsg());
                }
            });
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 1-pixel gap under every row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom=1;
            }
        });
        recyclerView.setAdapter(adapter);

        // The loading state stays until one of the callbacks chooses another state.
        multipleStatusView.showLoading();
        presenter.load(); //加载贷款历史详情
        return view;
    }

    @Override
    public void onLoadResult(boolean b, String msg, List<LoanInfo> info) {
        if (b){
            if ((info==null) ||(info.isEmpty())){
                multipleStatusView.showEmpty();
            }  else {
                multipleStatusView.showContent();
                adapter.setItems(info);
                adapter.notifyDataSetChanged();
            }
        }else {
            multipleStatusView.showError(msg);
        }

    }

    @Override
    public void onErrorResult(boolean b, String msg) {
        if (b){
            multipleStatusView.showNoNetwork();
        }else {
            multipleStatusView.showError(msg);
        }

    }
}
