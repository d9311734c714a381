package com.telnetix.theycome.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 写入json文件 into the app's files folder, which the FileProvider shares.
 */
public class JsonToFileWriter {
    /**
     * Returns the written file, or null when the write fails.
     */
    public static File writeJsonToFile(Context context, String json, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
