package vellelia.republicday.photo.frame.StickUtils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** A sticker of the editor: shows its drawable and moves, scales and fades as a StickerView. */
public class ClipArt extends StickerView {

    /**
     * navigationMenu comes before opacityLayout here but after it in StickerView, so callers must
     * pass them in this class's order.
     */
    public ClipArt(Activity activity, Drawable drawable, SeekBar opacitySeekBar, LinearLayout navigationMenu,
                   LinearLayout opacityLayout, LinearLayout shapeLayout, LinearLayout frameLayout) {
        super(activity, opacitySeekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout);
        ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(drawable);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Hides the selection border. */
    public void deselect() {
        setControlItemsHidden();
    }
}
