/*
 * Drives the app the way a user would, from the start screen into the editor and through the
 * editor's bars, under Robolectric. Each test builds real activities and answers their started
 * intents by hand: the permission screen, the gallery pick and the crop screen. The shared `photo`
 * bitmap is encoded once as a PNG and served for `PHOTO_URI`. Test bodies compare pixels of the
 * masked result against that bitmap at known offsets. The `editor` controller is kept in a field
 * so `closeEditor` can tear it down after each test.
 */
package vellelia.republicday.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.croplib.crop.CropImageActivity;
import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import vellelia.republicday.photo.frame.Activity.EditActivity;
import vellelia.republicday.photo.frame.Activity.FinalActivity;
import vellelia.republicday.photo.frame.Activity.StartActivity;
import vellelia.republicday.photo.frame.ShapeUtils.ShapeView;

/**
 * From the start screen into the editor with a photo (gallery pick and the crop screen answered with a photo
 * made here), then the editor's frame bar, shape bar, add button and opacity bar, as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorPhotoTest {

    /**
     * Only a key for the content resolver to serve the PNG under; nothing is stored at this
     * address.
     */
    private static final Uri PHOTO_URI = Uri.parse("content://media/external/images/media/7");
    /**
     * The order matters: `answerStorage` grants these and reports one result per entry in the same
     * order, and one test compares them with the requested array.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The picked photo, 400 x 300, every pixel distinct; a 1:1 crop keeps x 50..349. */
    private final Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
    /**
     * Set by `openEditorFromStart` or by a test itself, and left null by tests that never open the
     * editor.
     */
    private ActivityController<EditActivity> editor;

    @Before
    public void registerPhoto() {
        // ImageLoadTask's background work runs at once; its onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        // Red is x's low byte and green is y's low byte; blue carries bit 8 of x as 128 and bit 8
        // of y as 64, plus 0x20. So x=260, y=10 gives rgb(4, 10, 160), unlike x=4, y=10, which
        // gives rgb(4, 10, 32).
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, Color.rgb(x & 0xFF, y & 0xFF, ((x >> 8) << 7) | ((y >> 8) << 6) | 0x20));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        // A `Supplier` hands out a fresh stream on every open, so the pick, the crop screen and
        // the editor can each read the whole PNG from the start.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(PHOTO_URI,
                new Supplier<InputStream>() {
                    @Override
                    public InputStream get() {
                        return new ByteArrayInputStream(bytes);
                    }
                });
    }

    @After
    public void closeEditor() {
        if (editor != null) {
            // Runs the editor through its remaining lifecycle so nothing it started outlives the
            // test.
            editor.pause().stop().destroy();
        }
    }

    /**
     * Runs every task already due on the main looper without advancing the clock, for example the
     * AsyncTask's `onPostExecute` and clicks that views post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the gallery pick the activity started with the photo, runs the crop screen and hands back its result. */
    private static void pickAndCrop(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the oldest unanswered start-for-result, so the caller must have triggered the pick
        // just before this call.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers as the gallery would, with the photo's URI as data; the activity reacts by
        // starting the crop screen, which the next lookup finds.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PHOTO_URI));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Runs the real crop screen on the intent the activity built. The helper reads whatever
        // result code and intent that screen set during `setup()` and hands them back unchanged.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get());
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        idle();
    }

    /** Android's permission screen for the storage permissions that activity asked for, answered as given. */
    private static void answerStorage(Activity activity, int answer) {
        // A permission request shows up as a started activity; 200 is the request code the screens
        // under test are expected to use.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, asked.requestCode);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting happens before the result is delivered, so a permission check made while
            // handling it agrees with the answer. On a denial nothing is granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        // The two extras mimic the platform's permission screen result, which the activity turns
        // into `onRequestPermissionsResult`, one result per name.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer, answer}));
    }

    /** Start screen: start, allow, pick, crop; then the editor it opens, with its image loaded. */
    private EditActivity openEditorFromStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        answerStorage(start, PackageManager.PERMISSION_GRANTED);
        pickAndCrop(start);
        // The editor intent, carrying the cropped image, is what the start screen started after
        // the crop result.
        Intent edit = shadowOf(start).getNextStartedActivity();
        // Clears the start screen's recorded starts so a later `getNextStartedActivity` only sees
        // what the editor starts.
        shadowOf(start).clearNextStartedActivities();
        editor = Robolectric.buildActivity(EditActivity.class, edit).setup();
        idle();
        return editor.get();
    }

    /** Sends a touch of the given action to the window at the centre of view. */
    private static void touch(Activity activity, View view, int action) {
        // Window coordinates are used because the event goes to the activity, which hit-tests it
        // down to whatever view lies under that point.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, so each call is a fresh single-pointer event with
        // no meta keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(Activity activity, View view) {
        touch(activity, view, MotionEvent.ACTION_DOWN);
        touch(activity, view, MotionEvent.ACTION_UP);
        // The view posts its click on ACTION_UP, so the looper must run before a test can see the
        // click's effect.
        idle();
    }

    private static Bitmap background(ShapeView view) {
        // The masked photo is held as the image view's background, and the cast fails if that
        // background is not a `BitmapDrawable`.
        return ((BitmapDrawable) view.getImageView().getBackground()).getBitmap();
    }

    private static ShapeView photoView(EditActivity edit, int index) {
        // Child 0 is the frame, as the first test asserts, so photo `index` sits at child `1 +
        // index`.
        return (ShapeView) edit.editLayout.getChildAt(1 + index);
    }

    /** Clicks the item at position of a bar's RecyclerView, after laying the bar out. */
    private static void clickItem(RecyclerView bar, int position) {
        // Lays the bar out first; without that pass the view holder is not bound and
        // `findViewHolderForAdapterPosition` returns null.
        idle();
        bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void startPicksCropsSquareAndOpensEditorWithCircleMaskedPhotoOverFirstFrame() {
        EditActivity edit = openEditorFromStart();
        // Frame 0 under one photo, in an edit area sized to the (square) frame.
        assertEquals(2, edit.editLayout.getChildCount());
        // The frame is the bottom child, so every photo is drawn above it.
        assertSame(edit.photoFrame, edit.editLayout.getChildAt(0));
        Bitmap frame = ((BitmapDrawable) edit.photoFrame.getDrawable()).getBitmap();
        assertTrue(frame.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.frame1)));
        // The edit area is expected to be square, matching the square frame.
        assertEquals(edit.editLayout.getWidth(), edit.editLayout.getHeight());
        // The photo's centred 300 x 300, kept inside the circle, transparent outside it.
        Bitmap masked = background(photoView(edit, 0));
        // 300 x 300 comes from the 1:1 crop of the 400 x 300 photo: the height is kept and x runs
        // from 50 to 349, so photo (200, 150) lands at (150, 150).
        assertEquals(300, masked.getWidth());
        assertEquals(300, masked.getHeight());
        assertEquals(photo.getPixel(200, 150), masked.getPixel(150, 150));
        assertEquals(photo.getPixel(140, 60), masked.getPixel(90, 60));
        assertEquals(Color.TRANSPARENT, masked.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, masked.getPixel(45, 255));
    }

    @Test
    public void startAsksForStorageAndPicksOnlyOnceAllowed() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        assertArrayEquals(STORAGE, shadowOf(start).getLastRequestedPermission().requestedPermissions);
        answerStorage(start, PackageManager.PERMISSION_DENIED);
        // After a denial no gallery pick is started and the screen stays open.
        assertNull(shadowOf(start).getNextStartedActivityForResult());
        assertFalse(start.isFinishing());

        // A second press asks again instead of remembering the refusal.
        start.findViewById(R.id.btn_start).performClick();
        answerStorage(start, PackageManager.PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_PICK, shadowOf(start).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void saveOnThePathWithoutAddWritesTheJpeg() {
        // The save path writes only when external storage reads as mounted. Storage permission was
        // already granted on the start screen in `openEditorFromStart`.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditActivity edit = openEditorFromStart();
        edit.findViewById(R.id.btn_confirmNAVMENU).performClick();
        ActivityController<FinalActivity> finalScreen = Robolectric.buildActivity(FinalActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup();
        idle();
        finalScreen.get().findViewById(R.id.btn_save).performClick();
        idle();
        // The listing is taken before the final screen is destroyed; the asserts come after, so
        // teardown runs even when they fail.
        File[] saved = FinalScreenTest.saveFolder().listFiles();
        finalScreen.pause().stop().destroy();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void frameBarShowsTappedFrame() {
        EditActivity edit = openEditorFromStart();
        edit.findViewById(R.id.btn_frameNAVMENU).performClick();
        assertEquals(View.VISIBLE, edit.frameLayout.getVisibility());
        // Bar positions count from 0 while the drawables are numbered from 1, so position 3 is
        // `frame4`.
        clickItem(edit.frameRecycler, 3);
        Bitmap frame = ((BitmapDrawable) edit.photoFrame.getDrawable()).getBitmap();
        assertTrue(frame.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.frame4)));
    }

    @Test
    public void shapeBarRemasksSelectedPhotoFromItsOriginal() {
        EditActivity edit = openEditorFromStart();
        edit.findViewById(R.id.btn_shapeNAVMENU).performClick();
        // With no photo selected the shape button only shows a toast and leaves the bar hidden.
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, edit.shapeLayout.getVisibility());

        tap(edit, photoView(edit, 0));
        edit.findViewById(R.id.btn_shapeNAVMENU).performClick();
        assertEquals(View.VISIBLE, edit.shapeLayout.getVisibility());
        // Position 1 is the square shape.
        clickItem(edit.shapeRecycler, 1);
        // The square keeps a corner the circle had cut away: it masks the original photo.
        Bitmap masked = background(photoView(edit, 0));
        // (45, 45) lies outside the circle but inside the square; with the 50-pixel crop offset it
        // maps to photo (95, 45). A match there shows the new mask was applied to the unmasked
        // crop.
        assertEquals(photo.getPixel(95, 45), masked.getPixel(45, 45));
        assertEquals(photo.getPixel(200, 150), masked.getPixel(150, 150));
    }

    @Test
    public void shapeButtonWithoutPhotoAsksForOne() {
        // The editor opened with an image it cannot read has no photo.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(new File("/nonexistent/photo.png")).toString());
        editor = Robolectric.buildActivity(EditActivity.class, edit).setup();
        idle();
        // Only the frame is left, because the unreadable image added no photo.
        assertEquals(1, editor.get().editLayout.getChildCount());
        editor.get().findViewById(R.id.btn_shapeNAVMENU).performClick();
        // This message differs from the one shown when a photo exists but none is selected.
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAsksPermissionThenAddsPickedPhotosUpToThree() {
        EditActivity edit = openEditorFromStart();
        // Taken back in the system settings since the start screen was allowed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        edit.findViewById(R.id.btn_addNAVMENU).performClick();
        // The editor asks again because the permission now reads as denied. The grant here also
        // covers the next add, which is why the third photo needs no answer.
        answerStorage(edit, PackageManager.PERMISSION_GRANTED);
        pickAndCrop(edit);
        assertEquals(3, edit.editLayout.getChildCount());
        // Same URI, same crop and same default circle, so the second photo's bitmap matches the
        // first pixel for pixel.
        assertTrue(background(photoView(edit, 1)).sameAs(background(photoView(edit, 0))));

        edit.findViewById(R.id.btn_addNAVMENU).performClick();
        pickAndCrop(edit);
        assertEquals(4, edit.editLayout.getChildCount());

        // A fourth: refused, nothing asked or picked.
        edit.findViewById(R.id.btn_addNAVMENU).performClick();
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        // The limit is checked before any permission request or pick is started.
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        assertEquals(4, edit.editLayout.getChildCount());
    }

    @Test
    public void longPressOpensOpacityBarBoundToPhoto() {
        EditActivity edit = openEditorFromStart();
        ShapeView view = photoView(edit, 0);
        touch(edit, view, MotionEvent.ACTION_DOWN);
        // Advances the clock by the long-press timeout while the finger is down, so the long-press
        // check the view posted gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        touch(edit, view, MotionEvent.ACTION_UP);
        idle();
        assertEquals(View.VISIBLE, edit.opacityLayout.getVisibility());
        assertEquals(View.GONE, edit.navigationMenu.getVisibility());
        // The user taps the middle of the seek bar (it starts at 255).
        SeekBar seekBar = edit.opacitySeekBar;
        touch(edit, seekBar, MotionEvent.ACTION_DOWN);
        touch(edit, seekBar, MotionEvent.ACTION_UP);
        idle();
        // A tap at the middle moves the progress from 255 to about half of the bar's range.
        assertTrue(seekBar.getProgress() < 255);
        // The bar is bound to the long-pressed photo, so its progress is written straight into
        // that photo's background alpha.
        assertEquals(seekBar.getProgress(), view.getImageView().getBackground().getAlpha());
    }
}
