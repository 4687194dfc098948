/*
 * Shows the categories and dishes passed in as parcelable extras: categories in a one-column list,
 * dishes in a two-column grid. When an extra is missing, its list gets no layout manager or
 * adapter and stays empty.
 */
package com.melterel.activities

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterel.R
import com.melterel.Networking.Models.RestCategory as RCategory
import com.melterel.Networking.Models.RestDish as RDish
import com.melterel.activities.base.BackActivity
import com.melterel.partner.RestCatsRVAdapter
import com.melterel.partner.RestDishesRVAdapter
import kotlinx.android.synthetic.main.activity_closed_reminder.*

class ClosedReminderActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_closed_reminder)

        setSupportActionBar(toolbar)

        val categories = intent.getParcelableArrayListExtra<RCategory>("CATEGORIES")
        val dishes = intent.getParcelableArrayListExtra<RDish>("DISHES")

        // Categories List
        categories?.let {
            categories_list.layoutManager = LinearLayoutManager(this)
            categories_list.adapter = RestCatsRVAdapter(it)
        }

        // Dishes List
        dishes?.let {
            // The span count of 2 sets how many dishes sit side by side in each grid row.
            dishes_list.layoutManager = GridLayoutManager(this, 2)
            dishes_list.adapter = RestDishesRVAdapter(it)
        }
    }
}
