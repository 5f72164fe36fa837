/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding. The key string's UTF-8 bytes are used
 * directly as the key, and the result is Base64 with no line breaks.
 */
package cn.evtelix.support.encryption.aes;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加密，密钥为 key 的 UTF-8 字节（16 字节即 AES-128），结果 Base64（NO_WRAP）
 */
public class AesUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // init throws unless the key's UTF-8 form is 16, 24 or 32 bytes long.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
    }
}
