/*
 * Maps a column's style number to the screen that shows it, by two separate paths. createFragment
 * picks a Fragment subclass for the style, packs the column and values taken from it into the
 * fragment's arguments, and can queue it into the home container on a transaction the caller owns.
 * openColumn launches an activity instead: a few styles go to their own screens and all the others
 * go to ColumnFragmentActivity. One style can lead to different screens on the two paths; for
 * example, 5001/5002 embed MyQuizFragmentV2 but open ReporterHelpSubmitActivity on their own.
 * getColumnByStyle looks up a column in a list by its style, and getColumnIcon draws a colored dot
 * whose color depends only on the selected flag.
 */
package com.galvovex.product.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.ui.NewsActiveFactionFragment;
import com.galvovex.product.askgov.ui.AskGovActivity;
import com.galvovex.product.askgov.ui.AskGovListFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.comment.ui.CommentListFragment;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.home.ui.HomeColumnNewsListActivity;
import com.galvovex.product.home.ui.HomeSSOWebViewFragment;
import com.galvovex.product.home.ui.newsFragments.MyQuizFragmentV2;
import com.galvovex.product.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.product.home.ui.newsFragments.NewsLocColumnListFragment;
import com.galvovex.product.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.galvovex.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.product.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.product.home.ui.newsFragments.TabViewPagerFargment;
import com.galvovex.product.home.ui.newsFragments.TabViewPagerOtherFargment;
import com.galvovex.product.home.ui.newsFragments.WelfareWebViewFragment;
import com.galvovex.product.memberCenter.ui.SettingActivity;
import com.galvovex.product.memberCenter.ui.fragments.MemberCenterFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyActivityFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyArtilceFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyAskGovFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.product.memberCenter.ui.fragments.OfflineDownloadFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyCollectionFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyCommentListFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyDynamicFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyFollowUserFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyNewInvitaFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyQuestionListFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyReadRecordListFragment;
import com.galvovex.product.memberCenter.ui.fragments.MyReadRecordListFragment_Active;
import com.galvovex.product.memberCenter.ui.fragments.MyReadRecordListFragment_QA;
import com.galvovex.product.memberCenter.ui.fragments.MyReadRecordListFragment_Report;
import com.galvovex.product.memberCenter.ui.fragments.ReplyToMeListFragment;
import com.galvovex.product.memberCenter.ui.fragments.SysMsgListFragment;
import com.galvovex.product.memberCenter.ui.fragments.UserIdentificationFragment;
import com.galvovex.product.question.ui.QuestionMyAskFragment;
import com.galvovex.product.question.ui.QuestionMyFollowFragment;
import com.galvovex.product.questionanswer.ui.QAFragment;
import com.galvovex.product.reportergang.ui.ReporterGangFragment;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity;
import com.galvovex.product.search.ui.SearchNewsActivity;
import com.galvovex.product.subscribe.ui.NewsSubscribeFragment2;
import com.galvovex.product.subscribe.ui.SelfMediaDynamicFragment;

import java.util.List;

/**
 * 栏目样式与界面的对应。样式号：
 * 201 频道首页（NewsViewPagerFragment），203 外链网页，204 单点登录网页，208 地方新闻列表，209 视频，
 * 210 服务栏目（HomeColumnNewsListActivity），213 本机收藏，215 订阅，218 我的（会员中心），
 * 221 活动，222 问政，107 问答，236 记者帮，320 积分商城；
 * 会员栏目 301 我的评论，303 阅读记录，304/305/306 活动、问答、报料的阅读记录，310 回复我的，311 系统消息，
 * 312 我的收藏，314 我的活动，316 我的问政，317 我的问答，318 邀请我的，319 我关注的问题，
 * 1000001 关注分组、1000007 申请认证（二级栏目页），1000005/206 个人、机构认证，1000008 动态，
 * 1000009/1000010/1000011/1000012 关注、粉丝、专栏、相关用户，2000002 用户的提问，5005 用户的文章，
 * 2360001 评论列表，3000002 自媒体文章，2360002 自媒体动态；
 * 5001/5002 我的拍客、报料（在单独界面打开时为拍客、报料的提交），313 搜索，302 系统设置（SettingActivity），308 离线下载；其余样式（202 普通新闻、205 地方、214、220、225、227、235 等）为新闻列表。
 */
