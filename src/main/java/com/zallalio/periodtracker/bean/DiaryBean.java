/*
 * Stores diary entries (symptom, mood, text and a date string) in a local SQLite table and reads,
 * updates or deletes them by date or id. Each data method opens its own handle on the shared
 * database file, runs one bound statement or raw query, and closes the statement or cursor and the
 * database in a finally block. Failures are caught and printed rather than thrown, so callers see
 * only a null result or an operation that silently did nothing.
 */
package com.zallalio.periodtracker.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zallalio.periodtracker.entity.Diary;

public class DiaryBean {
    private static final String DATABASE_NAME = "PERIOD_TRACKER";
    private static final String DIARY_TABLE = "DIARY";
    /**
     * diary_date is plain text, so a lookup by date matches only exactly the same string.
     */
    private static final String CREATE_DIARY_TABLE = "CREATE TABLE IF NOT EXISTS " + DIARY_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, symptom TEXT, mood TEXT, diary_content TEXT, diary_date VARCHAR);";

    //open db
    public static SQLiteDatabase openDatabase(Context context){
        // Opens the app-private database file, creating it on first use; the data methods here
        // close the returned handle in their finally blocks.
        return context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public static void insertDiary(Context context, String symptom,String mood, String diaryContent, String diaryDate){
        SQLiteDatabase db = openDatabase(context);
        SQLiteStatement statement = null;

        try {
            // Running this idempotent CREATE first lets the insert work on a fresh database
            // without a separate setup step.
            db.execSQL(CREATE_DIARY_TABLE);
            String query = "INSERT INTO " + DIARY_TABLE + " (symptom, mood, diary_content, diary_date) VALUES (?, ?, ?, ?);";
            statement = db.compileStatement(query);

            statement.bindString(1, symptom);
            statement.bindString(2, mood);
            statement.bindString(3, diaryContent);
            statement.bindString(4, diaryDate);

            // A failure in any step lands in the catch and is only printed, including a null
            // argument rejected by bindString.
            statement.executeInsert();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(statement!=null)
                statement.close();
            if(db.isOpen())
                db.close();
        }
    }

    public static void updateDiary(Context context, int id, String symptom,String mood, String diaryContent, String diaryDate){
        SQLiteDatabase db = openDatabase(context);
        SQLiteStatement statement = null;

        try {
            db.execSQL(CREATE_DIARY_TABLE);
            String query = "UPDATE " + DIARY_TABLE +  " SET symptom = ?, mood = ?, diary_content = ?, diary_date = ? WHERE id = ?";
            statement = db.compileStatement(query);

            statement.bindString(1, symptom);
            statement.bindString(2, mood);
            statement.bindString(3, diaryContent);
            statement.bindString(4, diaryDate);
            // The id is bound as text, and SQLite applies the integer affinity of the id column to
            // it, so it compares as a number. No row changes if no entry has that id.
            statement.bindString(5, String.valueOf(id));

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

    public static Diary queryDiaryData(Context context, String diaryDate){
        Diary diary = null;
        SQLiteDatabase db = openDatabase(context);
        Cursor cursor = null;

        try {
            db.execSQL(CREATE_DIARY_TABLE);
            String query =  "SELECT * FROM " + DIARY_TABLE + " WHERE diary_date = ?";
            cursor = db.rawQuery(query, new String[]{diaryDate});

            // Only the first row for the date is read, so other entries sharing that date are
            // ignored. With no match, or after an error, null is returned.
            if (cursor.moveToFirst()) {
                diary = new Diary();
                diary.setId(cursor.getInt(cursor.getColumnIndex("id")));
                diary.setSymptom(cursor.getString(cursor.getColumnIndex("symptom")));
                diary.setMood(cursor.getString(cursor.getColumnIndex("mood")));
                diary.setDiaryContent(cursor.getString(cursor.getColumnIndex("diary_content")));
                diary.setDiaryDate(cursor.getString(cursor.getColumnIndex("diary_date")));
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(cursor!=null && !cursor.isClosed())
                cursor.close();
            if(db.isOpen())
                db.close();
        }
        return diary;
    }
    /**
     * Removes every entry whose diary_date equals the given string. This method skips the CREATE
     * step, so it relies on the table already existing; otherwise the compile fails into the
     * catch.
     */
    public static void deleteDiaryByDate(Context context, String diaryDate){
        SQLiteDatabase db = openDatabase(context);
        SQLiteStatement statement = null;

        try {
            String query = "DELETE FROM " + DIARY_TABLE + " WHERE diary_date = ?";
            statement = db.compileStatement(query);

            statement.bindString(1, diaryDate);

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
