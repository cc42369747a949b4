/*
 * Shows a loan agreement's audit progress by filling two text rows and a progress list from a
 * DebitInfo in setValue. The list is a MultiTypeAdapter that draws OrderProgress items through
 * OrderProgressViewBinder, and each setValue call rebuilds those items from the entity's status.
 */
package cn.com.norronix.gjj.widget.viewstub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.model.OrderProgress;
import cn.com.norronix.gjj.multitype.view.service.OrderProgressViewBinder;
import cn.com.norronix.gjj.presenter.service.transact.LoanAgreementPresenter;
import cn.com.norronix.gjj.widget.viewstub.callback.OnViewSetValueListener;
import cn.com.norronix.zkgjj.R;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class LoanAuditingPanel
        extends LinearLayout
        implements OnViewSetValueListener<DebitInfo, LoanAgreementPresenter> {

    @BindView(R.id.xybhCtv)
    PureRowTextView xybhCtv;
    @BindView(R.id.sqrCtv)
    PureRowTextView sqrCtv;
    @BindView(R.id.jdRv)
    RecyclerView jdRv;
    /**
     * Created with the panel, so the constructor can register the binder and attach the adapter
     * before any setValue call.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();

    public LoanAuditingPanel(Context context) {
        this(context, null);
    }

    public LoanAuditingPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflation must come before ButterKnife.bind, because bind looks up the bound views among
        // the children this call adds.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_loan_auditing, this);
        ButterKnife.bind(this);

        // Registered before the adapter is attached, so every OrderProgress item has a binder when
        // the list first lays out.
        adapter.register(OrderProgress.class, new OrderProgressViewBinder());
        jdRv.setLayoutManager(new LinearLayoutManager(getContext()));
        jdRv.setItemViewCacheSize(2);
        jdRv.setAdapter(adapter);
    }

    @Override
    public void setValue(DebitInfo entity) {
        xybhCtv.setText(entity.xybh);
        sqrCtv.setText(entity.getDkrLb());
        // Builds a new list on every call, so earlier progress rows are replaced, not appended,
        // and notifyDataSetChanged below makes the list redraw. With status 0 it holds three rows:
        // an extra first row, then two rows whose fifth argument is 0. With any other status it
        // holds only the last two rows, each with 1 as that argument. Only the final row passes
        // true.
        adapter.setItems(new ArrayList<OrderProgress>() {{
            if (entity.getStatus() == 0)
                add( new OrderProgress("待配偶同意",
                        entity.djrq,
                        "进行中",
                        "",
                        1, false));
            add(new OrderProgress("受理",
                    entity.djrq,
                    entity.getStatus() == 0 ?
                            "待完成" : "完成",
                    "",
                    entity.getStatus() == 0 ? 0 : 1, false));
            add(new OrderProgress("审核",
                    "预计1-2个工作日",
                    entity.getStatus() == 0 ? "待完成" : "进行中",
                    "", entity.getStatus() == 0 ? 0 : 1, true));
        }});
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(LoanAgreementPresenter presenter) {

    }
}
