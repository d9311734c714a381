/*
 * Robolectric tests of the user-info form. A submit with any field empty shows a toast, saves
 * nothing and starts nothing. A complete submit stores the three values in the "user"
 * SharedPreferences, opens DataLogActivity and finishes the form. When all three values are
 * already saved, the activity goes straight to DataLogActivity. Launching it with the boolean
 * extra "edit" keeps the form open instead, filled from the saved values.
 */
package com.telnetix.theycome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.telnetix.theycome.AppTestCase;
import com.telnetix.theycome.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserInfoActivityTest extends AppTestCase {
    /**
     * A null intent starts the activity with no extras, so the "edit" flag is absent.
     */
    private static UserInfoActivity userInfo(Intent intent) {
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    /**
     * Reads a field back as a String so that it can be compared with the saved value.
     */
    private static String text(UserInfoActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void submitNeedsAllThreeFields() {
        UserInfoActivity form = userInfo(null);
        ((EditText) form.findViewById(R.id.userName)).setText("张三");
        ((EditText) form.findViewById(R.id.phone)).setText("13800000000");
        // Only the ID card field is still empty here, so this click must be refused.
        form.findViewById(R.id.button).performClick();
        assertEquals("请完善信息再提交!", ShadowToast.getTextOfLatestToast());
        // contains() proves that the key was never written, not merely that it was written empty.
        assertFalse(app().getSharedPreferences("user", 0).contains("userName"));
        // Null means the refused submit started no activity.
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.idCard)).setText("110101199001011234");
        form.findViewById(R.id.button).performClick();
        SharedPreferences user = app().getSharedPreferences("user", 0);
        // Joining the values with "|" lets one assertion check all three keys: userName, phone and
        // id_card.
        assertEquals("张三|13800000000|110101199001011234",
                user.getString("userName", "") + "|" + user.getString("phone", "") + "|" + user.getString("id_card", ""));
        assertEquals(DataLogActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    @Test
    public void savedInfoSkipsTheFormUnlessEditing() {
        // commit() writes synchronously, so the values are stored before the activity is created
        // below.
        app().getSharedPreferences("user", 0).edit().putString("userName", "张三").putString("phone", "13800000000")
                .putString("id_card", "110101199001011234").commit();
        UserInfoActivity skipped = userInfo(null);
        assertEquals(DataLogActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());

        // With edit=true the saved values no longer cause a skip; they fill the fields instead.
        UserInfoActivity editing = userInfo(new Intent(app(), UserInfoActivity.class).putExtra("edit", true));
        assertNull(shadowOf(editing).getNextStartedActivity());
        assertEquals("张三|13800000000|110101199001011234", text(editing, R.id.userName) + "|"
                + text(editing, R.id.phone) + "|" + text(editing, R.id.idCard));
    }
}
