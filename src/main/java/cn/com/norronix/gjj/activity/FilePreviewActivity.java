/*
 * Shows a file's name and lets the user open or share it. Either action calls presenter.download
 * with an action code. onDownloadResult sends the downloaded File to openFile or shareFile, or
 * shows the error message. Both build an intent around the URI from getFileUri, and show a dialog
 * instead of crashing when no installed app can take it.
 */
package cn.com.norronix.gjj.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norronix.gjj.presenter.DownloadFidPresenter;
import cn.com.norronix.gjj.tool.GjjUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarActivity;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.tool.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;

@Route(path = "/public/filePre")
public class FilePreviewActivity extends ToolbarActivity implements DownloadFidPresenter.View {
    /**
     * Read once in onCreate; a missing extra leaves url null, and that null is passed to download
     * unchanged.
     */
    public static final String EXTRA_PREVIEW_URL = "previewUrl";
    public static final String EXTRA_PREVIEW_NAME = "previewName";
    /**
     * Passed to download and compared in onDownloadResult; any value other than ACTION_OPEN is
     * treated as share.
     */
    public static final int ACTION_OPEN = 0;
    public static final int ACTION_SHARE = 1;
    @BindView(R.id.nameTv)
    TextView nameTv;
    DownloadFidPresenter presenter = new DownloadFidPresenter(this);
    String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_file_preview);
        // Must run before nameTv is used on the next lines.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra(EXTRA_PREVIEW_URL);
        nameTv.setText(getIntent().getStringExtra(EXTRA_PREVIEW_NAME));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing downloads the file first; the intent is built only when the download result
        // comes back.
        if (item.getItemId() == R.id.shareMenu) {
            presenter.download(ACTION_SHARE, url);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.openBtn)
    public void onOpenClick() {
        presenter.download(ACTION_OPEN, url);
    }

    @Override
    public void onDownloadResult(boolean success, String message, int action, File raw) {
        if (success) {
            // A successful result with action 1, or any action other than 0, goes to shareFile.
            if (action == ACTION_OPEN) {
                openFile(raw);
            } else {
                shareFile(raw);
            }
        } else {
            ToastUtils.showLong(message);
        }
    }

    private void openFile(File raw) {
        // This action string equals Intent.ACTION_VIEW.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the viewer app read a FileProvider content URI; without it, opening fails on API 24
        // and above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = getFileUri(raw);
        // The MIME type is worked out from the file's absolute path and tells Android which apps
        // can open it.
        intent.setDataAndType(uri, GjjUtils.getMIMEType(raw.getAbsolutePath()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new MaterialDialog.Builder(this)
                    .title(R.string.txt_file_not_open)
                    .content(R.string.prompt_fail_open_file)
                    .positiveText(R.string.sure)
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    private void shareFile(File raw) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = getFileUri(raw);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // setFlags replaces all flags, so it must come before addFlags or the read grant would be
        // lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType(GjjUtils.getMIMEType(raw.getAbsolutePath()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new MaterialDialog.Builder(this)
                    .title(R.string.txt_file_not_share)
                    .content(R.string.prompt_fail_share_file)
                    .positiveText(R.string.sure)
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * 获得file的uri，兼容api版本差异
     */
    public Uri getFileUri(File raw) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getBaseContext(), Utils.getPackageName() + ".fileprovider", raw);
        } else {
            // Below API 24, a plain file URI still works for other apps.
            uri = Uri.fromFile(raw);
        }
        return uri;
    }
}
