/*
 * Shows a slider of images whose URLs come from the "ADS" string-list extra, one slider view per
 * URL; a missing extra leaves the slider empty. The home button and back both leave through
 * onBackPressed.
 */
package com.melterel.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.melterel.R
import com.melterel.activities.base.FullScreenActivity
import com.melterel.databinding.ActivityAdsBinding
import com.melterel.utilities.Tools

class AdsActivity : FullScreenActivity() {

    lateinit var binding: ActivityAdsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ads)

        intent.getStringArrayListExtra("ADS")?.forEach {
            binding.slider.addSlider(TextSliderView(this).image(it))
        }

        binding.home.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Finishing the whole task before Tools.restart means leaving this screen never returns to
        // an earlier activity.
        finishAffinity()
        Tools.restart(this)
    }
}
