/*
 * A consent dialog for the user and privacy agreements. Agreeing writes a flag to the "user"
 * preferences and closes the dialog. Disagreeing closes it and ends the process. The two links
 * open the agreement pages over it. show() sets up a full-screen, half-dimmed window with a
 * transparent background before the dialog appears.
 */
package com.telnetix.theycome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telnetix.theycome.activity.PrivacyAgreement;
import com.telnetix.theycome.activity.UserAgreement;

/**
 * 自定义对话框，弹窗提示
 */
public class UserAgreementDialog extends Dialog {
    /**
     * The context passed to the constructor, used both for the preferences file and for starting
     * the agreement activities.
     */
    private Context context;
    private Button btnAgree;
    private TextView btnDisagree;
    private TextView userAgreementText;
    private TextView privacyAgreementText;

    public UserAgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_dialog);

        btnAgree = findViewById(R.id.btnAgree);
        btnDisagree = findViewById(R.id.btnDisagree);
        userAgreementText = findViewById(R.id.userLink);
        privacyAgreementText = findViewById(R.id.privacyLink);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.showDialog reads the "agreePrivacy" flag written here, and once it
                // is true the dialog stops appearing.
                SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("agreePrivacy", true);
                // commit() writes synchronously, so the flag is on disk before the dialog goes
                // away and before any later check reads it.
                editor.commit();
                dismiss();
            }
        });
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // System.exit(0) ends the whole process, so the user cannot reach the app without
                // agreeing.
                System.exit(0);
            }
        });
        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserAgreement.class);
                context.startActivity(intent);
            }
        });
        privacyAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrivacyAgreement.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // Window flags must be set before super.show() attaches the window; that is why this
            // override does its setup first.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // dimAmount 0.5 darkens what lies behind the dialog to half.
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
            // A transparent window background lets the layout's own shape show, with no default
            // dialog frame around it.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        super.show();
    }
}
