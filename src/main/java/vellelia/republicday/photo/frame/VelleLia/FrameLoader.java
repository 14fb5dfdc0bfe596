/*
 * Keeps the activity only to reach its resources. Each call decodes one of fifteen frame drawables
 * at full size with no cache, so every call returns a new bitmap.
 */
package vellelia.republicday.photo.frame.VelleLia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

/** The editor's frames. */
public class FrameLoader {

    /**
     * The array order sets the index: 0 is frame1 and 14 is frame15. Any index outside 0 to 14
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
            R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
            R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12,
            R.drawable.frame13, R.drawable.frame14, R.drawable.frame15};

    private final Activity activity;

    public FrameLoader(Activity activity) {
        this.activity = activity;
    }

    /** Decodes frame index + 1, for index 0 to 14. */
    public Bitmap getFrame(int index) {
        // Decoded with no sample size, unlike AppData.decodeSampledBitmap.
        return BitmapFactory.decodeResource(activity.getResources(), frames[index]);
    }
}
