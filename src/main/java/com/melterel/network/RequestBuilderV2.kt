/*
 * Wraps one Retrofit request in a fluent builder tied to a BaseActivity. The setters record
 * timeouts, base URL, silence and a loading dialog. createCall turns these into an OkHttp client
 * and a Retrofit instance and stores the Call. startRequest shows the dialog and enqueues the call
 * on a shared callback, which routes the body to the success listener, or a transport failure to
 * the failure listener and a retry dialog. Setters must run before createCall, and createCall
 * before startRequest.
 */
package com.melterel.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.afollestad.materialdialogs.MaterialDialog
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.melterel.Networking.Response.BaseResponse
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.utilities.Consts
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.MelterelDialog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RequestBuilderV2<T : BaseResponse>(baseActivity: BaseActivity) : LifecycleObserver {
    val context = baseActivity

    private var showDialog = false
    private var dialog: MaterialDialog? = null
    /**
     * Assigned only by createCall and by the retry button; calling startRequest before createCall
     * throws, because the property is still uninitialized.
     */
    private lateinit var call: Call<T>
    private var successListener: ((T) -> Unit)? = null
    private var failureListener: ((List<String>) -> Unit)? = null
    private var log = false
    private var url = Consts.API_URL
    /**
     * Both timeouts are in seconds, so the defaults allow 5 s to connect and 8 s to read; they are
     * read only inside createCall.
     */
    private var connectTimeout = 5
    private var readTimeout = 8
    private var silentRequest = false

    init {
        // Registering as an observer lets the ON_PAUSE handler below close the loading dialog when
        // the activity pauses.
        context.lifecycle.addObserver(this)
    }

    private val callback = object : Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            dismissProgressDialog()
            // A body that is null or reports failure reaches neither the success listener nor the
            // failure listener.
            if (checkResponse(call, response))
                response.body()?.let { successListener?.invoke(it) }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            t.printStackTrace()
            dismissProgressDialog()
            // The listener gets the same single message whatever the Throwable was.
            failureListener?.invoke(listOf("Network Failed"))
            showNetworkFailedDialog(call, t)
        }
    }

    fun connectTimeout(connectTimeout: Int): RequestBuilderV2<T> {
        this.connectTimeout = connectTimeout
        return this
    }

    fun readTimeout(readTimeout: Int): RequestBuilderV2<T> {
        this.readTimeout = readTimeout
        return this
    }

    fun url(url: String): RequestBuilderV2<T> {
        this.url = url
        return this
    }

    fun silent(): RequestBuilderV2<T> {
        silentRequest = true
        return this
    }

    fun dialog(): RequestBuilderV2<T> {
        return dialog(false)
    }

    /**
     * The dialog is created now but shown only by startRequest; without this call showDialog stays
     * false and no spinner appears.
     */
    fun dialog(cancelable: Boolean): RequestBuilderV2<T> {
        showDialog = true
        buildProgressDialog(cancelable)
        return this
    }

    /**
     * Each call builds a fresh OkHttpClient and Retrofit from the current timeout and URL fields,
     * so setters called afterwards do not affect the stored Call.
     */
    fun createCall(createCall: (Retrofit) -> Call<T>): RequestBuilderV2<T> {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder().also { builder ->
            if (log)
                builder.addInterceptor(
                    LoggingInterceptor.Builder()
                        .setLevel(Level.BASIC)
                        .log(3)
                        .build()
                )
        }.connectTimeout(this.connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(this.readTimeout.toLong(), TimeUnit.SECONDS)
            .build()
        val retrofit = Retrofit.Builder().baseUrl(this.url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        call = createCall.invoke(retrofit)
        return this
    }


    fun setSuccessListener(success: (T) -> Unit): RequestBuilderV2<T> {
        successListener = success
        return this
    }

    fun setFailureListener(failure: (List<String>) -> Unit): RequestBuilderV2<T> {
        failureListener = failure
        return this
    }

    /**
     * Silent requests still show the loading dialog; silence only suppresses the error and retry
     * dialogs.
     */
    fun startRequest() {
        showProgressDialog()
        call.enqueue(callback)
    }


    // True only when the body reports success; a non-empty server error is shown to the user.
    fun checkResponse(
        call: Call<T>,
        response: Response<T>
    ): Boolean {
        // Retrofit gives a null body for non-2xx responses, which falls through to the final
        // false.
        return response.body()?.let {
            when {
                it.status -> return true
                else -> {
                    // A null or empty error string returns false with no dialog.
                    it.error?.let { error ->
                        if (error.isNotEmpty()) {
                            showFailedDialog(call, error)
                            dismissProgressDialog()
                            return false
                        }
                    }
                    dismissProgressDialog()
                    return false
                }
            }
        } ?: false
    }

    private fun buildProgressDialog(cancelable: Boolean) {
        dialog = CustomDialog.createLoadingDialog(context, cancelable)
    }

    private fun showProgressDialog() {
        if (showDialog) {
            dialog?.let {
                try {
                    it.safeShow(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Also runs on ON_PAUSE, so the loading dialog closes whenever the activity pauses, even in
     * the middle of a request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun dismissProgressDialog() {
        if (showDialog) {
            dialog?.safeDismiss(context)
        }
    }

    private fun showFailedDialog(call: Call<T>, error: String) {
        if (shouldShowDialog()) {
            MelterelDialog(context).setContent(error).show()
        }
    }

    private fun showNetworkFailedDialog(call: Call<T>, t: Throwable) {
        if (shouldShowDialog()) {
            MelterelDialog(context).setTitle(R.string.no_internet_connection)
                .setPositiveButtonRes(R.string.retry) {
                    // A used call cannot be enqueued again, so retry with a fresh copy.
                    this@RequestBuilderV2.call =
                        call.clone()
                    startRequest()
                }.show()
        }
    }

    /**
     * A finishing activity gets no new error or retry dialog, even when the request is not silent.
     */
    private fun shouldShowDialog() = !silentRequest && !context.isFinishing

}

fun MaterialDialog.safeShow(context: BaseActivity): MaterialDialog {
    return apply {
        if (!context.isFinishing && !context.isDestroyed) {
            // Only DESTROYED is below INITIALIZED, so the finishing and destroyed checks above
            // decide whether show runs.
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
                show()
        }
    }
}

/**
 * Dismissal needs a lifecycle at CREATED or later and an activity that is neither finishing nor
 * destroyed; any exception from dismiss is printed and swallowed.
 */
fun MaterialDialog.safeDismiss(context: BaseActivity) {
    if (!context.isFinishing && !context.isDestroyed) {
        if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
            try {
                dismiss()
            }catch (e : Exception){
                e.printStackTrace()
            }
    }
}
