/*
 * Configures a Retrofit client and manages one request's progress and error dialogs. A caller
 * chains init, optional settings and dialog(), calls build() to get Retrofit, then passes the same
 * builder to a RequestCallback, which registers itself and routes each response through
 * checkResponse and each transport failure through networkFailure. Dialogs need the context to be
 * a BaseActivity; silent() hides error dialogs but not the progress dialog.
 */
package com.melterel.network;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.melterel.Networking.Response.BaseResponse;
import com.melterel.R;
import com.melterel.activities.base.BaseActivity;
import com.melterel.utilities.Consts;
import com.melterel.utilities.CustomDialog;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestBuilder<T extends BaseResponse> {
    private static final String TAG = "RequestBuilder";
    private Context context;
    private int connectTimeout;
    private int readTimeout;
    private String url;
    private boolean showDialog;
    private MaterialDialog dialog;
    /**
     * A boxed Boolean set to false in the constructor, so the unboxing in build() never meets
     * null.
     */
    private Boolean log;
    private RequestCallback<T> callback;
    private boolean silentRequest;

    private RequestBuilder() {
        log = false;
    }

    @NonNull
    public static RequestBuilder init(Context context) {
        if (Build.VERSION.SDK_INT <= 20) {
            initializeSSLContext(context);
        }
        RequestBuilder builder = new RequestBuilder();
        builder.context = context;
        builder.connectTimeout = 10;
        builder.readTimeout = 20;
        builder.url = Consts.API_URL;
        return builder;
    }

    @NonNull
    public RequestBuilder connectTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    @NonNull
    public RequestBuilder readTimeout(int timeout) {
        this.readTimeout = timeout;
        return this;
    }

    @NonNull
    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    @NonNull
    public RequestBuilder log() {
        this.log = true;
        return this;
    }

    @NonNull
    public RequestBuilder silent() {
        this.silentRequest = true;
        return this;
    }

    /**
     * Builds the loading dialog now but shows it only in build(), so dialog() has to be chained
     * before build() for the request to show progress.
     */
    @NonNull
    public RequestBuilder dialog() {
        this.showDialog = true;
        buildProgressDialog();
        return this;
    }

    @NonNull
    public Retrofit build() {
        // Shows only if dialog() was called and the context is a BaseActivity that has not been
        // destroyed.
        showProgressDialog();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        if (log) {
            httpClient.addInterceptor(new LoggingInterceptor.Builder().setLevel(Level.BASIC).log(3).build());
        }

        // Timeouts are in seconds, so the defaults allow 10 s to connect and 20 s between reads;
        // cache(null) keeps responses out of any HTTP cache.
        OkHttpClient okHttpClient = httpClient
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .cache(null)
                .build()
                ;

        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Returns true only when the body exists and its status is true. A non-2xx response has a null
     * body under Retrofit, so it only closes the progress dialog and shows nothing; a false status
     * shows the server's error text only when that text is non-empty. Every path dismisses the
     * progress dialog.
     */
    public boolean checkResponse(Call<T> call, @NonNull Response<T> response) {
        Log.d(TAG, "checkResponse() called with: call = [" + call + "], response = [" + response + "]");
        if (response.body() == null) {
            Log.d(TAG, "checkResponse() body == null");
            dismissProgressDialog();
            return false;
        }
        if (response.body().getStatus()) {
            Log.d(TAG, "checkResponse() status == true");
            // requestSucceed dismisses too; the second dismiss below does nothing because
            // dismissProgressDialog checks isShowing.
            requestSucceed();
            dismissProgressDialog();
            return true;
        } else {
            if (response.body().getError() != null && !response.body().getError().isEmpty()) {
                Log.d(TAG, "checkResponse() status == false");
                showFailedDialog(call, response.body().getError());
                dismissProgressDialog();
            } else {
                Log.d(TAG, "checkResponse() nothing");
                dismissProgressDialog();
            }
            return false;
        }
    }

    public void requestSucceed() {
        if (context != null) {
            dismissProgressDialog();
        }
    }

    public void requestFailed(Call<T> call, @NonNull String errorMessage) {
        if (context != null) {
            dismissProgressDialog();
            showFailedDialog(call, errorMessage);
        }
    }

    public void networkFailure(Call<T> call, @NonNull Throwable t) {
        if (context != null) {
            dismissProgressDialog();
            showErrorDialog(call, t.getMessage());
        }
    }

    private void buildProgressDialog() {
        dialog = CustomDialog.Companion.createLoadingDialog(context);
    }

    private void showProgressDialog() {
        if (showDialog && dialog != null) {
            // Exceptions from show are caught and printed so a failed show does not stop build()
            // from returning a Retrofit instance.
            if (context instanceof BaseActivity && ((BaseActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void dismissProgressDialog() {
        // Dismisses in every state but DESTROYED, as the progress dialog is shown; a destroyed
        // activity's dialog is gone with its window.
        if (showDialog && context != null && ((AppCompatActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void showFailedDialog(Call<T> call, @NonNull String errorMessage) {
        if (!silentRequest)
            if (!((Activity) context).isFinishing()) {
                showFailedDialog(errorMessage);
            }
    }

    private void showFailedDialog(@NonNull String errorMessage) {
        if (!silentRequest)
            if (!((BaseActivity) context).isFinishing()) {
                CustomDialog dialog = new CustomDialog((BaseActivity) context)
                        .title(errorMessage)
                        .positiveButton(R.string.ok)
                        ;
                dialog.show();
            }
    }

    /**
     * The title is always the no-connection string and the message is not shown. A retry button
     * appears only when a callback has been registered, which RequestCallback's constructor does.
     */
    public void showErrorDialog(Call<T> call, @NonNull String message) {
        if (!silentRequest)
            if (!((AppCompatActivity) context).isFinishing()) {
                CustomDialog dialog = new CustomDialog((BaseActivity) context)
                        .title(R.string.no_internet_connection)
                        ;
                if (callback != null) {
                    dialog
                            .positiveButton(R.string.retry)
                            .listener(v -> {
                                dialog.dismiss();
                                // clone is needed because a Retrofit Call can run only once; the
                                // copy is enqueued with the same callback, so its result goes
                                // through checkResponse again.
                                call.clone().enqueue(callback);
                                // Re-shows the progress dialog built by dialog(); nothing appears
                                // if dialog() was never called.
                                showProgressDialog();
                            });
                }
                dialog.show();
            }
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    private String getContent(String content) {
        return "";
    }

    /**
     * Errors from both steps are printed and swallowed, so init continues even when Google Play
     * services is missing or needs repair.
     */
    public static void initializeSSLContext(Context mContext) {
        try {
            SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            ProviderInstaller.installIfNeeded(mContext.getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }
}
