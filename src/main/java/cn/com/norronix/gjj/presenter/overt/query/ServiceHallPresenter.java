/*
 * Loads the service halls and turns each hall into a BuildingModule with location, hotline and
 * opening-hours rows for the view. The map step wraps the response and sets its result to the
 * built modules only when the response succeeded and the hall list is non-empty. After that the
 * stream is bound to the view's lifecycle and delivered on the Android main thread. Progress is
 * hidden in doFinally on success or error.
 */
package cn.com.norronix.gjj.presenter.overt.query;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.ServiceHall;
import cn.com.norronix.gjj.multitype.model.BuildingModule;
import cn.com.norronix.gjj.multitype.model.BuildingRow;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ServiceHallPresenter extends IPresenter<ServiceHallPresenter.View> {

    public ServiceHallPresenter(View view) {
        super(view);
    }

    public void load() {
        getView().showProgress(true);
        Gjj.main().getServiceHalls()
                .map(response -> {
                    Response<List<BuildingModule>> res = new Response<>(response);
                    if (response.isSuccess() && response.result != null
                            && response.result.list != null && !response.result.list.isEmpty()) {
                        List<BuildingModule> list = new ArrayList<>();
                        for (ServiceHall data : response.result.list) {
                            list.add(new BuildingModule(data.title, new ArrayList<BuildingRow>() {{
                                // The location row's action is a geo URI made from latitude,
                                // longitude and address; for example, 22.5, 113.4 and "X" give
                                // "geo:22.5,113.4?q=X". The hotline row uses the bare number as
                                // its action. The hours row joins gzsj and sbsj with two spaces
                                // and has a null action value.
                                add(new BuildingRow(BuildingRow.TYPE_LOCATION, "地址电话：" + data.address, "geo:" + data.latitude + "," + data.longitude + "?q=" + data.address));
                                add(new BuildingRow(BuildingRow.TYPE_TELPHONE, "热线电话：" + data.telephone, data.telephone));
                                add(new BuildingRow(BuildingRow.TYPE_CLOCK, "时间：" + data.gzsj + "  " + data.sbsj, null));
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
