/*
 * Shows the about screen by binding a Data object to the layout. Data exposes fixed contact
 * numbers, an email, a website and a version label for display, plus country checks the layout can
 * use. Its action methods hand each value to the matching Tools helper with this activity as the
 * context.
 */
package com.melterel.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.melterel.R;
import com.melterel.activities.base.FullScreenBackActivity;
import com.melterel.databinding.ActivityAboutBinding;
import com.melterel.utilities.LocationUtils;
import com.melterel.utilities.Tools;

public class AboutActivity extends FullScreenBackActivity {

    ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        // Data is an inner class, so it must be created from this activity instance; that is how
        // its helpers reach AboutActivity.this.
        binding.setData(new Data());
    }

    public class Data {
        private String zain = "07800000001";
        private String asiacell = "07700000002";
        private String korek = "07500000003";
        private String sudan = "1000";
        private String syria1 = "0900000001";
        private String syria2 = "0900000002";
        private String email = "info@foodorder.example";
        private String website = "www.foodorder.example";
        private String version = "5.7 (406 )";


        /**
         * The constant sits on the left of equals, so a null country id returns false instead of
         * throwing.
         */
        public boolean isIraq() {
            return "1".equals(LocationUtils.getCountry().getId());
        }

        public boolean isSudan() {
            return "5002".equals(LocationUtils.getCountry().getId());
        }

        public boolean isSyria() {
            return "5003".equals(LocationUtils.getCountry().getId());
        }

        public String getAsiacell() {
            return asiacell;
        }

        public String getKorek() {
            return korek;
        }

        public String getZain() {
            return zain;
        }

        public String getSudanPhone() {
            return sudan;
        }

        public String getSyria1Phone() {
            return syria1;
        }

        public String getSyria2Phone() {
            return syria2;
        }

        public String getEmail() {
            return email;
        }

        public String getWebsite() {
            return website;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Each call method passes its own field, so editing a number above changes both what is
         * shown and what is dialed.
         */
        public void callZain() {
            callPhone(zain);
        }

        public void callAsiacell() {
            callPhone(asiacell);
        }

        public void callKorek() {
            callPhone(korek);
        }

        public void callSudan() {
            callPhone(sudan);
        }

        public void callSyria1() {
            callPhone(syria1);
        }

        public void callSyria2() {
            callPhone(syria2);
        }

        public void sendEmail() {
            sendEmail(email);
        }

        public void openWebsite() {
            openWebsite(website);
        }

        /**
         * Uses a fixed address instead of the website field, so changing website does not move
         * this link.
         */
        public void openPrivacyPolicy() {
            openWebsite("http://www.foodorder.example/site/privacy.html");
        }

        public void openGooglePlay() {
            openWebsite("https://play.google.com/store/apps/details?id=com.melterel");
        }

        /**
         * These private one-argument helpers overload the public no-argument actions, which call
         * them with the matching field.
         */
        private void callPhone(String phone) {
            Tools.callPhone(AboutActivity.this, phone);
        }

        private void sendEmail(String email) {
            Tools.sendEmail(AboutActivity.this, email);
        }

        private void openWebsite(String website) {
            Tools.openWebsite(AboutActivity.this, website);
        }

    }
}
