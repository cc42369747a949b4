/*
 * Uploads one file as a multipart form with the stored user's token, and downloads a URL into the
 * cache directory. Both calls pass through CommonTransformer with the View and true. Each result
 * goes to the caller's callback, not to the View.
 */
package cn.com.norronix.gjj.presenter.overt;

import android.net.Uri;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.UploadResult;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;
import cn.dalnedex.android.library.tool.FileUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件操作
 */
public class FilePresenter extends IPresenter<IBaseView> {

    public interface UploadCallBack {
        void onUploadResult(boolean success, String msg, int position, UploadResult data, String filePath);
    }

    public interface FileCallBack {
        void onFileResult(boolean success, String msg, String filePath);
    }

    public FilePresenter(IBaseView view) {
        super(view);
    }

    /**
     * The position and file path are only echoed back so the caller can match each response to
     * its upload.
     */
    public void uploadFile(int position, String filePath, UploadCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", user.token)
                .addFormDataPart("file", System.currentTimeMillis() + "_a_file.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
        Gjj.longTime().fileUploadOnly(b.build())
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> callBack.onUploadResult(response.isSuccess(), response.getMsg(), position, response.result, filePath));
    }

    public void download(String url, FileCallBack callBack) {
        File file = new File(getView().context().getCacheDir(), "down/" + Uri.parse(url).getLastPathSegment());
        // The download runs as a blocking execute inside fromCallable, and the body stream is
        // written from the start. The callback gets the boolean result of the write, while
        // exceptions only show a toast and never reach the callback.
        Observable.fromCallable(() -> FileUtils.writeFileFromIS(file, Gjj.longTime().download(url).execute().body().byteStream(), false))
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(ok -> callBack.onFileResult(ok, "", file.getAbsolutePath()), e -> ToastUtils.showLong(ErrorHandlers.errorMessage(e)));
    }
}
