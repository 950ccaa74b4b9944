/*
 * Maps a sponsor record between JSON and a local ORMLite table, reusing each JSON key string as
 * the matching column name so one set of constants drives both mappings. Jackson builds instances
 * through the factory method, which receives only the primary key, then fills the other annotated
 * fields directly and ignores unknown keys. All instances share one lazily created DAO. Equality
 * and hashing rest on the primary key alone, and an incoming key of -1 is replaced with a value
 * from Helpers.randomInt in both the factory and the key setter.
 */
package com.app.blashapp.db.tables;

import app.util.Helpers;

import com.app.blashapp.robospice.db.DatabaseHelper;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "TSponsor")
public class TSponsor extends BaseTable<TSponsor, Integer> implements Serializable {
    /**
     * Static, so every instance shares it and it is not part of the Serializable state. It stays
     * null until the first call to getDaoInstance.
     */
    @JsonIgnore
    private static Dao<TSponsor, Integer> sDao = null;
    //region Json
    public static final String JSON_b_enabled = "b_enabled";
    public static final String JSON_e_video_type = "e_video_type";

    public static final String JSON_s_video = "s_video";
    public static final String JSON_s_link = "s_link";
    //endregion

    //region Database
    public static final String COLUMN_b_enabled = JSON_b_enabled;
    public static final String COLUMN_e_video_type = JSON_e_video_type;
    public static final String COLUMN_s_video = JSON_s_video;
    public static final String COLUMN_s_link = JSON_s_link;
    //endregion

    public static final String COLUMN_s_company_logo = "s_company_logo";

    public static final String JSON_s_company_logo = "s_company_logo";
    @JsonProperty(JSON_s_company_logo)
    @DatabaseField(columnName = COLUMN_s_company_logo)
    private String s_company_logo;

    public static final String COLUMN_s_name = "s_name";
    public static final String JSON_s_name = "s_name";
    @JsonProperty(JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;
    public static final String COLUMN_b_seen = "b_seen";
    public static final String JSON_b_seen = "b_seen";
    @JsonProperty(JSON_b_seen)
    @DatabaseField(columnName = COLUMN_b_seen)
    private boolean b_seen;

    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String COLUMN_PK_I_ID = JSON_PK_I_ID;
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_DT_MODIFIED_DATE = JSON_DT_MODIFIED_DATE;
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_CREATED_DATE = JSON_DT_CREATED_DATE;
    public static final String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public static final String COLUMN_DT_DELETED_DATE = JSON_DT_DELETED_DATE;

    //region Attributes
    @JsonProperty(JSON_e_video_type)
    @DatabaseField(columnName = COLUMN_e_video_type)
    private String e_video_type;

    @JsonProperty(JSON_s_video)
    @DatabaseField(columnName = COLUMN_s_video)
    private String s_video;

    @JsonProperty(JSON_s_link)
    @DatabaseField(columnName = COLUMN_s_link)
    private String s_link;
    @JsonProperty(JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;

    /**
     * This is the ORMLite id column, so the DAO uses it as the key for lookups and updates. It is
     * also the only field that equals and hashCode read.
     */
    @JsonProperty(JSON_PK_I_ID)
    @DatabaseField(id = true, columnName = COLUMN_PK_I_ID)
    private Integer pk_i_id;

    /**
     * In the database this is stored as a long under DATE_LONG. In JSON it is read and written as
     * text in the pattern below (year-month-day, then 24-hour time), parsed with the US locale.
     */
    @JsonProperty(JSON_DT_MODIFIED_DATE)
    @DatabaseField(columnName = COLUMN_DT_MODIFIED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_modified_date;

    @JsonProperty(JSON_DT_CREATED_DATE)
    @DatabaseField(columnName = COLUMN_DT_CREATED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_created_date;
    @JsonProperty(JSON_DT_DELETED_DATE)
    @DatabaseField(columnName = COLUMN_DT_DELETED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_deleted_date;
    //endregion

    public TSponsor() {
    }

    /**
     * Stores the key exactly as given; unlike the factory and setPk_i_id, it does not replace -1.
     */
    public TSponsor(Integer pk_i_id) {
        this.pk_i_id = pk_i_id;
    }

    /**
     * Jackson calls this with only pk_i_id and then assigns the remaining properties to the
     * annotated fields. A key of -1 becomes Helpers.randomInt(1000, 1); null and every other value
     * pass through unchanged.
     */
    @JsonCreator
    public static TSponsor factory(
            @JsonProperty(JSON_PK_I_ID) Integer pk_i_id) {
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }
        // getDaoInstance is called only so the shared DAO gets created. Its result is discarded
        // and any exception is swallowed, so both paths return the same new object whether or not
        // the database is available.
        try {
            TSponsor.getDaoInstance();
            return new TSponsor(pk_i_id);
        } catch (Exception ex) {
            return new TSponsor(pk_i_id);
        }
    }

    @JsonIgnore
    public static Dao<TSponsor, Integer> getDaoInstance() throws Exception {
        // The outer null test skips the lock once the DAO exists. The inner test, under the class
        // lock, stops two threads that both saw null from each creating a DAO.
        if (sDao == null) {
            synchronized (TSponsor.class) {
                if (sDao == null) {
                    sDao = DatabaseHelper.getInstance().getDao(TSponsor.class);
                }
            }
        }
        return sDao;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class match means a subclass instance never equals a TSponsor. Two instances
        // with null keys compare equal, because Objects.equals(null, null) is true.
        if (o == null || TSponsor.class != o.getClass()) return false;
        TSponsor tSponsor = (TSponsor) o;
        return Objects.equals(pk_i_id, tSponsor.pk_i_id);
    }

    public Date getDt_created_date() {
        return dt_created_date;
    }

    public Date getDt_deleted_date() {
        return dt_deleted_date;
    }

    public Date getDt_modified_date() {
        return dt_modified_date;
    }

    public String getE_video_type() {
        return e_video_type;
    }


    /**
     * Overrides the key accessor declared on BaseTable, whose second type argument fixes the key
     * type to Integer.
     */
    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    public String getS_company_logo() {
        return s_company_logo;
    }

    public String getS_link() {
        return s_link;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_video() {
        return s_video;
    }

    /**
     * Hashes only the key to stay consistent with equals. Changing pk_i_id on an object already
     * held in a HashSet or HashMap leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pk_i_id);
    }

    public boolean isB_enabled() {
        return b_enabled;
    }

    public boolean isB_seen() {
        return b_seen;
    }

    public void setB_enabled(boolean b_enabled) {
        this.b_enabled = b_enabled;
    }

    public void setB_seen(boolean b_seen) {
        this.b_seen = b_seen;
    }

    public void setDt_created_date(Date dt_created_date) {
        this.dt_created_date = dt_created_date;
    }

    public void setDt_deleted_date(Date dt_deleted_date) {
        this.dt_deleted_date = dt_deleted_date;
    }

    public void setDt_modified_date(Date dt_modified_date) {
        this.dt_modified_date = dt_modified_date;
    }

    public void setE_video_type(String e_video_type) {
        this.e_video_type = e_video_type;
    }


    /**
     * Applies the same rule as the factory: setPk_i_id(-1) stores the result of
     * Helpers.randomInt(1000, 1) instead, while null or 5 are stored as given.
     */
    public void setPk_i_id(Integer pk_i_id) {
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }
        this.pk_i_id = pk_i_id;
    }

    public void setS_company_logo(String s_company_logo) {
        this.s_company_logo = s_company_logo;
    }

    public void setS_link(String s_link) {
        this.s_link = s_link;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public void setS_video(String s_video) {
        this.s_video = s_video;
    }
}
