/*
 * Creates a file with its missing parent folders and copies an input stream into it. The stream
 * writer calls the creator first, so writing to a new path also builds the path. Failures are
 * reported by returning false, and I/O errors are also logged through LogUtils.
 */
package cn.dalnedex.android.library.tool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * true when the file exists afterwards (its folders are made as needed).
     */
    public static boolean createOrExistsFile(String filePath) {
        return filePath != null && createOrExistsFile(new File(filePath));
    }

    private static boolean createOrExistsFile(File file) {
        if (file.exists()) {
            // A directory at the path counts as failure.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // mkdirs is tried only when the parent is missing, and its failure ends the attempt.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFileFromIS(String filePath, InputStream is, boolean append) {
        return filePath != null && writeFileFromIS(new File(filePath), is, append);
    }

    /**
     * Copies is into file (appending or replacing) and closes is; true on success.
     */
    public static boolean writeFileFromIS(File file, InputStream is, boolean append) {
        // These early returns leave is open; it is closed only once the copy starts.
        if (file == null || is == null || !createOrExistsFile(file)) {
            return false;
        }
        // Declaring is as a resource closes it along with the file stream, whether the copy
        // succeeds or fails.
        try (InputStream in = is; OutputStream os = new BufferedOutputStream(new FileOutputStream(file, append))) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            // Bytes written before the error stay in the file.
            LogUtils.e("Writing " + file + " failed", e);
            return false;
        }
    }
}
