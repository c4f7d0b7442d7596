/*
 * Signs text with RSA. The Base64 private key is decoded into a PKCS#8 key, the UTF-8 bytes of
 * text are signed with SHA1WithRSA, and the signature is returned Base64-encoded.
 */
package com.lorbedex.ddb.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    /**
     * 签名字符串
     *
     * @param text       需要签名的字符串
     * @param privateKey RSA私钥
     * @return 签名结果
     */
    public static String sign(String text, String privateKey) {
        String sign = null;
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey,Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            PrivateKey key = keyFactory.generatePrivate(keySpec);

            Signature signature = Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(key);
            signature.update(text.getBytes(DEFAULT_CHARSET));

            byte[] signed = signature.sign();

            // Base64.DEFAULT inserts a line break every 76 characters and a trailing newline.
            sign = Base64.encodeToString(signed,Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, such as a malformed key, is printed and leaves sign null.
            e.printStackTrace();
        }

        return sign;
    }

    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static final String DEFAULT_CHARSET = "UTF-8";

}
