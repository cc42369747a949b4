package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.ModelUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for RxGalleryFinal (FinalTeam): picks one image with the system's picker (ACTION_PICK),
 * through a headless fragment that gets the activity result. The picked image is copied into the
 * cache directory and its path delivered to the subscriber as an ImageRadioResultEvent; with crop,
 * the middle of it in the given aspect ratio is written to a second file handed to
 * RxGalleryListener's cropAfter.
 */
public class RxGalleryFinal {

    private final Activity activity;
    private boolean crop;
    private float ratioX;
    private float ratioY;
    private RxBusResultDisposable<ImageRadioResultEvent> subscriber;

    private RxGalleryFinal(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal((Activity) context);
    }

    /** Only images can be picked. */
    public RxGalleryFinal image() {
        return this;
    }

    /** Only one image can be picked. */
    public RxGalleryFinal radio() {
        return this;
    }

    public RxGalleryFinal crop() {
        this.crop = true;
        return this;
    }

    /** The crop has no screen of its own, so there are no controls to hide. */
    public RxGalleryFinal cropHideBottomControls(boolean hide) {
        return this;
    }

    public RxGalleryFinal cropWithAspectRatio(float x, float y) {
        this.ratioX = x;
        this.ratioY = y;
        return this;
    }

    /** The crop has no screen of its own, so there is no layer to dim. */
    public RxGalleryFinal cropOvalDimmedLayer(boolean oval) {
        return this;
    }

    /** The system's picker loads its own images. */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    /**
     * Unlike the library, which opens its own gallery screen, this stub uses the system's picker,
     * and the result comes back through PickFragment; a cancelled pick or a result without data
     * delivers nothing, so the subscriber then gets no event at all.
     */
    public void openGallery() {
        PickFragment fragment = new PickFragment();
        fragment.request = this;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, null).commit();
        manager.executePendingTransactions();
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    void deliver(Context context, Uri uri) {
        File folder = new File(context.getCacheDir(), RxGalleryFinalApi.folder);
        String type = context.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (TextUtils.isEmpty(extension)) extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        File picked = new File(folder, "pick_" + System.currentTimeMillis() + "." + (TextUtils.isEmpty(extension) ? "jpg" : extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(picked)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.e("RxGalleryFinal", "cannot read " + uri, e);
            return;
        }
        ModelUtils.logDebug("picked " + uri + " as " + picked);
        if (subscriber != null) Observable.just(new ImageRadioResultEvent(new MediaBean(picked.getPath()))).subscribe(subscriber);
        IRadioImageCheckedListener listener = RxGalleryListener.getInstance().getRadioImageCheckedListener();
        if (crop && listener != null) {
            File cropped = crop(picked);
            if (cropped != null) listener.cropAfter(cropped);
        }
    }

    private File crop(File picked) {
        Bitmap bitmap;
        try (InputStream bounds = new FileInputStream(picked); InputStream in = new FileInputStream(picked)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bounds, null, options);
            // Unlike the library, whose crop screen lets the user set the area, the crop here
            // takes no input. The image is decoded at a power-of-two sample size until its longer
            // side is under 2048 pixels (a 4000 pixel side gives sample size 2 and 2000 pixels),
            // then the largest centred area of the ratio is cut out and saved as a JPEG.
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1024) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            width = Math.min(width, Math.round(height * ratioX / ratioY));
            height = Math.min(height, Math.round(width * ratioY / ratioX));
        }
        Bitmap middle = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        File cropped = new File(picked.getParentFile(), "crop_" + picked.getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(cropped)) {
            middle.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return cropped;
        } catch (IOException e) {
            Log.e("RxGalleryFinal", "cannot write " + cropped, e);
            return null;
        }
    }

    /** Starts the picker and takes its result to deliver; removes itself then. */
    public static class PickFragment extends Fragment {
        RxGalleryFinal request;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                request.deliver(getActivity(), data.getData());
            }
        }
    }
}
