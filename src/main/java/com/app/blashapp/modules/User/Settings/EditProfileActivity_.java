/*
 * Subclass of EditProfileActivity that does the work its annotations ask for. During onCreate it
 * installs its own view-change notifier and sets the layout, and each setContentView then calls
 * onViewChanged. That method binds the view fields, attaches the click listeners and finally runs
 * initBaseViews and initData. It also runs loadImageFromPath on a background executor, sends
 * activity results with code 233 to onPhotoPicked, and offers IntentBuilder_ to start the screen
 * from a context or a fragment.
 */
package com.app.blashapp.modules.User.Settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.app.MainApplication_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditProfileActivity_ extends EditProfileActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier that every setContentView overload fires, which leads to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the listener registered in init_ attaches to
        // it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView still fires this
        // activity's own notifier, so views are bound here.
        setContentView(R.layout.activity_edit_profile);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on the notifier installed in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater systemService = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MainApplication_.getInstance();
    }

    /**
     * Each overload sets the content through the AppCompat delegate and then notifies, so fields
     * and listeners are bound again whenever the content is replaced.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The view lookup that onViewChanged uses through HasViews.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Rebinds every annotated field from the current layout; a missing id leaves that field
        // null.
        userNameInput = hasViews.internalFindViewById(R.id.et_user_name);
        emailInput = hasViews.internalFindViewById(R.id.et_smail);
        dobInput = hasViews.internalFindViewById(R.id.et_dob);
        progressBar = hasViews.internalFindViewById(R.id.progres_view);
        avatarView = hasViews.internalFindViewById(R.id.iv_avatar);
        genderGroup = hasViews.internalFindViewById(R.id.segmented2);
        maleRadio = hasViews.internalFindViewById(R.id.rb_male);
        femaleRadio = hasViews.internalFindViewById(R.id.rb_female);
        View view_choose_image = hasViews.internalFindViewById(R.id.iv_choose_image);
        View view_tvDone = hasViews.internalFindViewById(R.id.tvDone);

        // Listeners are attached only to views that exist in the layout.
        if (view_choose_image != null) {
            view_choose_image.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     EditProfileActivity_.this.onAvatarClicked();
                 }
             });
        }

        if (dobInput != null) {
            dobInput.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     EditProfileActivity_.this.onDobClicked();
                 }
             });
        }

        if (view_tvDone != null) {
            view_tvDone.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     EditProfileActivity_.this.saveProfile();
                 }
             });
        }

        // Runs after the fields and listeners are set, so initData can fill views that are already
        // bound.
        initBaseViews();
        initData();
    }

    /**
     * The superclass handles every result first; only request code 233 is passed on, as
     * onPhotoPicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 233:
                onPhotoPicked(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Static factories for IntentBuilder_, for a context, a platform fragment or a support
     * fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Runs the superclass body on BackgroundExecutor instead of the calling thread; any Throwable
     * goes to the thread's default uncaught-exception handler.
     */
    @Override
    protected void loadImageFromPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditProfileActivity_.super.loadImageFromPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the intent for this activity and remembers which fragment, if any, should receive the
     * result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditProfileActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept so that
         * startForResult can start from it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditProfileActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EditProfileActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context;
         * any other context starts the activity without a request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned for the launching context whichever branch ran.
            return new PostActivityStarter(context);
        }
    }

}
