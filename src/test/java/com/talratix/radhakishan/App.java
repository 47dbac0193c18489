/*
 * Drives the app under Robolectric the way a user would. launch goes through the launcher intent
 * and the splash wait, next brings up whatever activity was started last, tap sends real touch
 * events, texts gathers shown text, and frames moves the paused main looper on while drawing.
 * Tests launch first, then alternate taps with frames so animations and posted work can finish.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratix.radhakishan.activity.IntroActivity;
import com.talratix.radhakishan.preference.MyPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Runs the app as its user does: from the launcher, by taps, with frames drawn as time passes. */
public final class App {

    /** Starts the activity that the launcher starts, and waits out the splash. */
    public static Activity launch(String storedAuthKey) {
        // The key is stored before the splash starts, so the splash already sees it.
        if (storedAuthKey != null) {
            new MyPreference(RuntimeEnvironment.getApplication()).setAuthKey(storedAuthKey);
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talratix.radhakishan");
        assertEquals(IntroActivity.class.getName(), launcher.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
        // The main looper is paused, so the splash's delayed work runs only as this moves the
        // clock 2000 ms on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return next(intro);
    }

    /** The activity that from started last, brought up as Android would. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // brought up once; if none was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls view into sight, then a finger down and up on its middle, sent through its window. */
    public static void tap(View view) {
        // immediate true scrolls any scrolling parent at once instead of animating, so the
        // location read next is final.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Sent through the root so normal hit-testing decides who gets the touch: a view covered
        // by another, such as an open drawer, gets nothing. Down and up 50 ms apart make a short
        // press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view runs its click as posted work after the up event, so the looper is idled to let
        // the click happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text that the views under root show, one line each. */
    public static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // Views that are neither TextView nor ViewGroup add nothing; children are visited in
        // order, depth first.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all.toString();
    }

    /** Lets millis pass, drawing the activity's window every 10 ms, as the screen would. */
    public static void frames(Activity activity, int millis) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps are whole 10 ms, so asking for 15 ms runs two steps, 20 ms.
        for (int t = 0; t < millis; t += 10) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
