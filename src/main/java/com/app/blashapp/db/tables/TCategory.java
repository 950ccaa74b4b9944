/*
 * Maps a category row both to a JSON object and to an ORMLite table row, using the same text for
 * each JSON key and its column name. Jackson builds instances through factory from the pk_i_id key
 * alone and then fills the other fields. That factory also triggers the shared, lazily created
 * DAO, so later database calls reuse it. Identity for equals and hashCode rests only on pk_i_id.
 * Dates are stored as epoch-millisecond longs in the table but appear as formatted strings in
 * JSON.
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

/**
 * Unknown JSON keys are skipped instead of failing the parse, so extra keys in the input do not
 * break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "TCategory")
public class TCategory extends BaseTable<TCategory, Integer> implements Serializable {
    /**
     * Each JSON_ constant and its COLUMN_ twin hold the same text, so a value read under a key
     * lands in the column of that name; changing only one of the pair splits the two mappings.
     */
    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String JSON_s_name = "s_name";
    public static final String COLUMN_s_name = "s_name";
    public static final String JSON_fk_i_user_id = "fk_i_user_id";
    public static final String COLUMN_fk_i_user_id = "fk_i_user_id";
    public static final String JSON_b_enabled = "b_enabled";
    public static final String COLUMN_b_enabled = "b_enabled";
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public static final String COLUMN_DT_DELETED_DATE = "dt_deleted_date";
    /**
     * One DAO for the whole class, shared by every instance and created on first use by
     * getDaoInstance.
     */
    @JsonIgnore
    private static Dao<TCategory, Integer> sDao = null;
    /**
     * Primary key supplied by the caller or by JSON, not generated by the database (id = true
     * rather than generatedId); it is also the only input to equals and hashCode.
     */
    @JsonProperty(value = JSON_PK_I_ID)
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    private Integer pk_i_id;
    @JsonProperty(value = JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;
    /**
     * Primitive int, so a JSON object without this key leaves 0 rather than null.
     */
    @JsonProperty(value = JSON_fk_i_user_id)
    @DatabaseField(columnName = COLUMN_fk_i_user_id)
    private int fk_i_user_id;
    @JsonProperty(value = JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;
    /**
     * DATE_LONG keeps epoch milliseconds in the table, while JSON reads and writes text in the
     * pattern year-month-day hour:minute:second with US locale.
     */
    @JsonProperty(value = JSON_DT_CREATED_DATE)
    @DatabaseField(columnName = COLUMN_DT_CREATED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_created_date;
    @JsonProperty(value = JSON_DT_MODIFIED_DATE)
    @DatabaseField(columnName = COLUMN_DT_MODIFIED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_modified_date;
    @JsonProperty(value = JSON_DT_DELETED_DATE)
    @DatabaseField(columnName = COLUMN_DT_DELETED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_deleted_date;

    public TCategory() {
        super();
    }

    public TCategory(Integer pk_i_id, String s_name) {
        this.s_name = s_name;
        this.pk_i_id = pk_i_id;
    }

    public TCategory(Integer pk_i_id) {
        this.pk_i_id = pk_i_id;
    }

    /**
     * Jackson passes only pk_i_id here; -1 is swapped for Helpers.randomInt(1000, 1), and null and
     * every other id pass through unchanged. getDaoInstance is called only so the shared DAO gets
     * created, and its result is dropped. If that call throws, the same id-only object is still
     * returned, so a database problem never fails the parse.
     */
    @JsonCreator
    public static TCategory factory(@JsonProperty(value = JSON_PK_I_ID) Integer id) {
        if (id != null && id == -1)
            id = Helpers.randomInt(1000, 1);
        try {
            getDaoInstance();
            return new TCategory(id);
        } catch (Exception e) {
            return new TCategory(id);
        }
    }

    /**
     * Double-checked locking: the outer null test skips the lock once sDao is set, and the inner
     * test stops two threads that both saw null from asking DatabaseHelper twice. An exception
     * from DatabaseHelper propagates and leaves sDao null, so the next call tries again.
     */
    @JsonIgnore
    public static Dao<TCategory, Integer> getDaoInstance() throws Exception {
        if (sDao == null) {
            synchronized (TCategory.class) {
                if (sDao == null) {
                    sDao = DatabaseHelper.getInstance().getDao(TCategory.class);
                }
            }
        }
        return sDao;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a TCategory even when the
        // ids match.
        if (o == null || TCategory.class != o.getClass()) return false;
        TCategory tCategory = (TCategory) o;
        // Two objects whose ids are both null compare equal.
        return Objects.equals(pk_i_id, tCategory.pk_i_id);
    }

    public Date getDt_created_date() {
        return dt_created_date;
    }

    public void setDt_created_date(Date dt_created_date) {
        this.dt_created_date = dt_created_date;
    }

    public Date getDt_deleted_date() {
        return dt_deleted_date;
    }

    public void setDt_deleted_date(Date dt_deleted_date) {
        this.dt_deleted_date = dt_deleted_date;
    }

    public Date getDt_modified_date() {
        return dt_modified_date;
    }

    public void setDt_modified_date(Date dt_modified_date) {
        this.dt_modified_date = dt_modified_date;
    }

    public int getFk_i_user_id() {
        return fk_i_user_id;
    }

    public void setFk_i_user_id(int fk_i_user_id) {
        this.fk_i_user_id = fk_i_user_id;
    }

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    /**
     * Same -1 rule as factory; null is stored as given.
     */
    public void setPk_i_id(Integer pk_i_id) {
        if (pk_i_id != null && pk_i_id == -1)
            pk_i_id = Helpers.randomInt(1000, 1);
        this.pk_i_id = pk_i_id;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: Objects.hash over the single id gives 31 + id.hashCode(), so id 5
        // gives 36 and a null id gives 31.
        return Objects.hash(pk_i_id);
    }

    public boolean isB_enabled() {
        return b_enabled;
    }

    public void setB_enabled(boolean b_enabled) {
        this.b_enabled = b_enabled;
    }
}
