/*
 * Runs the login flows and hands each result to a caller-supplied callback rather than to the
 * view. preLogin fetches account info using the lower-case MD5 of the password, then checks the
 * plain password with authPsw. login exchanges credentials for a token and then loads the accounts
 * tied to that name. selectLogin confirms one chosen account and saves the user. Each chain passes
 * through CommonTransformer with the view, and every outcome is wrapped into a Response<User>
 * built from the relevant response.
 */
package cn.com.norronix.gjj.presenter.user;

import android.app.Activity;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.User;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;
import cn.dalnedex.android.library.tool.EncryptUtils;

import io.reactivex.Observable;

public class LoginPresenter extends IPresenter<IBaseView> {

    public interface CallBack {

        void onLoginResult(Response<User> response);

    }

    public LoginPresenter(IBaseView view) {
        super(view);
    }

    public void preLogin(String name, String password, CallBack callBack) {
        Gjj.main()
                .getInfoByLogin(name, EncryptUtils.encryptMD5ToString(password).toLowerCase())
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        User user = response.result;
                        return Gjj.main().authPsw(password).flatMap(response1 -> {
                            // A failed password check does not fail the pre-login: the user is
                            // flagged isIllegalPsw and the check's message replaces the original,
                            // so the callback still receives the user.
                            if(!response1.isSuccess()) {
                                user.isIllegalPsw = true;
                                response.setMsg(response1.getMsg());
                            }
                            return Observable.just(new Response(response, user));
                        });
                    } else {
                        // When the first call fails, only its status is wrapped and no user is
                        // attached.
                        return Observable.just(new Response(response));
                    }
                })
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> callBack.onLoginResult(response));
    }

    public void login(String name, String password, String code, String key,
                      String stmp, String psdmd5, CallBack callBack) {
        Gjj.main()
                .login(name, EncryptUtils.encryptMD5ToString(password).toLowerCase(),
                        code, key, psdmd5, stmp, psdmd5)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        User user = response.result;
                        // The token from the login response is needed to fetch the account list
                        // for this name.
                        return Gjj.main().getMultiUser(response.token, name)
                                .flatMap(r -> {
                                    // Token and infos are set only when the second call succeeds.
                                    // The returned Response carries the second call's status
                                    // together with the user, so a failed list fetch reports
                                    // failure with a user that has no token.
                                    if (r.isSuccess()) {
                                        user.token = response.token;
                                        user.infos = r.result;
                                    }
                                    return Observable.just(new Response(r, user));
                                });

                    } else {
                        return Observable.just(new Response(response));
                    }
                })
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(r -> callBack.onLoginResult(r));
    }

    /**
     * Sends the token with the chosen account's grzh. On success the user is saved through the
     * view's Activity and attached to the result; otherwise the result carries only the response's
     * status and no user.
     */
    public void selectLogin(User user, LoginCallBack callBack) {
        Gjj.main()
                .selectLogin(user.token, user.getInfo().grzh)
                .map(response -> {
                    Response<User> res = new Response<>(response);
                    if (response.isSuccess()) {
                        Activity activity = getView().context();
                        user.save(activity);
                        res.result = user;
                    }
                    return res;
                })
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(result -> {
                    callBack.onLoginSuccess(result);
                });
    }

    public interface LoginCallBack {

        void onLoginSuccess(Response<User> user);

    }

}
