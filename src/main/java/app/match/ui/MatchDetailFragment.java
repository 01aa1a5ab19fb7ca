/*
 * Shows one match in a bottom sheet: team names and logos, win/draw odds and "which team scores"
 * odds as progress bars and percentages, plus buttons to open a web page or toggle event alerts.
 * onCreateView reads the match and starting odds from the arguments and loads config.
 * onViewCreated binds the views, draws the starting odds with updateProgress, starts the logo
 * loads, and watches the tracked-match list to set the subscribe state. It then queues an odds
 * request. OddsResponseListener writes fresh values into this fragment's public fields and calls
 * updateProgress again.
 */
package app.match.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.alerts.MatchViewModel;
import app.config.ConfigStore;
import app.config.ImageLoaderProvider;
import app.models.Match;

import common.utils.ViewUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.WebviewActivity;
import com.zenvenix.soccer.utils.AlarmReceiver;

import java.util.List;

import org.json.JSONObject;

public class MatchDetailFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set first from the arguments, then overwritten by OddsResponseListener. total is set only
     * from the arguments, so the percentages below always divide by that starting value.
     */
    public Float homeOdd;
    public Float awayOdd;
    public Float total;
    public Float drawOdd;
    public TextView homeOddsLabel;
    public TextView awayOddsLabel;
    public TextView homeTeamLabel;
    public TextView awayTeamLabel;
    public TextView scoreHomeOddsLabel;
    public TextView scoreAwayOddsLabel;
    public TextView homeOddLabel;
    public TextView awayOddLabel;
    public TextView drawOddLabel;
    public NetworkImageView  homeImage;
    public NetworkImageView  awayImage;
    public ProgressBar awayProgress;
    public ProgressBar homeProgress;
    public ProgressBar scoreAwayProgress;
    public ProgressBar scoreHomeProgress;
    public ProgressBar cardsAwayProgress;
    public ProgressBar cardsHomeProgress;
    /**
     * Zeroed in onViewCreated and filled only by the response's "Which team to score" market.
     */
    public Float homeScoreOdd;
    public Float awayScoreOdd;
    public Float noneScoreOdd;
    public ConfigStore settings;
    public String baseUrl;
    public Match match;
    public Button subscribeButton;
    public Button seeMoreButton;
    public MatchViewModel alertStore;
    /**
     * True once the observed tracked list contains this match or the user subscribes; onClick uses
     * it to choose between tracking and untracking.
     */
    public Boolean subscribed =  false;



    public MatchDetailFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // A blank Match is used only when the fragment has no arguments.
        match  = new Match();
        Bundle arguments = getArguments();
        if (arguments != null) {
            match = arguments.getParcelable("match");
            // Bundle.getFloat returns 0 for a missing key, so an absent odd becomes 0.0 rather
            // than null.
            homeOdd = arguments.getFloat("homeOdd");
            awayOdd = arguments.getFloat("awayOdd");
            total = arguments.getFloat("total");
            drawOdd= arguments.getFloat("drawOdd");

        }


        settings = new ConfigStore(getContext());
        baseUrl = settings.getString("root_sport_url");
        // Removes every "peer1" from the configured root URL before it is used as the base of the
        // odds request.
        baseUrl = baseUrl.replace("peer1","");
        alertStore = new MatchViewModel(getActivity().getApplication());



        return inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        awayTeamLabel = view.findViewById(R.id.lblAwayTeam);
        homeOddsLabel = view.findViewById(R.id.lblHomeOdds);
        homeTeamLabel = view.findViewById(R.id.lblHomeTeam);
        awayOddsLabel = view.findViewById(R.id.lblAwayOdds);
        homeProgress = view.findViewById(R.id.progHomeTeam);
        awayProgress = view.findViewById(R.id.progAwayTeam);
        homeImage   = view.findViewById(R.id.imgHomeTeam);
        awayImage   = view.findViewById(R.id.imgAwayTeam);
        awayOddLabel  = view.findViewById(R.id.lblAwayOdd);
        drawOddLabel  = view.findViewById(R.id.lblDrawOdd);
        homeOddLabel  = view.findViewById(R.id.lblHomeOdd);
        seeMoreButton = view.findViewById(R.id.btnSeeMore);
        subscribeButton = view.findViewById(R.id.btnSubscribe);
        scoreAwayOddsLabel = view.findViewById(R.id.lblScoreAwayOdds);
        scoreHomeOddsLabel = view.findViewById(R.id.lblHomeScoreOdds);
        scoreHomeProgress = view.findViewById(R.id.progScoreHomeTeam);
        scoreAwayProgress = view.findViewById(R.id.progScoreAwayTeam);
        cardsHomeProgress = view.findViewById(R.id.progCardsHomeTeam);
        cardsAwayProgress = view.findViewById(R.id.progCardsAwayTeam);

        homeTeamLabel.setText(match.homeTeam);
        awayTeamLabel.setText(match.awayTeam);
        // With all three score odds at 0, totalScoreOdd is 0. Each share in updateProgress is then
        // 0/0 = NaN, and Math.round(NaN) gives 0, so both score labels read "0%" until the
        // response arrives.
        homeScoreOdd = 0f;
        awayScoreOdd = 0f;
        noneScoreOdd = 0f;

        updateProgress();

        String teamAwayImgLabel = match.awayTeam;
        // The logo file name keeps only ASCII letters and digits, lowercased, so "Man. City"
        // becomes "mancity" and then "mancity.png" under the base path.
        teamAwayImgLabel = teamAwayImgLabel.replaceAll("[^A-Za-z0-9]", "");
        teamAwayImgLabel = teamAwayImgLabel.toLowerCase();
        String teamHomeImgLabel = match.homeTeam;
        teamHomeImgLabel = teamHomeImgLabel.replaceAll("[^A-Za-z0-9]", "");
        teamHomeImgLabel = teamHomeImgLabel.toLowerCase();

        String baseTeamImage =   "https://s3-eu-west-1.amazonaws.com/sportsbook/img/teams/";
        String awayTeamImage = ViewUtils.concat(baseTeamImage,teamAwayImgLabel,".png");
        String homeTeamImage = ViewUtils.concat(baseTeamImage,teamHomeImgLabel,".png");


        // load the image
        ImageLoader imageLoader = ImageLoaderProvider.getInstance(getContext()).imageLoader;

        // While loading, the view shows the camera icon; if the load fails, it shows the alert
        // icon.
        imageLoader.get(awayTeamImage,
                ImageLoader.getImageListener(awayImage, android.R.drawable.ic_menu_camera,
                        android.R.drawable.ic_dialog_alert));

        // load the image
        ImageLoader homeImageLoader = ImageLoaderProvider.getInstance(getContext()).imageLoader;
        homeImageLoader.get(homeTeamImage,
                ImageLoader.getImageListener(homeImage, android.R.drawable.ic_menu_camera,
                        android.R.drawable.ic_dialog_alert));

        // The NetworkImageViews are also bound to the same URLs through the shared loader.
        awayImage.setImageUrl(awayTeamImage,imageLoader);
        homeImage.setImageUrl(homeTeamImage,homeImageLoader);

        seeMoreButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);

        // Tied to the fragment's lifecycle. This only ever sets subscribed to true: the first
        // tracked match with the same matchId switches the button to "Unsubscribe" with the active
        // star, and the loop stops there.
        alertStore.matches.observe(this, new Observer<List<Match>>() {
            @Override
            public void onChanged(List<Match> matches) {
                for(int i=0; i<matches.size() ;i++){
                    if(match.matchId==matches.get(i).matchId){
                        subscribed = true;
                        subscribeButton.setText("Unsubscribe from game events alerts");
                        subscribeButton.setCompoundDrawablesWithIntrinsicBounds( null, null, getContext().getResources().getDrawable(R.drawable.ic_star_active), null );
                        break;
                    }
                }
            }
        });

        // Odds are fetched by parentMatchId, not matchId, for example base + "matche?id=42".
        String oddsUrl = baseUrl.replace("peer1","")+"matche?id="+match.parentMatchId;
        Log.d("response",oddsUrl);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, oddsUrl, null ,  new OddsResponseListener(this), new ErrorResponseListener(this));
        // Each attempt gets a 30000 ms timeout, with at most one retry and a backoff multiplier of
        // 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        // Uses the same request queue that the image loader singleton provides.
        ImageLoaderProvider.getInstance(getContext()).getRequestQueue().add(request);
    }

    @Override
    public void onClick(View v) {

        // The clicked view is identified by comparing its id with each button's id.
        if(v.getId() ==seeMoreButton.getId()) {
            Intent intent = new Intent(getContext(),WebviewActivity.class);
            intent.putExtra("parent_match_id",match.parentMatchId);
            intent.putExtra("url","https://sportsbook.example/match-details?id="+match.parentMatchId);
            // NEW_TASK is added because the activity is started from getContext().
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            getContext().startActivity(intent);
        }else if(v.getId() ==subscribeButton.getId()){

            // Subscribing and unsubscribing flip both the stored state and the button text and
            // icon.
            if(subscribed){
                alertStore.untrackMatch(match);
                subscribed = false;
                subscribeButton.setText("Subscribe to game events alerts");
                subscribeButton.setCompoundDrawablesWithIntrinsicBounds( null, null, getContext().getResources().getDrawable(R.drawable.ic_star_icon), null );
            }else{
                alertStore.trackMatch(match);
                subscribed = true;
                subscribeButton.setText("Unsubscribe from game events alerts");
                subscribeButton.setCompoundDrawablesWithIntrinsicBounds( null, null, getContext().getResources().getDrawable(R.drawable.ic_star_active), null );
                Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
                // Putting parentMatchId in the action makes each match's intent distinct. With
                // request code 0 and FLAG_UPDATE_CURRENT, subscribing to the same match again
                // updates that match's single pending broadcast instead of adding another.
                alarmIntent.setAction(match.parentMatchId+"");
                alarmIntent.putExtra("home",match.homeTeam);
                alarmIntent.putExtra("away",match.awayTeam);
                alarmIntent.putExtra("parentMatchId",match.parentMatchId);
                // The alarm is due ten minutes before the start time: 10 × 60 × 1000 = 600000 ms.
                long date = ConfigStore.parseTime(match.startTime)-(10*1000*60);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP treats date as wall-clock milliseconds and wakes the device to
                // deliver the broadcast.
                alarmManager.set(AlarmManager.RTC_WAKEUP, date, pendingIntent);
            }

        }

    }

    /**
     * Home and away values are crossed. homeOdd drives awayProgress and cardsAwayProgress, and
     * each label shows the other side's share. For example, with homeOdd 1.5, awayOdd 4.5 and
     * total 6, homeOddsLabel shows round(4.5/6×100) = 75% and awayOddsLabel shows 25%.
     */
    public final void updateProgress(){
        ViewUtils.setProgressValue(homeOdd,awayProgress);
        ViewUtils.setProgressValue(awayOdd,homeProgress);
        ViewUtils.setProgressValue(awayOdd,cardsHomeProgress);
        ViewUtils.setProgressValue(homeOdd,cardsAwayProgress);
        ViewUtils.setProgressMax(total,awayProgress);
        ViewUtils.setProgressMax(total,homeProgress);
        ViewUtils.setProgressMax(total,cardsHomeProgress);
        ViewUtils.setProgressMax(total,cardsAwayProgress);
        homeOddLabel.setText(homeOdd+"");
        awayOddLabel.setText(awayOdd+"");
        drawOddLabel.setText(drawOdd+"");
        int awayOddPercentage = Math.round((awayOdd/total)*100);
        int homeOddPercentage = Math.round((homeOdd/total)*100);
        homeOddsLabel.setText(awayOddPercentage+"%");
        awayOddsLabel.setText(homeOddPercentage+"%");
        // For example, none 2.0, only-1 3.0 and only-2 5.0 give a total of 10. scoreHomeOddsLabel
        // then shows the away share of 50%, and scoreAwayOddsLabel shows the home share of 30%.
        Float totalScoreOdd = homeScoreOdd + (awayScoreOdd+ noneScoreOdd);
        int awayScoreOddPercentage = Math.round((awayScoreOdd/totalScoreOdd)*100);
        int homeScoreOddPercentage = Math.round((homeScoreOdd/totalScoreOdd)*100);
        ViewUtils.setProgressMax(totalScoreOdd,scoreAwayProgress);
        ViewUtils.setProgressMax(totalScoreOdd,scoreHomeProgress);
        ViewUtils.setProgressValue(homeScoreOdd,scoreAwayProgress);
        ViewUtils.setProgressValue(awayScoreOdd,scoreHomeProgress);
        scoreHomeOddsLabel.setText(awayScoreOddPercentage+"%");
        scoreAwayOddsLabel.setText(homeScoreOddPercentage+"%");
    }
}
