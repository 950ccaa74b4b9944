/*
 * Common superclass for the ORMLite-backed rows. It keeps the DAO out of Jackson JSON and offers
 * helpers that join row keys into a comma-separated string.
 */
package com.app.blashapp.db.tables;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.BaseDaoEnabled;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseTable<T, ID> extends BaseDaoEnabled<T, ID> implements Serializable {

    /**
     * Removes a single trailing comma, so "1,2,," becomes "1,2,". A null argument throws
     * NullPointerException.
     */
    public static String cleanUpCommas(String cleanUpCommas) {
        if (cleanUpCommas.endsWith(",")) {
            cleanUpCommas = cleanUpCommas.substring(0, cleanUpCommas.length() - 1);
        }
        return cleanUpCommas;
    }


    /**
     * Rows with keys 3 and 7 build "3,7,", which is trimmed to "3,7". A null or empty list returns
     * an empty string.
     */
    public static String getIdsFor(List<BaseTable> tables) {
        String ids = "";

        if (tables != null && !tables.isEmpty())
            for (BaseTable table : tables)
                ids = ids + table.getPk_i_id() + ",";

        if (!TextUtils.isEmpty(ids))
            ids = cleanUpCommas(ids);


        return ids;
    }


    /**
     * Subclasses supply the key through their generated getter; this base version returns null.
     */
    public Integer getPk_i_id() {
        return null;
    }

    @JsonIgnore
    public ID getId() {
        return null;
    }

    @JsonIgnore
    public Map<Class, List<BaseTable>> getInnerTables() {
        return null;
    }

    @JsonIgnore
    public Dao<T, ID> getDao() {
        return super.getDao();
    }

    @JsonIgnore
    public void setDao(Dao<T, ID> dao) {
        super.setDao(dao);
    }

}
