/*
 * Shows the signed-in user's questions as a list and lets the user open one, read why it was not
 * accepted, or rate the answer. The base list fragment supplies the context, the items list and
 * the column. The presenter built here fills items, and MyAskAdapter reads the same list object.
 * Each row's step indicator is chosen from the question's current status and evaluation. A rating
 * is posted on a background task, stored in the bean only when the server answers "true", and the
 * list is then redrawn.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.http.HttpHelper;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.MyAskPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.view.dialog.CustomDialogBuilder;

import java.util.List;

/**
 * 我问列表
 */
public class MyAskGovFragment extends BaseListFragment{

    /**
     * The presenter loads the user's questions and fills the shared items list that
     * the adapter reads.
     */
    @Override
    protected ListPresenter createPresenter() {
        return new MyAskPresenter(context,this ,app);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter keeps the very list it is given rather than a copy, so anything the
        // presenter adds to items is shown on the next notifyDataSetChanged.
        return new MyAskAdapter(context, items);
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_ask;
    }

    @Override
    public String getEmptyText() {
        // Means "You have not posted a question yet"; paired with the empty_ask icon above.
        return "您还未发布提问哦";
    }

    /**
     * Rows are taken straight from askGovList by position. The beans are mutated in place when a
     * rating succeeds.
     */
    public class MyAskAdapter extends BaseAdapter {
        protected Context context;
        protected List<AskGovBean> askGovList;

        public MyAskAdapter(Context context, List<AskGovBean> askGovList) {
            this.context = context;
            this.askGovList = askGovList;
        }

        public int getCount() {
            // A null list counts as empty, so the list view shows no rows instead of failing.
            return this.askGovList != null ? this.askGovList.size() : 0;
        }

        public Object getItem(int position) {
            // Always returns null; getView reads askGovList directly instead of going through this
            // method.
            return null;
        }

        public long getItemId(int position) {
            return position;
        }


