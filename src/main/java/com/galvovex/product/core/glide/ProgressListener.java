/*
 * Receives the cumulative bytes read, the expected length and an end-of-stream flag for a
 * download.
 */
package com.galvovex.product.core.glide;

/**
 * 图片下载进度
 */
public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}
