/*
 * Static file helpers: make directories under the external storage root, empty a directory tree,
 * and hand an APK file to the system installer.
 */
package com.dralelix.android.ycpai.utils.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 文件操作
 */
public class FileHelper {

    /**
     * 在外部存储根目录下建目录，如 "Yangchengpai/Download"
     */
    public static void createDirs(String dirPath) {
        new File(Environment.getExternalStorageDirectory(), dirPath).mkdirs();
    }

    /**
     * 删除目录下的所有文件（含子目录），目录本身保留
     */
    public static void deleteFiles(String dirPath) {
        // Takes a full path, unlike createDirs. listFiles gives null for a missing or unreadable
        // directory, which ends the call quietly.
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first so the delete below can remove them.
                deleteFiles(file.getPath());
            }
            file.delete();
        }
    }

    /**
     * 打开安装包，交给系统安装
     */
    public static void openFile(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
