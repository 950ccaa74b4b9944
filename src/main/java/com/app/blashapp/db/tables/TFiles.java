/*
 * Maps rows of the TFiles table to Java objects and the same records to JSON, with ORMLite
 * annotations for storage and Jackson annotations for reading and writing. Jackson builds each
 * instance through factory from the id alone, then fills the remaining properties by their JSON
 * keys. An id of -1 given to factory or setPk_i_id becomes the result of Helpers.randomInt(1000,
 * 1). All instances share one lazily created DAO, and equality depends on pk_i_id only.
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
 * Unknown keys in incoming JSON are skipped instead of failing the read, so a record with more
 * keys than these fields still parses.
 */
@DatabaseTable(tableName = "TFiles")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TFiles extends BaseTable<TFiles, Integer>  implements Serializable {

    // CONSTANTS ---------------------------------------------------------------------------------
    public static final String JSON_b_enabled = "b_enabled";
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String JSON_s_image = "s_image";
    public static final String JSON_s_name = "s_name";
    public static final String JSON_s_text = "s_text";
    public static final String JSON_s_title = "s_title";


    /**
     * Each COLUMN_ string equals its JSON_ twin, so a JSON key names the same table column; build
     * queries with these constants.
     */
    public static final String COLUMN_b_enabled = "b_enabled";
    public static final String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_DELETED_DATE = "dt_deleted_date";
    public static final String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String COLUMN_s_image = "s_image";
    public static final String COLUMN_s_name = "s_name";
    public static final String COLUMN_s_text = "s_text";
    public static final String COLUMN_s_title = "s_title";


    // INSTANCE VARIABLES ------------------------------------------------------------------------
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    @JsonProperty(JSON_PK_I_ID)
    private Integer pk_i_id;


    /**
     * A primitive boolean, so a record whose JSON lacks this key keeps false.
     */
    @JsonProperty(JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;

    /**
     * Stored as a long of epoch milliseconds but written to JSON as text with whole seconds, so
     * milliseconds are lost on a JSON round trip; the other two dates behave the same.
     */
    @DatabaseField(columnName = COLUMN_DT_CREATED_DATE, dataType = DataType.DATE_LONG)
    @JsonProperty(JSON_DT_CREATED_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_created_date;

    @DatabaseField(columnName = COLUMN_DT_DELETED_DATE, dataType = DataType.DATE_LONG)
    @JsonProperty(JSON_DT_DELETED_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_deleted_date;

    @DatabaseField(columnName = COLUMN_DT_MODIFIED_DATE, dataType = DataType.DATE_LONG)
    @JsonProperty(JSON_DT_MODIFIED_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_modified_date;


    @JsonProperty(JSON_s_image)
    @DatabaseField(columnName = COLUMN_s_image)
    private String s_image;

    @JsonProperty(JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;

    @JsonProperty(JSON_s_text)
    @DatabaseField(columnName = COLUMN_s_text)
    private String s_text;

    @JsonProperty(JSON_s_title)
    @DatabaseField(columnName = COLUMN_s_title)
    private String s_title;


    // Persistence Variables
    @JsonIgnore
    private static Dao<TFiles, Integer> sDao = null;


    // CONSTRUCTOR
    public TFiles() {
    }

    // FACTORY
    @JsonCreator
    public static TFiles factory(@JsonProperty(JSON_PK_I_ID) Integer pk_i_id) {

        // Only -1 is replaced; null and every other id pass through unchanged.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }

        TFiles obj;
        try {
            // Called only so the DAO is created and cached early; its result is unused, and on an
            // exception an identical object is built, so factory never fails over database setup.
            getDaoInstance();
            obj = new TFiles(pk_i_id);
        } catch (Exception ignored) {
            obj = new TFiles(pk_i_id);
        }
        return obj;
    }

    // DAO
    @JsonIgnore
    public static Dao<TFiles, Integer> getDaoInstance() throws Exception {
        // The second check inside the class lock makes concurrent first callers fetch the DAO
        // once; later calls return the cached one without locking.
        if (sDao == null) {
            synchronized (TFiles.class) {
                if (sDao == null) {

                    DatabaseHelper dbh = DatabaseHelper.getInstance();
                    // If getDao throws, sDao stays null and the exception reaches the caller, so
                    // the next call tries again.
                    sDao = dbh.getDao(TFiles.class);
                }
            }
        }
        return sDao;
    }

    // EQUALS & HASHCODE - identifier
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a TFiles.
        if (obj == null || TFiles.class != obj.getClass()) {
            return false;
        }
        TFiles object = (TFiles) obj;
        // Only ids are compared: two objects with null ids are equal even if every other field
        // differs.
        return Objects.equals(pk_i_id, object.pk_i_id);
    }

    // GETTER
    public Date getDt_created_date() {
        return dt_created_date;
    }

    public Date getDt_deleted_date() {
        return dt_deleted_date;
    }

    public Date getDt_modified_date() {
        return dt_modified_date;
    }

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    public String getS_image() {
        return s_image;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_text() {
        return s_text;
    }

    public String getS_title() {
        return s_title;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals: id 5 gives 31 + 5 = 36 and a null id gives 31.
        // Changing the id of an object already held in a hash set or map leaves it filed under its
        // old hash.
        return Objects.hash(pk_i_id);
    }

    // SETTER
    public boolean isB_enabled() {
        return b_enabled;
    }

    public void setB_enabled(boolean b_enabled) {
        this.b_enabled = b_enabled;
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

    public void setPk_i_id(Integer pk_i_id) {
        // Same -1 rule as factory, so the stored id can differ from the argument.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }
        this.pk_i_id = pk_i_id;
    }

    public void setS_image(String s_image) {
        this.s_image = s_image;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public void setS_text(String s_text) {
        this.s_text = s_text;
    }

    public void setS_title(String s_title) {
        this.s_title = s_title;
    }

    /**
     * Stores the id as given; unlike factory and setPk_i_id it keeps -1.
     */
    public TFiles(Integer id) {
        this.pk_i_id = id;
    }
}
