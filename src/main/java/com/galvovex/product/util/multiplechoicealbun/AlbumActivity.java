/*
 * Gallery picker built in code. onCreate reads the extras, loads every image or video path from
 * MediaStore newest first, and shows them in a three-column grid under a Done button. The selected
 * list is shared by the adapter, the click listener and the Done button: a tap toggles a path in
 * it up to max, the grid redraws highlights from it, and Done returns it as the result. Paths
 * passed in through dataList start out selected and count toward max.
 */
package com.galvovex.product.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 从相册选图片（whoCalled 为 "video" 时选视频）：dataList 为已选的路径，max 为最多可选几个（默认 9）；
 * 点“完成”把选中的路径放在 dataList 里返回，mediaType 为 "video" 或 "picture"（视频的 videoThumbnails 即其路径）。
 */
public class AlbumActivity extends Activity {

    /**
     * Every media path in query order; it is filled once in onCreate and is not changed after
     * that.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Starts as the caller's dataList, so earlier picks stay selected and count toward the limit.
     */
    private ArrayList<String> selected;
    private int max;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras an empty Bundle is used, so the defaults apply: nothing selected, max 9,
        // pictures.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        selected = extras.getStringArrayList("dataList");
        if (selected == null) {
            selected = new ArrayList<>();
        }
        max = extras.getInt("max", 9);
        // Any value other than exactly "video", including none at all, means pictures.
        final boolean video = "video".equals(extras.getString("whoCalled"));
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // The same list object goes under both keys. Done with nothing chosen still
                // returns RESULT_OK with an empty list.
                bundle.putSerializable("dataList", selected);
                // 报料、报名读 mediaType；视频的缩略图由 Glide 从视频文件本身取
                bundle.putString("mediaType", video ? "video" : "picture");
                bundle.putSerializable("videoThumbnails", selected);
                data.putExtras(bundle);
                // Only Done sets a result, so leaving by the back button returns the default
                // RESULT_CANCELED.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(doneButton);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView == null ? new ImageView(AlbumActivity.this) : (ImageView) convertView;
                // Each cell is a square one third of the screen width; for example, 1080px gives
                // 360px cells.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(4, 4, 4, 4);
                // The highlight is recomputed from selected every time a cell is bound, so a
                // reused convertView never keeps a stale highlight.
                image.setBackgroundColor(selected.contains(paths.get(position)) ? getResources().getColor(R.color.theme_color) : Color.TRANSPARENT);
                Glide.with(AlbumActivity.this).load(new File(paths.get(position))).centerCrop().into(image);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Deselecting is always allowed, but a path is added only while fewer than max are
                // chosen; with max 3 and three chosen, a fourth tap shows the toast and changes
                // nothing.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < max) {
                    selected.add(path);
                } else {
                    Toast.makeText(AlbumActivity.this, "最多只能选" + max + "个", Toast.LENGTH_SHORT).show();
                }
                // The label and the grid are refreshed after every tap, even when the limit
                // blocked the change.
                updateDoneButton();
                adapter.notifyDataSetChanged();
            }
        });
        // Height 0 with weight 1 makes the grid fill all the space below the button.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The label shows the preselected count from the start, for example "完成(2/9)".
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + max + ")");
    }
}
