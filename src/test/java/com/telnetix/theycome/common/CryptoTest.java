/*
 * Round-trip tests for AESUtil and RSAEncryptionUtil. Each encrypts a small JSON string holding
 * Chinese text and checks that decryption gives back exactly the same string.
 */
package com.telnetix.theycome.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.telnetix.theycome.AppTestCase;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;

public class CryptoTest extends AppTestCase {
    /**
     * The non-ASCII characters check that the character encoding survives both ciphers.
     */
    private static final String DATA = "{\"userName\":\"张三\",\"list\":[]}";

    @Test
    public void aesRoundTripsWithARandomKey() throws Exception {
        // The key must consist of exactly 32 ASCII letters or digits.
        String key = AESUtil.generateRandomString(32);
        assertTrue(key.matches("[A-Za-z0-9]{32}"));
        String encrypted = AESUtil.encryptAES(key, DATA);
        // Only proves that the output differs from the plaintext; the round trip below proves that
        // it decrypts.
        assertNotEquals(DATA, encrypted);
        assertEquals(DATA, AESUtil.decryptAES(key, encrypted));
    }

    @Test
    public void rsaRoundTripsWithKeysHoldingLineBreaks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Base64.DEFAULT wraps its output every 76 characters, so the encoded 2048-bit keys span
        // several lines.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT);
        // trim() drops the trailing newline, so this assertion needs a break inside the key text
        // itself.
        assertTrue(publicKey.trim().contains("\n"));
        String encrypted = RSAEncryptionUtil.encryptWithPublicKey(publicKey, DATA);
        assertEquals(DATA, RSAEncryptionUtil.decryptWithPrivateKey(privateKey, encrypted));
    }
}
