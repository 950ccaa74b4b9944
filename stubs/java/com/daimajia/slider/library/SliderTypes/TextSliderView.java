/*
 * Stand-in for the daimajia slider library, whose release needs the old Android support library
 * beside androidx: a plain pager of images with the members the app calls. See README "Stand-ins".
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;

/** A slide with an image. */
public class TextSliderView extends BaseSliderView {
    public TextSliderView(Context context) {
        super(context);
    }
}
