/*
 * Tests the file preview screen against the fake server. setUp seeds a small PDF and grants
 * storage permissions, and open() navigates through ARouter to the preview route with a URL under
 * the file endpoint. Tapping open downloads the file, then starts a viewer intent on a
 * file-provider URI whose cached bytes match the seed, and the share menu sends that same URI. A
 * URL the server holds no file for ends in an error toast instead.
 */
package cn.com.norronix.gjj.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.FilePreviewActivity;
import cn.com.norronix.gjj.store.constant.AppConstant;
import cn.com.norronix.zkgjj.R;

import com.alibaba.android.arouter.launcher.ARouter;


import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilePreviewTest extends ScreenTest {

    /**
     * ASCII bytes shaped as a minimal PDF, served as proof.pdf and later compared byte for byte
     * with the downloaded copy.
     */
    static final byte[] PDF = "%PDF-1.4\n% a stored proof\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Seeds the server's file map before any test navigates, so the file is there when the
        // download is asked for.
        server.edit(s -> s.files.put("proof.pdf", PDF));
        // the user has allowed storage
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Passes the URL and the display name as string extras, then waits up to ten seconds for the
     * next started activity, which the caller receives as a preview activity.
     */
    static FilePreviewActivity open(String url) throws Exception {
        ARouter.getInstance().build("/public/filePre").withString("previewUrl", url)
                .withString("previewName", "缴存证明.pdf").navigation(RuntimeEnvironment.getApplication());
        return Screens.next(10000);
    }

    @Test
    public void theFileIsDownloadedFromTheFileEndpointThenOpenedOrShared() throws Exception {
        FilePreviewActivity preview = open(AppConstant.ENDPOINT_FILE + "proof.pdf");
        assertEquals("缴存证明.pdf", Screens.texts(preview.findViewById(R.id.nameTv)).get(0));
        preview.findViewById(R.id.openBtn).performClick();
        Intent[] view = new Intent[1];
        // The intent is caught in a one-element array because the lambda can only write into an
        // effectively final holder; polling goes on until the download ends and the viewer is
        // started.
        Screens.await("the viewer", 10000, () -> (view[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        Uri uri = view[0].getData();
        assertEquals("cn.com.norronix.zkgjj.fileprovider", uri.getAuthority());
        // the shared file is the download in the cache's down/ folder
        assertArrayEquals(PDF, Files.readAllBytes(new File(app.getCacheDir(), uri.getPath()).toPath()));

        preview.onOptionsItemSelected(new RoboMenuItem(R.id.shareMenu));
        Intent share = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the same URI the viewer got, so a share after opening points at the
        // file already in the cache.
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // The server has no file under this name, so the download fails.
        FilePreviewActivity preview = open(AppConstant.ENDPOINT_FILE + "missing.pdf");
        preview.findViewById(R.id.openBtn).performClick();
        Screens.await("the failure", 10000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文件异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
