package com.app.blashapp.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.webkit.WebView;
import android.widget.EditText;

import com.app.blashapp.R;

import java.io.IOException;
import java.util.Date;

/**
 * Shared helpers: the app's dialogs, field checks, relative dates, web text and photo rotation.
 */
public class Utils {

    /**
     * An OK dialog on the activity. Nothing shows when the activity is gone.
     */
    public static void showOkDialog(Activity activity, String title, String message, int error) {
        showOkDialog(activity, null, title, message, error);
    }

    /**
     * An OK dialog whose OK runs the runnable, if one is given.
     */
    public static void showOkDialog(Activity activity, final Runnable runnable, String title, String message, int error) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, run(runnable))
                .show();
    }

    /**
     * A confirm dialog: OK runs the runnable, Cancel only closes it.
     */
    public static void showConfermDialog(Activity activity, final Runnable runnable, String title, String message, int error) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, run(runnable))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private static DialogInterface.OnClickListener run(final Runnable runnable) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (runnable != null) runnable.run();
            }
        };
    }

    /**
     * The colour percent (0 to 100) of the way from one colour to the other.
     */
    public static int getColorOfDegradate(int colorStart, int colorEnd, int percent) {
        return Color.rgb(
                mix(Color.red(colorStart), Color.red(colorEnd), percent),
                mix(Color.green(colorStart), Color.green(colorEnd), percent),
                mix(Color.blue(colorStart), Color.blue(colorEnd), percent));
    }

    private static int mix(int start, int end, int percent) {
        return start + (end - start) * percent / 100;
    }

    /**
     * A required field: an empty one gets the error and the focus, and gives false.
     */
    public static boolean Valed(Context context, EditText field, Object holder, String type) {
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            field.setError(context.getString(R.string.required_field));
            field.requestFocus();
            return false;
        }
        field.setError(null);
        return true;
    }

    /**
     * How long ago the date was, as "5 minutes ago"; empty for no date.
     */
    public static String Ago(Date date) {
        if (date == null) return "";
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static void InitWebData(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    /**
     * The photo at the path, turned upright by its EXIF orientation.
     */
    public static Bitmap Rotate(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int degrees;
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
