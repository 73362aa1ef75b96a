/*
 * Builds one shared Retrofit instance over OkHttp and hands out ApiService implementations from
 * it. The private constructor, reached only through getIns, sets up interceptors, ten-second
 * timeouts and a TLS socket factory that trusts a certificate read from the app assets. It then
 * stores the result in the static retrofit field. createService calls getIns first so that field
 * is set before use, and upLoadFile builds a multipart part and posts it through
 * ApiService.uploadFile.
 */
package com.drametro.czcb.framework.http;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.drametro.czcb.CustomAppication;
import com.drametro.czcb.framework.http.converter.JsonConverter;
import com.drametro.czcb.framework.tools.ActivityStack;
import com.drametro.czcb.util.LogUtil;
import com.drametro.czcb.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * 网络请求服务基类
 */
public class RetrofitClient {

    //    正式服务器
    public static String baseUrl = "https://m.app.example/";
    public static String ossUrl = "https://oss.app.example";
    public static String backupBaseUrl = "https://m.app.example/";
    /**
     * Assigned only in the constructor, which reads baseUrl at that moment, so a later change to
     * baseUrl does not reach the built instance.
     */
    private static volatile Retrofit retrofit;
    /**
     * volatile lets the double-checked locking in getIns hand other threads a fully constructed
     * object.
     */
    private static volatile RetrofitClient instance;
    public static final String cacheFileName = "cache_file";

    private RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.json(Log.INFO, "json   ", message);
            }
        });

        // The logger stays in the chain, but Level.NONE makes it print nothing. Raising the level
        // routes request and response text through LogUtil.json.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // If the asset cannot be opened, the exception is thrown while the sslSocketFactory
        // argument is being evaluated. The interceptors and timeouts are already on the builder by
        // then, so the client is still built with them but without the custom socket factory.
        try {
            builder.addInterceptor(new HeaderInterceptor())
                    .addInterceptor(logInterceptor)
                    .addNetworkInterceptor(new CacheInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)   //设置读取超时时间
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .sslSocketFactory(RetrofitClient.createSslSocketFactory(
                            CustomAppication.getContext().getAssets().open("wugongzhijia.cer")))
                    .retryOnConnectionFailure(true);
        } catch (Exception e) {
        }
        // JsonConverter parses response bodies, and the RxJava2 adapter lets ApiService methods
        // return Observable. Retrofit requires baseUrl to end with a slash.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(JsonConverter.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

    }


    /**
     * Stores each stream's X.509 certificate in an empty key store under the aliases "0", "1" and
     * so on. It then builds a TLS context whose trust managers accept only chains that lead to
     * those certificates. Any failure prints the stack trace and yields null.
     */
    private static SSLSocketFactory createSslSocketFactory(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store; setCertificateEntry would throw on a store
            // that was never loaded.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate
                        (certificate));
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // No key managers are passed, so the client presents no certificate of its own.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a client.
     */
    public static RetrofitClient getIns() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) instance = new RetrofitClient();
            }
        }
        return instance;
    }

    /**
     * Each call returns a new proxy from the shared Retrofit instance.
     */
    protected static <T> T createService(Class<T> clazz) {
        RetrofitClient.getIns();
        return retrofit.create(clazz);
    }


    public ApiService getService() {
        return createService(ApiService.class);
    }

    /**
     * 文件上传提交
     */
    public void upLoadFile(String path, File file, com.drametro.czcb.framework.http.upload.UploadCallback<ResponseBody> callback) {
        com.drametro.czcb.framework.http.upload.UploadRequestBody body = new com.drametro.czcb.framework.http.upload.UploadRequestBody(file, callback);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // path is passed as @Url, so it may be absolute or relative to baseUrl. The call runs on
        // the IO scheduler, and callback receives the results on the main thread.
        createService(ApiService.class).uploadFile(path, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * 设置带缓存的拦截器
     */
    private static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Without a network the request asks for a cached reply only; with one it bypasses the
            // cache.
            if (!NetworkUtils.isNetworkAvailable(ActivityStack.getInstance().currentActivity())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is checked again after the reply arrives, so the rewritten headers
            // follow the state at that moment, not at send time.
            if (NetworkUtils.isNetworkAvailable(ActivityStack.getInstance().currentActivity())) {
                // 60 * 60 = 3600 seconds, so a stored reply counts as fresh for one hour.
                int maxAge = 60 * 60; // cache for 1 hour
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                // 60 * 60 * 24 = 86400 seconds, so a cached reply up to one day past its age is
                // still accepted.
                int maxStale = 60 * 60 * 24; // tolerate 1-day stale
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
        }
    }
}
