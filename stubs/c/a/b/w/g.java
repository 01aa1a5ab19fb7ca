package c.a.b.w;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Stands for the listener of Volley's ImageLoader.getImageListener(view, defaultResId,
 * errorResId) as the shrunk build names it.
 */
public class g implements ImageLoader.ImageListener {
    public final ImageLoader.ImageListener listener;

    public g(int errorResId, ImageView view, int defaultResId) {
        listener = ImageLoader.getImageListener(view, defaultResId, errorResId);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        listener.onResponse(response, isImmediate);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
