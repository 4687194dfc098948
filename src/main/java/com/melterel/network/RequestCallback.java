/*
 * Bridges Retrofit's Callback to a RequestBuilder: the constructor registers the callback with the
 * builder so the no-connection dialog can retry with it, responses go through checkResponse, and
 * subclasses get onSuccess only for a body whose status is true.
 */
package com.melterel.network;

import android.util.Log;

import androidx.annotation.NonNull;

import com.melterel.Networking.Response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RequestCallback<T extends BaseResponse> implements Callback<T> {
    private static final String TAG = "RequestCallback";
    private final RequestBuilder request;

    protected RequestCallback(RequestBuilder request) {
        Log.d(TAG, "RequestCallback() called with: request = [" + request + "]");
        this.request = request;
        request.setCallback(this);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
        if (request.checkResponse(call, response)) onSuccess(response.body());
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        Log.d(TAG, "onFailure() called with: call = [" + call + "], t = [" + t + "]");
        // Transport failures such as a timeout land here and show the no-connection dialog, not
        // the server error dialog.
        request.networkFailure(call, t);
    }

    public abstract void onSuccess(T response);
}
