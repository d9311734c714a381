/*
 * A screen that shows one day of stored ad records. It lists the day's total revenue, the IP
 * addresses and each record, next to the user details kept in preferences. Prev/next buttons move
 * recordDate one day at a time and reload everything through showData. Sharing builds a JSON of
 * the displayed day's records, encrypts it with a random AES key, wraps that key with an RSA
 * public key and hands the file to the share helper. The database link is opened in onCreate and
 * closed in onDestroy.
 */
package com.telnetix.theycome.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnetix.theycome.R;
import com.telnetix.theycome.adapter.AdvListAdapter;
import com.telnetix.theycome.common.AESUtil;
import com.telnetix.theycome.common.FileShareHelper;
import com.telnetix.theycome.common.JsonToFileWriter;
import com.telnetix.theycome.common.MiniUtil;
import com.telnetix.theycome.common.RSAEncryptionUtil;
import com.telnetix.theycome.model.AdvRecordDBHelper;
import com.telnetix.theycome.vo.AdvRecordVO;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志记录页面
 */
public class DataLogActivity extends BaseActivity {
    private static final String TAG = "DataLogActivity";
    Button prevDateBtn; // 前一天按钮
    Button nextDateBtn; // 后一天按钮
    List<AdvRecordVO> advRecordVOList; // 广告记录收益
    private Date recordDate; // 查看某一天记录
    private AdvRecordDBHelper advRecordDBHelper; // 数据库链接操作
    private String userName; // 用户姓名
    private String phone; // 手机号
    private String idCard; // 身份证
    private String ipStr; // ip
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_log);

        // A write link is opened once and kept for the whole life of the activity. onDestroy
        // closes it.
        advRecordDBHelper = AdvRecordDBHelper.getInstance(this, 1);
        advRecordDBHelper.openWriteLink();

        recordDate = new Date();

        // init runs only in onCreate, so edits made in UserInfoActivity show here only after the
        // activity is created again.
        init();
        showData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        advRecordDBHelper.closeLink();
    }

    private void init() {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        userName = preferences.getString("userName",  "");
        phone = preferences.getString("phone", "");
        idCard = preferences.getString("id_card", "");

        TextView versionTxt = findViewById(R.id.data_app_version);
        versionTxt.setText("版本：" + getVersion());

        TextView androidIDTxt = findViewById(R.id.IDTxt);
        androidIDTxt.setText("ID：" + getAndroidID());

        TextView nameTxt = findViewById(R.id.nameTxt);
        nameTxt.setText("姓名：" + userName);

        TextView phoneTxt = findViewById(R.id.phoneTxt);
        phoneTxt.setText("手机号：" + phone);

        TextView idCardTxt = findViewById(R.id.idCardTxt);
        idCardTxt.setText("身份证：" + idCard);

    }

    /**
     * 展示数据
     */
    private void showData() {
        // 展示日期
        TextView currentDateTxt = findViewById(R.id.currentDate);
        // This string is the key for every query below: the total, the IP list and the record list
        // all filter on create_date equal to it.
        String dateStr = MiniUtil.formatDate(recordDate);
        currentDateTxt.setText(dateStr);

        // 展示总积分
        TextView totalScoreTxt = findViewById(R.id.totalScore);
        totalScoreTxt.setText("当日总积分：" +  advRecordDBHelper.countRevenueByDate(dateStr));

        // ip展示
        ipStr = String.join("|", advRecordDBHelper.queryIpAddress(String.format("create_date='%s'", dateStr)));
        TextView ipTxt = findViewById(R.id.ipList);
        ipTxt.setText("当日ip：" + ipStr);

        // 广告收益列表
        searchRecord(dateStr);
    }

    private void searchRecord(String date) {
        // 查询数据
        advRecordVOList = advRecordDBHelper.queryByDate(String.format("create_date='%s'", date));
        AdvListAdapter adapter = new AdvListAdapter(this, R.layout.adv_list_item, advRecordVOList);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
    }

    // 点击了前一天按钮
    public void onPrevDateClick(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(recordDate);
        // Calendar.add handles month and year rollover; the first day of a month minus one gives
        // the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        recordDate = calendar.getTime();
        showData();
    }

    public void onNextDateClick(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(recordDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        recordDate = calendar.getTime();
        showData();
    }

    // 去编辑页面修改信息
    public void onEditClick(View view) {
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("edit", true);
        startActivity(intent);
    }

    // 分享数据
    public void onShareClick(View view) {
        try {
            String packageName = getPackageName();
            String[] packageNames = packageName.split("\\.");
            String pkg = packageNames.length > 0 ? packageNames[packageNames.length - 1] : "";
            // Uses the last package segment, so com.telnetix.theycome gives "theycome_", followed
            // by the yyyyMMdd date and the Android ID.
            String fileName = pkg + "_" + MiniUtil.formatDate(recordDate, "yyyyMMdd") + "_" + getAndroidID() + ".json";
            // 加密
            JSONObject advRecordData = new JSONObject();
            advRecordData.put("package", packageName);
            advRecordData.put("userName", userName);
            advRecordData.put("phone", phone);
            advRecordData.put("idCard", idCard);
            advRecordData.put("androidID", getAndroidID());
            advRecordData.put("ipList", ipStr);
            // 广告列表收益
            JSONArray advRecordDataList = new JSONArray();
            for (AdvRecordVO advRecordVO : advRecordVOList) {
                JSONObject temp = new JSONObject();
                try {
                    // createTime is stored as epoch milliseconds in a string. If parsing fails,
                    // nothing was put yet, and an empty object is still added to the list.
                    long ms = Long.parseLong(advRecordVO.getCreateTime());
                    Date createTime = new Date(ms);  // Convert milliseconds to Date
                    temp.put("adSource", advRecordVO.getAdSource());
                    temp.put("adRevenue", advRecordVO.getAdRevenue());
                    temp.put("createTime", MiniUtil.formatDate(createTime, "yyyy-MM-dd HH:mm:ss"));
                    temp.put("results", advRecordVO.getResults());
                    temp.put("ipAddress", advRecordVO.getIpAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                advRecordDataList.put(temp);
            }
            advRecordData.put("list", advRecordDataList);
            // 生成AES秘钥
            String aesKey = AESUtil.generateRandomString(32);
            String encryptedData = AESUtil.encryptAES(aesKey, advRecordData.toString());
            // 公钥加密AES秘钥
            String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr0XGPv76MOGyJOtPp+MSUV5Hl3DFxd8x\naFwetprJmYFRtsTd1ycmG0B80SjRGcQiu3p6bdBww4qmye9Ibeltn03zVwzYHpn7CLsP7yBUhK2P\nav/2mDWsgdFJ07I4YoMWm+lZ8keqDP7RxYJuaCSLnXoKSt4zwMvOai97RajK6fVV1728hqBn+lHz\nLOyV6EajH5AYjGxs1mWTzIgDA91io5CWeAOdWKwQ/ic0cddZyXUm6FxWbJOx88jpnlMByH0sCAdT\nb/Hwh26mzngf8MGA65uQZIDQ0ZSOMGLUiPS6HFDIICb+HDwHplRPKQXK60hSOVW2mPM7K+TuQL33\nvJiGzQIDAQAB";
            String encryptKey = RSAEncryptionUtil.encryptWithPublicKey(publicKey, aesKey);
            JSONObject data = new JSONObject();
            data.put("encryptKey", encryptKey);
            data.put("encryptData", encryptedData);
            File file = JsonToFileWriter.writeJsonToFile(this, data.toString(), fileName);
            // A null file means the write failed; the user then sees a toast rather than a share
            // sheet.
            if (null != file) {
                FileShareHelper.shareFile(this, file);
            } else {
                Toast.makeText(this, "文件写入失败!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, in JSON building, encryption or sharing, is shown as a toast with
            // the exception message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
