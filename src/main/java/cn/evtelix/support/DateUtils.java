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

    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"
    };

    /**
     * 解析常见格式的时间字符串；纯数字按时间戳处理（10 位为秒，其余为毫秒）。无法解析时返回 null。
     */
    public static Date parseDate(String str) {
        if (str == null) {
            return null;
        }
        str = str.trim();
        if (str.matches("\\d+")) {
            long time = Long.parseLong(str);
            return new Date(str.length() <= 10 ? time * 1000L : time);
        }
        for (String pattern : PARSE_PATTERNS) {
            Date date = getStrByDataTime(str, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * 按格式把日期转成字符串，pattern 为 null 时用 DEFAULT_PATTERN
     */
    public static String getDateTimeByStr(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return newFormat(pattern).format(date);
    }

    /**
     * 按格式把字符串转成日期，pattern 为 null 时用 DEFAULT_PATTERN；无法解析时返回 null
     */
    public static Date getStrByDataTime(String str, String pattern) {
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
        format.setLenient(false);
        return format;
    }
}
