/*
 * Builds the service menu locally, with no network call, as a list of parent ServiceModule groups.
 * Each group holds child modules looked up by ServiceType. load(type) chooses the groups: 0 gives
 * all three in a fixed order, 1, 2 and 3 give one each, and any other value gives an empty list.
 * The list is built and handed to the View inside the block passed to testLaterRun with 0 as its
 * first argument.
 */
package cn.com.norronix.gjj.presenter;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import cn.com.norronix.gjj.multitype.model.ServiceModule;
import cn.dalnedex.android.library.presenter.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务预配置
 */

public class ServicePresenter extends IPresenter<ServicePresenter.View> {
    private static final String URI_NOT_FOUND = "";

    public ServicePresenter(View view) {
        super(view);
    }

    public void load(final int type) {
        testLaterRun(0, () -> {
            List<ServiceModule> modules = new ArrayList<>();
            // This group and the third each end with a blank ServiceModule("", ""), so each has
            // one child more than the service types it lists.
            if (type == 0 || type == 1) {
                ServiceModule find = addServices("查询业务", 0, "", Color.parseColor("#FD564F"),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_QUERY_ACCOUNT),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_QUERY_LOAN),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_QUERY_LOAN_PROGRESS),
                        new ServiceModule("", "")
                        );
                modules.add(find);
            }
            // Type 2 gives only this group, six children long, all coloured #027DE7 by
            // addServices.
            if (type == 0 || type == 2) {
                ServiceModule processing = addServices("网上办事", 0, "", Color.parseColor("#027DE7"),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_PROPERTY_FEE_EXTRACT),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_RETIREMENT_FEE_EXTRACT),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_PROVIDENT_FUND_EXTRACT),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_SERVICE_BEFORE_REPAY),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_SERVICE_LOAN_ENTRUST),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_SERVICE_PRINT_PROVE)
                );
                modules.add(processing);
            }
            if (type == 0 || type == 3) {
                ServiceModule others = addServices("便民服务", -1, "", Color.parseColor("#FFA804"),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_SERVICE_GUIDE),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_SERVICE_HALL),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_SERVICE_LOAN_BUILDING),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_SERVICE_BANK),
                        ServiceModule.get(ServiceModule.ServiceType.TYPE_LOAN_CALCULATED),
                        new ServiceModule("", "")
                );
                modules.add(others);
            }
            // With an unmatched type, such as 4, none of the branches run and the View receives an
            // empty list.
            getView().onLoadResult(modules);
        });
    }

    /**
     * Builds a parent module from the name, arrow, icon and colour, then gives it a new child
     * list. Each child's colour is overwritten with the group colour, so every child draws in its
     * parent's colour whatever it held before. With no children passed, the parent gets an empty
     * child list.
     */
    private ServiceModule addServices(String name, @DrawableRes int icon, String arrow, @ColorInt int color, ServiceModule... modules) {
        ServiceModule service = new ServiceModule(name, arrow, icon, color);
        service.child = new ArrayList<>();
        for (ServiceModule module : modules) {
            module.color = color;
            service.child.add(module);
        }
        return service;
    }

    public interface View extends cn.dalnedex.android.library.presenter.IBaseView {
        void onLoadResult(List<ServiceModule> result);
    }
}
