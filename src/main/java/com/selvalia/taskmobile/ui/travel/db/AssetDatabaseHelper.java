/*
 * Makes a prebuilt SQLite file from the app's assets available in the app's database directory.
 * The single-argument constructor first rewrites the static databasePath from the context, so it
 * must run before initDatabase. initDatabase probes the file by opening it read-only. Only when
 * that open fails does it create the directory, remove any leftover file and stream the asset over
 * it. onCreate and onUpgrade do nothing, so the schema comes entirely from the copied file.
 */
package com.selvalia.taskmobile.ui.travel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 复制数据库
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Version passed by the shorter constructors; since onUpgrade is empty, raising it runs no
     * migration.
     */
    private static final int DATABASE_VERSION = 4;

    private Context context;
    /**
     * Name of the file inside assets that copyDatabaseFromAssets reads.
     */
    private static String assetName = "address_cities_ppz.db";
    /**
     * Static, so every instance shares it; the single-argument constructor overwrites this default
     * with the context's database directory plus a trailing slash.
     */
    private static String databasePath = "/data/data/com.lansatec.ppzmoney/databases/";
    private static String databaseName = "address_cities_ppz.db";

    public AssetDatabaseHelper(Context context, String databaseName,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, null, version);
        this.context = context;
    }

    public AssetDatabaseHelper(Context context, String databaseName, int version) {
        this(context, databaseName, null, version);
    }

    public AssetDatabaseHelper(Context context, String databaseName) {
        this(context, databaseName, DATABASE_VERSION);
    }

    /**
     * The assignment runs inside the this(...) argument, before the superclass constructor, so the
     * helper's own database name is the full absolute path of the file initDatabase copies; e.g.
     * parent "/x/databases" gives databasePath "/x/databases/" and name
     * "/x/databases/address_cities_ppz.db".
     */
    public AssetDatabaseHelper(Context context) {
        // 数据库目录取自应用自身（多用户或其他宿主上不一定是 /data/data/包名）
        this(context, (databasePath = context.getDatabasePath(databaseName).getParent() + "/") + databaseName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 初始化数据库
     */
    public void initDatabase() throws IOException {
        // Presence is judged by whether SQLite can open the file read-only, so a missing or
        // unreadable file both lead to a fresh copy, and a readable file is never replaced.
        if (!databaseExists()) {
            try {
                File path = new File(databasePath);
                if (!path.exists()) {
                    path.mkdirs();
                }
                // A file that exists but failed to open is deleted so the copy starts from
                // nothing.
                File databaseFile = new File(databasePath + databaseName);
                if (databaseFile.exists()) {
                    databaseFile.delete();
                }
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Copy failures surface as an Error carrying only this message rather than as the
                // declared IOException.
                throw new Error("数据库创建失败");
            }
        }
    }

    /**
     * 检查数据库是否存在。
     *
     * @return true 存在；false 不存在
     */
    private boolean databaseExists() {
        String path = databasePath + databaseName;
        SQLiteDatabase db = null;
        try {
            // Any SQLiteException, such as a missing or corrupt file, just leaves db null; a
            // successful open is closed straight away since only the outcome matters.
            db = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // no operation
        }
        if (db != null) {
            db.close();
        }

        return db != null;
    }

    /**
     * 从assets拷贝数据库文件到系统文件系统
     */
    private void copyDatabaseFromAssets() throws IOException {
        // FileOutputStream creates or truncates the target, and the asset is then streamed across
        // in 1 KB chunks until read stops returning a positive count.
        InputStream inputStream = context.getAssets().open(assetName);
        String path = databasePath + databaseName;
        OutputStream os = new FileOutputStream(path);

        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }

            os.flush();
        } finally {
            // Both streams are closed whether or not a write fails, the output first.
            os.close();
            inputStream.close();
        }
    }

}
