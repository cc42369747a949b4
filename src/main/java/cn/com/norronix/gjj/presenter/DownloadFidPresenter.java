/*
 * Gets a remote file into the app cache and hands the View the local copy, going to the network
 * only on a cache miss. The cache path is cacheDir/down/ plus the MD5 hex of the URL plus ".pdf",
 * so one URL always maps to one file. On a miss it first asks for storage read and write
 * permission through RxPermissions, bound to the View lifecycle and observed on the main thread.
 * Once permission is granted, it queues the download on Gjj.longTime() and writes the body to that
 * path. Progress is turned on before the permission request and turned off on each path after it:
 * written, exception, transport failure or denial.
 */
package cn.com.norronix.gjj.presenter;

import android.Manifest;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.tool.EncryptUtils;
import cn.dalnedex.android.library.tool.FileUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayInputStream;
import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadFidPresenter extends IPresenter<DownloadFidPresenter.View> {

    public interface View extends cn.dalnedex.android.library.presenter.IBaseView {
        void onDownloadResult(boolean success, String msg, int action, File file);
    }

    public DownloadFidPresenter(View view) {
        super(view);
    }

    public void download(int action, final String fileUrl) {
        final String path = getView().context().getCacheDir().getAbsoluteFile() + "/down/" + EncryptUtils.encryptMD5ToString(fileUrl) + ".pdf";
        // The cache check looks only at whether the file exists. A hit reports success at once,
        // with no progress, permission request or network call.
        if (new File(path).exists()) {
            getView().onDownloadResult(true, "", action, new File(path));
        } else {
            getView().showProgress(true);
            new RxPermissions(getView().context())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .compose(getView().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted -> {
                        if (granted) {
                            Gjj.longTime().download(fileUrl).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        // The whole body is read into memory before anything is
                                        // written. A null body, a read error or a write error
                                        // lands in the catch and reports failure with a null file.
                                        byte[] bytes = response.body().bytes();
                                        File file = null;
                                        if (FileUtils.createOrExistsFile(path)) {
                                            // The false argument means the file is written from
                                            // the start rather than appended, so any earlier bytes
                                            // at this path are replaced.
                                            if (FileUtils.writeFileFromIS(path, new ByteArrayInputStream(bytes), false)) {
                                                file = new File(path);
                                            } else {
                                                // a part-written cache file would pass for the whole one next time
                                                new File(path).delete();
                                            }
                                        }
                                        getView().onDownloadResult(true, "", action, file);
                                    } catch (Exception e) {
                                        getView().onDownloadResult(false, "文件异常，请稍后再试", action, null);
                                    } finally {
                                        // The finally block hides progress on both the reported
                                        // and the exception outcome of a received response.
                                        getView().showProgress(false);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    // Transport-level failures, where no response arrives, are
                                    // reported with the same kind of message and a null file.
                                    getView().onDownloadResult(false, "文件异常，请稍后重试", action, null);
                                    getView().showProgress(false);
                                }
                            });
                        } else {
                            // When permission is denied, no callback reaches the View. The only
                            // feedback is the toast below.
                            getView().showProgress(false);
                            // Oups permission denied
                            ToastUtils.showLong(R.string.prompt_permission_used_storage);
                        }
                    });
        }
    }
}
