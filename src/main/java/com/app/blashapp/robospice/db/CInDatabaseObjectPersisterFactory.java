/*
 * Extends RoboSpice's OrmLite persister factory. Every persister it creates first saves the
 * response as an ordinary cache entry. If the response is a BaseResponse, it then writes each
 * non-null row whose exact class appears in the handled list into that class's table.
 * createAllTables creates those tables, skipping any that already exist. A row write that fails,
 * for example when its table doesn't exist yet, surfaces as a CacheSavingException.
 */
package com.app.blashapp.robospice.db;

import android.app.Application;

import com.app.blashapp.api.Response.BaseResponse;
import com.j256.ormlite.table.TableUtils;
import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheSavingException;
import com.octo.android.robospice.persistence.ormlite.CacheEntry;
import com.octo.android.robospice.persistence.ormlite.InDatabaseObjectPersister;
import com.octo.android.robospice.persistence.ormlite.InDatabaseObjectPersisterFactory;
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * The app's cache persister over OrmLite. A cached response also stores its rows whose class is
 * handled here in their own tables, so screens can read them back from the database.
 */
public class CInDatabaseObjectPersisterFactory extends InDatabaseObjectPersisterFactory {
    /**
     * Kept here because the anonymous persister below needs both the helper and the class list.
     */
    private final RoboSpiceDatabaseHelper databaseHelper;
    private final List<Class<?>> classes;

    public CInDatabaseObjectPersisterFactory(Application application, RoboSpiceDatabaseHelper databaseHelper, List<Class<?>> classes) {
        super(application, databaseHelper, classes);
        this.databaseHelper = databaseHelper;
        this.classes = classes;
    }

    /**
     * Creates the cache table and one table for each handled class, where missing.
     */
    public void createAllTables() {
        try {
            // createTableIfNotExists makes it harmless to call this more than once.
            TableUtils.createTableIfNotExists(databaseHelper.getConnectionSource(), CacheEntry.class);
            for (Class<?> handled : classes) {
                TableUtils.createTableIfNotExists(databaseHelper.getConnectionSource(), handled);
            }
        } catch (SQLException e) {
            // The first SQLException stops the loop, so the classes after it get no table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public <DATA> ObjectPersister<DATA> createObjectPersister(Class<DATA> clazz) {
        return new InDatabaseObjectPersister<DATA, Object>(getApplication(), databaseHelper, clazz) {
            @Override
            public DATA saveDataToCacheAndReturnData(DATA data, Object cacheKey) throws CacheSavingException {
                // The cache entry is saved first. Its return value is what the caller gets back;
                // the rows don't change it.
                DATA saved = super.saveDataToCacheAndReturnData(data, cacheKey);
                // The rows are stored after the cache entry's transaction, not inside it.
                if (data instanceof BaseResponse && ((BaseResponse<?>) data).getObjects() != null) {
                    try {
                        for (Object row : ((BaseResponse<?>) data).getObjects()) {
                            // The match is on the exact class, so a subclass of a handled class is
                            // skipped, and so are null rows.
                            if (row != null && classes.contains(row.getClass())) {
                                saveRow(row);
                            }
                        }
                    } catch (SQLException e) {
                        // A failing row stops the rows after it, but the cache entry saved above
                        // stays.
                        throw new CacheSavingException(e);
                    }
                }
                return saved;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> void saveRow(T row) throws SQLException {
        // The cast is sound because the class passed is the row's own runtime class.
        // Create-or-update replaces a row that has the same id, so caching the same response twice
        // doesn't duplicate rows.
        databaseHelper.createOrUpdateInDatabase(row, (Class<T>) row.getClass());
    }
}
