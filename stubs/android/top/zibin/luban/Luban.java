package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Luban (Curzibn): compresses an image off the main thread. A file no larger than
 * ignoreBy KB is handed back as it is; a larger one is decoded at most 1280 px on its long side
 * and written again as JPEG (quality 60) into the cache directory, kept when it came out smaller.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private String path;
    private int ignoreKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        listener.onStart();
        Observable.fromCallable(this::compress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    private File compress() throws IOException {
        File source = new File(path);
        if (!source.isFile()) throw new IOException("no such file: " + path);
        if (source.length() <= ignoreKb * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        // Unlike Luban, which turns a JPEG upright by its EXIF orientation before writing it, this
        // stub writes the decoded bitmap without rotating it.
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) throw new IOException("not an image: " + path);
        File target = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        if (target.length() < source.length()) return target;
        target.delete();
        return source;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
