// Working replacement for the rate-prompt library, which is not served here. onCreate counts the
// launches and remembers the first one; showRateDialogIfNeeded asks for a rating once enough
// launches and days have passed, and never again after "Rate" or "No, thanks".
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateThisApp {

    public static final String PREFS = "rate_this_app";
    public static final String FIRST_LAUNCH = "first_launch";
    public static final String LAUNCHES = "launches";
    public static final String OPTED_OUT = "opted_out";
    public static final int MIN_LAUNCHES = 10;
    public static final long MIN_DAYS = 7;

    private RateThisApp() {
    }

    public static void onCreate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(FIRST_LAUNCH)) editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        editor.putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).apply();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long days = (System.currentTimeMillis() - prefs.getLong(FIRST_LAUNCH, System.currentTimeMillis()))
                / (24L * 60 * 60 * 1000);
        if (prefs.getBoolean(OPTED_OUT, false) || prefs.getInt(LAUNCHES, 0) < MIN_LAUNCHES || days < MIN_DAYS) {
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    // "Later" starts the count again.
                    prefs.edit().putLong(FIRST_LAUNCH, System.currentTimeMillis()).putInt(LAUNCHES, 0).apply();
                    return;
                }
                prefs.edit().putBoolean(OPTED_OUT, true).apply();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                }
            }
        };
        // The title and button labels are fixed English strings here, and there is no message. The
        // real library takes these texts from its string resources, which an app can override.
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setPositiveButton("Rate now", answer)
                .setNeutralButton("Later", answer)
                .setNegativeButton("No, thanks", answer)
                .show();
    }
}
