/*
 * One anonymous adapter feeds the grid from the mutable stickers array. showCategory swaps that
 * array and the category string, then notifies the adapter. The seven buttons are wired in a loop
 * to the numbers 1 to 7. A grid tap puts the current category string and the tapped position into
 * the result and finishes, so the caller has to resolve the drawable from the matching AppData
 * category. The adapter must exist before the first showCategory call, because that method
 * notifies it.
 */
package vellelia.republicday.photo.frame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellelia.republicday.photoeditor.republicdayphotoframe.editor.frame.maker.RepublicDayPhotoEditor.january26.piceditor.R;

import vellelia.republicday.photo.frame.AvStudio.AppData;

/**
 * Sticker picker: seven category buttons over a grid of the chosen category's stickers. A tap on
 * a sticker returns its category ("1".."7") and position to the editor.
 */
public class SmileyActivity extends AppCompatActivity {

    /**
     * The order sets the mapping: button i selects category i + 1.
     */
    private final int[] categoryButtons = {R.id.btn_category1, R.id.btn_category2, R.id.btn_category3,
            R.id.btn_category4, R.id.btn_category5, R.id.btn_category6, R.id.btn_category7};
    private Integer[] stickers;
    private String category;
    private BaseAdapter stickerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smiley);
        GridView grid = findViewById(R.id.grid_smiley);

        // getCount and getView read stickers each time they are called, so the grid gets this
        // adapter only after showCategory(1) has filled the array.
        stickerAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return stickers.length;
            }

            @Override
            public Object getItem(int position) {
                return stickers[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The grid hands back recycled views. Only a new view gets its size and scale
                // type; a recycled one just takes the new image.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    // 80 dp in pixels. At xhdpi density 2.0 this gives cells of 160 by 160 px.
                    int size = (int) (80 * getResources().getDisplayMetrics().density);
                    imageView = new ImageView(SmileyActivity.this);
                    imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                imageView.setImageResource(stickers[position]);
                return imageView;
            }
        };

        for (int i = 0; i < categoryButtons.length; i++) {
            // A fresh final copy for each pass, so each listener keeps its own number rather than
            // the loop variable.
            final int categoryNumber = i + 1;
            findViewById(categoryButtons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCategory(categoryNumber);
                }
            });
        }
        showCategory(1);
        grid.setAdapter(stickerAdapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // The category is the string "1" to "7", and the position is an index into that
                // category's array, not a drawable id. The extra keys are spelled as the receiver
                // expects.
                result.putExtra("CATAGORY_NAME", category);
                result.putExtra("SELECT_SMILEY_POSITION", position);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    /**
     * Shows the stickers of category 1..7 in the grid.
     */
    private void showCategory(int categoryNumber) {
        Integer[][] categories = {AppData.smileyCategory1, AppData.smileyCategory2, AppData.smileyCategory3,
                AppData.smileyCategory4, AppData.smileyCategory5, AppData.smileyCategory6, AppData.smileyCategory7};
        // categoryNumber must be 1 to 7. A value of 0 or 8 throws ArrayIndexOutOfBoundsException.
        stickers = categories[categoryNumber - 1];
        category = String.valueOf(categoryNumber);
        // On the first call from onCreate, the grid has no adapter yet, so only the adapter is
        // told. Later calls make the grid redraw with the new array.
        stickerAdapter.notifyDataSetChanged();
    }
}
