/*
 * Keeps one shared OkHttpClient whose network interceptor wraps every response body, so that
 * reading the body reports download progress to every registered ProgressListener. The first call
 * to getOkHttpClient builds the client under the class lock, and later calls reuse it. Listeners
 * are kept in a static copy-on-write list, so adding or removing one while a read is notifying
 * does not disturb the loop in progress. Each read on the wrapped source updates a running byte
 * total. It then calls each listener with that total, the content length and whether the stream
 * has ended.
 */
package com.galvovex.product.core.glide;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Glide 用的 OkHttpClient：下载图片时把进度报给登记的 ProgressListener
 */
public class GlideOkHttpClientFactory {

    /**
     * This list is shared by all responses, so every listener hears about every download through
     * this client, not only the image it was added for.
     */
    private static final List<ProgressListener> listeners = new CopyOnWriteArrayList<>();
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    // A network interceptor runs once per network response, and swapping in
                    // ProgressBody means whoever later reads the body has its bytes counted.
                    return response.newBuilder().body(new ProgressBody(response.body())).build();
                }
            }).build();
        }
        return client;
    }

    public static void addProgressListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public static void removeProgressListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                // The wrapped source is built once and cached. Repeated source() calls therefore
                // return the same buffered stream and keep one running total instead of starting a
                // new count.
                source = Okio.buffer(track(body.source()));
            }
            return source;
        }

        private Source track(Source source) {
            return new ForwardingSource(source) {
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // At end of stream read is -1, and adding 0 keeps the final count. For
                    // example, reads of 8192, 8192 and 100 bytes and then -1 give totals of 8192,
                    // 16384, 16484 and 16484, with done true only on the last call.
                    total += read == -1 ? 0 : read;
                    for (ProgressListener listener : listeners) {
                        // OkHttp reports the content length as -1 when the server did not send it,
                        // so listeners must not divide by it blindly.
                        listener.onProgress(total, contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}
