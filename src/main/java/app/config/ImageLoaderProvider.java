package app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import c.a.b.p;
import c.a.b.w.j;

/**
 * One request queue and image loader for the whole process, so every screen shares the same
 * connections and bitmap cache.
 */
public class ImageLoaderProvider {
    public static ImageLoaderProvider instance;

    public p requestQueue;
    public j imageLoader;

    public ImageLoaderProvider(Context context) {
        requestQueue = new p(context);
        // Bitmaps are kept in memory only; the team images and adverts are few.
        imageLoader = new j(requestQueue, new ImageLoader.ImageCache() {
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

    public static synchronized ImageLoaderProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderProvider(context);
        }
        return instance;
    }

    public p getRequestQueue() {
        return requestQueue;
    }
}
