/*
 * A mutable holder for one editor photo, filled piece by piece through its setters. Nothing is
 * checked on set, so each field stays null or 0 until a caller sets it.
 */
package vellelia.republicday.photo.frame.AvStudio;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** One photo of the editor: its view id, its image view, its bitmaps and its shape mask. */
public class ShapeItem {

    /**
     * The id of the photo's view.
     */
    private int id;
    private ImageView imageView;
    private Bitmap sourceBitmap;
    private Bitmap maskedBitmap;
    private Bitmap originalBitmap;
    /**
     * Defaults to 0 until setShapeIndex is called.
     */
    private int shapeIndex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setMaskedBitmap(Bitmap maskedBitmap) {
        this.maskedBitmap = maskedBitmap;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public int getShapeIndex() {
        return shapeIndex;
    }

    public void setShapeIndex(int shapeIndex) {
        this.shapeIndex = shapeIndex;
    }
}
