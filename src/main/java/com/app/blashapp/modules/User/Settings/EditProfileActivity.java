/*
 * Activity where the logged-in user edits their name, email, birth date, gender and avatar, then
 * sends them to the server. After the views are bound, initData loads the stored user and fills
 * the form. Tapping the date field or the image button opens a date picker or a photo picker, and
 * the photo picker first asks for storage permission if needed. A picked photo's path is kept in
 * imagePath, decoded on a background thread and shown on the main thread. dobCalendar and
 * imagePath carry the edits until saveProfile validates the fields, uploads them as one request
 * and stores the returned user.
 */
package com.app.blashapp.modules.User.Settings;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.app.blashapp.R;
import com.app.blashapp.Utils.Utils;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.DateFormater;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TConstants;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity_;
import com.app.blashapp.modules.User.Search.ResturantSearchFragment;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.Orientation;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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

@EActivity(R.layout.activity_edit_profile)
public class EditProfileActivity extends BaseActivity {

    /**
     * Request code that checkStoragePermissions passes to requestPermissions and that
     * onRequestPermissionsResult matches to reopen the picker.
     */
    private static final int WRITE_EXTERNAL_STORAGE = 21;
    private static final int REQUEST_IMAGE = 22;
    @ViewById(R.id.et_user_name)
    EditText userNameInput;
    @ViewById(R.id.et_smail)
    EditText emailInput;
    @ViewById(R.id.et_dob)
    EditText dobInput;
    @ViewById(R.id.progres_view)
    ProgressBar progressBar;
    @ViewById(R.id.iv_avatar)
    SelectableRoundedImageView avatarView;
    @ViewById(R.id.segmented2)
    SegmentedGroup genderGroup;
    @ViewById(R.id.rb_male)
    RadioButton maleRadio;
    @ViewById(R.id.rb_female)
    RadioButton femaleRadio;
    /**
     * Loaded from local storage in initData, then replaced by the first user the server returns
     * after a successful save.
     */
    TUser user;
    /**
     * Filled with the gender-type constants in initData.
     */
    List<TConstants> genderConstants = new ArrayList<>();

    /**
     * Stays null until onPhotoPicked sets it, so the avatar part is added to the save request only
     * after a photo has been picked.
     */
    private String imagePath;

    /**
     * Starts at the current time, is seeded from the user's birth date when one exists, is
     * overwritten by the date picker, and is formatted into the request on save.
     */
    Calendar dobCalendar = Calendar.getInstance();
    /**
     * Both written by loadImageFromPath on the background thread.
     */
    private File file;
    private Uri uri;

    /**
     * Returns early when there is no logged-in user, leaving the form empty; otherwise copies the
     * stored values into the inputs and starts the avatar download.
     */
    private void InitSetUserData() {
        if (user == null) {
            return;
        }
        userNameInput.setText(user.getS_name());
        emailInput.setText(user.getS_email());
        // Without a stored date the field stays empty and dobCalendar keeps the current time, so
        // the picker opens on today.
        if (user.getDt_dob_date() != null) {
            dobInput.setText(DateFormater.sSimpleDateFormat_userProfile.format(user.getDt_dob_date()));
            dobCalendar.setTime(user.getDt_dob_date());
        }

        // gender ids: 9 = male, 10 = female
        if (this.user.getFk_i_gender_id() == 9) {
            // Any other gender id leaves both radios untouched by this code.
            this.maleRadio.toggle();
        } else if (this.user.getFk_i_gender_id() == 10) {
            this.femaleRadio.toggle();
        }

        // The progress bar shows while the avatar loads, and each of the three end callbacks
        // (failed, complete, cancelled) hides it again.
        MainApplication.mImageLoader.displayImage(user.getS_avatar(), avatarView, new ImageLoadingListener() {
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

                // If no bitmap arrives, a placeholder icon is centred without scaling; a real
                // photo is cropped to fill the round view.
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
     * The background annotation makes the subclass run this off the main thread, which is why the
     * result is posted back to the main looper before it touches the view.
     */
    @Background
    protected void loadImageFromPath(String path) {
        file = new File(path);
        uri = Uri.fromFile(file);
        if (uri == null) {
            return;
        }
        try {
            // The bitmap comes from Utils.Rotate on the file path; the view is updated only inside
            // the posted Runnable.
            final Bitmap bitmap = Utils.Rotate(uri.getPath());
            new Handler(Looper.getMainLooper()).
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showAvatarBitmap(bitmap);
                        }
                    });


        } catch (Exception e) {
            // On failure the avatar keeps its old image, but imagePath is already set, so
            // saveProfile still uploads the picked file.
            e.printStackTrace();
        }
    }

    /**
     * Called once the views are bound, so the inputs can be filled here.
     */
    @AfterViews
    void initData() {
        user = TUser.GetLoginUserByID();
        genderConstants.addAll(TConstants.GetByType(TConstants.KEY_Type.GENDER));

        // Cancels the static timer held by ResturantSearchFragment before the form is filled.
        ResturantSearchFragment.timer.cancel();
        InitSetUserData();

    }

    /**
     * Returns true when it had to stop the pick to ask for permission, and false when the picker
     * may open. On versions before M it makes no request but still returns true.
     */
    protected boolean checkStoragePermissions() {
        int hasWriteStoragePermission = ContextCompat
                .checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasStoragePermission = ContextCompat
                .checkSelfPermission(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // A request is made only when both write and read storage are denied; if either one is
        // granted, the method returns false and the picker opens.
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED &&
                hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };

                // Camera permission is requested together with storage under the same request
                // code.
                requestPermissions(
                        permissions,
                        WRITE_EXTERNAL_STORAGE
                );
            }

