/*
 * Reads the app's own signing certificates from the package manager and hashes the first one. The
 * digest is formatted byte by byte as two upper-case hex digits joined by colons. Any failure
 * along the way is printed and yields null.
 */
package com.telnetix.theycome.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 应用签名
 */
public class AppSigning {
    /**
     * The signing certificate's SHA-1 as colon-separated upper-case hex, or null where there is
     * none.
     */
    public static String getSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // An app with no signature entries has nothing to hash, so null is returned, the same
            // result as the catch branch.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The colon goes before every byte but the first, so a 20-byte SHA-1 digest gives
                // 20 × 2 + 19 = 59 characters.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
