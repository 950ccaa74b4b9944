/*
 * Stand-in for the daimajia slider library, whose release needs the old Android support library
 * beside androidx: a plain pager of images with the members the app calls. See README "Stand-ins".
 */
package com.daimajia.slider.library.Indicators;

public class PagerIndicator {
    public enum IndicatorVisibility {
        Visible, Invisible
    }
}
