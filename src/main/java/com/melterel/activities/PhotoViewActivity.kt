/*
 * A full-screen image viewer: it reads the IMAGE_URL extra and hands it to the app's shared image
 * loader.
 */
package com.melterel.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.melterel.R
import com.melterel.activities.base.FullScreenActivity
import com.melterel.databinding.ActivityPhotoViewBinding
import com.melterel.utilities.DataBinding

/**
 * Shows the image of extra "IMAGE_URL" over the whole screen, under the shared dish-image
 * transition. It loads by the app's image rule, so the partner build shows no remote image.
 */
class PhotoViewActivity : FullScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityPhotoViewBinding>(this, R.layout.activity_photo_view)
        // A missing extra passes null to DataBinding.imageUrl, so what shows then is up to that
        // loader.
        DataBinding.imageUrl(binding.image, intent.getStringExtra("IMAGE_URL"))
    }
}
