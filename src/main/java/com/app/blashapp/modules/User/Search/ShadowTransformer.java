package com.app.blashapp.modules.User.Search;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Lifts the card in the middle of a card pager: with scaling on it is drawn larger and with the
 * highest shadow.
 */
public class ShadowTransformer {
    private final ViewPager viewPager;
    private final CardAdapter adapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    public void enableScaling(boolean enable) {
        CardView card = adapter.getCardViewAt(viewPager.getCurrentItem());
        if (card == null) return;
        float scale = enable ? 1.1f : 1f;
        card.animate().scaleX(scale).scaleY(scale);
        card.setCardElevation(adapter.getBaseElevation() * (enable ? CardAdapter.MAX_ELEVATION_FACTOR : 1));
    }
}
