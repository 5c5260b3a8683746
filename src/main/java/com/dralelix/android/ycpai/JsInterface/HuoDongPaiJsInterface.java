/*
 * Lets JavaScript in a WebView open native screens. Page scripts call openImage to show the stored
 * album in the image viewer, or openATag to open a link in the in-app HTML browser. openImage
 * casts the activity passed in to BaseActivity, so it must be one.
 */
package com.dralelix.android.ycpai.JsInterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.HtmlBrowserActivity;
import com.dralelix.android.ycpai.utils.CommonLog;

import java.io.Serializable;
import java.util.List;

public class HuoDongPaiJsInterface {
    Activity activity;
    /**
     * Full-size image URLs. The tapped URL's position in this list becomes the viewer's starting
     * index, and an unmatched URL gives -1 from indexOf.
     */
    List<String> albumUrlsBigList;
    public HuoDongPaiJsInterface(Activity activity,List<String> albumUrlsBigList) {
        this.activity=activity;
        this.albumUrlsBigList=albumUrlsBigList;
    }

    /**
     * 图片浏览器
     */
    @JavascriptInterface
    public void openImage(final String imageUrl){
        CommonLog.logDebug(getClass(),"openImage："+imageUrl);
        // Methods called from JavaScript run on a background thread, so the viewer is opened
        // through runOnUiThread.
        activity.runOnUiThread(new Runnable(){//主线程
            public void run() {
                ((BaseActivity)activity).openImageBrowser(albumUrlsBigList.indexOf(imageUrl), (Serializable) albumUrlsBigList);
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
        // Request code 16 lets the calling activity recognise this browser's result in
        // onActivityResult.
        activity.startActivityForResult(mIntent, 16);
    }

}
