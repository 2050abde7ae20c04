/*
 * Builds a fresh splash screen per test, as JUnit makes a new instance for each test method, and
 * checks where each control leads and whether the splash stays open.
 */
package com.priverix.eyephotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does and presses each control of the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

    @Test
    public void startOpensTheEditorAfterTheAdAndFinishes() {
        splash.findViewById(R.id.btnSetAsWallpaperForSlapSceen).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Start closes the splash, so Back won't return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void myPhotosOpensTheListAndKeepsTheSplash() {
        splash.findViewById(R.id.btnImageList).performClick();
        assertEquals(ImageList.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // My Photos keeps the splash open beneath the list.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void policyOpensThePrivacyPage() {
        splash.findViewById(R.id.tvPolicy).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The privacy page opens as a plain VIEW of the Utility.Privacy_policy address.
        assertEquals(Utility.Privacy_policy, view.getDataString());
    }
}