        /**
         * Field names must match the ViewBinder, which assigns them from the listed ids when
         * ButterKnife.bind runs in the constructor.
         */
        class ViewHolder {
            @Bind(R.id.ask_adapter_item_title)
            TextView mTitle;
            @Bind(R.id.ask_adapter_time)
            TextView mTime;
            @Bind(R.id.ask_adapter_flag)
            TextView mIsOpenView;
            @Bind(R.id.status_line)
            ImageView statusLine;
            @Bind(R.id.status_1)
            TextView status1;
            @Bind(R.id.status_2)
            TextView status2;
            @Bind(R.id.status_3)
            TextView status3;
            @Bind(R.id.status_4)
            TextView status4;
            @Bind(R.id.status_5)
            TextView status5;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row already carries its holder as the tag, so the layout is inflated and
            // bound only once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyAskGovFragment.this.context).inflate(R.layout.adapter_my_ask_gov_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (MyAskGovFragment.MyAskAdapter.ViewHolder) convertView.getTag();
            }
            // bean is final because the click listeners below capture it; each bind installs fresh
            // listeners so a recycled view acts on its current question.
            final AskGovBean bean = askGovList.get(position);
            viewHolder.mTitle.setText(bean.getTitle());
            viewHolder.mTime.setText(DateUtils.formatTime(bean.getPublishtime()));
            // Only isOpen == 1 shows "公开" (public); every other value, including 0, shows "保密"
            // (confidential).
            viewHolder.mIsOpenView.setText(bean.getIsOpen() == 1 ? "公开" : "保密");
            // Each handled case sets all five labels' visibility and the step image itself because
            // views are recycled. A status other than 0, 1, 2 or 5 changes none of them, so such a
            // row keeps whatever the reused view last showed.
            switch (bean.getCurrentStatus()) {
                // First step only: status1 is highlighted, status2 to status4 keep their space but
                // are hidden, and status5 is removed, so there is no action link.
                case 0:
                    viewHolder.statusLine.setImageResource(R.drawable.myqa_status_1);
                    viewHolder.status1.setVisibility(View.VISIBLE);
                    viewHolder.status2.setVisibility(View.INVISIBLE);
                    viewHolder.status3.setVisibility(View.INVISIBLE);
                    viewHolder.status4.setVisibility(View.INVISIBLE);
                    viewHolder.status5.setVisibility(View.GONE);

                    viewHolder.status1.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                // Two steps, with status2 reading "未受理" (not accepted). status5 appears as "查看原因"
                // (view reason), whose click opens the detail screen.
                case 1:  //未受理
                    viewHolder.statusLine.setImageResource(R.drawable.myqa_status_2);
                    viewHolder.status1.setVisibility(View.VISIBLE);
                    viewHolder.status2.setVisibility(View.VISIBLE);
                    viewHolder.status3.setVisibility(View.INVISIBLE);
                    viewHolder.status4.setVisibility(View.INVISIBLE);
                    viewHolder.status5.setVisibility(View.VISIBLE);

                    viewHolder.status1.setTextColor(getResources().getColor(R.color.text_color_999));
                    viewHolder.status2.setTextColor(getResources().getColor(R.color.theme_color));
                    viewHolder.status2.setText("未受理");
                    viewHolder.status5.setText("查看原因");
                    break;
                // Same two-step image as case 1, but status2 reads "已受理" (accepted) and status5 is
                // removed, so no action is offered.
                case 2:  //已受理
                    viewHolder.statusLine.setImageResource(R.drawable.myqa_status_2);
                    viewHolder.status1.setVisibility(View.VISIBLE);
                    viewHolder.status2.setVisibility(View.VISIBLE);
                    viewHolder.status3.setVisibility(View.INVISIBLE);
                    viewHolder.status4.setVisibility(View.INVISIBLE);
                    viewHolder.status5.setVisibility(View.GONE);

                    viewHolder.status2.setText("已受理");
                    viewHolder.status1.setTextColor(getResources().getColor(R.color.text_color_999));
                    viewHolder.status2.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                // Answered questions show three or four steps depending on the rating. For
                // example, evaluation 0 gives the third step and a "评价" (rate) link; after a
                // rating of 1 or 2 the fourth step is highlighted and the link is gone.
                case 5:
                    if (bean.getEvaluation() == 0) {
                        viewHolder.statusLine.setImageResource(R.drawable.myqa_status_3);
                        viewHolder.status1.setVisibility(View.VISIBLE);
                        viewHolder.status2.setVisibility(View.VISIBLE);
                        viewHolder.status3.setVisibility(View.VISIBLE);
                        viewHolder.status4.setVisibility(View.INVISIBLE);
                        viewHolder.status5.setVisibility(View.VISIBLE);

                        viewHolder.status1.setTextColor(getResources().getColor(R.color.text_color_999));
                        viewHolder.status2.setTextColor(getResources().getColor(R.color.text_color_999));
                        viewHolder.status3.setTextColor(getResources().getColor(R.color.theme_color));
                        viewHolder.status2.setText("已受理");
                        viewHolder.status5.setText("评价");
                    } else {
                        viewHolder.statusLine.setImageResource(R.drawable.myqa_status_4);
                        viewHolder.status1.setVisibility(View.VISIBLE);
                        viewHolder.status2.setVisibility(View.VISIBLE);
                        viewHolder.status3.setVisibility(View.VISIBLE);
                        viewHolder.status4.setVisibility(View.VISIBLE);
                        viewHolder.status5.setVisibility(View.GONE);

                        viewHolder.status2.setText("已受理");

                        viewHolder.status1.setTextColor(getResources().getColor(R.color.text_color_999));
                        viewHolder.status2.setTextColor(getResources().getColor(R.color.text_color_999));
                        viewHolder.status3.setTextColor(getResources().getColor(R.color.text_color_999));
                        viewHolder.status4.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                    break;
            }

            // The click acts on the bean's current status at click time. status5 is only visible
            // for status 1 and for status 5 with no rating, so those are the two cases handled.
            viewHolder.status5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (bean.getCurrentStatus()) {
                        case 1:
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("askGovBean", bean);
                            bundle.putSerializable("column", column);
                            bundle.putString("articleType", "101");
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                            context.startActivity(intent);
                            break;
                        case 5:
                            // "您对本次的回复满意么？" asks whether the user is satisfied with the reply.
                            // "不满意" sends 2 and "满意" sends 1, matching the submitEvaluation
                            // parameter.
                            new CustomDialogBuilder(MyAskGovFragment.this.context).setMessage("您对本次的回复满意么？")
                                    .setNegativeButton("不满意", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            submitEvaluation(bean.fileId, 2);
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("满意", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitEvaluation(bean.fileId, 1);
                                    dialog.dismiss();
                                }
                            }).create().show();
                            break;
                    }
                }

                /**
                 * @param evaluation 1满意2不满意
                 */
                private void submitEvaluation(final int fileId, final int evaluation) {
                    // The HTTP call runs off the main thread, while onPostExecute runs back on it,
                    // where the bean and the list may be touched.
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            String result = null;
                            Account account = ReaderApplication.getInstance().getAccount();
                            // Without an account or member nothing is posted and the result stays
                            // null, which onPostExecute treats as a failure.
                            if(account !=null && account.getMember() != null){
                                result = HttpHelper.postEvaluation(account.getMember().getUserid(), fileId, evaluation);
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            // Only the exact string "true" records the rating. Any other reply,
                            // null included, leaves evaluation at 0, so the "评价" link stays
                            // visible.
                            if ("true".equals(result)) {
                                bean.setEvaluation(evaluation);
                            }
                            // Called whether or not the post succeeded, so the list always redraws
                            // after a rating attempt.
                            onEvaluationResult(result);
                        }
                    }.execute();
                }

                private void onEvaluationResult(String jsonStr) {
                    // Redrawing re-runs getView, which reads the updated evaluation and switches a
                    // rated row to the four-step image.
                    notifyDataSetChanged();
                }
            });

            // The whole row opens the same detail screen with the same extras as the status 1
            // "查看原因" link: the question bean, the inherited column and articleType "101".
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("askGovBean", bean);
                    bundle.putSerializable("column", column);
                    bundle.putString("articleType", "101");
                    intent.putExtras(bundle);
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }


    }

}
