/*
 * Tests the sticker flow of the editor. openEditor writes a generated PNG into the cache folder,
 * starts the editor with its URI in the FINAL_URI extra, and waits until the static
 * AppData.shapeItems list is filled. The sticker button starts the smiley picker for a result; the
 * test builds that picker, or fakes its reply, and hands the result back with receiveResult, after
 * which a ClipArt may appear in stickerLayout. Touches are made as MotionEvents dispatched to the
 * window's decor view. The editor controller is kept in a field so @After can take it through
 * pause, stop and destroy.
 */
package vellelia.republicday.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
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

import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import vellelia.republicday.photo.frame.Activity.EditActivity;
import vellelia.republicday.photo.frame.Activity.SmileyActivity;
import vellelia.republicday.photo.frame.AvStudio.AppData;
import vellelia.republicday.photo.frame.StickUtils.ClipArt;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerTest {

    /**
     * Kept after each test so closeEditor can end its lifecycle; it is null if openEditor never
     * ran.
     */
    private ActivityController<EditActivity> editor;

    @After
    public void closeEditor() {
        if (editor != null) {
            // Follows the order a real activity goes through on its way to being destroyed.
            editor.pause().stop().destroy();
        }
    }

    /** Opens the editor with a PNG photo from the cache folder and waits until the photo is placed. */
    private EditActivity openEditor() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 400 by 300 image filled with one colour, enough for the editor to load and place.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(photo).toString());
        editor = Robolectric.buildActivity(EditActivity.class, intent).setup();
        long deadline = System.currentTimeMillis() + 10000;
        // Waits up to 10 s of wall time, running due tasks between real sleeps, and returns even
        // if the list is still empty.
        while (AppData.shapeItems.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The startup dialog goes after 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return editor.get();
    }

    /** Taps the sticker button and returns the start it makes. */
    private ShadowActivity.IntentForResult tapStickerButton(EditActivity edit) {
        tap(edit, edit.findViewById(R.id.btn_stickerNAVMENU));
        // Consumes the recorded start, so each tap must be followed by its own call.
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    /** Finger down at (x, y), moved by (dx, dy) in five steps, and up, on the activity's window. */
    private static void drag(Activity activity, float x, float y, float dx, float dy) {
        // All events share one down time, so the view sees them as a single gesture.
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) {
            // With i from 1 to 5 the finger moves in fifths; for example dx 100 moves it to x+20,
            // x+40, x+60, x+80 and x+100.
            touch(activity, down, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5);
        }
        touch(activity, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        // Runs any work the gesture posted, so positions read right after this call are already
        // updated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // getLocationInWindow gives window coordinates, which match the decor view the events are
        // sent to.
        tapAt(activity, location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
    }

    private static void tapAt(Activity activity, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, down, MotionEvent.ACTION_UP, x, y);
        // A list item's click comes after its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void touch(Activity activity, long downTime, int action, float x, float y) {
        // MotionEvent.obtain takes events from a shared pool, so each one is recycled once it has
        // been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void stickerPickedInSmileyScreenIsAddedThenDraggedAndDeselected() throws Exception {
        EditActivity edit = openEditor();
        ShadowActivity.IntentForResult started = tapStickerButton(edit);
        assertEquals(SmileyActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 3 is what links the later result back to the sticker request.
        assertEquals(3, started.requestCode);

        SmileyActivity smiley = Robolectric.buildActivity(SmileyActivity.class, started.intent).setup().get();
        tap(smiley, smiley.findViewById(R.id.btn_category3));
        GridView grid = smiley.findViewById(R.id.grid_smiley);
        // getChildAt counts only the laid-out children, so child 2 is position 2 only while the
        // grid is not scrolled.
        tap(smiley, grid.getChildAt(2));
        assertTrue(smiley.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(smiley).getResultCode());
        Intent result = shadowOf(smiley).getResultIntent();
        // The category comes back as the string "3", under the key spelled as the code spells it.
        assertEquals("3", result.getStringExtra("CATAGORY_NAME"));
        assertEquals(2, result.getIntExtra("SELECT_SMILEY_POSITION", -1));

        // receiveResult delivers the reply to the editor's onActivityResult, as if the picker had
        // closed.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, edit.stickerLayout.getChildCount());
        ClipArt clipArt = (ClipArt) edit.stickerLayout.getChildAt(0);
        ImageView image = (ImageView) clipArt.getChildAt(0);
        // The sticker's image must come from entry 2 of category 3, the item that was tapped.
        assertEquals((int) AppData.smileyCategory3[2], shadowOf(image.getDrawable()).getCreatedFromResId());

        // A drag moves it on screen by the finger's way and marks it.
        int[] before = new int[2];
        clipArt.getLocationInWindow(before);
        drag(edit, before[0] + clipArt.getWidth() / 2f, before[1] + clipArt.getHeight() / 2f, 100, 150);
        int[] after = new int[2];
        clipArt.getLocationInWindow(after);
        // The sticker moves by exactly the finger's offset of 100 and 150 px, without scaling or
        // snapping.
        assertEquals(before[0] + 100, after[0]);
        assertEquals(before[1] + 150, after[1]);
        // A non-null foreground is the border that marks the sticker as selected.
        assertNotNull(clipArt.getForeground());

        // A tap on the edit area, away from the photo and the sticker, hides its border.
        int[] area = new int[2];
        edit.editLayout.getLocationInWindow(area);
        // Taps 10 px inside the bottom-right corner of the edit area.
        tapAt(edit, area[0] + edit.editLayout.getWidth() - 10, area[1] + edit.editLayout.getHeight() - 10);
        assertNull(clipArt.getForeground());
    }

    @Test
    public void outOfRangePositionOrUnknownCategoryIsLoggedAndAddsNothing() throws Exception {
        EditActivity edit = openEditor();
        ShadowActivity.IntentForResult started = tapStickerButton(edit);
        // System.err is swapped so the logged stack traces can be read, and the finally block
        // always restores it.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("CATAGORY_NAME", "3").putExtra("SELECT_SMILEY_POSITION", AppData.smileyCategory3.length));
            // A second request needs a new sticker-button start, since the first recorded start
            // was already used.
            shadowOf(edit).receiveResult(tapStickerButton(edit).intent, Activity.RESULT_OK, new Intent()
                    .putExtra("CATAGORY_NAME", "8").putExtra("SELECT_SMILEY_POSITION", 0));
        } finally {
            System.setErr(err);
        }
        // The exceptions appear only in the log and did not reach the test, so the editor caught
        // them inside addSmiley.
        assertTrue(log.toString().contains("ArrayIndexOutOfBoundsException"));
        assertTrue(log.toString().contains("NullPointerException"));
        assertTrue(log.toString().contains("EditActivity.addSmiley"));
        assertEquals(0, edit.stickerLayout.getChildCount());
    }

    @Test
    public void backInSmileyScreenReturnsNoResultAndAddsNothing() throws Exception {
        EditActivity edit = openEditor();
        ShadowActivity.IntentForResult started = tapStickerButton(edit);
        SmileyActivity smiley = Robolectric.buildActivity(SmileyActivity.class, started.intent).setup().get();
        // A full back press needs both key down and key up.
        smiley.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        smiley.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(smiley.isFinishing());
        // The picker set no result, so it reports the default RESULT_CANCELED with no intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(smiley).getResultCode());
        assertNull(shadowOf(smiley).getResultIntent());

        // The null result intent is passed on unchanged, so the editor must cope with a cancelled
        // reply that carries no data.
        shadowOf(edit).receiveResult(started.intent, shadowOf(smiley).getResultCode(), shadowOf(smiley).getResultIntent());
        assertEquals(0, edit.stickerLayout.getChildCount());
    }
}
