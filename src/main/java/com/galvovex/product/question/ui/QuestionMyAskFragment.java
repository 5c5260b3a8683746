/*
 * Shows the questions asked by the user currently viewed in MyDynamicActivity. It hands
 * BaseListFragment an AskListLoader presenter, a MyAskAdapter over the inherited items list, an
 * empty-state message and icon, and it turns refresh off. Each row shows the answer text, the user
 * name, the article title and image, and a portrait chosen according to the no-image settings.
 * Tapping a row opens a detail screen, and the item's type decides which one.
 */
package com.galvovex.product.question.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.fragments.BaseListFragment;
import com.galvovex.product.question.bean.QAbean;
import com.galvovex.product.question.presenter.AskListLoader;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.util.StringUtils2;

import java.util.List;

/**
 *问答-提问
 */
public class QuestionMyAskFragment extends BaseListFragment {
    @Override
    protected ListPresenter createPresenter() {
        // The cast requires the host activity to be MyDynamicActivity; any other host makes this
        // throw ClassCastException. The literal 3 is passed to AskListLoader unchanged.
        return new AskListLoader(context, this, getArguments(), 3, ((MyDynamicActivity) getActivity()).getViewedUserId());
    }

    @Override
    protected BaseAdapter createAdapter() {

        // The adapter keeps this same list reference rather than a copy, so rows show whatever the
        // fragment's items hold when the list view asks for them.
        return new MyAskAdapter(context, items);
    }

    @Override
    public String getEmptyText() {
        return "暂时无提问内容";
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_ask;
    }

    /**
     * Row adapter that reuses recycled row views through a ViewHolder kept in each view's tag.
     */
    public class MyAskAdapter extends BaseAdapter {

        protected Context context;
        protected List<QAbean> items;


        public MyAskAdapter(Context context, List<QAbean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never asked for a position in it.
            return (items != null) ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable when the list changes.
            return position;
        }


        /**
         * Caches one row's views so getView need not look them up again; the binder class assigns
         * these fields directly, which is why they are not private.
         */
        class ViewHolder {

            @Bind(R.id.question_title)
            public TextView title;
            @Bind(R.id.q_user_title)
            public TextView qTitle;
            @Bind(R.id.q_user_name)
            public TextView qUserName;
            @Bind(R.id.q_user_time)
            public TextView qTime;
            @Bind(R.id.q_user_photo)
            public ImageView qPhoto;
            @Bind(R.id.mydynamic_list_item_newsimage)
            public ImageView iv_topic;//话题内容（问答内容）的图片
            @Bind(R.id.a_user_title)
            public TextView aTitle;
            @Bind(R.id.a_user_name)
            public TextView aUserName;
            @Bind(R.id.a_user_time)
            public TextView aTime;
            @Bind(R.id.a_user_photo_)
            public ImageView aPhoto;
            @Bind(R.id.a_user_shenfen)
            public TextView shenfen;
            @Bind(R.id.q_split)
            public View split;
            @Bind(R.id.mydynamic_list_item_newstitle)
            TextView tv_tpoic;

            ViewHolder(View view) {
                // All views are resolved here, once per inflated row; a layout missing any bound
                // id fails at this point.
                ButterKnife.bind(this, view);
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A new row is inflated only when no recycled view is offered, and its holder travels
            // with it as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.question_myask_list_item_article, parent, false);
                holder = new ViewHolder(convertView);
                // Without this tag the else branch would get null from getTag and fail on the
                // first holder access.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Forcing VISIBLE on every bind means the image shows regardless of the state the
            // recycled row arrived with.
            holder.iv_topic.setVisibility(View.VISIBLE);
            // item is final so the click listener created below captures this row's own bean.
            final QAbean item = (QAbean)items.get(position);
            // 问答
            holder.aTitle.setText(item.getContent());
            holder.aUserName.setText(item.getUserName());
            holder.tv_tpoic.setText(item.getArticleTitle());
            // The article image is always requested, with nflogo shown until it arrives.
            Glide.with(context).load(item.getArticlePic())
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(holder.iv_topic);

            // Portrait choice: an empty URL gives the default photo; noImageMode with
            // imageLoadAllowed false also gives the default without a request; every other case
            // loads the URL. For example, noImageMode true and imageLoadAllowed true still loads
            // the URL.
            if (!StringUtils2.isEmpty(item.getPortraitUrl())) {
                if ( ReaderApplication.getInstance().dataManager.noImageMode ) {
                    if ( ReaderApplication.getInstance().dataManager.imageLoadAllowed ) {
                        Glide.with(context).load(item.getPortraitUrl())
                                .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(holder.aPhoto);
                    } else {
                        holder.aPhoto.setImageResource(R.drawable.userphoto);
                    }
                } else {
                    Glide.with(context).load(item.getPortraitUrl())
                            .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(holder.aPhoto);
                }

            } else {
                // Clearing cancels any load still pending for this recycled ImageView, so a late
                // result for a previous item cannot replace the default photo.
                Glide.clear(holder.aPhoto);
                holder.aPhoto.setImageResource(R.drawable.userphoto);
            }
            // shenfen is always emptied, so no text from an earlier item stays on a recycled row.
            holder.shenfen.setText("");


            // A fresh listener replaces the old one on every bind, so a click always acts on the
            // item currently shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 3 opens the reporter topic screen with a bean built from the article
                    // id, content and title; any other type value opens the Q&A detail screen.
                    switch (item.getType()){
                        case 3:
                            ReporterGangListBean bean = new ReporterGangListBean();
                            bean.setFileId(item.getArticleId());
                            bean.setTitle(item.getContent());
                            bean.setPicTitle(item.getArticleTitle());
                            bean.setContent(item.getContent());
                            // This cast requires context to be an Activity.
                            ReporterTopicDetailActivity.launch((Activity) context, bean);
                            break;
                        default:
                            QuestionAnswerListBean bean2 = new QuestionAnswerListBean();
                            // The concatenation turns the article id into its string form for
                            // setFileId.
                            bean2.setFileId("" + item.getArticleId());
                            QADetailActivity.start(context, bean2);
                    }

                }
            });

            return convertView;
        }

    }
}
