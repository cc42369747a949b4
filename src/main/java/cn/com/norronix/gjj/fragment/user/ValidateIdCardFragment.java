/*
 * Asks the user to confirm the ID card number and real name of the stored user before moving on to
 * bind a new phone. onCreateView loads the user and puts its sjhm into the explanation text. The
 * next-step click checks the inputs against that user and, only when both match, opens
 * /user/bindNewPhone and leaves this screen.
 */
package cn.com.norronix.gjj.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseApplication;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/user/validateIdCard")
public class ValidateIdCardFragment extends ToolbarFragment {

    @BindView(R.id.explainTv)
    TextView explainTv;
    @BindView(R.id.idCardEt)
    EditText idCardEt;
    @BindView(R.id.realNameEt)
    EditText realNameEt;

    /**
     * Null when the store has no "user" entry; onNextTepClick then returns without any message.
     */
    User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_validate_idcard, container, false);
        super.bindToolbarView(view, R.string.label_bind_new_phone);
        user = BaseApplication.simpleStore().get(User.class, "user");
        if (user != null) {
            explainTv.setText(getString(R.string.format_validate_idcard_phone, user.getInfo().sjhm));
        }
        return view;
    }

    @OnClick(R.id.nextTepBtn)
    public void onNextTepClick() {
        if (user == null)
            return;
        String idCard = idCardEt.getText().toString();
        String realName = realNameEt.getText().toString();
        // The checks run in order and only the first failure is shown: the ID with bounds 18 and
        // 18, the name with bounds 2 and 10, then exact matches against user.idCard and
        // getRealName.
        if (!ValidateUtils.isValidateString(idCard, 18, 18)) {
            ToastUtils.showLong(R.string.prompt_fail_input_idcard);
        } else if (!ValidateUtils.isValidateString(realName, 2, 10)) {
            ToastUtils.showLong(R.string.prompt_fail_input_name);
        } else if (!idCard.equals(user.idCard)) {
            ToastUtils.showLong(R.string.prompt_fail_input_error_idcard);
        } else if (!realName.equals(user.getRealName())) {
            ToastUtils.showLong(R.string.prompt_fail_input_error_name);
        } else {
            // Navigates to the new-phone route wrapped by RouteUtil.builderWithFragment, then
            // calls onBackPressed to leave this screen.
            ARouter.getInstance().build(RouteUtil.builderWithFragment("/user/bindNewPhone")).navigation(getActivity());
            onBackPressed();
        }
    }
}
