/*
 * On a tap, colours the tapped label as selected at once, stores that category's id in the
 * activity's tab field and calls refreshTab; other labels keep their colour until they are bound
 * again.
 */
package app.adapters;

import android.view.View;

import com.zenvenix.soccer.R;

public class MarketCategoryClickListener implements View.OnClickListener  {
    public final MarketCategoryAdapter adapter;
    public final MarketCategoryAdapter.MarketCategoryHolder holder;
    public final int position;
    public MarketCategoryClickListener(final MarketCategoryAdapter adapter, final MarketCategoryAdapter.MarketCategoryHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.labelView.setTextColor(adapter.context.getResources().getColor(R.color.colorSelectedMatchCategory));
        this.adapter.activity.tab = this.adapter.categories.get(position).id;
        this.adapter.activity.refreshTab();
    }
}
