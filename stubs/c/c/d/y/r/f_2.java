package c.c.d.y.r;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

// Stands in for Firebase remote config's ConfigContainer: one set of config values.
public class f_2 {

    // Defaults never came from a fetch: the real SDK gives them the epoch as their fetch time.
    public static final Date f = new Date(0L);

    public final JSONObject configs;

    /**
     * Fetch time, experiments and metadata are dropped here, whereas Firebase's container keeps
     * them.
     */
    public f_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata)
            throws JSONException {
        // Its own copy, so later changes to the caller's object don't reach the stored values.
        this.configs = new JSONObject(configs.toString());
    }
}
