/*
 * Restricts what EditText fields accept and checks entered text. Each setup method appends its
 * filters after any the field already has, through addFilter, so calling one twice adds a second
 * copy. CharFilter drops rejected characters from each edit while keeping the rest, and a
 * LengthFilter then caps the length. isValidIdNumber accepts 15 all-digit numbers, or 18-character
 * numbers whose last character matches the weighted checksum of the first 17 digits.
 */
package cn.evtelix.support;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框过滤与输入内容校验
 */
public class EditTextUtils {

    private static final int ID_CARD_LENGTH = 18;
    private static final int PHONE_LENGTH = 11;
    // 18 位身份证前 17 位的加权因子与校验码（GB 11643）
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted digit sum mod 11, so it holds one entry for each remainder 0 to 10.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 输入时去掉所有空白字符
     */
    public static void filterSpace(EditText editText) {
        addFilter(editText, new CharFilter() {
            @Override
            boolean accept(char c) {
                return !Character.isWhitespace(c);
            }
        });
    }

    /**
     * 身份证输入：只收数字和 X，最多 18 位
     */
    public static void setIdCardFormat(EditText editText) {
        addFilter(editText, new CharFilter() {
            @Override
            boolean accept(char c) {
                // Lowercase x is let through here; isValidIdNumber upper-cases the last character
                // before comparing.
                return (c >= '0' && c <= '9') || c == 'X' || c == 'x';
            }
        });
        addFilter(editText, new InputFilter.LengthFilter(ID_CARD_LENGTH));
    }

    /**
     * 手机号输入：数字键盘，只收数字，最多 11 位
     */
    public static void setPhoneNumberFormat(EditText editText) {
        // The phone input type only chooses the keyboard; the digit filter still rejects
        // characters such as + or - that the phone keypad offers.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        addFilter(editText, new CharFilter() {
            @Override
            boolean accept(char c) {
                return c >= '0' && c <= '9';
            }
        });
        addFilter(editText, new InputFilter.LengthFilter(PHONE_LENGTH));
    }

    /**
     * 身份证号是否合法：18 位（前 17 位数字，末位校验码正确，x 视同 X）或 15 位数字
     */
    public static boolean isValidIdNumber(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        if (idNumber.length() == 15) {
            return idNumber.matches("\\d{15}");
        }
        if (idNumber.length() != ID_CARD_LENGTH || !idNumber.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // e.g. a weighted sum of 200 gives 200 % 11 = 2, so the last character must be X (x is
        // accepted too).
        return Character.toUpperCase(idNumber.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * 是否含有特殊字符：字母（含汉字）、数字和下划线以外的字符都算特殊字符
     */
    public static boolean specialCharacters(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Character.isLetterOrDigit is Unicode-aware, so Chinese characters count as letters
            // while spaces and punctuation count as special.
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the existing filter array into one a slot longer, so earlier filters keep running
     * before the new one.
     */
    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * 逐字符过滤，返回 null 表示输入原样保留
     */
    private abstract static class CharFilter implements InputFilter {

        abstract boolean accept(char c);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // sb stays null while every character is accepted, and null tells the framework to
            // keep the source unchanged. On the first rejected character sb is seeded with the
            // accepted prefix, and later accepted characters are appended. E.g. with the
            // whitespace filter, source "ab c" keeps "ab", skips the space and returns "abc".
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (accept(c)) {
                    if (sb != null) {
                        sb.append(c);
                    }
                } else if (sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            }
            return sb;
        }
    }
}
