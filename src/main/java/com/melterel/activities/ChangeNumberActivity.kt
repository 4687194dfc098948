/*
 * Lets the signed-in user request a new phone number and then moves to code entry. A validator
 * ties the phone field's layout to the app's phone pattern. Each tap on the button validates the
 * field first and either shows a toast or sends the new number together with the user's current
 * one. On success it opens CodeActivity with the new number and a change-number flag.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melterel.R
import com.melterel.Networking.Response.BaseResponse
import com.melterel.activities.base.BaseActivity
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.AuthInterface
import com.melterel.network.requests.ChangeNumberRequest
import com.melterel.ui.MelterelButton
import com.melterel.utilities.Tools

class ChangeNumberActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_number)
        // TEXT_INPUT_LAYOUT style shows the error message on the TextInputLayout itself instead of
        // on the inner field.
        val mAwesomeValidation: AwesomeValidation =
            AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
        mAwesomeValidation.addValidation(
            findViewById<TextInputLayout>(R.id.phoneLayout),
            Tools.getPhoneRegex(), getString(R.string.enter_a_valid_phone_number)
        )


        findViewById<MelterelButton>(R.id.change).setOnClickListener {
            // validate() checks the phone layout against Tools.getPhoneRegex(); a failed match
            // shows the layout's error and a toast, and sends nothing.
            if (mAwesomeValidation.validate()) {

                val requestBuilder = RequestBuilder.init(this).dialog()
                val service = requestBuilder.build().create(AuthInterface::class.java)
                // The request carries the entered number first and the stored user's current phone
                // second.
                val call = service.changeNumberRequest(
                    ChangeNumberRequest(
                        findViewById<TextInputEditText>(R.id.phone).text.toString(),
                        Tools.getUser().phone
                    )
                )
                call.enqueue(object : RequestCallback<BaseResponse>(requestBuilder) {
                    override fun onSuccess(body: BaseResponse?) {
                        // The number is read from the field again when the reply arrives rather
                        // than reused from the request, and CHANGE_NUMBER set to true signals
                        // CodeActivity that this is a number change.
                        startActivity(
                            Intent(
                                this@ChangeNumberActivity,
                                CodeActivity::class.java
                            ).putExtra(
                                "PHONE",
                                findViewById<TextInputEditText>(R.id.phone).text.toString()
                            ).putExtra("CHANGE_NUMBER", true)
                        )
                    }
                })

            } else {
                Toast.makeText(
                    this,
                    R.string.check_all_fields,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
