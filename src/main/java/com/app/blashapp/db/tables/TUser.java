/*
 * Represents one user both as a JSON model mapped by Jackson and as a row of the TUser table
 * mapped by ORMLite, so one instance can be parsed from a server response and then stored as is.
 * The static helpers AddUser, GetLoginUserByID, GetUserByID and deleteAll all go through
 * getDaoInstance, which builds one DAO on first use and caches it for every later call.
 * GetLoginUserByID reads the login flag and user ID from MainApplication.sMyPrefs, so it only
 * finds a row if AddUser stored the user under that same pk_i_id. Each helper prints and swallows
 * any exception, so a failure looks like a null result or a silent no-op.
 */
package com.app.blashapp.db.tables;

import com.app.blashapp.app.MainApplication;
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
import com.j256.ormlite.table.TableUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ignoreUnknown lets Jackson skip JSON keys with no mapped property instead of failing the whole
 * parse, so new server fields do not break reading.
 */
@DatabaseTable(tableName = "TUser")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TUser extends BaseTable<TUser, Integer> implements Serializable {

    public static final String JSON_PK_I_ID = "pk_i_id";
    public static final String JSON_DT_CREATED_DATE = "dt_created_date";
    public static final String JSON_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String JSON_i_type = "i_type";
    public static final String JSON_fk_i_gender_id = "fk_i_gender_id";
    public static final String JSON_fk_i_user_id = "fk_i_user_id";
    public static final String JSON_i_worker_id = "i_worker_id";
    public static final String JSON_fk_i_branch_id = "fk_i_branch_id";
    public static final String JSON_i_company_id = "i_company_id";
    public static final String JSON_s_gender = "s_gender";
    public static final String JSON_s_branch_name = "s_branch_name";
    public static final String JSON_s_username = "s_username";
    public static final String JSON_s_name = "s_name";
    public static final String JSON_s_specialty = "s_specialty";
    public static final String JSON_s_description = "s_description";
    public static final String JSON_s_mobile_number = "s_mobile_number";
    public static final String JSON_s_mobile_number_2 = "s_mobile_number_2";
    public static final String JSON_s_address = "s_address";
    public static final String JSON_d_latitude = "d_latitude";
    public static final String JSON_d_longitude = "d_longitude";
    public static final String JSON_b_accept_terms = "b_accept_terms";
    public static final String JSON_b_pns_enabled = "b_pns_enabled";
    public static final String JSON_s_website = "s_website";
    public static final String JSON_s_license_number = "s_license_number";
    public static final String JSON_b_enabled = "b_enabled";
    public static final String JSON_i_coupons = "i_coupons";
    public static final String JSON_i_active_coupons = "i_active_coupons";
    public static final String JSON_i_wons = "i_wons";
    public static final String JSON_i_winners = "i_winners";
    public static final String JSON_i_followers = "i_followers";
    public static final String JSON_i_activities = "i_activities";
    public static final String JSON_i_friends = "i_friends";
    public static final String JSON_i_branches = "i_branches";
    public static final String JSON_i_fans = "i_fans";
    public static final String JSON_dt_verified_date = "dt_verified_date";
    public static final String JSON_i_status = "i_status";
    public static final String JSON_s_access_token = "s_access_token";
    public static final String JSON_b_followed = "b_followed";
    public static final String JSON_b_friend = "b_friend";
    public static final String JSON_b_compleet = "b_compleet";
    public static final String JSON_b_complete = "b_complete";
    public static final String JSON_b_grates = "b_grates";
    public static final String JSON_dt_last_won_coupon = "dt_last_won_coupon";
    public static final String JSON_s_last_coupon_number = "s_last_coupon_number";
    public static final String JSON_s_avatar = "s_avatar";
    public static final String JSON_s_email = "s_email";
    public static final String JSON_dt_dob_date = "dt_dob_date";
    public static final String JSON_i_customer_id = "i_customer_id";
    public static final String JSON_activeCoupons = "activeCoupons";
    public static final String JSON_files = "images";
    public static final String COLUMN_PK_I_ID = "pk_i_id";
    public static final String COLUMN_DT_CREATED_DATE = "dt_created_date";
    public static final String COLUMN_DT_MODIFIED_DATE = "dt_modified_date";
    public static final String COLUMN_i_type = "i_type";
    public static final String COLUMN_fk_i_gender_id = "fk_i_gender_id";
    public static final String COLUMN_i_worker_id = "i_worker_id";
    public static final String COLUMN_fk_i_branch_id = "fk_i_branch_id";
    public static final String COLUMN_i_company_id = "i_company_id";
    public static final String COLUMN_s_gender = "s_gender";
    public static final String COLUMN_s_branch_name = "s_branch_name";
    public static final String COLUMN_s_username = "s_username";
    public static final String COLUMN_s_name = "s_name";
    public static final String COLUMN_s_specialty = "s_specialty";
    public static final String COLUMN_s_description = "s_description";
    public static final String COLUMN_s_mobile_number = "s_mobile_number";
    public static final String COLUMN_s_mobile_number_2 = "s_mobile_number_2";
    public static final String COLUMN_s_address = "s_address";
    public static final String COLUMN_d_latitude = "d_latitude";
    public static final String COLUMN_d_longitude = "d_longitude";
    public static final String COLUMN_b_accept_terms = "b_accept_terms";
    public static final String COLUMN_b_pns_enabled = "b_pns_enabled";
    public static final String COLUMN_s_website = "s_website";
    public static final String COLUMN_s_license_number = "s_license_number";
    public static final String COLUMN_b_enabled = "b_enabled";
    public static final String COLUMN_i_coupons = "i_coupons";
    public static final String COLUMN_i_active_coupons = "i_active_coupons";
    public static final String COLUMN_i_wons = "i_wons";
    public static final String COLUMN_i_winners = "i_winners";
    public static final String COLUMN_i_followers = "i_followers";
    public static final String COLUMN_i_activities = "i_activities";
    public static final String COLUMN_i_friends = "i_friends";
    public static final String COLUMN_i_branches = "i_branches";
    public static final String COLUMN_i_fans = "i_fans";
    public static final String COLUMN_dt_verified_date = "dt_verified_date";
    public static final String COLUMN_i_status = "i_status";
    public static final String COLUMN_s_access_token = "s_access_token";
    public static final String COLUMN_b_followed = "b_followed";
    public static final String COLUMN_b_friend = "b_friend";
    public static final String COLUMN_b_compleet = "b_compleet";
    public static final String COLUMN_b_complete = "b_complete";
    public static final String COLUMN_b_grates = "b_grates";
    public static final String COLUMN_dt_last_won_coupon = "dt_last_won_coupon";
    public static final String COLUMN_s_last_coupon_number = "s_last_coupon_number";
    public static final String COLUMN_s_avatar = "s_avatar";
    public static final String COLUMN_s_email = "s_email";
    public static final String COLUMN_dt_dob_date = "dt_dob_date";
    public static final String COLUMN_i_customer_id = "i_customer_id";
    public static final String COLUMN_fk_i_user_id = "fk_i_user_id";
    /**
     * Primary key, because of id = true, so createOrUpdate and queryForId match rows on it. It is
     * a boxed Integer and can be null, but equals and hashCode dereference it, so it must be set
     * before instances are compared or hashed.
     */
    @JsonProperty(JSON_PK_I_ID)
    @DatabaseField(columnName = COLUMN_PK_I_ID, id = true)
    private Integer pk_i_id;
    /**
     * Parsed from a string in the pattern year-month-day hour:minute:second, using the US locale.
     * No timezone is given, so Jackson's default zone applies. DATE_LONG stores it as a long
     * millisecond count rather than as text.
     */
    @JsonProperty(JSON_DT_CREATED_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss",
            locale = "US")
    @DatabaseField(columnName = COLUMN_DT_CREATED_DATE, dataType = DataType.DATE_LONG)
    private Date dt_created_date;
    @JsonProperty(JSON_DT_MODIFIED_DATE)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss",
            locale = "US")
    @DatabaseField(columnName = COLUMN_DT_MODIFIED_DATE, dataType = DataType.DATE_LONG)
    private Date dt_modified_date;
    /**
     * Primitive int, so a JSON response that omits the key leaves it at 0, and that 0 is stored.
     * An absent value cannot be told apart from a real zero. The same holds for the other int and
     * long fields.
     */
    @JsonProperty(JSON_i_type)
    @DatabaseField(columnName = COLUMN_i_type)
    private int i_type;
    @JsonProperty(JSON_fk_i_gender_id)
    @DatabaseField(columnName = COLUMN_fk_i_gender_id)
    private int fk_i_gender_id;
    @JsonProperty(JSON_i_worker_id)
    @DatabaseField(columnName = COLUMN_i_worker_id)
    private int i_worker_id;
    @JsonProperty(JSON_fk_i_branch_id)
    @DatabaseField(columnName = COLUMN_fk_i_branch_id)
    private int fk_i_branch_id;
    @JsonProperty(JSON_i_company_id)
    @DatabaseField(columnName = COLUMN_i_company_id)
    private int i_company_id;
    /**
     * Strings stay null when the JSON omits them or sends null, and null is written to the column.
     */
    @JsonProperty(JSON_s_gender)
    @DatabaseField(columnName = COLUMN_s_gender)
    private String s_gender;
    @JsonProperty(JSON_s_branch_name)
    @DatabaseField(columnName = COLUMN_s_branch_name)
    private String s_branch_name;
    @JsonProperty(JSON_s_username)
    @DatabaseField(columnName = COLUMN_s_username)
    private String s_username;
    @JsonProperty(JSON_s_name)
    @DatabaseField(columnName = COLUMN_s_name)
    private String s_name;
    @JsonProperty(JSON_s_specialty)
    @DatabaseField(columnName = COLUMN_s_specialty)
    private String s_specialty;
    @JsonProperty(JSON_s_description)
    @DatabaseField(columnName = COLUMN_s_description)
    private String s_description;
    @JsonProperty(JSON_s_mobile_number)
    @DatabaseField(columnName = COLUMN_s_mobile_number)
    private String s_mobile_number;
    @JsonProperty(JSON_s_mobile_number_2)
    @DatabaseField(columnName = COLUMN_s_mobile_number_2)
    private String s_mobile_number_2;
    @JsonProperty(JSON_s_address)
    @DatabaseField(columnName = COLUMN_s_address)
    private String s_address;
    /**
     * Latitude and longitude are kept as strings, not numbers, so any numeric parsing is left to
     * the callers of the getters.
     */
    @JsonProperty(JSON_d_latitude)
    @DatabaseField(columnName = COLUMN_d_latitude)
    private String d_latitude;
    @JsonProperty(JSON_d_longitude)
    @DatabaseField(columnName = COLUMN_d_longitude)
    private String d_longitude;
    /**
     * Primitive booleans default to false when the key is missing from the JSON.
     */
    @JsonProperty(JSON_b_accept_terms)
    @DatabaseField(columnName = COLUMN_b_accept_terms)
    private boolean b_accept_terms;
    @JsonProperty(JSON_b_pns_enabled)
    @DatabaseField(columnName = COLUMN_b_pns_enabled)
    private boolean b_pns_enabled;
    @JsonProperty(JSON_s_website)
    @DatabaseField(columnName = COLUMN_s_website)
    private String s_website;
    @JsonProperty(JSON_s_license_number)
    @DatabaseField(columnName = COLUMN_s_license_number)
    private String s_license_number;
    @JsonProperty(JSON_b_enabled)
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;
    @JsonProperty(JSON_i_coupons)
    @DatabaseField(columnName = COLUMN_i_coupons)
    private int i_coupons;
    @JsonProperty(JSON_i_active_coupons)
    @DatabaseField(columnName = COLUMN_i_active_coupons)
    private int i_active_coupons;
    /**
     * i_wons, i_friends and i_fans are long, while the other counters are int. Their getters and
     * setters use the same widths.
     */
    @JsonProperty(JSON_i_wons)
    @DatabaseField(columnName = COLUMN_i_wons)
    private long i_wons;
    @JsonProperty(JSON_i_winners)
    @DatabaseField(columnName = COLUMN_i_winners)
    private int i_winners;
    @JsonProperty(JSON_i_followers)
    @DatabaseField(columnName = COLUMN_i_followers)
    private int i_followers;
    @JsonProperty(JSON_i_activities)
    @DatabaseField(columnName = COLUMN_i_activities)
    private int i_activities;
    @JsonProperty(JSON_i_friends)
    @DatabaseField(columnName = COLUMN_i_friends)
    private long i_friends;
    @JsonProperty(JSON_i_branches)
    @DatabaseField(columnName = COLUMN_i_branches)
    private int i_branches;
    @JsonProperty(JSON_i_fans)
    @DatabaseField(columnName = COLUMN_i_fans)
    private long i_fans;
    @JsonProperty(JSON_dt_verified_date)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss",
            locale = "US")
    @DatabaseField(columnName = COLUMN_dt_verified_date, dataType = DataType.DATE_LONG)
    private Date dt_verified_date;
    @JsonProperty(JSON_i_status)
    @DatabaseField(columnName = COLUMN_i_status)
    private int i_status;
    @JsonProperty(JSON_s_access_token)
    @DatabaseField(columnName = COLUMN_s_access_token)
    private String s_access_token;
    @JsonProperty(JSON_b_followed)
    @DatabaseField(columnName = COLUMN_b_followed)
    private boolean b_followed;
    @JsonProperty(JSON_b_friend)
    @DatabaseField(columnName = COLUMN_b_friend)
    private boolean b_friend;
    /**
     * b_compleet and b_complete have separate keys and columns. Nothing in this class copies one
     * into the other, so each keeps whatever value it was given.
     */
    @JsonProperty(JSON_b_compleet)
    @DatabaseField(columnName = COLUMN_b_compleet)
    private boolean b_compleet;
    @JsonProperty(JSON_b_complete)
    @DatabaseField(columnName = COLUMN_b_complete)
    private boolean b_complete;
    @JsonProperty(JSON_b_grates)
    @DatabaseField(columnName = COLUMN_b_grates)
    private boolean b_grates;
    /**
     * Uses the same string pattern and DATE_LONG storage as the created and modified dates.
     */
    @JsonProperty(JSON_dt_last_won_coupon)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss",
            locale = "US")
    @DatabaseField(columnName = COLUMN_dt_last_won_coupon, dataType = DataType.DATE_LONG)
    private Date dt_last_won_coupon;
    @JsonProperty(JSON_s_last_coupon_number)
    @DatabaseField(columnName = COLUMN_s_last_coupon_number)
    private String s_last_coupon_number;
    @JsonProperty(JSON_s_avatar)
    @DatabaseField(columnName = COLUMN_s_avatar)
    private String s_avatar;
    @JsonProperty(JSON_s_email)
    @DatabaseField(columnName = COLUMN_s_email)
    private String s_email;
    /**
     * The pattern has no time part, so a parsed birth date has its time at midnight in Jackson's
     * default zone.
     */
    @JsonProperty(JSON_dt_dob_date)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd",
            locale = "US")
    @DatabaseField(columnName = COLUMN_dt_dob_date, dataType = DataType.DATE_LONG)
    private Date dt_dob_date;
    /**
     * Primitive int like the other IDs, unlike fk_i_user_id below.
     */
    @JsonProperty(JSON_i_customer_id)
    @DatabaseField(columnName = COLUMN_i_customer_id)
    private int i_customer_id;
    /**
     * Boxed Integer, unlike the other ID fields, so it can hold null when the JSON omits it or
     * sends null.
     */
    @JsonProperty(JSON_fk_i_user_id)
    @DatabaseField(columnName = COLUMN_fk_i_user_id)
    private Integer fk_i_user_id;
    @JsonProperty(JSON_activeCoupons)
    private List<TCoupon> tActiveCouponsList = new ArrayList<>();
    /**
     * Also filled only from JSON, but it starts as null rather than an empty list. A user loaded
     * from the table or parsed without the images key returns null from gettFilesList.
     */
    @JsonProperty(JSON_files)
    private List<TFiles> tFilesList = null;
    /**
     * Cache for the DAO, shared by every TUser. It starts null and is filled once by
     * getDaoInstance.
     */
    @JsonIgnore
    private static Dao<TUser, Integer> sDao = null;

    /**
     * ORMLite builds row objects from query results through a no-arg constructor, so this
     * constructor must stay.
     */
    public TUser() {

    }

    /**
     * Sets only the key and leaves every other field at its default. Used by the Jackson factory
     * below.
     */
    public TUser(Integer id) {
        this.pk_i_id = id;
    }

    /**
     * createOrUpdate inserts the row when no row has this pk_i_id and updates it otherwise. Any
     * exception, including a failure to get the DAO, is printed and dropped, so callers get no
     * sign that nothing was saved.
     */
    public static void AddUser(TUser pTUser) {

        try {
            TUser.getDaoInstance().createOrUpdate(pTUser);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null in three cases: when the login flag is false, when no row matches the stored
     * login ID, or when the query throws. Callers must null-check the result.
     */
    public static TUser GetLoginUserByID() {

        // Checking the flag first avoids querying with whatever ID is still in the preferences
        // after a logout.
        if (!MainApplication.sMyPrefs.ISLogin().get()) {
            return null;
        }

        TUser user = null;
        try {
            // The preference value is passed straight to queryForId as the key, so it must match a
            // pk_i_id previously saved through AddUser.
            user = TUser.getDaoInstance().queryForId(MainApplication.sMyPrefs.UserLoginID().get());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }

    /**
     * The int argument is boxed to Integer for queryForId. Returns null when no row has that key
     * or when the lookup throws.
     */
    public static TUser GetUserByID(int pID) {

        TUser user = null;
        try {
            user = TUser.getDaoInstance().queryForId(pID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }

    /**
     * clearTable deletes every row but keeps the table and its schema. Errors are printed and
     * ignored, so the table may still hold rows afterwards.
     */
    public static void deleteAll() {
        try {
            TableUtils.clearTable(TUser.getDaoInstance().getConnectionSource(), TUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jackson calls this factory with the pk_i_id value to create the instance, then fills the
     * remaining properties itself. If the JSON has no pk_i_id, id is null. Calling getDaoInstance
     * here builds the DAO early, but both paths return the same new TUser(id), so a DAO failure
     * never stops parsing.
     */
    @JsonCreator
    public static TUser factory(@JsonProperty(JSON_PK_I_ID) Integer id) {
        try {
            TUser.getDaoInstance();
            return new TUser(id);
        } catch (Exception exp) {
            return new TUser(id);
        }


    }

    /**
     * Lazy singleton with double-checked locking. The first caller builds the DAO from
     * DatabaseHelper.getInstance() while holding the class lock. Later callers return the cached
     * DAO without locking. If getDao throws, sDao stays null and the exception reaches the caller,
     * so the next call tries again.
     */
    @JsonIgnore
    public static Dao<TUser, Integer> getDaoInstance() throws Exception {
        if (sDao == null) {
            synchronized (TUser.class) {
                if (sDao == null) {
                    sDao = DatabaseHelper.getInstance().<Dao<TUser, Integer>, TUser>getDao(TUser.class);
                }
            }
        }
        return sDao;
    }

    /**
     * Static accessor for the primary-key JSON name, for code that builds or reads JSON by key.
     */
    public static String getJsonPkIId() {
        return JSON_PK_I_ID;
    }

    /**
     * Two users are equal when their pk_i_id values are equal, whatever the other fields hold. For
     * example, new TUser(5) equals a fully loaded user whose id is 5. If this object's id is null,
     * the call throws NullPointerException. If only the other object's id is null, Integer.equals
     * returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for a null argument, before the cast.
        if (!(o instanceof TUser)) return false;

        TUser tUser = (TUser) o;

        if (!pk_i_id.equals(tUser.pk_i_id)) return false;

        return true;
    }

    /**
     * Hashes only pk_i_id, which keeps it consistent with equals. It throws NullPointerException
     * when the id is null, so a user needs an id before it goes into a hash-based set or map.
     */
    @Override
    public int hashCode() {
        return pk_i_id.hashCode();
    }

    public String getD_latitude() {
        return d_latitude;
    }

    public String getD_longitude() {
        return d_longitude;
    }

    public Date getDt_created_date() {
        return dt_created_date;
    }

    public Date getDt_dob_date() {
        return dt_dob_date;
    }

    public Date getDt_last_won_coupon() {
        return dt_last_won_coupon;
    }

    public Date getDt_modified_date() {
        return dt_modified_date;
    }

    public Date getDt_verified_date() {
        return dt_verified_date;
    }

    public int getFk_i_branch_id() {
        return fk_i_branch_id;
    }

    public int getFk_i_gender_id() {
        return fk_i_gender_id;
    }

    public Integer getFk_i_user_id() {
        return fk_i_user_id;
    }

    public int getI_active_coupons() {
        return i_active_coupons;
    }

    public int getI_activities() {
        return i_activities;
    }

    public int getI_branches() {
        return i_branches;
    }

    public int getI_company_id() {
        return i_company_id;
    }

    public int getI_coupons() {
        return i_coupons;
    }

    public int getI_customer_id() {
        return i_customer_id;
    }

    public long getI_fans() {
        return i_fans;
    }

    public int getI_followers() {
        return i_followers;
    }

    public long getI_friends() {
        return i_friends;
    }

    public int getI_status() {
        return i_status;
    }

    public int getI_type() {
        return i_type;
    }

    public int getI_winners() {
        return i_winners;
    }

    public long getI_wons() {
        return i_wons;
    }

    public int getI_worker_id() {
        return i_worker_id;
    }

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    public String getS_access_token() {
        return s_access_token;
    }

    public String getS_address() {
        return s_address;
    }

    public String getS_avatar() {
        return s_avatar;
    }

    public String getS_branch_name() {
        return s_branch_name;
    }

    public String getS_description() {
        return s_description;
    }

    public String getS_email() {
        return s_email;
    }

    public String getS_gender() {
        return s_gender;
    }

    public String getS_last_coupon_number() {
        return s_last_coupon_number;
    }

    public String getS_license_number() {
        return s_license_number;
    }

    public String getS_mobile_number() {
        return s_mobile_number;
    }

    public String getS_mobile_number_2() {
        return s_mobile_number_2;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_specialty() {
        return s_specialty;
    }

    public String getS_username() {
        return s_username;
    }

    public String getS_website() {
        return s_website;
    }

    /**
     * Returns the field itself, not a copy, so changes callers make to the list are seen by this
     * object.
     */
    public List<TCoupon> gettActiveCouponsList() {
        return tActiveCouponsList;
    }

    /**
     * Can return null, as described at the field. Callers must check before iterating.
     */
    public List<TFiles> gettFilesList() {
        return tFilesList;
    }

    public boolean isB_accept_terms() {
        return b_accept_terms;
    }

    public boolean isB_compleet() {
        return b_compleet;
    }

    public boolean isB_complete() {
        return b_complete;
    }

    public boolean isB_enabled() {
        return b_enabled;
    }

    public boolean isB_followed() {
        return b_followed;
    }

    public boolean isB_friend() {
        return b_friend;
    }

    public boolean isB_grates() {
        return b_grates;
    }

    public boolean isB_pns_enabled() {
        return b_pns_enabled;
    }

    public void setB_accept_terms(boolean b_accept_terms) {
        this.b_accept_terms = b_accept_terms;
    }

    public void setB_compleet(boolean b_compleet) {
        this.b_compleet = b_compleet;
    }

    public void setB_complete(boolean b_complete) {
        this.b_complete = b_complete;
    }

    public void setB_enabled(boolean b_enabled) {
        this.b_enabled = b_enabled;
    }

    public void setB_followed(boolean b_followed) {
        this.b_followed = b_followed;
    }

    public void setB_friend(boolean b_friend) {
        this.b_friend = b_friend;
    }

    public void setB_grates(boolean b_grates) {
        this.b_grates = b_grates;
    }

    public void setB_pns_enabled(boolean b_pns_enabled) {
        this.b_pns_enabled = b_pns_enabled;
    }

    public void setD_latitude(String d_latitude) {
        this.d_latitude = d_latitude;
    }

    public void setD_longitude(String d_longitude) {
        this.d_longitude = d_longitude;
    }

    public void setDt_created_date(Date dt_created_date) {
        this.dt_created_date = dt_created_date;
    }

    public void setDt_dob_date(Date dt_dob_date) {
        this.dt_dob_date = dt_dob_date;
    }

    public void setDt_last_won_coupon(Date dt_last_won_coupon) {
        this.dt_last_won_coupon = dt_last_won_coupon;
    }

    public void setDt_modified_date(Date dt_modified_date) {
        this.dt_modified_date = dt_modified_date;
    }

    public void setDt_verified_date(Date dt_verified_date) {
        this.dt_verified_date = dt_verified_date;
    }

    public void setFk_i_branch_id(int fk_i_branch_id) {
        this.fk_i_branch_id = fk_i_branch_id;
    }

    public void setFk_i_gender_id(int fk_i_gender_id) {
        this.fk_i_gender_id = fk_i_gender_id;
    }

    public void setFk_i_user_id(Integer fk_i_user_id) {
        this.fk_i_user_id = fk_i_user_id;
    }

    public void setI_active_coupons(int i_active_coupons) {
        this.i_active_coupons = i_active_coupons;
    }

    public void setI_activities(int i_activities) {
        this.i_activities = i_activities;
    }

    public void setI_branches(int i_branches) {
        this.i_branches = i_branches;
    }

    public void setI_company_id(int i_company_id) {
        this.i_company_id = i_company_id;
    }

    public void setI_coupons(int i_coupons) {
        this.i_coupons = i_coupons;
    }

    public void setI_customer_id(int i_customer_id) {
        this.i_customer_id = i_customer_id;
    }

    public void setI_fans(long i_fans) {
        this.i_fans = i_fans;
    }

    public void setI_followers(int i_followers) {
        this.i_followers = i_followers;
    }

    public void setI_friends(long i_friends) {
        this.i_friends = i_friends;
    }

    public void setI_status(int i_status) {
        this.i_status = i_status;
    }

    public void setI_type(int i_type) {
        this.i_type = i_type;
    }

    public void setI_winners(int i_winners) {
        this.i_winners = i_winners;
    }

    public void setI_wons(long i_wons) {
        this.i_wons = i_wons;
    }

    public void setI_worker_id(int i_worker_id) {
        this.i_worker_id = i_worker_id;
    }

    /**
     * Changing the id changes equals and hashCode. Doing so while the user is held in a hash-based
     * collection would leave it filed under its old hash.
     */
    public void setPk_i_id(Integer pk_i_id) {
        this.pk_i_id = pk_i_id;
    }

    public void setS_access_token(String s_access_token) {
        this.s_access_token = s_access_token;
    }

    public void setS_address(String s_address) {
        this.s_address = s_address;
    }

    public void setS_avatar(String s_avatar) {
        this.s_avatar = s_avatar;
    }

    public void setS_branch_name(String s_branch_name) {
        this.s_branch_name = s_branch_name;
    }

    public void setS_description(String s_description) {
        this.s_description = s_description;
    }

    public void setS_email(String s_email) {
        this.s_email = s_email;
    }

    public void setS_gender(String s_gender) {
        this.s_gender = s_gender;
    }

    public void setS_last_coupon_number(String s_last_coupon_number) {
        this.s_last_coupon_number = s_last_coupon_number;
    }

    public void setS_license_number(String s_license_number) {
        this.s_license_number = s_license_number;
    }

    public void setS_mobile_number(String s_mobile_number) {
        this.s_mobile_number = s_mobile_number;
    }

    public void setS_mobile_number_2(String s_mobile_number_2) {
        this.s_mobile_number_2 = s_mobile_number_2;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public void setS_specialty(String s_specialty) {
        this.s_specialty = s_specialty;
    }

    public void setS_username(String s_username) {
        this.s_username = s_username;
    }

    public void setS_website(String s_website) {
        this.s_website = s_website;
    }

    /**
     * Stores the reference as given. Passing null makes gettActiveCouponsList return null instead
     * of an empty list.
     */
    public void settActiveCouponsList(List<TCoupon> tActiveCouponsList) {
        this.tActiveCouponsList = tActiveCouponsList;
    }

    /**
     * Stores the reference as given, so the caller and this object share the same list.
     */
    public void settFilesList(List<TFiles> tFilesList) {
        this.tFilesList = tFilesList;
    }

    /**
     * Maps three names to the ints 0, 1 and 2, which getValue returns. No reverse lookup from an
     * int to a constant is defined here.
     */
    public enum TYPE {
        USER(0), COMPANY(1), WORKER(2);
        private int mValue;

        TYPE(int pValue) {
            mValue = pValue;
        }

        public int getValue() {
            return mValue;
        }
    }
}
