/*
 * Runs a two-step login inside a fragment stack. LoginFragment is pushed first, then gotoSurePage
 * keeps the entered user and password and pushes VerifyCodeFragment. onSubmit sends these together
 * with the SMS code through LoginPresenter. When the result holds several accounts, a dialog picks
 * one before selectLogin runs, and onLoginSuccess then closes all activities and routes to either
 * phone binding or navigation.
 */
package cn.com.norronix.gjj.fragment.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.fragment.FragmentStackFragment;
import cn.com.norronix.gjj.interf.OnVerifyInfoListener;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.model.UserInfo;
import cn.com.norronix.gjj.presenter.user.LoginPresenter;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录
 *
 */
@Route(path = "/public/login")
public class LoginNewFragment extends FragmentStackFragment implements LoginPresenter.LoginCallBack,OnVerifyInfoListener {

    /**
     * The presenter is created at field initialisation with this fragment as its callback, so
     * selectLogin results come back to onLoginSuccess.
     */
    LoginPresenter presenter=new LoginPresenter(this);

    /**
     * gotoSurePage sets this and onSubmit reads it, so gotoSurePage must run before a code is
     * submitted; a successful login replaces it with the server's result.
     */
    User user;

    String password;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);

        mStackes.push(LoginFragment.class);
        return view;
    }

    public LoginPresenter get(){
        return presenter;
    }

    public void gotoSurePage(User user,String password){
        this.user=user;
        this.password=password;

        Bundle bundle=new Bundle();
        bundle.putString("title","确认登录");
        bundle.putString("idCard", user.idCard);
        bundle.putString("name",user.getRealName());
        bundle.putString("phone", user.mobile);
        // The verify page receives only the identity and phone values, while the password stays in
        // this fragment.
        mStackes.push(VerifyCodeFragment.class,bundle);
    }

    @Override
    public void onSubmit(String verifyCode,String smsRandomKey){

        presenter.login(user.idCard, password.trim(),user.getRealName(), user.mobile,verifyCode, smsRandomKey, response -> {
            if(response.isSuccess()) {
                user = response.result;
                // For example, with two infos the dialog lists two rows, each built as grzh
                // followed by its status text in parentheses. With one info or none, selectLogin
                // runs at once and selectAccount is left unset.
                int size=response.result.infos.size();
                if(size>1){
                    CharSequence[] charSequences=new CharSequence[size];
                    for(int i=0;i<size;i++){
                        UserInfo info = response.result.infos.get(i);
                        charSequences[i]=info.grzh+"("+info.getGrzhztCn()+")";
                    }
                    onSelectLogin(charSequences);
                }else {
                    presenter.selectLogin(user,this);
                }
            }else {
                ToastUtils.showLong(response.getMsg());
            }
        });
    }

    public void onSelectLogin(CharSequence[] charSequences){
        new AlertDialog.Builder(getContext())
                .setTitle("登录账户选择")
                .setItems(charSequences,(dialog,which)->{
                dialog.dismiss();
                // The tapped row index is stored as the chosen account, which matches the order of
                // infos used to build the list.
                user.selectAccount =which;
                presenter.selectLogin(user,this);
        })
                .create().show();
    }

    @Override
    public void onLoginSuccess(Response<User> response) {
        if(response.isSuccess()){
            ActivitiesManager.getInstance().finishAllActivity();
            // An empty sjhm on the logged-in user's info leads to the bind phone page, flagged as
            // coming from login, instead of navigation.
            if(TextUtils.isEmpty(user.getInfo().sjhm)){
                ARouter.getInstance().build(RouteUtil.builderWithFragment("/user/bindPhone"))
                        .withBoolean("fromLogin", true)
                        .navigation(getActivity());
            }else {
                ActivitiesManager.getInstance().finishAllActivity();
                ARouter.getInstance().build(RouteUtil.builder("/public/navigation")).navigation(getActivity());
            }
            ToastUtils.showLong("登录成功");
        }else {
            ToastUtils.showLong(response.getMsg());
        }
    }
}
