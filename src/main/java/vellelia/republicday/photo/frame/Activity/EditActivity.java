/*
 * Runs the photo-frame editor screen: a background task loads the frame images and decodes the
 * photo passed in as FINAL_URI, then the edit area is sized to the chosen frame. Photos are added
 * as shape-masked views, and clip-art and text stickers go on a separate layer; all of these are
 * tracked through shared counters, flags and the static AppData.shapeItems list. Confirm renders
 * both layers into AppData.finalBitmap and opens FinalActivity. Alongside this, onCreate starts a
 * waterfall of interstitial ad requests in an order read from shared preferences. loadedAdType
 * records which network's ad loaded, and nextAction records what to do once that ad closes; back
 * and confirm both use these two fields.
 */
package vellelia.republicday.photo.frame.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.bumptech.glide.Glide;
import com.croplib.crop.CropImage;
import com.croplib.crop.CropImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.StringTokenizer;

import vellelia.republicday.photo.frame.AvStudio.AdCache;
import vellelia.republicday.photo.frame.AvStudio.AdCache2;
import vellelia.republicday.photo.frame.AvStudio.AppData;
import vellelia.republicday.photo.frame.AvStudio.PathResolver;
import vellelia.republicday.photo.frame.AvStudio.ShapeItem;
import vellelia.republicday.photo.frame.AvStudio.ToastHelper;
import vellelia.republicday.photo.frame.VelleLia.FrameLoader;
import vellelia.republicday.photo.frame.ShapeUtils.ShapeView;
import vellelia.republicday.photo.frame.StickUtils.ClipArt;
import vellelia.republicday.photo.frame.StickUtils.StickerTextView;
import vellelia.republicday.photo.frame.StickUtils.StickerView;

