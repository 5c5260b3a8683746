package com.dralelix.android.ycpai.adapter.wentaba;

import android.content.Intent;
import android.view.View;

import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.model.WenTaBaListForV20200;

/**
 * Click listener for one card. It holds the adapter, for its context, and the interview bound when
 * it was created.
 */
class WenTaBaForListV20200Adapter$1 implements View.OnClickListener {
    final WenTaBaForListV20200Adapter adapter;
    final WenTaBaListForV20200.InterviewListEntity interview;

    WenTaBaForListV20200Adapter$1(WenTaBaForListV20200Adapter adapter, WenTaBaListForV20200.InterviewListEntity interview) {
        this.adapter = adapter;
        this.interview = interview;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WenTaBaDetailActivity.class);
        // Same extra key, "interviewId", as the listener in the adapter's getView.
        intent.putExtra("interviewId", interview.getId());
        adapter.context.startActivity(intent);
    }
}
