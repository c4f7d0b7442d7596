/*
 * encrypt and decrypt each build a fresh cipher from the key text and share no state. A value
 * encrypted with one key text decrypts only with a key text that gives the same first 16 bytes.
 */
package com.lorbedex.ddb.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the encrypt_data field and the encrypted "result" of the api/* requests. The key is the
 * text the caller passes: its UTF-8 bytes, cut or zero-padded to 16 (AES-128). AES/ECB/PKCS5Padding;
 * the cipher text travels as Base64 without line breaks.
 */
public class CXAESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static SecretKeySpec keySpec(String key) {
        // Arrays.copyOf appends zero bytes to a short key: a 10-character ASCII key gets 6 of
        // them. Each Chinese character takes 3 bytes of the 16.
        byte[] raw = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        return new SecretKeySpec(raw, "AES");
    }

    public static String encrypt(String key, String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] out = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String key, String cipherText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // The MIME decoder skips line breaks, so cipher text that arrives wrapped still decodes.
        byte[] in = Base64.getMimeDecoder().decode(cipherText.trim());
        return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
    }
}
