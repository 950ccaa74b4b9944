/*
 * Wraps the settings screen so that setting a layout binds its views and wires its clicks, and
 * builds intents that open the screen. During onCreate this activity's notifier is made current
 * while init_ registers the activity with it. After super.onCreate the layout is set, which fires
 * the notifier and so calls onViewChanged. onViewChanged assigns the view fields in the parent
 * class, attaches one click handler per action view, and then runs initBaseViews and initViews.
 * Image loading is moved onto a background task. Results for request code 233 are passed on to
 * onImagePicked.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.blashapp.R;
import com.app.blashapp.Utils.CustomSpinner;
import com.app.blashapp.app.MainApplication_;
import com.joooonho.SelectableRoundedImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsActivity_
    extends SettingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered in init_. Every setContentView overload fires it, so
     * onViewChanged re-binds the fields each time a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making onViewChangedNotifier_ current before init_ is what sends the
        // registerOnViewChangedListener call in init_ to this activity's notifier. The previous
        // notifier is restored after super.onCreate, so objects created later do not register
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but the override below fires
        // onViewChangedNotifier_ directly, so the views are still bound and their clicks wired
        // before initViews runs.
        setContentView(R.layout.activity_user_settings);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content is set through the compat delegate before notifying, so the lookups in
        // onViewChanged find the new views; until a layout is set, the view fields are unset.
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // This only works while onViewChangedNotifier_ is current, as arranged in onCreate;
        // registered anywhere else, onViewChanged would not be called for this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MainApplication_.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 233 gets only the superclass handling from the call above.
        switch (requestCode) {
            // image picker result
            case 233:
                this.onImagePicked(resultCode, data);
                break;
        }
    }

    /**
     * The Context, platform Fragment and support Fragment factories each return a builder. The two
     * fragment versions keep the fragment, so that startForResult delivers the result to that
     * fragment rather than to its activity.
     */
    public static SettingsActivity_.IntentBuilder_ intent(Context context) {
        return new SettingsActivity_.IntentBuilder_(context);
    }

    public static SettingsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SettingsActivity_.IntentBuilder_(fragment);
    }

    public static SettingsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SettingsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    protected void loadImageFromPath(final String filePath) {
        // The superclass loader runs on a BackgroundExecutor task, so this call returns before
        // loading finishes. Anything thrown on the worker is handed to the default uncaught
        // exception handler, because no caller is left on that stack to catch it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SettingsActivity_ .super.loadImageFromPath(filePath);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the current layout has no such id. Each listener below is
        // attached only after a null check, so a layout without one of these views loses only that
        // action instead of throwing.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        doneView = ((TextView) hasViews.internalFindViewById(R.id.tvDone));
        backButton = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        userNameField = ((EditText) hasViews.internalFindViewById(R.id.et_user_name));
        emailField = ((EditText) hasViews.internalFindViewById(R.id.et_smail));
        dobField = ((EditText) hasViews.internalFindViewById(R.id.et_dob));
        genderSpinner = ((CustomSpinner) hasViews.internalFindViewById(R.id.spn_gender));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progres_view));
        maleRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_male));
        femaleRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_female));
        avatarView = ((SelectableRoundedImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        // These views are kept only as locals, because they are needed just to attach click
        // handlers.
        View view_btn_contact = hasViews.internalFindViewById(R.id.close);
        View view_ll_logout = hasViews.internalFindViewById(R.id.logout);
        View view_imgEdit = hasViews.internalFindViewById(R.id.openEditProfile);
        View view_ll_lang = hasViews.internalFindViewById(R.id.toggle_language);
        View view_ll_guideline = hasViews.internalFindViewById(R.id.community_guidelines);
        View view_ll_help_center = hasViews.internalFindViewById(R.id.help_center);
        View view_ll_terms = hasViews.internalFindViewById(R.id.tv_menu_terms);
        View view_ll_qa = hasViews.internalFindViewById(R.id.tv_menu_faqs);
        // Each block maps one view to one parent-class action. For example, done calls
        // saveProfile, the logout row calls confirmLogout, and back calls closeScreen.
        if (doneView != null) {
            doneView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.saveProfile();
                }

            }
            );
        }
        if (view_btn_contact != null) {
            view_btn_contact.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.openContactUs();
                }

            }
            );
        }
        if (view_ll_logout!= null) {
            view_ll_logout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.confirmLogout();
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.closeScreen();
                }

            }
            );
        }
        if (view_imgEdit != null) {
            view_imgEdit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.openEditProfile();
                }

            }
            );
        }
        if (view_ll_lang != null) {
            view_ll_lang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.toggleLanguage();
                }

            }
            );
        }
        if (view_ll_guideline != null) {
            view_ll_guideline.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.openCommunityGuidelines();
                }

            }
            );
        }
        if (view_ll_help_center != null) {
            view_ll_help_center.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.openHelpCenter();
                }

            }
            );
        }
        if (view_ll_terms != null) {
            view_ll_terms.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.openTerms();
                }

            }
            );
        }
        if (view_ll_qa != null) {
            view_ll_qa.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsActivity_.this.openFaq();
                }

            }
            );
        }
        // initBaseViews runs before initViews, and both run only after every field and listener above
        // is in place.
        initBaseViews();
        initViews();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The caller picks T and the cast is not checked here. If a view is read as the wrong
        // type, such as tvTitle as an EditText, the ClassCastException is thrown where the result
        // is assigned.
        return ((T) findViewById(id));
    }

    /**
     * Builds the intent for SettingsActivity_, and through startForResult chooses who receives the
     * result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingsActivity_.IntentBuilder_> {

        /**
         * The constructor used sets at most one of these two fields. Both stay null when the
         * builder is made from a plain Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must already
            // be attached when the builder is created.
            super(fragment.getActivity(), SettingsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SettingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment comes first, then the platform fragment, then an Activity
            // context. For example, a builder made from an Activity has both fields null and
            // reaches ActivityCompat.startActivityForResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot get a result back, so the
                        // screen is started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is built from the context, whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
