/*
 * Wraps the map view that SupportMapFragment builds inside a TouchableWrapper. The wrapper becomes
 * the root view handed to the fragment's container, while getView still returns the inner map view
 * saved in onCreateView.
 */
package com.app.blashapp.modules.User.Home.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

public class MySupportMapFragment extends SupportMapFragment {
    public View mOriginalContentView;
    public TouchableWrapper mTouchView;

    @Override
    public View getView() {
        // Returns null until onCreateView has run, and never returns the wrapper.
        return mOriginalContentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState);
        mTouchView = new TouchableWrapper(getActivity());
        mTouchView.addView(mOriginalContentView);
        return mTouchView;
    }

}
