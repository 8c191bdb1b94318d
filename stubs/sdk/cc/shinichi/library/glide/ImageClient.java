// Stand-in for BigImageViewPager: cc.shinichi.library.glide.ImageClient (not the real library; written from the app's calls).
package cc.shinichi.library.glide;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for BigImageViewPager's shared OkHttp client, the one the app hands to Glide's OkHttp
 * loader so that pictures are downloaded through one client.
 */
public class ImageClient {

    private static OkHttpClient sClient;

    private ImageClient() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
