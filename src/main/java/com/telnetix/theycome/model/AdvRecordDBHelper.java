/*
 * Records ad revenue events in a local SQLite table and answers per-day queries about them. One
 * shared helper comes from getInstance, and openWriteLink or openReadLink must be called before
 * any insert or query, because every data method uses the mDB field those calls set. Each insert
 * method turns an eCPM into a revenue figure rounded down to whole hundreds. It stores that figure
 * with the ad type, user, IP and a text blob of details, and returns it. The query methods filter
 * by caller-supplied conditions or by the create_date string written at insert time.
 */
package com.telnetix.theycome.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.anythink.core.api.ATAdInfo;
import com.telnetix.theycome.common.FirmIdEnum;
import com.telnetix.theycome.common.MiniUtil;
import com.telnetix.theycome.vo.AdvRecordVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告收益记录
 */
public class AdvRecordDBHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;//数据库版本
    private static final String DB_NAME = "advRecord.db";//数据库名字
    private static final String TAG = "AdvRecordDBHelper";
    public static final String TABLE_NAME = "adv_record";
    /**
     * create_time defaults to a SQLite text timestamp, but both inserts overwrite it with epoch
     * milliseconds, so ordering by it sorts by insertion time.
     */
    public static final String CREATE_ADV_RECORD = "CREATE TABLE " + TABLE_NAME + " (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ad_source VARCHAR(50)," +
            "ad_revenue INTEGER," +
            "ad_type VARCHAR(50)," +
            "create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
            "create_date VARCHAR(20)," +
            "user_id VARCHAR(100)," +
            "ip_address VARCHAR(20)," +
            "scene VARCHAR(100)," +
            "results text);";

    /**
     * Process-wide instance; the first getInstance call fixes its context and version, and later
     * calls return it unchanged.
     */
    private static AdvRecordDBHelper mHelper = null;
    /**
     * Connection used by every data method; it is null until an open call and again after
     * closeLink.
     */
    private SQLiteDatabase mDB = null;

    private AdvRecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private AdvRecordDBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    public static AdvRecordDBHelper getInstance(Context context, int version) {
        // A positive version is passed to SQLiteOpenHelper; zero or below falls back to
        // DB_VERSION, so getInstance(ctx, 0) opens version 1.
        if (version > 0 && mHelper == null) {
            mHelper = new AdvRecordDBHelper(context, version);
        } else if (mHelper == null) {
            mHelper = new AdvRecordDBHelper(context);
        }
        return mHelper;
    }

    public SQLiteDatabase openReadLink() {
        // Reuses any open connection, so after openWriteLink this returns the same handle, and the
        // reverse holds for openWriteLink.
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getReadableDatabase();
        }
        return mDB;
    }


    public SQLiteDatabase openWriteLink() {
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getWritableDatabase();
        }
        return mDB;
    }

    public void closeLink() {
        if (mDB != null && mDB.isOpen()) {
            mDB.close();
            // Cleared so the next open call fetches a fresh handle from the helper.
            mDB = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("创建数据库:" + TABLE_NAME);
        // SQLiteOpenHelper runs this only when the database file is first created, so the table
        // exists before any insert.
        db.execSQL(CREATE_ADV_RECORD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 创建记录
     */
    public int insert(ATAdInfo atAdInfo,String userId,String remoteIp,String appVersion) {
        // eCPM is divided by 100, truncated toward zero, then scaled back by 100: an eCPM of 345.6
        // gives 3.456, then 3, then 300.
        double v = atAdInfo.getEcpm() / 100d;
        int adRevenue = ((int) v)*100;
        System.out.println(">>>>>>"+adRevenue);
        // The figure is already a multiple of 100, so this only zeroes negatives: an eCPM of -150
        // gives -1.5, then -1, then -100, then 0.
        if(adRevenue<100) {
            adRevenue = 0;
        }
        JSONObject jsonObject = new JSONObject();
        // A JSON failure is only printed, and the row is still written with whatever keys were
        // added before it.
        try {
            jsonObject.put("atAdInfo", atAdInfo);
            jsonObject.put("version", appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ContentValues values = new ContentValues();
        values.put("ad_source", FirmIdEnum.getNameById(atAdInfo.getNetworkFirmId()));
        values.put("ad_revenue", adRevenue);
        values.put("ad_type", atAdInfo.getTopOnAdFormat());
        // Epoch milliseconds replace the column default, while create_date holds the formatted day
        // that the date queries match on.
        values.put("create_time", new Date().getTime());
        values.put("create_date", MiniUtil.formatDate(new Date()));
        values.put("user_id", userId);
        values.put("results", jsonObject.toString());
        values.put("ip_address", remoteIp);
        // Without a scenario the scene column stays NULL, and such rows never match
        // countAdvTimesByType's scene=? test.
        if(atAdInfo.getScenarioId()!=null) {
            values.put("scene", atAdInfo.getScenarioId());
        }
        long rowId = mDB.insert(TABLE_NAME, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so the caller gets 0 instead of the revenue
        // when the row is not stored.
        if (rowId > 0) {
            return adRevenue;
        }
        System.out.println("记录失败");
        return 0;

    }

    public int insert(String adFrom,String adType,String userId,String remoteIp,int ecpm,String ecpmLevel,String extraInfo,String adNetworkName,String adNetworkUnionId,String appVersion) {
        // The two integer divisions equal ecpm / 10000 truncated, then times 100: 25000 gives 25,
        // then 2, then 200, and any value from 0 to 9999 gives 0.
        int i = ecpm/1000;
        i = i/10;
        int adRevenue = i*100;
        System.out.println(">>>>>>adRevenue:"+adRevenue);
        Map<String,String> map = new HashMap<>();
        map.put("ecpm",String.valueOf(ecpm));
        map.put("ecmpLevel",ecpmLevel);
        map.put("extraInfo",extraInfo);
        map.put("adNetWorkName",adNetworkName);
        map.put("apkInfoUrl",adNetworkUnionId);
        map.put("version", appVersion);
        // This zeroes negative results, for example ecpm -25000 gives -200, then 0.
        if(adRevenue<100) {
            adRevenue = 0;
        }

        ContentValues values = new ContentValues();
        values.put("ad_source", adFrom);
        values.put("ad_revenue", adRevenue);
        values.put("ad_type", adType);
        values.put("create_time", new Date().getTime());
        values.put("create_date", MiniUtil.formatDate(new Date()));
        values.put("user_id", userId);
        // HashMap.toString yields a brace-wrapped key=value list in unspecified order, not the
        // JSON that the other insert stores.
        values.put("results", map.toString());
        values.put("ip_address", remoteIp);
        // No scene is set here, so these rows are never counted by countAdvTimesByType.
        long rowId = mDB.insert(TABLE_NAME, null, values);
        if (rowId > 0) {
            return adRevenue;
        }
        System.out.println("记录失败");
        return 0;

    }

    public List<AdvRecordVO> queryByDate(String where) {
        return queryByDate(where, null);
    }

    private List<AdvRecordVO> queryByDate(String where, String[] selectionArgs) {
        // where is spliced in as raw SQL right after WHERE, so it must be a non-empty condition.
        // Newest rows come first because create_time holds milliseconds.
        String sql = String.format("select * from %s where %s order by create_time desc", TABLE_NAME, where);
        Cursor cursor = mDB.rawQuery(sql, selectionArgs);
        List<AdvRecordVO> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            AdvRecordVO advRecordVO = new AdvRecordVO();
            advRecordVO.setAdSource(cursor.getString(cursor.getColumnIndex("ad_source")));
            advRecordVO.setAdRevenue(cursor.getInt(cursor.getColumnIndex("ad_revenue")));
            // The stored millisecond value is read back as its decimal string.
            advRecordVO.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
            advRecordVO.setResults(cursor.getString(cursor.getColumnIndex("results")));
            advRecordVO.setIpAddress(cursor.getString(cursor.getColumnIndex("ip_address")));
            list.add(advRecordVO);
        }
        cursor.close();
        return list;
    }

    public int countAdvTimesByType(String adType,String scene,String date) {
        // Matches the exact day, type and scene, and counts by loading every matching row and
        // taking the list size.
        String where = "create_date=? and ad_type=?  and scene=?";
        List<AdvRecordVO> list = queryByDate(where, new String[]{String.valueOf(date), String.valueOf(adType), String.valueOf(scene)});

        return list.size();
    }

    /**
     * 查询对应的IP地址
     *
     * @param where 查询的条件
     */
    public List<String> queryIpAddress(String where) {
        // Grouping by ip_address yields each distinct address once, in no guaranteed order.
        String sql = String.format("select ip_address from %s where %s group by ip_address", TABLE_NAME, where);
        Cursor cursor = mDB.rawQuery(sql, null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex("ip_address")));
        }

        cursor.close();
        return list;
    }

    public int countRevenueByDate(String date) {
        String sql = "SELECT SUM(ad_revenue) FROM " + AdvRecordDBHelper.TABLE_NAME + " WHERE create_date = ?";
        Cursor cursor = mDB.rawQuery(sql, new String[]{date});

        int sum=0;
        // An aggregate query always yields one row. With no matching rows SUM is NULL, which
        // getInt reads as 0.
        if (cursor.moveToFirst()) {
             sum = cursor.getInt(0);
            System.out.println(sum);
        }

        cursor.close();
        return sum;

    }
}
