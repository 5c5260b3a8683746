/*
 * Exposes native actions to the news page's JavaScript: opening an image in the image viewer, a
 * video in the video player, or a link in the in-app HTML browser. It holds the article, its
 * full-size image URLs and video URLs, and an isUp flag that the owner can change through setIsUp.
 * Image and video positions are found by matching the URL the page passes against these lists.
 */
package com.dralelix.android.ycpai.JsInterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.HtmlBrowserActivity;
import com.dralelix.android.ycpai.activity.news.NewsVideoPlayActivity;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.utils.CommonLog;

import java.io.Serializable;
import java.util.List;

public class NewsJsInterface {
    Activity activity;
    List<String> albumUrlsBigList;
    List<String> videoUrlsList;
    NewsDetail newsDetail;
    /**
     * Sent to the video player as the isUp extra. It is read when the openVideo runnable runs, so
     * a setIsUp call made before that affects the launch.
     */
    boolean mIsUp;

    public NewsJsInterface(Activity activity,List<String> albumUrlsBigList,List<String> videoUrlsList,NewsDetail newsDetail,boolean mIsUp) {
        this.activity=activity;
        this.albumUrlsBigList=albumUrlsBigList;
        this.videoUrlsList=videoUrlsList;
        this.newsDetail=newsDetail;
        this.mIsUp=mIsUp;
    }

    /**
     * 图片浏览器
     */
    @JavascriptInterface
    public void openImage(final String imageUrl){
        CommonLog.logDebug(getClass(),"openImage："+imageUrl);
        activity.runOnUiThread(new Runnable(){//主线程
            public void run() {
                ((BaseActivity) activity).openImageBrowser(albumUrlsBigList.indexOf(imageUrl), (Serializable) albumUrlsBigList);
            }
        });
    }

    /**
     * 视频播放器
     */
    @JavascriptInterface
    public void openVideo(final String videoUrl){
        CommonLog.logDebug(getClass(),"openVideo："+videoUrl);
        // Bridge calls arrive on a background thread, so the activity is started on the main
        // thread.
        activity.runOnUiThread(new Runnable(){//主线程
            public void run() {
                Intent intent=new Intent(activity, NewsVideoPlayActivity.class);
                intent.putExtra("newsDetail",newsDetail);
                // The player gets the whole article plus this video's position in videoUrlsList.
                // An unknown URL yields -1.
                intent.putExtra("videoIndex",videoUrlsList.indexOf(videoUrl));
                intent.putExtra("isUp", mIsUp);
                // The player uses request code 15 and links use 16, so results can be told apart.
                activity.startActivityForResult(intent, 15);
            }
        });

    }

    /**
     * 打开链接
     */
    @JavascriptInterface
    public void openATag(String tagUrl,boolean isEnableShareInnerlink){
        CommonLog.logDebug(getClass(),"openATag："+tagUrl+" isEnableShareInnerlink:"+isEnableShareInnerlink);
        Intent mIntent=new Intent(activity, HtmlBrowserActivity.class);
        mIntent.putExtra("Html_Browser_Url",tagUrl);
        mIntent.putExtra("isEnableShare",isEnableShareInnerlink);
        activity.startActivityForResult(mIntent, 16);
    }



    /**
     * Updates the flag after construction, so later openVideo calls pass the new value.
     */
    public void setIsUp(boolean isUp){
        mIsUp=isUp;
    }
}