public class FragmentFactory {

    /**
     * 按栏目样式生成界面，参数里带栏目（column、thisAttID、theParentColumnName、url）；
     * ft 不为空时加进首页的容器
     */
    public static Fragment createFragment(Column column, FragmentTransaction ft) {
        // Every branch, default included, assigns fragment, so any style number yields a fragment
        // and the method never returns null.
        Fragment fragment;
        // The column must be non-null, because its style is read before anything else and a null
        // column throws here.
        switch (column.getColumnStyleIndex()) {
            case 201:
                fragment = new NewsViewPagerFragment();
                break;
            case 203:
                fragment = new NewsWebViewFragment();
                break;
            case 204:
                fragment = new HomeSSOWebViewFragment();
                break;
            case 208:
                fragment = new NewsLocColumnListFragment();
                break;
            case 209:
                fragment = new NewsVideoColumnListFragment();
                break;
            // Two styles share one fragment class; the exact style still reaches the fragment
            // through the "type" argument set below.
            case 5001:
            case 5002:
                fragment = new MyQuizFragmentV2();
                break;
            case 213:
                fragment = new MyCollectFragment();
                break;
            case 308:
                fragment = new OfflineDownloadFragment();
                break;
            case 215:
                fragment = new NewsSubscribeFragment2();
                break;
            case 218:
                fragment = new MemberCenterFragment();
                break;
            case 221:
                fragment = new NewsActiveFactionFragment();
                break;
            case 222:
                fragment = new AskGovListFragment();
                break;
            case 107:
                fragment = new QAFragment();
                break;
            case 236:
                fragment = new ReporterGangFragment();
                break;
            case 320:
                fragment = new WelfareWebViewFragment();
                break;
            case 301:
                fragment = new MyCommentListFragment();
                break;
            case 303:
                fragment = new MyReadRecordListFragment();
                break;
            case 304:
                fragment = new MyReadRecordListFragment_Active();
                break;
            case 305:
                fragment = new MyReadRecordListFragment_QA();
                break;
            case 306:
                fragment = new MyReadRecordListFragment_Report();
                break;
            case 310:
                fragment = new ReplyToMeListFragment();
                break;
            case 311:
                fragment = new SysMsgListFragment();
                break;
            case 312:
                fragment = new MyCollectionFragment();
                break;
            case 314:
                fragment = new MyActivityFragment();
                break;
            case 316:
                fragment = new MyAskGovFragment();
                break;
            case 317:
                fragment = new MyQuestionListFragment();
                break;
            case 318:
                fragment = new MyNewInvitaFragment();
                break;
            case 319:
                fragment = new QuestionMyFollowFragment();
                break;
            case 1000001:
                fragment = new TabViewPagerFargment();
                break;
            case 1000007:
                fragment = new TabViewPagerOtherFargment();
                break;
            // Styles 1000005 and 206 both build UserIdentificationFragment; only the "type"
            // argument differs between them.
            case 1000005:
            case 206:
                fragment = new UserIdentificationFragment();
                break;
            case 1000008:
                fragment = new MyDynamicFragment();
                break;
            // Four styles share MyFollowUserFragment; the "type" argument carries which of 1000009
            // to 1000012 was asked for.
            case 1000009:
            case 1000010:
            case 1000011:
            case 1000012:
                fragment = new MyFollowUserFragment();
                break;
            case 2000002:
                fragment = new QuestionMyAskFragment();
                break;
            case 5005:
                fragment = new MyArtilceFragment();
                break;
            case 2360001:
                fragment = new CommentListFragment();
                break;
            case 2360002:
                fragment = new SelfMediaDynamicFragment();
                break;
            // Any style not listed lands here; for example, 202 or 235 gives
            // NewsColumnListFragment, and so does an unknown number such as 999.
            default:
                fragment = new NewsColumnListFragment();
                break;
        }
        // The arguments are set before ft.add, so they are already present when the fragment is
        // created and attached.
        Bundle bundle = new Bundle();
        // The whole column goes in as a Serializable, alongside separate copies of its id, name
        // and link, so a fragment can read whichever key it uses.
        bundle.putSerializable("column", column);
        bundle.putInt("thisAttID", column.getColumnId());
        bundle.putString("theParentColumnName", column.getColumnName());
        // The link is stored under both "url" and "URL"; Bundle keys are case-sensitive, so these
        // are two distinct lookups holding the same value.
        bundle.putString("url", column.getLinkUrl());
        bundle.putString("URL", column.getLinkUrl());
        // "type" carries the raw style, so a fragment shared by several styles can tell, for
        // example, 5001 from 5002.
        bundle.putInt("type", column.getColumnStyleIndex());
        fragment.setArguments(bundle);
        // With a null ft, the caller gets a detached fragment to place itself. Otherwise only the
        // add is queued, and committing the transaction is left to the caller.
        if (ft != null) {
            // R.id.container must exist in the layout that the caller's transaction applies to.
            ft.add(R.id.container, fragment);
        }
        return fragment;
    }

