package vellelia.republicday.photo.frame.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

/**
 * Shown by the splash screen when there is no internet connection.
 */
public class NoInternetActivity extends AppCompatActivity {

    /**
     * Only sets the layout. This screen holds no logic of its own, so nothing here moves the user
     * on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
    }
}
