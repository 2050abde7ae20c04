/*
 * Lets the user pick a photo from the gallery or camera and a frame from a strip of thumbnails,
 * then draws the photo under that frame into a new bitmap for ResultPhotoAct. The photo lives in
 * the static Utility.tempPhoto and the result goes out through the static Utility.tempImage.
 * onCreate must run bindView, init and addListner in that order, since init fills llFrames and its
 * final onClick uses utility. One onClick serves the three buttons and every frame thumbnail.
 */
package com.priverix.eyephotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.InputStream;

/**
 * The editor: puts the photo held in Utility.tempPhoto under the chosen frame and hands the
 * framed photo to ResultPhotoAct through Utility.tempImage.
 */
public class MainActivity extends Activity implements AppInterface, View.OnClickListener {

    private ImageView ivPhoto, ivFrame;
    private LinearLayout llFrames;
    private Utility utility;
    /**
     * The selected frame; its width and height set the size of the framed photo.
     */
    private Bitmap frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bindView();
        init();
        addListner();
    }

    @Override
    public void bindView() {

        ivPhoto = findViewById(R.id.ivPhoto);
        ivFrame = findViewById(R.id.ivFrame);
        llFrames = findViewById(R.id.llFrames);
        // With no photo yet, tempPhoto is null and the view shows nothing.
        ivPhoto.setImageBitmap(Utility.tempPhoto);
    }

    @Override
    public void init() {

        utility = new Utility(this);
        int size = Utility.dpToPx(this, 64);

        for (String name : Utility.getListOfFiles()) {

            // Each thumbnail takes its frame's drawable id as its view id, which onClick loads.
            ImageView thumb = new ImageView(this);
            thumb.setId(getResources().getIdentifier(name, "drawable", getPackageName()));
            thumb.setImageResource(thumb.getId());
            thumb.setOnClickListener(this);
            llFrames.addView(thumb, size, size);
        }
        // Selecting the first thumbnail here sets frame, which framePhoto reads.
        onClick(llFrames.getChildAt(0));
    }

    @Override
    public void addListner() {

        findViewById(R.id.btnGallery).setOnClickListener(this);
        findViewById(R.id.btnCamera).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnGallery:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType(Utility.IMAGE_MIME_TYPE);
                startActivityForResult(pick, Utility.CHOOSE_FROM_GALLEY);
                break;

            case R.id.btnCamera:
                // With no output file given, the camera app returns a small bitmap in the data
                // extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Utility.CHOOSE_FROM_CAMERA);
                break;

            case R.id.btnDone:
                framePhoto();
                break;

            // Frame thumbnails land here: the bitmap getAppsBg gives for that id becomes frame and
            // is shown in ivFrame.
            default:
                frame = utility.getAppsBg(v.getId());
                ivFrame.setImageBitmap(frame);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture keeps the current photo.
        if (resultCode != RESULT_OK) return;

        // If reading fails, the exception is printed and the view isn't updated.
        try {

            if (requestCode == Utility.CHOOSE_FROM_GALLEY) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                Utility.tempPhoto = BitmapFactory.decodeStream(in);
                in.close();
            } else if (requestCode == Utility.CHOOSE_FROM_CAMERA)
                Utility.tempPhoto = (Bitmap) data.getExtras().get("data");

            ivPhoto.setImageBitmap(Utility.tempPhoto);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void framePhoto() {

        if (Utility.tempPhoto == null) {
            Toast.makeText(this, "Choose a photo first", Toast.LENGTH_SHORT).show();
            return;
        }

        // The photo is cropped to the frame's size and drawn first, so the frame lies over it.
        Utility.tempImage = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(Utility.tempImage);
        // Example from the tests: an 80x60 blue photo in frame s2 gives a bitmap of s2's size,
        // with blue at its centre and s2's own pixel at (5, 5).
        canvas.drawBitmap(Utility.getResizedBitmap(Utility.tempPhoto, frame.getHeight(), frame.getWidth()), 0, 0, null);
        canvas.drawBitmap(frame, 0, 0, null);

        // ResultPhotoAct reads the framed photo from Utility.tempImage, so it is set before this
        // start.
        startActivity(new Intent(this, ResultPhotoAct.class));
    }
}
