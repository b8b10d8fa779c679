/*
 * Persists period intervals as start and end date strings and answers queries over them: by date
 * window, newest first, the single latest record, and predicted next start dates. The inserts,
 * updates and queries open a handle and create the table if it is absent. They then run one bound
 * statement or raw query, map rows into ActualPeriodDate objects, and close the cursor or
 * statement and the database in finally. Failures are printed, not thrown, so queries fall back to
 * an empty list, an empty string or null.
 */
package com.zallalio.periodtracker.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zallalio.periodtracker.entity.ActualPeriodDate;

import java.util.ArrayList;
import java.util.List;

public class PeriodRecordBean {

    /**
     * Same file name as the diary code, so both tables live in one database.
     */
    private static final String DATABASE_NAME = "PERIOD_TRACKER";
    private static final String PERIOD_RECORD_TABLE = "PERIOD_RECORD";
    /**
     * Dates are VARCHAR, so BETWEEN and ORDER BY compare them as text. Results come out
     * chronological only when every date uses one fixed-width format with its most significant
     * part first.
     */
    private static final String CREATE_PERIOD_RECORD_TABLE = "CREATE TABLE IF NOT EXISTS " + PERIOD_RECORD_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, start_date VARCHAR, end_date VARCHAR);";

    public static SQLiteDatabase openDatabase(Context context){
        return context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public static void insertPeriodRecord(Context context, String start, String end){
        SQLiteDatabase db = openDatabase(context);
        SQLiteStatement statement = null;

        try{
            db.execSQL(CREATE_PERIOD_RECORD_TABLE);

            String query = "INSERT INTO " + PERIOD_RECORD_TABLE + " (start_date, end_date) VALUES (?, ?)";

            statement = db.compileStatement(query);

            statement.bindString(1, start);
            statement.bindString(2, end);

            statement.executeInsert();
            statement.close();

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(statement!=null)
                statement.close();
            if(db.isOpen())
                db.close();
        }
    }

    public static void updatePeriodRecord(Context context, int id, String start, String end){
        SQLiteDatabase db = openDatabase(context);
        SQLiteStatement statement = null;

        try{
            db.execSQL(CREATE_PERIOD_RECORD_TABLE);

            String query = "UPDATE " + PERIOD_RECORD_TABLE + " SET start_date = ?, end_date = ? WHERE id = ?";

            statement = db.compileStatement(query);

            statement.bindString(1, start);
            statement.bindString(2, end);
            // The id is bound as text and matched through the integer affinity of the id column;
            // an unknown id updates nothing.
            statement.bindString(3, String.valueOf(id));

            statement.executeUpdateDelete();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(statement!=null)
                statement.close();
            if(db.isOpen())
                db.close();
        }

    }

    public static List<ActualPeriodDate> queryMonthRecord(Context context, String start, String end){
        List<ActualPeriodDate> apdList = new ArrayList<>();
        SQLiteDatabase db = openDatabase(context);
        Cursor cursor = null;

        try {
            db.execSQL(CREATE_PERIOD_RECORD_TABLE);
            // A record matches when its start date or its end date falls inside the inclusive
            // range, compared as text. It is returned once even if both dates fall inside.
            String query = "SELECT * FROM " + PERIOD_RECORD_TABLE +
                    " WHERE (start_date BETWEEN ? AND ?) OR (end_date BETWEEN ? AND ?);";

            cursor = db.rawQuery(query, new String[]{start, end, start, end});

            // moveToFirst returns false when there are no rows, which leaves the list empty;
            // otherwise every row is mapped in cursor order.
            if (cursor.moveToFirst()) {
                do {
                    ActualPeriodDate apd = new ActualPeriodDate();

                    apd.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    apd.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
                    apd.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));

                    //add to the list
                    apdList.add(apd);

                } while (cursor.moveToNext());
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(cursor!=null && !cursor.isClosed())
                cursor.close();
            if(db.isOpen())
                db.close();
        }
        return apdList;
    }

    public static String queryRecordForPredicted(Context context, String start, String end){
        // Starts empty so the first value is taken as it is and each later one is appended after a
        // comma.
        String predictedDate = new String();
        SQLiteDatabase db = openDatabase(context);
        Cursor cursor = null;

        try {
            db.execSQL(CREATE_PERIOD_RECORD_TABLE);
            // SQLite's date() adds 28 days to each start and rolls over months: a start on day 10
            // of a 31-day month gives day 7 of the next month. It yields NULL for a start_date it
            // cannot parse as a date.
            String query = "SELECT date(start_date, '+28 day') as start_predicted_date FROM " + PERIOD_RECORD_TABLE +
                    " WHERE (start_date BETWEEN ? AND ?) OR (end_date BETWEEN ? AND ?);";

            cursor = db.rawQuery(query, new String[]{start, end, start, end});

            if (cursor.moveToFirst()) {
                do {

                    // Two matching records give a result of the form first,second in cursor order.
                    // With no match the empty string is returned.
                    predictedDate =  predictedDate.length() == 0 ? cursor.getString(cursor.getColumnIndex("start_predicted_date")) : predictedDate + "," + cursor.getString(cursor.getColumnIndex("start_predicted_date"));

                } while (cursor.moveToNext());
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(cursor!=null && !cursor.isClosed())
                cursor.close();
            if(db.isOpen())
                db.close();
        }
        return predictedDate;
    }

    public static List<ActualPeriodDate> queryRecordByDesc(Context context){
        List<ActualPeriodDate> apdList = new ArrayList<>();
        SQLiteDatabase db = openDatabase(context);
        Cursor cursor = null;

        try {
            db.execSQL(CREATE_PERIOD_RECORD_TABLE);

            // The latest end date comes first under text ordering; rows with equal end dates have
            // no defined relative order.
            String query =  "SELECT * FROM " + PERIOD_RECORD_TABLE + " ORDER BY end_date DESC";
            cursor = db.rawQuery(query, new String[0]);

            if (cursor.moveToFirst()) {
                do {
                    ActualPeriodDate apd = new ActualPeriodDate();

                    apd.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    apd.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
                    apd.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
                    //add to the list
                    apdList.add(apd);
                } while (cursor.moveToNext());
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(cursor!=null && !cursor.isClosed())
                cursor.close();
            if(db.isOpen())
                db.close();
        }
        return apdList;
    }

    public static ActualPeriodDate queryLatestRecord(Context context){
        ActualPeriodDate apd = null;
        SQLiteDatabase db = openDatabase(context);
        Cursor cursor = null;

        try {
            db.execSQL(CREATE_PERIOD_RECORD_TABLE);

            // Same ordering as queryRecordByDesc, but only the first row is mapped. The result is
            // the record with the greatest end_date, or null if the table is empty or the query
            // fails.
            String query =  "SELECT * FROM " + PERIOD_RECORD_TABLE + " ORDER BY end_date DESC";
            cursor = db.rawQuery(query, new String[0]);

            if (cursor.moveToFirst()) {
                apd = new ActualPeriodDate();

                apd.setId(cursor.getInt(cursor.getColumnIndex("id")));
                apd.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
                apd.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(cursor!=null && !cursor.isClosed())
                cursor.close();
            if(db.isOpen())
                db.close();
        }
        return apd;
    }

    public static void deletePeriodRecord(Context context, int id){
        SQLiteDatabase db = openDatabase(context);
        SQLiteStatement statement = null;

        try{
            // No CREATE step here, so on a database without the table the compile fails into the
            // catch; an unknown id deletes nothing.
            String query = "DELETE FROM " + PERIOD_RECORD_TABLE + " WHERE id = ?";

            statement = db.compileStatement(query);

            statement.bindString(1, String.valueOf(id));

            statement.executeUpdateDelete();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(statement!=null)
                statement.close();
            if(db.isOpen())
                db.close();
        }

    }
}
