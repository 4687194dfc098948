/*
 * Static helpers shared across screens. They cover Hawk-backed identity (the user and an install
 * id), hashing, intents for the web, dialer and mail, drawable and unit conversion, reflection
 * lookup of resource ids, and a RecyclerView wrapper that fades rows in. initOneSignal links
 * OneSignal's id callback to the network layer, sending the player id through RequestBuilder and
 * UserInterface. Most helpers keep no state: getUUID stores its id once, and each adapter wrapper
 * keeps its own animation progress.
 */
package com.melterel.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.Networking.Models.User;
import com.melterel.Networking.Response.OneSignalResponse;
import com.melterel.activities.SplashScreenActivity;
import com.melterel.network.RequestBuilder;
import com.melterel.network.RequestCallback;
import com.melterel.network.interfaces.UserInterface;
import com.melterel.network.requests.OneSignalRequest;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Tools {
    private static final String FACEBOOK_PAGE = "https://www.facebook.com/melterel";

    /**
     * The signed-in user, or null.
     */
    public static User getUser() {
        return Hawk.get("USER");
    }

    /**
     * A random id made once per install and kept in Hawk.
     */
    public static String getUUID() {
        // Made on the first call and then read back, so the id stays stable until the Hawk data is
        // wiped; Prefs.clear does not delete it.
        String uuid = Hawk.get("UUID");
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            Hawk.put("UUID", uuid);
        }
        return uuid;
    }

    /**
     * Lower-case hex of the SHA-512 digest of the UTF-8 text.
     */
    public static String sha512(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two hex digits, high half first. Masking with 0xf removes Java's
                // sign extension, so byte 0xAB (-85) gives 'a' then 'b', and the 64 digest bytes
                // give 128 characters.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception in an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    // Local numbers: a leading 0 and 9 or 10 more digits (Iraq 11 digits, Syria, Sudan, Kenya 10)
    public static String getPhoneRegex() {
        // The match covers the whole string, 11 or 12 characters counting the leading 0, so
        // "0912345678" passes, while spaces or a leading + never match.
        return "^0[0-9]{9,10}$";
    }

    /**
     * Changes once an hour, so cached answers are reused within the hour.
     */
    public static String getURLCacheDate() {
        // Ten digits down to the hour, in device time; Locale.ENGLISH keeps the digits ASCII
        // whatever the app language is.
        return new SimpleDateFormat("yyyyMMddHH", Locale.ENGLISH).format(new Date());
    }

    /**
     * Starts the app again from the splash screen, on a new task.
     */
    public static void restart(Activity activity) {
        Intent intent = new Intent(activity, SplashScreenActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the current task's activities, so Back does
        // not return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void restartApp(Activity activity) {
        restart(activity);
    }

    /**
     * Links this device's push player id to the signed-in user. Does nothing without a user.
     */
    public static void initOneSignal(Activity activity) {
        if (getUser() == null) return;
        OneSignal.idsAvailable((playerId, registrationId) -> {
            // The callback may run later; a null player id sends nothing, and the response is
            // ignored.
            if (playerId == null) return;
            RequestBuilder request = RequestBuilder.init(activity).silent();
            request.build().create(UserInterface.class)
                    .oneSignal(new OneSignalRequest(playerId, "1", "android"))
                    .enqueue(new RequestCallback<OneSignalResponse>(request) {
                        @Override
                        public void onSuccess(OneSignalResponse response) {
                        }
                    });
        });
    }

    public static void openMelterelFacebookPage(Activity activity) {
        openWebsite(activity, FACEBOOK_PAGE);
    }

    // "http://" is added when the address has no scheme
    public static void openWebsite(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
        // A bare host name gets the http prefix. If no app handles the intent, startActivity
        // throws ActivityNotFoundException, and this helper and the two below do not catch it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // Opens the dialer with the number; no call permission is needed
    public static void callPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void sendEmail(Context context, String email) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static Bitmap getBitmapFromVectorDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Draws at the drawable's intrinsic size into an ARGB_8888 bitmap; a drawable without an
        // intrinsic size reports -1, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static float toDP(Context context, float dp) {
        // Despite the name, this converts dp to pixels: at density 2.0, 16 dp gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The id of the named field of an R class (e.g. R.raw.class), or -1 when there is none.
     */
    public static int getResId(String name, Class<?> c) {
        try {
            // Reads the public static int field by reflection; a missing name, a non-int field or
            // any other failure gives -1.
            return c.getField(name).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Wraps the adapter so each row fades in the first time it is shown. A notifyDataSetChanged on
     * the inner adapter is passed on and shows the rows afresh.
     */
    public static RecyclerView.Adapter wrapAnimationAdapter(RecyclerView.Adapter adapter) {
        return new AnimationAdapter(adapter);
    }

    /**
     * Passes view types, counts and holder creation to the inner adapter and adds only the fade;
     * lastAnimated is the highest position faded so far.
     */
    @SuppressWarnings("unchecked")
    private static class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;
        private int lastAnimated = -1;

        AnimationAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            // Only full data-set changes are passed on; item and range notifications from the
            // inner adapter are not forwarded. Resetting lastAnimated to -1 makes every position
            // count as new, so all rows fade again.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    lastAnimated = -1;
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            inner.onBindViewHolder(holder, position);
            // Moving down fades each new position once, and earlier rows show at full alpha. For
            // example, after positions 0 to 7 have shown, binding 3 again sets alpha 1, while
            // binding 8 fades it in. Alpha is set in both branches because recycled holders may
            // still carry a faded or half-animated alpha.
            if (position > lastAnimated) {
                lastAnimated = position;
                holder.itemView.setAlpha(0f);
                holder.itemView.animate().alpha(1f).setDuration(300).start();
            } else {
                holder.itemView.setAlpha(1f);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }
    }
}
