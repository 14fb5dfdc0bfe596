package vellelia.republicday.photo.frame.AvStudio;

import android.content.Context;

/** Turns the path of an image Uri into the file path that AppData.decodeBitmap reads. */
public class PathResolver {

    /** The cropper hands back file Uris (in the cache folder), so their path is the file's path. */
    public static String getPath(Context context, String uriPath) {
        // Returns the input unchanged. The context is not used.
        return uriPath;
    }
}
