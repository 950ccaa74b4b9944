/*
 * Inflates the card layout and keeps its CardView, which getCardView returns; the result is null
 * until onCreateView has run.
 */
package com.app.blashapp.modules.User.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.blashapp.R;

public class CardFragment extends Fragment {

    private CardView mCardView;

    public CardView getCardView() {
        return mCardView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter, container, false);

        mCardView = view.findViewById(R.id.cardView);
        // The maximum elevation is pinned to the current elevation, so the card has no headroom to
        // be raised further.
        mCardView.setMaxCardElevation(mCardView.getCardElevation());
        return view;
    }
}
