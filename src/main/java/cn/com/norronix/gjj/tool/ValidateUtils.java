/*
 * Static string checks covering length bounds, URL scheme prefixes, and numeric parsing that falls
 * back to a default instead of throwing.
 */
package cn.com.norronix.gjj.tool;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ValidateUtils {

    //是否符合位数规则
    public static boolean isValidateString(String s, int min, int max) {
        // Null or empty fails whatever min is; both bounds are inclusive.
        return !TextUtils.isEmpty(s) && s.length() >= min && s.length() <= max;
    }

    /**
     * 判断字符串是否是有效的URL
     **/
    public static boolean isWebUrl(String url) {
        return isHttpUrl(url) || isHttpsUrl(url);
    }

    public static boolean isValidMenuUrl(String url){
        return isHttpUrl(url) || isHttpsUrl(url) || isCustomProtocol(url);
    }

    public static boolean isCustomProtocol(String url) {
        // Also accepts site-relative paths that start with /app/ as menu targets.
        return null != url && (url.startsWith("ep-zkgjj:/")||url.startsWith("/app/"));
    }

    /**
     * 是否是http
     */
    public static boolean isHttpUrl(String url) {
        // The length guard keeps substring(0, 7) in range; the scheme match ignores case.
        return null != url && url.length() > 6 && url.substring(0, 7).equalsIgnoreCase("http://");
    }

    public static boolean isHttpsUrl(String url) {
        return null != url && url.length() > 7 && url.substring(0, 8).equalsIgnoreCase("https://");
    }

    /**
     * 是否是数字
     */
    public static boolean isNumber(String s) {
        // BigInteger accepts only an optional sign and digits, so "12.0" and " 12" fail; null
        // throws, the exception is caught, and the result is false.
        try {
            new BigInteger(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否为小数
     */
    private static boolean isFloat(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 如果参数是数字，返回整型，否则返回defaultValue
     * 确保不是超长整型
     */
    public static int getNumber(String s, int defaultValue) {
        // A bitLength below 32 means the value fits in an int: 2147483647 has 31 bits and passes,
        // 2147483648 has 32 and returns defaultValue, and -2147483648 has 31 and passes.
        return isNumber(s) && new BigInteger(s).bitLength() < 32 ? Integer.valueOf(s) : defaultValue;
    }

    public static boolean isDecimal(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 如果参数是小数，返回小数，否则返回defaultValue
     */
    public static double getDecimal(String s, int defaultValue) {
        // The value is rounded half-up to two places, so "1.005" gives 1.01; defaultValue is
        // widened to double.
        return isDecimal(s) ? new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue() : defaultValue;
    }
    /**
     * 如果参数是小数，返回小数，否则返回defaultValue
     */
    public static Float getFloat(String s, float defaultValue) {
        return isFloat(s) ? Float.valueOf(s) : defaultValue;
    }
}
