/*
 * Checks, under Robolectric with a plain Application, three groups of support-library helpers:
 * reading keys from a properties file in assets, checking ID numbers and spotting special
 * characters in text, and the two-layer encryption used for the pay page. The crypto test encrypts
 * with the library and decrypts with plain JCE ciphers. It therefore pins the wire format (cipher
 * transformation, Base64 flags, UTF-8 text), which a round trip through the library's own decrypt
 * could not show.
 */
package cn.evtelix.support;

import android.app.Application;
import android.util.Base64;

import cn.evtelix.support.encryption.aes.AesUtils;
import cn.evtelix.support.encryption.rsa.RsaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Config read, input checks and the pay-page crypto of the support library.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportRulesTest {

    // The backend's private half (PKCS#8 DER), used here only to check what the SDK encrypts.
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgFRYyJLCCf9D+0+apoqp57NvfqUZf4ztZSpUaSj6I/o5rOqKqIUALxljSHTHSql9NirWIRSz4eICGO0tBAEOjEdkhf+I9kRjv2ybaMlqFxxgGzSwTOYj5YGGMjceSQeEuHdZRki2RiigEHVJkfh63rpDpbdhsfdhMuUqxV6rtmTsO1eYbdSNjSAUKTRlNEDyWX2EdeMtjPmuqtIt7l3P7klFE0+bVXvPEFPIOq7NgJgCnd7n6MMAXiIyMZ/lHqDtlhZbKW3WiTMUv/hYNZ+/6D4sDKuMAMpfWbQsW+Xosmn1or/hjwQ1aGaiJxXS84AwYPPJfHXhVveG1II4U0pfKxzfnn6PeS8wTqbeEH91k8CXLY478FTHgI95fTQuGtlMlY84FfytsyBhG25M2MCCeFvGio1CNNKU06s8jTPBnvdjxnAlOM6MZxjIBvIMhh4bFRuTnRSnlksWS2p3sU1KLjI7njsrQyMyIi6nXBNxtpH07r9kIjgC6j2TatyaVahIrBahr76A4iAr4OVSQyslz5WQKEuiaSCAErxj1VhBOHNAowVLU/IixcOaWxjE9i+pV1iRGNL7YIF6qrLpTh9C7BQ/Fj8Rr1gCEhS1FThnJCfdtUJDxoVtGCUMnfOcSg7v+KMnakZvX1BkRTw+J/ZHtFvqTcdmIxLobH+pvVf85MYavJ2W71hACzL3iFJh92hCQbtVRzxj3VMtMSRTYTkxaDGKXfimmSNdkueU4wrWlbP5svkWUSpQjfkLdTMAgvtswDbYpLrtuGBFhOO9SQiKrcpEl/qWzjTcftvZjK=";

    @Test
    public void propertiesReadFromAssetsEvtelix() {
        // The assertions expect evtelix_game.properties in the application's assets, with
        // HL_GID=1001 and HL_HAS_SPLASH=true and no HL_H5_GAME key.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("1001", PropertiesUtils.getValue4Properties(app, "evtelix_game.properties", "HL_GID"));
        assertEquals("true", PropertiesUtils.getValue4Properties(app, "evtelix_game.properties", "HL_HAS_SPLASH"));
        // A key that is absent from the file gives null rather than an empty string, and so does a
        // file that does not exist (next line), so callers must check for null.
        assertNull(PropertiesUtils.getValue4Properties(app, "evtelix_game.properties", "HL_H5_GAME"));
        assertNull(PropertiesUtils.getValue4Properties(app, "no_such.properties", "HL_GID"));
    }

    @Test
    public void idNumberNeedsValidCheckDigit() {
        // An 18-digit number passes only when its final check character is correct, and a final X
        // is accepted in either case.
        assertTrue(EditTextUtils.isValidIdNumber("11010519491231002X"));
        assertTrue(EditTextUtils.isValidIdNumber("11010519491231002x"));
        // The 15-digit form has no check digit and is accepted on its digits alone.
        assertTrue(EditTextUtils.isValidIdNumber("110105491231002"));
        // Eighteen characters with a wrong last digit fail, a nonzero X in a middle position fails
        // (next line), and 17 digits, which is neither accepted length, fail too.
        assertFalse(EditTextUtils.isValidIdNumber("110101199003074478"));
        assertFalse(EditTextUtils.isValidIdNumber("1101011990030744X7"));
        assertFalse(EditTextUtils.isValidIdNumber("11010119900307447"));
    }

    @Test
    public void specialCharactersAreRefused() {
        // A true result means the text contains a refused character: letters, digits and
        // underscore pass, while @ and . are refused.
        assertFalse(EditTextUtils.specialCharacters("player_2024"));
        assertTrue(EditTextUtils.specialCharacters("pass@word"));
        assertTrue(EditTextUtils.specialCharacters("pass.word"));
    }

    @Test
    public void aesAndRsaOpenWithTheBackendKeys() throws Exception {
        String key = StrUtils.getRandomString(16);
        // The Chinese characters make the check fail unless encryption encodes the text as UTF-8,
        // as the decryption below does.
        String text = "{\"order_id\":\"o-1\",\"name\":\"中文\"}";

        // The library encrypts the AES key with its built-in public key. Decrypting it with this
        // private key under RSA/ECB/PKCS1Padding proves the two halves match and the padding
        // agrees.
        String ts = RsaUtils.encryptByPublicKey(key);
        PrivateKey privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        assertEquals(key, new String(rsa.doFinal(Base64.decode(ts, Base64.NO_WRAP)), "UTF-8"));

        // AES in ECB mode with PKCS5 padding uses no IV, so the same key and text always give the
        // same p.
        String p = AesUtils.encrypt(key, text);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        assertEquals(text, new String(aes.doFinal(Base64.decode(p, Base64.NO_WRAP)), "UTF-8"));
    }
}
