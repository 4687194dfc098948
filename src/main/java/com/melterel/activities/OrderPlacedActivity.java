/*
 * Confirmation screen shown after an order: it binds the business, order id and a later-order flag
 * from the intent. For later orders it shows the formatted preparation time along with the
 * business's minimum and maximum delivery values. It chooses a sound clip by language code and,
 * for one language, by country id, and plays it. Once the clip completes, or the screen is paused,
 * it opens AdsActivity with the intent's ADS list and finishes. Back presses are ignored, so that
 * hand-off is the only way forward.
 */
package com.melterel.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.activities.base.FullScreenActivity;
import com.melterel.databinding.ActivityOrderPlacedBinding;
import com.melterel.utilities.LocationUtils;
import com.melterel.utilities.Prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderPlacedActivity extends FullScreenActivity {

    MediaPlayer player;
    ActivityOrderPlacedBinding binding;

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_placed);

        // Missing extra means a normal, not scheduled, order.
        boolean later = getIntent().getBooleanExtra("ORDER_LATER", false);
        binding.setBusiness(getIntent().getParcelableExtra("BUSINESS"));
        binding.setId(getIntent().getStringExtra("ID"));
        binding.setOrderLater(later);

        if (later) {
            try {
                // PREPARE_AT must match yyyy-MM-dd HH:mm:ss; a time part of 18:30:00 is shown as
                // 06:30 PM under an English default locale. A string that fails to parse is caught
                // below, and the text view keeps its layout text.
                String order_time = getIntent().getStringExtra("PREPARE_AT");

                SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                String strtTime = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(inputFormatter.parse(order_time));
                // The HTML resource takes the formatted time, then the business's minimum and
                // maximum delivery values.
                binding.expectedDeliveryTime.setText(HtmlCompat.fromHtml(getString(R.string.your_order_will_be_prepared_at_with_html, strtTime, binding.getBusiness().getMinDelivery(), binding.getBusiness().getMaxDelivery()), HtmlCompat.FROM_HTML_MODE_COMPACT));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Language codes are compared as strings; any code not listed falls through to the English
        // clip shared with "1".
        switch (Prefs.getLang()) {
            case "19":
                // With no country, or a country without an id, language "19" uses the default
                // clip, and the break leaves the outer switch.
                if (LocationUtils.getCountry() == null || LocationUtils.getCountry().getId() == null) {
                    player = MediaPlayer.create(this, R.raw.after_order_default);
                    break;
                }

                // Country "1" and any unlisted id share the Iraq clip; only 5002 and 5003 have
                // their own.
                switch (LocationUtils.getCountry().getId()) {
                    case "1":
                    default:
                        player = MediaPlayer.create(this, R.raw.after_order_iraq);
                        break;
                    case "5002":
                        player = MediaPlayer.create(this, R.raw.after_order_sudan);
                        break;
                    case "5003":
                        player = MediaPlayer.create(this, R.raw.after_order_syria);
                        break;
                }

                break;
            case "29":
                player = MediaPlayer.create(this, R.raw.after_order_ku);
                break;
            case "30":
                player = MediaPlayer.create(this, R.raw.after_order_sw);
                break;
            case "1":
            default:
                player = MediaPlayer.create(this, R.raw.after_order_en);
                break;
        }

        player.start();
        // finish() here makes isFinishing() true, so the onPause that follows does not start a
        // second AdsActivity.
        player.setOnCompletionListener(mp -> {
            mp.release();

            startActivity(new Intent(OrderPlacedActivity.this, AdsActivity.class).putExtra("ADS", getIntent().getStringArrayListExtra("ADS")));
            finish();
        });
    }

    /**
     * Left empty so back cannot skip the sound and the ads hand-off.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        // Any exception from release is swallowed, so the hand-off in finally runs even when the
        // player is already released, unless completion has handed off already.
        try {
            // Any pause, for example another screen covering this one, stops the clip for good
            // instead of resuming it later.
            player.release();
        } catch (Exception e) {

        } finally {
            
            if (!isFinishing()) {
                startActivity(new Intent(OrderPlacedActivity.this, AdsActivity.class).putExtra("ADS", getIntent().getStringArrayListExtra("ADS")));
                finish();
            }
            
        }
    }
}
