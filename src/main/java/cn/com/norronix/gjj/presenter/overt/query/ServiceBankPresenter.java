/*
 * Loads the service banks and turns each bank into a BuildingModule with three rows for the view.
 * The map step wraps the response in a new Response. It replaces the result with the built modules
 * only when the response succeeded and the bank list is non-empty; otherwise no modules are
 * assigned. Progress is shown at the start and hidden in doFinally, and delivery is on the Android
 * main thread.
 */
package cn.com.norronix.gjj.presenter.overt.query;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.ServiceBank;
import cn.com.norronix.gjj.multitype.model.BuildingModule;
import cn.com.norronix.gjj.multitype.model.BuildingRow;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ServiceBankPresenter extends IPresenter<ServiceBankPresenter.View> {

    public ServiceBankPresenter(View view) {
        super(view);
    }

    public void load() {
        getView().showProgress(true);
        Gjj.main().getServiceBanks()
                .compose(getView().bindToLifecycle())
                .map(response -> {
                    Response<List<BuildingModule>> res = new Response<>(response);
                    if (response.isSuccess() && response.result != null
                            && response.result.list != null && !response.result.list.isEmpty()) {
                        List<BuildingModule> list = new ArrayList<>();
                        for (ServiceBank data : response.result.list) {
                            // Each bank gives its rows in a fixed order: location, loan phone,
                            // consultation phone. The location row's action is a geo URI; for
                            // example, location "22.5,113.4" and address "X" give
                            // "geo:22.5,113.4?q=X". The phone rows use the bare number as their
                            // action, and the bank itself is kept as the module's data.
                            list.add(new BuildingModule(data.title, new ArrayList<BuildingRow>() {{
                                add(new BuildingRow(BuildingRow.TYPE_LOCATION, "地址电话：" + data.address, "geo:" + data.location + "?q=" + data.address));
                                add(new BuildingRow(BuildingRow.TYPE_TELPHONE, "贷款电话：" + data.dkdh, data.dkdh));
                                add(new BuildingRow(BuildingRow.TYPE_TELPHONE, "咨询电话：" + data.zxdh, data.zxdh));
                            }}, data));
                        }
                        res.result = list;
                    }
                    return res;
                })
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(
                        data -> getView().onLoadResult(data.isSuccess(), data.getMsg(), data.result),
                        e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null)
                );
    }

    public interface View extends IBaseView {
        void onLoadResult(boolean success, String msg, List<BuildingModule> modules);
    }
}
