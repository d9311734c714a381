/*
 * Keeps one score and play-time row per game id in a local SQLite table and computes the max
 * score, game count and total play time for a caller-given condition. One shared instance comes
 * from getInstance, and openWriteLink or openReadLink must set mDB before any other method runs.
 * saveOrUpdate looks up the id first. It then either inserts a new row stamped with the current
 * time and day, or overwrites the score and time of the existing row. The query and aggregate
 * methods splice the caller's condition directly after WHERE.
 */
package com.telnetix.theycome.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telnetix.theycome.common.MiniUtil;
import com.telnetix.theycome.vo.GameRecordVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 游戏记录
 */
public class GameRecordDBHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;//数据库版本
    private static final String DB_NAME = "gameRecord.db";//数据库名字
    private static final String TAG = "GameRecordDBHelper";
    public static final String TABLE_NAME = "game_record";
    /**
     * create_date holds the formatted day written at insert, and the create_time default is
     * replaced by epoch milliseconds.
     */
    public static final String CREATE_GAME_RECORD = "CREATE TABLE " + TABLE_NAME + " (" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "game_id VARCHAR(64)," + "score INTEGER," + "create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + "create_date VARCHAR(20)," +
            "game_time INTEGER"
            + ");";

    /**
     * Process-wide instance; after the first getInstance call, later context and version arguments
     * are ignored.
     */
    private static GameRecordDBHelper mHelper = null;
    private SQLiteDatabase mDB = null;

    private GameRecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private GameRecordDBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    public static GameRecordDBHelper getInstance(Context context, int version) {
        // A positive version is used as given; zero or below falls back to DB_VERSION.
        if (version > 0 && mHelper == null) {
            mHelper = new GameRecordDBHelper(context, version);
        } else if (mHelper == null) {
            mHelper = new GameRecordDBHelper(context);
        }
        return mHelper;
    }

    public SQLiteDatabase openReadLink() {
        // Shares mDB with openWriteLink, so whichever opens first is returned by both until
        // closeLink.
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
            mDB = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("创建数据库:" + TABLE_NAME);
        // SQLiteOpenHelper calls this only when the database file does not yet exist.
        db.execSQL(CREATE_GAME_RECORD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 创建记录
     */
    public long saveOrUpdate(String gameIdTs, Long score,Long gameTime) {
        // game_id is bound as a parameter here, unlike the public query methods, which take raw
        // SQL.
        List<GameRecordVO> list = queryByDate("game_id=?", new String[]{String.valueOf(gameIdTs)});
        long res = 0;
        if (list == null || list.isEmpty()) {
            ContentValues values = new ContentValues();
            values.put("game_id", gameIdTs);
            values.put("score", score);
            values.put("create_time", new Date().getTime());
            values.put("game_time", gameTime);
            values.put("create_date", MiniUtil.formatDate(new Date()));
            // 插入新数据
            res = mDB.insert(TABLE_NAME, null, values);
        } else {
            // With duplicate ids only the first row returned, in unspecified order, is updated.
            // create_time and create_date keep their values from the first save.
            GameRecordVO gameRecordVO = list.get(0);
            ContentValues values = new ContentValues();
            values.put("score", score);
            values.put("game_time", gameTime);
            // The result here is the number of updated rows, while the insert branch returns the
            // new row id, or -1 on failure.
            res = mDB.update(TABLE_NAME, values, "id = ?", new String[]{String.valueOf(gameRecordVO.getId())});

        }
        return res;

    }

    /**
     * 查询游戏记录
     */
    public List<GameRecordVO> queryByDate(String where) {
        return queryByDate(where, null);
    }

    private List<GameRecordVO> queryByDate(String where, String[] selectionArgs) {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        String sql = String.format("select * from %s where %s", TABLE_NAME, where);
        Cursor cursor = mDB.rawQuery(sql, selectionArgs);
        List<GameRecordVO> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            GameRecordVO gameRecordVO = new GameRecordVO();
            gameRecordVO.setId(cursor.getInt(cursor.getColumnIndex("id")));
            gameRecordVO.setGameId(cursor.getString(cursor.getColumnIndex("game_id")));
            gameRecordVO.setScore(cursor.getLong(cursor.getColumnIndex("score")));
            gameRecordVO.setGameTime(cursor.getLong(cursor.getColumnIndex("game_time")));
            list.add(gameRecordVO);
        }
        cursor.close();
        return list;
    }

    public long getMaxScore(String where) {
        String sql = String.format("select max(score) from %s where %s", TABLE_NAME, where);
        Cursor cursor = mDB.rawQuery(sql, null);
        long maxScore = 0;
        // MAX over no rows is NULL, which getLong reads as 0, so an empty match reports a best
        // score of 0.
        if (cursor.moveToFirst()) {
            maxScore = cursor.getLong(0);
            System.out.println("最高分:" + maxScore);
        }
        cursor.close();
        return maxScore;
    }

    public long countGame(String where) {
        String sql = String.format("select count(*) from %s where %s", TABLE_NAME, where);
        Cursor cursor = mDB.rawQuery(sql, null);
        long gameCount = 0;
        if (cursor.moveToFirst()) {
            // COUNT always returns one row, so an empty match yields 0.
            gameCount = cursor.getLong(0);
            System.out.println("游戏局数:" + gameCount);
        }
        cursor.close();
        return gameCount;
    }
    public long sumGameDuration(String where) {
        String sql = String.format("select sum(game_time) from %s where %s", TABLE_NAME, where);
        Cursor cursor = mDB.rawQuery(sql, null);
        long duration = 0;
        if (cursor.moveToFirst()) {
            // SUM over no rows is NULL and is read as 0. The units are whatever callers passed as
            // gameTime to saveOrUpdate.
            duration = cursor.getLong(0);
            System.out.println("游戏时长:" + duration);
        }
        cursor.close();
        return duration;
    }

}
