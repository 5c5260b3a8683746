/*
 * Static helpers that act on a BaiduMap passed in by the caller: one animates the map to a zoom
 * level, the other requests a snapshot and writes it as a PNG under the app's "testScreen"
 * directory.
 */
package com.dralelix.android.ycpai.utils.baidumap;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.file.FileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>描述: 地图工具类</p>
 */
public class MapControlUtil {

    /**
     * 设置地图缩放级别
     */
    public static void setZoom(BaiduMap baiduMap, float level) {
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(level);
        baiduMap.animateMapStatus(msu);
    }

    public static void takeScreenshot(BaiduMap baiduMap){
        // snapshot returns at once and the bitmap arrives later in onSnapshotReady, so
        // takeScreenshot itself reports nothing about success.
        baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                String filename = "testScreen.png";
                // The name is fixed, so each screenshot overwrites the previous file.
                File file = new File(FileManager.getAppFilePath("testScreen") + "/" + filename);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        out.flush();
                    }
                    AlertUtil.showShortToast("屏幕截图成功，图片存在: " + file.toString());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // out stays null if the constructor threw, so close runs only on a stream that
                    // was opened.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
