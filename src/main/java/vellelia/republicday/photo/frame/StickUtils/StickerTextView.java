package vellelia.republicday.photo.frame.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import vellelia.republicday.photo.frame.AvStudio.AppData;

/** A text sticker of the editor: a TextView that moves, scales and fades as a StickerView. */
public class StickerTextView extends StickerView {

    /** Text size in pixels, for the editor's 400 x 250 px text box. */
    private static final float TEXT_SIZE = 60;

    private final TextView textView;

    public StickerTextView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                           LinearLayout navigationMenu, LinearLayout shapeLayout, LinearLayout frameLayout) {
        super(context, opacitySeekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE);
        // MATCH_PARENT makes the text fill this view, and the gravity keeps it centred in whatever
        // size the view is given.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** When on, tiles pattern patternPos of AppData.patterns over the text. */
    public void setshader(int patternPos, boolean on) {
        // When off, nothing changes, and any shader set before stays on the text.
        if (on) {
            // patternPos must be a valid index into AppData.patterns. An empty list throws
            // IndexOutOfBoundsException.
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), AppData.patterns.get(patternPos).getDrawableId());
            textView.getPaint().setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            textView.invalidate();
        }
    }

    /** When on, shades the text from colour colorPos of AppData.getColors() to the next one. */
    public void setColorCombinationShaderAddText(int colorPos, boolean on) {
        // When off, nothing changes, and any shader set before stays.
        if (on) {
            List<Integer> colors = AppData.getColors();
            // The gradient spans one text size downwards and then mirrors. For example, colorPos 7
            // with eight colours runs from the eighth colour to the first. A negative colorPos
            // throws IndexOutOfBoundsException.
            textView.getPaint().setShader(new LinearGradient(0, 0, 0, textView.getTextSize(),
                    colors.get(colorPos % colors.size()), colors.get((colorPos + 1) % colors.size()),
                    Shader.TileMode.MIRROR));
            textView.invalidate();
        }
    }
}
