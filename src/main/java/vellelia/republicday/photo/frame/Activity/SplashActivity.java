/*
 * Shows a splash screen with an animated logo while it downloads an ad configuration, shows one
 * native or banner ad, and then opens the next screen. onCreate starts the logo animation and the
 * Volley request, initializes the AdMob, Audience Network and Appnext SDKs, and posts two delayed
 * tasks on one main-thread Handler. The response handler stores ad unit ids, network queues and
 * the new-app flag both in fields and in default SharedPreferences. The 7-second task reads
 * bannerPriorityList and bannerCount from those fields to pick an ad network. The 12-second task
 * reads newAppFlag to choose between the new-app dialog, StartActivity and NoInternetActivity.
 * Volley delivers responses on the main thread, so these fields are written and read on one
 * thread, but the timed tasks only see what has arrived by the time they run.
 */
package vellelia.republicday.photo.frame.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class SplashActivity extends AppCompatActivity {

    /**
     * Default shared preferences; fetchAdConfig replaces both this and the editor with fresh
     * instances for each config entry before it commits.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * Set to this activity in onCreate and used as the Context for the ad SDKs and the layout
     * inflater.
     */
    public Activity hostActivity;
            /**
             * Comma-terminated list of banner network codes such as "2,0,"; it stays null until
             * the config response arrives, and while it is null the 7-second task skips the
             * banner.
             */
            public String bannerPriorityList;
    public String admobNativeId ,fbNativeId , appnextId;
            private RequestQueue requestQueue;
            /**
             * Kept so that a newer AdMob ad can destroy the previous one, and so that onDestroy
             * can release the last one.
             */
            private UnifiedNativeAd admobNativeAd;
    private com.facebook.ads.NativeAd fbNativeAd;
    /**
     * Created on the main thread, so both delayed tasks run on the UI thread; onDestroy clears all
     * of its pending callbacks.
     */
    private final Handler splashHandler = new Handler();
    public ImageView logoView;
    public Animation logoAnimation;
    public LinearLayout admobAdContainer ;
    public LinearLayout appnextAdContainer ;
    private RelativeLayout adViewLayout;
    private NativeAdLayout fbAdContainer;
    public Gson gson;
/////////////////////////////New App Dialog/////////////////////////
    public String newAppFlag;
    public String newAppLink;
    /**
     * bannerAdId holds the config's appkey, which the IronSource branch passes to IronSource.init.
     * loopIndex is the counter shared by the loops in fetchAdConfig. bannerCount is the length of
     * banner_priority and bounds both the tokenizing loop and showBannerAtIndex.
     */
    public String bannerAdId; public int loopIndex, bannerCount;
    private final String tag = "SplashActivity";
    public StringBuilder bannerPriorityBuilder;

    /**
     * The editor created in onCreate is never committed; fetchAdConfig creates another editor and
     * commits that one.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();
        setContentView(R.layout.activity_splash);
        // The result is discarded here; both delayed tasks call the check again when they run.
        isNetworkConnected();
        hostActivity=SplashActivity.this;
        initSplashLogo();
        gson = new Gson();
        requestQueue = Volley.newRequestQueue(this);
        fetchAdConfig();
        // The initialization status is not checked; the first ad load is only attempted when the
        // 7-second task runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}  });
        AudienceNetworkAds.initialize(SplashActivity.this);
        Appnext.init(hostActivity);
        // Show the first banner from the fetched priority list
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Needs both a connection and a received config; if the response takes longer than
                // 7 seconds, no banner is shown at all. The tokenizer skips the trailing comma, so
                // "2,0," with bannerCount 2 fills bannerTypes with 2 and 0, and showBannerAtIndex
                // starts at index 0 with IronSource.
                if (isNetworkConnected() && bannerPriorityList != null) {
                    int bannerArrayCount = 0;
                    StringTokenizer stringTokenizer = new StringTokenizer(bannerPriorityList, ",");
                    while (bannerArrayCount < bannerCount){
                        bannerTypes[bannerArrayCount] = Integer.parseInt(stringTokenizer.nextToken());
                        bannerArrayCount++;
                    }showBannerAtIndex();
                }
            }
        }, 7000);
             // Runs 5 seconds after the banner task, so a loaded ad stays visible briefly before
             // the splash finishes; the connection is checked again at this point.
             splashHandler.postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     if (isNetworkConnected()) {
                         // "1".equals is used so that a null flag, left when the config never
                         // arrived, falls through to StartActivity.
                         if ("1".equals(newAppFlag)) {
                             // The dialog path does not call finish; the splash stays under the
                             // dialog until the user taps its button.
                             showNewAppDialog(); } else {
                             Intent i = new Intent(getApplicationContext(), StartActivity.class);
                                 startActivity(i);
                             overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                             finish();
                         }
                     } else {
                         // With no connection at 12 seconds, NoInternetActivity replaces the
                         // splash whatever config was loaded.
                         Intent i = new Intent(getApplicationContext(), NoInternetActivity.class);
                         startActivity(i);
                         overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                         finish(); }
                 }
        }, 12000);
        }

    static {
        // Loads the native library when the class is first initialized, before fetchAdConfig can
        // call stringFromJNI; if the library is absent, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
        // Returns the URL of the ad configuration
        public native String stringFromJNI();

        /**
         * Shows a non-cancelable dialog whose only exit is the okay button. That button opens
         * newAppLink with ACTION_VIEW and then closes every activity in this task with
         * finishAffinity.
         */
        public void showNewAppDialog(){
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.appnew_dialog);
            dialog.setCancelable(false);

        try{
                // getWindow can return null, which is why the NullPointerException is caught; the
                // transparent background lets the dialog layout's own shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }catch (NullPointerException e){ e.printStackTrace(); }
        Button Ibtnokay = dialog.findViewById(R.id.okay);
        Ibtnokay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // newAppLink comes from the same config element that set the flag to "1".
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(newAppLink));
                    SplashActivity.this.startActivity(in);
                    dialog.dismiss();
                    SplashActivity.this.finishAffinity();
                }
            });
