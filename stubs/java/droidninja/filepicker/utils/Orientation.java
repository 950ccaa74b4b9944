/*
 * Stand-in for the FilePicker library, which no registry serves: the builder the app calls and a
 * plain picker screen. See README "Stand-ins".
 */
package droidninja.filepicker.utils;

public enum Orientation {
    PORTRAIT_ONLY, LANDSCAPE_ONLY, UNSPECIFIED
}
