/*
 * Shows one row per competition group, each with a "country/name" title, an optional advert image
 * on the first row and a nested vertical match list built over that group's matches with
 * LiveMatchAdapter. The advert comes from an AdViewModel whose LiveData is observed on the
 * activity's lifecycle and stored in featuredItem, which later binds read. The constructor reads
 * "root_sport_url" from ConfigStore into rootUrl. CompetitionClickListener, set on each title,
 * uses that URL and the shared competitions list to toggle a row and load its matches on demand.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.MainActivity;

import app.alerts.AdViewModel;
import app.alerts.MatchViewModel;
import app.models.Advert;
import app.models.CompetitionGroup;
import app.config.ConfigStore;
import app.config.ImageLoaderProvider;

import java.util.List;
import java.util.TimeZone;

public class CompetitionAdapter extends RecyclerView.Adapter {
    /**
     * Shared with CompetitionClickListener, which indexes this list by row position and fills a
     * group's matches list in place.
     */
    public List<CompetitionGroup> competitions;
    public AdViewModel viewModel;
    public LayoutInflater inflater;
    public Context context;
    public MatchViewModel matchViewModel;
    /**
     * Base for match requests; the click listener appends "competition?competition_id=" and the
     * competition id to it.
     */
    public String rootUrl = "";
    /**
     * Null until the ads LiveData delivers a location 1 advert, so rows bound before that show no
     * advert.
     */
    public Advert featuredItem;
    public ConfigStore settings;
    public MainActivity activity;
    /**
     * Overwritten on every bind, so it does not identify any particular row's adapter.
     */
    public LiveMatchAdapter matchAdapter;
    public CompetitionAdapter(List<CompetitionGroup> competitionGroups, Context context, MainActivity activity, MatchViewModel matchViewModel){
        this.competitions = competitionGroups;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.settings = new ConfigStore(context);
        this.rootUrl = this.settings.getString("root_sport_url");
        this.activity = activity;
        this.matchViewModel = matchViewModel;
        this.viewModel = new AdViewModel(activity.getApplication());
        // The observer keeps the last location 1 advert as the featured item; an empty list leaves
        // the previous featured item in place.
        this.viewModel.ads.observe(activity, new Observer<List<Advert>>() {
            @Override
            public void onChanged(List<Advert> advertList) {
                for(int i = 0; i<advertList.size(); i++){
                    if(advertList.get(i).addLocation == 1){
                        featuredItem = advertList.get(i);
                    }else if(advertList.get(i).addLocation == 2){
                        // location 2 adverts are not shown in this list
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompetitionHolder competitionHolder = (CompetitionHolder) holder;
        // A competition with a null name gets an empty title and no click listener; a recycled
        // row drops the listener of the row it showed before.
        if(competitions.get(position).competition.name == null){
            competitionHolder.titleView.setText("");
            competitionHolder.titleView.setOnClickListener(null);
        }else {
            // For example, country "England" and name "Premier League" give the title
            // "England/Premier League".
            competitionHolder.titleView.setText(competitions.get(position).competition.country + "/" + competitions.get(position).competition.name);
            // The listener captures the position at bind time and uses it to index competitions
            // when tapped.
            competitionHolder.titleView.setOnClickListener(new CompetitionClickListener(this, competitionHolder, position));
            // Only the first row can carry the advert; every other titled row hides the logo view.
            if (position == 0) {
                if (this.featuredItem != null) {
                    // the featured advert is only shown in the Nairobi time zone
                    if(TimeZone.getDefault().getID().contains("Nairobi")) {
                        String URL = this.featuredItem.imageLink;
                        ImageLoader imageLoader;
                        imageLoader = ImageLoaderProvider.getInstance(context).imageLoader;
                        // While the image loads the view shows bg_odd_loading, and on a load error
                        // it shows the platform alert icon.
                        imageLoader.get(URL, ImageLoader.getImageListener(competitionHolder.logoView, R.drawable.bg_odd_loading, android.R.drawable.ic_dialog_alert));
                        competitionHolder.logoView.setImageUrl(URL, imageLoader);
                        competitionHolder.logoView.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                competitionHolder.logoView.setVisibility(View.GONE);
            }
        }
        // A new match adapter is built on every bind; the field keeps only the most recent one, so
        // a row's own adapter is reached through its list.
        this.matchAdapter = new LiveMatchAdapter(competitions.get(position).matches,context,activity,matchViewModel);
        // A fresh layout manager is made on each bind, since one manager instance cannot be
        // attached to more than one RecyclerView.
        LinearLayoutManager layoutManager= new LinearLayoutManager(context,
                RecyclerView.VERTICAL, false);
        competitionHolder.matchesList.setLayoutManager(layoutManager);
        competitionHolder.matchesList.setAdapter(matchAdapter);
        // Logo taps are taken by a listener whose onClick does nothing.
        competitionHolder.logoView.setOnClickListener(new EmptyClickListener(CompetitionAdapter.this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = inflater.inflate(R.layout.competition_layout, parent, false);
        CompetitionHolder competitionHolder = new CompetitionHolder(itemView);
        return competitionHolder;
    }

    @Override
    public int getItemCount() {
        return competitions.size();
    }
    public class CompetitionHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public NetworkImageView logoView;
        public RecyclerView matchesList;

        public CompetitionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.lblCompetitionTitle);
            logoView = itemView.findViewById(R.id.imgLeagueAdd);
            matchesList = itemView.findViewById(R.id.competitionMatchesRecyclerView);
        }
    }
}
