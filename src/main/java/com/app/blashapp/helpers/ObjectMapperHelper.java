/*
 * Holds the one Jackson ObjectMapper used in the app, plus the date pattern and locale strings
 * read by @JsonFormat annotations on table classes. getInstance returns the same mapper before and
 * after init, and init changes its settings in place.
 */
package com.app.blashapp.helpers;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.TimeZone;

public class ObjectMapperHelper {
    public final static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final static String DATE_FORMAT2 = "yyyy-MM-dd";
    public final static String DATE_LOCALE = "US";
    public final static String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String TAG = "ObjectMapperHelper";
    /**
     * The null arguments let Jackson create its default factory and providers.
     */
    private static ObjectMapper sObjectMapper = new ObjectMapper(null, null, null);
    private static Context mContext;

    public static ObjectMapper getInstance() {
        return sObjectMapper;
    }

    public static void init(Context context) {
        mContext = context;
        // Date patterns in @JsonFormat carry no zone of their own, so with the UTC time zone set
        // below they are read and written as UTC.
        sObjectMapper.configure(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE, true);
        sObjectMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        sObjectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // Null properties are left out of output. Together with WRITE_NULL_MAP_VALUES set to
        // false, null map entries are dropped as well.
        sObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        sObjectMapper.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
