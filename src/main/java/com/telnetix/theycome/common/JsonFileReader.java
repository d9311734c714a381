/*
 * Loads a whole asset file into memory and parses it as one JSON object. The bytes are decoded as
 * UTF-8 only after all of them are read, so multi-byte characters split across buffers stay
 * intact.
 */
package com.telnetix.theycome.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取assets中的json文件
 */
public class JsonFileReader {
    public JSONObject readJsonFromAssets(Context context, String fileName) throws IOException, JSONException {
        // try-with-resources closes the asset stream even when reading or parsing throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
        }
    }
}
