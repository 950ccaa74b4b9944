/*
 * Gives pager code each page's CardView, the page count and a base elevation for shadow scaling.
 */
package com.app.blashapp.modules.User.Search;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
