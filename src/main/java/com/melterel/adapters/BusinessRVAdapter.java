/*
 * Lists businesses, filters them by name, and sends a tap to the right place based on the
 * business's state. The constructor keeps the full list. search replaces the shown list with a
 * filtered one, or restores the full list. Count, binding and taps all read the shown list, so a
 * tapped position matches the visible row. A tap shows a busy dialog, opens the business menu, or
 * shows a closed dialog with opening hours.
 */
package com.melterel.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.activities.BusinessMenuActivity;
import com.melterel.activities.base.BaseActivity;
import com.melterel.databinding.ItemBusinessBinding;
import com.melterel.utilities.CustomDialog;

import java.util.List;

public class BusinessRVAdapter extends RecyclerView.Adapter<BusinessRVAdapter.ViewHolder> {
    /**
     * businesses is what the rows show; allBusinesses is the unfiltered source. Both start as the
     * same list.
     */
    private List<Business> businesses, allBusinesses;

    public BusinessRVAdapter(List<Business> businesses) {
        this.allBusinesses = businesses;
        this.businesses = allBusinesses;
    }

    public void search(String key){
        // A null, empty or spaces-only key brings back the full list. Otherwise the match is a
        // case-insensitive substring on the trimmed key: " PIZ " matches a business named "Pizza
        // Town", because "pizza town" contains "piz".
        if (key != null && key.trim().length() > 0) {
            businesses = Stream.of(allBusinesses)
                    .filter(s -> {

                        return s.getName().toLowerCase().contains(key.toLowerCase().trim());
                    })
                    .toList();
        } else {
            businesses = allBusinesses;
        }
        // A full refresh is used because filtering can change both the row count and which
        // business sits at each position.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_business, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setBinding(businesses.get(position));
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ItemBusinessBinding binding;

        ViewHolder(View itemView){
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void setBinding(Business business) {
            binding.setBusiness(business);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            // The layout position indexes the list shown now, which may be filtered.
            Business business = businesses.get(getLayoutPosition());
            Context context = binding.getRoot().getContext();
            // Busy is checked first, so a busy business gets the busy dialog even when it is open.
            if(business.isBusy()){
                // The row's context must be a BaseActivity for this cast to work.
                new CustomDialog((BaseActivity) context)
                        .title(R.string.busy_restaurants)
                        .positiveButton(R.string.ok)
                        .show();
            }else {
                if (business.isOpen()) {
                    // The tapped business is passed to the menu screen under the key "BUSINESS".
                    context.startActivity(new Intent(context,BusinessMenuActivity.class).putExtra("BUSINESS", business));
                } else {
                    new CustomDialog((BaseActivity) context)
                            .title(R.string.business_closed)
                            .message(context.getString(R.string.open_from_to, business.getOpentime(), business.getClosetime()))
                            .positiveButton(R.string.ok)
                            .show();
                }
            }
        }
    }

}
