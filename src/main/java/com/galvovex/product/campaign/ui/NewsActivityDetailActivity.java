/*
 * A pass-through screen that reads the int extra theNewsID, opens ActiveDetailActivity with it as
 * the string extra activeFileId, and then finishes itself.
 */
package com.galvovex.product.campaign.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.product.activefaction.ui.ActiveDetailActivity;

/**
 * 收藏里的活动（theNewsID 为活动的 fileId）：转到活动详情
 */
public class NewsActivityDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, ActiveDetailActivity.class);
        // The detail screen expects a string, so the int is converted; a missing theNewsID falls
        // back to -1 and is sent as "-1".
        intent.putExtra("activeFileId", String.valueOf(getIntent().getIntExtra("theNewsID", -1)));
        startActivity(intent);
        // Finishing at once keeps this empty screen off the back stack, so pressing back from the
        // detail screen skips it.
        finish();
    }
}