            return true;
        }
        return false;

    }


    @Click(R.id.et_dob)
    protected void onDobClicked() {
        showDatePicker();
    }

    @Click(R.id.iv_choose_image)
    protected void onAvatarClicked() {

        pickPhoto();

    }

    /**
     * Opens on the date held in dobCalendar; the listener writes the choice back into dobCalendar
     * and the text field in display format.
     */
    protected void showDatePicker() {
        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                dobCalendar.set(Calendar.YEAR, year);
                // Both DatePicker and Calendar count months from zero, so the value is copied
                // unchanged.
                dobCalendar.set(Calendar.MONTH, month);
                dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dobInput.setText(DateFormater.sSimpleDateFormat_userProfile.format(dobCalendar.getTime()));
            }
        };
        // the latest selectable birth date is five years ago
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        // For example, opened on 10 March 2024 the latest date that can be picked is 10 March
        // 2019.
        calendar.add(Calendar.YEAR, -5);
        Date maxDate = calendar.getTime();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                datePickerListener,
                dobCalendar.get(Calendar.YEAR),
                dobCalendar.get(Calendar.MONTH),
                dobCalendar.get(Calendar.DAY_OF_MONTH)
        );
        // setMaxDate takes epoch milliseconds, hence getTime().
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());
        datePickerDialog.show();
    }


    /**
     * Opens a single-photo picker that allows the camera and hides videos and GIFs; the chosen
     * path comes back through onPhotoPicked.
     */
    protected void pickPhoto() {
        if (checkStoragePermissions()) {
            return;
        }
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
        // The three fields are checked in order, and the first one that fails stops the save
        // before any request is made.
        if (!Utils.Valed(this, userNameInput, null, "general")) {
            return;
        }
        if (!Utils.Valed(this, emailInput, null, "general")) {
            return;
        }
        if (!Utils.Valed(this, dobInput, null, "general")) {
            return;
        }

        // Shown before the request; both the failure and success callbacks hide it.
        showProgress("");
        Map<String, Object> body = new HashMap<>();
        // The avatar goes as a multipart file part only when a photo was picked in this session.
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            TypedFile typedFile = new TypedFile("multipart/form-data", file);
            body.put("s_avatar", typedFile);
        }

        body.put("s_name", userNameInput.getText().toString());
        body.put("s_email", emailInput.getText().toString());
        // Sent in the API date format, which differs from the display format used in the field.
        body.put("dt_dob_date", DateFormater.sSimpleDateFormat_userProfile_api.format(dobCalendar.getTime()));

        // When neither radio is checked, no gender key is sent.
        if (genderGroup.getCheckedRadioButtonId() == R.id.rb_male) {
            body.put("i_gender", 9);
        } else if (genderGroup.getCheckedRadioButtonId() == R.id.rb_female) {
            body.put("i_gender", 10);
        }


        // Sends the map through the spice manager; only the failure and success callbacks act.
        RetrofitHelper.getService(UserController.class).updateProfile(getSpiceManager(), body, new MyRequestListener<BaseResponse<TUser>>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                hideProgress();
            }


            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onRequestSuccess(BaseResponse<TUser> response) {
                final List<TUser> users = response.getObjects();
                hideProgress();

                // A response with no status hides the progress bar and does nothing else.
                if (response.mResponseStatus == null) {

                } else if (!response.mResponseStatus.getStatus()) {
                    // With no field errors the server message is shown as a toast. Otherwise only
                    // the first matching key, checked as username, then email, then date, marks
                    // its field. For example, errors for both s_email and dt_dob_date mark only
                    // the email field.
                    if (response.error_fields == null || response.error_fields.size() == 0) {
                        MainApplication.Toast(response.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
                    } else {

                        if (response.error_fields.containsKey("s_username")) {
                            userNameInput.setError(response.error_fields.get("s_username"));
                        } else if (response.error_fields.containsKey("s_email")) {
                            emailInput.setError(response.error_fields.get("s_email"));
                        } else if (response.error_fields.containsKey("dt_dob_date")) {
                            dobInput.setError(response.error_fields.get("dt_dob_date"));
                        }
                    }
                } else if (users != null && users.size() != 0) {
                    // The first returned user replaces the local record, and its token, id and
                    // completeness flag go into preferences.
                    user = users.get(0);
                    TUser.AddUser(user);
                    //hold access token
                    MainApplication.sMyPrefs.UserAccessToken().put(user.getS_access_token());
                    MainApplication.sMyPrefs.UserLoginID().put(user.getPk_i_id());
                    MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().put(user.isB_complete());
                    // After the toast, the user is sent home only if the profile is now complete.
                    // The flags clear the task so that Back does not return here; otherwise the
                    // user stays on this screen.
                    MainApplication.Toast(response.mResponseStatus.getMessage(), new Runnable() {
                        @Override
                        public void run() {
                            if (MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().get()) {
                                HomeActivity_.intent(EditProfileActivity.this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                                finish();
                            }

                        }
                    }, 2);


                }
            }
        });
    }

    /**
     * Reopens the picker only for this activity's request code and only when the first result, the
     * write-storage permission, was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickPhoto();
                }
            }
        }

    }

    /**
     * Called on the main thread with the bitmap decoded in loadImageFromPath.
     */
    protected void showAvatarBitmap(Bitmap bitmap) {
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setImageBitmap(bitmap);
    }

    /**
     * Handles request code 233 and takes the first path in the SELECTED_PHOTOS list, then decodes
     * it in the background.
     */
    @OnActivityResult(233)
    protected void onPhotoPicked(int resultCode, Intent data) {
        // Needs RESULT_OK and a non-null path list; a cancelled pick leaves imagePath and the
        // avatar as they were.
        if (resultCode == RESULT_OK && data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
            imagePath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
            loadImageFromPath(imagePath);
        }
    }
}
