/*
 * Keeps one process-wide ORMLite helper for the RoboSpice cache database, built lazily by init or
 * getInstance. Creating the database makes no tables; createTables builds them from the app
 * package's AppSpiceService class list. A version rise runs onUpgrade, which drops CacheEntry and
 * each class in the robospice package's sClassCollection without recreating them.
 */
package com.app.blashapp.robospice.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.app.blashapp.app.AppSpiceService;
import com.app.blashapp.app.BaseApplication;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper;

import java.io.File;
import java.io.InputStream;

public class DatabaseHelper extends RoboSpiceDatabaseHelper {
    public static final String DATABASE_NAME = "blash" + ".db";
    public static final int DATABASE_VERSION = 1;
    /**
     * Volatile so the unlocked null checks in getInstance and init see a fully built helper.
     */
    protected static volatile DatabaseHelper instance;


    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, File dbFile) {
        super(context, databaseName, factory, databaseVersion, dbFile);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, InputStream stream) {
        super(context, databaseName, factory, databaseVersion, stream);
    }

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, databaseVersion);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, int dbResourceId) {
        super(context, databaseName, factory, databaseVersion, dbResourceId);
    }

    /**
     * Goes through getInstance, so it throws if no context has been supplied yet.
     */
    public static void createTables(Application application) {
        CInDatabaseObjectPersisterFactory dataPersister = new CInDatabaseObjectPersisterFactory(application, getInstance(), AppSpiceService.getAllClasses());
        dataPersister.createAllTables();
    }

    private void dropTables() {
        try {
            this.dropTable(CacheEntry.class);
            // A null collection drops only CacheEntry. dropTable swallows its own exceptions, so
            // the outer catch only sees errors from iterating the collection.
            if (com.app.blashapp.robospice.AppSpiceService.sClassCollection != null) {
                for (Class theClass : com.app.blashapp.robospice.AppSpiceService.sClassCollection) {
                    this.dropTable(theClass);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Falls back to BaseApplication.sContext when init was never called; with neither, it throws
     * instead of returning null.
     */
    public static DatabaseHelper getInstance() {

        if (instance != null) {
            return instance;
        }
        Context sContext = BaseApplication.sContext;
        if (sContext != null) {
            init(sContext);
            return instance;
        }
        throw new RuntimeException("DatabaseHelper INSTANCE is null ");

    }

    /**
     * Double-checked locking: only the first call's context is used, and later calls get the same
     * helper.
     */
    public static DatabaseHelper init(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context,
                            DATABASE_NAME, DATABASE_VERSION);
                }
            }
        }
        return instance;
    }

    /**
     * The true flag makes ORMLite ignore drop errors, and anything still thrown is printed and
     * swallowed.
     */
    public void dropTable(Class<?> theClass) {
        try {
            TableUtils.dropTable(connectionSource, theClass, true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Empty and without a super call, so a fresh database gets no tables until createTables runs.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
    }

    /**
     * Runs when the stored version is below DATABASE_VERSION; raising that constant wipes the
     * listed tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.e("onUpgrade", "oldVersion:" + oldVersion + ",newVersion:" + newVersion);
        dropTables();
    }


}
