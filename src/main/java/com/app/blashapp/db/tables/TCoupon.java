/*
 * Maps one coupon or advertisement record both to JSON through Jackson annotations and to the
 * ORMLite table "TCoupon", so one object carries server data straight into local storage. Each
 * persisted field pairs a JSON key constant with a column constant that has the same text. Jackson
 * builds instances through the static factory, which swaps an id of -1 for a value from
 * Helpers.randomInt and also makes sure the shared DAO exists. That DAO is created lazily, once
 * per class, and every instance shares it. Equality and hashing depend only on pk_i_id, so the id
 * has to be set before instances are compared or placed in hash collections.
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

/**
 * Keys in the incoming JSON with no matching property are skipped instead of failing
 * deserialization, so the server can add fields without breaking parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "TCoupon")
public class TCoupon extends BaseTable<TCoupon, Integer> implements Serializable {

    public static final String JSON_DT_CREATED_DATE =
            "dt_created_date";
    /**
     * All date fields follow one rule: JSON carries them as strings in the pattern yyyy-MM-dd
     * HH:mm:ss under the US locale, and DATE_LONG stores them as epoch milliseconds, so the
     * database compares them as numbers.
     */
    @JsonProperty("dt_created_date")
    @JsonFormat(shape = JsonFormat.Shape.STRING,
            locale = "US",
            pattern = "yyyy-MM-dd HH:mm:ss")
    @DatabaseField(columnName = COLUMN_DT_CREATED_DATE, dataType = DataType.DATE_LONG)
    private Date dt_created_date;

    public static final String JSON_DT_DELETED_DATE =
            "dt_deleted_date";
    @JsonProperty("dt_deleted_date")
    @JsonFormat(shape = JsonFormat.Shape.STRING,
            locale = "US",
            pattern = "yyyy-MM-dd HH:mm:ss")
    @DatabaseField(columnName = COLUMN_DT_DELETED_DATE, dataType = DataType.DATE_LONG)
    private Date dt_deleted_date;

    public static final String JSON_DT_MODIFIED_DATE =
            "dt_modified_date";
    @JsonProperty("dt_modified_date")
    @JsonFormat(shape = JsonFormat.Shape.STRING,
            locale = "US",
            pattern = "yyyy-MM-dd HH:mm:ss")
    @DatabaseField(columnName = COLUMN_DT_MODIFIED_DATE, dataType = DataType.DATE_LONG)
    private Date dt_modified_date;

    /**
     * Primitive int fields such as this one read as 0 when the key is absent, which can't be told
     * apart from a real 0.
     */
    public static final String JSON_FK_I_USER_ID =
            "fk_i_user_id";
    @JsonProperty("fk_i_user_id")
    @DatabaseField(columnName = COLUMN_FK_I_USER_ID)
    private int fk_i_user_id;

    public static final String JSON_PK_I_ID =
            "pk_i_id";
    /**
     * id = true makes this the table's primary key, which DAO lookups by Integer use; being an
     * Integer, it stays null until JSON, a constructor or setPk_i_id sets it.
     */
    @JsonProperty("pk_i_id")
    @DatabaseField(id = true, columnName = COLUMN_PK_I_ID)
    private Integer pk_i_id;

    public static String getJsonPkIId() {
        return JSON_PK_I_ID;
    }

    public static final String JSON_b_company_confirmed =
            "b_company_confirmed";
    /**
     * Boolean flags are primitives, so a flag missing from the JSON reads and stores as false.
     */
    @JsonProperty("b_company_confirmed")
    @DatabaseField(columnName = COLUMN_b_company_confirmed)
    private boolean b_company_confirmed;

    public static final String JSON_b_coupon =
            "b_coupon";
    @JsonProperty("b_coupon")
    @DatabaseField(columnName = COLUMN_b_coupon)
    private boolean b_coupon;

    public static final String JSON_b_enabled =
            "b_enabled";
    @JsonProperty("b_enabled")
    @DatabaseField(columnName = COLUMN_b_enabled)
    private boolean b_enabled;

    public static final String JSON_b_like =
            "b_like";
    @JsonProperty("b_like")
    @DatabaseField(columnName = COLUMN_b_like)
    private boolean b_like;

    public static final String JSON_b_taken =
            "b_taken";
    @JsonProperty("b_taken")
    @DatabaseField(columnName = COLUMN_b_taken)
    private boolean b_taken;

    public static final String JSON_dt_expired_coupon_date =
            "dt_expired_coupon_date";
    @JsonProperty("dt_expired_coupon_date")
    @JsonFormat(shape = JsonFormat.Shape.STRING,
            locale = "US",
            pattern = "yyyy-MM-dd HH:mm:ss")
    @DatabaseField(columnName = COLUMN_dt_expired_coupon_date, dataType = DataType.DATE_LONG)
    private Date dt_expired_coupon_date;

    public static final String JSON_e_type =
            "e_type";
    /**
     * The type is kept as a raw String, not as TYPE, so any text the server sends is stored
     * unchanged; compare it against TYPE.getValue().
     */
    @JsonProperty("e_type")
    @DatabaseField(columnName = COLUMN_e_type)
    private String e_type;

    /**
     * Each constant's value is the exact text expected in e_type, for example
     * TYPE.COUPON.getValue() gives "COUPON".
     */
    public enum TYPE {
        COUPON("COUPON"),
        ADVERTISMENT("ADVERTISMENT");

        private String mValue;

        TYPE(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public static final String JSON_fk_i_city_id =
            "fk_i_city_id";
    @JsonProperty("fk_i_city_id")
    @DatabaseField(columnName = COLUMN_fk_i_city_id)
    private int fk_i_city_id;

    public static final String JSON_fk_i_company_id =
            "fk_i_company_id";
    @JsonProperty("fk_i_company_id")
    @DatabaseField(columnName = COLUMN_fk_i_company_id)
    private int fk_i_company_id;

    public static final String JSON_fk_i_item_id =
            "fk_i_item_id";
    @JsonProperty("fk_i_item_id")
    @DatabaseField(columnName = COLUMN_fk_i_item_id)
    private int fk_i_item_id;

    public static final String JSON_i_activities =
            "i_activities";
    /**
     * The counters below are Integer, not int, so an absent key leaves null; callers that unbox
     * them need to check for null first.
     */
    @JsonProperty("i_activities")
    @DatabaseField(columnName = COLUMN_i_activities)
    private Integer i_activities;

    public static final String JSON_i_branch_id =
            "i_branch_id";
    @JsonProperty("i_branch_id")
    @DatabaseField(columnName = COLUMN_i_branch_id)
    private int i_branch_id;

    public static final String JSON_i_coupon_id =
            "i_coupon_id";
    @JsonProperty("i_coupon_id")
    @DatabaseField(columnName = COLUMN_i_coupon_id)
    private int i_coupon_id;

    public static final String JSON_i_likes =
            "i_likes";
    @JsonProperty("i_likes")
    @DatabaseField(columnName = COLUMN_i_likes)
    private Integer i_likes;

    public static final String JSON_i_quantity =
            "i_quantity";
    @JsonProperty("i_quantity")
    @DatabaseField(columnName = COLUMN_i_quantity)
    private Integer i_quantity;

    /**
     * The constant name keeps its own spelling, while its value is the key i_remaining_quantity,
     * which is also the column name.
     */
    public static final String JSON_i_remaning_quantity =
            "i_remaining_quantity";
    @JsonProperty("i_remaining_quantity")
    @DatabaseField(columnName = COLUMN_i_remaning_quantity)
    private Integer i_remaning_quantity;

    public static final String JSON_i_status =
            "i_status";
    @JsonProperty("i_status")
    @DatabaseField(columnName = COLUMN_i_status)
    private Integer i_status;

    public static final String JSON_i_taken_quantity =
            "i_taken_quantity";
    @JsonProperty("i_taken_quantity")
    @DatabaseField(columnName = COLUMN_i_taken_quantity)
    private Integer i_taken_quantity;

    public static final String JSON_i_win_recieve =
            "i_win_receive";
    @JsonProperty("i_win_receive")
    @DatabaseField(columnName = COLUMN_i_win_recieve)
    private Integer i_win_receive;

    public static final String JSON_s_company_avatar =
            "s_company_avatar";
    @JsonProperty("s_company_avatar")
    @DatabaseField(columnName = COLUMN_s_company_avatar)
    private String s_company_avatar;

    public static final String JSON_s_company_name =
            "s_company_name";
    @JsonProperty("s_company_name")
    @DatabaseField(columnName = COLUMN_s_company_name)
    private String s_company_name;

    public static final String JSON_s_company_username =
            "s_company_username";
    @JsonProperty("s_company_username")
    @DatabaseField(columnName = COLUMN_s_company_username)
    private String s_company_username;

    public static final String JSON_s_image =
            "s_image";
    @JsonProperty("s_image")
    @DatabaseField(columnName = COLUMN_s_image)
    private String s_image;

    public static final String JSON_s_number =
            "s_number";
    @JsonProperty("s_number")
    @DatabaseField(columnName = COLUMN_s_number)
    private String s_number;

    public static final String JSON_s_title =
            "s_title";
    @JsonProperty("s_title")
    @DatabaseField(columnName = COLUMN_s_title)
    private String s_title;

    public static final String JSON_s_user_avatar =
            "s_user_avatar";
    @JsonProperty("s_user_avatar")
    @DatabaseField(columnName = COLUMN_s_user_avatar)
    private String s_user_avatar;

    public static final String JSON_s_user_name =
            "s_user_name";
    @JsonProperty("s_user_name")
    @DatabaseField(columnName = COLUMN_s_user_name)
    private String s_user_name;

    public static final String JSON_s_user_username =
            "s_user_username";
    @JsonProperty("s_user_username")
    @DatabaseField(columnName = COLUMN_s_user_username)
    private String s_user_username;

    public static final String JSON_item =
            "item";
    /**
     * Filled from the nested JSON object under "item" and stored in a column of the same name.
     */
    @JsonProperty("item")
    @DatabaseField(columnName = COLUMN_item)
    private TItem item;

    public static final String JSON_sponsor =
            "sponsor";
    @JsonProperty("sponsor")
    @DatabaseField(columnName = COLUMN_sponsor)
    private TSponsor sponsor;

    /**
     * The constant is named JSON_features, but its value is the key "branchs", which the tBranches
     * list below binds to.
     */
    public static final String JSON_features =
            "branchs";
    @JsonProperty("branchs")
    private List<TBranches> tBranches = null;

    public static final String JSON_dt_win_expire_time =
            "dt_win_expire_time";
    @JsonProperty("dt_win_expire_time")
    @JsonFormat(shape = JsonFormat.Shape.STRING,
            locale = "US",
            pattern = "yyyy-MM-dd HH:mm:ss")
    @DatabaseField(columnName = COLUMN_dt_win_expire_time, dataType = DataType.DATE_LONG)
    private Date dt_win_expire_time;

    public static final String JSON_winners =
            "winners";
    /**
     * Winners are likewise JSON-only and not persisted, null by default.
     */
    @JsonProperty("winners")
    private List<TUser> tWinnersList = null;


    /**
     * These are compile-time constants, so the annotations above can use them even though they are
     * declared later; each equals its JSON key, so column names and JSON keys stay identical.
     */
    public static final String COLUMN_DT_CREATED_DATE =
            "dt_created_date";

    public static final String COLUMN_DT_DELETED_DATE =
            "dt_deleted_date";

    public static final String COLUMN_DT_MODIFIED_DATE =
            "dt_modified_date";

    public static final String COLUMN_FK_I_USER_ID =
            "fk_i_user_id";

    public static final String COLUMN_PK_I_ID =
            "pk_i_id";

    public static final String COLUMN_b_company_confirmed =
            "b_company_confirmed";

    public static final String COLUMN_b_coupon =
            "b_coupon";

    public static final String COLUMN_b_enabled =
            "b_enabled";

    public static final String COLUMN_b_like =
            "b_like";
    public static final String COLUMN_b_taken =
            "b_taken";

    public static final String COLUMN_dt_expired_coupon_date =
            "dt_expired_coupon_date";

    public static final String COLUMN_e_type =
            "e_type";

    public static final String COLUMN_fk_i_city_id =
            "fk_i_city_id";

    public static final String COLUMN_fk_i_company_id =
            "fk_i_company_id";

    public static final String COLUMN_fk_i_item_id =
            "fk_i_item_id";

    public static final String COLUMN_i_activities =
            "i_activities";

    public static final String COLUMN_i_branch_id =
            "i_branch_id";

    public static final String COLUMN_i_coupon_id =
            "i_coupon_id";

    public static final String COLUMN_i_likes =
            "i_likes";

    public static final String COLUMN_i_quantity =
            "i_quantity";

    public static final String COLUMN_i_remaning_quantity =
            "i_remaining_quantity";

    public static final String COLUMN_i_status =
            "i_status";

    public static final String COLUMN_i_taken_quantity =
            "i_taken_quantity";

    public static final String COLUMN_i_win_recieve =
            "i_win_receive";

    public static final String COLUMN_s_company_avatar =
            "s_company_avatar";

    public static final String COLUMN_s_company_name =
            "s_company_name";

    public static final String COLUMN_s_company_username =
            "s_company_username";

    public static final String COLUMN_s_image =
            "s_image";

    public static final String COLUMN_s_number =
            "s_number";

    public static final String COLUMN_s_title =
            "s_title";

    public static final String COLUMN_s_user_avatar =
            "s_user_avatar";

    public static final String COLUMN_s_user_name =
            "s_user_name";

    public static final String COLUMN_s_user_username =
            "s_user_username";

    public static final String COLUMN_item =
            "item";

    public static final String COLUMN_sponsor =
            "sponsor";

    public static final String COLUMN_dt_win_expire_time =
            "dt_win_expire_time";


    /**
     * One DAO shared by all instances, created on the first call to getDaoInstance and reused
     * after that.
     */
    @JsonIgnore
    private static Dao<TCoupon, Integer> sDao;

    /**
     * ORMLite needs a no-argument constructor to build objects from table rows.
     */
    public TCoupon()
    {}

    /**
     * Stores the id as given; unlike the factory and setPk_i_id, it does not replace -1.
     */
    public TCoupon(final Integer pk_i_id)
    { this.pk_i_id = pk_i_id; }

    /**
     * Jackson calls this to build each TCoupon, passing only the pk_i_id key; the remaining
     * properties are then filled through fields and setters.
     */
    @JsonCreator
    public static TCoupon factory(@JsonProperty(JSON_PK_I_ID) Integer pk_i_id)
    {
        // An id of -1 is replaced by Helpers.randomInt(1000, 1); any other id, such as 7, or null
        // is kept as is.
        if(pk_i_id != null && pk_i_id == -1)
            pk_i_id = Helpers.randomInt(1000, 1);
        // The DAO is only created here as a side effect; if that fails, the exception is dropped
        // and the same object is returned, so parsing never fails over database setup.
        try
        { getDaoInstance(); }
        catch (Exception e)
        { return (new TCoupon(pk_i_id)); }

        return (new TCoupon(pk_i_id));
    }

    @JsonIgnore
    public static Dao<TCoupon, Integer> getDaoInstance() throws Exception
    {
        // Double-checked lock: the outer test skips locking once sDao is set, and the inner test
        // stops two threads that both saw null from each creating a DAO.
        if(sDao == null)
            synchronized (TCoupon.class)
            {
                if (sDao == null) {
                    // If getDao throws, sDao stays null and the exception goes to the caller, so
                    // the next call tries again.
                    sDao = DatabaseHelper.getInstance().getDao(TCoupon.class);
                }
            }
        return (sDao);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals a TCoupon even when
        // the ids match.
        if(o != null && TCoupon.class == o.getClass()) {
            TCoupon that_ = (TCoupon) o;
            // Two coupons with pk_i_id 5 are equal even if every other field differs; this.pk_i_id
            // must be non-null or the call throws NullPointerException.
            return (pk_i_id.equals(that_.pk_i_id));
        } else {
            return false;
        }
    }

    public Date getDt_created_date() {
        return dt_created_date;
    }

    public Date getDt_deleted_date() {
        return dt_deleted_date;
    }

    public Date getDt_expired_coupon_date() {
        return dt_expired_coupon_date;
    }

    public Date getDt_modified_date() {
        return dt_modified_date;
    }

    public Date getDt_win_expire_time() {
        return dt_win_expire_time;
    }

    public String getE_type() {
        return e_type;
    }

    public int getFk_i_city_id() {
        return fk_i_city_id;
    }

    public int getFk_i_company_id() {
        return fk_i_company_id;
    }

    public int getFk_i_item_id() {
        return fk_i_item_id;
    }

    public int getFk_i_user_id() {
        return fk_i_user_id;
    }

    /**
     * May return null when the key was absent; see the note on the Integer counters.
     */
    public Integer getI_activities() {
        return i_activities;
    }

    public int getI_branch_id() {
        return i_branch_id;
    }

    public int getI_coupon_id() {
        return i_coupon_id;
    }

    public Integer getI_likes() {
        return i_likes;
    }

    public Integer getI_quantity() {
        return i_quantity;
    }

    public Integer getI_remaning_quantity() {
        return i_remaning_quantity;
    }

    public Integer getI_status() {
        return i_status;
    }

    public Integer getI_taken_quantity() {
        return i_taken_quantity;
    }

    public Integer getI_win_recieve() {
        return i_win_receive;
    }

    public TItem getItem() {
        return item;
    }

    /**
     * Overrides BaseTable, so generic table code can read the key of any entity through this
     * method.
     */
    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    public String getS_company_avatar() {
        return s_company_avatar;
    }

    public String getS_company_name() {
        return s_company_name;
    }

    public String getS_company_username() {
        return s_company_username;
    }

    public String getS_image() {
        return s_image;
    }

    public String getS_number() {
        return s_number;
    }

    public String getS_title() {
        return s_title;
    }

    public String getS_user_avatar() {
        return s_user_avatar;
    }

    public String getS_user_name() {
        return s_user_name;
    }

    public String getS_user_username() {
        return s_user_username;
    }

    public TSponsor getSponsor() {
        return sponsor;
    }

    /**
     * Returns the stored list itself, or null if none was set, because the field starts as null.
     */
    public List<TBranches> gettBranches() {
        return tBranches;
    }

    public List<TUser> gettWinnersList() {
        return tWinnersList;
    }

    /**
     * Matches equals by hashing only pk_i_id; this throws NullPointerException when the id is
     * null, so set the id before adding the object to a HashSet or HashMap.
     */
    @Override
    public int hashCode() {
        return pk_i_id.hashCode();
    }

    public boolean isB_company_confirmed() {
        return b_company_confirmed;
    }

    public boolean isB_coupon() {
        return b_coupon;
    }

    public boolean isB_enabled() {
        return b_enabled;
    }

    public boolean isB_like() {
        return b_like;
    }

    public boolean isB_taken() {
        return b_taken;
    }

    public void setB_company_confirmed(boolean b_company_confirmed) {
        this.b_company_confirmed = b_company_confirmed;
    }

    public void setB_coupon(boolean b_coupon) {
        this.b_coupon = b_coupon;
    }

    public void setB_enabled(boolean b_enabled) {
        this.b_enabled = b_enabled;
    }

    public void setB_like(boolean b_like) {
        this.b_like = b_like;
    }

    public void setB_taken(boolean b_taken) {
        this.b_taken = b_taken;
    }

    public void setDt_created_date(Date dt_created_date) {
        this.dt_created_date = dt_created_date;
    }

    public void setDt_deleted_date(Date dt_deleted_date) {
        this.dt_deleted_date = dt_deleted_date;
    }

    public void setDt_expired_coupon_date(Date dt_expired_coupon_date) {
        this.dt_expired_coupon_date = dt_expired_coupon_date;
    }

    public void setDt_modified_date(Date dt_modified_date) {
        this.dt_modified_date = dt_modified_date;
    }

    public void setDt_win_expire_time(Date dt_win_expire_time) {
        this.dt_win_expire_time = dt_win_expire_time;
    }

    public void setE_type(String e_type) {
        this.e_type = e_type;
    }

    public void setFk_i_city_id(int fk_i_city_id) {
        this.fk_i_city_id = fk_i_city_id;
    }

    public void setFk_i_company_id(int fk_i_company_id) {
        this.fk_i_company_id = fk_i_company_id;
    }

    public void setFk_i_item_id(int fk_i_item_id) {
        this.fk_i_item_id = fk_i_item_id;
    }

    public void setFk_i_user_id(int fk_i_user_id) {
        this.fk_i_user_id = fk_i_user_id;
    }

    public void setI_activities(Integer i_activities) {
        this.i_activities = i_activities;
    }

    public void setI_branch_id(int i_branch_id) {
        this.i_branch_id = i_branch_id;
    }

    public void setI_coupon_id(int i_coupon_id) {
        this.i_coupon_id = i_coupon_id;
    }

    public void setI_likes(Integer i_likes) {
        this.i_likes = i_likes;
    }

    public void setI_quantity(Integer i_quantity) {
        this.i_quantity = i_quantity;
    }

    public void setI_remaning_quantity(Integer i_remaning_quantity) {
        this.i_remaning_quantity = i_remaning_quantity;
    }

    public void setI_status(Integer i_status) {
        this.i_status = i_status;
    }

    public void setI_taken_quantity(Integer i_taken_quantity) {
        this.i_taken_quantity = i_taken_quantity;
    }

    public void setI_win_recieve(Integer i_win_receive) {
        this.i_win_receive = i_win_receive;
    }

    public void setItem(TItem item) {
        this.item = item;
    }

    /**
     * Uses the same rule as the factory: -1 becomes a value from Helpers.randomInt(1000, 1), so
     * the id -1 is never stored through this setter, while null and other values are stored
     * unchanged.
     */
    public void setPk_i_id(Integer pk_i_id) {
        if(pk_i_id != null && pk_i_id == -1)
            pk_i_id = Helpers.randomInt(1000, 1);
        this.pk_i_id = pk_i_id;
    }

    public void setS_company_avatar(String s_company_avatar) {
        this.s_company_avatar = s_company_avatar;
    }

    public void setS_company_name(String s_company_name) {
        this.s_company_name = s_company_name;
    }

    public void setS_company_username(String s_company_username) {
        this.s_company_username = s_company_username;
    }

    public void setS_image(String s_image) {
        this.s_image = s_image;
    }

    public void setS_number(String s_number) {
        this.s_number = s_number;
    }

    public void setS_title(String s_title) {
        this.s_title = s_title;
    }

    public void setS_user_avatar(String s_user_avatar) {
        this.s_user_avatar = s_user_avatar;
    }

    public void setS_user_name(String s_user_name) {
        this.s_user_name = s_user_name;
    }

    public void setS_user_username(String s_user_username) {
        this.s_user_username = s_user_username;
    }

    public void setSponsor(TSponsor sponsor) {
        this.sponsor = sponsor;
    }

    /**
     * Keeps the list reference it is given, so later changes to that list show through
     * gettBranches.
     */
    public void settBranches(List<TBranches> tBranches) {
        this.tBranches = tBranches;
    }

    /**
     * Also keeps the given reference; because the list is not persisted, it is lost after the
     * coupon is saved and read back.
     */
    public void settWinnersList(List<TUser> tWinnersList) {
        this.tWinnersList = tWinnersList;
    }
}