dialog.show();
        }
/**
 * Codes: 0 is AdMob native, 1 Facebook native, 2 IronSource banner and 3 Appnext native;
 * showBannerAtIndex does nothing for any other code.
 */
public int[] bannerTypes= new int[10]; // banner ad network order
public int bannerIndex=0;
    /**
     * Loads the ad for bannerTypes[bannerIndex] while the index is below bannerCount. Only the
     * IronSource branch moves on to the next entry, from its load-failure callback. The AdMob,
     * Facebook and Appnext loaders have no step that changes bannerIndex, so reaching one of them
     * ends the sequence.
     */
    private void showBannerAtIndex() {
        if (bannerIndex < bannerCount) {
            if (bannerTypes[bannerIndex] == 0) {
                loadAdmobNativeAd();
            } else if (bannerTypes[bannerIndex] == 1) {
                loadFbNativeAd();
            } else if (bannerTypes[bannerIndex] == 2) {
                // IronSource is initialized here, on each pass through this branch, rather than in
                // onCreate with the other SDKs.
                IronSource.init(SplashActivity.this, bannerAdId, IronSource.AD_UNIT.BANNER);
                final FrameLayout adContainer = findViewById(R.id.banner_ironSource_ad_container);
                final IronSourceBannerLayout mainBannerContainer = IronSource.createBanner(SplashActivity.this, ISBannerSize.BANNER);
                // Inserted at index 0 with full width and wrapped height, so the banner sits first
                // in the container.
                adContainer.addView(mainBannerContainer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mainBannerContainer.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoaded() {
                    }

                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {
                        // The view changes and the next load are posted with runOnUiThread, so
                        // they run on the UI thread whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failed banner layout is removed before the next network's ad
                                // is requested.
                                adContainer.removeAllViews();
                                if (bannerIndex < bannerCount) {
                                    // Example: with priority "2,1" and bannerCount 2, IronSource
                                    // fails, bannerIndex becomes 1 and Facebook is loaded. If the
                                    // last entry is IronSource and it fails, bannerIndex reaches
                                    // bannerCount and showBannerAtIndex returns without loading
                                    // anything.
                                    bannerIndex++;
                                    showBannerAtIndex();
                                }
                            }
                        });
                    }

                    @Override
                    public void onBannerAdClicked() {
                    }

                    @Override
                    public void onBannerAdScreenPresented() {
                    }

                    @Override
                    public void onBannerAdScreenDismissed() {
                    }

                    @Override
                    public void onBannerAdLeftApplication() {
                    }
                });
                // The load starts only after the listener is attached, so a failure always reaches
                // the fallback above.
                IronSource.loadBanner(mainBannerContainer);
            } else if (bannerTypes[bannerIndex] == 3) {
                loadAppnextAd();
            }
        }
    }



    /**
     * Starts the scaling animation on the app icon, once for each onCreate.
     */
    private void initSplashLogo() {
        logoView = findViewById(R.id.appicon);
        logoAnimation = AnimationUtils.loadAnimation(this, R.anim.scalview);
        logoView.startAnimation(logoAnimation);
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes this task's activities and System.exit ends the process, which
        // also discards any delayed tasks still pending on splashHandler.
        finishAffinity();
        System.exit(0);
    }
    /*************AdMob Activity Native Ad************/
    private void bindAdmobNativeView(final UnifiedNativeAd nativeAd, final UnifiedNativeAdView adView) {
        // Registers each asset view with the UnifiedNativeAdView before filling it. Only the
        // headline, call to action and icon get content here; the body, price, stars, store and
        // advertiser views are registered without text.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing call to action hides the button with INVISIBLE, which keeps its space; a
        // missing icon uses GONE, which frees its space.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes last, after every asset view is registered and filled, so the ad is
        // tied to the finished view.
        adView.setNativeAd(nativeAd);
    }
