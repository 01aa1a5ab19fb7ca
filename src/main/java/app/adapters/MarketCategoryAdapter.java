/*
 * Lists market categories for MatchDetailsActivity, showing each label in the selected colour when
 * its id equals the activity's tab field and in the default tab text colour otherwise. The
 * selection lives in the activity rather than in this adapter, so each bind recomputes it. Every
 * row's layout gets a MarketCategoryClickListener, which changes that tab field and asks the
 * activity to refresh.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenix.soccer.R;
import com.zenvenix.soccer.activities.MatchDetailsActivity;

import app.models.MarketCategory;

import java.util.List;

public class MarketCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public MatchDetailsActivity activity;
    public LayoutInflater inflater;
    public List<MarketCategory> categories;
    public MarketCategoryAdapter(List<MarketCategory> categories, Context context, MatchDetailsActivity matchDetailsActivity){
        this.categories = categories;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.activity = matchDetailsActivity;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MarketCategoryHolder marketCategoryHolder = (MarketCategoryHolder) holder;
        marketCategoryHolder.labelView.setText(this.categories.get(position).label);
        // Both branches set a colour, so a recycled row never keeps the colour of the category it
        // showed before.
        if(this.activity.tab == this.categories.get(position).id){
            marketCategoryHolder.labelView.setTextColor(this.context.getResources().getColor(R.color.colorSelectedMatchCategory));
        }else{
            marketCategoryHolder.labelView.setTextColor(this.context.getResources().getColor(android.R.color.tab_indicator_text));
        }
        // The listener sits on the whole row layout rather than on the label alone, so a tap
        // anywhere in the row selects the category.
        marketCategoryHolder.layout.setOnClickListener(new MarketCategoryClickListener(this,marketCategoryHolder,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.market_category_layout, parent, false);
        MarketCategoryHolder marketCategoryHolder = new MarketCategoryHolder(itemView);
        return marketCategoryHolder;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public class MarketCategoryHolder extends RecyclerView.ViewHolder{
        public TextView labelView;
        public LinearLayout layout;

        public MarketCategoryHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.lblCategoryLabel);
            layout = itemView.findViewById(R.id.marketCategoryLayout);
        }
    }
}
