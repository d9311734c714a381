/*
 * The launch screen. It goes full screen, shows the version and raises the consent dialog until
 * the "agreePrivacy" flag is set. Starting the game is blocked while the flag is false. Ten taps
 * on the title open the user-info screen.
 */
package com.telnetix.theycome.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnetix.theycome.R;
import com.telnetix.theycome.UserAgreementDialog;
import com.telnetix.theycome.common.AppSigning;

public class MainActivity extends BaseActivity {
    /**
     * Counts title taps; it lives in the instance, so recreating the activity resets it.
     */
    private int titleClickNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        hideStatusNavigationBar();
        // 初始化控件
        initView();
        // 显示弹窗
        showDialog();

        String sha1 = AppSigning.getSha1(this);
        System.out.println("sha1:" + sha1);
    }

    private void initView() {
        TextView versionTxt = findViewById(R.id.main_app_version);
        versionTxt.setText(getVersion());
    }

    /**
     * 判断弹窗是否显示，true为需要显示，false为不需要显示（已经显示过了）
     */
    private Boolean showDialog() {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        Boolean agreePrivacy = preferences.getBoolean("agreePrivacy", false);
        if (!agreePrivacy) {
            showCustomDialog();
            return true;
        }
        return false;
    }

    public void startGame(View view) {
        // Until the user agrees, each tap on start shows the dialog again instead of opening
        // PlayActivity.
        if (showDialog()) {
            return;
        }
        Intent intent = new Intent(this, PlayActivity.class);
        startActivity(intent);
    }

    private void showCustomDialog() {
        UserAgreementDialog dialog = new UserAgreementDialog(this);
        dialog.show();
    }

    public void linkUser(View view) {
        startActivity(new Intent(this, UserAgreement.class));
    }

    public void linkPrivacy(View view) {
        startActivity(new Intent(this, PrivacyAgreement.class));
    }

    /**
     * 连续点击标题10次进入用户信息页面
     */
    public void titleClick(View view) {
        titleClickNum = titleClickNum + 1;
        // The tenth tap opens the page and resets the count, so the next ten taps are needed to
        // open it again.
        if (titleClickNum >= 10) {
            titleClickNum = 0;
            startActivity(new Intent(this, UserInfoActivity.class));
        }
    }

}
