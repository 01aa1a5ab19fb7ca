/*
 * Handles a JSON ads response for MainActivity. Each element of the "data" array becomes an
 * Advert, which is stored on the activity and saved through its adViewModel. add_location picks
 * the slot: 0 is footer, 1 secondary and 2 primary. Only the footer ad has its image loaded into
 * the activity's advertImage. A JSONException at any element stops the loop, and ads handled
 * before it stay in place.
 */
package app.listener;

import android.util.Log;

import app.models.Advert;
import app.config.ImageLoaderProvider;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseListener implements Response.Listener<JSONObject> {

    public final MainActivity activity;

    public AdResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // The value is unused, but getInt throws when "code" is missing or not numeric, so
            // such a response handles no ad at all.
            jsonObject.getInt("code");

            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);
                // An ad whose call_back_url contains ".gh" never takes the first three branches;
                // it falls to the last one whatever its location.
                if (object.getInt("add_location") == 0  && !object.getString("call_back_url").contains(".gh")) {
                    activity.advertFooter = new Advert(object.getInt("id"), object.getInt("status"), object.getInt("add_location"), object.getString("call_back_url"), object.getString("image_link"));
                    Log.d("AFVERTS footer", object.toString());
                    activity.adViewModel.saveAd(activity.advertFooter);
                    ImageLoader imageLoader = ImageLoaderProvider.getInstance(activity.getApplicationContext()).imageLoader;
                    // The listener shows bg_odd_loading while loading and the platform alert icon
                    // on failure; setImageUrl then binds the same URL and loader to the view.
                    imageLoader.get(activity.advertFooter.imageLink,
                            ImageLoader.getImageListener(activity.advertImage, R.drawable.bg_odd_loading, android.R.drawable.ic_dialog_alert));
                    activity.advertImage.setImageUrl(activity.advertFooter.imageLink, imageLoader);
                }
                else if (object.getInt("add_location") == 1 && !object.getString("call_back_url").contains(".gh")) {
                    activity.advertSecondary = new Advert(object.getInt("id"), object.getInt("status"), object.getInt("add_location"), object.getString("call_back_url"), object.getString("image_link"));
                    Log.d("AFVERTS middler", object.toString());
                    activity.adViewModel.saveAd(activity.advertSecondary);
                }
                else if (object.getInt("add_location") == 2 && !object.getString("call_back_url").contains(".gh")) {
                    activity.advertPrimary = new Advert(object.getInt("id"), object.getInt("status"), object.getInt("add_location"), object.getString("call_back_url"), object.getString("image_link"));
                    Log.d("AFVERTS top", object.toString());
                    activity.adViewModel.saveAd(activity.advertPrimary);
                }
                else {
                    // Locations other than 0, 1 or 2, and every ".gh" ad, overwrite
                    // advertSecondary, so when several such entries arrive the last one in the
                    // array stays on the activity; each is still saved.
                    activity.advertSecondary = new Advert(object.getInt("id"), object.getInt("status"), object.getInt("add_location"), object.getString("call_back_url"), object.getString("image_link"));
                    activity.adViewModel.saveAd(activity.advertSecondary);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
