/*
 * Displays one LoanBuilding from the fragment arguments as a set of labelled text lines.
 * onCreateView reads the Parcelable stored under the key loanBuilding and writes its fields into
 * the bound TextViews, each line after a fixed label.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.norronix.gjj.model.LoanBuilding;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/public/service/loanBuildingDetail")
public class LoanBuildingDetailFragment extends ToolbarFragment {

  @BindView(R.id.titleTv)
  TextView titleTv;
  @BindView(R.id.kfsTv)
  TextView kfsTv;
  @BindView(R.id.addressTv)
  TextView addressTv;
  @BindView(R.id.lpzhTv)
  TextView lpzhTv;
  @BindView(R.id.yszhTv)
  TextView yszhTv;
  @BindView(R.id.fdslgghTv)
  TextView fdslgghTv;
  @BindView(R.id.ggrqTv)
  TextView ggrqTv;

  LoanBuilding building;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_loan_building_detail, container, false);
    super.bindToolbarView(view, R.string.label_loan_building_detail);

    // Arguments are required: if there are none, or there is no loanBuilding entry, the lines
    // below throw a NullPointerException.
    this.building = getArguments().getParcelable("loanBuilding");
    titleTv.setText(building.title);
    kfsTv.setText("开发商：" + building.kfs);
    addressTv.setText("楼盘地址：" + building.address);
    lpzhTv.setText("楼盘幢号：" + building.lpzh);
    yszhTv.setText("商品房预售证号：" + building.yszh);
    // yszhTv is filled and then set to GONE, so it is not shown and takes no layout space.
    yszhTv.setVisibility(View.GONE);
    fdslgghTv.setText("放贷受理公告号：" + building.fdslggh);
    ggrqTv.setText("公告日期：" + building.ggrq);

    return view;
  }
}
