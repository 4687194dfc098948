/*
 * A searchable location picker: it filters location names by a typed key. A tap hands the chosen
 * Location back as the activity result and closes the activity. As in the business list, it keeps
 * a full list and a shown list, and taps index into the shown one.
 */
package com.melterel.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.melterel.Networking.Models.Location;
import com.melterel.R;
import com.melterel.activities.base.BaseActivity;
import com.melterel.databinding.ItemSearchResultBinding;

import java.util.List;

public class LocationRVAdapter extends RecyclerView.Adapter<LocationRVAdapter.ViewHolder> {
    private List<Location> locations, allLocations;

    public LocationRVAdapter(List<Location> locations) {
        this.allLocations = locations;
        this.locations = allLocations;
    }

    public void search(String key){
        // Only a null or empty key restores the full list. A key of just spaces trims to nothing,
        // which every name contains, so every location still passes the filter.
        if (key != null && !key.isEmpty()) {
            locations = Stream.of(allLocations)
                    .filter(s -> {

                        return s.getName().toLowerCase().contains(key.toLowerCase().trim());
                    })
                    .toList();
        } else {
            locations = allLocations;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setBinding(locations.get(position));
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ItemSearchResultBinding binding;

        ViewHolder(View itemView){
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void setBinding(Location location) {
            // Only the location's name is bound; the row gets no other field.
            binding.setText(location.getName());
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            Location location = locations.get(getLayoutPosition());
            BaseActivity context = (BaseActivity) binding.getRoot().getContext();
            // Return the picked location to the caller (or its parent activity)
            if (context.getParent() == null) {
                context.setResult(Activity.RESULT_OK,
                        new Intent().putExtra("LOCATION", location));
            } else {
                context.getParent().setResult(Activity.RESULT_OK,
                        new Intent().putExtra("LOCATION", location));
            }
            // Finishing sends the result, with the location under "LOCATION", back to whoever
            // started this screen for a result.
            context.finish();
        }
    }

}
