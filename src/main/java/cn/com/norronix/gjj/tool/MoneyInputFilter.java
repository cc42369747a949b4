/*
 * Filters each edit to a money field. It accepts only digits and a single point, limits the digits
 * after the point, rejects another digit after a lone zero, and requires the resulting value to
 * stay within the constructor's limit. Returning source keeps the edit; returning "" or the
 * replaced range of dest cancels it.
 */
package cn.com.norronix.gjj.tool;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyInputFilter implements InputFilter {

    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    /**
     * 小数点
     */
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 1;
    private int maxValue;

    /**
     * 最大值
     */
    public MoneyInputFilter(Integer s) {
        // The whole resulting text is parsed and compared with this. With a limit of 100, dest
        // "99" plus a typed "9" gives 999, so the keystroke is dropped.
        maxValue = s;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        //验证非数字或小数点的情况
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(sourceText)) {  //已经有小数点了不能再输入小数点
                    return "";
                }
                //验证小数点精度，保证小数点后只能输入一位
                int index = destText.indexOf(POINTER);
                // Distance from the point to the end of the edit. For dest "12.5" with typing at
                // the end it is 4 - 2 = 2, over the limit, so the edit is rejected. Typing before
                // the point gives a negative distance and is allowed.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        }else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(sourceText) && TextUtils.isEmpty(destText)) {  //空的时候不能输入小数点
                    return "";
                }
                if (ZERO.equals(destText) && !POINTER.equals(sourceText)) { //0后面输入非小数点字符
                    return "";
                }
            }
        }
        //输入后的值不能超过 maxValue
        if (Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend)) > maxValue) { return dest.subSequence(dstart, dend); }

        //验证成功，输入值正确
        return sourceText;
    }
}
