/*
 * Persisted, JSON-mapped branch row keyed by pk_i_id, with the coupon it belongs to, a name, a
 * city, coordinates, an enabled flag and created, modified and deleted dates. It is also a map
 * cluster item: its position comes from the stored coordinates and its snippet carries the coupon
 * ID. Jackson creates instances through factory(), which swaps a -1 key for
 * Helpers.randomInt(1000, 1) and touches the lazily cached DAO. setPk_i_id applies the same swap,
 * and equality uses only the key.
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
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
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
@DatabaseTable(tableName = "TBranches")
public class TBranches extends BaseTable<TBranches, Integer> implements Serializable, ClusterItem {


    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public static final String JSON_b_enabled = "b_enabled";
    public static final String JSON_d_latitude = "d_latitude";
    public static final String JSON_d_longitude = "d_longitude";
    public static final String JSON_fk_coupon_id = "fk_coupon_id";
    public static final String JSON_s_name = "s_name";
    public static final String JSON_s_city = "s_city";

    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_DT_DELETED_DATE = "dt_deleted_date";
    public static final String COLUMN_b_enabled = "b_enabled";
    public static final String COLUMN_d_latitude = "d_latitude";
    public static final String COLUMN_d_longitude = "d_longitude";
    public static final String COLUMN_fk_coupon_id = "fk_coupon_id";
    public static final String COLUMN_s_name = "s_name";
    public static final String COLUMN_s_city = "s_city";
    /**
     * Loaded once by getDaoInstance and shared by every instance; it stays null until a lookup
     * succeeds.
     */
    @JsonIgnore
    private static Dao<TBranches, Integer> sDao;

    @Setter
    @Getter
    @JsonProperty(JSON_PK_I_ID)
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    private Integer pk_i_id;

    /**
     * A primitive long, so a branch built without this value holds 0 rather than null.
     */
    @Setter
    @Getter
    @JsonProperty(JSON_fk_coupon_id)
    @DatabaseField(columnName = COLUMN_fk_coupon_id)
    private long fk_coupon_id;

    /**
     * Kept in the column as epoch milliseconds and exchanged in JSON as yyyy-MM-dd HH:mm:ss text
     * in US locale.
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
    /**
     * A primitive, so an absent coordinate is 0, and getPosition then reports 0 for that axis.
     */
    @Setter
    @Getter
    @JsonProperty(JSON_d_latitude)
    @DatabaseField(columnName = COLUMN_d_latitude)
    private double d_latitude;
    @Setter
    @Getter
    @JsonProperty(JSON_d_longitude)
    @DatabaseField(columnName = COLUMN_d_longitude)
    private double d_longitude;
    @Setter
    @Getter
    @JsonProperty(JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;
    @Setter
    @Getter
    @JsonProperty(JSON_s_city)
    @DatabaseField(columnName = COLUMN_s_city)
    private String s_city;

    public TBranches(Integer pk_i_id, String s_name) {
        this.pk_i_id = pk_i_id;
        this.s_name = s_name;
    }

    public TBranches() {
    }

    public TBranches(Integer pk_i_id) {
        this.pk_i_id = pk_i_id;
    }

    @JsonCreator
    public static TBranches factory(@JsonProperty(JSON_PK_I_ID) Integer pk_i_id) {

        // Turns an incoming -1 key into Helpers.randomInt(1000, 1). Null and every other key are
        // kept.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }

        // Exceptions from the DAO lookup are swallowed, and both paths return a row with the same
        // key, so a failed lookup never stops deserialization.
        try {
            getDaoInstance();
            return new TBranches(pk_i_id);
        } catch (Exception e) {
        }

        return new TBranches(pk_i_id);
    }

    @JsonIgnore
    public static Dao<TBranches, Integer> getDaoInstance() throws Exception {
        // Double-checked under the class lock so the DAO is fetched only once. A failed fetch
        // leaves sDao null for the next caller to retry.
        if (sDao == null) {
            synchronized (TBranches.class) {
                if (sDao == null)
                    sDao = DatabaseHelper.getInstance().getDao(TBranches.class);
            }
        }

        return sDao;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances with the same key compare equal. Null keys on both
        // sides also compare equal.
        if (!(o instanceof TBranches)) return false;
        TBranches tBranches = (TBranches) o;
        return Objects.equals(pk_i_id, tBranches.pk_i_id);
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

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng from the current coordinates on each call, so a later setter change
        // alters the reported position.
        return new LatLng(getD_latitude(), getD_longitude());
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getSnippet() {
        // Gives the coupon ID as text, so 42 becomes "42", and "0" when none was set.
        return fk_coupon_id + "";
    }
}
