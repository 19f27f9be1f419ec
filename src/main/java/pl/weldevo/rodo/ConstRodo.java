package pl.weldevo.rodo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The ad consent asked of users in the EEA: where it applies, the kept answer, and the ad request
 * that carries it.
 */
public class ConstRodo {

    private static final String PREFERENCES = "rodo";
    private static final String PERSONALIZED = "personalized";
    /**
     * The EU's 27 countries, Iceland, Liechtenstein and Norway.
     */
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    public static boolean isIsInEea() {
        return EEA.contains(Locale.getDefault().getCountry());
    }

    public static boolean isAnswered(Context context) {
        return preferences(context).contains(PERSONALIZED);
    }

    public static void saveAnswer(Context context, boolean personalized) {
        preferences(context).edit().putBoolean(PERSONALIZED, personalized).apply();
    }

    /**
     * Non-personalised ("npa") once the user has refused; personalised otherwise.
     */
    public static AdRequest getAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!preferences(context).getBoolean(PERSONALIZED, true)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    /**
     * Forgets the answer and starts the splash again as a new task, so that it asks once more.
     */
    public static void resetRodoSetings(Activity activity, Class<?> splash) {
        preferences(activity).edit().remove(PERSONALIZED).apply();
        Intent intent = new Intent(activity, splash);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
