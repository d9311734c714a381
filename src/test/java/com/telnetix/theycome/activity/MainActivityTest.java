/*
 * Tests the launch screen. It covers the version label and the agreement dialog that must be
 * accepted before the game can start. It also covers the links from both the screen and the dialog
 * to the user and privacy agreement pages, the asset pages those load, and the hidden entry to
 * user info after repeated taps on the title.
 */
package com.telnetix.theycome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnetix.theycome.AppTestCase;
import com.telnetix.theycome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreementGatesTheGame() throws Exception {
        MainActivity main = main();
        // The expected label is v followed by the package's versionName, read from the package
        // manager instead of written out.
        String versionName = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals("v" + versionName, ((TextView) main.findViewById(R.id.main_app_version)).getText().toString());

        // On a first launch, the agreement dialog shows without any tap.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        // Tapping start without agreement shows a new dialog instead of opening the game, so no
        // activity is started.
        main.findViewById(R.id.game_start).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Agreeing closes the dialog and stores agreePrivacy as true in the user preferences.
        again.findViewById(R.id.btnAgree).performClick();
        assertFalse(again.isShowing());
        assertTrue(app().getSharedPreferences("user", 0).getBoolean("agreePrivacy", false));

        MainActivity agreed = main();
        // A new MainActivity after agreement opens no dialog, so the latest dialog is still the
        // earlier one.
        assertEquals(again, ShadowDialog.getLatestDialog());
        agreed.findViewById(R.id.game_start).performClick();
        assertEquals(PlayActivity.class.getName(), startedClass(agreed));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        MainActivity main = main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each getNextStartedActivity call consumes one intent, so every click is checked against
        // the activity it started itself.
        main.findViewById(R.id.actUserLink).performClick();
        assertEquals(UserAgreement.class.getName(), startedClass(main));
        dialog.findViewById(R.id.userLink).performClick();
        assertEquals(UserAgreement.class.getName(), startedClass(main));
        main.findViewById(R.id.actPrivacyLink).performClick();
        assertEquals(PrivacyAgreement.class.getName(), startedClass(main));
        dialog.findViewById(R.id.privacyLink).performClick();
        assertEquals(PrivacyAgreement.class.getName(), startedClass(main));
        UserAgreement user = Robolectric.buildActivity(UserAgreement.class).setup().get();
        // Each agreement page loads its HTML from the app's assets into its own WebView.
        assertEquals("file:///android_asset/PrivacyAgreement/user.html",
                shadowOf((WebView) user.findViewById(R.id.userAgreement)).getLastLoadedUrl());
        PrivacyAgreement privacy = Robolectric.buildActivity(PrivacyAgreement.class).setup().get();
        assertEquals("file:///android_asset/PrivacyAgreement/index.html",
                shadowOf((WebView) privacy.findViewById(R.id.privacyAgreement)).getLastLoadedUrl());
    }

    @Test
    public void tenthTitleTapOpensUserInfo() {
        MainActivity main = main();
        // Taps one to nine start nothing; only the tenth starts UserInfoActivity.
        for (int i = 0; i < 9; i++) {
            main.findViewById(R.id.game_name).performClick();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.game_name).performClick();
        assertEquals(UserInfoActivity.class.getName(), startedClass(main));
    }
}
