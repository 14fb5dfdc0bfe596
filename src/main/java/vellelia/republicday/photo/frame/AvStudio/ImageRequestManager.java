package vellelia.republicday.photo.frame.AvStudio;

import android.content.Context;
import android.widget.ImageView;

/** Loads a drawable resource into an ImageView as a small sampled thumbnail. */
public class ImageRequestManager {

    /** Smallest side, in pixels, a thumbnail is decoded at. */
    private static final int THUMBNAIL_SIZE = 100;

    private final Context context;
    private int resId;

    private ImageRequestManager(Context context) {
        this.context = context;
    }

    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(context);
    }

    public ImageRequestManager load(int resId) {
        this.resId = resId;
        return this;
    }

    public void into(ImageView imageView) {
        imageView.setImageBitmap(AppData.decodeSampledBitmap(context.getResources(), resId, THUMBNAIL_SIZE, THUMBNAIL_SIZE));
    }
}
