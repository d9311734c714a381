/*
 * Public-key encryption helpers: each call decodes the Base64 key text into an RSA key, X.509 for
 * public and PKCS#8 for private. It then builds a fresh cipher for that one operation. Data goes
 * in as UTF-8 text and comes out as Base64, or the reverse when decrypting. Text encrypted with a
 * public key decrypts only with its matching private key.
 */
package com.telnetix.theycome.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密 (PKCS#1 padding): Base64 keys, X.509 public and PKCS#8 private, Base64 cipher text.
 */
public class RSAEncryptionUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptWithPublicKey(String publicKey, String data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // With PKCS#1 padding, the input may be at most the key size in bytes minus 11. A 2048-bit
        // key therefore takes at most 256 − 11 = 245 UTF-8 bytes, and longer data makes doFinal
        // throw.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptWithPrivateKey(String privateKey, String data) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
