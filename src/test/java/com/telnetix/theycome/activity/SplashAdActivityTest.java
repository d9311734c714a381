package com.telnetix.theycome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telnetix.theycome.AppTestCase;
import com.telnetix.theycome.common.MiniUtil;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashAdActivityTest extends AppTestCase {
    /** Starts the launcher activity and checks that it hands on to MainActivity. */
    private SplashAdActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Proves that the manifest's launcher entry is SplashAdActivity, so the tests start the
        // screen a user would see.
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return splash;
    }

    @Test
    public void filledSplashIsRecordedThenMainOpens() {
        System.setProperty("anythink.ecpm", "356.7");
        System.setProperty("anythink.networkFirmId", "8");
        long coolDown = launch().timeToShow("Splash");
        // Allows up to five seconds to pass between the show and this read of the 60000 ms
        // cool-down.
        assertTrue("1-minute Splash cool-down, was " + coolDown, coolDown > 55000 && coolDown <= 60000);
        // create_date is compared with today's date as MiniUtil.formatDate writes it.
        assertEquals(Collections.singletonList("ad_revenue=300 ad_type=Splash ad_source=优量汇 create_date="
                + MiniUtil.formatDate(new Date())), advRows("ad_revenue, ad_type, ad_source, create_date"));
    }

    @Test
    public void noFillOpensMainAndRecordsNothing() {
        System.setProperty("anythink.fill", "false");
        launch();
        assertEquals(Collections.emptyList(), advRows("id"));
    }
}
