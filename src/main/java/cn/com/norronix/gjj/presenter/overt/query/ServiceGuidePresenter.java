/*
 * Supplies a fixed list of five service guide entries, each with a title, a short description and
 * a page address, instead of fetching them from the server. The list is built inside a
 * TestCallBack that is passed to testLaterRun with 0. The view receives the list with success true
 * and an empty message.
 */
package cn.com.norronix.gjj.presenter.overt.query;

import cn.com.norronix.gjj.multitype.model.ServiceGuide;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import java.util.ArrayList;
import java.util.List;

public class ServiceGuidePresenter extends IPresenter<ServiceGuidePresenter.View> {

    public ServiceGuidePresenter(View view) {
        super(view);
    }

    public void load() {
        testLaterRun(0,new TestCallBack(){
            @Override
            public void test() {
                // A new ArrayList is built inside the callback, so repeated loads give the view
                // separate lists that hold the same five entries in the same order.
                getView().onLoadResult(true, "", new ArrayList<ServiceGuide>() {{
                    add(new ServiceGuide("缴存业务", "单位与职工账户设立、变更、销户；缴存；基数调整",
                            "http://www.zsgjj.gov.cn/mobileweb/list.aspx?id=gjyw&t=_"));
                    add(new ServiceGuide("提取业务", "离退休；出境定居；提前结清贷款；户口迁出本市",
                            "http://www.zsgjj.gov.cn/mobileweb/list.aspx?id=tqyw&t=_"));
                    add(new ServiceGuide("贷款业务", "贷款中政策；个人购房贷款；贷款利率；贷款流程",
                            "http://www.zsgjj.gov.cn/mobileweb/list.aspx?id=dkyw&t=_"));
                    add(new ServiceGuide("公积金小知识", "公积金知识解读",
                            "http://www.zsgjj.gov.cn/mobileweb/list.aspx?id=xzs&t=_"));
                    add(new ServiceGuide("资料下载", "公积金各类申请资料、登记表模板下载",
                            "http://www.zsgjj.gov.cn/mobileweb/list.aspx?id=zlxz&t=_"));
                }});
            }
        });

    }

    public interface View extends IBaseView {
        void onLoadResult(boolean success, String msg, List<ServiceGuide> guides);
    }
}
