/*
 * Shows a single-choice list of countries. A shared index, selected, starts at -1, meaning nothing
 * is chosen. A tap stores the row's position and redraws every row, so only that row binds as
 * selected. Callers read the choice through isSelected and getSelected.
 */
package com.melterel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.Networking.Models.Location;
import com.melterel.R;
import com.melterel.databinding.ItemCountryBinding;

import java.util.List;

public class CountryRVAdapter extends RecyclerView.Adapter<CountryRVAdapter.ViewHolder> {
    private List<Location> countries;
    /**
     * Position in countries of the chosen row, or -1 when none is chosen.
     */
    private int selected;

    public CountryRVAdapter(List<Location> countries) {
        this.countries = countries;
        selected = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new ViewHolder(view);
    }

    public boolean isSelected(){
        return selected != -1;
    }

    public Location getSelected(){
        if(isSelected()) {
            // Returns null until a row has been tapped.
            return countries.get(selected);
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Ids without a case below get an empty emoji, so a recycled row drops its old flag.
        holder.setBinding(countries.get(position), position);
        // Flag emoji per country id
        switch (countries.get(position).getId()){
            case "5004":
                holder.binding.emoji.setText("\uD83C\uDDF0\uD83C\uDDEA");
                break;
            case "1":
                holder.binding.emoji.setText("\uD83C\uDDEE\uD83C\uDDF6");
                break;
            case "5003":
                holder.binding.emoji.setText("\uD83C\uDDF8\uD83C\uDDFE");
                break;
            case "5002":
                holder.binding.emoji.setText("\uD83C\uDDF8\uD83C\uDDE9");
                break;
            default:
                holder.binding.emoji.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ItemCountryBinding binding;

        ViewHolder(View itemView){
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void setBinding(Location location, int position) {
            binding.setCountry(location);
            // Every row compares its own position with selected, so -1 matches no row.
            binding.setSelected(selected == position);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            selected = getLayoutPosition();
            // Rebinding all rows clears the old highlight. With selected at 2, tapping row 5 sets
            // it to 5, then row 2 rebinds as false and row 5 as true. Tapping the chosen row again
            // keeps it chosen.
            notifyDataSetChanged();
        }
    }

}
