/*
 * Lists loan reservation time slots and lets the user book or cancel one. onCreateView sets up the
 * list, and LoanReservationPresenter.load() returns halls and items through onLoadResult, which
 * stores the halls, sets the hall label and shows content, empty or error. Tapping the hall label
 * either reloads, if no halls are known yet, or opens a picker built once over the halls. Tapping
 * a slot asks for confirmation and then calls presenter.cancel or presenter.reservation.
 * onHandleResult reloads on success and always shows the message.
 */
package cn.com.norronix.gjj.fragment.overt.transact;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.gjj.model.LoanReservation;
import cn.com.norronix.gjj.model.ServiceHall;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.gjj.multitype.view.BottomExplainViewBinder;
import cn.com.norronix.gjj.multitype.view.overt.LoanReservationViewBinder;
import cn.com.norronix.gjj.presenter.overt.transact.LoanReservationPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ScreenInfo;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * ARouter registers this fragment under this path.
 */
@Route(path = "/service/transact/loanReservation")
public class LoanReservationFragment extends ToolbarFragment implements LoanReservationPresenter.View, LoanReservationViewBinder.OnLoanReservationClickLisenter {
    @BindView(R.id.hallTv)
    TextView hallTv;

    /**
     * The picker is built on the first hall tap that has halls to show, and is reused after that.
     */
    OptionsPickerView pickerView;
    /**
     * Set only by a successful onLoadResult, so it stays null until the first load succeeds.
     */
    List<ServiceHall> halls;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.contentView)
    RecyclerView recyclerView;
    LoanReservationPresenter presenter = new LoanReservationPresenter(this);
    MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_loan_reservation, container, false);
        super.bindToolbarView(view, R.string.label_loan_reservation);

        // Slots are drawn by LoanReservationViewBinder, which sends taps to onItemClick; Category
        // items are drawn as bottom explanation rows.
        adapter.register(LoanReservation.class, new LoanReservationViewBinder(this));
        adapter.register(Category.class, new BottomExplainViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets a 20-unit bottom gap, scaled to the screen height.
                outRect.bottom = ScreenInfo.getPercentHeightSize(20);
            }
        });
        recyclerView.setAdapter(adapter);
        presenter.load();
        return view;
    }

    @OnClick(R.id.hallTv)
    public void onHallConditionClick() {
        if (halls == null || halls.isEmpty()) {
            // 服务大厅数据为空时，视为请点击重新加载数据
            presenter.load();
        } else {
            if (pickerView != null) {
                pickerView.show();
            } else {
                // options1 is the index of the chosen hall in halls; the label shows that hall and
                // the list is loaded again.
                pickerView = new OptionsPickerView.Builder(getActivity(), (options1, options2, options3, v) -> {
                    ServiceHall hall = halls.get(options1);
                    hallTv.setText(hall.getPickerViewText());

                    presenter.load();
                }).setLayoutRes(R.layout.wheel_single_date, v -> {
                    final TextView cancelTv = v.findViewById(R.id.cancelTv);
                    final TextView sureTv = v.findViewById(R.id.sureTv);

                    sureTv.setOnClickListener(view -> {
                        pickerView.returnData();
                        pickerView.dismiss();
                    });
                    cancelTv.setOnClickListener(view -> pickerView.dismiss());
                }).setLineSpacingMultiplier(1.4f).build();
                // The picker shows each hall by its getPickerViewText.
                pickerView.setPicker(halls);
                pickerView.show();
            }
        }
    }

    @Override
    public void onLoadResult(boolean result, String msg, List<ServiceHall> halls, Items items) {
        if (result) {
            // 1,默认选中第一个
            hallTv.setText(halls.get(0).getPickerViewText());
            this.halls = halls;
            // 2,刷新列表数据
            if (items == null || items.isEmpty()) {
                // With no items, only the empty state shows, and the adapter keeps its old items
                // hidden behind it.
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        } else {
            // On error the halls field is not cleared, so a hall tap after an earlier success
            // still opens the picker.
            multipleStatusView.showError(msg);
        }
    }

    @Override
    public void onItemClick(LoanReservation item) {
        // The dialog text uses the first hall's name, the slot title and sjd; slots with any other
        // status do nothing when tapped.
        if (item.getStatus() == LoanReservation.STATUS_ALREADY) {
            // 已预约状态下，询问是否取消预约
            new MaterialDialog.Builder(getActivity())
                    .content(Html.fromHtml(getString(R.string.prompt_format_is_cancel_reservation, halls.get(0).getPickerViewText(), item.getTitle(), item.sjd)))
                    .positiveText(R.string.yes)
                    .negativeText(R.string.no)
                    .onPositive((dialog, which) -> {
                        // The result of the cancel arrives in onHandleResult.
                        presenter.cancel(item);
                    })
                    .show();
        } else if (item.getStatus() == LoanReservation.STATUS_ALLOW) {
            new MaterialDialog.Builder(getActivity())
                    .content(Html.fromHtml(getString(R.string.prompt_format_is_sure_reservation, halls.get(0).getPickerViewText(), item.getTitle(), item.sjd)))
                    .positiveText(R.string.sure)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        // The result of the booking arrives in onHandleResult.
                        presenter.reservation(item);
                    })
                    .show();
        }
    }

    @Override
    public void onHandleResult(boolean result, String msg, LoanReservation reservation) {
        if (result) {
            // On success the list is redrawn and then reloaded; on failure nothing is refreshed,
            // and the message is shown in both cases.
            adapter.notifyDataSetChanged();
            // 重新刷新数据
            presenter.load();
        }
        ToastUtils.showLong(msg);
    }
}
