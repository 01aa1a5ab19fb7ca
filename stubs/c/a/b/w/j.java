package c.a.b.w;

import c.a.b.p;

import com.android.volley.toolbox.ImageLoader;

/**
 * Stands for Volley's ImageLoader as the shrunk build names it; it is the real one, so
 * NetworkImageView takes it.
 */
public class j extends ImageLoader {

    public j(p queue, ImageLoader.ImageCache cache) {
        super(queue.b, cache);
    }

    public ImageLoader.ImageContainer b(String url, g listener) {
        return get(url, listener);
    }
}
