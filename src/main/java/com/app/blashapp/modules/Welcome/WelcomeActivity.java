/*
 * Shows a walkthrough pager with a dot indicator. After the views bind, it requests walkthrough
 * items from the coupon service, stores them and builds one page per item. The skip button sets
 * the welcome flag in preferences. It then picks the next screen from the stored login flag, the
 * cached user record, the terms flag and the profile-completion flag.
 */
package com.app.blashapp.modules.Welcome;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.blashapp.R;
import com.app.blashapp.api.Response.BaseResponse;
import com.app.blashapp.api.Response.StatusResponse;
import com.app.blashapp.api.controllers.CouponController;
import com.app.blashapp.app.MainApplication;
import com.app.blashapp.db.tables.TUser;
import com.app.blashapp.db.tables.TWalkthrough;
import com.app.blashapp.helpers.RetrofitHelper;
import com.app.blashapp.modules.User.Home.HomeActivity_;
import com.app.blashapp.modules.User.Login.LoginWithFacebookKit_;
import com.app.blashapp.modules.User.Settings.SettingsActivity_;
import com.app.blashapp.modules.User.Terms.TermsActivity_;
import com.app.blashapp.modules.base.BaseActivity;
import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    @ViewById(R.id.pager)
    protected ViewPager pager;
    public ViewPagerAdapter mAdapter;
    public List<TWalkthrough> mTWalkthroughs = new ArrayList<>();
    @ViewById(R.id.dots_indicator)
    DotsIndicator dotsIndicator;


    /**
     * Called only after a successful fetch, so the adapter is created once items exist. Until then
     * the pager has no adapter.
     */
    private void InitViewPager() {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(mAdapter);
        // Keeps up to three pages on each side alive, so short walkthroughs avoid recreating
        // fragments while swiping.
        pager.setOffscreenPageLimit(3);
        dotsIndicator.setViewPager(pager);
    }

    private void NextScreenAction() {

        // This screen closes before the next one starts. The clear-task flags below also reset the
        // task, so the chosen screen becomes its root.
        finish();
        if (MainApplication.sMyPrefs.ISLogin().get()) {
            TUser user = TUser.GetLoginUserByID();
            // If the login flag is set but no user is stored, the flow falls back to the login
            // screen as if signed out.
            if (user == null) {
                LoginWithFacebookKit_.intent(WelcomeActivity.this).flags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK).start();
                return;
            }
            // Terms must be accepted before home or settings, so a user who has not accepted them
            // is sent to the terms screen.
            if (!user.isB_accept_terms()) {
                TermsActivity_.intent(WelcomeActivity.this).flags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK).start();
                finish();
                return;
            }

            // With terms accepted, a complete profile goes to home and an incomplete one goes to
            // settings.
            if (MainApplication.sMyPrefs.USER_PROFILE_COMPLETE().get()) {
                HomeActivity_.intent(WelcomeActivity.this).flags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK).start();
            } else {
                SettingsActivity_.intent(WelcomeActivity.this).flags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK).start();
            }
        } else {
            LoginWithFacebookKit_.intent(WelcomeActivity.this).flags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK).start();
        }

    }

    private void initBanners() {
        HashMap<String, Object> request = new HashMap<>();
        request.put("i_target", 2);

        RetrofitHelper.getService(CouponController.class).getWalkthrough(getSpiceManager(), request, new MyRequestListener<BaseResponse<TWalkthrough>>() {

            @Override
            public void onRequestFailure(SpiceException spiceException, Context mContext) {
                super.onRequestFailure(spiceException, mContext);
            }

            @Override
            public void onRequestSuccess(final BaseResponse response) {
                StatusResponse mResponseStatus = response.mResponseStatus;
                // A response without a status block is ignored silently. A false status shows the
                // server message as a long toast and leaves the pager empty.
                if (mResponseStatus == null) return;
                if (!mResponseStatus.getStatus()) {
                    MainApplication.Toast(response.mResponseStatus.getMessage(), Toast.LENGTH_LONG);
                    return;
                }
                // The list is replaced as a whole and the pager is then built around it, so
                // getCount and getItem read this new list.
                mTWalkthroughs = response.getObjects();
                InitViewPager();
            }

            @Override
            public void onRequestComplete() {
            }
        });
    }

    @AfterViews
    void setupViews() {

        MainApplication.setGrayStatusBar(this);
        initBanners();
    }

    @Click(R.id.btnSkip)
    void onSkipClick() {
        // The welcome flag is stored before navigating, so it is set even though this screen
        // finishes right away.
        MainApplication.sMyPrefs.ISWelcome().put(true);
        NextScreenAction();
    }

    /**
     * Builds each page fresh from the item at its position. The state-saving adapter may destroy
     * off-screen page fragments and keep only their saved state.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public WelcomeFragment getItem(int position) {
            return WelcomeFragment_.builder().tWalkthrough(mTWalkthroughs.get(position)).build();
        }

        @Override
        public int getCount() {
            // An empty list yields no pages.
            return mTWalkthroughs.size();
        }
    }
}
