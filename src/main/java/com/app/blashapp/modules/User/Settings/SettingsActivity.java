/*
 * Runs the user settings screen: after the views are bound, it loads the logged-in user from the
 * local store, fills the gender spinner, and copies the profile into the fields and avatar. Clicks
 * open other screens, confirm a logout or a language switch, or save the profile. Logout and
 * language switch both restart the app from the splash screen. Saving validates the fields, sends
 * a map to the update endpoint, and on success stores the returned user and login preferences.
 * Picking a photo goes through a permission check, the file picker, onImagePicked, and a
 * background decode that is posted back to the main thread. mCalendar holds the date of birth
 * shared with the date listener, and imagePath carries the picked photo from onImagePicked to
 * saveProfile.
 */
package com.app.blashapp.modules.User.Settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.blashapp.R;
import com.app.blashapp.Utils.CustomSpinner;
import com.app.blashapp.Utils.Utils;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.DateFormater;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.ContactUs.ContactUsActivity_;
import com.app.blashapp.modules.User.Home.HomeActivity_;
import com.app.blashapp.modules.User.QA.CommonQuestionActivity_;
import com.app.blashapp.modules.User.Search.ResturantSearchFragment;
import com.app.blashapp.modules.User.Splash.SplashActivity_;
import com.app.blashapp.modules.User.Webview.WebViewActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.Orientation;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import retrofit.mime.TypedFile;

