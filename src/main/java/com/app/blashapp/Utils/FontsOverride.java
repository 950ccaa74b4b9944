package com.app.blashapp.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Makes the app's fonts in assets/fonts the default fonts of every view.
 */
public class FontsOverride {
    private final Context context;

    public FontsOverride(Context context) {
        this.context = context;
    }

    public void loadFonts() {
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/din_next_arabic_regular.otf");
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/din_next_arabic_bold.otf");
        Typeface light = Typeface.createFromAsset(context.getAssets(), "fonts/din_next_arabic_light.otf");
        try {
            // Views without a typeface of their own look the family up in this map.
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, Typeface> fonts = (Map<String, Typeface>) field.get(null);
            fonts.put("sans-serif", regular);
            fonts.put("sans-serif-medium", bold);
            fonts.put("sans-serif-light", light);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("FontsOverride", "default fonts kept", e);
        }
    }
}
