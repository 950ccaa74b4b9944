/*
 * Shows a time as a row of one-digit TextViews, two per part, each on a rounded, bordered tile in
 * one colour. The constructor reads the style attributes once and builds the long layout. setTime
 * splits its text on colons, re-inflates and restyles when the number of parts calls for the other
 * form, and then writes the digits. digits and shortForm always describe the layout that is
 * currently inflated.
 */
package com.alnolin.timelyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A countdown shown digit by digit: setTime("HH:MM:SS"), or "MM:SS" for the short form. The
 * digits take text_color on tiles with rounded_corner corners and a stroke_width_timer border;
 * the separators take seperatorsTextSize.
 */
public class TimelyTimeView extends LinearLayout {
    private final int textColor;
    private final float roundedCorner;
    private final int strokeWidth;
    private final float separatorsTextSize;
    private boolean shortForm;
    /**
     * Left and right digit of each part, in display order; pair i sits at 2*i and 2*i+1.
     */
    private TextView[] digits;

    public TimelyTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelyTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // TimelyTimeViewStyle applies when neither the XML nor the theme sets an attribute; unset
        // dimensions read as 0, giving square corners, no border and the layout's own separator
        // size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimelyTimeView, defStyleAttr, R.style.TimelyTimeViewStyle);
        textColor = a.getColor(R.styleable.TimelyTimeView_text_color, 0xFF000000);
        roundedCorner = a.getDimension(R.styleable.TimelyTimeView_rounded_corner, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.TimelyTimeView_stroke_width_timer, 0);
        separatorsTextSize = a.getDimension(R.styleable.TimelyTimeView_seperatorsTextSize, 0);
        a.recycle();
        inflateDigits(false);
    }

    private void inflateDigits(boolean shortForm) {
        this.shortForm = shortForm;
        // Clears the previous row first; otherwise both rows would stay and the id lookups below
        // could find the old digits.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(shortForm ? R.layout.timely_shorttimeview_layout : R.layout.timely_timeview_layout, this, true);
        digits = shortForm
                ? new TextView[]{findViewById(R.id.ttv_minutes_left), findViewById(R.id.ttv_minutes_right),
                findViewById(R.id.ttv_seconds_left), findViewById(R.id.ttv_seconds_right)}
                : new TextView[]{findViewById(R.id.ttv_hours_left), findViewById(R.id.ttv_hours_right),
                findViewById(R.id.ttv_minutes_left), findViewById(R.id.ttv_minutes_right),
                findViewById(R.id.ttv_seconds_left), findViewById(R.id.ttv_seconds_right)};
        for (TextView digit : digits) {
            GradientDrawable tile = new GradientDrawable();
            tile.setCornerRadius(roundedCorner);
            tile.setStroke(strokeWidth, textColor);
            digit.setBackground(tile);
            digit.setTextColor(textColor);
        }
        for (int id : new int[]{R.id.tv_seperator1, R.id.tv_seperator2}) {
            TextView separator = findViewById(id);
            if (separator != null) {
                separator.setTextColor(textColor);
                if (separatorsTextSize > 0) {
                    // getDimension already returned pixels, so the size is set in px; 0 keeps the
                    // layout's size.
                    separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorsTextSize);
                }
            }
        }
    }

    /**
     * Shows "HH:MM:SS" (or "MM:SS"); a part that is not a number shows as 00.
     */
    public void setTime(String time) {
        TimelyTimeUtils.checkNotNull(time);
        String[] parts = time.split(":");
        // Exactly two parts choose the short form and any other count, such as 1 or 3, the long
        // one; the layout is rebuilt only when the form changes.
        if ((parts.length == 2) != shortForm) {
            inflateDigits(parts.length == 2);
        }
        for (int i = 0; i < digits.length / 2; i++) {
            // Missing parts count as 0: "7" in the long form gives hours 0 and 7, with zeros for
            // minutes and seconds.
            int value = i < parts.length ? TimelyTimeUtils.parseIntOrDefault(parts[i].trim(), 0) : 0;
            TimelyTimeUtils.checkNotNegative(value);
            // Tens, then units: 5 shows as 0 and 5, and 42 as 4 and 2.
            digits[2 * i].setText(String.valueOf(value / 10 % 10));
            digits[2 * i + 1].setText(String.valueOf(value % 10));
        }
    }
}