@EActivity(R.layout.activity_user_settings)
public class SettingsActivity extends BaseActivity {
    private static final int REQUEST_IMAGE = 22;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 21;

    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.tvDone)
    TextView doneView;
    @ViewById(R.id.imgBack)
    ImageView backButton;
    @ViewById(R.id.et_user_name)
    EditText userNameField;
    @ViewById(R.id.et_smail)
    EditText emailField;
    @ViewById(R.id.et_dob)
    EditText dobField;
    @ViewById(R.id.spn_gender)
    CustomSpinner genderSpinner;
    @ViewById(R.id.progres_view)
    ProgressBar progressBar;
    @ViewById(R.id.rb_male)
    RadioButton maleRadio;
    @ViewById(R.id.rb_female)
    RadioButton femaleRadio;
    /**
     * Index 0 is a placeholder added by InitGender, and the rest come from the local constants
     * store, so spinner position 0 means no gender was chosen.
     */
    List<TConstants> genderList = new ArrayList<>();
    @ViewById(R.id.iv_avatar)
    SelectableRoundedImageView avatarView;

    /**
     * Date of birth being edited. It starts at the current time and is overwritten by
     * InitSetUserData when the user has a stored date, and by DobDateSetListener when a date is
     * picked. saveProfile reads it.
     */
    Calendar mCalendar = Calendar.getInstance();
    /**
     * Null until initViews reads the logged-in user; if no user is found, InitSetUserData leaves
     * the fields empty.
     */
    TUser mUser;
    /**
     * Set only by onImagePicked; when it is non-empty, saveProfile uploads that file as the
     * avatar.
     */
    private String imagePath;
    private Uri uri;
    private File file;

    private void InitGender() {
        // The list is never cleared, so each call appends the constants again; initViews calls
        // this once. The stored constants are added first so that the placeholder can then be
        // inserted at index 0.
        genderList.addAll(TConstants.GetByType(TConstants.KEY_Type.GENDER));
        // Placeholder entry with id 0 and the English label "Gender", kept first in the list.
        genderList.add(0, new TConstants(0, "\u0627\u0644\u062c\u0646\u0633", "Gender"));
        ArrayAdapter genderAdapter = new ArrayAdapter<TConstants>(this, R.layout.spiner_text, genderList) {
            // Drop-down rows show the currently selected row with accent background and white
            // text, and every other row in white with normal text. The label is then replaced with
            // the Arabic or English value, chosen by locale.
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View itemView = super.getDropDownView(position, convertView,
                        parent);

                if (position == genderSpinner.getSelectedItemPosition()) {
                    ((TextView) itemView).setBackgroundResource(R.color.colorAccent);
                    ((TextView) itemView).setTextColor(getResources().getColor(R.color.white));
                } else {
                    ((TextView) itemView).setBackgroundResource(R.color.white);
                    ((TextView) itemView).setTextColor(getResources().getColor(R.color.text_color));
                }
                ((TextView) itemView).setText(MainApplication.ISlocaleArabic(getContext()) ? genderList.get(position).getS_value_ar() : genderList.get(position).getS_value_en());

                return itemView;
            }

            @Override
            @NonNull
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View itemView = super.getView(position, convertView, parent);
                TextView tv = ((TextView) itemView);
                // Position 0 is the placeholder, drawn in the hint color so the closed spinner
                // reads as a prompt until a gender is chosen.
                if (position == 0) {
                    tv.setText(tv.getText().toString());
                    tv.setTextColor(getResources().getColor(R.color.text_hint_color));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_color));
                }
                // The label always comes from the locale-specific value, whatever text the adapter
                // produced.
                tv.setText(MainApplication.ISlocaleArabic(getContext()) ? genderList.get(position).getS_value_ar() : genderList.get(position).getS_value_en());
                return itemView;
            }
        };
        // The closed spinner uses spiner_text and the open list uses this layout.
        genderAdapter.setDropDownViewResource(R.layout.spinner_text_dropdown);

        genderSpinner.setAdapter(genderAdapter);
    }

    private void InitSetUserData() {
        // Without a user, every field keeps its empty layout state.
        if (mUser == null)
            return;
        userNameField.setText(mUser.getS_name());
        emailField.setText(mUser.getS_email());
        // The back arrow is shown only when the profile is marked complete.
        backButton.setVisibility(mUser.isB_complete() ? (View.VISIBLE) : View.GONE);
        if (mUser.getDt_dob_date() != null) {
            dobField.setText(DateFormater.sSimpleDateFormat_userProfile.format(mUser.getDt_dob_date()));
            // Seeding the calendar with the stored date means a save without a new pick sends the
            // same date back.
            mCalendar.setTime(mUser.getDt_dob_date());
        }
        // Selects the first row whose id equals the user's gender id; if none matches, the spinner
        // stays on the placeholder and saveProfile will ask for a gender.
        for (int i = 0; i < genderList.size(); i++)
            if (genderList.get(i).getPk_i_id().equals(mUser.getFk_i_gender_id())) {
                genderSpinner.setSelection(i);
                break;
            }
        // A gender id of 10 checks the female radio button; any other id, including one that
        // matched no row, checks the male button.
        if (mUser.getFk_i_gender_id() == 10) {
            femaleRadio.setChecked(true);
            maleRadio.setChecked(false);
        } else {
            femaleRadio.setChecked(false);
            maleRadio.setChecked(true);
        }

        // The progress bar is shown while the avatar loads and hidden on every end state: failed,
        // complete or cancelled. A completed load with no bitmap falls back to the default avatar
        // drawable, centered inside instead of cropped.
        MainApplication.mImageLoader.displayImage(mUser.getS_avatar(), avatarView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                if (loadedImage == null) {
                    avatarView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    avatarView.setImageResource(R.drawable.ic_menu_user_avatar);
                } else {
                    avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatarView.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows a progress dialog and calls the logout endpoint. Each callback hides the progress, and
     * onRequestComplete also clears the local session.
     */
    public void LogotApi() {
        showProgress(getString(R.string.logout_msg));
        RetrofitHelper.getService(UserController.class).logout(getSpiceManager(), null, new MyRequestListener<BaseResponse<TUser>>() {
            @Override
            public void onRequestFailure(SpiceException exception) {
                hideProgress();
            }

            @Override
            public void onRequestSuccess(BaseResponse<TUser> result) {
                hideProgress();
            }

            // Local session is cleared whatever the server answered
            @Override
            public void onRequestComplete() {
                hideProgress();
                // Clears the login flag, the access token, the login id, the profile-complete flag
                // and every stored user before the restart.
                MainApplication.sMyPrefs.ISLogin().put(false);
                MainApplication.sMyPrefs.UserAccessToken().put(null);
                MainApplication.sMyPrefs.UserLoginID().remove();
                MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().put(false);
                TUser.deleteAll();
                // The splash screen starts in a new task, and finishAffinity then finishes this
                // activity and the ones below it with the same affinity, so Back cannot return to
                // logged-in screens.
                SplashActivity_.intent(SettingsActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).start();
                finishAffinity();
            }
        });
    }

    /**
     * Runs off the main thread. It sets file and uri from the picked path and gets a bitmap for
     * that path from Utils.Rotate. On an exception the trace is printed and the avatar is not
     * changed, but imagePath stays set, so saveProfile still uploads the file.
     */
    @Background
    protected void loadImageFromPath(final String imagePath) {
        file = new File(imagePath);
        uri = Uri.fromFile(file);
        if (uri != null) {
            try {
                final Bitmap bitmap = Utils.Rotate(uri.getPath());
                // Views may only be touched on the main thread, so the bitmap is handed to
                // showAvatar through a main-looper Handler.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showAvatar(bitmap);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @AfterViews
    void initViews() {
        MainApplication.setLightStatusBar(this);
        titleView.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.GONE);
        titleView.setText(getString(R.string.settings_2));
        mUser = TUser.GetLoginUserByID();
        InitGender();
        InitSetUserData();
    }

    @Click(R.id.close)
    protected void openContactUs() {
        ContactUsActivity_.intent(SettingsActivity.this).start();
    }


    /**
     * Returns true when permission was missing and a request was started, and false when the
     * picker may open. A request is made only when both read and write are not granted; if either
     * is granted, this returns false. The answer arrives in onRequestPermissionsResult under
     * WRITE_EXTERNAL_STORAGE.
     */
    protected boolean checkStoragePermission() {
        int write_external_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_external_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (write_external_storage != PackageManager.PERMISSION_GRANTED && read_external_storage != PackageManager.PERMISSION_GRANTED) {
            // Below Android M no request is made, yet true is still returned, so pickPhoto returns
            // without opening the picker. The camera permission is requested along with the two
            // storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, WRITE_EXTERNAL_STORAGE);
            }

            return true;
        } else {
            return false;
        }
    }

    @Click(R.id.imgBack)
    protected void closeScreen() {
        finish();
    }

    /**
     * With no id given, the click binding uses the view whose id matches the method name.
     */
    @Click
    void openEditProfile() {

        EditProfileActivity_.intent(this).start();

    }

    @Click(R.id.community_guidelines)
    void openCommunityGuidelines() {
        // Shows the value of the first stored community-guideline constant as HTML in the web view
        // screen.
        WebViewActivity_.intent(this).html(TConstants.GetFirestByType(TConstants.KEY_Type.COMMUNITY_GUIDLINE).getS_value()).title(getString(R.string.community_and_guideline)).start();
    }

    @Click(R.id.help_center)
    void openHelpCenter() {
        // Shows the value of the first stored help-center constant as HTML.
        WebViewActivity_.intent(this).html(TConstants.GetFirestByType(TConstants.KEY_Type.HELP_CENTER).getS_value()).title(getString(R.string.help_center)).start();
    }

    @Click(R.id.toggle_language)
    void toggleLanguage() {

        // The runnable switches the stored language between en and ar. Any other stored value is
        // left unchanged, but the app still reapplies the language and restarts from the splash
        // screen in a cleared task.
        MainApplication.Toast("", getString(R.string.change_lang), new Runnable() {
            @Override
            public void run() {
                if (MainApplication.sMyPrefs.LanguageSymbol().get().equalsIgnoreCase("en")) {
                    MainApplication.saveLang("ar");
                } else if (MainApplication.sMyPrefs.LanguageSymbol().get().equalsIgnoreCase("ar")) {
                    MainApplication.saveLang("en");
                }
                MainApplication.changeLang(SettingsActivity.this);
                SplashActivity_.intent(SettingsActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .start();
                finishAffinity();
            }
        }, 3);
    }

    @Click(R.id.logout)
    protected void confirmLogout() {
        // The runnable cancels the search fragment's static timer before starting the logout
        // request.
        MainApplication.Toast("", "Are you sure you want to logout ?", new Runnable() {
            @Override
            public void run() {
                ResturantSearchFragment.timer.cancel();
                LogotApi();
            }
        }, 3);
    }

    @Click(R.id.tv_menu_faqs)
    void openFaq() {
        CommonQuestionActivity_.intent(this).start();
    }

    @Click(R.id.tv_menu_terms)
    void openTerms() {
        WebViewActivity_.intent(this).html(TConstants.GetFirestByType(TConstants.KEY_Type.AGREEMENT).getS_value()).title(getString(R.string.users_terms)).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled. Only the first result is checked, which is the
        // write-storage permission because it is first in the requested array. A grant calls
        // pickPhoto again, and pickPhoto checks the permissions once more.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickPhoto();
                }
                break;
        }
    }

    protected void pickPhoto() {
        // True means a permission request was started or permission is missing, so the picker is
        // not opened now.
        if (checkStoragePermission())
            return;
        // Allows one image, from the gallery or the camera, with no video, GIFs or select-all. The
        // selected path comes back to onImagePicked.
        new FilePickerBuilder()
                .setMaxCount(1)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableCameraSupport(true)
                .enableVideoPicker(false)
                .showGifs(false)
                .enableSelectAll(false)
                .showFolderView(true)
                .enableImagePicker(true)
                .setCameraPlaceholder(R.drawable.custom_camera)
                .withOrientation(Orientation.UNSPECIFIED)
                .pickPhoto(this);
    }

    @Click(R.id.tvDone)
    protected void saveProfile() {
        // The fields are checked in this order, and the first Utils.Valed check that returns false
        // stops the save.
        if (!Utils.Valed(this, userNameField, null, "general"))
            return;
        if (!Utils.Valed(this, emailField, null, "general"))
            return;
        if (!Utils.Valed(this, dobField, null, "general"))
            return;
        // Position 0 is the placeholder, so no real gender has been chosen.
        if (genderSpinner.getSelectedItemPosition() == 0) {
            MainApplication.Toast(getString(R.string.choose_gender));
            return;
        }

        showProgress("\u062c\u0627\u0631\u064a \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u062d\u0633\u0627\u0628 ...");
        Map<String, Object> map = new HashMap<>();
        // The avatar is sent only when a photo was picked on this screen, as a multipart file.
        // Otherwise the map has no avatar key.
        if (!TextUtils.isEmpty(imagePath)) {
            File file1 = new File(imagePath);
            map.put("s_avatar", new TypedFile("multipart/form-data", file1));
        }
        map.put("s_name", userNameField.getText().toString());
        map.put("s_email", emailField.getText().toString());
        // The date is read from mCalendar, not parsed from dobField. InitSetUserData and
        // DobDateSetListener write both together.
        map.put("dt_dob_date", DateFormater.sSimpleDateFormat_userProfile_api2.format(mCalendar.getTime()));
        // The id of the selected gender constant; it cannot be the placeholder's 0 because of the
        // check above.
        map.put("i_gender", ((TConstants) genderSpinner.getSelectedItem()).getPk_i_id());

        // onRequestComplete does nothing here; the progress dialog is hidden in the failure and
        // success callbacks.
        RetrofitHelper.getService(UserController.class).updateProfile(getSpiceManager(), map, new MyRequestListener<BaseResponse<TUser>>() {
            @Override
            public void onRequestComplete() {
            }

            @Override
            public void onRequestFailure(SpiceException exception) {
                hideProgress();
            }

            @Override
            public void onRequestSuccess(BaseResponse<TUser> result) {
                List<TUser> users = result.getObjects();
                hideProgress();
                // With no status, the response is ignored after the progress dialog is hidden.
                if (result.mResponseStatus == null)
                    return;
                if (!result.mResponseStatus.getStatus()) {
                    // When there are field errors, only the first key found, checked in the order
                    // username, email, date of birth, is shown on its field; other keys show
                    // nothing. With no field errors, the server message is shown instead.
                    if (result.error_fields != null && result.error_fields.size() != 0) {
                        if (result.error_fields.containsKey("s_username")) {
                            userNameField.setError(result.error_fields.get("s_username"));
                        } else if (result.error_fields.containsKey("s_email")) {
                            emailField.setError(result.error_fields.get("s_email"));
                        } else if (result.error_fields.containsKey("dt_dob_date")) {
                            dobField.setError(result.error_fields.get("dt_dob_date"));
                        }
                    } else
                        MainApplication.Toast(result.mResponseStatus.getMessage(), 1);
                    return;
                }
                // A successful status with no user stores nothing and does not navigate.
                if (users == null || users.size() == 0)
                    return;
                // The first returned user replaces the local record, and the access token, login
                // id and profile-complete flag are refreshed from it.
                mUser = users.get(0);
                TUser.AddUser(mUser);
                MainApplication.sMyPrefs.UserAccessToken().put(mUser.getS_access_token());
                MainApplication.sMyPrefs.UserLoginID().put(mUser.getPk_i_id());
                MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().put(mUser.isB_complete());
                MainApplication.Toast(result.mResponseStatus.getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        // Goes to the home screen in a cleared task only when the saved profile is
                        // complete; otherwise the user stays on this screen after the message.
                        if (MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().get()) {
                            HomeActivity_.intent(SettingsActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                            finish();
                        }
                    }
                }, 2);
            }
        });
    }


    /**
     * Uses the same crop scaling as a loaded avatar. It must be called on the main thread, as
     * loadImageFromPath does.
     */
    protected void showAvatar(Bitmap bitmap) {
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setImageBitmap(bitmap);
    }

    @OnActivityResult(233)
    protected void onImagePicked(int resultCode, Intent data) {
        // Acts only on RESULT_OK together with a non-null SELECTED_PHOTOS list; any other result
        // leaves imagePath and the avatar unchanged.
        if (resultCode == android.app.Activity.RESULT_OK && data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
            // Takes the first selected path; pickPhoto limits the picker to one photo.
            imagePath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
            // imagePath is kept for saveProfile, while the preview is decoded in the background.
            loadImageFromPath(imagePath);
        }
    }

}
