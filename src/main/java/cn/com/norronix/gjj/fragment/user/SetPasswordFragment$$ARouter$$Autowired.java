/*
 * Fills SetPasswordFragment's five routed fields from its arguments Bundle when inject is called
 * with that fragment.
 */
package cn.com.norronix.gjj.fragment.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetPasswordFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetPasswordFragment substitute = (SetPasswordFragment)target;
    // getInt yields 0 when "type" is absent, which matches none of the SetType values 1 to 4; the
    // string fields become null when their keys are missing.
    substitute.type = substitute.getArguments().getInt("type");
    substitute.key = substitute.getArguments().getString("key");
    substitute.idCard = substitute.getArguments().getString("idCard");
    substitute.name = substitute.getArguments().getString("name");
    substitute.phone = substitute.getArguments().getString("phone");
  }
}
