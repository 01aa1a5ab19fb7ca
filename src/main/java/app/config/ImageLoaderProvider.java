package app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One request queue and image loader for the whole process, so every screen shares the same
 * connections and bitmap cache.
 */
public class ImageLoaderProvider {
    public static ImageLoaderProvider instance;

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public ImageLoaderProvider(Context context) {
        // The application context is used so the shared instance holds no Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // Bitmaps are kept in memory only; the team images and adverts are few.
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so the limit is 20 bitmaps whatever their size.
            public final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so only one instance is made. The context of later calls is ignored.
     */
    public static synchronized ImageLoaderProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderProvider(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
