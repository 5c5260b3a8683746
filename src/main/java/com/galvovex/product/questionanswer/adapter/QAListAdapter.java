/*
 * Feeds a ListView of question-and-answer rows. Position 0 is a header built from the questions
 * list, position 1 is a category grid built from sorts, and each later position shows
 * items.get(position - 2), a map that holds either a "qa" question bean or a "module" bean.
 * getItemViewType picks one of four row types from that layout, and getView reuses a recycled row
 * through the holder kept in its tag, or else creates and tags a new one, then fills it for the
 * current position. Question rows open the detail screen or, through openUserProfile, a profile
 * screen; grid taps reach onItemClick; module rows show a horizontal list parsed from JSON and
 * hand a keyword back to the owning QAFragment.
 */
package com.galvovex.product.questionanswer.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.bean.SortsBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.questionanswer.ui.QAFragment;
import com.galvovex.product.questionanswer.ui.QAMoreSortsActivity;
import com.galvovex.product.questionanswer.ui.QASortsListActivity;
import com.galvovex.product.questionanswer.view.QAHomeHeaderView;
import com.galvovex.product.subscribe.adapter.RecommendXYSelfMediaAdapter;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean.XYEntity;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts both as the list's adapter and as the click listener of the category grid in row 1, so taps
 * on the grid arrive in onItemClick with the grid position.
 */
public class QAListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    class ViewHolder {
        @Bind(R.id.img_top_news_image)
        ImageView imgTopNewsImage;

        @Bind(R.id.header_tag)
        TypefaceTextViewInCircle headerTag;

        @Bind(R.id.title)
        TypefaceTextView title;

        @Bind(R.id.read_count)
        TypefaceTextView readCount;

