/*
 * Shows the signed-in user's profile: name, phone, avatar, and a three-tab pager (fan of, friends,
 * won) whose pages are built for the user's id. refreshUser fetches the user when the views are
 * set up and on every resume. A successful response passes the first returned user to handelUser,
 * which stores it, fills tabData, installs a new pager adapter and fills the header. Tab clicks
 * toggle the selected label and its section view and move the pager without animation. The sync
 * button leads through a permission check to reading the device's phone contacts and handing them
 * to the contact screen.
 */
package com.app.blashapp.modules.User.Profile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.blashapp.R;
import com.app.blashapp.Utils.NonSwipeableViewPager;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.controllers.UserController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TContacts;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Profile.Contact.ContactFragment;
import com.app.blashapp.modules.User.Profile.Contact.ContactFragment_;
import com.app.blashapp.modules.User.Profile.Data.ToolbarProfileData;
import com.app.blashapp.modules.User.Profile.Fan.FanFragment;
import com.app.blashapp.modules.User.Profile.Fan.FanFragment_;
import com.app.blashapp.modules.User.Profile.MyContact.MyContactActivity_;
import com.app.blashapp.modules.User.Profile.Won.WonFragment;
import com.app.blashapp.modules.User.Profile.Won.WonFragment_;
import com.app.blashapp.modules.User.Settings.SettingsActivity_;
import com.app.blashapp.modules.base.BaseFragment;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_new_user_profile)
public class ProfileFragment extends BaseFragment {


    /**
     * Request code for the contacts permission request; onRequestPermissionsResult reacts only to
     * this value.
     */
    private static final int WRITE_READ_CONTACT = 21;
    public ViewPagerAdapter mAdapter;

    @ViewById(R.id.tv_username)
    protected TextView usernameText;

    @ViewById(R.id.tv_phone)
    protected TextView phoneText;

    @ViewById(R.id.progres_view)
    ProgressBar progressBar;

    @ViewById(R.id.iv_avatar)
    SelectableRoundedImageView avatarView;

    @ViewById(R.id.pager)
    protected NonSwipeableViewPager pager;

    @ViewById(R.id.tvFanOf)
    TextView fanOfText;

    @ViewById(R.id.tvFriends)
    TextView friendsText;

    @ViewById(R.id.tvWon)
    TextView wonText;

    @ViewById(R.id.viewFan)
    View fanSection;

    @ViewById(R.id.viewFriends)
    View friendsSection;

    @ViewById(R.id.viewWon)
    View wonSection;

    /**
     * One entry per tab; its size is the adapter's page count, so the pager has no pages until
     * handelUser has filled it.
     */
    ArrayList<ToolbarProfileData> tabData = new ArrayList<>();
    ArrayList<TContacts> contactList = new ArrayList<>();

    /**
     * Set by handelUser; the adapter's getItem reads its id, so pages can only be built after a
     * user has been received.
     */
    public TUser tUser;

    @AfterViews
    void setupViews() {
        refreshUser();
        // Starts with the first tab highlighted, matching the page that switchContent(0) selects
        // once data arrives.
        selectedText(fanOfText, fanSection, true);
        selectedText(friendsText, friendsSection, false);
        selectedText(wonText, wonSection, false);

    }

