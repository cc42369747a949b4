/*
 * Copies the title, idCard, name and phone route arguments from a VerifyCodeFragment's argument
 * bundle into its fields; the fragment calls it via ARouter.inject in onCreateView. Keys here use
 * camel-case "idCard", unlike the "idcard" key read for ValidateLoginFragment.
 */
package cn.com.norronix.gjj.fragment.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyCodeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerifyCodeFragment substitute = (VerifyCodeFragment)target;
    substitute.title = substitute.getArguments().getString("title");
    substitute.idCard = substitute.getArguments().getString("idCard");
    substitute.name = substitute.getArguments().getString("name");
    substitute.phone = substitute.getArguments().getString("phone");
  }
}
