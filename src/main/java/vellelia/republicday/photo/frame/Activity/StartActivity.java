/*
 * Three request codes link the steps. The button asks for the storage permissions with code 200. A
 * grant opens the gallery picker with code 1. A picked Uri goes to the cropper, whose answer
 * arrives with code 203. A successful crop opens EditActivity with the cropped Uri's string in
 * FINAL_URI.
 */
package vellelia.republicday.photo.frame.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.croplib.crop.CropImage;
import com.croplib.crop.CropImageView;
import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

/**
 * Start screen: the start button asks for the storage permissions, then picks a photo from the
 * gallery, crops it 1:1 and opens the editor with the cropped image. A denial stays here.
 */
public class StartActivity extends RuntimePermissionsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Button startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestStoragePermissions();
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only code 200 moves on to the picker; this screen makes no other permission request.
        if (requestCode == 200) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * A denial does nothing, and a later tap on the start button asks again.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
    }

    @Override
    public void requestStoragePermissions() {
        // Both permissions go in one request, so the base class gives one combined verdict for
        // code 200.
        requestPermissionsWithRationale(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: the gallery pick, 203: the crop screen. A cancelled pick stays on this screen.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The 1, 1 pair is the fixed aspect ratio of the crop. The crop screen answers through
            // onActivityResult with code 203.
            CropImage.a(uri)
                    .r(CropImageView.d.ON)
                    .B(false)
                    .q(true)
                    .g(1, 1)
                    .N(this);
        } else if (requestCode == 203) {
            if (resultCode == RESULT_OK) {
                Intent edit = new Intent(getApplicationContext(), EditActivity.class);
                // The editor reads FINAL_URI as a Uri string; the editor test passes a file Uri
                // there.
                edit.putExtra("FINAL_URI", CropImage.b(data).g().toString());
                startActivity(edit);
            } else if (resultCode == 204) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }
}
