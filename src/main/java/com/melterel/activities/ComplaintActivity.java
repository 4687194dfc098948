/*
 * Collects complaint text, sends it to the server and, on success, thanks the user and closes. The
 * send button checks the bound text, builds a request configured with dialog() and posts it
 * through ComplaintInterface; only the success path is handled here.
 */
package com.melterel.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.melterel.Networking.Response.BaseResponse;
import com.melterel.R;
import com.melterel.activities.base.FullScreenBackActivity;
import com.melterel.databinding.ActivityComplaintBinding;
import com.melterel.network.RequestBuilder;
import com.melterel.network.RequestCallback;
import com.melterel.network.interfaces.ComplaintInterface;
import com.melterel.network.requests.ComplaintRequest;
import com.melterel.utilities.CustomDialog;

public class ComplaintActivity extends FullScreenBackActivity {

    ActivityComplaintBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint);
        // Starts the bound text as empty so the first click can call trim on it without meeting a
        // null value.
        binding.setComplaint("");
        binding.send.setOnClickListener(v -> {
            // Text made only of spaces counts as empty, but the untrimmed text is what gets sent.
            if (!binding.getComplaint().trim().isEmpty()) {
                RequestBuilder request = RequestBuilder.init(this)
                        .dialog();
                request.build()
                        .create(ComplaintInterface.class)
                        .complaints(new ComplaintRequest(binding.getComplaint()))
                        .enqueue(new RequestCallback<BaseResponse>(request) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                showSuccessDialog();
                            }
                        });
            } else {
                Toast.makeText(this, R.string.complaints_field_is_required, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * cancelable(false) keeps the dialog up until its button is pressed; the listener then
     * finishes the activity.
     */
    final void showSuccessDialog() {
        new CustomDialog(this)
                .title(R.string.thanks_for_the_suggestion)
                .positiveButton(R.string.ok)
                .cancelable(false)
                .listener(v -> finish())
                .show();
    }
}
