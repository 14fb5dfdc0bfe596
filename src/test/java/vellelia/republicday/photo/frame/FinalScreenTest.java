/*
 * Checks the editor's confirm step and the final screen's save, share and wallpaper actions on a
 * fixed 360 x 640 dp xhdpi screen. `openEditor` seeds the ad-network preferences, writes a
 * solid-colour 300 x 300 PNG and opens the editor on it. It then waits until the photo is added
 * and adds sticker1 by answering the sticker screen. Confirm renders into the static
 * `AppData.finalBitmap`, and `FinalActivity` is built from the intent that confirm starts.
 * `assertShowsFramePhotoAndSticker` checks that the frame's, the photo's and the sticker's colours
 * each appear in a picture.
 */
package vellelia.republicday.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.adcolony.sdk.AdColonyInterstitial;
import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import vellelia.republicday.photo.frame.Activity.EditActivity;
import vellelia.republicday.photo.frame.Activity.FinalActivity;
import vellelia.republicday.photo.frame.AvStudio.AppData;

/**
 * The fixed screen qualifiers make the edit area's size, and so the rendered picture's size, the
 * same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FinalScreenTest {

    /** The colour of the photo given to the editor. */
    private static final int PHOTO = 0xFF3366CC;

    /**
     * Starts are recorded on the application's shadow, so tests look up what the editor or final
     * screen started here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<EditActivity> editor;
    private ActivityController<FinalActivity> finalScreen;

    @After
    public void closeScreens() {
        if (finalScreen != null) {
            finalScreen.pause().stop().destroy();
        }
        if (editor != null) {
            editor.pause().stop().destroy();
        }
        // `finalBitmap` is static; clearing it keeps one test's render from showing up in the
        // next.
        AppData.finalBitmap = null;
    }

    /** Runs the main looper long enough for posted ad results and a layout pass. */
    private static void idle() {
        // Unlike a plain idle, this advances the clock 100 ms, so work the screens post with a
        // short delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the editor on a photo file, with every ad network in both chains, and adds sticker1 by the sticker screen. */
    private EditActivity openEditor() throws Exception {
        // Seven entries in each chain, the final chain in reverse order; the first test expects
        // the editor to have moved past all seven.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("str_adnetwork_edit", "0,1,2,3,4,5,6,").putInt("len_adnetwork_edit", 7)
                .putString("str_adnetwork_final", "6,5,4,3,2,1,0,").putInt("len_adnetwork_final", 7).commit();
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        // The stream is closed before the editor opens the file, so the whole PNG is on disk when
        // it is read.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor = Robolectric.buildActivity(EditActivity.class,
                new Intent(app, EditActivity.class).putExtra("FINAL_URI", Uri.fromFile(photo).toString())).setup();
        EditActivity edit = editor.get();
        // The photo is decoded on the AsyncTask's thread and handed back through the main looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (AppData.shapeItems.isEmpty() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        idle();
        edit.findViewById(R.id.btn_stickerNAVMENU).performClick();
        // Answers the sticker screen with category "1" and position 0, which the asserts take to
        // be `sticker1`.
        shadowOf(edit).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("CATAGORY_NAME", "1").putExtra("SELECT_SMILEY_POSITION", 0));
        idle();
        return edit;
    }

    /** Confirms in the editor and opens the final screen from the intent it started. */
    private FinalActivity confirmAndOpenFinalScreen() throws Exception {
        openEditor().findViewById(R.id.btn_confirmNAVMENU).performClick();
        finalScreen = Robolectric.buildActivity(FinalActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        return finalScreen.get();
    }

    /** The picture holds the frame's, the photo's and the sticker's colours (within JPEG's error). */
    private void assertShowsFramePhotoAndSticker(Bitmap picture) {
        // The frame's colour is read at (1, 1) and the sticker's at its centre.
        int frame = BitmapFactory.decodeResource(app.getResources(), R.drawable.frame1).getPixel(1, 1);
        Bitmap stickerBitmap = BitmapFactory.decodeResource(app.getResources(), R.drawable.sticker1);
        int sticker = stickerBitmap.getPixel(stickerBitmap.getWidth() / 2, stickerBitmap.getHeight() / 2);
        for (int colour : new int[] {frame, PHOTO, sticker}) {
            int count = 0;
            // Every 4th pixel in both directions is sampled, one pixel in 16. A sample matches
            // when the red, green and blue differences add up to under 24: off by 7, 8 and 8
            // counts, while off by 8, 8 and 8 does not. Alpha is ignored.
            for (int y = 0; y < picture.getHeight(); y += 4) {
                for (int x = 0; x < picture.getWidth(); x += 4) {
                    int p = picture.getPixel(x, y);
                    if (Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.green(p) - Color.green(colour))
                            + Math.abs(Color.blue(p) - Color.blue(colour)) < 24) {
                        count++;
                    }
                }
            }
            // More than 100 matching samples means roughly 1600 pixels of that colour.
            assertTrue(Integer.toHexString(colour) + " shown", count > 100);
        }
    }

    /** The message of the snackbar the screen shows, or null. */
    private static String snackbarText(Activity activity) {
        // Looks up the Material snackbar's text view in the activity's views; null means no
        // snackbar is showing.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private void goOffline() {
        // With no active network the screens treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Where the final screen saves: Downloads/AppData.folderName. */
    static File saveFolder() {
        // Package-private so the editor test can find the saved file too.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppData.folderName);
    }

    @Test
    public void confirmRendersEditAndStickerLayersAndOpensFinalScreenAtOnce() throws Exception {
        EditActivity edit = openEditor();
        // Both the chain index and the loaded-ad type have gone one past the last of the seven
        // entries.
        assertEquals(7, edit.adNetworkIndex);
        assertEquals(7, edit.loadedAdType);
        edit.findViewById(R.id.btn_confirmNAVMENU).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        // The render has the edit area's size.
        assertEquals(edit.editLayout.getWidth(), AppData.finalBitmap.getWidth());
        assertEquals(edit.editLayout.getHeight(), AppData.finalBitmap.getHeight());
        assertShowsFramePhotoAndSticker(AppData.finalBitmap);
    }

    @Test
    public void confirmWithAdColonyAdFilledLeavesOpeningToTheAdClose() throws Exception {
        EditActivity edit = openEditor();
        // Poses as a filled AdColony ad with loaded type 6, so confirm leaves starting the final
        // screen to the ad's close.
        edit.rewardedAd = new AdColonyInterstitial();
        edit.loadedAdType = 6;
        edit.findViewById(R.id.btn_confirmNAVMENU).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineConfirmStaysWithMessageAndBackClosesEditor() throws Exception {
        EditActivity edit = openEditor();
        goOffline();
        edit.findViewById(R.id.btn_confirmNAVMENU).performClick();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Please Check your Internet.!!", snackbarText(edit));
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        // Back is still handled while the offline message shows.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void finalScreenShowsRenderedPictureAndItsChainEnds() throws Exception {
        FinalActivity fin = confirmAndOpenFinalScreen();
        // The final screen shows the very bitmap the editor rendered, not a copy.
        assertSame(AppData.finalBitmap, ((BitmapDrawable) fin.nextImage.getDrawable()).getBitmap());
        assertEquals(7, fin.adIndex);
        assertEquals(7, fin.loadedAdType);
    }

    @Test
    public void saveWritesJpegNamedByDateAndTimeAndScansIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FinalActivity fin = confirmAndOpenFinalScreen();
        // `before` and `after` bracket the click. The name's 14 digits are fixed width, so
        // comparing them as strings orders them as times.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String before = format.format(new Date());
        fin.findViewById(R.id.btn_save).performClick();
        String after = format.format(new Date());
        idle();
        File[] files = saveFolder().listFiles();
        assertEquals(1, files.length);
        String name = files[0].getName();
        assertTrue(name, name.matches("Img\\d{14}\\.jpg"));
        String stamp = name.substring(3, 17);
        assertTrue(stamp, stamp.compareTo(before) >= 0 && stamp.compareTo(after) <= 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(fin.nextImage.getWidth(), saved.getWidth());
        // The saved file keeps the render's aspect ratio within one pixel: a 1000 x 800 render
        // saved 500 wide must be about 400 high.
        assertEquals((double) saved.getWidth() * AppData.finalBitmap.getHeight() / AppData.finalBitmap.getWidth(),
                saved.getHeight(), 1.0);
        assertShowsFramePhotoAndSticker(saved);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertFalse(sent.isEmpty());
        // The last broadcast asks the media scanner to scan the saved file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        assertEquals(Uri.fromFile(files[0]), sent.get(sent.size() - 1).getData());
        assertEquals("Image Saved", snackbarText(fin));
    }

    @Test
    public void saveWritesNothingWithoutPermissionOrOffline() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FinalActivity fin = confirmAndOpenFinalScreen();
        fin.findViewById(R.id.btn_save).performClick();
        idle();
        // Without the write permission nothing is written and no message appears.
        assertFalse(saveFolder().exists());
        assertNull(snackbarText(fin));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        goOffline();
        fin.findViewById(R.id.btn_save).performClick();
        idle();
        // With permission but offline, the online check stops the save before any folder is made.
        assertEquals("Please Check your Internet.!!", snackbarText(fin));
        assertFalse(saveFolder().exists());
    }

    @Test
    public void shareSendsPictureInsertedInMediaStoreAndSaysWhenTheInsertFails() throws Exception {
        FinalActivity fin = confirmAndOpenFinalScreen();
        fin.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The shared picture travels as a content URI, which the test then reads back and checks.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertShowsFramePhotoAndSticker(BitmapFactory.decodeStream(in));
        }
        // From here on, inserts into the media store fail, so sharing has no URI to send.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new RefusingMediaStore());
        fin.findViewById(R.id.btn_share).performClick();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Something went wrong", snackbarText(fin));
    }

    /** A media store that refuses every insert, as one does without storage permission. */
    private static class RefusingMediaStore extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returning null is how this provider refuses an insert.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void wallpaperDialogYesSetsPictureAndNoLeavesWallpaper() throws Exception {
        FinalActivity fin = confirmAndOpenFinalScreen();
        WallpaperManager wallpaper = WallpaperManager.getInstance(app);
        fin.findViewById(R.id.btn_setWall).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "No" closes the dialog and leaves no system wallpaper set.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        fin.findViewById(R.id.btn_setWall).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        // "Yes" sets the rendered picture as the system wallpaper.
        assertShowsFramePhotoAndSticker(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
