/*
 * Models a server reply that Jackson fills from JSON and OrmLite can store as a table row.
 * Whichever list key the reply carries is routed into the single generic objects list, beside a
 * status object, pagination data, field errors and a few flat extras such as ads, images and
 * social fields. checkResponse is the shared gate callers use after a request: it reports missing
 * data by toast, passes failures to the status code's handler and returns the success flag.
 */
package com.app.blashapp.api.Response;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.blashapp.api.StatusCodes;
import com.app.blashapp.db.tables.BaseTable;
import com.app.blashapp.db.tables.TAdvertisment;
import com.app.blashapp.db.tables.TFiles;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@DatabaseTable
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse<T> extends BaseTable<BaseResponse, Integer> {
    @DatabaseField(columnName = "root_id",generatedId = true)
    private Integer pk_i_id;

    @JsonProperty("error_fields")
    public HashMap<String, String> error_fields;

    @JsonProperty("status")
    public StatusResponse mResponseStatus;

    /**
     * Returns false, with an optional toast, when the reply or its status is missing; otherwise
     * returns the server's success flag. show_toast governs only these toasts and the success
     * toast, while show_message is passed to handleCode for failure messages.
     */
    @JsonIgnore(true)
    public static boolean checkResponse(BaseResponse mBaseResponse,Context context,boolean show_message,boolean show_toast,String success_message)
    {
        if (mBaseResponse == null) {
            if (show_toast) {
                Toast.makeText(context,"لايوجد رد من السيرفر",Toast.LENGTH_LONG).show();
            }
            return false;
        }

        StatusResponse mStatus = mBaseResponse.mResponseStatus;
        if (mStatus == null){
            if (show_toast) {
                Toast.makeText(context,"الحالة غير معروفة",Toast.LENGTH_LONG).show();
            }
            return false;
        }
        // A status without a code is handled as ERROR.
        StatusCodes code = mStatus.getCode() == null ? StatusCodes.ERROR : mStatus.getCode();
        if (mBaseResponse.mResponseStatus.getStatus()) {
            if (show_toast) {
                // A null or empty success_message shows nothing even when show_toast is true.
                if (!TextUtils.isEmpty(success_message)) {
                    Toast.makeText(context,success_message,Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Failure display depends on the numeric code bits; a code equal to ERROR shows the
            // message as a snackbar, which needs an Activity context.
            code.handleCode(context,mBaseResponse.mResponseStatus.getMessage(),show_message);
        }


        return mBaseResponse.mResponseStatus.getStatus();
    }

    /**
     * Shared target for every list-valued key below; JSON never writes it directly, only through
     * those setters.
     */
    @JsonIgnore
    public List<T> objects;


    @JsonIgnore
    public List<T> getObjects() {
        return objects;
    }

    @Override
    public Integer getPk_i_id() {
        return pk_i_id;
    }

    @JsonProperty("pagination")
    public Pagination mPagination;

    @JsonIgnore
    public List<T> getRange() {
        // Returns null when no list arrived, and the very same list object, not a copy, when there
        // is no pagination.
        if (objects==null) return null;
        List<T> mList = new LinkedList<>();
        if (mPagination == null) {
            return objects;
        }
        else {
            // Caps the copy at the page's item count: with i_items_on_page 10 and 25 objects the
            // result holds the first 10; with 0 or a negative count it is empty.
            int count = Math.min(mPagination.i_items_on_page, objects.size());
            for (int i = 0; i < count; i++) {
                mList.add(objects.get(i));
            }
        }
        return mList;
    }



    /**
     * Each of these setters writes the same objects field, so if one reply carries several such
     * keys, the one Jackson reads last replaces the rest.
     */
    @JsonProperty("contacts")
    public void setcontacts(List<T> contacts){
        objects=contacts;
    }

    @JsonProperty("users")
    public void setusers(List<T> users){
        objects=users;
    }


    @JsonProperty("constants")
    public void setContent(List<T> constants){
        objects=constants;
    }

    @JsonProperty("walkthroughs")
    public void setwalkthroughs(List<T> walkthroughs) {
        objects=walkthroughs;
    }

    @JsonProperty("company")
    public void setcompany(List<T> categories) {
        objects=categories;
    }

    @JsonProperty("category")
    public void setcategory(List<T> categories) {
        objects=categories;
    }
    @JsonProperty("areas")
    public void setareas(List<T> categories) {
        objects=categories;
    }
    @JsonProperty("companies")
    public void setcompanies(List<T> categories) {
        objects=categories;
    }
    @JsonProperty("branch")
    public void setbranches(List<T> categories) {
        objects=categories;
    }
    @JsonProperty("notifications")
    public void setnotifications(List<T> categories) {
        objects=categories;
    }
    @JsonProperty("savings")
    public void setsavings(List<T> categories) {
        objects = categories;
    }
    @JsonProperty("winners")
    public void setwinners(List<T> categories) {
        objects=categories;
    }
    @JsonProperty("coupon")
    public void setcoupon(List<T> categories) {
        objects=categories;
    }

    @JsonProperty("item")
    public void setitems(List<T> categories) {
        objects=categories;
    }

    @JsonProperty("coupons")
    public void setCoupons(List<T> categories) {
        objects=categories;
    }
    @JsonProperty("activeCoupons")
    public void setactiveCoupons(List<T> categories) {
        objects=categories;
    }

    /**
     * These extras are mapped apart from objects into their own typed fields; absent numeric and
     * boolean keys stay 0 and false.
     */
    @JsonProperty("images")
    public List<TFiles> images;

    @JsonProperty("ads")
    public List<TAdvertisment> tAdsList;
    @JsonProperty("near_locations")
    public int near_locations;
    @JsonProperty("center")
    public boolean center;
    @JsonProperty("store")
    public boolean store;
    @JsonProperty("resturant")
    public boolean resturant;
    @JsonProperty("facebook")
    public String facebook;
    @JsonProperty("instagram")
    public String instagram;
    @JsonProperty("twitter")
    public String twitter;
    public List<TAdvertisment> gettAdsList() {
        return tAdsList;
    }


    public void settAdsList(List<TAdvertisment> tAdsList) {
        this.tAdsList = tAdsList;
    }

    public List<TFiles> getImages() {
        return images;
    }

    public void setImages(List<TFiles> images) {
        this.images = images;
    }

    public int getNear_locations() {
        return near_locations;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public boolean isStore() {
        return store;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public boolean isResturant() {
        return resturant;
    }

    public void setResturant(boolean resturant) {
        this.resturant = resturant;
    }

}
