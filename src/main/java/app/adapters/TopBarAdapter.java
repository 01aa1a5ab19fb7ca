/*
 * Shows country cards for MainActivity's top bar, each with the first word of the country name,
 * its match count and an indicator on the card whose position equals the activity's
 * selectedCountryIndex. Taps go through TopBarClickListener to the activity's onTopBarItemClicked.
 * The selected index is read from the activity on every bind, so only rebinding updates the
 * indicator.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.MainActivity;

import app.models.TopBarItem;

import java.util.List;

public class TopBarAdapter extends RecyclerView.Adapter {
    public List<TopBarItem> items;
    public LayoutInflater inflater;
    public MainActivity activity;
    public TopBarAdapter(Context context, List<TopBarItem> items, MainActivity activity){
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopBarHolder topBarHolder = (TopBarHolder) holder;
        String title = items.get(position).countryName;
        String shortTitle;
        // Splitting with a limit of 2 keeps only the first word, so "South Africa" shows as
        // "South". The check tests for a space only, so a name broken by other whitespace is shown
        // whole.
        if(this.items.get(position).countryName.contains(" ")){
            String[] titleParts = title.split("\\s",2);
            shortTitle = titleParts[0];
        }else{
            shortTitle = title;
        }
        topBarHolder.titleView.setText(shortTitle);
        // Concatenating with "" turns the count into a String, so the text overload of setText is
        // used.
        topBarHolder.countView.setText(""+items.get(position).matchCount);
        topBarHolder.rootView.setOnClickListener(new TopBarClickListener(this,position));
        // Read on every bind, so a recycled card shows the indicator only when its new position is
        // the selected one.
        int currentIndex = activity.selectedCountryIndex;
        if(position == currentIndex){
            topBarHolder.indicatorView.setVisibility(View.VISIBLE);
        }else{
            topBarHolder.indicatorView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.top_bar_card, parent, false);
        TopBarHolder topBarHolder = new TopBarHolder(itemView);
        return topBarHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class TopBarHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public TextView titleView;
        public RelativeLayout rootView;
        public ImageView indicatorView;

        public TopBarHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.lblMatchCount);
            titleView = itemView.findViewById(R.id.lblTitle);
            rootView = itemView.findViewById(R.id.rootView);
            indicatorView = itemView.findViewById(R.id.imgActiveIndicator);
        }
    }
}
