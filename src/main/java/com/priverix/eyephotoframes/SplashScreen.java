/*
 * Start screen with two buttons, one for the editor and one for the saved-image list, plus a
 * privacy-policy link. Each of the two buttons first shows a loaded interstitial. The id field
 * records which button was tapped, so onAdClosed can navigate to the matching screen afterwards.
 * When no ad is ready, navigation happens at once. The policy link skips the ad and opens the URL
 * in an ACTION_VIEW activity.
 */
package com.priverix.eyephotoframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity {
    private InterstitialAd interstitial;

    /**
     * Holds the view id of the last button that asked for an ad. At its default of 0 it matches
     * neither case in onAdClosed, so a close without a prior tap only reloads the ad.
     */
    protected int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        loadAd();
        addListner();
    }

    private void addListner() {

        findViewById(R.id.btnSetAsWallpaperForSlapSceen).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Set before show() so the close listener knows the destination.
                        id = R.id.btnSetAsWallpaperForSlapSceen;
                        if (interstitial != null && interstitial.isLoaded())
                            interstitial.show();
                        else
                            loadEditor();
                    }
                });


        findViewById(R.id.btnImageList).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                id = R.id.btnImageList;
                if (interstitial != null && interstitial.isLoaded())
                    interstitial.show();
                else
                    loadImageList();
            }
        });

        findViewById(R.id.tvPolicy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                loadPrivacy();
            }
        });
    }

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

                // Only the two ad-gated buttons write id, so these two cases cover every value set
                // in this class.
                switch (id) {
                    case R.id.btnSetAsWallpaperForSlapSceen:
                        loadEditor();
                        break;

                    case R.id.btnImageList:
                        loadImageList();
                        break;

                    default:
                        break;
                }
                // Runs after every close, whichever branch was taken, so the next tap can show a
                // fresh ad.
                requestNewInterstial();
            }
        });
    }

    private void requestNewInterstial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    private void loadPrivacy() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Utility.Privacy_policy));
        startActivity(intent);
    }

    private void loadImageList() {

        Intent intent = new Intent(this, ImageList.class);
        startActivity(intent);
    }

    /**
     * Finishes the splash, so back from the editor does not return here. loadImageList keeps the
     * splash on the stack.
     */
    private void loadEditor() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadGetMore() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:" + Utility.DEV_ACC_NAME));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
