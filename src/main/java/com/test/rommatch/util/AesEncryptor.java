/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using the class's fixed key and IV,
 * and returns the cipher bytes as single-line Base64.
 */
package com.test.rommatch.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5 with the default key and IV, Base64 (no wrap): the signatureD header's encoding. */
public class AesEncryptor {
    private static final String DEFAULT_KEY = "0123456789abcdef";
    private static final String DEFAULT_IV = "fedcba9876543210";

    public static String encryptWithDefaults(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Both 16-character strings become 16 UTF-8 bytes, the size AES-128 and its CBC IV need.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DEFAULT_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(DEFAULT_IV.getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