/**
 * Requests one AdMob unified native ad for admobNativeId and shows it in native_admob_ad_container
 * when it loads. A failed load leaves the container as it is and does not try the next network.
 */
private void loadAdmobNativeAd() {
        AdLoader.Builder admobBuilder = new AdLoader.Builder(this, admobNativeId);

        admobBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous ad is destroyed before the field takes the new one, so only the
                // newest ad is kept alive.
                if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                }
                admobNativeAd = unifiedNativeAd;
                admobAdContainer = findViewById(R.id.native_admob_ad_container);
                // Inflated with no parent; the container is cleared before the add, so it holds
                // exactly one ad view.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_view_small, null);
                bindAdmobNativeView(unifiedNativeAd, adView);
                admobAdContainer.removeAllViews();
                admobAdContainer.addView(adView);
            }
               });
               // Video creatives start muted.
               VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
               admobBuilder.withNativeAdOptions(adOptions);
        AdLoader adLoader = admobBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
               }

            @Override
            public void onAdLoaded() {
            }
        }).build(); adLoader.loadAd(new AdRequest.Builder().build());
    }
    /********************** Appnext Native ***********************************/
private void loadAppnextAd() {
    // Builds an Appnext native ad for appnextId and inserts its layout into
    // native_appnext_ad_container before the load starts. The layout is therefore on screen,
    // empty, until onAdLoaded fills it.
    com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(hostActivity, appnextId);
    nativeAd.setPrivacyPolicyColor(0);
    appnextAdContainer = findViewById(R.id.native_appnext_ad_container);
    LayoutInflater nativeAdInflator = LayoutInflater.from(this);
    // The container is passed only for its layout params and the layout is not attached; the next
    // line adds it explicitly.
    adViewLayout = (RelativeLayout) nativeAdInflator.inflate(R.layout.ad__appnext_view_small, appnextAdContainer, false);
    appnextAdContainer.addView(adViewLayout);
    NativeAdView adView = adViewLayout.findViewById(R.id.na_view);
    final ImageView iconView = adViewLayout.findViewById(R.id.na_icon);
    final TextView titleView = adViewLayout.findViewById(R.id.na_title);
    final TextView ratingView = adViewLayout.findViewById(R.id.rating);
    final MediaView mediaView = adViewLayout.findViewById(R.id.na_media);
    // These three views are looked up from the activity rather than from adViewLayout. The lookup
    // runs after adViewLayout was added, so views inside it are found too.
    final TextView descriptionView = findViewById(R.id.description);
    final Button install = findViewById(R.id.install);
    final RelativeLayout ctaContainer = findViewById(R.id.main_native_ad_call_to_action);

    ArrayList arrayList = new ArrayList();
    arrayList.add(install);
    arrayList.add(mediaView);

    nativeAd.setAdListener(new NativeAdListener() {
        @Override
        public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType creativeType) {
            super.onAdLoaded(ad, creativeType);
            // The call-to-action area is shown only once an ad has loaded, and it is hidden again
            // on error.
            ctaContainer.setVisibility(View.VISIBLE);
            ad.downloadAndDisplayImage(iconView, ad.getIconURL());
            titleView.setText(ad.getAdTitle());
            ad.setMediaView(mediaView);
            ratingView.setText(ad.getStoreRating());
            descriptionView.setText(ad.getAdDescription());
            // The whole NativeAdView is registered as clickable.
            ad.registerClickableViews(adView);
            ad.setNativeAdView(adView);
        }

        @Override
        public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
            super.onError(ad, error);
            ctaContainer.setVisibility(View.GONE);
        }

        @Override
        public void adImpression(com.appnext.nativeads.NativeAd ad) {
            super.adImpression(ad);
        }

        @Override
        public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
            super.onAdClicked(ad);
        }
    });

    // Only static creatives are cached, all creative types are accepted, and video is limited to
    // short, low-quality files.
    nativeAd.loadAd(new NativeAdRequest()
            .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
            .setCreativeType(NativeAdRequest.CreativeType.ALL)
            .setVideoLength(NativeAdRequest.VideoLength.SHORT)
            .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
}
    /*****************Facebook Native Ad Loading************/
    private void loadFbNativeAd() {
        // Creates a Facebook native ad for fbNativeId and keeps it in fbNativeAd so onDestroy can
        // release it; a load error is ignored and no other network is tried.
        fbNativeAd = new com.facebook.ads.NativeAd(hostActivity, fbNativeId);
        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                // Continues only when the callback is for the ad currently held in fbNativeAd, so
                // a callback for an older request is ignored.
                populateFbNativeAd(fbNativeAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        fbNativeAd.loadAd(
                fbNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Inflates native_fb_small into native_facebook_ad_container and binds the Facebook ad to it;
     * unregisterView runs first so the ad is no longer tied to an earlier view.
     */
    private void populateFbNativeAd(com.facebook.ads.NativeAd nativeAd) {
        nativeAd.unregisterView();
        fbAdContainer =  findViewById(R.id.native_facebook_ad_container);
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        adViewLayout = (RelativeLayout) inflater.inflate(R.layout.native_fb_small, fbAdContainer, false);
        // Each call adds another layout to the container; the shown code calls this once per
        // loaded ad.
        fbAdContainer.addView(adViewLayout);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The AdChoices view goes into ad_choices_container, which is looked up from the activity
        // after the new layout was added; clearing that container first keeps a single AdChoices
        // view.
        AdOptionsView adOptionsView = new AdOptionsView(hostActivity, nativeAd, fbAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        com.facebook.ads.MediaView nativeIcon = adViewLayout.findViewById(R.id.native_ad_icon);
        TextView nativeTitle = adViewLayout.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeMedia = adViewLayout.findViewById(R.id.native_ad_media);
        TextView nativeSocialContext = adViewLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeCta = adViewLayout.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeTitle.setText(nativeAd.getAdvertiserName());
        nativeCta.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeCta.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeSocialContext.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeTitle);
        clickableViews.add(nativeCta);

        // Only the title and the button are clickable; the media and icon views are passed
        // separately for the SDK to fill.
        nativeAd.registerViewForInteraction(adViewLayout, nativeMedia, nativeIcon, clickableViews);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network it returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onDestroy() {
        // The banner and next-screen runnables are dropped, so a destroyed splash (one recreated
        // on rotation, say) does not open the next screen as well. The AdMob and Facebook ads are
        // released here. The Appnext ad is not destroyed by this method.
        splashHandler.removeCallbacksAndMessages(null);
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
        }
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }
        super.onDestroy();
    }

    //////////////////////////////////Fetch Api data of banner id , interstitial id, ad-network queue///////////////
    private void fetchAdConfig() {
        // A GET with no body to the URL returned by stringFromJNI; Volley calls both listeners on
        // the main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                stringFromJNI(),
                null,
            new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject jsonObject) {

                            try {
                                // Each element of the RepublicDay_Photo_Frame array is handled in
                                // turn and overwrites the same fields and preference keys, so the
                                // last element that parses fully decides the values in use.
                                final JSONArray jsonArray = jsonObject.getJSONArray("RepublicDay_Photo_Frame");
                                for (int splashIndex = 0; splashIndex < jsonArray.length(); splashIndex++) {
                                    JSONObject rootObject = jsonArray.getJSONObject(splashIndex);
                                    // getString throws JSONException when a key is missing. The
                                    // catch then skips the rest of that element and every later
                                    // one, and nothing from that element is committed.
                                    final String admobBannerAdId = rootObject.getString("banner_admob");
                                    admobNativeId = rootObject.getString("native_admob");
                                    final String admobInterstitialAdId = rootObject.getString("inter_admob");
                                    final String fbBannerAdId = rootObject.getString("banner_fbads");
                                    fbNativeId = rootObject.getString("native_fbads");
                                    final String fbInterstitialAdId = rootObject.getString("inter_fbads");
                                    final String appKey = rootObject.getString("appkey");
                                    bannerAdId = appKey;
                                    final String unityId = rootObject.getString("unity_id");
                                    final String placementIdunity = rootObject.getString("placementidunity");
                                    appnextId = rootObject.getString("appnext_id");
                                    final String interadcolony = rootObject.getString("inter_adcolony");
                                    final String zoneidadcolony = rootObject.getString("zoneid_adcolony");
                                    final String dataValue = rootObject.getString("datavalue");
                                    preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity);
                                    preferencesEditor = preferences.edit();

                                    JSONArray adNetworkStartArray = rootObject.getJSONArray("adnetwork_start");
                                    StringBuilder queueStart = new StringBuilder();
                                    // Each queue becomes a comma-terminated string: [0, 2, 1]
                                    // becomes "0,2,1," and its length, 3, is saved under the
                                    // matching len_ key.
                                    for (loopIndex = 0; loopIndex < adNetworkStartArray.length(); loopIndex++)
                                    {
                                        queueStart.append(adNetworkStartArray.getInt(loopIndex)).append(",");
                                    }
                                    JSONArray adNetworkEditArray = rootObject.getJSONArray("adnetwork_edit");
                                    StringBuilder queueEdit = new StringBuilder();
                                    for (loopIndex = 0; loopIndex < adNetworkEditArray.length(); loopIndex++) {
                                        queueEdit.append(adNetworkEditArray.getInt(loopIndex)).append(",");
                                    }
                                    JSONArray adNetworkFinalArray = rootObject.getJSONArray("adnetwork_final");
                                    StringBuilder queueFinal = new StringBuilder();
                                    for (loopIndex = 0; loopIndex < adNetworkFinalArray.length(); loopIndex++) {
                                        queueFinal.append(adNetworkFinalArray.getInt(loopIndex)).append(",");
                                    }
                                    JSONArray adNetworkcCropArray = rootObject.getJSONArray("adnetwork_crop");
                                    StringBuilder queueCrop = new StringBuilder();
                                    for (loopIndex = 0; loopIndex < adNetworkcCropArray.length(); loopIndex++) {
                                        queueCrop.append(adNetworkcCropArray.getInt(loopIndex)).append(",");
                                    }
                                    JSONArray bannerPriorityArray = rootObject.getJSONArray("banner_priority");
                                    bannerPriorityBuilder = new StringBuilder();
                                    for (loopIndex = 0; loopIndex < bannerPriorityArray.length(); loopIndex++) {
                                        bannerPriorityBuilder.append(bannerPriorityArray.getInt(loopIndex)).append(",");
                                    }
                                    // bannerPriorityList and bannerCount are set together here and
                                    // feed the 7-second banner task.
                                    bannerPriorityList = bannerPriorityBuilder.toString();
                                    bannerCount = bannerPriorityArray.length();
                                    // newAppFlag is set only after every earlier key has parsed,
                                    // so an element that fails earlier leaves the flag from the
                                    // previous element, or null.
                                    newAppFlag = rootObject.getString("newappflag");
                                    newAppLink = rootObject.getString("newapplink");

                                    // Every queue and id is persisted under its own key, alongside
                                    // the fields set above.
                                    preferencesEditor.putString("str_adnetwork_start", queueStart.toString());
                                    preferencesEditor.putInt("len_adnetwork_start", adNetworkStartArray.length());
                                    preferencesEditor.putString("str_adnetwork_edit", queueEdit.toString());
                                    preferencesEditor.putInt("len_adnetwork_edit", adNetworkEditArray.length());
                                    preferencesEditor.putString("str_adnetwork_final", queueFinal.toString());
                                    preferencesEditor.putInt("len_adnetwork_final", adNetworkFinalArray.length());
                                    preferencesEditor.putString("str_adnetwork_crop", queueCrop.toString());
                                    preferencesEditor.putInt("len_adnetwork_crop", adNetworkcCropArray.length());
                                    preferencesEditor.putString("str_banner_priority", bannerPriorityBuilder.toString());
                                    preferencesEditor.putInt("len_banner_priority", bannerPriorityArray.length());

                                    preferencesEditor.putString("banner_admob", admobBannerAdId);
                                    preferencesEditor.putString("native_admob", admobNativeId);
                                    preferencesEditor.putString("interAdmob", admobInterstitialAdId);
                                    preferencesEditor.putString("banner_fbads", fbBannerAdId);
                                    preferencesEditor.putString("native_fbads", fbNativeId);
                                    preferencesEditor.putString("interFbads", fbInterstitialAdId);
                                    preferencesEditor.putString("appkey", appKey);
                                    preferencesEditor.putString("unityid", unityId);
                                    preferencesEditor.putString("placementunityid", placementIdunity);
                                    preferencesEditor.putString("appnext_id", appnextId);
                                    preferencesEditor.putString("interadcolony", interadcolony);
                                    preferencesEditor.putString("zoneidadcolony", zoneidadcolony);
                                    preferencesEditor.putString("datavalue", dataValue);
                                    // commit writes synchronously on the main thread; its boolean
                                    // result is not checked.
                                    preferencesEditor.commit();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request is only logged and the fields stay null. No banner is
                    // shown, and when online the 12-second task opens StartActivity.
                    error.printStackTrace();
                }
            });
        requestQueue.add(jsonObjectRequest);
    }
}
