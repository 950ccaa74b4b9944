/*
 * Maps a row of keyed lookup values to JSON and to an ORMLite table. Each row has name and value
 * texts in plain, _ar and _en variants, plus a grouping key in s_key. The static query methods
 * read through the lazily created shared DAO and filter on s_key, using the text of a KEY_Type
 * constant. Jackson builds instances through factory from pk_i_id and fills the rest, and equals
 * and hashCode depend only on pk_i_id. Each query catches its exception, prints the stack trace
 * and returns null.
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
import java.util.List;
import java.util.Objects;

/**
 * Unknown JSON keys are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "TConstants")
public class TConstants extends BaseTable<TConstants, Integer> implements Serializable {
    /**
     * Each JSON_ constant and its COLUMN_ twin carry the same text, so JSON keys and column names
     * line up one to one; editing only one side of a pair breaks that link.
     */
    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String JSON_s_name = "s_name";
    public static final String COLUMN_s_name = "s_name";
    public static final String JSON_s_name_ar = "s_name_ar";
    public static final String COLUMN_s_name_ar = "s_name_ar";
    public static final String JSON_s_name_en = "s_name_en";
    public static final String COLUMN_s_name_en = "s_name_en";
    public static final String JSON_s_image = "s_image";
    public static final String COLUMN_s_image = "s_image";
    public static final String JSON_s_value = "s_value";
    public static final String COLUMN_s_value = "s_value";
    public static final String JSON_s_value_ar = "s_value_ar";
    public static final String COLUMN_s_value_ar = "s_value_ar";
    public static final String JSON_s_value_en = "s_value_en";
    public static final String COLUMN_s_value_en = "s_value_en";
    public static final String JSON_s_extra_1 = "s_extra_1";
    public static final String COLUMN_s_extra_1 = "s_extra_1";
    public static final String JSON_fk_i_parent_id = "fk_i_parent_id";
    public static final String COLUMN_fk_i_parent_id = "fk_i_parent_id";
    public static final String JSON_b_enabled = "b_enabled";
    public static final String COLUMN_b_enabled = "b_enabled";
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public static final String COLUMN_DT_DELETED_DATE = "dt_deleted_date";
    public static final String JSON_s_key = "s_key";
    public static final String COLUMN_s_key = "s_key";
    public static final String JSON_s_language_code = "s_language_code";
    public static final String COLUMN_s_language_code = "s_language_code";
    public static final String JSON_s_sequence_name = "s_sequence_name";
    public static final String COLUMN_s_sequence_name = "s_sequence_name";
    /**
     * Shared by all instances and the static queries; getDaoInstance fills it on first use.
     */
    @JsonIgnore
    private static Dao<TConstants, Integer> sDao = null;
    /**
     * Primary key set by the caller or JSON, not generated by the database; it is also the sole
     * basis of equality.
     */
    @JsonProperty(value = JSON_PK_I_ID)
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    private Integer pk_i_id;
    @JsonProperty(value = JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;
    @JsonProperty(value = JSON_s_name_ar)
    @DatabaseField(columnName = COLUMN_s_name_ar)
    private String s_name_ar;
    @JsonProperty(value = JSON_s_name_en)
    @DatabaseField(columnName = COLUMN_s_name_en)
    private String s_name_en;
    @JsonProperty(value = JSON_s_image)
    @DatabaseField(columnName = COLUMN_s_image)
    private String s_image;
    @JsonProperty(value = JSON_s_value)
    @DatabaseField(columnName = COLUMN_s_value)
    private String s_value;
    @JsonProperty(value = JSON_s_value_ar)
    @DatabaseField(columnName = COLUMN_s_value_ar)
    private String s_value_ar;
    @JsonProperty(value = JSON_s_value_en)
    @DatabaseField(columnName = COLUMN_s_value_en)
    private String s_value_en;
    @JsonProperty(value = JSON_s_extra_1)
    @DatabaseField(columnName = COLUMN_s_extra_1)
    private String s_extra_1;
    /**
     * Primitive int, so a JSON object without this key leaves 0.
     */
    @JsonProperty(value = JSON_fk_i_parent_id)
    @DatabaseField(columnName = COLUMN_fk_i_parent_id)
    private int fk_i_parent_id;
    @JsonProperty(value = JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;
    /**
     * Stored as epoch milliseconds (DATE_LONG) but read and written in JSON as text in the pattern
     * year-month-day hour:minute:second, US locale.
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
    /**
     * GetByType and GetFirestByType match this text exactly against KEY_Type.getValue(). Rows
     * whose key matches no constant are reachable only through GetAll.
     */
    @JsonProperty(value = JSON_s_key)
    @DatabaseField(columnName = COLUMN_s_key)
    private String s_key;
    @JsonProperty(value = JSON_s_language_code)
    @DatabaseField(columnName = COLUMN_s_language_code)
    private String s_language_code;
    @JsonProperty(value = JSON_s_sequence_name)
    @DatabaseField(columnName = COLUMN_s_sequence_name)
    private String s_sequence_name;

    public TConstants() {
        super();
    }

    public TConstants(Integer pk_i_id) {
        this.pk_i_id = pk_i_id;
    }

    /**
     * Sets only the id and the two value texts, leaving every other field at null, false or 0;
     * factory uses this constructor on its failure path.
     */
    public TConstants(Integer pk_i_id, String s_value_ar, String s_value_en) {
        this.pk_i_id = pk_i_id;
        this.s_value_ar = s_value_ar;
        this.s_value_en = s_value_en;
    }

    /**
     * A null result means the DAO could not be obtained or the query threw. An empty table gives
     * an empty list instead, so callers must tell the two apart.
     */
    public static List<TConstants> GetAll() {
        try {
            return TConstants.getDaoInstance().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds WHERE s_key = the constant's value, so KEY_Type.CITY selects rows whose s_key is
     * CITY. A null argument throws inside the try block, so it also returns null, the same as a
     * database error.
     */
    public static List<TConstants> GetByType(TConstants.KEY_Type mkey_type) {
        try {
            return TConstants.getDaoInstance().queryBuilder().where().eq(TConstants.COLUMN_s_key, mkey_type.getValue()).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same filter as GetByType, but returns only the first matching row, in whatever order the
     * database yields, since no ordering is set. A null result can mean either that no row matched
     * or that an exception was caught.
     */
    public static TConstants GetFirestByType(TConstants.KEY_Type mkey_type) {
        try {
            return TConstants.getDaoInstance().queryBuilder().where().eq(TConstants.COLUMN_s_key, mkey_type.getValue()).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * On -1 the id becomes Helpers.randomInt(1000, 1). If getDaoInstance succeeds, an id-only
     * object is returned. If it throws, the object also carries the literal texts namear and
     * nameen in s_value_ar and s_value_en, and any JSON values for those keys then replace them.
     */
    @JsonCreator
    public static TConstants factory(@JsonProperty(value = JSON_PK_I_ID) Integer id) {
        if (id != null && id == -1)
            id = Helpers.randomInt(1000, 1);
        try {
            getDaoInstance();
            return new TConstants(id);
        } catch (Exception e) {
            return new TConstants(id, "namear", "nameen");
        }
    }

    /**
     * The unlocked check avoids synchronizing after the first success, and the second check inside
     * the lock keeps racing threads from creating a second DAO. Failures propagate and leave sDao
     * null, so a later call can retry.
     */
    @JsonIgnore
    public static Dao<TConstants, Integer> getDaoInstance() throws Exception {
        if (sDao == null) {
            synchronized (TConstants.class) {
                if (sDao == null) {
                    sDao = DatabaseHelper.getInstance().getDao(TConstants.class);
                }
            }
        }
        return sDao;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so subclass instances are never equal to a TConstants.
        if (o == null || TConstants.class != o.getClass()) return false;
        TConstants tConstants = (TConstants) o;
        return Objects.equals(pk_i_id, tConstants.pk_i_id);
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

    public int getFk_i_parent_id() {
        return fk_i_parent_id;
    }

    public void setFk_i_parent_id(int fk_i_parent_id) {
        this.fk_i_parent_id = fk_i_parent_id;
    }

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    /**
     * Applies the same -1 replacement as factory; null and other values are stored as given.
     */
    public void setPk_i_id(Integer pk_i_id) {
        if (pk_i_id != null && pk_i_id == -1)
            pk_i_id = Helpers.randomInt(1000, 1);
        this.pk_i_id = pk_i_id;
    }

    public String getS_extra_1() {
        return s_extra_1;
    }

    public void setS_extra_1(String s_extra_1) {
        this.s_extra_1 = s_extra_1;
    }

    public String getS_image() {
        return s_image;
    }

    public void setS_image(String s_image) {
        this.s_image = s_image;
    }

    public String getS_key() {
        return s_key;
    }

    public void setS_key(String s_key) {
        this.s_key = s_key;
    }

    public String getS_language_code() {
        return s_language_code;
    }

    public void setS_language_code(String s_language_code) {
        this.s_language_code = s_language_code;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getS_name_ar() {
        return s_name_ar;
    }

    public void setS_name_ar(String s_name_ar) {
        this.s_name_ar = s_name_ar;
    }

    public String getS_name_en() {
        return s_name_en;
    }

    public void setS_name_en(String s_name_en) {
        this.s_name_en = s_name_en;
    }

    public String getS_sequence_name() {
        return s_sequence_name;
    }

    public void setS_sequence_name(String s_sequence_name) {
        this.s_sequence_name = s_sequence_name;
    }

    public String getS_value() {
        return s_value;
    }

    public void setS_value(String s_value) {
        this.s_value = s_value;
    }

    public String getS_value_ar() {
        return s_value_ar;
    }

    public void setS_value_ar(String s_value_ar) {
        this.s_value_ar = s_value_ar;
    }

    public String getS_value_en() {
        return s_value_en;
    }

    public void setS_value_en(String s_value_en) {
        this.s_value_en = s_value_en;
    }

    @Override
    public int hashCode() {
        // Matches equals: for id 7 this gives 31 + 7 = 38, and for a null id it gives 31.
        return Objects.hash(pk_i_id);
    }

    public boolean isB_enabled() {
        return b_enabled;
    }

    public void setB_enabled(boolean b_enabled) {
        this.b_enabled = b_enabled;
    }

    /**
     * Each constant's value equals its own name, and that value is what the queries compare with
     * the s_key column. Renaming a constant without keeping its string therefore changes which
     * rows it selects.
     */
    public enum KEY_Type {
        CITY("CITY"),
        AGREEMENT("AGREEMENT"),
        GENDER("GENDER"),
        USER_MAP_RADIUS("USER_MAP_RADIUS"),
        COMMUNITY_GUIDLINE("COMMUNITY_GUIDLINE"),
        HELP_CENTER("HELP_CENTER"),
        SHARE_TEXT("SHARE_TEXT"),
        Q_A_USER("Q_A_USER");
        private String mValue;

        KEY_Type(String name) {
            mValue = name;
        }

        public String getValue() {
            return mValue;
        }
    }


}
