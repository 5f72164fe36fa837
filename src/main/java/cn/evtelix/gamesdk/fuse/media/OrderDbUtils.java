/*
 * Keeps cached orders in a private SQLite database with one table, keyed by order id, that stores
 * price, cache time, last query time and query count. Each method opens the database by name, runs
 * one statement and closes it again, so no connection is held between calls. createDb has to run
 * first, because the other methods assume the table exists and the query, update and delete fail
 * with an SQLite error without it. Rows are added by insertData, rewritten by updateData, read
 * back by queryAllData and removed by deleteData.
 */
package cn.evtelix.gamesdk.fuse.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class OrderDbUtils {

    private static final String DATABASE_NAME = "fuse_cache_order_info.db";
    private static final String TABLE_NAME = "order_info";
    private static final String COL_ORDER_ID = "order_id";
    private static final String COL_ORDER_PRICE = "price";
    private static final String COL_ORDER_CACHE_TIME = "cache_time";
    private static final String COL_ORDER_LAST_QUERY_TIME = "last_query_time";
    private static final String COL_ORDER_QUERY_COUNT = "query_count";

    /**
     * 创建数据库表
     */
    public static void createDb(Context context) {
        // openOrCreateDatabase creates the file on first use, and MODE_PRIVATE keeps it readable
        // only by this app.
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        String table_sql =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( " +
                        COL_ORDER_ID + " text PRIMARY KEY , " +
                        COL_ORDER_PRICE + " text , " +
                        COL_ORDER_CACHE_TIME + " text , " +
                        COL_ORDER_LAST_QUERY_TIME + " integer , " +
                        COL_ORDER_QUERY_COUNT + " integer " +
                        ")";
        sqLiteDatabase.execSQL(table_sql); // 表已存在时不执行建表语句
        sqLiteDatabase.close();
    }

    /**
     * 添加一条数据
     */
    public static void insertData(Context context, CacheOrderInfo orderInfo) {
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // 开启事务
        sqLiteDatabase.beginTransaction();
        // values集合
        ContentValues values = new ContentValues();
        // values 添加数据
        values.put(COL_ORDER_ID, orderInfo.getOrderId());
        // Price and cache time go into text columns, while last query time and query count go into
        // integer columns, matching the table schema.
        values.put(COL_ORDER_PRICE, orderInfo.getPrice());
        values.put(COL_ORDER_CACHE_TIME, orderInfo.getOrderCacheTime());
        values.put(COL_ORDER_LAST_QUERY_TIME, orderInfo.getLastQueryTime());
        values.put(COL_ORDER_QUERY_COUNT, orderInfo.getQueryCount());
        // insert returns -1 and logs an error instead of throwing on a conflict. For example,
        // inserting an order id that already exists leaves the old row in place, and the
        // transaction still commits.
        sqLiteDatabase.insert(TABLE_NAME, null, values);
        // 提交事务
        sqLiteDatabase.setTransactionSuccessful();
        // Commits only because setTransactionSuccessful was called first; without that call,
        // endTransaction would roll the insert back.
        sqLiteDatabase.endTransaction();
        sqLiteDatabase.close();
    }

    /**
     * 查询所有数据
     */
    public static ArrayList<CacheOrderInfo> queryAllData(Context context) {
        ArrayList<CacheOrderInfo> cacheOrderInfoList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        String query_sql = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = sqLiteDatabase.rawQuery(query_sql, null);
        // An empty table skips the loop and returns an empty list, never null.
        while (cursor.moveToNext()) {
            // Each column is looked up by name, so the column order that SELECT * returns does not
            // matter.
            CacheOrderInfo orderInfo = new CacheOrderInfo(
                    cursor.getString(cursor.getColumnIndex(COL_ORDER_ID)),
                    cursor.getString(cursor.getColumnIndex(COL_ORDER_PRICE)),
                    cursor.getString(cursor.getColumnIndex(COL_ORDER_CACHE_TIME)),
                    cursor.getInt(cursor.getColumnIndex(COL_ORDER_LAST_QUERY_TIME)),
                    cursor.getInt(cursor.getColumnIndex(COL_ORDER_QUERY_COUNT)));
            cacheOrderInfoList.add(orderInfo);
            // Logs every row as it is read back.
            MediaLog.d(orderInfo.toString());
        }
        cursor.close();
        sqLiteDatabase.close();
        return cacheOrderInfoList;
    }

    /**
     * 删除一条数据
     */
    public static void deleteData(Context context, String orderId) {
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // An id with no matching row deletes nothing and raises no error.
        sqLiteDatabase.delete(TABLE_NAME, COL_ORDER_ID + " = ? ", new String[]{orderId});
        sqLiteDatabase.close();
    }

    /**
     * 更新表数据
     */
    public static void updateData(Context context, CacheOrderInfo orderInfo) {
        SQLiteDatabase sqLiteDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        ContentValues values = new ContentValues();
        // The id is written back unchanged, because the WHERE clause below selects the row by that
        // same id.
        values.put(COL_ORDER_ID, orderInfo.getOrderId());
        values.put(COL_ORDER_PRICE, orderInfo.getPrice());
        values.put(COL_ORDER_CACHE_TIME, orderInfo.getOrderCacheTime());
        values.put(COL_ORDER_LAST_QUERY_TIME, orderInfo.getLastQueryTime());
        values.put(COL_ORDER_QUERY_COUNT, orderInfo.getQueryCount());
        // Rewrites every column of the matching row. An id that is not cached updates nothing, and
        // no new row is inserted.
        sqLiteDatabase.update(TABLE_NAME, values, COL_ORDER_ID + " = ? ", new String[]{orderInfo.getOrderId()});
        sqLiteDatabase.close();
    }
}
