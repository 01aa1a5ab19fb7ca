/*
 * Holds a MatchRepository and its matches LiveData. untrackMatch runs a DeleteMatchTask for the
 * match. trackMatch may first pass a small JSON object to f2.A, then runs a TrackMatchTask in
 * every case.
 */
package app.alerts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.models.Match;
import app.repository.MatchRepository;
import c.e.f2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchViewModel extends AndroidViewModel {
    public MatchRepository repository;
    public LiveData<List<Match>> matches;

    public MatchViewModel(Application application) {
        super(application);
        this.repository = new MatchRepository(application);
        this.matches = repository.matches;
    }

    public void untrackMatch(Match match) {
        MatchRepository repo = this.repository;
        new MatchRepository.DeleteMatchTask(repo.context).execute(match);
    }

    public void trackMatch(Match match) {
        String mid = match.matchId + "";
        // For home team A and away team B this gives "AvsB", with no spaces; mid is the match id
        // as text, so id 12 gives "12".
        String teams = match.homeTeam+"vs"+match.awayTeam;
        // The JSON object is built and passed on only when f2.D("sendTag()") returns false.
        if (!f2.D("sendTag()")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(mid, teams);
                f2.A(jsonObject, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MatchRepository repo = this.repository;
        new MatchRepository.TrackMatchTask(repo.context).execute(match);
    }

}
