package cn.dalnedex.android.library.tool;

import android.text.TextUtils;

public class StringUtils {

    /**
     * str with the characters from start (inclusive) to end (exclusive) replaced by '*':
     * ("13812345678", 3, 7) gives "138****5678". null or empty comes back as is.
     */
    public static String getEncryptStr(String str, int start, int end) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder builder = new StringBuilder(str);
        for (int i = Math.max(0, start); i < Math.min(end, str.length()); i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }

    /**
     * array[index], or array[defaultIndex] when index is out of range.
     */
    public static String getArrayIndex(String[] array, int index, int defaultIndex) {
        return array[index >= 0 && index < array.length ? index : defaultIndex];
    }

    public static int getArrayIndex(int[] array, int index, int defaultIndex) {
        return array[index >= 0 && index < array.length ? index : defaultIndex];
    }
}
