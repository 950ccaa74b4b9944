package com.app.blashapp.modules.User.Home.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame MySupportMapFragment puts around the map's own view.
 */
public class TouchableWrapper extends FrameLayout {

    public TouchableWrapper(Context context) {
        super(context);
    }
}
