/*
 * Shows the questions the user follows. It builds a FollowListLoader from the fragment's arguments
 * and a MyQuestionAdapter over the inherited items list, so the presenter's results and the
 * adapter share one list. Each row shows the title, the follower and question counts with text
 * suffixes, an open or closed status, the group and the answerer. Tapping a row passes the whole
 * bean to QuestionDetailActivity.
 */
package com.galvovex.product.question.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.ui.fragments.BaseListFragment;
import com.galvovex.product.question.bean.QuestionListBean;
import com.galvovex.product.question.presenter.FollowListLoader;
import com.galvovex.product.widget.FollowButton;

import java.util.List;

/**
 * 问答-关注
 */

public class QuestionMyFollowFragment extends BaseListFragment {

     @Override
    protected ListPresenter createPresenter() {
        // Only the fragment's arguments are passed, so unlike the ask list this presenter does not
        // cast the host activity.
        return new FollowListLoader(context, this, getArguments());
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter holds the same list reference, not a copy.
        return new MyQuestionAdapter(context, items);
    }

    @Override
    public String getEmptyText() {
        return "暂时无关注内容";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_follow;
    }


    public class MyQuestionAdapter extends BaseAdapter {

        protected Context context;
        protected List<QuestionListBean> items;


        public MyQuestionAdapter(Context context, List<QuestionListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero rows.
            return (items != null) ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches one row's views; a missing id in question_myfollow_list_item makes the
         * ButterKnife.bind call in the constructor fail.
         */
        class QuestionViewHolder {
            @Bind(R.id.question_title)
            TextView titile;
            @Bind(R.id.question_question_count)
            TextView question_count;
            @Bind(R.id.question_follow_count)
            TextView follow_count;
            @Bind(R.id.question_user)
            TextView userName;
            @Bind(R.id.question_tag)
            TextView tag;
            @Bind(R.id.question_status)
            TextView status;
            @Bind(R.id.question_follow_btn)
            FollowButton follow_btn;

            QuestionViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            getItemViewType(position);

            final QuestionViewHolder question_holder;

            // Inflates and tags a new row only when no recycled view is available; otherwise it
            // reuses the holder stored in the tag.
            if ((convertView == null)) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.question_myfollow_list_item, parent, false);
                question_holder = new QuestionViewHolder(convertView);

                convertView.setTag(question_holder);
            } else {
                question_holder = (QuestionViewHolder) convertView.getTag();
            }
            // Final so the click listener keeps this position's bean even after the row view is
            // recycled.
            final QuestionListBean item = (QuestionListBean)items.get(position);
            item.getFirstImageUrl();

            question_holder.titile.setText(item.getTitle());
            // A new listener is set on each bind, replacing the one left on a recycled row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionDetailActivity.start(context,item);
                }
            });
            // The counts are joined with fixed text, so getAttentions() returning 12 shows
            // "12人关注".
            question_holder.follow_count.setText(item.getAttentions()+"人关注");
            question_holder.question_count.setText(item.getQuestionCounts()+"人提问");

            // Both branches set the text, so a recycled row never keeps the previous item's
            // status.
            if(item.isQuestionClosed()) {
                question_holder.status.setText("已结束");
            }else{
                question_holder.status.setText("提问进行中");
            }
            question_holder.tag.setText(item.getGroup());
            question_holder.userName.setText(item.getAnswerer());

            return convertView;

        }
    }


}
