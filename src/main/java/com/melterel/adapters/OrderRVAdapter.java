/*
 * Shows each order in a bound row and opens its details screen when tapped. The list is kept as
 * passed in, with no filtering, so a tapped position indexes the same list the rows were bound
 * from.
 */
package com.melterel.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.Networking.Models.Order;
import com.melterel.R;
import com.melterel.activities.OrderDetailsActivity;
import com.melterel.databinding.ItemOrderBinding;

import java.util.List;

public class OrderRVAdapter extends RecyclerView.Adapter<OrderRVAdapter.ViewHolder> {
    private List<Order> orders;

    public OrderRVAdapter(List<Order> orders) {
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setBinding(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ItemOrderBinding binding;

        ViewHolder(View itemView){
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void setBinding(Order order) {
            binding.setOrder(order);
            // Applies the binding now rather than on the next frame, so a recycled row never shows
            // the previous order's data.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            Context context = binding.getRoot().getContext();
            // The layout position picks the order shown in the tapped row.
            Order order = orders.get(getLayoutPosition());
            // The order is passed under the key "ORDER", which the details screen must use to read
            // it.
            context.startActivity(new Intent(context,OrderDetailsActivity.class)
                    .putExtra("ORDER", order));
        }
    }

}
