/*
 * Shows the finished photo held in AppData.finalBitmap and lets the user save it as a JPEG, share
 * it, or set it as the wallpaper. Saving is tied to an interstitial ad. onCreate reads a priority
 * list of ad networks and their IDs from the default SharedPreferences, then loadNextAd asks the
 * network at adIndex for an ad. Each failure callback advances adIndex and tries the next entry,
 * and each success records the network in loadedAdType. A save tap shows that network's ad, and
 * the ad's close callback writes the file; with no ad ready, the tap saves directly. Save, share
 * and wallpaper all capture the image by drawing the nextImage view into a fresh bitmap.
 */
package vellelia.republicday.photo.frame.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.android.volley.RequestQueue;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import vellelia.republicday.photo.frame.AvStudio.AdCache;
import vellelia.republicday.photo.frame.AvStudio.AdCache2;
import vellelia.republicday.photo.frame.AvStudio.AppData;

/**
 * Screen with the save, share and wallpaper buttons; it also handles their clicks, which onClick
 * sorts by view id.
 */
public class FinalActivity extends AppCompatActivity implements View.OnClickListener {
    // network codes of adNetworkOrder; as values of loadedAdType, the network whose interstitial
    // is ready
    private static final int ADMOB = 0;
    private static final int FACEBOOK = 1;
    private static final int IRON_SOURCE = 2;
    private static final int IRON_SOURCE_OFFERWALL = 3;
    private static final int UNITY = 4;
    private static final int APPNEXT = 5;
    private static final int ADCOLONY = 6;
    /**
     * Starting value of loadedAdType, set by the constructor; it stays NONE until a network
     * reports a loaded ad, and onClick then saves without showing anything.
     */
    private static final int NONE = 7;

    public RelativeLayout rootLayout;
    public RelativeLayout imageContainer;
    public LinearLayout saveButton;
    public LinearLayout shareButton;
    public LinearLayout wallpaperButton;


    public Activity activity;
    public ImageView nextImage;
    public Dialog wallpaperDialog;

    private RequestQueue requestQueue;
    public SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;

    public String interAdmobId;
    public String interFbId;
    public String appKey;
    public String adNetworkFirst;
    public String bannerAdmobId;
    public String bannerFbId;
    public String appnextId;

    private ProgressDialog progressDialog;

    private UnifiedNativeAd unifiedNativeAd;

    // admob
    private InterstitialAd adMobInterstitial;

    // fb

    private com.facebook.ads.InterstitialAd fbInterstitial;

    // ironsource
    public InterstitialListener interstitialListener;
    /**
     * A second RelativeLayout field next to tempLayout, set nowhere in this class.
     */
    private NativeAd fbNativeAd;
    private RelativeLayout tempLayout;
    public LinearLayout footerLayout;

    // unity ads
    private String unityPlacementId;
    /**
     * Comma-separated network codes read from "str_adnetwork_final"; onCreate parses them into
     * adNetworkOrder.
     */
    private String adNetworkList;
    /**
     * Comma-separated codes read from "str_banner_priority"; onCreate parses them into
     * bannerOrder.
     */
    private String bannerPriorityList;
    /**
     * Game ID passed to UnityAds.initialize, as opposed to unityPlacementId, which onClick uses to
     * check readiness.
     */
    private String unityId;

    public Interstitial appnextInterstitial;

    /**
     * AdColony app ID and zone ID passed to AdColony.configure; the zone ID is also the one
     * requested.
     */
    public String colonyInterId;
    public String colonyZoneId;
    /**
     * Set only in onRequestFilled, so it is non-null whenever loadedAdType is ADCOLONY.
     */
    public AdColonyInterstitial colonyAd;

    private AdCache2 adCache;
    private AdCache adSession;
    /**
     * Simple class name, assigned once in the constructor.
     */
    private final String tag;


    private RelativeLayout spareLayout;
    private OfferwallListener offerwallListener;

    /**
     * Number of valid entries at the front of adNetworkOrder, read from "len_adnetwork_final";
     * loadNextAd stops once adIndex reaches it.
     */
    public int adNetworkCount;
    public int bannerCount;
    public int pendingCount = 0;

