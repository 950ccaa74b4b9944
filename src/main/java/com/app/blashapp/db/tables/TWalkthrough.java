/*
 * Maps one walkthrough record both to an ORMLite table and to Jackson JSON, using identical
 * strings for each column name and its JSON key. Jackson builds instances through the id-only
 * factory and then fills the remaining properties. The factory also starts the shared DAO, which
 * is created once per process from DatabaseHelper. An incoming id of -1 is swapped for a value
 * from Helpers.randomInt, and equality and hashing look only at the id.
 */
package com.app.blashapp.db.tables;

import app.util.Helpers;

import com.app.blashapp.helpers.ObjectMapperHelper;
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

@DatabaseTable(tableName = "TWalkthrough")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TWalkthrough extends BaseTable<TWalkthrough, Integer> implements Serializable {

    /**
     * Each JSON key has the same text as its COLUMN_ counterpart below, so a field keeps one name
     * in the payload and in the table.
     */
    public final static String JSON_b_enabled = "b_enabled";
    public final static String JSON_s_name = "s_name";
    public final static String JSON_s_description = "s_description";
    public final static String JSON_s_image = "s_image";
    public final static String JSON_DT_CREATED_DATE = "dt_created_date";
    public final static String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public final static String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public final static String JSON_PK_I_ID = "pk_i_id";

    public final static String COLUMN_b_enabled = "b_enabled";
    public final static String COLUMN_s_name = "s_name";
    public final static String COLUMN_s_description = "s_description";
    public final static String COLUMN_s_image = "s_image";
    public final static String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public final static String COLUMN_DT_DELETED_DATE = "dt_deleted_date";
    public final static String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public final static String COLUMN_PK_I_ID =  "pk_i_id";

    /**
     * Cached DAO shared by all instances; only getDaoInstance assigns it.
     */
    @JsonIgnore
    private static Dao<TWalkthrough, Integer> sDao;

    @JsonProperty(JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;

    @JsonProperty(JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;

    @JsonProperty(JSON_s_description)
    @DatabaseField(columnName = COLUMN_s_description)
    private String s_description;

    @JsonProperty(JSON_s_image)
    @DatabaseField(columnName = COLUMN_s_image)
    private String s_image;

    /**
     * The database stores this date as a long, while JSON carries it as a string in
     * ObjectMapperHelper.DATE_FORMAT with the US locale.
     */
    @DatabaseField(columnName = COLUMN_DT_CREATED_DATE, dataType = DataType.DATE_LONG)
    @JsonProperty(JSON_DT_CREATED_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = ObjectMapperHelper.DATE_FORMAT, locale = ObjectMapperHelper.DATE_LOCALE)
    private Date dt_created_date;

    @DatabaseField(columnName = COLUMN_DT_DELETED_DATE, dataType = DataType.DATE_LONG)
    @JsonProperty(JSON_DT_DELETED_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = ObjectMapperHelper.DATE_FORMAT, locale = ObjectMapperHelper.DATE_LOCALE)
    private Date dt_deleted_date;

    @DatabaseField(columnName = COLUMN_DT_MODIFIED_DATE, dataType = DataType.DATE_LONG)
    @JsonProperty(JSON_DT_MODIFIED_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = ObjectMapperHelper.DATE_FORMAT, locale = ObjectMapperHelper.DATE_LOCALE)
    private Date dt_modified_date;

    /**
     * Primary key of the table and the only field that equals and hashCode compare.
     */
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    @JsonProperty(JSON_PK_I_ID)
    private Integer pk_i_id;

    /**
     * ORMLite needs a no-argument constructor to build objects for rows it reads back.
     */
    public TWalkthrough() {
    }

    /**
     * Jackson passes in only pk_i_id and sets the other properties afterwards. Both branches
     * return the same object, so a failure while starting the DAO never blocks deserialization.
     */
    @JsonCreator
    public static TWalkthrough factory (
            @JsonProperty(JSON_PK_I_ID) Integer pk_i_id) {

        // The null check comes first because comparing to -1 unboxes the Integer, which would
        // throw on null.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }

        try {
            getDaoInstance();
            return new TWalkthrough(pk_i_id);
        } catch (Exception e) {
            return new TWalkthrough(pk_i_id);
        }
    }

    @JsonIgnore
    public static Dao<TWalkthrough, Integer> getDaoInstance() throws Exception {
        // The first check skips the lock once the DAO exists. The second check, inside the lock,
        // stops two threads that both saw null from each creating a DAO.
        if (sDao == null) {
            synchronized (TWalkthrough.class) {
                if (sDao == null) {
                    sDao = DatabaseHelper.getInstance().getDao(TWalkthrough.class);
                }
            }
        }
        return sDao;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // An exact class match, unlike instanceof, means a subclass instance is never equal to a
        // TWalkthrough.
        if (object == null || TWalkthrough.class != object.getClass()) {
            return false;
        }

        TWalkthrough that = (TWalkthrough) object;
        // Objects.equals treats two null ids as equal, so two instances that have no id yet
        // compare equal.
        return Objects.equals(pk_i_id, that.pk_i_id);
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

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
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
        // Hashes the id alone to stay consistent with equals. A null id hashes to 31.
        return Objects.hash(pk_i_id);
    }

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
        // Applies the same -1 replacement as the factory, so the id is replaced whether it arrives
        // here or through the factory.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }
        this.pk_i_id = pk_i_id;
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
     * Stores the id exactly as given, without the -1 replacement done by the factory and the
     * setter.
     */
    public TWalkthrough(Integer pk_i_id) {
        this.pk_i_id = pk_i_id;
    }
}
