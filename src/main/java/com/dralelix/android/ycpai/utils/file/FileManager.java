/*
 * Builds app-specific directory paths under the external storage root from fixed subdirectory
 * names, and checks that external storage is mounted before building them.
 */
package com.dralelix.android.ycpai.utils.file;

import android.os.Environment;

import java.io.File;

/**
 * 文件存储管理类
 */
public class FileManager {
    /******
     * 指定app存储文件目录
     ********/
    public final static String appDirName = "Yangchengpai";// app的存放文件夹名
    public final static String crashLogDirName = "CrashLog";// 崩溃日志文件夹名
    public final static String pictureDirName = "Picture";// 图片文件夹名
    public static String cacheDirName = "Cache";// 缓存文件夹名
    public final static String uploadPicDirName = "UploadPic" ;


    public final static String downloadDirName = "Download" ;

    /**
     * 返回app在sdcard存放文件放的路径
     *
     * @param subDirName 存放文件的文件夹名
     * @return 未挂载外部存储时返回空字符串
     */
    public static String getAppFilePath(String subDirName) {
        // For example, with a root of /sdcard/ and subDirName Download the result is
        // /sdcard/Yangchengpai/Download, with no trailing separator. When storage is not mounted,
        // callers get an empty string instead of a path, and no directory is created here either
        // way.
        if (isExternalStorageMounted()) {
            return getExternalStorageRoot() + appDirName + File.separator + subDirName;
        } else {
            return "";
        }
    }

    /**
     * 外部存储是否挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取外部存储（sdcard）在文件系统中根目录
     */
    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
