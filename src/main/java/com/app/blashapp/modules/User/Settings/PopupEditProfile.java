/*
 * Custom LinearLayout with the AndroidAnnotations view annotation, holding fields for an image
 * path, a progress dialog, a file, a URI and a list of constants. Its three constructors only pass
 * their arguments to LinearLayout.
 */
package com.app.blashapp.modules.User.Settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EView;

@EView
public class PopupEditProfile extends LinearLayout {

    private String imagePath;
    private ProgressDialog pDialog;

    private File file;

    private Uri uri;
    protected List<TConstants> examConstants = new ArrayList<>();

    public PopupEditProfile(Context context) {
        super(context);
    }

    public PopupEditProfile(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupEditProfile(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the dialog the view sits in and reads the logged-in user from local storage;
     * nothing else is done with either here.
     */
    public void setData(AlertDialog popup) {

        TUser user = TUser.GetLoginUserByID();


    }
}
