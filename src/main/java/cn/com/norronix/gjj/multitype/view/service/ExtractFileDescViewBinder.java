/*
 * Renders one ExtractFileDesc row that lets the user pick, compress and upload a photo for a
 * required or optional material, with an optional link to download a template. onBindViewHolder
 * calls setValue first, which rebuilds descSs and makes part of it clickable only when tempUrl is
 * non-empty. Tapping the row either starts the pick-and-upload chain in choose or, for an already
 * uploaded optional item, offers a dialog to re-pick or clear it. choose runs a permission
 * request, then a single-image gallery, then Luban compression, then presenter.uploadFile, and
 * writes localPath and result back into the bound item.
 */
package cn.com.norronix.gjj.multitype.view.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.multitype.model.ExtractFileDesc;
import cn.com.norronix.gjj.presenter.overt.FilePresenter;
import cn.com.norronix.zkgjj.R;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ExtractFileDescViewBinder extends ItemViewBinder<ExtractFileDesc, ExtractFileDescViewBinder.ViewHolder> {

    /**
     * The presenter is handed to every holder this binder creates, and the holders use it for both
     * template downloads and photo uploads.
     */
    FilePresenter presenter;

    public ExtractFileDescViewBinder(FilePresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_extract_file_desc, parent, false);
        return new ViewHolder(root, presenter);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExtractFileDesc item) {
        // setValue must run before descTv.setText because it builds descSs for this item; a
        // recycled holder would otherwise show the previous item's span.
        holder.setValue(item);
        holder.rowTv.setText(item.getItemTitle());
        boolean hasTemp = !TextUtils.isEmpty(item.tempUrl);
        // Without a template URL the description is hidden entirely, although its text is still
        // assigned below.
        holder.descTv.setVisibility(hasTemp ? View.VISIBLE : View.GONE);
        holder.descTv.setText(holder.descSs);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SpannableString descSs;
        ExtractFileDesc value;
        FilePresenter presenter;
        @BindView(R.id.rowTv)
        PureRowTextView rowTv;
        @BindView(R.id.descTv)
        TextView descTv;

        ViewHolder(View itemView, FilePresenter presenter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // LinkMovementMethod lets the ClickableSpan in descSs receive taps; without it the
            // download link would not respond.
            descTv.setMovementMethod(LinkMovementMethod.getInstance());
            this.presenter = presenter;
        }


        @OnClick(R.id.rowTv)
        void onRowClick() {
            Activity activity = ActivitiesManager.getInstance().currentActivity();
            // The picker opens directly when nothing has been uploaded yet (result is null) or
            // when the item is mandatory. Only an optional item that already has a result gets the
            // dialog.
            if (value.result == null || value.isMust) {
                choose(activity);
                return;
            }
            // 弹出对话框
            new MaterialDialog.Builder(activity)
                    .content("检测到可选材料【" + value.title + "】已上传，您可对其进行以下操作")
                    .positiveText("重新选择")
                    .neutralText("再想想")
                    .negativeText("取消上传")
                    .onPositive((m, which) -> {
                        m.dismiss();
                        choose(activity);
                    })
                    .onNegative((m, which) -> {
                        // Cancelling the upload resets the row label and colour, then drops
                        // localPath and result, so the item reads as not uploaded on the next tap.
                        m.dismiss();
                        rowTv.setPureText("请上传");
                        rowTv.setPureTextColor(R.color.ignore_title);
                        value.localPath = "";
                        value.result = null;
                    })
                    .onNeutral((m, which) -> m.dismiss())
                    .show();
        }

        public ExtractFileDesc getValue() {
            return value;
        }

        public void setValue(ExtractFileDesc value) {
            this.value = value;
            // A fresh SpannableString is built on every bind, so spans never pile up across
            // recycled items.
            descSs = new SpannableString("请下载模版填写完成后拍照上传。(点击下载)");
            if (!TextUtils.isEmpty(value.tempUrl)) {
                // The span runs from index 15 up to, but not including, 20. That covers the
                // opening parenthesis and 点击下载, and leaves the closing parenthesis outside the
                // link.
                descSs.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // 改变颜色
                        ds.setColor(0xFF3399FF);
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // 点击下载模版
                        presenter.download(value.tempUrl, (success, message, file) -> {
                            // The activity is looked up when the download finishes, not at click
                            // time. The result is dropped if the download failed or that activity
                            // has gone away in the meantime.
                            Activity activity = ActivitiesManager.getInstance().currentActivity();
                            if (!success || activity == null || activity.isDestroyed()) {
                                return;
                            }
                            // The callback's file string is parsed as a Uri and handed to any app
                            // that can view it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(file));
                            activity.startActivity(intent);
                        });
                    }
                }, 15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        private void choose(Activity activity) {
            // choose does nothing when there is no live activity, so a tap during teardown is
            // ignored.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // Camera and storage access are requested together. RxPermissions emits true only when
            // every requested permission is granted.
            new RxPermissions(activity)
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // radio() limits the gallery to one image. The RxBus subscriber is
                            // registered before openGallery so that the selection event is
                            // received.
                            RxGalleryFinal
                                    .with(activity)
                                    .image()
                                    .radio()
                                    .imageLoader(ImageLoaderType.GLIDE)
                                    .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                                        @Override
                                        protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                            String path = imageRadioResultEvent.getResult().getOriginalPath();
                                            // ignoreBy(300) sets Luban's size threshold, below
                                            // which the image is not compressed.
                                            Luban.with(activity)
                                                    .load(path)
                                                    .ignoreBy(300)
                                                    .setCompressListener(new OnCompressListener() {

                                                        @Override
                                                        public void onStart() {

                                                        }

                                                        @Override
                                                        public void onSuccess(File file) {
                                                            // localPath is set before the upload starts. A later
                                                            // pick overwrites it, and each upload callback
                                                            // applies its result only if localPath still equals
                                                            // its uploadedPath. For example, if the user picks A
                                                            // and then picks B before A finishes, localPath
                                                            // becomes B, and A's callback finds a mismatch and
                                                            // changes nothing.
                                                            value.localPath = file.getAbsolutePath();
                                                            // Position 0 is passed as the upload position
                                                            // argument, and the callback never reads the
                                                            // position it gets back.
                                                            presenter.uploadFile(0, file.getAbsolutePath(), (success, message, position, result, uploadedPath) -> {
                                                                if (success) {
                                                                    if (value.localPath.equals(uploadedPath)) {
                                                                        rowTv.setPureText("已上传");
                                                                        rowTv.setPureTextColor(R.color.title);
                                                                        value.result = result;
                                                                        // clid is stamped with the item's field, so the
                                                                        // stored result records which material it belongs
                                                                        // to.
                                                                        value.result.clid = value.field;
                                                                    }
                                                                } else {
                                                                    // On failure only a toast is shown: localPath keeps
                                                                    // the new compressed path while result stays as it
                                                                    // was.
                                                                    ToastUtils.showLong(message);
                                                                }
                                                            });

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    }).launch();
                                        }
                                    }).openGallery();
                        } else {
                            // If any permission is refused, the gallery is never opened and only
                            // this prompt is shown.
                            ToastUtils.showLong(R.string.prompt_permission_open_camera_album);
                        }
                    });
        }
    }
}
