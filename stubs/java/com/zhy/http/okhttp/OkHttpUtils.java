/*
 * Replacement, for this project, of the HTTP helper library com.zhy.http.okhttp (no registry serves it):
 * only the members the app calls, written from its callers. The work is handed on to okhttp3; callbacks
 * run on the main thread, response parsing on okhttp's worker thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtils {

    private static OkHttpClient client = new OkHttpClient();
    private static Handler mainHandler;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static synchronized void runOnMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    /** What the builders share: url, headers and parameters; each setter returns the builder itself. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        protected String url;
        protected final Map<String, String> headers = new LinkedHashMap<>();
        protected final Map<String, String> params = new LinkedHashMap<>();
        /** Told the upload's progress (multipart bodies), on the main thread. */
        Callback<?> progress;

        public B url(String url) {
            this.url = url;
            return (B) this;
        }

        public B addHeader(String key, String value) {
            headers.put(key, value);
            return (B) this;
        }

        public B headers(Map<String, String> headers) {
            if (headers != null) this.headers.putAll(headers);
            return (B) this;
        }

        public B params(Map<String, String> params) {
            if (params != null) this.params.putAll(params);
            return (B) this;
        }

        public B addParams(String key, String value) {
            params.put(key, value);
            return (B) this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }

        /** Throws IllegalArgumentException for a URL okhttp can't read; RequestCall hands that to onError. */
        abstract Request request();

        Request.Builder requestBuilder(HttpUrl httpUrl) {
            Request.Builder b = new Request.Builder().url(httpUrl);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                b.header(h.getKey(), h.getValue());
            }
            return b;
        }

        HttpUrl httpUrl() {
            HttpUrl u = url == null ? null : HttpUrl.parse(url);
            if (u == null) throw new IllegalArgumentException("unexpected url: " + url);
            return u;
        }
    }

    /** GET: the parameters are merged into the query the URL may already carry. */
    public static class GetBuilder extends Builder<GetBuilder> {
        @Override
        Request request() {
            HttpUrl.Builder u = httpUrl().newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                u.addQueryParameter(p.getKey(), p.getValue());
            }
            return requestBuilder(u.build()).get().build();
        }
    }

    /** POST of a form; with a file added it becomes multipart/form-data. */
    public static class PostFormBuilder extends Builder<PostFormBuilder> {
        private final List<Object[]> files = new ArrayList<>();

        public PostFormBuilder addFile(String name, String filename, File file) {
            files.add(new Object[]{name, filename, file});
            return this;
        }

        @Override
        Request request() {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> p : params.entrySet()) {
                    multipart.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
                }
                for (Object[] f : files) {
                    // Each file part is sent as application/octet-stream in this stub, whereas the
                    // library guesses the part's content type from the file name.
                    multipart.addFormDataPart((String) f[0], (String) f[1],
                            RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
                }
                body = progress == null ? multipart.build() : new CountingBody(multipart.build(), progress);
            }
            return requestBuilder(httpUrl()).post(body).build();
        }
    }

    /** A body that reports the bytes written so far to the callback's inProgress. */
    static class CountingBody extends RequestBody {
        private final RequestBody body;
        private final Callback<?> callback;

        CountingBody(RequestBody body, Callback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float done = total > 0 ? written * 1.0f / total : 0;
                    runOnMain(() -> callback.inProgress(done, total, 0));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }

    /** POST of a string body. */
    public static class PostStringBuilder extends Builder<PostStringBuilder> {
        private String content = "";
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        @Override
        Request request() {
            return requestBuilder(httpUrl()).post(RequestBody.create(mediaType, content)).build();
        }
    }

    /** A built request: timeouts in milliseconds, then execute it, asynchronously or blocking. */
    public static class RequestCall {
        private final Builder<?> builder;
        private long connTimeOut, readTimeOut, writeTimeOut;

        RequestCall(Builder<?> builder) {
            this.builder = builder;
        }

        public RequestCall connTimeOut(long ms) {
            connTimeOut = ms;
            return this;
        }

        public RequestCall readTimeOut(long ms) {
            readTimeOut = ms;
            return this;
        }

        public RequestCall writeTimeOut(long ms) {
            writeTimeOut = ms;
            return this;
        }

        private Call call() {
            OkHttpClient c = client;
            if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
                OkHttpClient.Builder b = client.newBuilder();
                if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
                if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
                if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
                c = b.build();
            }
            return c.newCall(builder.request());
        }

        public Response execute() throws IOException {
            try {
                return call().execute();
            } catch (IllegalArgumentException e) {
                throw new IOException(e);
            }
        }

        /**
         * Every callback here gets id 0 and has neither onBefore nor onAfter called, unlike the
         * library, which passes the id set on the request builder, calls onBefore before the
         * request is sent and calls onAfter once the result or error has been delivered.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void execute(final Callback callback) {
            final int id = 0;
            final Call call;
            builder.progress = callback;
            try {
                call = call();
            } catch (IllegalArgumentException e) {
                runOnMain(() -> callback.onError(null, e, id));
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    runOnMain(() -> callback.onError(c, e, id));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response's code is : " + response.code());
                        }
                        final Object result = callback.parseNetworkResponse(response, id);
                        runOnMain(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        runOnMain(() -> callback.onError(c, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
