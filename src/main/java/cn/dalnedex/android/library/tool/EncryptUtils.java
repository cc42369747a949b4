/*
 * Hashes a string with MD5 and renders the digest as hex.
 */
package cn.dalnedex.android.library.tool;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * MD5 of the UTF-8 bytes as upper-case hex; null or empty gives "".
     */
    public static String encryptMD5ToString(String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data.getBytes(Charset.forName("UTF-8")))) {
                // Masking with 0xff turns a negative byte into 0-255, and %02X pads to two digits:
                // byte -1 gives "FF" and 5 gives "05", so the 16-byte digest becomes 32
                // characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
