/*
 * The order-history answer: the shared status and error plus the list of orders.
 */
package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;
import com.melterel.Networking.Models.Order;

import java.util.List;

public class OrderHistoryResponse extends BaseResponse {
    @SerializedName("orders")
    private List<Order> orders;

    public List<Order> getOrders() {
        // Null when the answer has no orders key.
        return orders;
    }
}
