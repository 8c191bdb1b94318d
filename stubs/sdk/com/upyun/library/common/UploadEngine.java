// Stand-in for the UpYun Android SDK: com.upyun.library.common.UploadEngine (not the real library; written from the app's calls).
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Stand-in for the UpYun Android SDK's form upload. formUpload POSTs the file with OkHttp as
 * multipart/form-data to {base}/{bucket}, where base is the system property ppz.upload.baseUrl
 * (default: the app's backend address, ppz.api.baseUrl or the address NetworkModule names) and bucket is the "bucket" entry of the params.
 * Form fields: "policy" = Base64 of the params as JSON (bucket, save-key, expiration,
 * content-md5, ...), "signature" = md5(operator + "&" + policy + "&" + password), "file" = the file.
 * Progress (bytes of the file sent, file length) and the outcome (HTTP success, response body,
 * which holds the stored path) are reported to the listeners on the main thread.
 */
public class UploadEngine {

    public static final String BASE_URL_PROPERTY = "ppz.upload.baseUrl";
    private static final String DEFAULT_BASE_URL = "https://mobile.example/api/";

    private static UploadEngine sInstance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UploadEngine() {
    }

    public static synchronized UploadEngine getInstance() {
        if (sInstance == null) {
            sInstance = new UploadEngine();
        }
        return sInstance;
    }

    public void formUpload(File file, Map<String, Object> params, String operator, String password,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        Object bucket = params.get("bucket");
        if (bucket == null || file == null || !file.isFile()) {
            complete(completeListener, false, bucket == null ? "bucket missing" : "file not found: " + file);
            return;
        }
        String policy = Base64.encodeToString(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
        String signature = UpYunUtils.md5(operator + "&" + policy + "&" + password);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("signature", signature)
                .addFormDataPart("file", file.getName(), new FileBody(file, progressListener))
                .build();
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, System.getProperty("ppz.api.baseUrl", DEFAULT_BASE_URL));
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        Request request = new Request.Builder().url(baseUrl + "/" + bucket).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(completeListener, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body() != null ? response.body().string() : "";
                complete(completeListener, response.isSuccessful(), result);
                response.close();
            }
        });
    }

    private void complete(final UpCompleteListener listener, final boolean success, final String result) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(success, result);
            }
        });
    }

    /**
     * The file part; reports each percent of the file written.
     */
    private class FileBody extends RequestBody {

        private final File file;
        private final UpProgressListener listener;

        FileBody(File file, UpProgressListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long length = file.length();
            Source source = Okio.source(file);
            try {
                long written = 0;
                long lastPercent = -1;
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    written += read;
                    sink.flush();
                    long percent = length > 0 ? written * 100 / length : 100;
                    if (listener != null && percent != lastPercent) {
                        lastPercent = percent;
                        final long sent = written;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRequestProgress(sent, length);
                            }
                        });
                    }
                }
            } finally {
                source.close();
            }
        }
    }
}
