/*
 * Stand-in for the image-cropper library's crop screen: reads the picked image, crops the largest
 * centred region of the asked aspect ratio, writes it as a PNG in the cache folder and returns
 * RESULT_OK with that file's Uri as the result's data; any failure returns result code 204.
 */
package com.croplib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // No crop screen is shown, unlike the library, where the user frames the crop.
            Uri source = getIntent().getData();
            int aspectX = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
            int aspectY = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);

            Bitmap picked;
            InputStream in = getContentResolver().openInputStream(source);
            try {
                picked = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (picked == null) {
                throw new IllegalArgumentException("Not an image: " + source);
            }

            // Largest centred region with width : height = aspectX : aspectY.
            int width = picked.getWidth();
            int height = picked.getHeight();
            int cropWidth = width;
            int cropHeight = (int) ((long) width * aspectY / aspectX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = (int) ((long) height * aspectX / aspectY);
            }
            Bitmap cropped = Bitmap.createBitmap(picked, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight);

            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            OutputStream out = new FileOutputStream(file);
            try {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }

            Intent result = new Intent();
            result.setData(Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(204);
        }
        finish();
    }
}
