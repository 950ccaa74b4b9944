/*
 * Builds request parameter maps for content, contact and user calls through fluent builders. Each
 * setter puts one server field name into the builder's map and returns the same builder, so calls
 * can be chained and the public map read once building ends. Setting the same field twice
 * overwrites the earlier value but keeps its first position.
 */
package com.app.blashapp.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiParam {
    public static class ContentParm{
        /**
         * LinkedHashMap keeps insertion order, so keys come out in the order the setters were
         * called.
         */
        public Map<String, Object> params = new LinkedHashMap<>();
        public ContentParm pageNumber(String pageNumber){params.put("i_page_number",pageNumber); return this;}
        public ContentParm pageCount(String pageCount){params.put("i_page_count",pageCount); return this;}
        public ContentParm iType(String iType){params.put("i_type",iType); return this;}
    }
    public static class ContactParams{
        public Map<String, Object> params = new LinkedHashMap<>();
        public ContactParams iType(String iType){params.put("i_type",iType); return this;}
        public ContactParams sMobileNumber(String sMobileNumber){params.put("s_mobile_number",sMobileNumber); return this;}
        public ContactParams sDetails(String sDetails){params.put("s_details",sDetails); return this;}
        public ContactParams sName(String sName){params.put("s_name",sName); return this;}
        public ContactParams sTitle(String sTitle){params.put("s_title",sTitle); return this;}
        public ContactParams sEmail(String sEmail){params.put("s_email",sEmail); return this;}
    }
    public static class UserParamas{
        public Map<String, Object> params = new LinkedHashMap<>();
        public UserParamas mobileNumber(String mobileNumber){params.put("s_mobile_number",mobileNumber); return this;}
        public UserParamas userName(String userName){params.put("s_username",userName); return this;}
        public UserParamas email(String email){params.put("s_email",email); return this;}
        public UserParamas password(String password){params.put("s_password",password); return this;}
        public UserParamas currentPassword(String currentPassword){params.put("s_current_password",currentPassword); return this;}
        public UserParamas newPassword(String newPassword){params.put("s_new_password",newPassword); return this;}
        /**
         * Takes no argument and always adds the fixed pair _method=put.
         */
        public UserParamas method(){params.put("_method","put"); return this;}
    }



    /**
     * Each factory call returns a fresh builder, so ApiParam.ContentParm().pageNumber("1") never
     * shares a map with another request.
     */
    public static ContentParm ContentParm() {
        return new ContentParm();
    }
    public static UserParamas UserParamas() {
        return new UserParamas();
    }
    public static ContactParams ContactParams() {
        return new ContactParams();
    }
}
