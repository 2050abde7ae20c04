/*
 * Builds a grid of square thumbnails from every .png file in the photo folder when the screen is
 * created, and shows the tvEmpty view instead when none are found. The folder is read once, in
 * onCreate, so photos saved later appear only when the screen is opened again.
 */
package com.priverix.eyephotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the PNG photos that ResultPhotoAct saved, as square thumbnails, or a word when there are
 * none.
 */
public class ImageList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list);

        // The folder that ResultPhotoAct.getOutputMediaFile saves to, by the same rule.
        File imageFileFolder;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            imageFileFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        else
            imageFileFolder = getCacheDir();

        // Side of each square thumbnail in pixels, from 100 dp; each PNG is decoded in full and
        // then resized to it.
        int size = Utility.dpToPx(this, 100);
        List<Bitmap> thumbs = new ArrayList<Bitmap>();
        File[] files = imageFileFolder.listFiles();

        // listFiles gives null when the folder is missing or can't be read, which leaves the list
        // empty.
        if (files != null)
            for (File f : files)
                if (f.getName().endsWith(".png"))
                    thumbs.add(Utility.getResizedBitmap(BitmapFactory.decodeFile(f.getPath()), size, size));

        GridView gvImages = findViewById(R.id.gvImages);
        gvImages.setEmptyView(findViewById(R.id.tvEmpty));
        // The layout id 0 is never inflated, because getView builds or reuses a bare ImageView
        // itself.
        gvImages.setAdapter(new ArrayAdapter<Bitmap>(this, 0, thumbs) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                thumb.setImageBitmap(getItem(position));
                return thumb;
            }
        });
    }
}
