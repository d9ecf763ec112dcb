package com.syronia.listdesign.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.syronia.listdesign.model.DataContent;
import com.syronia.listdesign.model.MainContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves a prebuilt SQLite file copied from assets. Every query runs through the single static db
 * handle.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "status_Hindi.sqlite";
    /**
     * Only the constructor sets this. The static methods build their paths from it, so a DbHelper
     * must be constructed before any of them runs, or the path begins with "null".
     */
    public static String DB_PATH;
    public static volatile SQLiteDatabase db;
    private String DB_FULL_PATH = "";
    Context context;

    public DbHelper(Context context) {
        // Version 1 with an empty onCreate and onUpgrade means the schema comes entirely from the
        // copied asset.
        super(context, DB_NAME, null, 1);
        this.context = context;
        // for static dbs
        DB_PATH = "/data/data/" + this.context.getPackageName() + "/databases/";
        DB_FULL_PATH = DB_PATH + DB_NAME;
        Log.v("DB PATH", DB_FULL_PATH);
    }


    /**
     * Copies the asset when the file is missing or the app version changed, then opens the shared
     * handle. checkversion runs first and saves the new version, so a version change triggers only
     * one copy; a copy that fails forgets that version again, so the next start copies once more.
     */
    public void createDb(boolean replace) {
        boolean versionChanged = checkversion();
        boolean dbExist = checkDb();
        if ((!dbExist) || versionChanged) {
            copyDataBase();
        }

        db = openDataBase();

    }

    /**
     * True when the stored version name differs from the installed one, including the first run
     * when nothing is stored. The new name is saved before returning, so a second call on the same
     * install returns false. A NameNotFoundException yields false.
     */
    public boolean checkversion() {
        String MISC_PREFS = "MiscPrefsFile";

        boolean result = false;
        PackageManager manager = context.getPackageManager();

        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            String Versionname = info.versionName;
            //get saved prefs
            SharedPreferences miscPrefs = context.getSharedPreferences(
                    /*the file to use */ MISC_PREFS,
                    /* extra modes */ Context.MODE_PRIVATE
            );
            String currentVersion = miscPrefs.getString("Current Version", null);
            Log.v("getting version name", "getAppVersionToPrefs: got " + currentVersion);
            SharedPreferences.Editor editor = miscPrefs.edit();
            // commit writes synchronously, so the new version is stored before createDb decides
            // whether to copy.
            editor.putString("Current Version", Versionname).commit();
            Log.v("settinf version name", "setAppVersionToPrefs: set app version to prefs" + Versionname);
            if (!Versionname.equals(currentVersion)) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return (result);

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDb() {
        // Opening without CREATE_IF_NECESSARY makes a missing file throw, which leaves db null.
        // The handle is closed at once, so db then points at a closed database and openDataBase
        // reopens it. The file is also not held open when copyDataBase overwrites it.
        db = null;
        try {
            db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (db != null)
            db.close();
        return db != null;
    }


    /**
     * Reuses the shared handle while it is open and reopens it otherwise. Exceptions are printed
     * and swallowed, so callers can receive null.
     */
    public static SQLiteDatabase openDataBase() throws SQLException {
        try {
            if (db == null) {
                db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                        SQLiteDatabase.CREATE_IF_NECESSARY
                                | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                                | SQLiteDatabase.OPEN_READWRITE);
            } else if (!db.isOpen()) {
                db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                        SQLiteDatabase.CREATE_IF_NECESSARY
                                | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                                | SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transfering bytestream.
     */
    public void copyDataBase() {
        InputStream input = null;
        OutputStream output = null;
        byte[] buffer = new byte[1024];

        try {
            // The asset must carry the same name as the target file.
            input = context.getAssets().open(DB_NAME);
            // mkdir creates only the last directory level, so the parent of DB_PATH must already
            // exist.
            File check = new File(DB_PATH);
            if (!check.exists()) {
                check.mkdir();
            }
            // Path to the just created empty db
            output = new FileOutputStream(DB_PATH + DB_NAME);

            // transfer bytes from the inputfile to the outputfile
            int length;
            // read returns -1 at end of stream. Each pass writes only the bytes read, at most
            // 1024.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // Close the streams
            output.flush();
            input.close();
            output.close();

        } catch (IOException e) {

            e.printStackTrace();
            // checkversion has already saved the new version; forget it so the copy is retried.
            context.getSharedPreferences("MiscPrefsFile", Context.MODE_PRIVATE).edit()
                    .remove("Current Version").commit();
        } finally {
            // Closes the streams that a failure left open; closing again after success does nothing.
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DO NOTHING
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DO NOTHING
    }

    // Delete Complete Data base

    public static void deleteDb() {
        // Only the file is removed. The handle opened here stays in db.
        db = openDataBase();
        try {
            File file = new File(DB_PATH + DB_NAME);
            boolean deleted = file.delete();
            Log.d("Database :", "Old Data Base Deleted" + deleted);
        } catch (Exception e) {
            Log.e("Error:", e.getMessage());
        }
    }

    /**
     * Returns one MainContent per main_joke row. On failure the error is printed and the rows read
     * so far are returned, possibly none.
     */
    public static List<MainContent> getMainListName() {
        String sqlQuery = "SELECT * FROM " + "main_joke ";
        // create an Object for Cursor
        Cursor mCursor = null;
        // define an object to store the records
        List<MainContent> list = new ArrayList<MainContent>();
        try {
            // open connection
            db = DbHelper.openDataBase();
            // execute sql statements
            mCursor = db.rawQuery(sqlQuery, null);
            while (mCursor.moveToNext()) {
                // create an object with the list names
                int id = mCursor.getInt(mCursor.getColumnIndexOrThrow("id"));
                String name = mCursor.getString(mCursor.getColumnIndexOrThrow("name"));
                // add an object to the list
                list.add(new MainContent(id, name));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // close connection
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        // return the list of objects
        return list;
    }

    public static List<DataContent> getContentListName(int mainId) {
        String sqlQuery = "SELECT * FROM " + "details"
                + " WHERE " + "main_id" + "=" + mainId;
        // create an Object for Cursor
        Cursor mCursor = null;
        // define an object to store the records
        List<DataContent> list = new ArrayList<DataContent>();
        try {
            // open connection
            db = DbHelper.openDataBase();
            // execute sql statements
            mCursor = db.rawQuery(sqlQuery, null);
            // The do-while reads the current row before checking for more. With no matching rows
            // moveToFirst returns false, the first getInt throws, and the catch leaves an empty
            // list.
            mCursor.moveToFirst();
            do {
                // create an object with the list names
                int id = mCursor.getInt(mCursor.getColumnIndexOrThrow("id"));
                int main_id = mCursor.getInt(mCursor.getColumnIndexOrThrow("main_id"));
                int fav = mCursor.getInt(mCursor.getColumnIndexOrThrow("fav"));

                String name = mCursor.getString(mCursor.getColumnIndexOrThrow("text_data"));
                // add an object to the list
                list.add(new DataContent(id, main_id, name, fav));

            } while (mCursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // close connection
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        // return the list of objects
        return list;
    }

    /**
     * id is that of a details row, not a list index. fav is stored on it, and getFavoritesList
     * picks rows whose fav is 1. Returns true even when no row has that id.
     */
    public static boolean makeFavUnfavData(int id, int fav) {
        db = DbHelper.openDataBase();
        ContentValues data = new ContentValues();
        data.put("fav", fav);

        db.update("details", data, "id=" + id, null);

        return true;
    }

    /**
     * Lists details rows whose fav is exactly 1. With none, the do-while reaches the catch and the
     * list comes back empty.
     */
    public static List<DataContent> getFavoritesList() {
        String sqlQuery = "SELECT * FROM " + "details"
                + " WHERE " + "fav" + "=" + 1;
        // create an Object for Cursor
        Cursor mCursor = null;
        // define an object to store the records
        List<DataContent> list = new ArrayList<DataContent>();
        try {
            // open connection
            db = DbHelper.openDataBase();
            // execute sql statements
            mCursor = db.rawQuery(sqlQuery, null);
            mCursor.moveToFirst();
            do {
                // create an object with the list names
                int id = mCursor.getInt(mCursor.getColumnIndexOrThrow("id"));
                int main_id = mCursor.getInt(mCursor.getColumnIndexOrThrow("main_id"));
                int fav = mCursor.getInt(mCursor.getColumnIndexOrThrow("fav"));
                String name = mCursor.getString(mCursor.getColumnIndexOrThrow("text_data"));
                // add an object to the list
                list.add(new DataContent(id, main_id, name, fav));

            } while (mCursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // close connection
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        // return the list of objects
        return list;
    }

}
