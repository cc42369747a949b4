/*
 * When ARouter injects a ServiceListFragment, this reads the "tab" string from the fragment's
 * argument bundle into mTab, replacing the field's default. A missing key yields null, which
 * onCreateView treats as tab 0.
 */
package cn.com.norronix.gjj.fragment.service;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceListFragment substitute = (ServiceListFragment)target;
    substitute.mTab = substitute.getArguments().getString("tab");
  }
}
