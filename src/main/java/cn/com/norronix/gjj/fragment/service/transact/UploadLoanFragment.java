/*
 * Screen for uploading up to five loan document images and submitting them. Each image slot opens
 * a single-image gallery once camera and storage permissions are granted, and UploadFidPresenter
 * uploads the chosen file. The upload reply stores the returned FileBean in array under the slot
 * index and shows the image in that slot. Submit gathers the five file ids, checks which ones are
 * required by loanSignType, and passes them with hth and verifyCode from the arguments to
 * UploadLoanPresenter. A successful submit finishes two activities.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.OnClick;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.model.FileBean;
import cn.com.norronix.gjj.presenter.UploadFidPresenter;
import cn.com.norronix.gjj.presenter.service.transact.UploadLoanPresenter;
import cn.com.norronix.zkgjj.R;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/service/transact/uploadLoanData")
public class UploadLoanFragment extends ToolbarFragment implements UploadFidPresenter.View, UploadLoanPresenter.View {
    /**
     * The order of these views matches the slot index 0 to 4 used by pickImage, array and
     * onUploadResult.
     */
    @BindViews({R.id.picture1Iv, R.id.picture2Iv, R.id.picture3Iv, R.id.picture4Iv, R.id.picture5Iv})
    ImageView[] pictureIvs;

    /**
     * Keyed by slot index. A slot gets an entry only after a successful upload, and a later upload
     * to the same slot replaces it.
     */
    SparseArrayCompat<FileBean> array = new SparseArrayCompat<>();
    UploadFidPresenter uploadFidPresenter = new UploadFidPresenter(this);
    UploadLoanPresenter presenter = new UploadLoanPresenter(this);

    String verifyCode, hth;
    int loanSignType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_upload_loan, container, false);
        super.bindToolbarView(view, R.string.label_upload_data);

        verifyCode = getArguments().getString("verifyCode");
        hth = getArguments().getString("hth");
        // The value is stored as a long and narrowed to int, with 0 used when nothing is stored. A
        // value of 0 matches neither check in onSubmitClick, so submit proceeds with whatever
        // files are present.
        loanSignType = (int) App.simpleStore().getLong("loanSignType ",0);
        return view;
    }

    @OnClick({R.id.picture1PromptIv, R.id.picture1Iv})
    public void onPicture1Click() {
        pickImage(0, pictureIvs[0]);
    }

    @OnClick({R.id.picture2PromptIv, R.id.picture2Iv})
    public void onPicture2Click() {
        pickImage(1, pictureIvs[1]);
    }

    @OnClick({R.id.picture3PromptIv, R.id.picture3Iv})
    public void onPicture3Click() {
        pickImage(2, pictureIvs[2]);
    }

    @OnClick({R.id.picture4PromptIv, R.id.picture4Iv})
    public void onPicture4Click() {
        pickImage(3, pictureIvs[3]);
    }

    /**
     * The fifth slot reacts only to its image view, because no prompt view is bound for it.
     */
    @OnClick(R.id.picture5Iv)
    public void onPicture5Click() {
        pickImage(4, pictureIvs[4]);
    }

    private void pickImage(final int position, final ImageView view) {
        // Both permissions are requested together, and granted is true only if every one is
        // granted. The result is observed on the main thread because both branches touch the UI.
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> {
            if (granted) {
                RxGalleryFinal.with(UploadLoanFragment.this.getContext())
                        .image()
                        .radio()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent event) throws Exception {
                                // The slot turns black as soon as an image is picked, before the
                                // upload finishes. The picture itself appears only in
                                // onUploadResult.
                                view.setBackgroundColor(Color.BLACK);
                                String path = event.getResult().getOriginalPath();
                                // position travels with the upload and comes back in
                                // onUploadResult, which is how the reply finds its slot.
                                uploadFidPresenter.upload(position, path);
                            }
                        }).openGallery();
            } else {
                ToastUtils.showLong(R.string.prompt_permission_open_camera_album);
            }
        });
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitClick() {
        // A slot with no entry yields null, and TextUtils.isEmpty treats null as missing.
        String filid1 = array.get(0) != null ? array.get(0).filid : null;
        String filid2 = array.get(1) != null ? array.get(1).filid : null;
        String filid3 = array.get(2) != null ? array.get(2).filid : null;
        String filid4 = array.get(3) != null ? array.get(3).filid : null;
        String filid5 = array.get(4) != null ? array.get(4).filid : null;
        // Worked example: with type 1 and uploads only in slots 0 and 1, this check passes. Submit
        // then receives null for slots 2 to 4.
        if (this.loanSignType==1&&(TextUtils.isEmpty(filid1) || TextUtils.isEmpty(filid2))) {//单签
            ToastUtils.showLong(R.string.please_upload_loan_idcard);
        }else if (this.loanSignType==2&&(TextUtils.isEmpty(filid1) || TextUtils.isEmpty(filid2) || TextUtils.isEmpty(filid3)
                || TextUtils.isEmpty(filid4) || TextUtils.isEmpty(filid5))) {//双签
            ToastUtils.showLong(R.string.please_upload_loan_po_idcard);
        } else {
            // Ids for slots that were never uploaded are passed as null.
            presenter.submit(hth, verifyCode, filid1, filid2, filid3, filid4, filid5);
        }
    }

    @Override
    public void onUploadResult(boolean success, String msg, int position, FileBean bean) {
        if (success) {
            array.put(position, bean);
            // The entry is stored even when the bean has no path, so submit still counts it. Only
            // the preview is skipped.
            if (!TextUtils.isEmpty(bean.path)) {
                Glide.with(getActivity()).load(bean.path).into(pictureIvs[position]);
            }
        } else {
            ToastUtils.showLong(msg);
        }
    }

    @Override
    public void onSubmitResult(boolean success, String msg) {
        if (success) {
            // finishActivity is called twice in a row. The toast after this shows msg in both
            // outcomes.
            ActivitiesManager.getInstance().finishActivity();
            ActivitiesManager.getInstance().finishActivity();
        }
        ToastUtils.showLong(msg);
    }
}
