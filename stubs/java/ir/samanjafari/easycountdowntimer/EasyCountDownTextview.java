/*
 * Stand-in for the EasyCountDownTextview library, which no registry serves: a plain view with the
 * members the app calls. See README "Stand-ins".
 */
package ir.samanjafari.easycountdowntimer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown shown as HH:MM:SS (MM:SS without hours). It starts when shown, from one minute
 * unless setTime gave another time, ticks each second and calls onFinish at zero.
 */
public class EasyCountDownTextview extends TextView {
    private static final long DEFAULT_SECONDS = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining = DEFAULT_SECONDS;
    private boolean showHours = true;
    private boolean running;
    /** Uptime of the next tick: ticks keep to the clock, however long showing one takes. */
    private long nextTick;
    private CountDownInterface listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            show();
            if (listener != null) {
                listener.onTick(remaining * 1000);
            }
            if (remaining <= 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
            } else if (running) {
                nextTick += 1000;
                handler.postAtTime(this, nextTick);
            }
        }
    };

    public EasyCountDownTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void setShowHours(boolean showHours) {
        this.showHours = showHours;
        show();
    }

    public void setTime(int hours, int minutes, int seconds) {
        remaining = hours * 3600L + minutes * 60L + seconds;
        show();
        if (running) {
            stopTimer();
            startTimer();
        }
    }

    public void setOnTick(CountDownInterface listener) {
        this.listener = listener;
    }

    public void startTimer() {
        if (running || remaining <= 0) {
            return;
        }
        running = true;
        nextTick = SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(tick, nextTick);
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    private void show() {
        long seconds = Math.max(remaining, 0);
        setText(showHours
                ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
