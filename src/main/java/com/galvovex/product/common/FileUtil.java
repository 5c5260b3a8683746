/*
 * Provides static file helpers. The fonts and images folders live under the app's internal files
 * directory and are created on first use by dir. compressImage reads the image size, picks a
 * power-of-two sample size, decodes at that size and saves the result through saveBitmap.
 * getFolderSize and formatSize together produce a readable size for a directory tree.
 */
package com.galvovex.product.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvovex.product.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件工具：字体目录、图片保存与压缩、目录大小
 */
public class FileUtil {

    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1280;

    /**
     * 下载字体的存放目录，以分隔符结尾
     */
    public static String getFontDir() {
        return dir("fonts").getAbsolutePath() + File.separator;
    }

    /**
     * 位图存成 jpg，返回文件路径；失败时为 null
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir("images"), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The image is written as a JPEG at quality 90 into the images folder, replacing any
            // file with the same name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 选中的图片缩到最长边不超过 1280 另存，返回新路径；读不出图片时返回原路径
     */
    public static String compressImage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills in the width and height and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the longer side divided by it fits. For example, 4000×3000
        // gives 4000/1 > 1280, then 4000/2 = 2000 > 1280, then 4000/4 = 1000, so the sample size
        // is 4. If the size could not be read, the loop does not run and the sample size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The current time in milliseconds names the new file. If saving fails, the original path
        // is returned.
        String saved = saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
        return saved == null ? path : saved;
    }

    /**
     * Recursively adds up file lengths. A null or missing file counts as 0, and so does a
     * directory whose children cannot be listed.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转成 B、KB、MB、GB 显示
     */
    public static String formatSize(long size) {
        // Values are shown with two decimals. For example, 512 gives "512B", 1536 gives "1.50KB"
        // and 5242880 gives "5.00MB".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        // Any size of 1024³ bytes or more is shown in GB.
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The folder is created on demand, so callers can use it right away.
     */
    private static File dir(String name) {
        File dir = new File(ReaderApplication.getInstance().getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
