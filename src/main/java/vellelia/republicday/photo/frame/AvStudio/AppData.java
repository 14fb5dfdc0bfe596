package vellelia.republicday.photo.frame.AvStudio;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data shared by the editing screens: the sticker, shape, pattern and font lists, the picture
 * handed from the editor to the final screen, and the bitmap helpers.
 */
public class AppData {

    /** Longest side, in pixels, of a photo decoded by decodeBitmap. */
    private static final int MAX_PHOTO_SIDE = 1024;

    // Sticker ids of the seven categories of the sticker screen.
    public static final Integer[] smileyCategory1 = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};
    public static final Integer[] smileyCategory2 = {R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8};
    public static final Integer[] smileyCategory3 = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};
    public static final Integer[] smileyCategory4 = {R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8};
    public static final Integer[] smileyCategory5 = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};
    public static final Integer[] smileyCategory6 = {R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8};
    public static final Integer[] smileyCategory7 = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};

    /** Shape masks: the photo is kept where a mask is opaque. The masks are their own thumbnails. */
    public static final Integer[] shapeMasks = {R.drawable.shape_circle, R.drawable.shape_square, R.drawable.shape_triangle, R.drawable.shape_heart};
    /**
     * This is the same array, not a copy, so each thumbnail index is the same as its mask index.
     */
    public static final Integer[] shapeThumbnails = shapeMasks;

    /** The photos of the editor, at most three. */
    public static final ArrayList<ShapeItem> shapeItems = new ArrayList<>();

    /** Text patterns, filled by the text screen. */
    public static final ArrayList<PatternItem> patterns = new ArrayList<>();

    /** Font files under the assets folder "style/". */
    public static final String[] fontFiles = {"DejaVuSans.ttf", "DejaVuSans-Bold.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};

    /** Folder under Downloads where pictures are saved. */
    public static final String folderName = "RepublicDayPhotoFrame";

    /** The rendered picture, set by the editor and shown by the final screen. */
    public static Bitmap finalBitmap;

    /**
     * Arrays.asList gives a fixed-size list, so set works but add and remove throw. The text
     * gradient steps from one entry to the next and wraps after the eighth.
     */
    private static final List<Integer> colors = Arrays.asList(Color.BLACK, Color.WHITE, Color.RED,
            0xFFFF9933, 0xFF138808, 0xFF000080, Color.YELLOW, Color.MAGENTA);

    /** Text colours of the text screen. */
    public static List<Integer> getColors() {
        // Returns the shared list itself, so a change made through it reaches every caller.
        return colors;
    }

    /** Decodes the file at the Uri's path, halved until its longest side is at most 1024 px. */
    public static Bitmap decodeBitmap(Uri uri) {
        // Only the Uri's path is read, as a file path, so this suits file Uris.
        String path = uri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read and no pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For example, a 4000 x 3000 photo gives 4000, 2000, then 1000, which is at most 1024, so
        // sampleSize is 4 and the result is about 1000 x 750. An unreadable file leaves both sizes
        // at -1, the loop never runs, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PHOTO_SIDE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes a resource, halved as long as it stays at least reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        // This stops before either side would drop below the request. For example, 1000 x 800
        // asked at 300 x 300: halving gives 500 x 400, which passes, and quartering gives 250 x
        // 200, which fails, so sampleSize is 2. reqWidth and reqHeight are expected above 0.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Draws the edit layer and, over it, the sticker layer at its offset from the edit layer, into
     * one bitmap of the edit layer's size.
     */
    public static Bitmap renderLayouts(RelativeLayout editLayout, RelativeLayout stickerLayout) {
        // Both layouts must already be laid out. A width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editLayout.draw(canvas);
        int[] editPos = new int[2];
        int[] stickerPos = new int[2];
        // Window positions put both layers in one frame, so the sticker layer is drawn where it
        // sits on screen.
        editLayout.getLocationInWindow(editPos);
        stickerLayout.getLocationInWindow(stickerPos);
        // For example, with the edit layer at (0, 200) and the sticker layer at (20, 210), the
        // sticker layer is drawn at (20, 10). Anything beyond the edit layer's size is cut off.
        canvas.translate(stickerPos[0] - editPos[0], stickerPos[1] - editPos[1]);
        stickerLayout.draw(canvas);
        return bitmap;
    }
}