public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    public ImageView photoFrame;
    private final String TAG = "EditActivity";
    /**
     * currentPhoto picks the frame shown after loading. Shape views get ids from ++shapeCounter,
     * so the first shape has id 1, while clip art and text take clipArtCounter++ and
     * textCounter++, which start at 0. selectedViewId holds the id of the tapped shape, or -1
     * after a tap on the empty edit area.
     */
    public int currentPhoto = 0, shapeIndex = 0, shapeCounter = 0, clipArtCounter = 0, textCounter = 0, selectedViewId = 0, selectedFrameIndex = 0, selectedPhotoIndex=0;
    /**
     * imageWidth and imageHeight are the pixel size of the frame bitmap on show. scalePercent is
     * the percentage that fits that frame on screen, and screenDensity turns the fixed margins in
     * fitImageToScreen into pixels.
     */
    public float imageWidth = 0, imageHeight = 0, scalePercent, screenDensity;
    /**
     * imageSelected becomes true only when a shape view is tapped, and the shape menu button and
     * the shape thumbnails refuse to act while it is false. The three has* flags gate
     * refreshIfChanged, so nothing is deselected before the first item exists.
     */
    public boolean hasShape = false, hasClipArt = false, hasText = false, imageSelected = false;
    public ShapesAdapter shapesAdapter;
    public FramesAdapter framesAdapter;

    public RelativeLayout activityRoot;
    public RelativeLayout stickerLayout;
    public ShapeView shapeView;
    public ClipArt clipArt;
    public StickerTextView stickerText;
    /**
     * maskedBitmap and maskBitmap hold the latest results of applyShapeMask. currentBitmap holds
     * the unmasked source of the shape most recently added or tapped.
     */
    public Bitmap maskedBitmap, maskBitmap, currentBitmap;
    public RelativeLayout editLayout;
    public LinearLayout navigationMenu, shapeLayout, frameLayout, opacityLayout;
    public LinearLayout addButton, shapeNavButton, frameNavButton, stickerNavButton, textNavButton, confirmNavButton;
    public ImageView backShapeButton, backFrameButton;
    public RecyclerView shapeRecycler, frameRecycler;
    /**
     * scaledWidth is computed from imageHeight and scaledHeight from imageWidth (see
     * computeScaledSize). resizeEditLayout crosses them back when it builds the layout params.
     */
    public float scaledWidth, scaledHeight;
    public Bitmap sourceBitmap = null;
    /**
     * 0 means no pending action, 1 means open FinalActivity, and 2 means finish this screen. Every
     * ad close callback reads this value to decide where to go once the ad is dismissed.
     */
    public int nextAction = 0;
    /**
     * Frame bitmaps filled by fillFrameThumbnails. The same list object backs FramesAdapter and is
     * indexed by showPhoto.
     */
    public ArrayList<Bitmap> photoBitmaps;
    public FrameLoader frameLoader;
    public Uri finalUri;
    public SeekBar opacitySeekBar;
    public Activity activity;
    private SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private String adNetworkOrder;
    private AdCache2 adLoader;
    private AdCache adSlot;
    private RelativeLayout spareLayout;
    private Interstitial spareInterstitial;
    private OfferwallListener offerwallListener;
    /**
     * Network codes in waterfall order, parsed in onCreate: 0 AdMob, 1 Facebook, 2 IronSource
     * interstitial, 3 IronSource offerwall, 4 Unity, 5 Appnext, 6 AdColony. With a fixed size of
     * 10, at most ten entries can be configured.
     */
    public int[] adNetworkOrderArray = new int[10];
    /**
     * adNetworkIndex is the waterfall position and only moves forward. loadedAdType stays 7 until
     * some network reports a loaded ad, and then it takes that network's code, which onBackPressed
     * and the confirm button switch on.
     */
    public int adNetworkCount, adNetworkIndex = 0, loadedAdType = 7;
    public int spareCounter = 0;
    public String interAdColonyId, adColonyZoneId, appnextId, interAdmobId, interFbId, appKey, firstAdNetwork;
    private String unityGameId, unityPlacementId;
    /**
     * Shown in onCreate and dismissed by whichever ad callback first reports a load, or by a
     * five-second timer.
     */
    private ProgressDialog progressDialog;
    public Interstitial appnextInterstitial;
    public InterstitialListener ironSourceListener;
    public AdColonyInterstitial rewardedAd;

    public EditActivity() {

    }

    /**
     * Counts as online only when an active network exists and reports itself connected. The
     * confirm button checks this before doing anything else.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Category strings "1" to "7" select one of the AppData smiley arrays, and position indexes
     * into it. An unknown category leaves mImage null, so unboxing it for getDrawable throws; an
     * index out of range also throws. Either exception is caught and printed, and no clip art is
     * added.
     */
    private void addSmiley(String category, int position) {
        Drawable mDrawable = null;
        try {
            Integer mImage = null;
            if (category.equalsIgnoreCase("1")) {
                mImage = AppData.smileyCategory1[position];
            } else if (category.equalsIgnoreCase("2")) {
                mImage = AppData.smileyCategory2[position];
            } else if (category.equalsIgnoreCase("3")) {
                mImage = AppData.smileyCategory3[position];
            } else if (category.equalsIgnoreCase("4")) {
                mImage = AppData.smileyCategory4[position];
            } else if (category.equalsIgnoreCase("5")) {
                mImage = AppData.smileyCategory5[position];
            } else if (category.equalsIgnoreCase("6")) {
                mImage = AppData.smileyCategory6[position];
            } else if (category.equalsIgnoreCase("7")) {
                mImage = AppData.smileyCategory7[position];
            }
            mDrawable = ContextCompat.getDrawable(getApplicationContext(),
                    mImage);
            addClipArt(mDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the first 15 frames from frameLoader. It runs on the background thread of
     * ImageLoadTask, before the frames adapter is built.
     */
    private void fillFrameThumbnails() {
        // The list is created anew on each call, so the size check below is true and all 15 frames
        // are fetched again.
        photoBitmaps = new ArrayList<>();

        if (photoBitmaps.size() == 0) {
            for (int i = 0; i < 15; i++) {
                // The frames at indexes 0 to 14 are stored in order, so a list position here is
                // the same index later passed to showPhoto.
                Bitmap bitmap = frameLoader.getFrame(i);
                photoBitmaps.add(bitmap);
            }
        }
    }

    /**
     * Wraps the drawable in a ClipArt view on the sticker layer. The view is given the opacity
     * seek bar and the menu layouts so it can switch panels itself.
     */
    private void addClipArt(Drawable mDrawable) {
        try {
            clipArt = new ClipArt(this, mDrawable, opacitySeekBar, navigationMenu, opacityLayout, shapeLayout, frameLayout);
            stickerLayout.addView(clipArt);
            imageSelected = false;
            hasClipArt = true;
            // The id comes from the clip-art counter, which is separate from the shape counter.
            // Clip-art ids are therefore not unique against shape ids, but they live in a
            // different parent layout.
            clipArt.setId(clipArtCounter++);
            // hasClipArt is already true at this point, so refreshIfChanged runs and deselects
            // every clip art, including the one just added.
            refreshIfChanged();

            // Tapping a clip art clears the shape selection flag. It also swaps the opacity panel
            // back for the main menu if that panel was open.
            clipArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageSelected = false;

                    if (opacityLayout.getVisibility() == View.VISIBLE) {
                        opacityLayout.setVisibility(View.GONE);
                        navigationMenu.setVisibility(View.VISIBLE);
                    }
                    refreshIfChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*------------------------------------------
            Function For Add Text
     --------------------------------------------*/

    private void addText(String text, int textColor, int selectposition, int selectpatternposition,
                         boolean patternToAdd, int colorCombinationshaderPosition, boolean colorCombinationshaderToAdd) {

        try {
            // The text sticker receives the same seek bar and layouts as clip art, so it can
            // switch the same menu panels.
            stickerText = new StickerTextView(this, opacitySeekBar,
                    opacityLayout, navigationMenu, shapeLayout, frameLayout);
            stickerText.settext(text);
            stickerText.settextcolor(textColor);
            // The font is loaded from the assets folder "style/" using the file name at
            // selectposition in AppData.fontFiles. An index out of range throws, and the catch
            // below drops the whole sticker.
            stickerText.settypeface(Typeface.createFromAsset(getAssets(),
                    "style/" + AppData.fontFiles[selectposition]));
            stickerText.setshader(selectpatternposition, patternToAdd);
            stickerText.setColorCombinationShaderAddText(
                    colorCombinationshaderPosition,
                    colorCombinationshaderToAdd);
            // The sticker is added at a fixed size of 400 by 250 pixels and centred in the sticker
            // layer.
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    400, 250);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            stickerLayout.addView(stickerText, lp);
            stickerText.setId(textCounter++);
            hasText = true;
            imageSelected = false;
            refreshIfChanged();

            stickerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageSelected = false;

                    if (opacityLayout.getVisibility() == View.VISIBLE) {
                        opacityLayout.setVisibility(View.GONE);
                        navigationMenu.setVisibility(View.VISIBLE);
                    }
                    refreshIfChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pick Image
     */
    private void pickImage() {
        try {

            // The picked image comes back in onActivityResult under request code 1, which passes
            // its uri to startCrop.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Load an interstitial from the configured ad networks in order,
     * moving on to the next network when one fails
     */
    private void showInterstitialAd() {

        // Each call tries only the network at adNetworkIndex. Every failure callback moves the
        // index on by one and calls this method again. For example, with the order [2,0,5] and a
        // count of 3, an IronSource failure leads to AdMob; if AdMob fails, Appnext is tried; if
        // Appnext fails, the index reaches 3, so the next call does nothing and loadedAdType stays
        // 7.
        if (adNetworkIndex < adNetworkCount) {
            if (adNetworkOrderArray[adNetworkIndex] == 0) {
                // A new AdMob interstitial is built on each attempt and held in admobInterstitial,
                // so onBackPressed and confirm can check isLoaded on it.
                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId(interAdmobId);

                AdRequest request = new AdRequest.Builder().build();
                admobInterstitial.loadAd(request);
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        // When nextAction is 1, the user tapped confirm, so the app opens
                        // FinalActivity and then loads another ad into the same object for the
                        // next confirm. When nextAction is 2, the user pressed back, so the screen
                        // finishes.
                        if (nextAction == 1) {
                            Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            AdRequest request = new AdRequest.Builder().build();
                            admobInterstitial.loadAd(request);
                        } else if (nextAction == 2) {
                            finish();
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // The guard below stops the waterfall once the index reaches
                        // adNetworkCount.
                        super.onAdFailedToLoad(i);
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            showInterstitialAd();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // This dismisses the activity's "please wait" dialog, not the dialog owned
                        // by ImageLoadTask.
                        progressDialog.dismiss();
                        loadedAdType = 0;
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            } else if (adNetworkOrderArray[adNetworkIndex] == 1) {

                // Uses the activity field, which onCreate sets before calling this method.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, interFbId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (nextAction == 1) {
                            Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            // After opening FinalActivity, the ad loads again, so returning to
                            // this screen can show another one.
                            facebookInterstitial.loadAd();
                        } else if (nextAction == 2) {
                            finish();
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            showInterstitialAd();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        progressDialog.dismiss();
                        loadedAdType = 1;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // The listener is attached through the load config, so every callback above
                // applies to this single load.
                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            } else if (adNetworkOrderArray[adNetworkIndex] == 2) {
                // The setInterstitialListener call at the end of this branch replaces this one, so
                // callbacks is the listener IronSource reports to.
                IronSource.setInterstitialListener(ironSourceListener);
                IronSource.init(this, appKey, IronSource.AD_UNIT.INTERSTITIAL);
                IronSource.loadInterstitial();

                InterstitialListener callbacks = new InterstitialListener() {

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError adError) {
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            showInterstitialAd();
                        }
                    }

                    @Override
                    public void onInterstitialAdReady() {
                        progressDialog.dismiss();
                        loadedAdType = 2;
                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError adError) {
                        // The tap's navigation still happens, as after a close.
                        onInterstitialAdClosed();
                        // Besides running the close navigation above, a failure to show also moves
                        // the waterfall to the next network.
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            showInterstitialAd();
                        }
                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        if (nextAction == 1) {
                            Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (nextAction == 2) {
                            finish();
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }
                    }

                    @Override
                    public void onInterstitialAdOpened() {
                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {

                    }

                    @Override
                    public void onInterstitialAdClicked() {
                    }
                };
                IronSource.setInterstitialListener(callbacks);
            } else if (adNetworkOrderArray[adNetworkIndex] == 3) {

                // The anonymous listener set just below replaces this one before any offerwall
                // events can be relied on.
                IronSource.setOfferwallListener(offerwallListener);
                IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL);

                IronSource.setOfferwallListener(new OfferwallListener() {
                    @Override
                    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean flag) {
                        return true;
                    }

                    @Override
                    public void onOfferwallAvailable(boolean available) {
                        // The available argument is not checked, so any call sets type 3.
                        // onBackPressed and confirm still ask isOfferwallAvailable before showing
                        // the offerwall.
                        progressDialog.dismiss();
                        loadedAdType = 3;
                    }

                    @Override
                    public void onGetOfferwallCreditsFailed(IronSourceError adError) {
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            showInterstitialAd();
                        }
                    }

                    @Override
                    public void onOfferwallShowFailed(IronSourceError adError) {
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            showInterstitialAd();
                        }
                    }

                    @Override
                    public void onOfferwallClosed() {
                        if (nextAction == 1) {
                            Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (nextAction == 2) {
                            finish();
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }
                    }

                    @Override
                    public void onOfferwallOpened() {

                    }
                });

            }else if (adNetworkOrderArray[adNetworkIndex] == 4) {

                // Readiness, finish and error events arrive through UnityAdsListener, which sets
                // type 4 or moves the waterfall on.
                UnityAds.addListener(new UnityAdsListener());
                UnityAds.initialize(this, unityGameId, true);

            }else if(adNetworkOrderArray[adNetworkIndex] == 5){
                // Loading starts before the callbacks are registered. The loaded callback records
                // type 5, and the error callback moves the waterfall on.
                appnextInterstitial = new Interstitial(this, appnextId);
                appnextInterstitial.loadAd();
                appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String bannerID, AppnextAdCreativeType creativeType) {
                        progressDialog.dismiss();
                        loadedAdType = 5;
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
                        if (nextAction == 1) {
                            Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (nextAction == 2) {
                            finish();
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }
                    }
                });
                appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String error) {

                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            showInterstitialAd();
                        }
                    }
                });
            }
            else if (adNetworkOrderArray[adNetworkIndex] == 6) {
                // The SDK is configured with the app and zone ids from preferences, then a request
                // is made for that zone. A filled request stores the ad in rewardedAd, which is
                // later shown directly for type 6.
                AdColony.configure(this, interAdColonyId, adColonyZoneId);
                AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {
                        rewardedAd = ad;
                        progressDialog.dismiss();
                        loadedAdType = 6;
                    }

                    @Override
                    public void onClosed(AdColonyInterstitial ad) {
                        super.onClosed(ad);
                        if (nextAction == 1) {
                            Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else if (nextAction == 2) {
                            finish();
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }
                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {
                        super.onRequestNotFilled(zone);
                        if (adNetworkIndex < adNetworkCount) {
                            adNetworkIndex++;
                            showInterstitialAd();
                        }
                    }
                };
                AdColony.requestInterstitial(adColonyZoneId, adColonyInterstitialListener);
            }
        }
    }

    /**
     * Unity callbacks for the waterfall. The private constructor means only this activity creates
     * the listener.
     */
    public class UnityAdsListener implements IUnityAdsListener{

        private UnityAdsListener() {
        }

        @Override
        public void onUnityAdsReady(String s) {
            progressDialog.dismiss();
            loadedAdType = 4;
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (nextAction == 1) {
                Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (nextAction == 2) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            // The dialog is dismissed before trying the next network, so that network's load is
            // not covered by it.
            progressDialog.dismiss();
            if (adNetworkIndex < adNetworkCount) {
                adNetworkIndex++;
                showInterstitialAd();
            }
        }
    }

    /**
     * Cuts the input bitmap to the shape at shapePosition in AppData.shapeMasks and returns it
     * through the maskedBitmap field. With null input, nothing is drawn and the value maskedBitmap
     * already held is returned.
     */
    private Bitmap applyShapeMask(int shapePosition, Bitmap inputBitmap) {
        if (inputBitmap != null) {
            try {
                int inputBmpWidth = inputBitmap.getWidth();
                int inputBmpHeight = inputBitmap.getHeight();
                // A new output bitmap, the same size as the input, is allocated on every call.
                maskedBitmap = Bitmap.createBitmap(inputBmpWidth, inputBmpHeight, Bitmap.Config.ARGB_8888);
                maskBitmap = BitmapFactory.decodeResource(getResources(), AppData.shapeMasks[shapePosition]);
                // The mask is stretched to the input's exact size, so every mask pixel lines up
                // with a photo pixel.
                maskBitmap = Bitmap.createScaledBitmap(maskBitmap, inputBmpWidth, inputBmpHeight, true);
                Canvas canvas = new Canvas(maskedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the photo already drawn only where the mask is opaque, scaled by
                // the mask's alpha. Transparent areas of the mask become transparent in the
                // result.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(inputBitmap, 0, 0, null);
                canvas.drawBitmap(maskBitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError ood) {
                ood.printStackTrace();
            }
        }
        return maskedBitmap;
    }

    /**
     * Add a new shape-masked bitmap to main edit layout
     *
     * @param inputImageBitmap is image bitmap to be added
     */
    private void addShape(Bitmap inputImageBitmap) {
        // The selection of existing shapes is cleared before the new one is added.
        deselectShapes();
        try {
            if (editLayout.getChildCount() != 0) {
                deselectShapes();
            }

            currentBitmap = inputImageBitmap;
            // The new photo is masked with shapeIndex. The unmasked bitmap is kept in
            // currentBitmap and in the ShapeItem, so a later shape change can re-mask it from
            // scratch.
            inputImageBitmap = applyShapeMask(shapeIndex, inputImageBitmap);
            shapeView = new ShapeView(getApplicationContext(), inputImageBitmap, opacitySeekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout);
            editLayout.addView(shapeView);
            // Pre-increment makes the first shape's id 1. The same id is stored in the ShapeItem,
            // which is how taps and the shape adapter find the item again.
            shapeView.setId(++shapeCounter);
            ShapeItem item = new ShapeItem();
            item.setImageView(shapeView.getImageView());
            item.setId(shapeCounter);
            // Both the source and the original bitmap point to the unmasked input. ShapesAdapter
            // always re-masks from the original.
            item.setSourceBitmap(currentBitmap);
            item.setMaskedBitmap(inputImageBitmap);
            item.setShapeIndex(shapeIndex);
            item.setOriginalBitmap(currentBitmap);
            // AppData.shapeItems is static, so it outlives this activity until onDestroy clears
            // it. Its size enforces the limit of three photos in onClick.
            AppData.shapeItems.add(item);
            hasShape = true;
            refreshIfChanged();

            shapeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a shape marks a photo as selected. The shape button and the shape
                    // thumbnails require this flag.
                    imageSelected = true;
                    refreshIfChanged();
                    if (opacityLayout.getVisibility() == View.VISIBLE) {
                        opacityLayout.setVisibility(View.GONE);
                        navigationMenu.setVisibility(View.VISIBLE);
                    }

                    // The ShapeItem whose id matches the tapped view becomes the target for shape
                    // changes. Its source bitmap and shape index are also copied into the activity
                    // fields.
                    for (int i = 0; i < AppData.shapeItems.size(); i++) {
                        if (AppData.shapeItems.get(i).getId() == v.getId()) {
                            int id = v.getId();
                            setSelectedViewId(id);
                            ShapeItem item = AppData.shapeItems.get(i);
                            currentBitmap = item.getSourceBitmap();
                            selectedFrameIndex = item.getShapeIndex();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getScreenHeight() {
        // Resources.getSystem returns the metrics of the whole display, not of this window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The combined flags hide both the status bar and the navigation bar. Sticky immersive mode
     * lets a swipe show them briefly without dropping out of full screen.
     */
    public static void hideSystemUi(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Finds every view used by the editor and routes the buttons and panels to this activity's
     * onClick switch. It must run after setContentView.
     */
    private void bindViews() {
        activityRoot = findViewById(R.id.activity_main);
        photoFrame = findViewById(R.id.imageFrame);
        editLayout = findViewById(R.id.relative_edit);
        stickerLayout = findViewById(R.id.relative_stickerview);
        frameRecycler = findViewById(R.id.recyclerViewFrame);
        shapeRecycler = findViewById(R.id.recyclerViewShape);

        navigationMenu = findViewById(R.id.layout_navigation_menu);
        shapeLayout = findViewById(R.id.layout_shape);
        frameLayout = findViewById(R.id.layout_frame);
        opacityLayout = findViewById(R.id.layout_opacity_shape);

        addButton = findViewById(R.id.btn_addNAVMENU);
        shapeNavButton = findViewById(R.id.btn_shapeNAVMENU);
        frameNavButton = findViewById(R.id.btn_frameNAVMENU);
        stickerNavButton = findViewById(R.id.btn_stickerNAVMENU);
        textNavButton = findViewById(R.id.btn_textNAVMENU);
        confirmNavButton = findViewById(R.id.btn_confirmNAVMENU);

        backShapeButton = findViewById(R.id.btn_back_shape);
        backFrameButton = findViewById(R.id.btn_back_frame);

        opacitySeekBar = findViewById(R.id.seekbar_opacity_shape);

        addButton.setOnClickListener(this);
        shapeNavButton.setOnClickListener(this);
        frameNavButton.setOnClickListener(this);
        stickerNavButton.setOnClickListener(this);
        textNavButton.setOnClickListener(this);
        confirmNavButton.setOnClickListener(this);

        backShapeButton.setOnClickListener(this);
        backFrameButton.setOnClickListener(this);

        navigationMenu.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);

        editLayout.setOnClickListener(this);
    }

    public void resizeEditLayout(float scaledWidth, float scaledHeight) {
        // Width is taken from scaledHeight and height from scaledWidth, each rounded down. Because
        // computeScaledSize already crossed the names, the edit layout ends up with the frame's
        // own proportions; for example, 1040.0 by 832.0 gives a layout 1040 wide and 832 tall.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) Math.floor(scaledHeight), (int) Math.floor(scaledWidth));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        editLayout.setLayoutParams(layoutParams);
        photoFrame.invalidate();
    }

    /**
     * Loads the frames and the incoming photo off the main thread, then builds the editor on the
     * main thread. It runs once, from onCreate.
     */
    public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
        private Uri imageUri;
        /**
         * This dialog belongs to the task and is separate from the activity's ad-wait dialog.
         */
        public ProgressDialog progressDialog;


        public ImageLoadTask(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        public Bitmap doInBackground(Object... objects) {
            Bitmap inputBitmap = null;
            try {

                // The frames are loaded on the background thread first, so onPostExecute can show
                // frame 0 and fill the frame list straight away.
                fillFrameThumbnails();
                // The uri's path is turned into a file path by PathResolver and parsed back into a
                // uri before decoding. Any exception leaves inputBitmap null.
                String finalPath = PathResolver.getPath(getApplicationContext(), imageUri.getPath());
                Uri imageUri = Uri.parse(finalPath);
                inputBitmap = AppData.decodeBitmap(imageUri);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return inputBitmap;
        }

            /*-----------------------------------------
                                   Onpost Execute
             -----------------------------------------*/

        @Override
        public void onPostExecute(Bitmap inputBitmap) {
            if (inputBitmap != null) {
                // The frame is shown and the edit layout resized before the photo is added, so the
                // first shape lands in a layout of the final size.
                showPhoto(currentPhoto);
                addShape(inputBitmap);
                // The frame list only gets an adapter when at least one frame was loaded. The
                // shape list needs at least one mask.
                if (photoBitmaps.size() != 0) {
                    framesAdapter = new FramesAdapter(EditActivity.this);
                    frameRecycler.setAdapter(framesAdapter);
                }
                if (AppData.shapeMasks.length > 0) {
                    shapesAdapter = new ShapesAdapter(getApplicationContext(), AppData.shapeMasks);
                    shapeRecycler.setAdapter(shapesAdapter);
                }

            } else {
                // A null bitmap means loading or decoding failed, so only an error toast is shown
                // and the adapters are not set.
                ToastHelper.showToast(getApplicationContext(), R.string.error_went_wrong);
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please wait while loading image...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Shows the frame at position and refits the edit area to that frame's pixel size. A position
     * out of range throws, and the catch shows an error toast instead.
     */
    private void showPhoto(int position) {
        try {
            if (photoBitmaps.size() != 0) {
                photoFrame.setImageBitmap(photoBitmaps.get(position));
                // The edit area takes the shown frame's size, fitted to the screen.
                sourceBitmap = photoBitmaps.get(position);
                fitImageToScreen();
            }
        } catch (Exception e) {
            ToastHelper.showToast(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Once any shape, clip art or text exists, this clears every selection and hides every sticker
     * control. Before that, it does nothing.
     */
    private void refreshIfChanged() {
            if (hasText || hasShape || hasClipArt) {
                deselectShapes();
                deselectClipArts();
                hideStickerControls();
            }

    }

    public void startCrop(Uri imageUri) {
        // The chained options configure the crop screen for imageUri, and the final call launches
        // it from this activity. Its result is handled in the request 203 branch of
        // onActivityResult.
        CropImage.a(imageUri)
                .r(CropImageView.d.ON)
                .B(false)
                .q(true)
                .g(1,1)
                .N(this);
    }

    /**
     * Both sizes are scaled by the same percentage, so the aspect ratio is kept. For example, with
     * imageWidth 1000, imageHeight 800 and scalePercent 104, scaledWidth is 832 and scaledHeight
     * is 1040.
     */
    public void computeScaledSize() {
        scaledWidth  = ((imageHeight * scalePercent) / 100);
        scaledHeight = ((imageWidth * scalePercent)  / 100);
    }

    /**
     * Fits the frame into the screen minus fixed margins, first by height and then, if the width
     * overflows, by width. Example at density 2 on a 1080 by 1920 screen with a 1000 by 800 frame:
     * the height limit is 1660 and the width limit is 1040. Height-fit gives 207.5 percent and a
     * width of 2075, which exceeds 1040, so width-fit gives 104 percent and a layout of 1040 by
     * 832.
     */
    public void fitImageToScreen() {
        // Without a frame bitmap, there is no size to fit, so the layout is left unchanged.
        if (sourceBitmap == null) {
            return;
        }

        imageWidth  = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();

        // 130 dp at the top and 20 dp across are kept clear of the edit area. screenDensity turns
        // them into pixels.
        float statusBarHeightScaled = 130 * screenDensity;
        int screenHeight = (int) (getScreenHeight() - statusBarHeightScaled);
        int screenWidth  = (int) (getScreenWidth()  - (20 * screenDensity));

        // screenHeight times 100 is computed in int and then divided by the float height, so the
        // percentage keeps its fraction.
        scalePercent = (screenHeight * 100) / imageHeight;
        computeScaledSize();

        if (scaledWidth > screenHeight) {
            scalePercent = (screenHeight * 100) / imageHeight;
            computeScaledSize();
        } else if (scaledHeight > screenWidth) {
            scalePercent = (screenWidth  * 100) / imageWidth;
            computeScaledSize();
        }

        resizeEditLayout(scaledWidth, scaledHeight);
    }

    public int getSelectedViewId() {
        return selectedViewId;
    }

    public void setSelectedViewId(int id) {
        selectedViewId = id;
    }

    /**
     * Only ShapeView children of the edit layout are deselected. Stickers live in stickerLayout
     * and are handled by the two methods below.
     */
    public void deselectShapes() {
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            View nextChild = editLayout.getChildAt(i);
            if (nextChild instanceof ShapeView) {
                ShapeView editView = (ShapeView) nextChild;
                editView.deselect();
            }
        }
    }

    public void deselectClipArts() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View nextChild = stickerLayout.getChildAt(i);
            if (nextChild instanceof ClipArt) {
                ClipArt clipArt = (ClipArt) nextChild;
                clipArt.deselect();
            }
        }
    }

    /**
     * Hides the controls of each StickerView child on the sticker layer. Any exception from a
     * child stops the loop and is printed.
     */
    public void hideStickerControls() {
        try {
            for (int i = 0; i < stickerLayout.getChildCount(); i++) {
                View nextChild = stickerLayout.getChildAt(i);
                if(nextChild instanceof StickerView) {
                    StickerView stickerView = (StickerView) nextChild;
                    stickerView.setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 200, used by requestStoragePermissions, leads to the picker. A denial
        // does nothing.
        if (requestCode == 200) pickImage();
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void requestStoragePermissions() {
        // Read and write storage are requested together under code 200. The add-photo button
        // reaches the picker through this path.
        requestPermissionsWithRationale(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                , 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri uri = null;
                try {
                    // A null data intent throws here. The exception is caught, so no crop is
                    // started.
                    uri = data.getData();
                    startCrop(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2) {

            if (resultCode == RESULT_OK) {
                // Each missing extra falls back to 0 or false, so a text result without options
                // uses the first font and no pattern or shader.
                addText(data.getStringExtra("TEXT"), data.getIntExtra("TEXT_COLOR", 0),
                        data.getIntExtra("TEXT_TYPEFACE_POS", 0), data.getIntExtra("TEXT_PATTERN_POS", 0),
                        data.getBooleanExtra("TEXT_PATTERN_ENABLED", false), data.getIntExtra("TEXT_SHADER_POS", 0),
                        data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
            }
        } else if (requestCode == 3) {

            if (resultCode == RESULT_OK) {
                // The smiley result carries a category string and a position. addSmiley checks
                // both and drops invalid input.
                addSmiley(data.getStringExtra("CATAGORY_NAME"), data.getIntExtra("SELECT_SMILEY_POSITION", 0));
            }
        }
        // 203: result of the crop screen
        if (requestCode == 203) {
            // The crop result is read from data before the result code is checked.
            CropImageView.b result = CropImage.b(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = null;
                try {
                    resultUri = result.g();
                    // The cropped file is resolved and decoded the same way as the first photo,
                    // then added as another shape using the current shapeIndex.
                    String finalPath = PathResolver.getPath(getApplicationContext(), resultUri.getPath());
                    resultUri = Uri.parse(finalPath);
                    addShape(AppData.decodeBitmap(resultUri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // nextAction 2 tells every ad close callback to finish this screen, so back leaves after
        // the ad.
        nextAction = 2;
        // Shows the ad from whichever network loaded. When that ad is not ready, the screen
        // finishes straight away with the same slide animation.
        switch (loadedAdType) {
            case 0:
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;

            case 1:
                if (facebookInterstitial.isAdLoaded())
                    facebookInterstitial.show();
                else {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;
            case 2:
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("Home_Screen");
                }else {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                }
                break;

            case 3:
                if (IronSource.isOfferwallAvailable()) {
                    IronSource.showOfferwall("Home_Screen");
                }else {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                }
                break;

            case 4:
                if (UnityAds.isReady(unityPlacementId)){
                    UnityAds.show(activity);
                }else {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                }
                break;

            case 5:
                if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                break;
            case 6:
                // Type 6 shows the stored AdColony ad without a readiness check. The exit then
                // happens in its onClosed callback.
                rewardedAd.show();
                break;

            case 7:
                // Type 7 means no network reported a loaded ad, so the screen closes at once.
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One switch handles every view registered in bindViews and dispatches on its view id.
        int id = v.getId();

        switch (id) {
            case R.id.btn_stickerNAVMENU:
                Intent smiley = new Intent(getApplicationContext(), SmileyActivity.class);
                // Request code 3 brings the picked smiley back to onActivityResult.
                startActivityForResult(smiley, 3);
                break;

            case R.id.btn_textNAVMENU:
                // Selections are cleared first, so no control handles are showing while the text
                // editor is open. Its result returns under request code 2.
                deselectShapes();
                deselectClipArts();
                hideStickerControls();
                Intent addText = new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(addText, 2);
                break;

            case R.id.btn_addNAVMENU:
                imageSelected = false;
                selectedFrameIndex = 0;

                // Three entries in AppData.shapeItems is the cap. Below it, the permission request
                // leads on to the picker.
                if (AppData.shapeItems.size() == 3){
                    ToastHelper.showMessage(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                }else
                    requestStoragePermissions();
                break;

            case R.id.btn_shapeNAVMENU:

                // A single child in the edit layout means only one photo, and the shape panel
                // stays closed. It also stays closed until a shape has been tapped.
                if (editLayout.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else if (!imageSelected) {
                    Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    navigationMenu.setVisibility(View.GONE);
                    shapeLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_back_shape:
                // The list scrolls back to the start so the panel reopens at the first item.
                shapeRecycler.scrollToPosition(0);
                shapeLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_frame:
                frameRecycler.scrollToPosition(0);
                frameLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.relative_edit:
                // A tap on the empty edit area closes the opacity panel. The main menu is shown
                // only if neither the shape panel nor the frame panel is open.
                opacityLayout.setVisibility(View.GONE);
                if (shapeLayout.getVisibility() == View.VISIBLE || frameLayout.getVisibility() == View.VISIBLE) {
                    navigationMenu.setVisibility(View.GONE);
                } else {
                    navigationMenu.setVisibility(View.VISIBLE);
                }
                imageSelected = false;
                refreshIfChanged();
                // -1 tells the shape adapter that no shape is targeted.
                setSelectedViewId(-1);
                break;

            case R.id.relative_stickerview:
                deselectClipArts();
                break;

            case R.id.btn_confirmNAVMENU:
                // Selections and controls are cleared before rendering, so no handles appear in
                // AppData.finalBitmap. nextAction 1 makes the ad close callbacks open
                // FinalActivity.
                nextAction = 1;
                deselectShapes();
                hideStickerControls();
                deselectClipArts();
                AppData.finalBitmap = AppData.renderLayouts(editLayout,stickerLayout);

                // Without a connection, nothing is shown or opened except the snackbar, even
                // though the image has already been rendered.
                if (isNetworkAvailable()) {
                    switch (loadedAdType) {
                        case 0:
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                        case 1:
                            if (facebookInterstitial.isAdLoaded())
                                facebookInterstitial.show();
                            else {
                                Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 2:
                            if (IronSource.isInterstitialReady()) {
                                IronSource.showInterstitial("Home_Screen");
                            }else {
                                Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                        case 3:
                            if (IronSource.isOfferwallAvailable()) {
                                IronSource.showOfferwall("Home_Screen");
                            }else {
                                Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            }
                            break;

                        case 4:
                            if (UnityAds.isReady(unityPlacementId)){
                                UnityAds.show(this);
                            }else {
                                Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            }
                            break;
                        case 5:
                            if (appnextInterstitial.isAdLoaded()) {
                                appnextInterstitial.showAd();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 6:
                            // As in onBackPressed, the AdColony ad is shown directly, and
                            // FinalActivity opens from its onClosed callback.
                            rewardedAd.show();
                            break;
                        case 7:
                            // No ad loaded, so the result screen opens at once.
                            Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            break;
                    }

                } else {
                    Snackbar.make(activityRoot, "Please Check your Internet.!!", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

        /*-------------------------------------------------
                             All Picture Adapter
                     ---------------------------------------*/

    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FrameViewHolder> {

        public Context context;
        public ArrayList<Bitmap> bitmaps;

        public FramesAdapter(Context context) {
            this.context = context;
            // The adapter keeps a reference to the activity's list, not a copy. Changes to
            // photoBitmaps show up here after the next rebind.
            this.bitmaps = photoBitmaps;
        }

        @Override
        public FramesAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_frame_row, parent, false);
            return new FrameViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {
            // Every bind makes a new 250 by 100 copy without filtering. The full-size frame stays
            // in the list for showPhoto.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmaps.get(position), 250, 100, false);
            holder.imageView.setImageBitmap(resizedBitmap);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is recorded as selectedPhotoIndex, and that frame
                    // replaces the one shown.
                    selectedPhotoIndex = position;
                    showPhoto(selectedPhotoIndex);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

        /*---------------------------------------------
                               Shape Adapter
         ---------------------------------------------*/

    public class ShapesAdapter extends RecyclerView.Adapter<ShapesAdapter.ShapeViewHolder> {

        private Context context;
        /**
         * The item count comes from this array (AppData.shapeMasks), while the images come from
         * AppData.shapeThumbnails. The thumbnails array therefore needs at least as many entries.
         */
        private Integer[] shapeIcons;

        public ShapesAdapter(Context context, Integer[] shapeIcons) {
            this.context = context;
            this.shapeIcons = shapeIcons;
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_shape_row, parent, false);
            return new ShapeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ShapeViewHolder holder, int position) {
            Glide.with(context).load(AppData.shapeThumbnails[position]).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The target is the shape most recently tapped, read through
                        // selectedViewId.
                        int id = getSelectedViewId();
                        if (editLayout.getChildCount() == 1) {
                            Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                        } else if (!imageSelected) {
                            Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                        } else if (id != -1) {
                            for (int i = 0; i < AppData.shapeItems.size(); i++) {
                                if (AppData.shapeItems.get(i).getId() == id) {
                                    ShapeItem item = AppData.shapeItems.get(i);
                                    // The new shape index is the adapter position of the tapped
                                    // thumbnail. It is stored in the item and read back for the
                                    // mask.
                                    AppData.shapeItems.get(i).setShapeIndex(holder.getAdapterPosition());
                                    // Masking always starts from the original bitmap, so changing
                                    // shapes replaces the old mask instead of stacking masks.
                                    Bitmap shapeBitmap = item.getOriginalBitmap();
                                    Bitmap shapedBitmap = applyShapeMask(item.getShapeIndex(), shapeBitmap);
                                    ImageView view = item.getImageView();
                                    view.setBackground(null);
                                    // The masked bitmap becomes the background of the shape's
                                    // image view. The seek bar's progress is used as its alpha, so
                                    // the shape keeps the opacity currently set on the slider.
                                    view.setBackground(new BitmapDrawable(getResources(), shapedBitmap));
                                    view.getBackground().setAlpha(opacitySeekBar.getProgress());
                                    // The fields are cleared, so the activity no longer holds the
                                    // last mask and result. The view keeps the result through its
                                    // drawable.
                                    if (maskedBitmap != null) {
                                        maskedBitmap = null;
                                        maskBitmap = null;
                                    }
                                }
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return shapeIcons.length;
        }

        public class ShapeViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public ShapeViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.gallery_shape_imageview);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the title bar and the status bar are removed before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        // The waterfall is stored as a comma-separated string plus a separate count. The network
        // ids and keys below are stored under their own preference keys.
        adNetworkOrder = prefs.getString("str_adnetwork_edit", "");
        adNetworkCount = prefs.getInt("len_adnetwork_edit", 0);

        // For example, "2,0,5" with a count of 3 fills the array with [2,0,5]. The stored count
        // must not exceed the number of tokens or 10, or parsing throws before the screen is
        // built.
        StringTokenizer tokenizer = new StringTokenizer(adNetworkOrder, ",");
        for (int i = 0; i < adNetworkCount; i++) {
            adNetworkOrderArray[i] = Integer.parseInt(tokenizer.nextToken());
        }

        interAdColonyId = prefs.getString("interadcolony", "");
        adColonyZoneId = prefs.getString("zoneidadcolony", "");
        appnextId = prefs.getString("appnext_id", "");
        interAdmobId = prefs.getString("interAdmob", "");
        interFbId = prefs.getString("interFbads", "");
        appKey = prefs.getString("appkey", "");
        firstAdNetwork = prefs.getString("adnetwork_first", "");
        unityGameId = prefs.getString("unityid","");
        unityPlacementId = prefs.getString("placementunityid","");

        setContentView(R.layout.activity_edit);

        // The density is read before any layout fitting, because fitImageToScreen multiplies its
        // margins by it.
        screenDensity = this.getResources().getDisplayMetrics().density;
        bindViews();

        activity = this;
        nextAction = 0;
        // This dialog covers the wait for an ad. An ad loaded callback or the five-second timer
        // below dismisses it, whichever comes first.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 5000);

        // Created before the task starts, because doInBackground fetches frames from it.
        frameLoader = new FrameLoader(activity);
        try {
            Intent extras = getIntent();
            if (extras != null) {
                // Without a FINAL_URI extra, parsing throws and the catch skips loading, leaving
                // an empty editor.
                finalUri = Uri.parse(extras.getStringExtra("FINAL_URI"));
                new ImageLoadTask(finalUri).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both lists scroll sideways. Their adapters are attached later, in
        // ImageLoadTask.onPostExecute.
        LinearLayoutManager shapeManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        shapeRecycler.setLayoutManager(shapeManager);
        frameRecycler.setLayoutManager(frameLayoutManager);
        // Appnext is initialised before the waterfall starts, because one of its entries may be an
        // Appnext interstitial.
        Appnext.init(activity);
        // The waterfall starts at adNetworkIndex 0, and the callbacks carry it forward from there.
        showInterstitialAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppData.shapeItems.size() != 0) {
            AppData.shapeItems.clear();
            photoBitmaps.clear();
            currentBitmap = null;
            imageSelected = false;
            selectedFrameIndex = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            framesAdapter = new FramesAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs and other screens, and the system bars may have reappeared,
        // so immersive mode is applied again on API 23 and above.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hideSystemUi(this);
        }
    }
}
