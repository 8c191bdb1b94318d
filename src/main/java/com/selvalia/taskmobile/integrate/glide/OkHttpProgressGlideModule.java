/*
 * Routes Glide's GlideUrl-to-InputStream loading through OkHttp and provides download-progress
 * reporting. registerComponents installs an OkHttpUrlLoader factory built on the client from
 * ImageClient.getOkHttpClient. createInterceptor wraps each response body in ProgressResponseBody,
 * whose source reports the running byte count for the request URL to a ProgressListener after
 * every read. ProgressDispatcher is that kind of listener: it finds the ProgressCallback
 * registered by addListener in static URL-keyed maps, throttles by the callback's granularity and
 * posts updates to the main thread.
 */
package com.selvalia.taskmobile.integrate.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class OkHttpProgressGlideModule implements GlideModule {
    /**
     * getGranularity is a step in percent: with 10, update fires as the download enters each new
     * 10% band, and with 0 it fires on every read. Through ProgressDispatcher, update runs on the
     * main thread.
     */
    public interface ProgressCallback {
        float getGranularity();

        void update(long bytesRead, long contentLength);
    }

    private interface ProgressListener {
        void onProgress(HttpUrl url, long bytesRead, long contentLength);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Do nothing.
    }

    /**
     * replace drops Glide's default GlideUrl loader, so GlideUrl loads go through this OkHttp
     * client.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                  @NonNull Registry registry) {

        /**
         * 使用 OkHttp 加载 glide 网络图片
         */

        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(cc.shinichi.library.glide.ImageClient.getOkHttpClient()));
    }

    /**
     * Proceeds with the request first and only then rebuilds the response, keeping status and
     * headers but swapping in a body that reports progress under the request's URL.
     */
    private static Interceptor createInterceptor(final ProgressListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                return response.newBuilder()
                        .body(new ProgressResponseBody(request.httpUrl(), response.body(), listener))
                        .build();
            }
        };
    }

    /**
     * Also clears the stored last band, so a later download of the same URL starts notifying
     * afresh.
     */
    public static void removeListener(String url) {
        ProgressDispatcher.forget(url);
    }

    /**
     * The key must equal the request HttpUrl's toString form, because onProgress looks callbacks
     * up by that string; a second call for the same URL replaces the first callback.
     */
    public static void addListener(String url, ProgressCallback listener) {
        ProgressDispatcher.register(url, listener);
    }

    /**
     * 带进度的响应体
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ProgressListener listener;
        private final HttpUrl url;
        private final ResponseBody responseBody;
        /**
         * Created on the first source call and then reused, so repeated calls share one wrapper
         * and one running total.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(HttpUrl url, ResponseBody responseBody, ProgressListener listener) {
            this.url = url;
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() throws IOException {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {

                long totalRead = 0;
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    long fullLength = responseBody.contentLength();
                    // Example: a 3000-byte body read as 2048 then 952 bytes reports 2048/3000 and
                    // 3000/3000; the final -1 read then reports the declared length again.
                    if (bytesRead == -1) {
                        // this source is exhausted
                        totalRead = fullLength;
                    } else {
                        totalRead += bytesRead;
                    }
                    listener.onProgress(url, totalRead, fullLength);
                    return bytesRead;
                }
            };
        }
    }

    private static class ProgressDispatcher implements ProgressListener {

        /**
         * Static, so every dispatcher instance and the static addListener and removeListener calls
         * share one registry.
         */
        private static final Map<String, ProgressCallback> listeners = new HashMap<>();
        private static final Map<String, Long> lastPercents = new HashMap<>();
        private final Handler handler;

        ProgressDispatcher() {
            handler = new Handler(Looper.getMainLooper());
        }

        static void forget(String url) {
            listeners.remove(url);
            lastPercents.remove(url);
        }

        static void register(String url, ProgressCallback internalProgressListener) {
            listeners.put(url, internalProgressListener);
        }

        @Override
        public void onProgress(HttpUrl url, final long bytesRead, final long expectedLength) {
            String key = url.toString();
            final ProgressCallback callback = listeners.get(key);
            if (callback == null) {
                return;
            }
            // Completion removes the URL's entries before notifying; the local callback reference
            // still delivers this final update, and any later read for the URL finds no callback
            // and returns.
            if (expectedLength <= bytesRead) {
                forget(key);
            }
            if (shouldNotify(key, bytesRead, expectedLength, callback.getGranularity())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.update(bytesRead, expectedLength);
                    }
                });
            }
        }

        private boolean shouldNotify(String key, long bytesRead,
                                     long expectedLength, float callbackGranularity) {
            // Zero bytes so far, exact completion and zero granularity always notify. Otherwise
            // progress becomes a band index: expected 1000, granularity 10 and 250 bytes read give
            // 250*100/1000/10 = 2.5, truncated to 2. Reads up to 299 stay in band 2 and are
            // dropped; 300 gives band 3 and notifies.
            if (callbackGranularity == 0 || bytesRead == 0 || expectedLength == bytesRead) {
                return true;
            }
            long percent = (long) (bytesRead * 100f / expectedLength / callbackGranularity);
            Long lastPercent = lastPercents.get(key);
            if (lastPercent == null || percent != lastPercent) {
                lastPercents.put(key, percent);
                return true;
            }

            return false;
        }
    }
}
