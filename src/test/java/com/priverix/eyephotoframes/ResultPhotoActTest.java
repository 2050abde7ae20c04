/*
 * Puts a 30x20 magenta bitmap in Utility.tempImage before building the screen, then presses Save,
 * Share and Edit and checks what each starts, writes or clears. Save and Share finish their work
 * on another thread, so their tests wait through nextStarted.
 */
package com.priverix.eyephotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Save, Share and Edit on the result screen, with a framed photo in Utility.tempImage. */
@RunWith(RobolectricTestRunner.class)
public class ResultPhotoActTest {

    private ResultPhotoAct result;

    @Before
    public void showResult() {
        Utility.tempImage = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        Utility.tempImage.eraseColor(Color.MAGENTA);
        result = Robolectric.buildActivity(ResultPhotoAct.class).setup().get();
    }

    /** Idles the main looper until the screen's worker thread has started the next activity. */
    private Intent nextStarted() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; each round idles the main looper so
        // work posted back from the thread, such as the toast and the start, gets to run. peek
        // leaves the intent in place for the get below.
        for (int i = 0; i < 500 && shadowOf(result).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(result).getNextStartedActivity();
    }

    @Test
    public void saveWritesThePngThenOpensTheList() throws Exception {
        File folder = result.getOutputMediaFile(result, "image").getParentFile();
        result.findViewById(R.id.ibtnSaveForResultEditor).performClick();

        assertEquals(ImageList.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // (15, 10) is the centre of the 30x20 image, so the PNG holds the image's pixels.
        assertEquals(Color.MAGENTA, png.getPixel(15, 10));
    }

    @Test
    public void shareOffersThePhotoAsPng() throws Exception {
        result.findViewById(R.id.ibtnShareForResultEditor).performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The photo is shared by a content Uri, not a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The shared text must name the app.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(result.getString(R.string.app_name)));
    }

    @Test
    public void editClearsTheImageAndGoesBack() {
        result.findViewById(R.id.ibtnEditForResultEditor).performClick();
        assertNull(Utility.tempImage);
        // Edit leaves by finishing, back to the screen that opened it.
        assertTrue(result.isFinishing());
    }
}
