/*
 * Shows a referral screen filled from three intent extras and lets the user share a message. The
 * illustration loads through Picasso, and the message and code go straight into text views. Each
 * tap on share launches a plain-text send intent, then reports the share to the server with a
 * silent request whose response is not read. copyPromoToClipboard copies a given string to the
 * clipboard and confirms with a toast.
 */
package com.melterel.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.squareup.picasso.Picasso
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.ReferalInterface
import com.melterel.network.requests.base.BaseRequest
import com.melterel.ui.MelterelButton

class ReferralActivity : BackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        Picasso.with(this)
                .load(R.drawable.illustration_referral)
                .into(findViewById<ImageView>(R.id.illustration))

        // Each extra comes back null when the launching intent lacks it, and the matching text
        // view then shows nothing.
        val referralMessage = intent.getStringExtra("REFERRAL_MESSAGE")
        val shareMessage = intent.getStringExtra("REFERRAL_SHARE_MESSAGE")
        val referralCode = intent.getStringExtra("REFERRAL_CODE")

        findViewById<TextView>(R.id.referralMessage).text = referralMessage
        findViewById<TextView>(R.id.referralCode).text = referralCode

        findViewById<MelterelButton>(R.id.share).setOnClickListener {
            val intent = Intent(android.content.Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(intent)

            // The report is sent on every tap right after the send intent starts, whether or not
            // the user completes the share.
            val builder = RequestBuilder.init(this).silent()

            builder.build()
                    .create(ReferalInterface::class.java)
                    .usedLinkCode(BaseRequest())
                    .enqueue(object : RequestCallback<BaseResponse>(builder) {
                        override fun onSuccess(body: BaseResponse?) {

                        }
                    })
        }
    }

    protected fun copyPromoToClipboard(promo: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label names the clip; the promo string is the text placed on the clipboard.
        val clip = ClipData.newPlainText("Melterel Referral", promo)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this@ReferralActivity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }
}
