/*
 * A RelativeLayout subclass that adds no behavior beyond the three standard view constructors; it
 * is marked for annotation processing, which yields ToolBar_.
 */
package com.app.blashapp.modules.User.Toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EView;

@EView
public class ToolBar extends RelativeLayout {
    public ToolBar(Context context) {
        super(context);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
