/*
 * Base class for the app's Robolectric tests. Before each test, it makes sure one local IP echo
 * server is running and points the IP lookup at it. After each test, it closes both database
 * helper singletons through reflection, drops them and clears three ad system properties. This way
 * no test sees another test's database link or ad settings. advRows reads the ad record table
 * straight from the database for assertions.
 */
package com.telnetix.theycome;

import android.app.Application;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;
import com.telnetix.theycome.common.MiniUtil;
import com.telnetix.theycome.model.AdvRecordDBHelper;
import com.telnetix.theycome.model.GameRecordDBHelper;

import ipecho.IpEchoServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test on a fresh app: the IP echo stand-in answers on 127.0.0.1, the ad stand-in fills
 * with its defaults, and afterwards the database helpers' singletons are closed and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static HttpServer echo;

    @Before
    public void startApp() throws Exception {
        // The server lives in a static field and is started once per JVM, then reused. The
        // property is set again every time because a test may change it, as BaseActivityTest does.
        if (echo == null) {
            echo = IpEchoServer.start(0);
        }
        System.setProperty(MiniUtil.IP_ECHO_URL_PROPERTY, "http://127.0.0.1:" + echo.getAddress().getPort() + "/");
    }

    @After
    public void closeApp() throws Exception {
        for (Class<?> helper : new Class<?>[]{AdvRecordDBHelper.class, GameRecordDBHelper.class}) {
            // mHelper is the private static singleton field, so it is read and written with a null
            // target.
            Field field = helper.getDeclaredField("mHelper");
            field.setAccessible(true);
            Object instance = field.get(null);
            if (instance != null) {
                // The link is closed before the field is cleared, so no open link is left behind
                // once the singleton is dropped.
                helper.getMethod("closeLink").invoke(instance);
                field.set(null, null);
            }
        }
        System.clearProperty("anythink.fill");
        System.clearProperty("anythink.ecpm");
        System.clearProperty("anythink.networkFirmId");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The adv_record rows as "column=value" lines, oldest first. */
    protected static List<String> advRows(String columns) {
        Cursor cursor = AdvRecordDBHelper.getInstance(app(), 1).openReadLink()
                .rawQuery("select " + columns + " from adv_record order by id", null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Each row becomes a line such as ad_type=Native scene=null: name and value are
                // joined by '=', and pairs are joined by one space. A null column value is printed
                // as null.
                row.append(i == 0 ? "" : " ").append(cursor.getColumnName(i)).append('=').append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }
}
