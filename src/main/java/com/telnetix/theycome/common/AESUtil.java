/*
 * Symmetric encryption helpers: cipher builds an AES cipher keyed by the raw UTF-8 bytes of the
 * given string. encryptAES runs it over UTF-8 text and returns Base64 without line breaks, and
 * decryptAES reverses both steps. generateRandomString draws alphanumeric characters from a
 * SecureRandom.
 */
package com.telnetix.theycome.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密: the key's UTF-8 bytes are the AES key, the cipher text is Base64.
 */
public class AESUtil {
    /**
     * These are 62 single-byte ASCII characters, so a generated string's UTF-8 length equals its
     * character count; 16, 24 or 32 of them make a valid AES key length.
     */
    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) is uniform over 0 to 61, so each position is equally likely to get any
            // of the characters.
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }

    public static String encryptAES(String key, String data) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decryptAES(String key, String data) throws Exception {
        // Base64.DEFAULT decoding accepts text with or without line breaks, so the NO_WRAP output
        // of encryptAES decodes here.
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's byte length picks the AES variant (16, 24 or 32 bytes); any other length makes
        // init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
