/*
 * Robolectric tests of the text screen, covering the empty-text check, the style, colour and
 * pattern bars, the result extras, the banner chain driven by stored preferences, and a full round
 * trip into the editor. The helpers open bars, type text, count drawn pixels of a colour and tap
 * through the window. Each helper ends by idling the main looper so posted work has run before the
 * asserts. Only the editor test creates editController, which the After method tears down.
 */
package vellelia.republicday.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import vellelia.republicday.photo.frame.Activity.AddtextActivity;
import vellelia.republicday.photo.frame.Activity.EditActivity;
import vellelia.republicday.photo.frame.AvStudio.AppData;
import vellelia.republicday.photo.frame.StickUtils.StickerTextView;

/**
 * The qualifiers fix a 360 x 640 dp xhdpi screen, so view sizes and pixel counts come out the same
 * on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddTextTest {

    /**
     * Left null by every test except the editor one, so the After method skips it in those tests.
     */
    private ActivityController<EditActivity> editController;

    @After
    public void destroyEditor() {
        if (editController != null) {
            // Runs the editor through pause, stop and destroy so its work ends before the next
            // test.
            editController.pause().stop().destroy();
        }
    }

    private static AddtextActivity start(Intent intent) {
        // setup runs create, start and resume and makes the activity visible. The views therefore
        // have sizes that pixelsOf and tap can use.
        return Robolectric.buildActivity(AddtextActivity.class, intent).setup().get();
    }

    /** Types text into the dialog the preview opens and presses OK. */
    private static AlertDialog enterText(AddtextActivity activity, String text) {
        // The latest dialog is read straight after the click, so it must be the text dialog that
        // this click opened.
        activity.previewText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The text goes into the activity's editText field, the one the dialog shows.
        activity.editText.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work, such as the dialog that is shown again after empty input.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Opens a bar from the menu and taps its item at position. */
    private static void pick(View menuButton, ViewGroup scroll, int position) {
        menuButton.performClick();
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(position).performClick();
    }

    /** How many pixels of the view as drawn have the colour. */
    private static int pixelsOf(View view, int color) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Colours must match exactly, so blended edge pixels do not count. The tests only
                // ask for a count above zero.
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    private static int color(int position) {
        return AppData.getColors().get(position);
    }

    /** The colour of a pattern drawable's corner (its border, repeated by the tiling). */
    private static int patternColor(int drawableId) {
        // Decoded through the app's resources, so its density scaling matches what the activity
        // draws.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(0, 0);
    }

    /** A tap through the window at a point of the view (fractions of its size). */
    private static void tap(Activity activity, View view, float fx, float fy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's window position plus a fraction of its size: 0.5, 0.5 is the centre. The
        // decor view passes the event down to whichever view is on top at that point.
        float x = at[0] + view.getWidth() * fx;
        float y = at[1] + view.getHeight() * fy;
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN, well inside the long-press timeout. StickerView therefore
        // removes its long-press runnable and treats the touch as a click.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textDialogRejectsEmptyTextAndShowsTypedText() {
        AddtextActivity activity = start(null);
        // With empty text, OK is expected to replace the dialog with a new one. That one shows the
        // error on the edit field and keeps the title, and the preview keeps "Add Text".
        AlertDialog first = enterText(activity, "");
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals("* Text Required", ((EditText) again.findViewById(R.id.edt_addtext)).getError().toString());
        assertEquals("Add New Text", ((TextView) again.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Add Text", activity.previewText.getText().toString());

        // The second try goes through the new dialog's own OK button.
        activity.editText.setText("Jai Hind");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals("Jai Hind", activity.previewText.getText().toString());
    }

    @Test
    public void styleBarListsEachFontAndSetsThePreviewTypeface() {
        AddtextActivity activity = start(null);
        activity.styleMenuButton.performClick();
        assertEquals(View.VISIBLE, activity.textLayout.getVisibility());
        ViewGroup row = (ViewGroup) activity.styleScroll.getChildAt(0);
        assertEquals(AppData.fontFiles.length, row.getChildCount());
        for (int i = 0; i < AppData.fontFiles.length; i++) {
            // assertSame expects createFromAsset to give back the same instance for the same path,
            // so the bar must load each font from "style/" plus its file name.
            assertSame(Typeface.createFromAsset(activity.getAssets(), "style/" + AppData.fontFiles[i]),
                    ((TextView) row.getChildAt(i)).getTypeface());
        }
        // The row position doubles as typefacePos, the index into AppData.fontFiles.
        row.getChildAt(2).performClick();
        assertSame(((TextView) row.getChildAt(2)).getTypeface(), activity.previewText.getTypeface());
        assertEquals(2, activity.typefacePos);
    }

    @Test
    public void colourSwatchColoursThePreviewAndClearsAPattern() {
        AddtextActivity activity = start(null);
        // A pattern is picked first, so the test can see the colour pick clear it. Position 4 is
        // the pattern5 drawable, as the next test shows.
        pick(activity.textureMenuButton, activity.patternScroll, 4);
        // Closes the pattern bar before the colour bar is opened.
        activity.backPatternButton.performClick();
        pick(activity.colorMenuButton, activity.colorScroll, 2);
        assertEquals(color(2), activity.previewText.getCurrentTextColor());
        // A shader left on the paint would cover the text colour. The colour pick must therefore
        // clear the shader and patternEnabled.
        assertNull(activity.previewText.getPaint().getShader());
        assertFalse(activity.patternEnabled);
        assertTrue(pixelsOf(activity.previewText, color(2)) > 0);
    }

    @Test
    public void texturePatternIsTiledOverThePreviewText() {
        AddtextActivity activity = start(null);
        int border = patternColor(R.drawable.pattern5);
        // No pixel has the pattern's corner colour before a pattern is picked, so the later
        // nonzero count comes from the tiling.
        assertEquals(0, pixelsOf(activity.previewText, border));
        pick(activity.textureMenuButton, activity.patternScroll, 4);
        assertTrue(activity.previewText.getPaint().getShader() instanceof BitmapShader);
        assertTrue(activity.patternEnabled);
        assertTrue(pixelsOf(activity.previewText, border) > 0);
    }

    @Test
    public void doneReturnsTheSevenExtrasAndBackReturnsNothing() {
        // Without a colour picked, the text keeps the preview's black.
        AddtextActivity plain = start(null);
        // Done with nothing picked still returns a result, and its colour is expected to be black.
        plain.doneButton.performClick();
        assertEquals(Color.BLACK, shadowOf(plain).getResultIntent().getIntExtra("TEXT_COLOR", 0));

        AddtextActivity activity = start(null);
        enterText(activity, "Jai Hind");
        // Style 1, colour 3 and pattern 6 appear in the extras as picked. With no gradient chosen,
        // the shader extras stay at position 0 and disabled.
        pick(activity.styleMenuButton, activity.styleScroll, 1);
        pick(activity.colorMenuButton, activity.colorScroll, 3);
        pick(activity.textureMenuButton, activity.patternScroll, 6);
        activity.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        // Exactly the seven keys checked below, and no others.
        assertEquals(7, data.getExtras().size());
        assertEquals("Jai Hind", data.getStringExtra("TEXT"));
        assertEquals(color(3), data.getIntExtra("TEXT_COLOR", 0));
        assertEquals(1, data.getIntExtra("TEXT_TYPEFACE_POS", -1));
        assertEquals(6, data.getIntExtra("TEXT_PATTERN_POS", -1));
        assertTrue(data.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        assertEquals(0, data.getIntExtra("TEXT_SHADER_POS", -1));
        assertFalse(data.getBooleanExtra("TEXT_SHADER_ENABLED", true));

        AddtextActivity other = start(null);
        // Back finishes with RESULT_CANCELED and no data, so the editor receives nothing to add.
        other.backButton.performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertNull(shadowOf(other).getResultIntent());
    }

    /** Starts the text screen with the given banner priority list and runs its banner chain. */
    private static AddtextActivity startWithBanners(String priorities, int count) {
        // commit writes at once, so the activity reads the comma-ended list and its length when it
        // is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("str_banner_priority", priorities).putInt("len_banner_priority", count).commit();
        AddtextActivity activity = start(null);
        // Lets the chain's posted steps run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void bannerChainMovesOnAfterIronSourceFailuresAndStopsAfterAdMob() {
        // Two ironSource failures, then AdMob (its failure goes unheard) ends it before Appnext.
        AddtextActivity activity = startWithBanners("2,2,0,3,", 4);
        // The chain is expected to stop at index 2, the third entry, with one entry still unused.
        // Only the middle container holds a view.
        assertEquals(2, activity.bannerIndex);
        assertEquals(0, activity.<ViewGroup>findViewById(R.id.banner_container_ironsrc).getChildCount());
        assertEquals(1, activity.<ViewGroup>findViewById(R.id.banner_container_admob).getChildCount());
        assertEquals(0, activity.<ViewGroup>findViewById(R.id.banner_container_appnext).getChildCount());
    }

    @Test
    public void tenEntryBannerListThatRunsOutEndsItsChain() {
        // Ten entries that all fail are expected to leave bannerIndex at 10, the list length, with
        // no view added.
        AddtextActivity activity = startWithBanners("2,2,2,2,2,2,2,2,2,2,", 10);
        assertEquals(10, activity.bannerIndex);
        assertEquals(0, activity.<ViewGroup>findViewById(R.id.banner_container_ironsrc).getChildCount());
    }

    @Test
    public void returnedTextBecomesAStickerInTheEditorWhoseBorderTheEditAreaHides() throws Exception {
        // A 300 x 400 cyan PNG in the cache folder gives the editor a file Uri, the same kind the
        // start screen passes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editController = Robolectric.buildActivity(EditActivity.class,
                new Intent().putExtra("FINAL_URI", Uri.fromFile(photo).toString())).setup();
        EditActivity edit = editController.get();
        // Alternates idling and sleeping until editLayout has two children, giving up after about
        // 1000 x 10 ms. idleFor then runs anything delayed by up to 5 s.
        for (int i = 0; i < 1000 && edit.editLayout.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        edit.findViewById(R.id.btn_textNAVMENU).performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        // The text button is expected to start the text screen for result with code 2. Its intent
        // is reused to build that screen.
        assertEquals(2, request.requestCode);
        AddtextActivity text = start(request.intent);
        enterText(text, "Jai Hind");
        pick(text.styleMenuButton, text.styleScroll, 3);
        pick(text.colorMenuButton, text.colorScroll, 2);
        pick(text.textureMenuButton, text.patternScroll, 4);
        text.doneButton.performClick();
        // Robolectric does not carry the result between the two activities, so the text screen's
        // code and data are handed to the editor by hand.
        shadowOf(edit).receiveResult(request.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup stickers = edit.findViewById(R.id.relative_stickerview);
        // Exactly one child shows that the returned text added one sticker.
        assertEquals(1, stickers.getChildCount());
        StickerTextView sticker = (StickerTextView) stickers.getChildAt(0);
        TextView shown = (TextView) sticker.getChildAt(0);
        assertEquals("Jai Hind", shown.getText().toString());
        assertEquals(color(2), shown.getCurrentTextColor());
        assertSame(Typeface.createFromAsset(edit.getAssets(), "style/" + AppData.fontFiles[3]), shown.getTypeface());
        // Pattern pixels on the sticker show that the pattern picked on the text screen was
        // applied here too.
        assertTrue(pixelsOf(sticker, patternColor(R.drawable.pattern5)) > 0);

        // A tap at the sticker's centre leaves its border foreground set.
        tap(edit, sticker, 0.5f, 0.5f);
        assertNotNull(sticker.getForeground());
        // A tap at 0.9, 0.9 of the edit area, assumed to be outside the sticker, is expected to
        // remove the border.
        tap(edit, edit.editLayout, 0.9f, 0.9f);
        assertNull(sticker.getForeground());
    }
}
