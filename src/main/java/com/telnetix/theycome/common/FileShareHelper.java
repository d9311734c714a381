/*
 * Offers a file to other apps by turning it into a content URI of the app's FileProvider. The URI
 * is wrapped in a JSON-typed send intent, and a chooser is started so the user picks the receiving
 * app.
 */
package com.telnetix.theycome.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 分享文件 through the app's FileProvider.
 */
public class FileShareHelper {
    public static final String AUTHORITY = "com.telnetix.theycome.fileprovider";

    public static void shareFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/json");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享数据"));
    }
}
