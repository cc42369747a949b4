/*
 * Copies route arguments from a ValidateLoginFragment's argument bundle into its fields, one key
 * per field. The fragment runs this through ARouter.inject in onCreateView before it reads them.
 */
package cn.com.norronix.gjj.fragment.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ValidateLoginFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ValidateLoginFragment substitute = (ValidateLoginFragment)target;
    // A missing "validateType" key reads as 0, which is TYPE_VALIDATE_LOGIN.
    substitute.validateType = substitute.getArguments().getInt("validateType");
    substitute.idcard = substitute.getArguments().getString("idcard");
    substitute.mobile = substitute.getArguments().getString("mobile");
    substitute.name = substitute.getArguments().getString("name");
    substitute.title = substitute.getArguments().getString("title");
  }
}
