/*
 * Binds a list of DayBarItem rows into top_bar_card views, each showing a day's name and match
 * count. Each bound row gets a DayBarClickListener that hands the tapped item and its position
 * back to MainActivity. The active indicator shows only on the row whose position equals the
 * activity's selectedDayIndex, read at bind time.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.MainActivity;

import java.util.List;

import app.models.DayBarItem;

public class DayBarAdapter extends RecyclerView.Adapter {

    public List<DayBarItem> items;
    public LayoutInflater inflater;
    public MainActivity activity;

    /**
     * The list is stored by reference, so changes made to it later show on screen only after the
     * adapter is notified.
     */
    public DayBarAdapter(Context context, List<DayBarItem> items, MainActivity activity){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.top_bar_card, viewGroup, false);
        TopBarViewHolder holder = new TopBarViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        TopBarViewHolder holder = (TopBarViewHolder) viewHolder;
        holder.titleLabel.setText(items.get(pos).dayName);
        // Concatenating with an empty string turns the count into text; a bare int passed to
        // setText would be read as a string resource id.
        holder.matchCountLabel.setText(items.get(pos).matchCount+"");
        // The listener captures pos at bind time, so rows must be bound again after items is
        // reordered or a click reports the old position.
        holder.rootView.setOnClickListener(new DayBarClickListener(DayBarAdapter.this, pos));

        // selectedDayIndex is read only here, so moving the indicator after a new selection needs
        // the old and new rows to be bound again.
        int selectedIndex = this.activity.selectedDayIndex;
        holder.activeIndicator.setVisibility(pos == selectedIndex ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TopBarViewHolder extends RecyclerView.ViewHolder {

        public TextView matchCountLabel;
        public TextView titleLabel;
        public RelativeLayout rootView;
        public ImageView activeIndicator;

        public TopBarViewHolder(View itemView) {
            super(itemView);
            matchCountLabel = itemView.findViewById(R.id.lblMatchCount);
            titleLabel = itemView.findViewById(R.id.lblTitle);
            rootView = itemView.findViewById(R.id.rootView);
            activeIndicator = itemView.findViewById(R.id.imgActiveIndicator);
        }
    }
}
