package vellelia.republicday.photo.frame.AvStudio;

/** A text pattern: a drawable tiled over the text. */
public class PatternItem {

    /**
     * A drawable resource id. StickerTextView.setshader decodes it each time a pattern is turned
     * on.
     */
    private final int drawableId;

    public PatternItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
