/*
 * Adds nothing to AppCompatSpinner except the constructor that layout inflation calls with the XML
 * attributes.
 */
package com.app.blashapp.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The app's spinner, usable from XML.
 */
public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
