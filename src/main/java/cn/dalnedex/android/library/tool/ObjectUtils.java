/*
 * Forwards the masking of part of a string to StringUtils unchanged.
 */
package cn.dalnedex.android.library.tool;

public class ObjectUtils {

    /**
     * See StringUtils.getEncryptStr.
     */
    public static String getEncryptStr(String str, int start, int end) {
        return StringUtils.getEncryptStr(str, start, end);
    }
}
