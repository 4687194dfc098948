/*
 * Collects a name, a phone number and, when BuildConfig.REST is false, a referral code, then asks
 * the server for a code and moves on to CodeActivity. The generate button validates the fields and
 * asks the user to confirm name and number in a dialog. Only a positive answer calls requestCode,
 * and success opens CodeActivity and closes this screen.
 */
package com.melterel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.melterel.BuildConfig;
import com.melterel.Networking.Models.DeviceInfo;
import com.melterel.Networking.Response.AuthResponse;
import com.melterel.R;
import com.melterel.activities.base.FullScreenBackActivity;
import com.melterel.databinding.ActivityLoginBinding;
import com.melterel.network.RequestBuilder;
import com.melterel.network.RequestCallback;
import com.melterel.network.interfaces.AuthInterface;
import com.melterel.utilities.CustomDialog;
import com.melterel.utilities.LocationUtils;
import com.melterel.utilities.Tools;

public class LoginActivity extends FullScreenBackActivity {

    ActivityLoginBinding binding;
    AwesomeValidation validator;
    /**
     * Fixed at build time; when true the referral field stays hidden and the request is flagged as
     * a rest login.
     */
    boolean isRestLogin = BuildConfig.REST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Empty starting values keep the bound getters from returning null when they are read for
        // the confirm message and the request.
        binding.setName("");
        binding.setPhone("");
        binding.setReferral("");
        validator = new AwesomeValidation(ValidationStyle.BASIC);
        // Name must contain at least one non-whitespace character
        validator.addValidation(binding.name, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.field_required));
        // The phone pattern comes from Tools, so the accepted formats are defined there.
        validator.addValidation(binding.phone, Tools.getPhoneRegex(), getString(R.string.enter_a_valid_phone_number));
        if (!isRestLogin) {
            binding.referralContainer.setVisibility(View.VISIBLE);
        }
        binding.generateCode.setOnClickListener(v -> {
            if (validator.validate()) {
                new CustomDialog(this)
                        .message(getString(R.string.confirm_name_number, binding.getName(), binding.getPhone()))
                        .positiveButton(R.string.yes)
                        .negativeButton(R.string.no)
                        .listener(view -> {
                            requestCode();
                        })
                        .show();
            } else {
                Toast.makeText(this, R.string.check_all_fields, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void requestCode() {
        RequestBuilder request = RequestBuilder.init(this)
                .dialog();
        // Besides name and phone, the request sends device info as JSON, Tools.sha512 of the
        // phone, a UUID, the current country id and the stored language, with "19" used when none
        // is stored.
        request.build()
                .create(AuthInterface.class)
                .requestCode(binding.getName(), binding.getPhone(), new Gson().toJson(new DeviceInfo())
                        , Tools.sha512(binding.getPhone()), Tools.getUUID(), LocationUtils.getCountry().getId()
                        , Hawk.get("LANG", "19"), isRestLogin)
                .enqueue(new RequestCallback<AuthResponse>(request) {
                    @Override
                    public void onSuccess(AuthResponse response) {
                        openCodeActivity();
                    }
                });
    }

    private void openCodeActivity() {
        Intent intent = new Intent(this, CodeActivity.class);
        // Only the name is trimmed here; the phone and referral pass through as typed.
        intent.putExtra("NAME", binding.getName().trim());
        intent.putExtra("PHONE", binding.getPhone());
        intent.putExtra("REFERRAL", binding.getReferral());
        // Forwards the PURCHASING flag this screen was started with, defaulting to false, so
        // CodeActivity receives the same value.
        intent.putExtra("PURCHASING", getIntent().getBooleanExtra("PURCHASING", false));
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so back from CodeActivity does
        // not return here.
        finish();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
