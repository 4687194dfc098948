/*
 * Maps one promo code reply and builds a display message that colours the text marked by braces.
 */
package com.melterel.Networking.Response

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.google.gson.annotations.SerializedName

class PromoResponse(
    @SerializedName("code") var code: String = "",
    @SerializedName("type") var type : Int = 0,
    @SerializedName("rate") var rate: String = "",
    @SerializedName("minimum") var minimum: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("melterel_is_payer") var melterelIsPayer : Boolean = false
) : BaseResponse() {

    val styledMessage: SpannableString
        get() {
            // Without both braces, the message is shown unstyled.
            return if (message.contains('{') && message.contains('}')) {
                val hashtagStartIndex: Int = message.indexOf('{')
                val hashtagEndIndex: Int = message.indexOf('}')
                // Each brace becomes a space, so the text keeps its length and the indices found
                // above still apply; only the first brace pair is located.
                val text: String = message.replace("{", " ").replace("}", " ")
                SpannableString(text).apply {
                    // For "Use {SAVE} now", the braces sit at 4 and 9, so red covers positions 4
                    // to 8: the space left by the opening brace plus SAVE.
                    setSpan(ForegroundColorSpan(Color.parseColor("#e53935")),hashtagStartIndex,hashtagEndIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                SpannableString(message)
            }
        }


}