        @Bind(R.id.time)
        TypefaceTextView time;
    }

    /**
     * 自媒体模块
     */
    private class ModuleHolder {
        /**
         * Views of the module row, looked up with findViewById in getView instead of through
         * ButterKnife; the holder is stored as the row's tag so a reused row skips the lookups.
         */
        RelativeLayout topLayout;
        TextView titleView;
        TextView moreView;
        RecyclerView recyclerView;
    }

    /**
     * Holder for row 1; its constructor has ButterKnife fill qaSortsGv from the inflated
     * question_answer_sorts_item layout.
     */
    class ViewHolder1 {
        @Bind(R.id.qa_sorts_gv)
        GridView qaSortsGv;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for question rows; the constructor binds all eight views from
     * question_answer_personal_item, so that layout must contain each id or binding fails.
     */
    class ViewHolder2 {
        @Bind(R.id.touxiang_personal_item)
        NewUIRoundImageView touxiangPersonalItem;

        @Bind(R.id.big_v_personal_item)
        ImageView bigVPersonalItem;

        @Bind(R.id.tv_name_personal_item)
        TypefaceTextViewInCircle tvNamePersonalItem;

        @Bind(R.id.tv_shenfen_personal_item)
        TypefaceTextViewInCircle tvShenfenPersonalItem;

        @Bind(R.id.tv_content_personal_item)
        TypefaceTextViewInCircle tvContentPersonalItem;

        @Bind(R.id.tv_sorts_personal_item)
        TypefaceTextViewInCircle tvSortsPersonalItem;

        @Bind(R.id.tv_ask_count_personal_item)
        TypefaceTextViewInCircle tvAskCountPersonalItem;

        @Bind(R.id.pictitle_personal_item)
        SelfadaptionImageView pictitlePersonalItem;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private Context context;
    private ReaderApplication application;
    /**
     * Row type ids returned by getItemViewType; ListView uses them to index its recycle pools, so
     * they must stay between 0 and getViewTypeCount() - 1, which is 3.
     */
    private final int viewTypeHeader = 0;
    private final int viewTypeSorts = 1;
    private final int viewTypePersonal = 2;
    private final int viewTypeModule = 3;
    private ArrayList<InsertModuleBean> modules = new ArrayList<>();
    private ArrayList<SortsBean> sorts = new ArrayList<>();
    /**
     * Passed to the header row; it must not be null, since getView reads its size when it builds
     * the header.
     */
    private ArrayList<QuestionAnswerListBean> questions = new ArrayList<>();
    /**
     * Backs every row from position 2 on; each map should carry a "module" key for a module row or
     * a "qa" key for a question row. Null is allowed and leaves only the two fixed rows.
     */
    private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Receives the keyword when the more link of a module row is tapped.
     */
    private QAFragment fragment;
    /**
     * Passed on to the category screens that onItemClick starts.
     */
    private int channelId;

    public QAListAdapter(Context context,ReaderApplication application,int channelId,QAFragment fragment) {
        this.context = context;
        this.application = application;
        this.channelId = channelId;
        this.fragment = fragment;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list reference and does not notify, so the caller must call
     * notifyDataSetChanged after this call and after changing the list.
     */
    public void setItems(ArrayList<HashMap<String, Object>> items){
        this.items = items;
    }

    /**
     * Held as given; getView copies it into a new grid adapter each time row 1 is bound, so
     * changes show up at the next bind of that row.
     */
    public void setSorts(ArrayList<SortsBean> sorts) {
        this.sorts = sorts;
    }

    public void setQuestions(ArrayList<QuestionAnswerListBean> questions) {
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // Two fixed rows plus one per item: five items give seven rows, and null items give two.
        return items != null ? 2 + items.size() : 2;
    }

    @Override
    public Object getItem(int i) {
        // Positions 0 and 1 have no backing item; position p maps to items.get(p - 2), so position
        // 3 returns the second item.
        return (i == 0 || i == 1) ? null : (items != null && items.size() > 0) ? items.get(i - 2) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        int type = getItemViewType(position);
        // Only the holder that matches the row type gets a value; the other two stay null for this
        // call.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ModuleHolder moduleHolder = null;
        // A recycled row is reused only if it carries a tag. This method sets no tag on the
        // header, so unless QAHomeHeaderView sets one itself, a recycled header falls to the else
        // branch and is rebuilt with the current questions.
        if (rowView != null && rowView.getTag() != null) {
            switch (type) {
                case viewTypeHeader:
                    break;
                case viewTypeSorts:
                    holder1 = (ViewHolder1) rowView.getTag();
                    break;
                case viewTypePersonal:
                    holder2 = (ViewHolder2) rowView.getTag();
                    break;
                case viewTypeModule:
                    moduleHolder = (ModuleHolder) rowView.getTag();
                    break;
                default:
                    break;
            }
        } else {
            // No reusable row, so build the view for this type and attach its holder as the tag
            // for later reuse.
            switch (type) {
                case viewTypeHeader:
                    // The header is sized from and filled with questions only here; the fill step
                    // below has no header case, so new questions reach it only when the header is
                    // rebuilt.
                    QAHomeHeaderView headerView = new QAHomeHeaderView(context, questions.size());
                    rowView = headerView;
                    headerView.initHeaderInfo(questions);
                    break;
                case viewTypeSorts:
                    // Inflated against parent without attaching, so the root layout parameters of
                    // the XML apply while ListView adds the row itself.
                    rowView = LayoutInflater.from(context).inflate(R.layout.question_answer_sorts_item, parent, false);
                    holder1 = new ViewHolder1(rowView);
                    rowView.setTag(holder1);
                    break;
                case viewTypePersonal:
                    rowView = LayoutInflater.from(context).inflate(R.layout.question_answer_personal_item, parent, false);
                    holder2 = new ViewHolder2(rowView);
                    rowView.setTag(holder2);
                    break;
                case viewTypeModule:
                    // Inflated without a parent, unlike the other two rows; its four views are
                    // looked up once here and kept in the tag.
                    rowView = View.inflate(context, R.layout.modulexyselfmedia, null);
                    moduleHolder = new ModuleHolder();
                    moduleHolder.topLayout = (RelativeLayout) rowView.findViewById(R.id.module_xyselfmedia_top_layout);
                    moduleHolder.titleView = (TextView) rowView.findViewById(R.id.module_xyselfmedia_text);
                    moduleHolder.moreView = (TextView) rowView.findViewById(R.id.module_xyselfmedia_more);
                    moduleHolder.recyclerView = (RecyclerView) rowView.findViewById(R.id.module_xyselfmedia_view);
                    rowView.setTag(moduleHolder);
                default:
                    break;
            }
        }
        // Fill the row for the current position on new and reused rows alike, because a reused row
        // still shows whatever its last position set.
        switch (type) {
            case viewTypeSorts:
                // A new grid adapter on every bind, fed a copy of sorts so that later changes to
                // the list don't reach an adapter already set; when sorts is null this call passes
                // it no data.
                QASortsAdapter sortsAdapter = new QASortsAdapter(context);
                if (sorts != null) {
                    sortsAdapter.setSorts(new ArrayList<>(sorts), 0);
                }

                // Taps on the grid go to this adapter's onItemClick.
                holder1.qaSortsGv.setOnItemClickListener(this);
                holder1.qaSortsGv.setAdapter(sortsAdapter);
                break;
            case viewTypePersonal:
                // getItemViewType returns the question type only when items is non-empty, and then
                // position - 2 is an index into it.
                if(items != null&&items.size()>0) {
                    HashMap<String, Object> item = items.get(position - 2);
                    if (item != null && item.containsKey("qa")) {
                        final QuestionAnswerListBean questionBean = (QuestionAnswerListBean) item.get("qa");
                        if(questionBean != null) {
                            // Type 0 shows a fixed name and caption with a built-in avatar and
                            // hides the badge; type 1 fills badge, caption, name and avatar from
                            // the bean; other values set none of these four views here.
                            int type_detail = questionBean.getType();

                            String userName, pic, userTitle, nikeName;
                            if (type_detail == 0) {
                                holder2.bigVPersonalItem.setVisibility(View.GONE);
                                holder2.tvShenfenPersonalItem.setText("| 答你我所知");
                                userName = "问小编";
                                holder2.tvNamePersonalItem.setText(userName);
                                holder2.touxiangPersonalItem.setImageResource(R.drawable.reportergong_topic_header);
                            } else if (type_detail == 1) {
                                // userMark 0 and 1 choose between two badge drawables; any other
                                // value hides the badge.
                                if (questionBean.getUserMark() == 0) {
                                    holder2.bigVPersonalItem.setVisibility(View.VISIBLE);
                                    holder2.bigVPersonalItem.setImageResource(R.drawable.user_photo_v);
                                } else if (questionBean.getUserMark() == 1) {
                                    holder2.bigVPersonalItem.setVisibility(View.VISIBLE);
                                    holder2.bigVPersonalItem.setImageResource(R.drawable.user_photo_ji);
                                } else {
                                    holder2.bigVPersonalItem.setVisibility(View.GONE);
                                }
                                userTitle = questionBean.getUserTitle();
                                if (!StringUtils2.isEmpty(userTitle)) {
                                    holder2.tvShenfenPersonalItem.setText("| " + userTitle);
                                } else {
                                    holder2.tvShenfenPersonalItem.setText("");
                                }
                                userName = questionBean.getUser();
                                if (!StringUtils2.isEmpty(userName)) {
                                    nikeName = userName;
                                    holder2.tvNamePersonalItem.setText(nikeName);
                                }
                                // With no icon URL the default avatar is set directly; with one,
                                // Glide shows that default as a placeholder while it loads the
                                // bitmap cropped to the view.
                                if (!StringUtils.isBlank(questionBean.getUserIcon())) {
                                    Glide.with(context).load(questionBean.getUserIcon())
                                            .asBitmap()
                                            .centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.living_icon_header)
                                            .into(holder2.touxiangPersonalItem);
                                } else {
                                    holder2.touxiangPersonalItem.setImageResource(R.drawable.living_icon_header);
                                }
                            }

                            // The cover is loaded from the picTitle URL with ".2" appended,
                            // falling back to the default picture on error.
                            pic = questionBean.getPicTitle();
                            if (!StringUtils2.isEmpty(pic)) {
                                // In noImageMode the cover loads only when imageLoadAllowed is
                                // set, and otherwise the default picture is shown; outside
                                // noImageMode it always loads.
                                if (application.dataManager.noImageMode) {
                                    if (application.dataManager.imageLoadAllowed) {
                                        Glide.with(context).load(pic + ".2")
                                                .centerCrop()
                                                .crossFade()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .error(R.drawable.list_image_default_big)
                                                .into(holder2.pictitlePersonalItem);
                                    } else {
                                        holder2.pictitlePersonalItem.setImageResource(R.drawable.list_image_default_big);
                                    }
                                } else {
                                    Glide.with(context).load(pic + ".2")
                                            .centerCrop()
                                            .crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .error(R.drawable.list_image_default_big)
                                            .into(holder2.pictitlePersonalItem);
                                }
                            }

                            String title = questionBean.getTitle();
                            if (!StringUtils2.isEmpty(title)) {
                                holder2.tvContentPersonalItem.setText(title);
                            }

                            String catName = questionBean.getCatName();
                            if (!StringUtils2.isEmpty(catName)) {
                                holder2.tvSortsPersonalItem.setText(catName);
                            }

                            String askCount = questionBean.getQuestionCount() + "";
                            if (StringUtils2.isEmpty(askCount)) {
                                holder2.tvAskCountPersonalItem.setVisibility(View.GONE);
                            } else {
                                holder2.tvAskCountPersonalItem.setText(askCount + "个提问");
                            }
                        }

                        // The listeners are set again on every bind, so a reused row acts on the
                        // bean of its current position, which each one captures through the final
                        // local questionBean.
                        rowView.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                QuestionAnswerListBean question = questionBean;
                                // The click is passed to ActiveClickTracker before the null check,
                                // so it is tracked even when the bean is null.
                                ActiveClickTracker.track(question);
                                if(question!=null) {
                                    QADetailActivity.start(context, question);
                                }
                            }
                        });


                        // Caption, name and avatar all lead to openUserProfile with the same bean.
                        holder2.tvShenfenPersonalItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUserProfile(questionBean);
                            }
                        });

                        holder2.tvNamePersonalItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUserProfile(questionBean);
                            }
                        });

                        holder2.touxiangPersonalItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUserProfile(questionBean);
                            }
                        });
                    }
                }
                break;
            case viewTypeModule:
                // getItemViewType gives this type only when items is non-empty and this item has a
                // "module" key, so items is non-null here.
                HashMap<String, Object> item = items.get(position - 2);
                if(item != null&&item.containsKey("module")){
                    InsertModuleBean moduleBean = (InsertModuleBean) item.get("module");
                    // A fresh horizontal layout manager on each bind; the RecyclerView needs one
                    // to lay out its adapter.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    moduleHolder.recyclerView.setLayoutManager(layoutManager);
                    // Gson needs this TypeToken to build XYEntity objects; with a plain ArrayList
                    // class it would fill the list with generic maps.
                    Type listType = new TypeToken<ArrayList<XYEntity>>() {}.getType();
                    if (moduleBean != null) {
                        moduleHolder.titleView.setText(moduleBean.name);
                        // Starts empty, so the adapter and the more link get an empty list when
                        // the module has no data or no list.
                        ArrayList<XYEntity> entities = new ArrayList<>();
                        if (moduleBean.data != null && moduleBean.data.list != null) {
                            Gson gson = new Gson();
                            entities = (ArrayList<XYEntity>) gson.fromJson(moduleBean.data.list, listType);
                        }
                        // A new adapter on each bind, built from the parsed entities and the
                        // application.
                        RecommendXYSelfMediaAdapter adapter = new RecommendXYSelfMediaAdapter(context, application, entities);
                        moduleHolder.recyclerView.setAdapter(adapter);
                        moduleHolder.moreView.setVisibility(View.VISIBLE);
                        final ArrayList<XYEntity> finalEntities = entities;
                        // The more link passes the XY id of the last entity to the fragment's
                        // loadByKeyword, and does nothing when there are no entities. For entities
                        // A, B and C it passes the id of C.
                        moduleHolder.moreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (finalEntities.isEmpty()) {
                                    return;
                                }
                                XYEntity xyEntity = finalEntities.get(finalEntities.size() - 1);
                                String key = xyEntity.getXyID();
                                fragment.loadByKeyword(key);
                            }
                        });

                    }
                }
                break;
            default:
                break;
        }

        return rowView;
    }


    @Override
    public int getItemViewType(int position) {
        // 第0行为头部，第1行为分类
        int type;
        if (position == 0) {
            type = viewTypeHeader;
        } else if (position == 1) {
            type = viewTypeSorts;
        } else if (items != null && items.size() > 0) {
            type = viewTypePersonal;
            HashMap<String, Object> item = new HashMap<>();
            item = items.get(position-2);
            if (item != null) {
                if (item.containsKey("module")) {
                    type = viewTypeModule;
                } else {
                    type = viewTypePersonal;
                }
            }
        } else {
            // Reached only for positions past 1 when items is null or empty, and getCount gives no
            // such positions then.
            type = viewTypeHeader;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four type constants 0 to 3.
        return 4;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Grid positions 0 to 3 map to the first four sorts and open that category's list,
        // position 4 opens the full category screen, and any other position does nothing. sorts
        // must be non-null and hold at least i + 1 entries for a tap at i below 4, or the get
        // throws.
        SortsBean sortsBean = i < 4 ? sorts.get(i) : null;

        switch (i) {
            case 4:
                QAMoreSortsActivity.start(context, channelId);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                if (sortsBean != null) {
                    QASortsListActivity.start(context, sortsBean.getCatName(), sortsBean.getCatID(), channelId);
                }
                break;
            default:
                break;
        }


    }



    /**
     * Opens OfficalAccountActivity when the question's userID equals the integer value of
     * officialUserId3, officialUserId2 or officialUserId1, and MyDynamicActivity otherwise. All three fields must
     * hold integer text, or parseInt throws NumberFormatException. question must be non-null.
     */
    public void openUserProfile(QuestionAnswerListBean question) {
        question.getType();
        int userID = question.getUserID();
        // For example, with the three fields holding "3", "5" and "7", userID 7 opens
        // OfficalAccountActivity and userID 8 opens MyDynamicActivity; either way the id goes on
        // as a decimal string.
        if (userID != Integer.parseInt(application.officialUserId3) && userID != Integer.parseInt(application.officialUserId2) && userID != Integer.parseInt(application.officialUserId1)) {
            MyDynamicActivity.start(context, question.getUserID()+"");
        } else {
            OfficalAccountActivity.launch(context, question.getUserID()+ "");
        }
    }
}
