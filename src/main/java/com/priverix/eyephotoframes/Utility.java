/*
 * Static holders that pass bitmaps between screens, request-code and MIME constants, and small
 * bitmap and unit helpers. Only getAppsBg needs an instance, and it uses the Context given to the
 * constructor.
 */
package com.priverix.eyephotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

public class Utility {

    private Context context;

    /**
     * Static, so the bitmaps outlive any single activity; ResultPhotoAct reads tempImage and
     * clears it on edit.
     */
    public static Bitmap tempPhoto, tempImage;

    /**
     * These request codes only need to differ from each other so a result handler can tell camera
     * from gallery.
     */
    public static final int CHOOSE_FROM_CAMERA = 101;
    public static final int CHOOSE_FROM_GALLEY = 100;
    public static final String IMAGE_MIME_TYPE = "image/*";


    // Publisher name used for the Play Store search
    public static String DEV_ACC_NAME = "Example Developer";
    public static final String Privacy_policy = "https://privacy.example/policy";

    public Utility(Context c) {
        context = c;
    }

    /**
     * Center-crop resize: scales so the image covers the target, then cuts the middle. Note the
     * argument order is height first, then width. Returns null if anything fails, for example with
     * a null source.
     */
    public static Bitmap getResizedBitmap(Bitmap src, int newHeight, int newWidth) {

        Bitmap resizedBitmap = null;

        try {

            int sourceWidth = src.getWidth();
            int sourceHeight = src.getHeight();

            float xScale = (float) sourceWidth / newWidth;
            float yScale = (float) sourceHeight / newHeight;
            // The smaller ratio makes the scaled image at least as large as the target on both
            // axes. For example, a 400x200 source with a 100x100 target gives xScale 4 and yScale
            // 2, so scale is 2. The scaled image is 200x100, left is 50 and top is 0, so the crop
            // is 100x100 taken from x 50.
            float scale = Math.min(xScale, yScale);

            float scaledWidth = sourceWidth * (1.0F / scale);
            float scaledHeight = sourceHeight * (1.0F / scale);

            // Offsets that center the crop inside the scaled bitmap
            float left = (scaledWidth - newWidth) / 2.0F;
            float top = (scaledHeight - newHeight) / 2.0F;

            resizedBitmap = Bitmap.createScaledBitmap(src, (int) scaledWidth, (int) scaledHeight, true);
            // Float sizes are truncated by the casts.
            resizedBitmap = Bitmap.createBitmap(resizedBitmap, (int) left, (int) top, newWidth, newHeight);

        } catch (Exception e) {
        }

        return resizedBitmap;
    }

    /**
     * Returns null when decoding throws; decodeResource itself also yields null for data it cannot
     * decode.
     */
    public Bitmap getAppsBg(int resId) {

        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);

        } catch (Exception e) {
        }

        return bitmap;
    }

    /**
     * A new list is built on each call, so the size check is always 0 and the result is always the
     * 28 names "s1" to "s28".
     */
    public static List<String> getListOfFiles() {

        List<String> fileNames = new ArrayList<String>();

        if (fileNames.size() == 0) {

            for (int i = 1; i <= 28; i++)
                fileNames.add("s" + i);

            return fileNames;

        } else return fileNames;
    }

    public static int dpToPx(Context context, int dp) {

        DisplayMetrics d = context.getResources().getDisplayMetrics();

        // The cast truncates, so density 1.5 with 3 dp gives 4.5 and then 4 px; density 2.0 with
        // 16 dp gives 32.
        return (int) (d.density * dp);
    }
}
