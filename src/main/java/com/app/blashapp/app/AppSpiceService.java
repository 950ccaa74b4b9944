/*
 * Subclass of the robospice AppSpiceService that adds the app's four model classes to the class
 * list it inherits and leaves application setup empty.
 */
package com.app.blashapp.app;

import android.app.Application;

import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TContent;
import com.app.blashapp.db.tables.TUser;

import java.util.List;

public class AppSpiceService extends com.app.blashapp.robospice.AppSpiceService {

    /**
     * This subclass adds no application setup.
     */
    @Override
    protected void initApplication(Application application) {

    }

    @Override
    public List<Class<?>> getClasses() {
        // A non-empty list from the parent is returned as is, so the four classes below are added
        // only when it comes back empty.
        List<Class<?>> classesList = super.getClasses();
        if (!classesList.isEmpty()) {
            return classesList;
        }

        classesList.add(BaseResponse.class);
        classesList.add(TUser.class);
        classesList.add(TConstants.class);
        classesList.add(TContent.class);
        return classesList;
    }

    /**
     * Builds a throwaway instance so callers can read the class list without a running service.
     */
    public static List<Class<?>> getAllClasses() {
        return new AppSpiceService().getClasses();
    }

    public interface DatabaseClass {
    }

    public interface DatabaseTableClass {
    }

}
