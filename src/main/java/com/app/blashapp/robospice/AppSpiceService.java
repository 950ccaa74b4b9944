/*
 * Builds RoboSpice's cache for the app: first the subclass's initApplication runs, then a single
 * CInDatabaseObjectPersisterFactory is registered over the database helper and the class list from
 * getClasses.
 */
package com.app.blashapp.robospice;

import android.app.Application;
import android.app.Notification;

import com.app.blashapp.robospice.db.CInDatabaseObjectPersisterFactory;
import com.app.blashapp.robospice.db.DatabaseHelper;
import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's RoboSpice service: requests run here and their results are cached in the app's
 * database, one table per class of getClasses().
 */
public abstract class AppSpiceService extends SpiceService {

    /**
     * Static and shared by every instance. Classes must be added before createCacheManager runs,
     * because the factory is handed this same list object.
     */
    public static List<Class<?>> sClassCollection = new ArrayList<>();

    public List<Class<?>> getClasses() {
        return sClassCollection;
    }

    protected abstract void initApplication(Application application);

    @Override
    public CacheManager createCacheManager(Application application) throws CacheCreationException {
        // Runs before the database helper is fetched and the class list is read.
        initApplication(application);
        CacheManager cacheManager = new CacheManager();
        cacheManager.addPersister(new CInDatabaseObjectPersisterFactory(application, DatabaseHelper.getInstance(), getClasses()));
        return cacheManager;
    }
}
