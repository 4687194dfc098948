/*
 * Lists the dishes of a receipt. Each row binds one dish. While clickable is true, a tap opens the
 * add-to-cart screen for that dish; otherwise taps do nothing.
 */
package com.melterel.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.R;
import com.melterel.activities.AddToCartActivity;
import com.melterel.databinding.ItemReceiptBinding;
import com.melterel.network.models.NewMenuDish;

import java.util.List;

public class ReceiptRVAdapter extends RecyclerView.Adapter<ReceiptRVAdapter.ViewHolder> {
    private List<NewMenuDish> items;
    /**
     * Set true by the two-argument constructor; the three-argument one lets the caller make the
     * list read-only.
     */
    private boolean clickable;
    private String currency;

    public ReceiptRVAdapter(List<NewMenuDish> items, String currency) {
        this.clickable = true;
        this.items = items;
        this.currency = currency;
    }

    public ReceiptRVAdapter(List<NewMenuDish> items, String currency, boolean clickable) {
        this.clickable = clickable;
        this.items = items;
        this.currency = currency;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_receipt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setBinding(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ItemReceiptBinding binding;

        ViewHolder(View itemView){
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The listener is attached to every row either way; the clickable flag is checked at
            // tap time.
            binding.getRoot().setOnClickListener(this);
        }

        public void setBinding(NewMenuDish dish) {
            binding.setDish(dish);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            if(clickable) {
                Context context = binding.getRoot().getContext();
                // The layout position selects the dish in the tapped row from items.
                NewMenuDish dish = items.get(getLayoutPosition());
                Intent intent = new Intent(context, AddToCartActivity.class);
                // The dish is passed under the key "DISH" for AddToCartActivity.
                intent.putExtra("DISH", dish);
                context.startActivity(intent);
            }
        }
    }

}
