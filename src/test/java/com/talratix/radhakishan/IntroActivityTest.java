/*
 * Checks where the splash screen leads: to sign-in with no stored key, to home once the key is
 * verify, and nowhere at all while the splash is paused.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talratix.radhakishan.activity.HomeActivity;
import com.talratix.radhakishan.activity.IntroActivity;
import com.talratix.radhakishan.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void splashOpensSignInWithoutKey() {
        assertEquals(SignInActivity.class, App.launch(null).getClass());
    }

    @Test
    public void splashOpensHomeOnceVerified() {
        assertEquals(HomeActivity.class, App.launch("verify").getClass());
    }

    @Test
    public void splashLeftBeforeItsTimeWaitsForReturn() {
        // Built without the launcher intent and with no stored key, so sign-in is the expected
        // target.
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        intro.pause();
        // By now 2500 ms have passed, beyond the 2000 ms wait that launch uses, yet a paused
        // splash must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(intro.get()).getNextStartedActivity());
        intro.resume();
        // After resume, sign-in starts within another 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(SignInActivity.class.getName(),
                shadowOf(intro.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
