/*
 * Converts between Date and String using a pattern that defaults to yyyy-MM-dd HH:mm:ss. Every
 * call builds a fresh non-lenient SimpleDateFormat through newFormat, so no formatter instance is
 * shared between calls or threads.
 */
package cn.evtelix.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按 DEFAULT_PATTERN 解析时间字符串，无法解析时返回 null
     */
    public static Date parseDate(String str) {
        return parseDate(str, DEFAULT_PATTERN);
    }

    /**
     * 按格式把日期转成字符串，pattern 为 null 时用 DEFAULT_PATTERN
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return newFormat(pattern).format(date);
    }

    /**
     * 按格式把字符串转成日期，pattern 为 null 时用 DEFAULT_PATTERN；无法解析时返回 null
     */
    public static Date parseDate(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            return newFormat(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat newFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.getDefault());
        // Non-lenient parsing rejects out-of-range fields, e.g. month 13 or February 30, and
        // parseDate returns null instead of rolling into the next month or year.
        format.setLenient(false);
        return format;
    }
}
