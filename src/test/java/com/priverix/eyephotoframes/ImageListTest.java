/*
 * Opens ImageList once with no saved photos and once after writing files into the folder
 * ResultPhotoAct saves to, checking the count, the empty view and the thumbnail shape.
 */
package com.priverix.eyephotoframes;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The saved photos, read from the folder that the result screen saves to. */
@RunWith(RobolectricTestRunner.class)
public class ImageListTest {

    /**
     * A fresh activity each time, since ImageList reads the folder only in onCreate.
     */
    private GridView open() {
        return Robolectric.buildActivity(ImageList.class).setup().get().findViewById(R.id.gvImages);
    }

    @Test
    public void listsEachSavedPngOrSaysThereAreNone() throws Exception {
        GridView empty = open();
        assertEquals(0, empty.getCount());
        assertEquals(View.VISIBLE, empty.getEmptyView().getVisibility());

        ResultPhotoAct result = Robolectric.buildActivity(ResultPhotoAct.class).setup().get();
        File folder = result.getOutputMediaFile(result, "image").getParentFile();
        // The .txt file checks that only .png names are listed.
        for (String name : new String[]{"a.png", "b.png", "notes.txt"})
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }

        GridView grid = open();
        assertEquals(2, grid.getCount());
        assertEquals(View.GONE, grid.getEmptyView().getVisibility());
        Bitmap thumb = (Bitmap) grid.getItemAtPosition(0);
        // The 40x20 source comes out square, because the thumbnail is resized to equal sides.
        assertEquals(thumb.getWidth(), thumb.getHeight());
    }
}
