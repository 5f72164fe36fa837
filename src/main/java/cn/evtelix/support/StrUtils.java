/*
 * Builds random strings from a 62-character alphanumeric set using one shared SecureRandom. Length
 * 0 gives an empty string, and a negative length throws when the StringBuilder is created.
 */
package cn.evtelix.support;

import java.security.SecureRandom;

public class StrUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 生成 length 位的随机字母数字串（用作 AES 密钥等）
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
