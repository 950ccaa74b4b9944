/*
 * Persisted, JSON-mapped advertisement row keyed by pk_i_id, with created, modified and deleted
 * dates, enabled and coupon flags, an image and a title. Jackson builds instances through
 * factory(), which swaps a key of -1 for Helpers.randomInt(1000, 1) and touches the lazily cached
 * DAO before returning. setPk_i_id applies the same swap. Equality and hashing use only the key.
 */
package com.app.blashapp.db.tables;

import app.util.Helpers;

import com.app.blashapp.db.DatabaseConfigUtil;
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

import lombok.Getter;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "TAdvertisment")
public class TAdvertisment extends BaseTable<TAdvertisment, Integer> implements Serializable {


    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public static final String JSON_b_enabled = "b_enabled";
    public static final String JSON_b_coupon = "b_coupon";
    public static final String JSON_s_image = "s_image";
    public static final String JSON_s_title = "s_title";
    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_DT_DELETED_DATE = "dt_deleted_date";
    public static final String COLUMN_b_enabled = "b_enabled";
    public static final String COLUMN_b_coupon = "b_coupon";
    public static final String COLUMN_s_image = "s_image";
    public static final String COLUMN_s_title = "s_title";

    /**
     * Shared by all instances once getDaoInstance has loaded it; it stays null until the first
     * successful lookup.
     */
    @JsonIgnore
    private static Dao<TAdvertisment, Integer> sDao;
    @Setter
    @Getter
    @JsonProperty(JSON_PK_I_ID)
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    private Integer pk_i_id;
    /**
     * Stored in the column as epoch milliseconds, but read and written in JSON as yyyy-MM-dd
     * HH:mm:ss text in US locale. A server value in any other pattern fails to deserialize.
     */
    @Setter
    @Getter
    @JsonProperty(JSON_DT_CREATED_DATE)
    @DatabaseField(columnName = COLUMN_DT_CREATED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DatabaseConfigUtil.DATE_FORMAT, locale = "US")
    private Date dt_created_date;
    @Setter
    @Getter
    @JsonProperty(JSON_DT_MODIFIED_DATE)
    @DatabaseField(columnName = COLUMN_DT_MODIFIED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DatabaseConfigUtil.DATE_FORMAT, locale = "US")
    private Date dt_modified_date;
    @Setter
    @Getter
    @JsonProperty(JSON_DT_DELETED_DATE)
    @DatabaseField(columnName = COLUMN_DT_DELETED_DATE, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DatabaseConfigUtil.DATE_FORMAT, locale = "US")
    private Date dt_deleted_date;
    @Setter
    @Getter
    @JsonProperty(JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;
    @Setter
    @Getter
    @JsonProperty(JSON_b_coupon)
    @DatabaseField(columnName = COLUMN_b_coupon)
    private boolean b_coupon;
    @Setter
    @Getter
    @JsonProperty(JSON_s_image)
    @DatabaseField(columnName = COLUMN_s_image)
    private String s_image;
    @Setter
    @Getter
    @JsonProperty(JSON_s_title)
    @DatabaseField(columnName = COLUMN_s_title)
    private String s_title;


    /**
     * ORMLite needs a no-argument constructor to build rows read from the database.
     */
    public TAdvertisment() {
    }

    public TAdvertisment(Integer pk_i_id) {
        this.pk_i_id = pk_i_id;
    }

    @JsonCreator
    public static TAdvertisment factory(@JsonProperty(JSON_PK_I_ID) Integer pk_i_id) {

        // A -1 key from JSON is replaced with a key from Helpers.randomInt(1000, 1). Null and all
        // other values pass through unchanged.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }

        // Any exception from the DAO lookup is ignored, so deserialization still returns a row
        // with the same key when the database helper is unavailable.
        try {
            getDaoInstance();
            return new TAdvertisment(pk_i_id);
        } catch (Exception e) {
        }

        return new TAdvertisment(pk_i_id);
    }

    @JsonIgnore
    public static Dao<TAdvertisment, Integer> getDaoInstance() throws Exception {
        // Checks sDao both before and after taking the class lock, so only the first caller runs
        // the lookup. A thrown exception leaves sDao null, and the next call retries.
        if (sDao == null) {
            synchronized (TAdvertisment.class) {
                if (sDao == null)
                    sDao = DatabaseHelper.getInstance().getDao(TAdvertisment.class);
            }
        }

        return sDao;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a TAdvertisment. Two rows
        // whose keys are both null are equal.
        if (o == null || TAdvertisment.class != o.getClass()) return false;

        TAdvertisment table = (TAdvertisment) o;

        return Objects.equals(pk_i_id, table.pk_i_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pk_i_id);
    }

    public void setPk_i_id(Integer id) {
        if (id != null && id == -1) {
            id = Helpers.randomInt(1000, 1);
        }

        this.pk_i_id = id;
    }

}
