/*
 * Shows recommended self-media topics in a RecyclerView: one row per entity, plus a trailing
 * "more" row that opens AddSubColumnActivity. Each row shows its add or cancel icon depending on
 * whether the entity's xyID appears in the application's selfMediaList. Clicking the icon sends a
 * topicSub or topicSubCancel request; a "true" reply flips the icons and updates the shared
 * subscription list. The adapter listens on the default EventBus, so a SubcibeDataRefreash event
 * rebinds all rows. Registration follows both the adapter's RecyclerView attachment and that
 * RecyclerView's window attachment.
 */
package com.galvovex.product.subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.home.network.RequestParamsBuilder;
import com.galvovex.product.home.bean.EventMessage;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.ui.AddSubColumnActivity;
import com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.product.subscribe.ui.SubscribeHelper;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.view.NewUIRoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RecommendXYSelfMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "RecommendXYSelfMediaAdapter";
    private Context context;
    private ReaderApplication application;

    /**
     * Read once at construction and sent as the device token with both subscribe and unsubscribe
     * requests.
     */
    private String deviceId;

    private LayoutInflater inflater;
    /**
     * The constructor replaces this list with the caller's own list, so the caller's later changes
     * show up after a notify.
     */
    ArrayList<XYSelfMediaBean.XYEntity> xyEntities = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second argument is the view type, not a position. Since getItemViewType isn't
        // overridden, every holder uses the same layout, and the "more" row is chosen at bind
        // time.
        return createColumnViewHolder(parent, position);
    }

    public RecommendXYSelfMediaAdapter(Context context, ReaderApplication application, ArrayList<XYSelfMediaBean.XYEntity> xyEntities) {
        this.context = context;
        this.application = application;
        this.xyEntities = xyEntities;

        deviceId = DensityUtil.getDeviceId(this.context);

        inflater = LayoutInflater.from(context);
        // Registering twice on EventBus throws, which is why the attach paths below check
        // isRegistered before registering.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters when the RecyclerView leaves the window and registers again when it returns, so
     * refresh events reach the adapter only while the list is attached.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(RecommendXYSelfMediaAdapter.this)) {
                EventBus.getDefault().register(RecommendXYSelfMediaAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(RecommendXYSelfMediaAdapter.this);
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        EventBus.getDefault().unregister(this);
    }

    public ColumnViewHolder createColumnViewHolder(ViewGroup parent, int position) {
        ColumnViewHolder holder = new ColumnViewHolder(inflater.inflate(R.layout.recommend_xyselfmedia_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createColumnViewHolder is the only holder this adapter creates.
        final ColumnViewHolder holder = (ColumnViewHolder) viewHolder;
        // the extra last item is the "more" entry
        if (viewHolder.getAdapterPosition() == xyEntities.size()) {
            // With three entities getItemCount is 4, so position 3 is the "more" row. INVISIBLE
            // keeps the normal row's space, so the "more" row has the same size as the others.
            holder.layout_More.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.INVISIBLE);
            holder.layout_More.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddSubColumnActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else {
            // Recycled holders may have shown the "more" row before, so both visibilities are
            // reset here.
            holder.layout_More.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            // The plain position is used here, which during binding equals the adapter position
            // checked above.
            final XYSelfMediaBean.XYEntity entity = xyEntities.get(position);
            if (entity != null) {
                holder.userNameView.setText(entity.getTopic());

                String iconURL = entity.getIcon();
                if (!StringUtils.isBlank(iconURL)) {
                    Glide.with(context).load(iconURL)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.nflogo)
                            .into(holder.userImageView);
                } else {
                    // Clearing cancels a pending load started for a previous entity, so an old
                    // image can't replace the placeholder later.
                    Glide.clear(holder.userImageView);
                    holder.userImageView.setImageResource(R.drawable.nflogo);
                }

                // The state comes from the shared selfMediaList, so a refresh event brings every
                // row up to date after a subscription changes anywhere.
                if (isSubscribed(entity)) {
                    holder.add.setVisibility(View.GONE);
                    holder.cancle.setVisibility(View.VISIBLE);
                } else {
                    holder.add.setVisibility(View.VISIBLE);
                    holder.cancle.setVisibility(View.GONE);
                }

                String userInfo = entity.getDescription();
                if (!StringUtils.isBlank(userInfo)) {
                    holder.userInfoView.setText(userInfo);
                } else {
                    // An empty text clears a description left over from a recycled row.
                    holder.userInfoView.setText("");
                }

                holder.layout.setOnClickListener(new View.OnClickListener() {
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

                holder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no account or member is present, "0" and an empty name are sent as
                        // they are.
                        String userid = "0";
                        String userName = "";

                        Account account = application.getAccount();

                        if (account != null) {
                            Account.MemberEntity memberEntity = account.getMember();
                            if (memberEntity!=null){
                                userid = memberEntity.getUserid();
                                userName = memberEntity.getNickname();
                            }
                        }

                        subscribe(entity, userid, userName, deviceId, holder);
                    }
                });

                holder.cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userid = "0";
                        String userName = "";

                        // A nickname is looked up here too, but unsubscribe takes only the user id
                        // and device token.
                        Account account = application.getAccount();

                        if (account != null) {
                            Account.MemberEntity memberEntity = account.getMember();
                            if (memberEntity!=null){
                                userid = memberEntity.getUserid();
                                userName = memberEntity.getNickname();
                            }
                        }

                        unsubscribe(entity, userid, deviceId, holder);
                    }
                });
            }

        }
    }

    /**
     * Parses xyID as an int, so a non-numeric id throws NumberFormatException before any request
     * is sent. The reply "true" shows the cancel icon and appends the entity to selfMediaList.
     * "false" and any JSON object reply are only recorded in the local resultMap.
     */
    public void subscribe(final XYSelfMediaBean.XYEntity entity, String id, String userName, String deviceToken, final ColumnViewHolder holder) {
        Map<String, String> paramsMap = new HashMap<>();
        final HashMap<String, String> resultMap = new HashMap<>();
        String urlString = application.homeUrl + "topicSub";
        HashMap<String, String> params = RequestParamsBuilder.buildSubscribeParams(application.siteId + "", Integer.parseInt(entity.getXyID()), "4",
                application.appInitializer.getLongitude() + "", application.appInitializer.getLatitude() + "", application.appInitializer.getAddress(), id, userName, deviceToken
        );

        NetworkClient.getInstance().request(urlString, params, new RequestCallback() {
            @Override
            public void onFail(Object o) {
                handleFailure((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            @Override
            public void onStart() {

            }

            public void handleSuccess(String rsp) {
                try {
                    if (rsp.equals("true")) {
                        resultMap.put("success", "true");
                        int pos = holder.getAdapterPosition();
                        // By the time the reply arrives the holder may be recycled for another
                        // entity or detached (position -1). The icons change only when the holder
                        // still shows this exact entity, while selfMediaList is updated in any
                        // case, so the next bind is correct.
                        if (pos >= 0 && pos < xyEntities.size() && xyEntities.get(pos) == entity) {
                            holder.add.setVisibility(View.GONE);
                            holder.cancle.setVisibility(View.VISIBLE);
                        }
                        application.selfMediaList.add(entity);
                    } else if (rsp.equals("false")) {
                        resultMap.put("success", "false");
                    } else {
                        // A reply that is neither "true", "false" nor a JSON object throws
                        // JSONException here, which is caught and printed.
                        JSONObject json = new JSONObject(rsp);
                        Iterator iterator = json.keys();
                        String key = "";
                        String value = "";
                        while (iterator.hasNext()) {
                            key = iterator.next().toString();
                            value = json.get(key).toString();
                            resultMap.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void handleFailure(String ex) {
            }
        });
    }

    /**
     * Mirrors subscribe against topicSubCancel, with the user id and device token placed before
     * the "4" flag. On "true" it shows the add icon and drops the entity through
     * SubscribeHelper.remove instead of editing selfMediaList directly.
     */
    public void unsubscribe(final XYSelfMediaBean.XYEntity entity, String id, String deviceToken, final ColumnViewHolder holder) {
        Map<String, String> paramsMap = new HashMap<>();
        final HashMap<String, String> resultMap = new HashMap<>();
        String urlString = application.homeUrl + "topicSubCancel";
        HashMap<String, String> params = RequestParamsBuilder.buildCancelSubscribeParams(application.siteId + "", Integer.parseInt(entity.getXyID()), id,
                deviceToken, "4", application.appInitializer.getLongitude() + "", application.appInitializer.getLatitude() + "", application.appInitializer.getAddress()
        );

        NetworkClient.getInstance().request(urlString, params, new RequestCallback() {
            @Override
            public void onFail(Object o) {
                handleFailure((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            @Override
            public void onStart() {

            }

            public void handleSuccess(String rsp) {
                try {
                    if (rsp.equals("true")) {
                        resultMap.put("success", "true");
                        int pos = holder.getAdapterPosition();
                        // Same identity check as in subscribe, so a recycled holder showing
                        // another entity keeps its icons.
                        if (pos >= 0 && pos < xyEntities.size() && xyEntities.get(pos) == entity) {
                            holder.add.setVisibility(View.VISIBLE);
                            holder.cancle.setVisibility(View.GONE);
                        }
                        SubscribeHelper.remove(entity);
                    } else if (rsp.equals("false")) {
                        resultMap.put("success", "false");
                    } else {
                        JSONObject json = new JSONObject(rsp);
                        Iterator iterator = json.keys();
                        String key = "";
                        String value = "";
                        while (iterator.hasNext()) {
                            key = iterator.next().toString();
                            value = json.get(key).toString();
                            resultMap.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void handleFailure(String ex) {
            }
        });
    }

    /**
     * Linear scan of the application singleton's selfMediaList that matches by xyID with equals,
     * not by object identity. A copy of an entity therefore counts as subscribed, and null entries
     * or a null argument give no match.
     */
    private boolean isSubscribed(XYSelfMediaBean.XYEntity entity) {
        for (XYSelfMediaBean.XYEntity xyEntity : ReaderApplication.getInstance().selfMediaList) {
            if (xyEntity != null && entity != null && xyEntity.getXyID().equals(entity.getXyID())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives 0, so no lone "more" row appears; for example, 5 entities
        // give 6 rows.
        return xyEntities == null || xyEntities.size() == 0 ? 0 : xyEntities.size() + 1;
    }

    @Subscribe
    public void onSubcribe(EventMessage.SubcibeDataRefreash subcibeDataRefreash) {
        notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinder for this class.
     */
    static class ColumnViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recommend_xyselfmedia_item_image)
        NewUIRoundImageView userImageView;
        @Bind(R.id.recommend_xyselfmedia_item_flag)
        ImageView flagView;
        @Bind(R.id.recommend_xyselfmedia_item_title)
        TextView userNameView;
        @Bind(R.id.recommend_xyselfmedia_item_info)
        TextView userInfoView;
        @Bind(R.id.recommend_xyselfmedia_item_layout)
        View layout;
        @Bind(R.id.recommend_xyselfmedia_item_more)
        View layout_More;
        @Bind(R.id.recommend_xyselfmedia_item_add)
        ImageView add;
        @Bind(R.id.recommend_xyselfmedia_item_cancel)
        ImageView cancle;

        ColumnViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
