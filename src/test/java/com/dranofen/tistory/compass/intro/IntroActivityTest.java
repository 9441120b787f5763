/*
 * Runs IntroActivity against an InterstitialAd whose loadAd answers on the main looper one second
 * later. The checks cover three ways the progress dialog and the hidden OK button give way: the ad
 * answers, seven seconds pass, or the activity pauses. A further check covers OK starting
 * MainActivity, which shows the interstitial. Before each test, setup is checked to leave an
 * IntroProgressDialog showing and the button invisible. Time moves forward only through idle, so
 * each wait is exact on the simulated clock.
 */
package com.dranofen.tistory.compass.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dranofen.tistory.compass.MainActivity;
import com.dranofen.tistory.compass.R;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private ActivityController<IntroActivity> controller;
    private IntroActivity intro;
    private View button;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(IntroActivity.class).setup();
        intro = controller.get();
        button = intro.findViewById(R.id.bt_ok);
        assertTrue(ShadowDialog.getLatestDialog() instanceof IntroProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, button.getVisibility());
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertDialogGone() {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void answeredAdTakesTheDialogAwayAndShowsOk() {
        // The interstitial's onAdLoaded fires at 1000 ms, which is enough to clear the dialog.
        idle(1000);
        assertDialogGone();
    }

    @Test
    public void withNoAnswerTheDialogGoesAfterSevenSeconds() throws Exception {
        // Reflection reaches the private ad field; destroy removes its pending answer, so only the
        // timeout can clear the dialog.
        Field ad = IntroActivity.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        ((InterstitialAd) ad.get(intro)).destroy();
        // Still showing at 6.5 s and gone by 7.5 s, so the timeout falls between the two.
        idle(6500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(1000);
        assertDialogGone();
    }

    @Test
    public void pauseTakesTheDialogAway() {
        controller.pause();
        // Zero millis runs only what is already due, without moving the clock.
        idle(0);
        assertDialogGone();
    }

    @Test
    public void okOpensMainWhichShowsTheInterstitial() {
        idle(1000);
        button.performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // isAdLoadedOnce is still false after OK and turns true only once MainActivity has been
        // set up.
        assertFalse(intro.isAdLoadedOnce);
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(intro.isAdLoadedOnce);
        controller.destroy();
        // Destroying the intro activity clears the static reference to it.
        assertNull(IntroActivity.mIntroActivity);
    }
}
