/*
 * Uploads a local file as base64 text, together with the stored user's token, the file's base name
 * and its extension. The action number is passed back unchanged, so the View can tell which upload
 * finished. The file is read inside fromCallable, so a read failure reaches the error callback
 * like a network error does. Progress is cleared in doFinally.
 */
package cn.com.norronix.gjj.presenter;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.FileBean;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

import io.reactivex.Observable;

import java.io.File;

import okio.ByteString;
import okio.Okio;

public class UploadFidPresenter extends IPresenter<UploadFidPresenter.View> {

    public interface View extends cn.dalnedex.android.library.presenter.IBaseView {
        void onUploadResult(boolean success, String msg, int action, FileBean file);
    }

    public UploadFidPresenter(View view) {
        super(view);
    }

    public void upload(int action, String path) {
        getView().showProgress(true);
        // The name and extension are split at the last dot. For "/sdcard/docs/id.front.jpg", the
        // name is "id.front" and the extension is "jpg".
        int dot = path.lastIndexOf(".");
        // The user is read once, before subscribing, and its token is taken when the upload
        // request is built.
        User user = App.simpleStore().getObject(User.class, "user");
        Observable.fromCallable(() -> Okio.buffer(Okio.source(new File(path))).readByteArray())
                .flatMap(bytes -> Gjj.longTime().uploadFile(user.getToken(), new File(path.substring(0, dot)).getName(), path.substring(dot + 1), ByteString.of(bytes).base64()))
                .compose(new CommonTransformer<>(getView()))
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onUploadResult(response.isSuccess(), response.getMsg(), action, response.result),
                        e -> getView().onUploadResult(false, ErrorHandlers.errorMessage(e), action, null));
    }
}
