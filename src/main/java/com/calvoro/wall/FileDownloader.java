/*
 * Saves a url's content to a file path and reports the File, or null on failure, through a
 * ResultCallback. A url found in the local url cache is copied synchronously on the caller's
 * thread; otherwise, or if that copy fails, one shared OkHttpClient fetches it asynchronously and
 * the callback runs on OkHttp's worker thread. downloadVerified accepts any 2xx response and
 * downloadChecked only 200.
 */
package com.calvoro.wall;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import lib.common.base.callback.ResultCallback;

public class FileDownloader {
    private static OkHttpClient httpClient;

    static {
        initClient();
    }

    // Proceeds with a rebuilt copy of the original request
    private static Response executeCall(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().build());
    }

    /**
     * The callback gets exactly one result per call: the written file, or null for null arguments,
     * a network failure, a rejected response or a failed copy.
     */
    public static void downloadVerified(String url, String path, final ResultCallback<File> callback, final FileCopyUtils.ProgressListener listener) {
        if ((url == null)||(path == null)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        // Copy from the local cache when the url is already cached
        String cachedUri = StringCodec.decodeIfValid(url);
        // An empty string from decodeIfValid means the url is not cached, so the network path is
        // used.
        if (!TextUtils.isEmpty(cachedUri)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            // URI.create and File(URI) throw IllegalArgumentException unless the cached value is
            // an absolute file URI, and that is not caught here.
            final File source = new File(URI.create(cachedUri));
            // If the cached copy fails, control falls through to the network download instead of
            // reporting null.
            if (FileCopyUtils.copyFile(source, file, source.length(), listener)) {
                if (callback != null) {
                    callback.onResult(file);
                }
                return;
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful accepts any code from 200 to 299, so a 206 partial response is
                // saved here while downloadChecked reports null for it.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (FileCopyUtils.copyStream(file, response.body().byteStream(), response.body().contentLength(), listener)) {
                            if (callback != null) {
                                callback.onResult(file);
                            }
                            return;
                        }
                    }
                }

                // Reached for a rejected code, a missing body or a failed copy; the response is
                // closed before null is reported.
                response.close();
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Same as downloadChecked with no progress listener, so only an HTTP 200 response counts as
     * success.
     */
    public static void download(String url, String path, ResultCallback<File> callback) {
        downloadChecked(url, path, callback, null);
    }

    public static void downloadChecked(String url, String path, final ResultCallback<File> callback, final FileCopyUtils.ProgressListener listener) {
        if ((url == null)||(path == null)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        // Copy from the local cache when the url is already cached
        String cachedUri = StringCodec.decodeIfValid(url);
        if (!TextUtils.isEmpty(cachedUri)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            final File source = new File(URI.create(cachedUri));
            if (FileCopyUtils.copyFile(source, file, source.length(), listener)) {
                if (callback != null) {
                    callback.onResult(file);
                }
                return;
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only exactly 200 is accepted; a 204 or 206 response goes to the close-and-null
                // branch below.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body() != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (FileCopyUtils.copyStream(file, response.body().byteStream(), response.body().contentLength(), listener)) {
                            if (callback != null) {
                                callback.onResult(file);
                            }
                            return;
                        }
                    }
                }

                response.close();
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    public static void downloadSafe(final String url, final String path, final ResultCallback<File> callback) {
        // Same as downloadVerified with no progress listener, so any 2xx response counts as
        // success.
        downloadVerified(url, path, callback, null);
    }

    private static void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor forwards a rebuilt copy of each request with the same url, method and
        // headers.
        builder.addInterceptor(chain -> executeCall(chain));
        // A connection not made within 10 seconds fails the call, which ends in onFailure with a
        // null result.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        httpClient = builder.build();
    }
}
