/*
 * AndroidAnnotations generates the MyPrefs_ accessor class from this interface. Each method is one
 * stored key with a typed getter and setter, and the annotated default is returned while the key
 * is absent. MainApplication reads the token, login state, language and location from it.
 */
package com.app.blashapp.app;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultFloat;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface MyPrefs {
    @DefaultBoolean(false)
    boolean ISWelcome();

    @DefaultBoolean(false)
    boolean ISLogin();

    @DefaultString("")
    String LanguageSymbol();

    @DefaultString("")
    String UserAccessToken();

    /**
     * The default of -1 is what reads return after Logout removes the key.
     */
    @DefaultInt(-1)
    int UserLoginID();

    @DefaultString("")
    String UserLoginName();

    @DefaultString("")
    String UserLoginPassword();

    @DefaultBoolean(true)
    boolean PnsEnabled();

    @DefaultBoolean(false)
    boolean USER_PROFILE_COMPLETE();

    @DefaultInt(0)
    int Screenwidth();

    @DefaultInt(0)
    int userLoginType();

    @DefaultString("")
    String NotificationPage();
    /**
     * Until a location is stored, the latitude and longitude headers are sent as "0.0".
     */
    @DefaultFloat(0)
    float Latitude();

    @DefaultFloat(0)
    float Longitud();

    /**
     * The default is a fixed Arabic text, shown until a value is stored.
     */
    @DefaultString("لا يوجد بيانات لعرضها")
    String AboutApp();
}
