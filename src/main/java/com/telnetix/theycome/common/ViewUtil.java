package com.telnetix.theycome.common;

import android.widget.TextView;

public class ViewUtil {
    /**
     * Appends the text as a new line.
     */
    public static void printLog(TextView textView, String logText) {
        textView.append(logText + "\n");
    }
}
