/*
 * Subclass of the question row that binds its view fields once it has been inflated. Each
 * constructor registers the row with its own notifier. The first onFinishInflate call fires that
 * notifier, so onViewChanged can find the title, description, expandable layout and icon and
 * attach the titleView click to toggleExpanded. The build methods create a row in code and call
 * onFinishInflate themselves, because no inflater does it for them.
 */
package com.app.blashapp.modules.User.QA;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.blashapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_common_question_ extends row_common_question
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against binding the views twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_common_question_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_common_question_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static row_common_question build(Context context, AttributeSet attrs) {
        row_common_question_ instance = new row_common_question_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_common_question build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_common_question_ instance = new row_common_question_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swapping in onViewChangedNotifier_ only for the registration attaches this row to its
        // own notifier and leaves the previously current one unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (! alreadyInflated_) {
            alreadyInflated_ = true;
            // This runs before super.onFinishInflate, so the view fields are already set when the
            // parent finishes inflating.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = hasViews.internalFindViewById(R.id.tv_title);
        description = hasViews.internalFindViewById(R.id.tv_desc);
        expandableLayout = hasViews.internalFindViewById(R.id.expandable_layout);
        indicatorIcon = hasViews.internalFindViewById(R.id.indicatorIcon);

        View titleView = hasViews.internalFindViewById(R.id.titleView);
        // If the layout has no titleView, the row cannot be toggled by a click.
        if (titleView != null) {
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleExpanded();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