    /**
     * 在单独的界面打开栏目：搜索、报料、设置有自己的界面，问政在问政界面，服务栏目在稿件列表界面，其余由 ColumnFragmentActivity 承载
     */
    public static void openColumn(Context context, Column column, ReaderApplication app) {
        // The intent has no target until a case calls setClass; every branch, default included,
        // sets one.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Every target activity receives the whole column under "column", and some cases add
        // further keys.
        bundle.putSerializable("column", column);
        switch (column.getColumnStyleIndex()) {
            case 313:
                intent.setClass(context, SearchNewsActivity.class);
                break;
            case 302:
                intent.setClass(context, SettingActivity.class);
                break;
            case 5001:
            case 5002:
                intent.setClass(context, ReporterHelpSubmitActivity.class);
                break;
            case 222:
                // The ask-gov screen also gets the column name, under "groupName".
                bundle.putString("groupName", column.getColumnName());
                intent.setClass(context, AskGovActivity.class);
                break;
            case 210:
                // Here thisAttID goes in as a String, while createFragment puts it in as an int;
                // for example, id 35 becomes "35", so the receiver must read it with getString.
                bundle.putString("thisAttID", "" + column.getColumnId());
                bundle.putString("columnName", column.getColumnName());
                intent.setClass(context, HomeColumnNewsListActivity.class);
                break;
            // Any other style, including those that createFragment maps to dedicated fragments,
            // opens in ColumnFragmentActivity.
            default:
                intent.setClass(context, ColumnFragmentActivity.class);
                break;
        }
        // Extras are attached after the switch, so the keys added inside the cases are included.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 栏目图标：选中时为主题色，否则为灰色
     */
    public static Drawable getColumnIcon(Context context, Column column, boolean selected) {
        // The dot is a 24dp square converted to pixels for this device.
        int size = DensityUtil.dip2px(context, 24);
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        // Only selected decides the color, theme_color or text_color_999; the column argument
        // plays no part in the result.
        icon.setColor(context.getResources().getColor(selected ? R.color.theme_color : R.color.text_color_999));
        icon.setSize(size, size);
        // setSize gives the drawable its intrinsic size, and setBounds also fixes its bounds, so
        // it can be drawn, for example with setCompoundDrawables, without the caller setting
        // bounds.
        icon.setBounds(0, 0, size, size);
        return icon;
    }

    /**
     * 列表中第一个该样式的栏目，没有时为 null
     */
    public static Column getColumnByStyle(List<Column> columns, int style) {
        // A null list returns null, the same as no match. The first column in list order wins, so
        // with two columns of style 218 the earlier one is returned.
        if (columns != null) {
            for (Column column : columns) {
                if (column.getColumnStyleIndex() == style) {
                    return column;
                }
            }
        }
        return null;
    }
}
