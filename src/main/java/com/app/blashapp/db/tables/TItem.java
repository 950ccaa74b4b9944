/*
 * Maps rows of the TItem table to Java objects and to JSON, with ORMLite annotations for storage
 * and Jackson annotations for reading and writing. Besides its own columns, a record carries a
 * nested TCategory object and a separate integer category id. Jackson creates each instance
 * through factory from the id, then sets the other properties by their keys; factory and
 * setPk_i_id turn an id of -1 into Helpers.randomInt(1000, 1). One DAO, built on first use from
 * DatabaseHelper, is cached in a static field for all instances. Equality and hashing use pk_i_id
 * alone.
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

@DatabaseTable(tableName = "TItem")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TItem extends BaseTable<TItem, Integer>  implements Serializable {



    public static final String JSON_b_enabled = "b_enabled";
    public static final String JSON_category = "category";
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String JSON_fk_i_category_id = "fk_i_category_id";
    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String JSON_s_code = "s_code";
    public static final String JSON_s_description = "s_description";
    public static final String JSON_s_image = "s_image";
    public static final String JSON_s_name = "s_name";


    /**
     * Each COLUMN_ value is the same string as its JSON_ counterpart, so COLUMN_categorye and
     * JSON_category both name "category".
     */
    public static final String COLUMN_b_enabled = "b_enabled";
    public static final String COLUMN_categorye = "category";
    public static final String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_DELETED_DATE = "dt_deleted_date";
    public static final String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_fk_i_category_id = "fk_i_category_id";
    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String COLUMN_s_code = "s_code";
    public static final String COLUMN_s_description = "s_description";
    public static final String COLUMN_s_image = "s_image";
    public static final String COLUMN_s_name = "s_name";


    @JsonProperty(JSON_PK_I_ID)
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    private Integer pk_i_id;


    /**
     * Primitive, so it reads false when the JSON has no such key.
     */
    @JsonProperty(JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;

    /**
     * Holds the nested object from the "category" key; setCategory leaves fk_i_category_id
     * untouched, and nothing here keeps the two in step.
     */
    @JsonProperty(JSON_category)
    @DatabaseField(columnName = COLUMN_categorye)
    private TCategory category;

    /**
     * Kept in the table as epoch milliseconds, in JSON as seconds-precision text; a JSON round
     * trip drops the milliseconds. The deleted and modified dates follow the same rule.
     */
    @JsonProperty(JSON_DT_CREATED_DATE)
    @DatabaseField(columnName = COLUMN_DT_CREATED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_created_date;

    @JsonProperty(JSON_DT_DELETED_DATE)
    @DatabaseField(columnName = COLUMN_DT_DELETED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_deleted_date;

    @JsonProperty(JSON_DT_MODIFIED_DATE)
    @DatabaseField(columnName = COLUMN_DT_MODIFIED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_modified_date;

    /**
     * A primitive int, so a missing key leaves 0 and the value can never be null.
     */
    @JsonProperty(JSON_fk_i_category_id)
    @DatabaseField(columnName = COLUMN_fk_i_category_id)
    private int fk_i_category_id;


    @JsonProperty(JSON_s_code)
    @DatabaseField(columnName = COLUMN_s_code)
    private String s_code;

    @JsonProperty(JSON_s_description)
    @DatabaseField(columnName = COLUMN_s_description)
    private String s_description;

    @JsonProperty(JSON_s_image)
    @DatabaseField(columnName = COLUMN_s_image)
    private String s_image;

    @JsonProperty(JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;


    // Persistence Variables
    @JsonIgnore
    private static Dao<TItem, Integer> sDao = null;


    // CONSTRUCTOR
    public TItem() {
    }

    // FACTORY
    @JsonCreator
    public static TItem factory(@JsonProperty(JSON_PK_I_ID) Integer pk_i_id) {

        // Only -1 is swapped; null ids and all other values are kept.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }

        TItem obj;
        try {
            // Run only to create the cached DAO; any exception is discarded and the same object is
            // built, so deserialization does not fail here.
            getDaoInstance();
            obj = new TItem(pk_i_id);
        } catch (Exception ignored) {
            obj = new TItem(pk_i_id);
        }
        return obj;
    }

    // DAO
    @JsonIgnore
    public static Dao<TItem, Integer> getDaoInstance() throws Exception {
        // Checked once without the lock and again inside it, so only the first caller asks
        // DatabaseHelper for the DAO.
        if (sDao == null) {
            synchronized (TItem.class) {
                if (sDao == null) {

                    DatabaseHelper dbh = DatabaseHelper.getInstance();
                    // A throw here leaves sDao null and propagates, so a later call retries.
                    sDao = dbh.getDao(TItem.class);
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
        // Exact class match: a subclass instance is never equal to a TItem.
        if (obj == null || TItem.class != obj.getClass()) {
            return false;
        }
        TItem object = (TItem) obj;
        // Compares ids only; two items with null ids count as equal.
        return Objects.equals(pk_i_id, object.pk_i_id);
    }

    // GETTER
    public TCategory getCategory() {
        return category;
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

    /**
     * Returns 0 when the key was absent, whatever getCategory holds.
     */
    public int getFk_i_category_id() {
        return fk_i_category_id;
    }

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    public String getS_code() {
        return s_code;
    }

    public String getS_description() {
        return s_description;
    }

    public String getS_image() {
        return s_image;
    }

    public String getS_name() {
        return s_name;
    }

    @Override
    public int hashCode() {
        // Id 12 hashes to 31 + 12 = 43, null to 31; changing the id while the item sits in a hash
        // set or map strands it under the old hash.
        return Objects.hash(pk_i_id);
    }

    // SETTER
    public boolean isB_enabled() {
        return b_enabled;
    }

    public void setB_enabled(boolean b_enabled) {
        this.b_enabled = b_enabled;
    }

    public void setCategory(TCategory category) {
        // Does not update fk_i_category_id.
        this.category = category;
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

    public void setFk_i_category_id(int fk_i_category_id) {
        this.fk_i_category_id = fk_i_category_id;
    }

    public void setPk_i_id(Integer pk_i_id) {
        // The -1 rule from factory applies here too.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }
        this.pk_i_id = pk_i_id;
    }

    public void setS_code(String s_code) {
        this.s_code = s_code;
    }

    public void setS_description(String s_description) {
        this.s_description = s_description;
    }

    public void setS_image(String s_image) {
        this.s_image = s_image;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    /**
     * Keeps the id exactly, -1 included, since it skips the -1 rule.
     */
    public TItem(Integer id) {
        this.pk_i_id = id;
    }
}
