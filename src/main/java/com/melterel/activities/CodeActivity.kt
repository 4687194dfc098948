/*
 * Runs the screen where the user enters a received verification code, with a 120-second countdown
 * shown in a highlighted message. onCreate reads the name, phone, referral and change-number
 * extras. It then starts a timer that rewrites the message every second and unblocks the back
 * button when it ends. The activate button calls confirmCode. In the normal path the code is
 * verified, then register stores the returned user data and finishRegistration leaves the screen.
 * In the change-number path the stored user gets the new phone and the app restarts.
 */
package com.melterel.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.orhanobut.hawk.Hawk
import com.melterel.BuildConfig
import com.melterel.Networking.Models.User
import com.melterel.Networking.Response.AuthResponse
import com.melterel.Networking.Response.BaseResponse
import com.melterel.Networking.Response.RegisterResponse
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.databinding.ActivityCodeBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.AuthInterface
import com.melterel.network.requests.ChangeNumberVerificationRequest
import com.melterel.network.requests.RegisterRequest
import com.melterel.partner.PartnerHomeActivity
import com.melterel.utilities.OneInfo
import com.melterel.utilities.MelterelDialog
import com.melterel.utilities.Tools
import retrofit2.Call
import java.util.Locale
import java.util.regex.Pattern

class CodeActivity :FullScreenBackActivity()
{
    lateinit var binding: ActivityCodeBinding
    /**
     * Stays false until the timer's onFinish runs; onBackPressed ignores back presses until then.
     */
    private var canGoBack=false
    lateinit var timer : CountDownTimer
    /**
     * Countdown length in milliseconds: 120000 ms is 120 seconds.
     */
    private val TIMEOUT=120000
    var name:String="";var phone:String="";var referral:String?=""
    private var isRestLogin = BuildConfig.REST
    /**
     * Set from the CHANGE_NUMBER extra; it picks the branch taken in confirmCode.
     */
    private var changeNumber=false



    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding=DataBindingUtil.setContentView(this,R.layout.activity_code)
        // Name and phone fall back to an empty string when the extra is missing, but referral can
        // stay null.
        name =intent.getStringExtra("NAME")?:""
        phone =intent.getStringExtra("PHONE")?:""
        referral =intent.getStringExtra("REFERRAL")
        changeNumber=intent.getBooleanExtra("CHANGE_NUMBER",false)
        binding.code=""
        // Draws the message with the full timeout before the timer starts, so 120 seconds shows
        // before the first tick.
        setText(TIMEOUT.toLong())
        // Ticks every 1000 ms. For example, 45300 ms remaining becomes 45 seconds inside setText.
        timer =object : CountDownTimer(TIMEOUT.toLong(),1000)
        {
            override fun onTick(millisUntilFinished: Long)
            {
                setText(millisUntilFinished)
            }

            override fun onFinish()
            {
                canGoBack=true
            }
        }.start()
        binding.activate.setOnClickListener { confirmCode() }

    }

    private fun confirmCode()
    {
        // onCreate sets the code to an empty string before the button can be pressed.
        val code:String=binding.code!!
       if(!changeNumber) //NORMAL
       {
           val request= RequestBuilder.init(this).dialog()
           val ai=request.build().create(AuthInterface::class.java)
           // Sends the phone, the code and Tools.sha512 of the phone followed by the code;
           // register runs only when this call succeeds.
           ai.verifyCode(phone,code,Tools.sha512(phone+code)).also {
               it.enqueue(object :RequestCallback<AuthResponse>(request){
                   override fun onSuccess(body: AuthResponse)
                   {
                       register()
                   }
               })
           }
       }
        else //CHANGE NUMBER
       {
           val user= Tools.getUser()
           // A local copy of the phone, used by the callback and written to the stored user.
           val phone=this.phone
           val oldPhone=user.phone
           val request= RequestBuilder.init(this).dialog()
           val ai=request.build().create(AuthInterface::class.java)
           ai.changeNumberVerification(ChangeNumberVerificationRequest(code,oldNumber=oldPhone,newNumber = phone)).enqueue(object :RequestCallback<BaseResponse>(request)
           {
               override fun onSuccess(body: BaseResponse)
               {
                   Toast.makeText(this@CodeActivity, R.string.number_changed_successfully,Toast.LENGTH_LONG).show()
                   // Keeps the stored id and name but replaces the phone, before the restart.
                   Hawk.put("USER",User(user.id,user.name,phone))
                   Tools.restart(this@CodeActivity)
               }

           })
       }
    }

    @SuppressLint("DefaultLocale")
    private fun setText(millisUntilFinished: Long)
    {
        // Locale.ENGLISH keeps the seconds as ASCII digits, which the [0-9] pattern below needs.
        var message = SpannableString(String.format(Locale.ENGLISH, getString(R.string.wait_for_code), name,phone, millisUntilFinished/1000))
        // Highlight the remaining seconds in the message
        val secondsPattern = Pattern.compile(" [0-9]{1,3} ")
        val m = secondsPattern.matcher(message)
        Log.v("FOUND",m.groupCount().toString())
        if (m.find()) {
            val seconds=m.group(0)
            // The span starts at the first place the matched text appears in the message.
            val bStart = message.indexOf(seconds)
            val bEnd = message.indexOf(seconds) + seconds.length
            // The highlight colour depends on the BuildConfig.SYRIA flag.
            message.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, if(BuildConfig.SYRIA ) R.color.colorAccentSyria else R.color.colorAccent)), bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(StyleSpan(Typeface.BOLD), bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.text.text = message
    }

    private fun register() {
        // An empty referral becomes null; later a non-null referral is what triggers the
        // confirmation dialog.
        if (referral.isNullOrEmpty()) referral =null
        var request = RequestBuilder.init(this).dialog()
        val ai=request.build().create(AuthInterface::class.java)
        // BuildConfig.REST picks between the registerRest and register endpoints; both take the
        // same request.
        var call :Call<RegisterResponse> = if (BuildConfig.REST) {
            ai.registerRest(RegisterRequest(name, phone, referral))
        } else {
            ai.register(RegisterRequest(name, phone, referral))
        }
        call.enqueue(object : RequestCallback<RegisterResponse>(request) {
            override fun onSuccess(body: RegisterResponse) {
                Hawk.put("USER", User(body.id, name, phone))
                // Copies the value stored under SAVED_COUNTRY to PERMA_COUNTRY.
                Hawk.put("PERMA_COUNTRY", Hawk.get<Any>("SAVED_COUNTRY"))
                Hawk.put("CITY_ID", body.city)
                Hawk.put("ORDER_ENABLED", body.enableOrder)
                Hawk.put("EDIT_ENABLED", body.enableEdit)
                Hawk.put("CLOSE_ENABLED", body.enableClose)
                Tools.initOneSignal(this@CodeActivity)
                // With a referral, a dialog that can't be dismissed shows the server message, and
                // registration finishes only on OK.
                if (referral != null) {
                    MelterelDialog(this@CodeActivity).cancelable(false).setTitle(body.message)
                        .setPositiveButtonRes(R.string.ok) { finishRegistration() }
                        .show()
                } else finishRegistration()
            }
        })
    }

    internal fun finishRegistration()
    {
        OneInfo.setManual()
        // REST builds open PartnerHomeActivity. Other builds restart the app unless the PURCHASING
        // extra is true; then the screen just finishes and returns to the caller.
        if (BuildConfig.REST)
        {
            startActivity(Intent(this,PartnerHomeActivity::class.java))

        } else if (!intent.getBooleanExtra("PURCHASING", false)) Tools.restart(this)
        finish()
    }


    override fun onBackPressed()
    {
        if(canGoBack)
        {
            super.onBackPressed()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so onTick stops updating the binding of a destroyed screen.
        timer.cancel()
    }
}
