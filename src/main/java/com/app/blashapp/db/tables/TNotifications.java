/*
 * Maps rows of the TNotifications table to Java objects and to JSON, with ORMLite annotations for
 * storage and Jackson annotations for parsing and writing. Each record holds flags, four
 * timestamps, integer references and action type, and text about an actor. Jackson builds each
 * instance via factory from the id and then assigns the rest by key; factory and setPk_i_id both
 * replace an id of -1 with Helpers.randomInt(1000, 1). A single DAO per class, created on first
 * request from DatabaseHelper, sits in a static field shared by every instance. Two notifications
 * are equal exactly when their ids are equal.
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
 * Keys in incoming JSON that match no field are ignored instead of aborting the parse.
 */
@DatabaseTable(tableName = "TNotifications")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TNotifications extends BaseTable<TNotifications, Integer>  implements Serializable {

    public static final String JSON_b_enabled = "b_enabled";
    public static final String JSON_b_pushed = "b_pushed";
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String JSON_DT_DELETED_DATE = "dt_deleted_date";
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String JSON_dt_seen_date = "dt_seen_date";
    public static final String JSON_fk_i_actor_user_id = "fk_i_actor_user_id";
    public static final String JSON_fk_i_content_id = "fk_i_content_id";
    public static final String JSON_i_action_type = "i_action_type";
    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String JSON_s_actor_avatar = "s_actor_avatar";
    public static final String JSON_s_actor_name = "s_actor_name";
    public static final String JSON_s_details = "s_details";
    public static final String JSON_s_text = "s_text";


    /**
     * Every COLUMN_ string is identical to its JSON_ partner, so a JSON key and the column it
     * fills share one name.
     */
    public static final String COLUMN_b_enabled = "b_enabled";
    public static final String COLUMN_b_pushed = "b_pushed";
    public static final String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_DELETED_DATE = "dt_deleted_date";
    public static final String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_dt_seen_date = "dt_seen_date";
    public static final String COLUMN_fk_i_actor_user_id = "fk_i_actor_user_id";
    public static final String COLUMN_fk_i_content_id = "fk_i_content_id";
    public static final String COLUMN_i_action_type = "i_action_type";
    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String COLUMN_s_actor_avatar = "s_actor_avatar";
    /**
     * COLUMN_s_actor_namer holds "s_actor_name", the same string as JSON_s_actor_name, and maps
     * the s_actor_name field.
     */
    public static final String COLUMN_s_actor_namer = "s_actor_name";
    public static final String COLUMN_s_details = "s_details";
    public static final String COLUMN_s_text = "s_text";



    @JsonProperty(JSON_PK_I_ID)
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    private Integer pk_i_id;


    /**
     * Both flags are primitive booleans, so either one absent from the JSON stays false.
     */
    @JsonProperty(JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;

    @JsonProperty(JSON_b_pushed)
    @DatabaseField(columnName = COLUMN_b_pushed)
    private boolean b_pushed;

    /**
     * Persisted as a long of epoch milliseconds; JSON uses text with whole seconds, so
     * milliseconds do not survive a round trip through JSON.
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
     * Follows the same storage and format rules as the other dates, and stays null when the key is
     * absent.
     */
    @JsonProperty(JSON_dt_seen_date)
    @DatabaseField(columnName = COLUMN_dt_seen_date, dataType = DataType.DATE_LONG)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", locale = "US")
    private Date dt_seen_date;


    /**
     * The three int fields default to 0 when their keys are missing and cannot hold null.
     */
    @JsonProperty(JSON_fk_i_actor_user_id)
    @DatabaseField(columnName = COLUMN_fk_i_actor_user_id)
    private int fk_i_actor_user_id;

    @JsonProperty(JSON_fk_i_content_id)
    @DatabaseField(columnName = COLUMN_fk_i_content_id)
    private int fk_i_content_id;

    /**
     * Kept as a plain number; nothing here interprets its values.
     */
    @JsonProperty(JSON_i_action_type)
    @DatabaseField(columnName = COLUMN_i_action_type)
    private int i_action_type;

    @JsonProperty(JSON_s_actor_avatar)
    @DatabaseField(columnName = COLUMN_s_actor_avatar)
    private String s_actor_avatar;

    @JsonProperty(JSON_s_actor_name)
    @DatabaseField(columnName = COLUMN_s_actor_namer)
    private String s_actor_name;

    @JsonProperty(JSON_s_details)
    @DatabaseField(columnName = COLUMN_s_details)
    private String s_details;

    @JsonProperty(JSON_s_text)
    @DatabaseField(columnName = COLUMN_s_text)
    private String s_text;


    // Persistence Variables
    @JsonIgnore
    private static Dao<TNotifications, Integer> sDao = null;


    // CONSTRUCTOR
    public TNotifications() {
    }

    // FACTORY
    @JsonCreator
    public static TNotifications factory(@JsonProperty(JSON_PK_I_ID) Integer pk_i_id) {

        // Only the value -1 is changed; null and any other id are kept.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }

        TNotifications obj;
        try {
            // Used only to build and cache the DAO; an exception is ignored and the same object is
            // made, so factory does not fail on database setup.
            getDaoInstance();
            obj = new TNotifications(pk_i_id);
        } catch (Exception ignored) {
            obj = new TNotifications(pk_i_id);
        }
        return obj;
    }

    // DAO
    @JsonIgnore
    public static Dao<TNotifications, Integer> getDaoInstance() throws Exception {
        // Double check around the class lock: concurrent first callers create the DAO once, later
        // callers skip the lock.
        if (sDao == null) {
            synchronized (TNotifications.class) {
                if (sDao == null) {

                    DatabaseHelper dbh = DatabaseHelper.getInstance();
                    // If this throws, sDao remains null, the exception goes to the caller, and the
                    // next call retries.
                    sDao = dbh.getDao(TNotifications.class);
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
        // The classes must match exactly, so a subclass instance is never equal.
        if (obj == null || TNotifications.class != obj.getClass()) {
            return false;
        }
        TNotifications object = (TNotifications) obj;
        // Only ids count: two notifications with null ids are equal regardless of their other
        // fields.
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

    /**
     * Returns null when no seen date was set or read.
     */
    public Date getDt_seen_date() {
        return dt_seen_date;
    }

    public int getFk_i_actor_user_id() {
        return fk_i_actor_user_id;
    }

    public int getFk_i_content_id() {
        return fk_i_content_id;
    }

    public int getI_action_type() {
        return i_action_type;
    }

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    public String getS_actor_avatar() {
        return s_actor_avatar;
    }

    public String getS_actor_name() {
        return s_actor_name;
    }

    public String getS_details() {
        return s_details;
    }

    public String getS_text() {
        return s_text;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, in line with equals: id 7 gives 31 + 7 = 38, null gives 31. An
        // object whose id changes while it is in a hash set or map stays under its old hash.
        return Objects.hash(pk_i_id);
    }

    // SETTER
    public boolean isB_enabled() {
        return b_enabled;
    }

    /**
     * Getter for b_pushed, false unless set or read as true.
     */
    public boolean isB_pushed() {
        return b_pushed;
    }

    public void setB_enabled(boolean b_enabled) {
        this.b_enabled = b_enabled;
    }

    public void setB_pushed(boolean b_pushed) {
        this.b_pushed = b_pushed;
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

    public void setDt_seen_date(Date dt_seen_date) {
        this.dt_seen_date = dt_seen_date;
    }

    public void setFk_i_actor_user_id(int fk_i_actor_user_id) {
        this.fk_i_actor_user_id = fk_i_actor_user_id;
    }

    public void setFk_i_content_id(int fk_i_content_id) {
        this.fk_i_content_id = fk_i_content_id;
    }

    public void setI_action_type(int i_action_type) {
        this.i_action_type = i_action_type;
    }

    public void setPk_i_id(Integer pk_i_id) {
        // Applies the factory's -1 rule, so the stored id may differ from the argument.
        if (pk_i_id != null && pk_i_id == -1) {
            pk_i_id = Helpers.randomInt(1000, 1);
        }
        this.pk_i_id = pk_i_id;
    }

    public void setS_actor_avatar(String s_actor_avatar) {
        this.s_actor_avatar = s_actor_avatar;
    }

    public void setS_actor_name(String s_actor_name) {
        this.s_actor_name = s_actor_name;
    }

    public void setS_details(String s_details) {
        this.s_details = s_details;
    }

    public void setS_text(String s_text) {
        this.s_text = s_text;
    }

    /**
     * Sets the id without the -1 rule, so -1 stays -1.
     */
    public TNotifications(Integer id) {
        this.pk_i_id = id;
    }
}
