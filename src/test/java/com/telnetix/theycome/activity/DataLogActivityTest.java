/*
 * Tests the data log screen against three ad records written straight into the database: two from
 * now and one from a day earlier. A fixed device id and the user's details are stored in
 * preferences. The tests check that one day is shown at a time with its total and its IPs, that
 * the day buttons move between days, and that the edit button opens user editing. They also check
 * that sharing writes the shown day to an encrypted JSON file and offers it through a chooser.
 */
package com.telnetix.theycome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnetix.theycome.AppTestCase;
import com.telnetix.theycome.R;
import com.telnetix.theycome.model.AdvRecordDBHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DataLogActivityTest extends AppTestCase {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * This is read once per test instance, so all records and all expected strings are built from
     * the same moment.
     */
    private final long now = System.currentTimeMillis();

    private static String format(long millis, String pattern) {
        // It uses the default locale, like MiniUtil.formatDate, so the expected dates match what
        // the screen prints.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private void record(String source, int revenue, long createTime, String ip) {
        ContentValues values = new ContentValues();
        values.put("ad_source", source);
        values.put("ad_revenue", revenue);
        values.put("create_time", createTime);
        // create_date holds the yyyy-MM-dd day key beside the millisecond create_time, so each
        // record belongs to exactly one day.
        values.put("create_date", format(createTime, "yyyy-MM-dd"));
        values.put("ip_address", ip);
        values.put("results", "{}");
        AdvRecordDBHelper.getInstance(app(), 1).openWriteLink().insert(AdvRecordDBHelper.TABLE_NAME, null, values);
    }

    @Before
    public void userAndRecords() {
        // A fixed ANDROID_ID makes the shown ID and the shared file's name predictable.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        app().getSharedPreferences("user", 0).edit().putString("userName", "张三").putString("phone", "13800000000")
                .putString("id_card", "110101199001011234").commit();
        record("穿山甲", 300, now - 2000, "127.0.0.1");
        record("优量汇", 1200, now - 1000, "127.0.0.2");
        record("百度", 500, now - DAY, "127.0.0.3");
    }

    private static String text(DataLogActivity log, int id) {
        return ((TextView) log.findViewById(id)).getText().toString();
    }

    /** The shown day: date, total, IPs and each list row's four texts. */
    private static String day(DataLogActivity log) {
        // The date, total and IP texts come first on one line. Each list row follows with its four
        // texts separated by spaces, and the first row starts on a new line.
        StringBuilder shown = new StringBuilder(text(log, R.id.currentDate) + " " + text(log, R.id.totalScore)
                + " " + text(log, R.id.ipList));
        ListView list = log.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView gets no recycled view, so each row is inflated fresh by AdvListAdapter.
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.adSource, R.id.adRevenue, R.id.createTime, R.id.ip}) {
                shown.append(i == 0 && id == R.id.adSource ? "\n" : " ").append(((TextView) row.findViewById(id)).getText());
            }
        }
        return shown.toString();
    }

    @Test
    public void showsTheUserAndOneDayOfRecordsAtATime() {
        DataLogActivity log = Robolectric.buildActivity(DataLogActivity.class).setup().get();
        assertEquals("版本：v1.0|ID：a1b2c3|姓名：张三|手机号：13800000000|身份证：110101199001011234",
                String.join("|", text(log, R.id.data_app_version), text(log, R.id.IDTxt), text(log, R.id.nameTxt),
                        text(log, R.id.phoneTxt), text(log, R.id.idCardTxt)));
        // Today's total is 1200 + 300 = 1500. Rows appear newest first: the record one second old
        // comes before the one two seconds old. The IPs are listed oldest first.
        String today = format(now, "yyyy-MM-dd") + " 当日总积分：1500 当日ip：127.0.0.1|127.0.0.2\n"
                + "优量汇 1200 " + format(now - 1000, "yyyy-MM-dd HH:mm:ss") + " 127.0.0.2 "
                + "穿山甲 300 " + format(now - 2000, "yyyy-MM-dd HH:mm:ss") + " 127.0.0.1";
        assertEquals(today, day(log));

        // One day back shows only the record from a day earlier, with a total of 500.
        log.findViewById(R.id.prevDate).performClick();
        assertEquals(format(now - DAY, "yyyy-MM-dd") + " 当日总积分：500 当日ip：127.0.0.3\n"
                + "百度 500 " + format(now - DAY, "yyyy-MM-dd HH:mm:ss") + " 127.0.0.3", day(log));
        log.findViewById(R.id.nextDate).performClick();
        // Moving forward again brings back exactly today's content.
        assertEquals(today, day(log));

        log.findViewById(R.id.editUser).performClick();
        Intent edit = shadowOf(log).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("edit", false));
    }

    @Test
    public void shareWritesTheShownDayEncryptedAndOffersIt() throws Exception {
        DataLogActivity log = Robolectric.buildActivity(DataLogActivity.class).setup().get();
        log.findViewById(R.id.prevDate).performClick();
        log.findViewById(R.id.shareData).performClick();

        // The file name joins the shown day as yyyyMMdd with the device id, so sharing the
        // previous day writes that day's file.
        File file = new File(app().getFilesDir(), "theycome_" + format(now - DAY, "yyyyMMdd") + "_a1b2c3.json");
        JSONObject shared = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // 256 decoded bytes is the cipher-text length that one RSA block gives with a 2048-bit
        // key.
        assertEquals(256, Base64.decode(shared.getString("encryptKey"), Base64.DEFAULT).length);
        assertTrue(shared.getString("encryptData").length() > 0);

        Intent chooser = shadowOf(log).getNextStartedActivity();
        // The share goes through a chooser, and the actual send intent is carried as its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI uses the authority from FileShareHelper and ends with the written file's name.
        assertEquals("content://com.telnetix.theycome.fileprovider/files/" + file.getName(), uri.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
