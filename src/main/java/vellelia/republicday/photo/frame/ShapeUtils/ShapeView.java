package vellelia.republicday.photo.frame.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import vellelia.republicday.photo.frame.StickUtils.StickerView;

/**
 * A photo of the editor: an ImageView whose background is the shape-masked bitmap. It moves and
 * scales as a StickerView; its opacity is the background's alpha.
 */
public class ShapeView extends StickerView {

    private final ImageView imageView;

    public ShapeView(Context context, Bitmap bitmap, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                     LinearLayout navigationMenu, LinearLayout shapeLayout, LinearLayout frameLayout) {
        super(context, opacitySeekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout);
        imageView = new ImageView(context);
        // The bitmap is set as the background, not the image, so the WRAP_CONTENT view takes its
        // size from it and the opacity acts on this drawable.
        imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Hides the selection border. */
    public void deselect() {
        setControlItemsHidden();
    }

    @Override
    protected int getOpacity() {
        // This uses the drawable's alpha (0-255) only. Unlike in the base class, the view's own
        // alpha stays unchanged.
        return imageView.getBackground().getAlpha();
    }

    @Override
    protected void setOpacity(int alpha) {
        imageView.getBackground().setAlpha(alpha);
    }
}
