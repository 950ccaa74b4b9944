/*
 * Profile fragment subclass that inflates fragment_new_user_profile, binds the profile views and
 * click handlers, then runs the parent's initBaseViews and setupViews. onCreate registers this
 * fragment on its own notifier. onViewCreated fires that notifier, which calls onViewChanged with
 * this fragment as the lookup source, and internalFindViewById searches contentView_.
 * onDestroyView clears the stored root and every bound view field. Instances come from builder(),
 * whose build passes the builder's arguments bundle to the new fragment.
 */
package com.app.blashapp.modules.User.Profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.blashapp.R;
import com.app.blashapp.Utils.NonSwipeableViewPager;
import com.joooonho.SelectableRoundedImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFragment_
    extends ProfileFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ProfileFragment_.FragmentBuilder_ builder() {
        return new ProfileFragment_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The root is reset on each call, so a new layout is inflated every time onCreateView runs
        // and the later lookups use the fresh view.
        contentView_ = null;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_new_user_profile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Runs after onCreateView has stored contentView_, so the lookups in onViewChanged find
        // the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only around super.onCreate and is then restored, so
        // the registration is attached to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The destroyed view hierarchy is no longer referenced here; the bound fields stay null
        // until the next onViewChanged.
        contentView_ = null;
        phoneText = null;
        usernameText = null;
        progressBar = null;
        avatarView = null;
        pager = null;
        fanOfText = null;
        friendsText = null;
        wonText = null;
        fanSection = null;
        friendsSection = null;
        wonSection = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which leaves the matching
        // field null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneText = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        usernameText = ((TextView) hasViews.internalFindViewById(R.id.tv_username));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progres_view));
        avatarView = ((SelectableRoundedImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        pager = ((NonSwipeableViewPager) hasViews.internalFindViewById(R.id.pager));
        fanOfText = ((TextView) hasViews.internalFindViewById(R.id.tvFanOf));
        friendsText = ((TextView) hasViews.internalFindViewById(R.id.tvFriends));
        wonText = ((TextView) hasViews.internalFindViewById(R.id.tvWon));
        fanSection = hasViews.internalFindViewById(R.id.viewFan);
        friendsSection = hasViews.internalFindViewById(R.id.viewFriends);
        wonSection = hasViews.internalFindViewById(R.id.viewWon);
        View view_iv_add = hasViews.internalFindViewById(R.id.iv_add);
        View view_imgSettings = hasViews.internalFindViewById(R.id.imgSettings);
        // Each tab's click is attached to its container view; a view missing from the layout
        // simply gets no listener.
        View view_tvFanOf = hasViews.internalFindViewById(R.id.linearFan);
        View view_tvFriends = hasViews.internalFindViewById(R.id.linearFriends);
        View view_tvWon = hasViews.internalFindViewById(R.id.linearWon);
        if (view_iv_add!= null) {
            view_iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.onSyncClick();
                }
            });
        }
        if (view_imgSettings!= null) {
            view_imgSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.onSettingsClick();
                }
            });
        }
        if (view_tvFanOf!= null) {
            view_tvFanOf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.onFanTabClick();
                }
            });
        }
        if (view_tvFriends!= null) {
            view_tvFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.onFriendsTabClick();
                }
            });
        }
        if (view_tvWon!= null) {
            view_tvWon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragment_.this.onWonTabClick();
                }
            });
        }
        // Runs only after every field and listener is set, since setupViews starts the user fetch
        // and updates the tab labels and sections.
        initBaseViews();
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProfileFragment_.FragmentBuilder_, ProfileFragment>
    {


        @Override
        public ProfileFragment build() {
            // args comes from the builder, so any arguments set on it reach the fragment.
            ProfileFragment_ fragment_ = new ProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