    /**
     * Fixed capacity of 10, so onCreate throws ArrayIndexOutOfBoundsException if either stored
     * count is above 10.
     */
    public int adNetworkOrder[] = new int[10];
    public int bannerOrder[] = new int[10];


    /**
     * Position in adNetworkOrder of the network being tried; it only grows, one step per failure
     * callback, and is never reset.
     */
    public int adIndex = 0;
    /**
     * Network whose ad last reported loaded; onClick switches on it. A later success from another
     * network overwrites it.
     */
    public int loadedAdType;
    public int failCount;


    /**
     * Listener added each time loadNextAd reaches a UNITY entry; its error callback is also what
     * moves the chain past Unity.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        private UnityAdsListener() {
        }

        /**
         * Unlike the other networks' failure paths, this one dismisses the progress dialog before
         * moving to the next entry in adNetworkOrder.
         */
        public void onUnityAdsError(UnityAds.UnityAdsError error, String str) {
            FinalActivity.this.progressDialog.dismiss();
            if (adIndex < adNetworkCount) {
                adIndex++;
                loadNextAd();
            }
        }

        /**
         * Saves on every finish state, so a skipped ad still writes the image, provided the
         * storage permission is held and storage is mounted.
         */
        public void onUnityAdsFinish(String str, UnityAds.FinishState finishState) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                saveImage();
            }
        }

        /**
         * Marks Unity as ready for any placement string; onClick still checks
         * UnityAds.isReady(unityPlacementId) before showing.
         */
        public void onUnityAdsReady(String str) {

            FinalActivity.this.progressDialog.dismiss();

            FinalActivity.this.loadedAdType = UNITY;
        }

        public void onUnityAdsStart(String str) {
        }
    }


    /**
     * Requests an interstitial from the network coded at adNetworkOrder[adIndex] and attaches
     * callbacks. A success sets loadedAdType, and a failure increments adIndex and calls this
     * method again, so the call chain works through the list one network at a time.
     */
    private void loadNextAd() {

        // When adIndex equals adNetworkCount, the list is exhausted and nothing is requested. For
        // example, with order [0,1] and count 2, an AdMob failure sets adIndex to 1 and loads
        // Facebook; a Facebook failure sets it to 2 and the chain ends, with loadedAdType still
        // NONE.
        if (adIndex < adNetworkCount) {



            // The codes tested here are the ADMOB..ADCOLONY constants, which the success
            // callbacks store into loadedAdType and onClick switches on.
            if (adNetworkOrder[adIndex] == ADMOB) {

                // A new InterstitialAd is built on each visit, replacing any earlier one in
                // adMobInterstitial.
                adMobInterstitial = new InterstitialAd(this);
                adMobInterstitial.setAdUnitId(interAdmobId);
                adMobInterstitial.loadAd(new AdRequest.Builder().build());

                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        FinalActivity.this.progressDialog.dismiss();

                        FinalActivity.this.loadedAdType = ADMOB;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadNextAd();
                        }


                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {


                        // The image is saved once the ad closes, not when the button is tapped;
                        // the reload lets a later tap show another ad. Both happen only when the
                        // permission is held and storage is mounted.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                            saveImage();
                            adMobInterstitial.loadAd(new AdRequest.Builder().build());
                        }

                    }

                    @Override
                    public void onAdClicked() {
                    }


                });

            }
            else if (adNetworkOrder[adIndex] == FACEBOOK) {
                // The constructor uses the activity field, which onCreate assigns before the first
                // loadNextAd call.
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, interFbId);

                InterstitialAdListener adListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Saves after the ad is dismissed, then calls loadAd again so
                        // fbInterstitial can serve the next tap.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                            saveImage();
                            fbInterstitial.loadAd();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // A Facebook error moves on to the next network; the progress dialog is
                        // left for the 5-second fallback in onCreate to close.
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadNextAd();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                        FinalActivity.this.progressDialog.dismiss();

                        FinalActivity.this.loadedAdType = FACEBOOK;


                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };


                // The listener is attached through the load config rather than through a setter.
                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

            }
            else if (adNetworkOrder[adIndex] == IRON_SOURCE) {

                // Two listeners are set around init. The second call replaces the
                // interstitialListener field's listener, so only the anonymous InterstitialListener
                // below receives events.
                IronSource.setInterstitialListener(interstitialListener);
                // init and loadInterstitial both use appKey; readiness is later checked with
                // IronSource.isInterstitialReady in onClick.
                IronSource.init(this, appKey, IronSource.AD_UNIT.INTERSTITIAL);
                IronSource.loadInterstitial();
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdClicked() {

                    }

                    @Override
                    public void onInterstitialAdReady() {

                        FinalActivity.this.progressDialog.dismiss();

                        FinalActivity.this.loadedAdType = IRON_SOURCE;
                    }

                    // A show failure saves the image for that tap, as a close does, and advances
                    // to the next network. It does not retry the current one.
                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError adError) {

                        onInterstitialAdClosed();
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadNextAd();
                        }

                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError adError) {

                        // Load failure moves on to the next network in adNetworkOrder.
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadNextAd();
                        }
                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {

                    }

                    @Override
                    public void onInterstitialAdOpened() {

                    }

                    @Override
                    public void onInterstitialAdClosed() {

                        // On close, the image is saved only if the permission is held and storage
                        // is mounted; no reload is requested here.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                            saveImage();

                        }

                    }
                });

            }
            else if (adNetworkOrder[adIndex] == IRON_SOURCE_OFFERWALL) {

                // The same two-listener pattern as the interstitial branch: the listener set after
                // init replaces offerwallListener.
                IronSource.setOfferwallListener(offerwallListener);
                IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL);

                // No load call is made for the offerwall; its availability is reported through
                // onOfferwallAvailable after init.
                IronSource.setOfferwallListener(new OfferwallListener() {
                    @Override
                    public void onOfferwallClosed() {

                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                            saveImage();

                        }

                    }

                    @Override
                    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean flag) {

                        // Returns true for every credit event; the credit counts are not used.
                        return true;
                    }

                    @Override
                    public void onGetOfferwallCreditsFailed(IronSourceError adError) {

                        // Failing to fetch credits is treated as a failed load and moves on to the
                        // next network.
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadNextAd();
                        }

                    }

                    @Override
                    public void onOfferwallOpened() {

                    }

                    @Override
                    public void onOfferwallAvailable(boolean available) {

                        // Sets OFFERWALL as the loaded type whatever the value of available;
                        // onClick checks IronSource.isOfferwallAvailable before showing.
                        FinalActivity.this.progressDialog.dismiss();

                        FinalActivity.this.loadedAdType = IRON_SOURCE_OFFERWALL;
                    }

                    @Override
                    public void onOfferwallShowFailed(IronSourceError adError) {

                        // A failed offerwall show also advances the chain, so later loads may
                        // replace loadedAdType.
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadNextAd();
                        }

                    }
                });

            }
            else if (adNetworkOrder[adIndex] == UNITY) {
                // A new listener is added on each visit to a UNITY entry, and init runs with test
                // mode true.
                UnityAds.addListener(new UnityAdsListener());
                UnityAds.initialize(this, unityId, true);
            }


            else if (adNetworkOrder[adIndex] == APPNEXT) {

                // The ad is created with appnextId, which onCreate reads from prefs; Appnext.init
                // has already run in onCreate by the time this executes.
                appnextInterstitial = new Interstitial(this, appnextId);
                appnextInterstitial.loadAd();
                // Callbacks are set after loadAd; loaded, closed and error are the three that act,
                // and the opened and clicked ones are empty.
                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {

                        FinalActivity.this.progressDialog.dismiss();

                        FinalActivity.this.loadedAdType = APPNEXT;
                    }
                });
                appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                    @Override
                    public void adOpened() {

                    }
                });
                appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {


                    }
                });
                appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {

                        // Saves after the Appnext ad closes, with the same permission and storage
                        // check as the other networks.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                            saveImage();

                        }

                    }
                });
                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {

                        // An Appnext error moves on to the next network.
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadNextAd();
                        }

                    }
                });


            }
            else if (adNetworkOrder[adIndex] == ADCOLONY) {

                // configure runs on each visit, before the interstitial request for the same zone.
                AdColony.configure(this, colonyInterId, colonyZoneId);

                // The interstitial from onRequestFilled is kept in colonyAd, because onClick has to
                // call show() on it.
                AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {

                        FinalActivity.this.colonyAd = ad;
                        FinalActivity.this.progressDialog.dismiss();

                        FinalActivity.this.loadedAdType = ADCOLONY;
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {

                        super.onRequestNotFilled(zone);

                        // No fill moves on to the next network, after the superclass callback
                        // runs.
                        if (adIndex < adNetworkCount) {
                            adIndex++;
                            loadNextAd();
                        }

                    }

                    @Override
                    public void onClosed(AdColonyInterstitial ad) {
                        super.onClosed(ad);


                        // Saves on close with the same permission and storage check.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                            saveImage();

                        }

                    }
                };

                AdColony.requestInterstitial(colonyZoneId, adColonyInterstitialListener);

            }

        }

    }





    /**
     * Downloads/<AppData.folderName> on shared external storage; saveImage creates it when it is
     * missing.
     */
    private File getSaveDirectory() {
        return new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), AppData.folderName);
    }

    /**
     * Must run after setContentView, because every findViewById here reads the activity_final
     * layout; this activity receives all three button clicks.
     */
    private void bindViews() {

        rootLayout = findViewById(R.id.coordinatorLayout);
        imageContainer = findViewById(R.id.rel_img);
        saveButton = findViewById(R.id.btn_save);
        shareButton = findViewById(R.id.btn_share);
        wallpaperButton = findViewById(R.id.btn_setWall);
        nextImage = findViewById(R.id.img_next);


        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);



    }

    /**
     * True only when an active network exists and reports connected; getActiveNetworkInfo returns
     * null with no active network, which gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Repeats the field initializers and sets loadedAdType to NONE, so a save tap before any ad
     * loads saves directly.
     */
    public FinalActivity() {
        this.tag = FinalActivity.class.getSimpleName();
        this.pendingCount = 0;
        this.adNetworkOrder = new int[10];
        this.bannerOrder = new int[10];
        this.adIndex = 0;
        this.loadedAdType = NONE;
        this.failCount = 0;
    }

    /**
     * Broadcasts the new file's Uri so the media scanner indexes it and the image appears in
     * gallery apps.
     */
    private void scanMediaFile(File file) {
        Intent scanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        sendBroadcast(scanIntent);
    }

    /**
     * Puts AppData.finalBitmap into nextImage; when it is null, the view keeps its layout image,
     * and every later capture draws whatever the view shows.
     */
    private void showCapturedImage() {


        try {

            Bitmap bitmap = AppData.finalBitmap;

            if (bitmap != null) {
                nextImage.setImageBitmap(bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. A view not yet laid out has
     * width or height 0, and createBitmap then throws IllegalArgumentException.
     */
    public static Bitmap captureView(View view, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        view.draw(c);

        return bmp;
    }

    /**
     * True only when external storage is in the MEDIA_MOUNTED state; each save path checks this
     * together with the WRITE_EXTERNAL_STORAGE permission.
     */
    public boolean isStorageMounted() {

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new confirmation dialog on each tap; Yes dismisses it and sets the wallpaper, No
     * only dismisses it.
     */
    public void showWallpaperDialog() {

        wallpaperDialog = new Dialog(FinalActivity.this);
        wallpaperDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        wallpaperDialog.setContentView(R.layout.setwallpaper_d);
        // Not cancelable, so back or an outside touch cannot close it; only the two buttons can.
        wallpaperDialog.setCancelable(false);
        try {
            wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Button noButton = wallpaperDialog.findViewById(R.id.no);
        Button yesButton = wallpaperDialog.findViewById(R.id.yes);

        // One Animation instance is started on both buttons, so they scale together.
        Animation an = AnimationUtils.loadAnimation(activity, R.anim.scalview);

        yesButton.startAnimation(an);
        noButton.startAnimation(an);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wallpaperDialog.dismiss();

                setAsWallpaper();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallpaperDialog.dismiss();
            }
        });

        wallpaperDialog.show();
    }

    /**
     * Captures nextImage at its current on-screen size and hands the bitmap to WallpaperManager;
     * an IOException is only printed, with no message to the user.
     */
    public void setAsWallpaper() {

        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());

        try {

            manager.setBitmap(captureView(nextImage, nextImage.getWidth(), nextImage.getHeight()));
            Snackbar.make(imageContainer, "Set as Wallpaper", Snackbar.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws nextImage into a bitmap, inserts it into MediaStore with the title "title", and sends
     * an ACTION_SEND intent for the returned Uri. Each share adds another gallery entry.
     */
    public void shareImage() {

        Bitmap b = Bitmap.createBitmap(nextImage.getWidth(), nextImage.getHeight(),
                Bitmap.Config.ARGB_8888);
        nextImage.draw(new Canvas(b));
        String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), b, "title",
                null);
        // insertImage returns null when the insert fails; then there is nothing to share.
        if (bitmapPath == null) {
            Snackbar.make(imageContainer, R.string.error_went_wrong, Snackbar.LENGTH_SHORT).show();
            return;
        }
        Uri imageUri = Uri.parse(bitmapPath);

        // show the share dialog
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        // The intent goes straight to startActivity without a chooser.
        startActivity(shareIntent);

    }

    /**
     * Writes the current view as a JPEG into getSaveDirectory, then requests a media scan. Any
     * directory or write failure shows a snackbar and returns before the scan.
     */
    public void saveImage() {

        File mydir = getSaveDirectory();
        if (!mydir.exists()) {
            if (!mydir.mkdirs()) {
                Snackbar.make(imageContainer, "Soory can't create directory", Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
        // The yyyyMMddHHmmss pattern gives 14 digits, so the name is "Img" plus those digits plus
        // ".jpg"; two saves within the same second get the same name, and the second overwrites
        // the first.
        String timeStamp = new SimpleDateFormat(
                "yyyyMMddHHmmss").format(new Date());

        final String fileName = "Img" + timeStamp + ".jpg";

        final File file = new File(mydir.getAbsolutePath() + "/"+ fileName);

        final FileOutputStream stream;

        try {
            stream = new FileOutputStream(file);
            Bitmap bitmapImage = captureView(nextImage, nextImage.getWidth(), nextImage.getHeight());
            // Quality 100 is the highest JPEG quality; the bitmap is drawn at nextImage's current
            // size.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // The snackbar is shown before flush and close, so a failure during close follows an
            // "Image Saved" message, which the error message below then replaces.
            Snackbar.make(imageContainer, "Image Saved", Snackbar.LENGTH_SHORT).show();

            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Snackbar.make(imageContainer, R.string.error_went_wrong, Snackbar.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Snackbar.make(imageContainer, R.string.error_went_wrong, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Reached only after a successful write and close, so only complete files are scanned.
        scanMediaFile(file);

    }

    /**
     * Handles only request code 200. With RESULT_OK and intent data, it decodes the returned Uri,
     * but the bitmap is not kept; with RESULT_CANCELED, it shows a toast.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // An OK result can arrive without an intent; returning here avoids calling getData
                // on null.
                if (data == null) {
                    return;
                }
                try {
                    MediaStore.Images.Media.getBitmap(
                            getContentResolver(), data.getData());

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Closes the screen and swaps in the slide animations for that transition.
     */
    @Override
    public void onBackPressed() {
        finish();

        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the button id: save goes through the ad logic, while share and wallpaper
        // act immediately with no ad or network check.
        switch (v.getId()) {
            case R.id.btn_save:

                // Saving needs a connection: offline, the tap only shows a snackbar and writes
                // nothing, even though the file is local.
                if (isNetworkAvailable()) {


                    // Shows the ready ad if its SDK still reports it loaded, and leaves the save
                    // to the ad's close callback; otherwise it saves at once. When the permission
                    // is not held or storage is not mounted, the save branches do nothing and no
                    // permission is requested.
                    switch (this.loadedAdType) {

                        case ADMOB:


                            // isLoaded turns false after the ad is shown, so a tap before the
                            // reload completes falls back to saving directly.
                            if (adMobInterstitial.isLoaded()) {

                                adMobInterstitial.show();

                            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                                saveImage();
                            }

                            break;
                        case FACEBOOK:

                            if (fbInterstitial.isAdLoaded()) {
                                fbInterstitial.show();
                            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                                saveImage();
                            }


                            break;
                        case IRON_SOURCE:

                            if (IronSource.isInterstitialReady()) {
                                // The placement name "Home_Screen" is passed for both the
                                // interstitial and the offerwall.
                                IronSource.showInterstitial("Home_Screen");
                            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                                saveImage();
                            }
                            break;
                        case IRON_SOURCE_OFFERWALL:

                            if (IronSource.isOfferwallAvailable()) {
                                IronSource.showOfferwall("Home_Screen");
                            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                                saveImage();
                            }

                            break;
                        case UNITY:

                            if (UnityAds.isReady(unityPlacementId)) {
                                UnityAds.show(activity);
                            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                                saveImage();
                            }

                            break;
                        case APPNEXT:

                            if (appnextInterstitial.isAdLoaded()) {
                                appnextInterstitial.showAd();

                            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                                saveImage();
                            }
                            break;


                        case ADCOLONY:

                            // colonyAd is non-null here because onRequestFilled sets it before it
                            // sets loadedAdType to ADCOLONY.
                            colonyAd.show();

                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                                saveImage();
                            }

                            break;

                        // Reached when no network reported a loaded ad.
                        case NONE:

                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && isStorageMounted()) {
                                saveImage();
                            }


                            break;
                    }

                }

                else {
                    Snackbar.make(rootLayout, "Please Check your Internet.!!", Snackbar.LENGTH_SHORT).show();

                }
                break;

            case R.id.btn_share:
                shareImage();

                break;

            case R.id.btn_setWall:

                showWallpaperDialog();

                break;

            default:
                break;
        }

    }
    /**
     * Reads the ad configuration, shows the photo, then starts the ad chain with the progress
     * dialog up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why they come first
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.prefs.edit();

        // ad_network all

        adNetworkList = prefs.getString("str_adnetwork_final", "");
        bannerPriorityList = prefs.getString("str_banner_priority", "");

        adNetworkCount = prefs.getInt("len_adnetwork_final", 0);
        bannerCount = prefs.getInt("len_banner_priority", 0);

        // Splits the list on commas, so "0,2,4" with a length of 3 gives adNetworkOrder [0,2,4]. A
        // stored length larger than the token count throws NoSuchElementException, a non-numeric
        // token throws NumberFormatException, and a length of 0 skips the loop.
        StringTokenizer st = new StringTokenizer(adNetworkList, ",");

        for (int j = 0; j < adNetworkCount; j++) {
            adNetworkOrder[j] = Integer.parseInt(st.nextToken());
        }

        // The banner list is parsed the same way into bannerOrder.
        StringTokenizer st1 = new StringTokenizer(bannerPriorityList, ",");

        for (int j = 0; j < bannerCount; j++) {
            bannerOrder[j] = Integer.parseInt(st1.nextToken());
        }

       // ad_network all

        colonyInterId = this.prefs.getString("interadcolony", "");
        colonyZoneId = this.prefs.getString("zoneidadcolony", "");
        appnextId = this.prefs.getString("appnext_id", "");
        interAdmobId = this.prefs.getString("interAdmob", "");
        interFbId = this.prefs.getString("interFbads", "");
        appKey = this.prefs.getString("appkey", "");
        adNetworkFirst = this.prefs.getString("adnetwork_first", "");
        bannerAdmobId = this.prefs.getString("banner_admob", "");
        bannerFbId = this.prefs.getString("banner_fbads", "");
        unityId = this.prefs.getString("unityid", "");
        unityPlacementId = this.prefs.getString("placementunityid", "");
        // The layout is set before bindViews, which looks up its views.
        setContentView(R.layout.activity_final);
        bindViews();

        // The dialog cannot be cancelled by the user; a network's success callback or the Unity
        // error callback dismisses it.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Handler handler = new Handler();
        // After 5000 ms the dialog is closed if still showing, which covers failure paths that
        // don't dismiss it and a chain that ends without a load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            }
        }, 5000);

        // Assigned before loadNextAd, because the Facebook constructor and every permission check
        // in the ad callbacks read activity.
        activity = this;

        try {
            showCapturedImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    
        // Appnext is initialised before the chain starts, because loadNextAd may construct an
        // Appnext Interstitial.
        Appnext.init(activity);

        // Starts at adIndex 0, the first network in adNetworkOrder.
        loadNextAd();

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are reapplied on every focus gain because the system clears them when
        // focus is lost.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EditActivity.hideSystemUi(this);
        }
    }



}
