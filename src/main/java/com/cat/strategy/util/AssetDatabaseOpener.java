/*
 * Opens a SQLite database by name from the app's database directory, first copying it out of
 * assets if no file exists there yet. After a successful copy the method calls itself, which then
 * takes the open branch. If the copy fails, the partial file is deleted and null is returned.
 */
package com.cat.strategy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("SdCardPath")
public class AssetDatabaseOpener {
    public AssetDatabaseOpener() {
    }

    public SQLiteDatabase openDatabase(Context context, String dbName) {
        //默认存放数据库的目录
        String dbDir = context.getDatabasePath(dbName).getParent();
        // 数据库全路径
        String dbPath = dbDir + "/" + dbName;
        SQLiteDatabase database = null;
        if (new File(dbPath).exists()) { //判断数据库在不在
            Log.i("test","存在数据库");
            // An existing file is opened as it is, so an asset with the same name is never copied
            // over it.
            database = SQLiteDatabase.openOrCreateDatabase(new File(dbPath), null);  //存在的话就打开
        } else {
            //不存在的话就把assets里的数据库写入手机
            File pathFile = new File(dbDir);  //创建数据库的目录
            Log.i("test","pathStr="+pathFile);
            // The result is only logged; if the directory is missing, the FileOutputStream below
            // fails and the IOException path returns null.
            boolean createSuccess = pathFile.mkdir();
            Log.i("test",createSuccess?"创建成功":"创建失败");
            //得到assets下文件的输入流
            try (InputStream is = context.getAssets().open(dbName);
                 FileOutputStream fos = new FileOutputStream(dbPath)) {
                Log.i("test",is+"");
                byte[] buffer = new byte[1024];
                int count;
                // Copies in 1024-byte chunks until read reports no more bytes.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                new File(dbPath).delete();
                return null;
            }
            //  数据库写入过后再次打开
            database = openDatabase( context, dbName);
        }
        return database;
    }
}
