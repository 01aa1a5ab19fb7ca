/*
 * Lists the matches held by a MatchViewModel in a vertical RecyclerView. onCreate observes the
 * view model's matches LiveData with this activity as the lifecycle owner. Each emitted list
 * replaces the contents of subscriptions and redraws the adapter, which was built over that same
 * list object.
 */
package com.zenvenix.soccer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MatchAdapter;
import app.alerts.MatchViewModel;
import app.models.Match;

import com.zenvenix.soccer.R;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsActivity extends AppCompatActivity {

    public RecyclerView subscriptionsRecycler;

    /**
     * Built directly from the Application rather than through a ViewModelProvider. The adapter
     * gets it too.
     */
    public MatchViewModel viewModel;

    public MatchAdapter subscriptionsAdapter;
    /**
     * Passed to the adapter and refilled in place by the observer below.
     */
    public ArrayList<Match> subscriptions;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscriptions);

        subscriptionsRecycler = findViewById(R.id.subscriptionRecyclerView);

        subscriptions = new ArrayList<>();

        viewModel = new MatchViewModel(this.getApplication());

        subscriptionsAdapter = new MatchAdapter(subscriptions, this.getApplicationContext(), this, viewModel);
        // Tied to this activity's lifecycle, so updates arrive only while it is active and stop
        // once it is destroyed.
        viewModel.matches.observe(this, new Observer<List<Match>>() {
            @Override
            public void onChanged(List<Match> gameModels) {
                // Clearing first means the list holds exactly the latest emission, with no entries
                // kept from earlier ones.
                subscriptions.clear();
                subscriptions.addAll(gameModels);
                // The whole list is redrawn, because items may have been added, removed or
                // reordered.
                subscriptionsAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        subscriptionsRecycler.setLayoutManager(layoutManager);
        subscriptionsRecycler.setAdapter(subscriptionsAdapter);
    }
}
