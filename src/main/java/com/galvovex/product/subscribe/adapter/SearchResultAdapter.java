/*
 * Lists self-media accounts found by search, one row each with name, description and icon. Each
 * row shows either the follow or the unfollow button, decided by scanning app.selfMediaList for a
 * matching xyID. Its buttons hand a copied entity to the SubscribePresenter, so
 * setSubscribePresenter and setUserInfo must be called before the user taps. Tapping the row body
 * opens the detail screen with the same entity. setData only replaces the list reference, so rows
 * change only after notifyDataSetChanged.
 */
package com.galvovex.product.subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.subscribe.bean.SelfMediaDetailBean;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity;

import java.util.ArrayList;

/**
 * 自媒体号的搜索结果：每行可关注、取消关注（已关注的在 app.selfMediaList 中），点行进入详情
 */
public class SearchResultAdapter extends BaseAdapter {

    private ReaderApplication app;
    private Context context;
    private ArrayList<SelfMediaDetailBean> results;
    private SubscribePresenter subscribePresenter;
    private String uid;
    private String nickname;
    private String deviceId;

    public SearchResultAdapter(ReaderApplication app, Context context, ArrayList<SelfMediaDetailBean> results) {
        this.app = app;
        this.context = context;
        this.results = results;
    }

    public void setData(ArrayList<SelfMediaDetailBean> results) {
        this.results = results;
    }

    public void setSubscribePresenter(SubscribePresenter subscribePresenter) {
        this.subscribePresenter = subscribePresenter;
    }

    public void setUserInfo(String uid, String nickname, String deviceId) {
        this.uid = uid;
        this.nickname = nickname;
        this.deviceId = deviceId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every piece of row state below (texts, image,
        // button visibility and listeners) is set again on each call and nothing from an earlier
        // account carries over.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.addsubscribe_right, null);
        final SelfMediaDetailBean detail = results.get(position);
        // The detail bean is copied into the entity type that the presenter and the detail screen
        // take; only id, topic, icon and description carry over.
        final XYSelfMediaBean.XYEntity entity = new XYSelfMediaBean.XYEntity();
        entity.setXyID(detail.getXyID());
        entity.setTopic(detail.getTopic());
        entity.setIcon(detail.getIcon());
        entity.setDescription(detail.getDescription());

        ((TextView) view.findViewById(R.id.addsubscribe_right_column_name)).setText(detail.getTopic());
        ((TextView) view.findViewById(R.id.addsubscribe_right_column_count)).setText(detail.getDescription());
        Glide.with(context).load(detail.getIcon()).placeholder(R.drawable.default_image).into((ImageView) view.findViewById(R.id.addsubscribe_right_column_image));
        boolean followed = false;
        // followed ends up true if any non-null entry has the same xyID. The loop does not stop
        // early, and an entry whose getXyID() returns null would throw on equals.
        for (XYSelfMediaBean.XYEntity item : app.selfMediaList) {
            followed |= item != null && item.getXyID().equals(detail.getXyID());
        }
        View add = view.findViewById(R.id.addsubscribe_right_add);
        View cancel = view.findViewById(R.id.addsubscribe_right_cancel);
        // Exactly one of the two buttons is visible: follow when not followed, unfollow when
        // followed.
        add.setVisibility(followed ? View.GONE : View.VISIBLE);
        cancel.setVisibility(followed ? View.VISIBLE : View.GONE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons read selfMediaList only when getView runs, so they switch only after
                // that list changes and the row is drawn again.
                subscribePresenter.subscribe(entity, uid, nickname, deviceId);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribePresenter.unsubscribe(entity, uid, deviceId);
            }
        });
        view.findViewById(R.id.addsubscribe_right_column).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("xyID", entity.getXyID());
                bundle.putSerializable("entity", entity);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
