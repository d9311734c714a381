/*
 * Walks the app's start-up path under Robolectric. It starts a local IP echo server on a free
 * port, points the IP lookup at it and resolves the launcher intent. For each activity the intent
 * names, it builds the activity and prints every non-empty text in its window, and in any dialog
 * then showing. It then follows the next activity that screen started. The walk stops at
 * MainActivity or when a screen starts nothing, and the server is stopped at the end.
 */
package com.telnetix.theycome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telnetix.theycome.activity.MainActivity;
import com.telnetix.theycome.common.MiniUtil;

import ipecho.IpEchoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as the launcher does, follows it to MainActivity and prints
 * each screen it reaches: mvn -q test -Dtest=AppStart (the IP echo stand-in answers on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back from the server's
        // address.
        HttpServer echo = IpEchoServer.start(0);
        System.setProperty(MiniUtil.IP_ECHO_URL_PROPERTY, "http://127.0.0.1:" + echo.getAddress().getPort() + "/");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through its lifecycle up to resumed and visible, so its
            // views and any dialog exist before printing.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
            // MainActivity ends the walk; otherwise the next started intent, or null when there is
            // none, becomes the next screen.
            intent = activity instanceof MainActivity ? null : shadowOf(activity).getNextStartedActivity();
        }
        echo.stop(0);
    }

    private static void print(View view) {
        // The walk is depth-first, so texts print in view-tree order, and empty TextViews are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
