/*
 * Turns a picked image into a smaller JPEG for upload; setSourceUri must be called first.
 * getOutputUri then reads the image size, picks a power-of-two sample factor and decodes. It
 * writes the result into an upload directory on external storage. Any failure returns the source
 * Uri instead.
 */
package com.dralelix.android.ycpai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.dralelix.android.ycpai.utils.file.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 照片处理：把选中的图片缩小后存成待上传的 JPEG
 */
public class TakePhotoUtil {

    /** 上传图片的最长边 */
    private static final int MAX_SIDE = 1280;

    private Context context;
    private File outputDir;
    private Uri sourceUri;

    public TakePhotoUtil(Context context, String appDirName) {
        this.context = context;
        // Only the path is built here; the directory is created later, right before writing.
        this.outputDir = new File(Environment.getExternalStorageDirectory(), appDirName + File.separator + FileManager.uploadPicDirName);
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    /**
     * 缩小后的图片文件（file:// Uri）；读不出图片时仍用原图
     */
    public Uri getOutputUri() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            // Doubles the factor while the longer side divided by it exceeds 1280: a 4000x3000
            // image goes 1, 2, 4 and decodes at about 1000x750. If the bounds pass can't read a
            // size, the loop doesn't run and the factor stays 1.
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                return sourceUri;
            }
            outputDir.mkdirs();
            File file = new File(outputDir, generateFileName());
            saveBitmap(bitmap, file.getPath());
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return sourceUri;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        // Opens a fresh stream per call because the bounds pass uses up the first one.
        InputStream in = context.getContentResolver().openInputStream(sourceUri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public static String generateFileName() {
        // Names differ only by the current time to the millisecond.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            // Quality 85; the stream closes even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            out.close();
        }
    }
}
