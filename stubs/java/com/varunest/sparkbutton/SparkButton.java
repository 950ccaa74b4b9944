/*
 * Stand-in for the SparkButton view library, which no registry serves: a plain view with the
 * members the app calls. See README "Stand-ins".
 */
package com.varunest.sparkbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/** A like button: a filled circle when checked, an outlined one when not. */
public class SparkButton extends View {
    private static final int CHECKED = Color.rgb(0xE5, 0x39, 0x35);
    private static final int UNCHECKED = Color.rgb(0x9E, 0x9E, 0x9E);
    private final GradientDrawable shape = new GradientDrawable();
    private boolean checked;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setShape(GradientDrawable.OVAL);
        setBackground(shape);
        setChecked(false);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        shape.setColor(checked ? CHECKED : Color.TRANSPARENT);
        shape.setStroke(4, checked ? CHECKED : UNCHECKED);
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    /** A short pop of the button. */
    public void playAnimation() {
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
