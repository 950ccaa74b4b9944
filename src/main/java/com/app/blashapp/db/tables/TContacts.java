/*
 * Maps a phone contact row to JSON and to an ORMLite table, keyed by pk_i_id. Each row holds a
 * name, a mobile number, an avatar text, an optional user_id and a b_user flag. Its JSON factory
 * hands Jackson the instance already held in the DAO object cache for that id, so repeated parses
 * of one id fill the same object. The shared DAO is created lazily on first use, and equality
 * rests only on pk_i_id.
 */
package com.app.blashapp.db.tables;

import app.util.Helpers;

import com.app.blashapp.robospice.db.DatabaseHelper;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "TContacts")
public class TContacts extends BaseTable<TContacts, Integer> implements Serializable {
    /**
     * JSON_ and COLUMN_ pairs share their text, so each JSON key maps to the column of the same
     * name.
     */
    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String JSON_s_name = "s_name";
    public static final String COLUMN_s_name = "s_name";
    public static final String JSON_user_id = "user_id";
    public static final String COLUMN_user_id = "user_id";
    public static final String JSON_s_mobile_number = "s_mobile_number";
    public static final String COLUMN_s_mobile_number = "s_mobile_number";
    public static final String JSON_b_user = "b_user";
    public static final String COLUMN_b_user = "b_user";
    public static final String JSON_s_avatar = "s_avatar";
    public static final String COLUMN_s_avatar = "s_avatar";
    @JsonIgnore
    private static Dao<TContacts, Integer> sDao = null;
    @JsonProperty(value = JSON_PK_I_ID)
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    private Integer pk_i_id;
    @JsonProperty(value = JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;
    /**
     * Boxed Integer, so a missing user_id stays null, unlike b_user, which defaults to false.
     */
    @JsonProperty(value = JSON_user_id)
    @DatabaseField(columnName = COLUMN_user_id)
    private Integer user_id;
    @JsonProperty(value = JSON_s_mobile_number)
    @DatabaseField(columnName = COLUMN_s_mobile_number)
    private String s_mobile_number;
    @JsonProperty(value = JSON_b_user)
    @DatabaseField(columnName = COLUMN_b_user)
    private boolean b_user;
    @JsonProperty(value = JSON_s_avatar)
    @DatabaseField(columnName = COLUMN_s_avatar)
    private String s_avatar;


    public TContacts() {
        super();
    }

    public TContacts(Integer pk_i_id) {
        this.pk_i_id = pk_i_id;
    }

    /**
     * Leaves pk_i_id null, and all such objects compare equal to each other until an id is set.
     */
    public TContacts(String s_name, String s_mobile_number) {
        super();
        this.s_name = s_name;
        this.s_mobile_number = s_mobile_number;
    }

    /**
     * Jackson builds the object from pk_i_id alone, and -1 is replaced by Helpers.randomInt(1000,
     * 1). The instance in the DAO object cache for that id is returned for Jackson to fill, and an
     * id-only one is registered there first when absent. Any exception from the DAO or the cache
     * still yields an id-only instance.
     */
    @JsonCreator
    public static TContacts factory(@JsonProperty(value = JSON_PK_I_ID) Integer id) {
        if (id != null && id == -1)
            id = Helpers.randomInt(1000, 1);
        try {
            Dao<TContacts, Integer> dao = getDaoInstance();
            // A null here means nothing is cached for this id yet, which leads to the registration
            // below.
            TContacts obj = dao.getObjectCache().get(TContacts.class, id);
            if (obj == null) {
                obj = new TContacts(id);
                // The object is registered before it is returned, so Jackson's later field writes
                // go into the cached instance, and other holders of that reference see the new
                // values.
                dao.getObjectCache().put(TContacts.class, id, obj);
            }
            return obj;
        } catch (Exception e) {
            return new TContacts(id);
        }
    }

    /**
     * Double-checked locking: after the first success no lock is taken. A failure from
     * DatabaseHelper propagates and keeps sDao null, so a later call retries.
     */
    @JsonIgnore
    public static Dao<TContacts, Integer> getDaoInstance() throws Exception {
        if (sDao == null) {
            synchronized (TContacts.class) {
                if (sDao == null) {
                    sDao = DatabaseHelper.getInstance().getDao(TContacts.class);
                }
            }
        }
        return sDao;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a TContacts.
        if (o == null || TContacts.class != o.getClass()) return false;
        TContacts tContacts = (TContacts) o;
        return Objects.equals(pk_i_id, tContacts.pk_i_id);
    }

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    /**
     * Same -1 replacement as factory; null and other ids are stored as given.
     */
    public void setPk_i_id(Integer pk_i_id) {
        if (pk_i_id != null && pk_i_id == -1)
            pk_i_id = Helpers.randomInt(1000, 1);
        this.pk_i_id = pk_i_id;
    }

    public String getS_avatar() {
        return s_avatar;
    }

    public void setS_avatar(String s_avatar) {
        this.s_avatar = s_avatar;
    }

    public String getS_mobile_number() {
        return s_mobile_number;
    }

    public void setS_mobile_number(String s_mobile_number) {
        this.s_mobile_number = s_mobile_number;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: id 3 hashes to 31 + 3 = 34, and a null id to 31.
        return Objects.hash(pk_i_id);
    }

    public boolean isB_user() {
        return b_user;
    }

    public void setB_user(boolean b_user) {
        this.b_user = b_user;
    }


}
