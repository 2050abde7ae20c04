/*
 * Checks getResizedBitmap's crop-to-fill result on a two-colour source, and its null case.
 */
package com.priverix.eyephotoframes;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void resizeScalesToCoverThenKeepsTheMiddle() {
        // 400x200 to 100x100: scaled to 200x100, the middle half (blue) is kept, the red sides cut.
        Bitmap src = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Canvas canvas = new Canvas(src);
        // The clip makes the blue fill only columns 100 to 299, the middle half.
        canvas.clipRect(100, 0, 300, 200);
        canvas.drawColor(Color.BLUE);

        Bitmap out = Utility.getResizedBitmap(src, 100, 100);
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
        // Blue two pixels from each edge shows the red sides were cut off rather than squeezed in.
        assertEquals(Color.BLUE, out.getPixel(2, 50));
        assertEquals(Color.BLUE, out.getPixel(97, 50));
        // Null in gives null out.
        assertNull(Utility.getResizedBitmap(null, 100, 100));
    }
}
