package com.galvovex.product.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 查看已选的一张图片（path），点“删除”把它的 position 和 mediaType 返回给调用方去掉
 */
public class ImageDelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("position", intent.getIntExtra("position", -1));
                data.putExtra("mediaType", intent.getStringExtra("mediaType"));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(delete);
        ImageView image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        String path = intent.getStringExtra("path");
        if (path != null) {
            Glide.with(this).load(new File(path)).fitCenter().into(image);
        }
        setContentView(root);
    }
}
