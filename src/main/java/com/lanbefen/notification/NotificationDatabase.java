/*
 * SQLite store for received notification messages, kept in a single NotificationHistory table of
 * creation date and text at schema version 1. saveNotification adds rows one at a time,
 * getNotifications reads them back as a list of maps, and clearNotifications removes them all at
 * once.
 */
package com.lanbefen.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationDatabase extends SQLiteOpenHelper {
    public NotificationDatabase(Context applicationContext) {
        super(applicationContext, "FCMNotification.db", null, 1);
    }

    @Override
    public void onCreate( SQLiteDatabase database ) {
        // HistoryID uses AUTOINCREMENT, so ids of cleared rows are not reused.
        String query = "Create table if not exists NotificationHistory (HistoryID INTEGER PRIMARY KEY AUTOINCREMENT, DOC TEXT, NotificationMessage TEXT)";
        database.execSQL( query );
    }

    /**
     * Each row becomes a map with the keys DOC and NotificationMessage; HistoryID is selected but
     * not copied. With no ORDER BY, row order is whatever SQLite returns, and an empty table gives
     * an empty list.
     */
    public ArrayList<HashMap> getNotifications() {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap> arrayList = new ArrayList<>();
        String query = "SELECT HistoryID, DOC, NotificationMessage " +
                "FROM NotificationHistory";
        Cursor cursor = database.rawQuery( query, null );
        while( cursor.moveToNext() ) {
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put( "DOC", cursor.getString( cursor.getColumnIndex( "DOC" ) ) );
            hashMap.put( "NotificationMessage", cursor.getString( cursor.getColumnIndex( "NotificationMessage" ) ) );
            arrayList.add( hashMap );
        }
        cursor.close();

        return arrayList;
    }

    public boolean saveNotification( String dateOfCreation, String notificationMessage ) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put( "DOC", dateOfCreation );
        values.put( "NotificationMessage", notificationMessage );
        long result = database.insert( "NotificationHistory", null, values );
        // insert returns the new row id, or -1 on error, so true means the row was stored.
        return result != -1;
    }

    public int clearNotifications() {
        SQLiteDatabase database = this.getWritableDatabase();
        // A null where clause deletes every row, and the number of removed rows is returned.
        int deletedRows = database.delete("NotificationHistory", null, null);
        database.close();
        return deletedRows;
    }

    @Override
    public void onUpgrade( SQLiteDatabase sql, int oldVersion, int newVersion ) {
        String query = "DROP TABLE IF EXISTS NotificationHistory";
        // An upgrade drops the table, with all stored history, before recreating it empty.
        sql.execSQL(query);
        onCreate(sql);
    }
}
