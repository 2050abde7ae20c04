/*
 * Displays the finished photo held in Utility.tempImage and offers three actions: save it as a
 * PNG, share it, or go back to editing. Saving and sharing each copy the bitmap reference on the
 * UI thread, do the file or MediaStore work on a new background thread, and post every result back
 * with runOnUiThread. An interstitial ad is loaded at start. After a successful save it is shown
 * if ready, and closing it leads to the same "Image Saved" toast and ImageList screen that are
 * used directly when no ad is ready.
 */
package com.priverix.eyephotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultPhotoAct extends Activity implements AppInterface, View.OnClickListener {

    /**
     * Created and first loaded in loadAd, then reloaded after every close by requestNewInterstial,
     * so one instance serves every save in this activity's lifetime.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_editor);
        // Must come after setContentView, because loadAd looks up the banner view in the inflated
        // layout.
        loadAd();

        bindView();
        init();
        addListner();
    }

    @Override
    public void bindView() {

        // Any exception here is only logged, so the screen still opens even if the image cannot be
        // shown.
        try {

            ((ImageView) findViewById(R.id.ivBackgroundFrameForDisplayFinalPhoto)).setImageBitmap(Utility.tempImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void addListner() {

        findViewById(R.id.ibtnSaveForResultEditor).setOnClickListener(this);
        findViewById(R.id.ibtnShareForResultEditor).setOnClickListener(this);
        findViewById(R.id.ibtnEditForResultEditor).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtnSaveForResultEditor:
                savePhoto();
                break;

            case R.id.ibtnShareForResultEditor:
                shareImage();
                break;
            case R.id.ibtnEditForResultEditor:
                // Drops the shared reference to the composed bitmap, then returns to the activity
                // below on the back stack.
                Utility.tempImage = null;
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * On success the UI thread either shows the ad or opens the image list. On failure the partial
     * file is removed and a toast is shown.
     */
    public void savePhoto() {

        // Edit may null Utility.tempImage before the thread reads it.
        final Bitmap image = Utility.tempImage;
        new Thread() {

            @Override
            public void run() {

                // The name has one-second resolution, so two saves within the same second resolve
                // to the same file, and FileOutputStream overwrites it.
                File f = getOutputMediaFile(ResultPhotoAct.this, "image");
                FileOutputStream out = null;

                try {

                    out = new FileOutputStream(f);
                    // The quality argument is a hint that Bitmap.compress ignores for lossless PNG
                    // output.
                    image.compress(Bitmap.CompressFormat.PNG, 90, out);
                    // The stream is closed here only on the success path; the catch block handles
                    // closing when compress or open fails.
                    out.close();

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // When the ad is shown, the toast and navigation wait until
                            // onAdClosed.
                            if (interstitial != null && interstitial.isLoaded())
                                interstitial.show();
                            else
                                loadImageList();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // The stream is closed quietly first so the delete below can remove the
                    // truncated file.
                    try { if (out != null) out.close(); } catch (Exception ignored) { }
                    f.delete();
                    // showFailure posts the toast to the UI thread, because this code runs on the
                    // worker thread.
                    showFailure("Image Not Saved");
                }
            }
        }.start();
    }

    /**
     * Only builds the File object and creates the folder; the file itself is created later by the
     * writer. The name is a yyyyMMdd_HHmmss timestamp with ".png" for type "image" in any letter
     * case, and ".mp4" for any other type.
     */
    @SuppressLint("SimpleDateFormat")
    public File getOutputMediaFile(Context mContext, String type) {

        File imageFileFolder;

        // With storage mounted, the folder is named after the app at the root of external storage;
        // otherwise the app's private cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            imageFileFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        else
            imageFileFolder = mContext.getCacheDir();

        // Create the output directory if it doesn't exist
        if (!imageFileFolder.exists()) imageFileFolder.mkdirs();

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFileName;

        if (type.equalsIgnoreCase("image"))
            imageFileName = new File(imageFileFolder, timeStamp + ".png");
        else
            imageFileName = new File(imageFileFolder, timeStamp + ".mp4");

        return imageFileName;
    }

    /**
     * insertImage adds the bitmap to the media store and returns its content URI as a string,
     * which becomes the stream attached to an ACTION_SEND chooser.
     */
    public void shareImage() {

        final Bitmap image = Utility.tempImage;
        new Thread() {

            @Override
            public void run() {

                try {

                    final String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                            image, "title", null);

                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    // Matches the PNG the media store entry is described as, so receivers that
                    // filter on images are offered.
                    intent.setType("image/png");

                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    intent.putExtra(Intent.EXTRA_TEXT, "Get Exclusive " +
                            getString(R.string.app_name) + " from : https://play.google.com/store/apps/details?id=" + getPackageName());

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Posted back to the UI thread so the chooser is started from the
                            // activity's main thread.
                            startActivity(Intent.createChooser(intent, "Share Your New Suit..."));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    showFailure("Image Not Shared");
                }
            }
        }.start();
    }

    /**
     * Safe to call from any thread, because the toast is always posted to the UI thread.
     */
    private void showFailure(final String message) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(ResultPhotoAct.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the bottom banner once and prepares the interstitial, whose close listener finishes
     * the save flow.
     */
    public void loadAd() {

        AdView ad = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Completes the save flow the ad interrupted, then preloads another ad for the
                // next save.
                loadImageList();
                requestNewInterstial();

            }
        });
    }

    private void requestNewInterstial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    /**
     * Does not finish this activity, so back from the image list returns to the result screen.
     */
    private void loadImageList() {

        Toast.makeText(this, "Image Saved", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, ImageList.class);
        startActivity(intent);
    }
}
