/*
 * Collects a user name, phone and ID card number, stores them in the private "user"
 * SharedPreferences and continues to DataLogActivity. Opened without the edit extra, it skips
 * straight ahead when all three values are already saved. With edit set to true, it pre-fills the
 * fields so they can be changed.
 */
package com.telnetix.theycome.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telnetix.theycome.R;

public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        String userName = sp.getString("userName", "");
        String phone = sp.getString("phone", "");
        String idCard = sp.getString("id_card", "");
        // A missing extra defaults to false, which takes the non-edit path.
        boolean editMode = getIntent().getBooleanExtra("edit", false);
        if (editMode) {
            EditText userNameEdit = findViewById(R.id.userName);
            EditText phoneEdit = findViewById(R.id.phone);
            EditText idCardEdit = findViewById(R.id.idCard);
            userNameEdit.setText(userName);
            phoneEdit.setText(phone);
            idCardEdit.setText(idCard);
        } else {
            // All three values must be non-empty to skip; if any is missing, the form stays open
            // for the user to fill in.
            if (!userName.isEmpty() && !phone.isEmpty() && !idCard.isEmpty()) {
                startActivity(new Intent(this, DataLogActivity.class));
                finish();
            }
        }
    }

    /**
     * Saves the form only when all three fields are non-empty; otherwise it shows a toast and
     * keeps the user on the form.
     */
    public void submit(View view) {
        EditText userNameEdit = findViewById(R.id.userName);
        EditText phoneEdit = findViewById(R.id.phone);
        EditText idCardEdit = findViewById(R.id.idCard);
        String userName = userNameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String idCard = idCardEdit.getText().toString();
        if (userName.isEmpty() || phone.isEmpty() || idCard.isEmpty()) {
            Toast.makeText(this, "请完善信息再提交!",
                    Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("userName", userName);
            editor.putString("phone", phone);
            editor.putString("id_card", idCard);
            // commit writes synchronously, so the values are stored before DataLogActivity starts
            // and reads them.
            editor.commit();
            Intent intent = new Intent(this, DataLogActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
