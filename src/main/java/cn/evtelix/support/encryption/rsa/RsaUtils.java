/*
 * Encrypts a UTF-8 string with an embedded RSA public key using PKCS#1 v1.5 padding and returns
 * Base64 with no line breaks. The key is parsed from its Base64 X.509 form on every call.
 */
package cn.evtelix.support.encryption.rsa;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding 公钥加密，结果 Base64（NO_WRAP）；私钥在服务端
 */
public class RsaUtils {

    // 公钥，X.509 DER 的 Base64
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDH/EvvPr2qHZNPD8q8lDINZ3gF3Qq2aO1f2tMUsTWzDCR4W42QGB0poNyIqykUwstZlBildLhRAF8A6a3oPje51HHdH26TscRMHMWLBHQF1Z+Dllh8oI1jMzciHUDKndy7pLQyj1mo4Nvapz6qIMLq23ELw3JUNG8MBMAt6WYnSQIDAQAB";

    public static String encryptByPublicKey(String text) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding limits the input to the key's modulus size minus 11 bytes, so longer
        // UTF-8 text makes doFinal throw.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
    }
}