    // Returns true when the contact permissions are missing (and requests them).
    protected boolean requestContactPermission() {

        int writeContactsPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS);
        int readContactsPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);

        // Either permission being granted is enough to return false and skip the request.
        if (readContactsPermission == PackageManager.PERMISSION_GRANTED || writeContactsPermission == PackageManager.PERMISSION_GRANTED)
            return false;

        // Below API 23 no request is made, yet the method still returns true, so syncContact stops
        // without reading contacts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, WRITE_READ_CONTACT);
        }
        return true;
    }

    @Click(R.id.imgSettings)
    void onSettingsClick() {
        SettingsActivity_.intent(getContext()).start();
    }

    @Click(R.id.iv_add)
    void onSyncClick() {


        // The sync is passed as the Runnable, so syncContact runs only through
        // MainApplication.Toast, not directly from the click.
        MainApplication.Toast("", getString(R.string.sync_contact_with_friends), new Runnable() {
            @Override
            public void run() {
                syncContact();
            }
        }, 3);
    }


    @Click(R.id.linearFan)
    void onFanTabClick() {
        selectedText(fanOfText, fanSection, true);
        selectedText(friendsText, friendsSection, false);
        selectedText(wonText, wonSection, false);
        switchContent(0);
    }

    @Click(R.id.linearFriends)
    void onFriendsTabClick() {
        selectedText(fanOfText, fanSection, false);
        selectedText(friendsText, friendsSection, true);
        selectedText(wonText, wonSection, false);
        switchContent(1);
    }

    @Click(R.id.linearWon)
    void onWonTabClick() {
        selectedText(fanOfText, fanSection, false);
        selectedText(friendsText, friendsSection, false);
        selectedText(wonText, wonSection, true);
        switchContent(2);
    }


    /**
     * A deselected section view becomes INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    private void selectedText(TextView textView, View view, boolean isSelected) {
        if (isSelected) {
            textView.setSelected(true);
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setSelected(false);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the progress bar while the loader fetches url and hides it on failure, cancellation or
     * completion; a completed load with no bitmap falls back to the default avatar drawable.
     */
    private void BindImageUser(String url, SelectableRoundedImageView imageView, ProgressBar progress) {
        MainApplication.mImageLoader.displayImage(url, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progress.setVisibility(View.GONE);
                if (loadedImage == null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.ic_menu_user_avatar);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progress.setVisibility(View.GONE);
            }
        });

    }

    private void InitTabsLayout() {
        tabData.clear();
        // Each count is turned into tab text by concatenating an empty string.
        tabData.add(new ToolbarProfileData(getString(R.string.fan_of), tUser.getI_fans() + ""));
        tabData.add(new ToolbarProfileData(getString(R.string.friends), tUser.getI_friends() + ""));
        tabData.add(new ToolbarProfileData(getString(R.string.won), tUser.getI_wons() + ""));
        // The adapter is created only after tabData is filled, since getCount reads its size.
        InitViewPager();
        switchContent(0);
    }

    private void InitViewPager() {
        // A new adapter replaces the previous one on every successful refresh.
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pager.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page alive beside the current one, so
        // switching tabs does not recreate them.
        pager.setOffscreenPageLimit(3);
    }


    private void handelUser(TUser mUser) {
        // tUser must be assigned before InitTabsLayout, because the adapter builds its pages from
        // tUser's id.
        TUser.AddUser(mUser);
        tUser = mUser;
        InitTabsLayout();
        usernameText.setText(mUser.getS_name());
        phoneText.setText(mUser.getS_mobile_number());
        BindImageUser(mUser.getS_avatar(), avatarView, progressBar);
    }


    private void refreshUser() {
        RetrofitHelper.getService(UserController.class).getUser(MainApplication.baseActivity.getSpiceManager(), null, new MyRequestListener<BaseResponse<TUser>>() {
            @Override
            public void onRequestSuccess(BaseResponse<TUser> result) {
                List<TUser> mObjects = result.getObjects();
                // Loading is hidden before any status check, so it is cleared on every path of a
                // successful response.
                ProfileFragment.this.hideLoading();
                // A response without status is dropped silently, a false status shows its message,
                // and only a non-empty object list updates the screen, using its first element.
                if (result.mResponseStatus == null) {
                    return;
                }
                if (!result.mResponseStatus.getStatus()) {
                    MainApplication.Toast(result.mResponseStatus.getMessage(), 1);
                    return;
                }
                if (mObjects != null && mObjects.size() != 0) {
                    TUser mUser = mObjects.get(0);
                    handelUser(mUser);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestComplete() {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result, READ_CONTACTS in the order requested, decides; on grant the sync
        // prompt is shown again through onSyncClick rather than by calling syncContact directly.
        if (requestCode == WRITE_READ_CONTACT && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onSyncClick();
            }
        }
    }

    private void syncContact() {
        if (requestContactPermission())
            return;
        contactList.clear();
        // Queries every phone-number row, so a contact with several numbers gives one TContacts
        // entry per number.
        Cursor cursor = getBaseActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            Log.d("NewContact", "name :" + name + " phoneNumber :" + phoneNumber);
            contactList.add(new TContacts(name, phoneNumber));
        }
        cursor.close();
        // An empty result shows the no-contact message instead of opening the contact screen.
        if (contactList == null || contactList.size() == 0) {
            MainApplication.Toast(getString(R.string.no_contact));
            return;
        }
        MyContactActivity_.intent(getActivity()).Mycontact(contactList).start();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("DEBUG", "onResume of HomeFragment");
        // Refetches on every resume, so the tabs and header are rebuilt each time the fragment
        // comes back to the foreground.
        refreshUser();
    }

    public void switchContent(int pos) {
        // Exceptions from setCurrentItem, for example when pager has been cleared after the view
        // was destroyed, are printed and ignored.
        try {
            pager.setCurrentItem(pos, false);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds the three profile pages on demand and keeps the last instance built for each position
     * so that getFragment can return it; getFragment gives null for a page not built yet and the
     * fan page for unknown positions.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public FanFragment fanFragment = null;
        public ContactFragment contactFragment = null;
        public WonFragment wonFragment = null;
        public ViewPagerAdapter(FragmentManager fmanager) {
            super(fmanager);
        }

        public Fragment getFragment(int pos) {
            if (pos == 0) {
                return  fanFragment;
            }else if (pos == 1) {
                return contactFragment;
            }else if (pos == 2) {
                return wonFragment;
            }
            return fanFragment;
        }

        @Override
        public Fragment getItem(int pos) {
            if (pos == 0) {
                fanFragment = FanFragment_.builder().mid(tUser.getPk_i_id()).build();
                return fanFragment;
            }else if (pos == 1) {
                contactFragment = ContactFragment_.builder().mid(tUser.getPk_i_id()).build();
                return contactFragment;
            }else if (pos == 2) {
                wonFragment = WonFragment_.builder().mid(tUser.getPk_i_id()).build();
                return wonFragment;
            }
            // Any position other than 0, 1 or 2 gets a fan page built without a user id.
            return FanFragment_.builder().build();
        }

        @Override
        public int getCount() {
            return tabData.size();
        }
    }
}
