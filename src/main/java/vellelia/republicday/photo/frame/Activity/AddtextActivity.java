/*
 * Lets the user compose one line of text, pick a font, a solid color or a tiled image pattern for
 * it, and hand those choices back to the calling activity. onCreate reads ad settings from the
 * default shared preferences, inflates the layout and binds views. It then fills three horizontal
 * bars of fonts, colors and patterns, whose item listeners change the preview TextView and the
 * selection fields. Tapping the preview opens a dialog that replaces its text, and the done button
 * packs text, color, font index and pattern state into the result Intent. A banner is loaded from
 * a priority list of ad networks, moving to the next entry when an ironSource banner fails.
 */
package vellelia.republicday.photo.frame.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.adcolony.sdk.AdColonyInterstitial;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import java.util.StringTokenizer;

import vellelia.republicday.photo.frame.AvStudio.AdCache;
import vellelia.republicday.photo.frame.AvStudio.AdStateLoader;
import vellelia.republicday.photo.frame.AvStudio.AppData;
import vellelia.republicday.photo.frame.AvStudio.MenuHelper;
import vellelia.republicday.photo.frame.AvStudio.PatternItem;

/**
 * The preview TextView and the selection fields below are the shared state: item listeners write
 * them and the done branch of onClick reads them, so any new choice must be kept in a field to
 * reach the result.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    public HorizontalScrollView colorScroll;
    private ProgressDialog progressDialog;
    private InterstitialAd admobInterstitial;
    public AdCache adCache;
    private NativeAd fbNativeAd;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    public Interstitial appnextInterstitial;

    public TextView previewText;
    public EditText editText;
    public HorizontalScrollView styleScroll;

    private MenuHelper menuHelper;
    public Context context;
    public HorizontalScrollView patternScroll;

    public ImageView doneButton, backButton;
    public ImageView styleMenuButton, colorMenuButton, textureMenuButton;
    public ImageView backTextButton, backColorButton, backPatternButton;
    public LinearLayout textLayout, colorLayout, patternLayout;
    public LinearLayout navigationMenu;

    public AdColonyInterstitial adHandle;
    private InterstitialListener adRequestHolder;
    private UnifiedNativeAd admobNativeAd;
    /**
     * Text the preview goes back to when a pattern is picked; it starts as the placeholder and is
     * replaced by each non-empty text confirmed in the dialog.
     */
    public String defaultText = "Add Text";
    /**
     * After any listener runs, at most one of these flags is true: picking a pattern sets
     * patternEnabled and clears shaderEnabled, and picking a color clears both.
     */
    public boolean shaderEnabled = false, patternEnabled = false;
    /**
     * textColor starts black and typefacePos at 0, so pressing done before any choice reports
     * black text in the first font of AppData.fontFiles.
     */
    public int textColor = Color.BLACK, typefacePos;
    public int patternPos, shaderPos = 0;
    public LinearLayout bannerLayout;
    private AdStateLoader adStateHolder;
    public int adIndex = 0;
    private SharedPreferences prefs;
    public SharedPreferences.Editor prefEditor;
    /**
     * Each array holds at most ten parsed entries from the comma-separated preference strings;
     * onCreate fills only the first adNetworkCount or bannerPriorityCount slots.
     */
    public int[] adNetworkIds = new int[10];
    public int[] bannerPriorities = new int[10];
    public int adNetworkCount, bannerPriorityCount, selectedIndex = 0;
    public int defaultIndex = 7;
    private String adNetworkOrder, bannerPriorityOrder;
    /**
     * Cursor into bannerPriorities for showAd; it only moves forward, and only from the ironSource
     * failure callback.
     */
    public int bannerIndex = 0;
    public String bannerAdmobId, bannerFbId;
    public String interAdmobId;
    public String interFbId, interAdColonyId, appKey;
    public String firstAdNetwork, adColonyZoneId, appnextId;
    private String unityId;
    private String unityPlacementId;
    private OfferwallListener adLoaderHolder;
    private RelativeLayout adLayout;
    private RelativeLayout adContainer;

    /**
     * Adds a Facebook Audience Network banner of 50dp height for bannerFbId to its container; any
     * exception while building or loading is printed and the container stays empty.
     */
    private void loadFacebookBanner() {
        try {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, this.bannerFbId, AdSize.BANNER_HEIGHT_50);
            LinearLayout banner_container = this.findViewById(R.id.banner_container_fb);
            banner_container.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared AppData.patterns list with the 31 pattern drawables only when it is empty,
     * so reopening this screen in the same process adds no duplicates. It must run before
     * buildPatternBar, which reads the list.
     */
    private void addPatternItems() {
        try {
            if (AppData.patterns.isEmpty()) {
                AppData.patterns.add(new PatternItem(R.drawable.pattern1));
                AppData.patterns.add(new PatternItem(R.drawable.pattern2));
                AppData.patterns.add(new PatternItem(R.drawable.pattern3));
                AppData.patterns.add(new PatternItem(R.drawable.pattern4));
                AppData.patterns.add(new PatternItem(R.drawable.pattern5));
                AppData.patterns.add(new PatternItem(R.drawable.pattern6));
                AppData.patterns.add(new PatternItem(R.drawable.pattern7));
                AppData.patterns.add(new PatternItem(R.drawable.pattern8));
                AppData.patterns.add(new PatternItem(R.drawable.pattern9));
                AppData.patterns.add(new PatternItem(R.drawable.pattern10));
                AppData.patterns.add(new PatternItem(R.drawable.pattern11));
                AppData.patterns.add(new PatternItem(R.drawable.pattern12));
                AppData.patterns.add(new PatternItem(R.drawable.pattern13));
                AppData.patterns.add(new PatternItem(R.drawable.pattern14));
                AppData.patterns.add(new PatternItem(R.drawable.pattern15));
                AppData.patterns.add(new PatternItem(R.drawable.pattern16));
                AppData.patterns.add(new PatternItem(R.drawable.pattern17));
                AppData.patterns.add(new PatternItem(R.drawable.pattern18));
                AppData.patterns.add(new PatternItem(R.drawable.pattern19));
                AppData.patterns.add(new PatternItem(R.drawable.pattern20));
                AppData.patterns.add(new PatternItem(R.drawable.pattern21));
                AppData.patterns.add(new PatternItem(R.drawable.pattern22));
                AppData.patterns.add(new PatternItem(R.drawable.pattern23));
                AppData.patterns.add(new PatternItem(R.drawable.pattern24));
                AppData.patterns.add(new PatternItem(R.drawable.pattern25));
                AppData.patterns.add(new PatternItem(R.drawable.pattern26));
                AppData.patterns.add(new PatternItem(R.drawable.pattern27));
                AppData.patterns.add(new PatternItem(R.drawable.pattern28));
                AppData.patterns.add(new PatternItem(R.drawable.pattern29));
                AppData.patterns.add(new PatternItem(R.drawable.pattern30));
                AppData.patterns.add(new PatternItem(R.drawable.pattern31));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one 100x100 thumbnail per pattern, decoded down-sampled for a 90x90 request, in a
     * horizontal row placed in patternScroll. Each listener captures its own index through the
     * final copy of the loop variable.
     */
    private void buildPatternBar() {
        try {
            final LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < AppData.patterns.size(); i++) {
                final ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(AppData.decodeSampledBitmap(getResources(), AppData.patterns.get(i).getDrawableId(), 90, 90));
                ll.addView(image);
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(100, 100);
                image.setLayoutParams(layoutParams);
                final int position = i;
                image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The call passes the preview's own text, so it rewrites the same text;
                        // the next line then shows defaultText, which is the last text confirmed
                        // in the dialog or the placeholder.
                        applyPreviewText(previewText.getText().toString());
                        previewText.setText(defaultText);
                        // The full-size drawable is decoded here rather than the thumbnail, and
                        // tiled with REPEAT on both axes, so a pattern smaller than the text
                        // height repeats down the glyphs.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppData.patterns.get(position).getDrawableId());
                        BitmapShader imageShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        // With a shader on the paint, the glyphs are filled by the shader instead
                        // of the text color until applyTextColor sets the shader back to null.
                        previewText.getPaint().setShader(imageShader);
                        patternPos = position;
                        patternEnabled = true;
                        shaderEnabled = false;
                    }
                });
            }
            this.patternScroll.addView(ll);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a fresh dialog on each call and points the editText field at that dialog's field, so
     * after a re-open the field refers to the newest dialog.
     */
    private void showTextDialog() {
        try {
            LayoutInflater factory = LayoutInflater.from(this);
            final View textEntryView = factory.inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertStyle);
            alertDialogBuilder.setTitle("Add New Text");
            alertDialogBuilder.setView(textEntryView);
            this.editText = textEntryView.findViewById(R.id.edt_addtext);
            this.editText.requestFocus();
            this.editText.setHint("Enter Text");
            this.editText.setTextColor(Color.parseColor("#4d6571"));
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String message = editText.getText().toString();
                    // Empty input is rejected: a fresh dialog is opened and the error is set on
                    // its field. The preview and defaultText stay unchanged until a non-empty
                    // text is confirmed.
                    if (message.equals("")) {
                        showTextDialog();
                        editText.setError("* Text Required");
                    } else {
                        previewText.setText(message);
                        defaultText = message;
                    }
                }
            });
            alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one clickable "Style" label per entry in AppData.fontFiles, each drawn in its own font
     * loaded from the assets "style/" folder, so the user picks a font by how the sample looks. A
     * click stores the index in typefacePos and loads the same font again for the preview.
     */
    private void buildStyleBar() {
        try {
            final LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER);

            for (int i = 0; i < AppData.fontFiles.length; i++) {
                final TextView txtStyle = new TextView(this);
                ll.addView(txtStyle);
                txtStyle.setText("Style");
                txtStyle.setTextColor(Color.BLACK);
                txtStyle.setTextSize(24);
                // createFromAsset throws for a file missing from assets; the catch then leaves a
                // partial bar, because labels already added stay and the row is only placed in
                // styleScroll after the loop finishes.
                Typeface typeFace = Typeface.createFromAsset(getAssets(), "style/" + AppData.fontFiles[i]);
                txtStyle.setTypeface(typeFace);
                txtStyle.setPadding(20, 8, 20, 8);
                ll.setBackgroundColor(Color.parseColor("#ffffff"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                txtStyle.setLayoutParams(layoutParams);
                final int position = i;
                txtStyle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typefacePos = position;
                        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + AppData.fontFiles[position]));
                    }
                });
            }
            this.styleScroll.addView(ll);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds an Appnext banner for appnextId, built with the application context; on failure it
     * shows a short toast as well as printing the trace.
     */
    private void loadAppnextBanner() {
        try {
            LinearLayout banner_container_appnext = this.findViewById(R.id.banner_container_appnext);
            BannerView appnextBannar = new BannerView(getApplicationContext());
            appnextBannar.setBannerSize(BannerSize.BANNER);
            appnextBannar.setPlacementId(appnextId);
            banner_container_appnext.addView(appnextBannar);
            appnextBannar.loadAd(new BannerAdRequest());
        } catch (Exception ex) {
            // The context field is set in onCreate before bindViews starts the banner chain, so it
            // is non-null when this runs.
            Toast.makeText(context, "ads Not Loaded", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }

    }

    /**
     * Adds an AdMob banner for bannerAdmobId; this loader has no try block, so an exception here
     * propagates to showAd and on to bindViews.
     */
    private void loadAdmobBanner() {
        LinearLayout banner_container_admob = this.findViewById(R.id.banner_container_admob);
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this.getApplicationContext());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(this.bannerAdmobId);
        banner_container_admob.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Loads the banner of the network at the current priority slot; a failed
    // banner of the third network moves on to the next slot.
    private void showAd() {
        // The array is read only inside the range check, so a list that runs out ends here.
        if (bannerIndex < this.bannerPriorityCount) {
            // Codes are 0 AdMob, 1 Facebook, 2 ironSource and 3 Appnext; any other value loads
            // nothing and does not advance. Example: priorities "2,0" with count 2 first try
            // ironSource, and if that fails the callback moves to index 1 and requests an AdMob
            // banner.
            if (this.bannerPriorities[this.bannerIndex] == 0) {
                this.loadAdmobBanner();
            } else if (this.bannerPriorities[this.bannerIndex] == 1) {
                this.loadFacebookBanner();
            } else if (this.bannerPriorities[this.bannerIndex] == 2) {
                // ironSource is initialised for banners each time this branch runs, using appKey
                // read from preferences in onCreate.
                IronSource.init(this, this.appKey, IronSource.AD_UNIT.BANNER);
                FrameLayout bannerContainer = this.findViewById(R.id.banner_container_ironsrc);
                IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
                // Inserted at index 0 with full width, so the banner is the first child of its
                // container.
                bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {
                        // The failure handling is posted to the UI thread so that removing the
                        // view and starting the next loader both run there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the failed banner before the next slot is tried. The
                                // guard and showAd's own check end the chain: with count 2, a
                                // failure at index 1 raises the index to 2 and showAd then loads
                                // nothing.
                                bannerContainer.removeAllViews();
                                if (bannerIndex < bannerPriorityCount) {
                                    ++bannerIndex;
                                    showAd();
                                }
                            }

                        });
                    }

                    @Override
                    public void onBannerAdLoaded() {
                    }

                    @Override
                    public void onBannerAdScreenDismissed() {
                    }

                    @Override
                    public void onBannerAdLeftApplication() {
                    }

                    @Override
                    public void onBannerAdScreenPresented() {
                    }

                    @Override
                    public void onBannerAdClicked() {
                    }
                });
                IronSource.loadBanner(banner);
            } else if (this.bannerPriorities[this.bannerIndex] == 3) {
                this.loadAppnextBanner();
            }
        }

    }

    /**
     * Looks up the menu bars, back buttons and scroll rows and routes their clicks to onClick. It
     * needs setContentView to have run, and it ends by starting the banner chain, so the ad fields
     * must already be read from preferences.
     */
    private void bindViews() {
        this.navigationMenu = this.findViewById(R.id.layout_navigation_menu_text);
        this.textLayout = this.findViewById(R.id.layout_textHorizontal);
        this.colorLayout = this.findViewById(R.id.layout_color);
        this.patternLayout = this.findViewById(R.id.layout_textPatternHorizontal);

        this.backTextButton = this.findViewById(R.id.btn_back_text);
        this.backColorButton = this.findViewById(R.id.btn_backcolorplatterADDTEXT);
        this.backPatternButton = this.findViewById(R.id.btn_back_pattern);

        this.styleMenuButton = this.findViewById(R.id.btn_styleNAVMENU);
        this.colorMenuButton = this.findViewById(R.id.btn_colorNAVMENU);
        this.textureMenuButton = this.findViewById(R.id.btn_textureNAVMENU);
        this.doneButton = this.findViewById(R.id.btn_done_text);
        this.backButton = this.findViewById(R.id.btn_back);

        this.doneButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.styleMenuButton.setOnClickListener(this);
        this.colorMenuButton.setOnClickListener(this);
        this.textureMenuButton.setOnClickListener(this);
        this.backTextButton.setOnClickListener(this);
        this.backColorButton.setOnClickListener(this);
        this.backPatternButton.setOnClickListener(this);

        // The containers are registered too, but their ids match no branch in onClick, so taps on
        // them do nothing.
        this.navigationMenu.setOnClickListener(this);
        this.textLayout.setOnClickListener(this);
        this.colorLayout.setOnClickListener(this);
        this.patternLayout.setOnClickListener(this);

        this.previewText = this.findViewById(R.id.txt_previewtext);
        this.previewText.setOnClickListener(this);
        this.patternScroll = this.findViewById(R.id.hscrollview_pattern);
        this.colorScroll = this.findViewById(R.id.hscrollview_color);
        this.styleScroll = this.findViewById(R.id.hscrollview_style);

        this.showAd();
    }

    /**
     * Builds one swatch per color from AppData.getColors(): the img_color drawable tinted by that
     * color with MULTIPLY, with the color kept as the view's tag. An empty list adds no row at
     * all.
     */
    private void buildColorBar() {
        try {
            if (!AppData.getColors().isEmpty()) {
                LinearLayout ll = new LinearLayout(this);
                ll.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < AppData.getColors().size(); i++) {
                    final ImageView image = new ImageView(this);
                    image.setId(i);
                    image.setTag(AppData.getColors().get(i));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setImageResource(R.drawable.img_color);
                    image.setColorFilter(new PorterDuffColorFilter(AppData.getColors().get(i), PorterDuff.Mode.MULTIPLY));
                    ll.addView(image);
                    android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(100, 100);
                    image.setLayoutParams(layoutParams);
                    image.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The tag holds the color as an Integer, and unboxing it gives the
                            // ARGB int to apply, so the listener needs no captured index.
                            int colorValue = (Integer) v.getTag();
                            applyTextColor(colorValue);
                        }
                    });
                }
                this.colorScroll.addView(ll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets the preview's solid color and records it in textColor. When a pattern or shader is
     * active, the paint's shader is removed first because it would keep filling the glyphs over
     * the new color, and both flags are cleared so the result reports a plain color.
     */
    private void applyTextColor(int color) {
        try {
            if (shaderEnabled || patternEnabled) {
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;
            } else {
                previewText.setTextColor(color);
                textColor = color;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows text when it is non-empty; for an empty string it sets the preview's current text
     * again, so this method never empties the preview.
     */
    private void applyPreviewText(String text) {
        try {
            String currText;
            if (!text.equals("")) {
                previewText.setText(text);
            } else {
                currText = previewText.getText().toString();
                previewText.setText(currText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves without setResult, so the caller gets a cancelled result with no extras; it uses the
     * same slide animation as the back button in onClick.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each id is tested in its own if, and since the ids differ, at most one branch runs per
        // click.
        int id = v.getId();
        if (id == R.id.txt_previewtext) {
            showTextDialog();
        }
        if (id == R.id.btn_back) {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            finish();

        }
        // Each of the three menu buttons hides the navigation menu and shows one panel; the back
        // buttons below reverse this.
        if (id == R.id.btn_styleNAVMENU) {
            navigationMenu.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.btn_colorNAVMENU) {
            navigationMenu.setVisibility(View.GONE);
            colorLayout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.btn_textureNAVMENU) {
            navigationMenu.setVisibility(View.GONE);
            patternLayout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.btn_back_text) {
            // The three back buttons restore the navigation menu and set patternScroll visible;
            // the color one also hides the text panel.
            patternScroll.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
            navigationMenu.setVisibility(View.VISIBLE);
        }
        if (id == R.id.btn_back_pattern) {
            patternScroll.setVisibility(View.VISIBLE);
            patternLayout.setVisibility(View.GONE);
            navigationMenu.setVisibility(View.VISIBLE);
        }
        if (id == R.id.btn_backcolorplatterADDTEXT) {
            colorLayout.setVisibility(View.GONE);
            patternScroll.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
            navigationMenu.setVisibility(View.VISIBLE);
        }
        if (id == R.id.btn_done_text) {
            // The result carries the text, the color int, the font index into AppData.fontFiles,
            // the pattern index into AppData.patterns and the two flags. The receiver needs the
            // flags to tell whether color or pattern applies, because patternPos keeps its last
            // value after a color is picked and textColor keeps its last value after a pattern is
            // picked.
            Intent data = new Intent();
            data.putExtra("TEXT", previewText.getText().toString());
            data.putExtra("TEXT_COLOR", textColor);
            data.putExtra("TEXT_TYPEFACE_POS", typefacePos);
            data.putExtra("TEXT_PATTERN_POS", patternPos);
            data.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
            data.putExtra("TEXT_SHADER_POS", shaderPos);
            data.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    /**
     * Reads the ad settings first and then inflates and builds the screen. The order matters:
     * bindViews starts showAd, which reads bannerPriorities and the ad ids, and buildPatternBar
     * reads the list that addPatternItems fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefEditor = this.prefs.edit();
        this.adNetworkOrder = this.prefs.getString("str_adnetwork_edit", "");
        this.bannerPriorityOrder = this.prefs.getString("str_banner_priority", "");
        this.adNetworkCount = this.prefs.getInt("len_adnetwork_edit", 0);
        this.bannerPriorityCount = this.prefs.getInt("len_banner_priority", 0);
        // Both strings hold comma-separated integers; for example "2,0,3" with a stored length of
        // 3 fills bannerPriorities with 2, 0 and 3. The stored length must not exceed the token
        // count or 10, otherwise nextToken or the array store throws, and non-integer tokens make
        // parseInt throw, with no catch in onCreate.
        StringTokenizer st = new StringTokenizer(this.adNetworkOrder, ",");
        StringTokenizer priorities = new StringTokenizer(this.bannerPriorityOrder, ",");

        int i;
        for (i = 0; i < this.adNetworkCount; ++i) {
            this.adNetworkIds[i] = Integer.parseInt(st.nextToken());
        }
        for (i = 0; i < this.bannerPriorityCount; ++i) {
            this.bannerPriorities[i] = Integer.parseInt(priorities.nextToken());
        }

        this.interAdColonyId = this.prefs.getString("interadcolony", "");
        this.adColonyZoneId = this.prefs.getString("zoneidadcolony", "");
        this.appnextId = this.prefs.getString("appnext_id", "");
        this.interAdmobId = this.prefs.getString("interAdmob", "");
        this.interFbId = this.prefs.getString("interFbads", "");
        this.appKey = this.prefs.getString("appkey", "");
        this.firstAdNetwork = this.prefs.getString("adnetwork_first", "");
        this.bannerAdmobId = this.prefs.getString("banner_admob", "");
        this.bannerFbId = this.prefs.getString("banner_fbads", "");
        this.unityId = this.prefs.getString("unityid", "");
        this.unityPlacementId = this.prefs.getString("placementunityid", "");
        this.setContentView(R.layout.activity_addtext);
        this.context = this;
        this.bindViews();
        this.buildStyleBar();
        this.buildColorBar();
        this.addPatternItems();
        this.buildPatternBar();
        // The preview starts in the first font, matching the default typefacePos of 0.
        Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "style/" + AppData.fontFiles[0]);
        this.previewText.setTypeface(typeFace);
        Appnext.init(this.context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EditActivity.hideSystemUi(this);
        }

    }
}
