/*
 * Drives the editor as a user would: each test opens it from the splash screen's start button,
 * then uses the activity's shadow to catch the requests it starts and answer them with results.
 * Utility.tempPhoto is static and outlives an activity, so it is cleared first to give each test a
 * start with no photo.
 */
package com.priverix.eyephotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The editor, opened from the splash screen's start button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity editor;

    @Before
    public void openEditor() {
        Utility.tempPhoto = null;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.btnSetAsWallpaperForSlapSceen).performClick();
        // The editor is built from the very intent the splash screen started.
        editor = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /** Presses the button, answers the request it started with the given result, returns the request. */
    private Intent answer(int button, int resultCode, Intent data) {
        editor.findViewById(button).performClick();
        // Takes the request that the click just started, so a later call sees the next one.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Delivers the result to onActivityResult under that request's code.
        shadowOf(editor).receiveResult(request, resultCode, data);
        return request;
    }

    @Test
    public void galleryPhotoInTheTappedFrameGoesToTheResult() throws Exception {
        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri lets the content resolver open the saved PNG as the picked image.
        Intent pick = answer(R.id.btnGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Utility.IMAGE_MIME_TYPE, pick.getType());
        ((ViewGroup) editor.findViewById(R.id.llFrames)).getChildAt(1).performClick();
        editor.findViewById(R.id.btnDone).performClick();

        assertEquals(ResultPhotoAct.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), R.drawable.s2);
        assertEquals(frame.getWidth(), Utility.tempImage.getWidth());
        assertEquals(frame.getHeight(), Utility.tempImage.getHeight());
        // The corner pixel must be the frame's own and the centre the photo's blue, showing the
        // frame is drawn over the photo.
        assertEquals(frame.getPixel(5, 5), Utility.tempImage.getPixel(5, 5));
        assertEquals(Color.BLUE, Utility.tempImage.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    @Test
    public void cameraPhotoBecomesThePhotoUnlessCancelled() {
        // A cancel comes with no data, and the photo stays null.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(R.id.btnCamera, Activity.RESULT_CANCELED, null).getAction());
        assertNull(Utility.tempPhoto);

        Bitmap shot = photo(Color.RED);
        answer(R.id.btnCamera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // sameAs compares size and pixels, not identity.
        assertTrue(shot.sameAs(Utility.tempPhoto));
    }

    @Test
    public void doneWithoutAPhotoAsksForOne() {
        editor.findViewById(R.id.btnDone).performClick();
        assertEquals("Choose a photo first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
