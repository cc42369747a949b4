/*
 * Loads and updates the logged-in user's profile and uploads an avatar, reporting each outcome
 * through its own view callback. load copies the fetched profile onto the passed user and saves
 * it. updateUser sends the user's name, phone and profile fields, and on success stores the whole
 * user under "user". uploadAvatar posts the image file as a multipart form with the stored user's
 * token through Gjj.longTime(). updateUser and uploadAvatar toggle the progress indicator around
 * their requests; load does not.
 */
package cn.com.norronix.gjj.presenter.user;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfilePresenter extends IPresenter<ProfilePresenter.View> {

    public interface View extends IBaseView {

        void onLoadResult(boolean result, String msg);

        void onUpdateResult(boolean result, String msg);

        void onAvatarResult(boolean result, String msg);

    }

    public ProfilePresenter(View view) {
        super(view);
    }

    public void load(User user) {
        Gjj.main()
                .getUserInfo(user.getToken())
                .compose(getView().bindToLifecycle())
                .doOnNext(response -> {
                    // The cached profile is replaced only on success with a non-null result, so a
                    // failure or an empty payload keeps the old profile.
                    if (response.isSuccess() && response.result != null) {
                        user.profile = response.result;
                        user.save(getView().context());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new CommonTransformer<>(getView()))
                .subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.getMsg());
                });
    }

    /**
     * Every value sent comes from the passed user, so edits must already be set on it, and
     * getProfile() and getInfo() must return non-null objects. The third argument is the fixed
     * string "01".
     */
    public void updateUser(User user) {
        getView().showProgress(true);
        Gjj.main()
                .updateUserInfo(
                        user.token,
                        user.getRealName(),
                        "01",
                        user.getProfile().xingbie,
                        user.getInfo().sjhm,
                        user.getProfile().hyzk,
                        user.getProfile().zhiye,
                        user.getProfile().zhichen,
                        user.getProfile().xueli,
                        user.getProfile().gddhhm,
                        user.getProfile().jtzz,
                        user.getProfile().jtysr,
                        user.avatar,
                        user.getProfile().zhiwu,
                        user.getProfile().yzbm,
                        user.getProfile().poxm,
                        user.getProfile().pozjhm,
                        user.getProfile().pozjlx
                        )
                .compose(getView().bindToLifecycle())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        // Stored under the same "user" key that uploadAvatar and
                        // BindPhonePresenter read, so their later reads see the updated user.
                        App.simpleStore().set(true, "user", user);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    getView().showProgress(false);
                })
                .subscribe(response -> {
                    getView().onUpdateResult(response.isSuccess(), response.getMsg());
                });
    }

    public void uploadAvatar(String path) {
        getView().showProgress(true);
        User user = App.simpleStore().getObject(User.class, "user");
        // The file part gets a fixed file name and the multipart/form-data media type. path must
        // name a readable file, because OkHttp reads the file when the body is written.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", user.getToken())
                .addFormDataPart("file", "__avatar1.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)))
                .build();

        // The upload goes through Gjj.longTime() instead of Gjj.main(); request errors reach the
        // second handler and are reported as false with ErrorHandlers' message.
        Gjj.longTime()
                .uploadHead(multipartBody)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    getView().showProgress(false);
                })
                .subscribe(response -> {
                    getView().onAvatarResult(response.isSuccess(), response.getMsg());
                }, e -> getView().onAvatarResult(false, ErrorHandlers.errorMessage(e)));
    }

}
