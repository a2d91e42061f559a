/*
 * Reads spoke-building measurements from the form, computes left and right spoke lengths and shows
 * them in PreviewFragmentDialog. Tapping calculate runs onCalculate, which calls
 * calculateSpokeLength; that method parses the fields through ReadValues and builds the dialog. It
 * then shows either the loaded interstitial ad, whose close handler opens the dialog, or the
 * dialog directly. The same rounded lengths go into the share intent, which onCreateOptionsMenu
 * has attached to the share menu item. Views are bound in onCreate and released in onDestroy.
 */
package com.ralrirel.devs.spokecalculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kobakei.ratethisapp.RateThisApp;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.ctf_l)
    protected AppCompatEditText ctfL;
    @BindView(R.id.ctf_r)
    protected AppCompatEditText ctfR;
    @BindView(R.id.fd_l)
    protected AppCompatEditText fdL;
    @BindView(R.id.fd_r)
    protected AppCompatEditText fdR;
    @BindView(R.id.shd)
    protected AppCompatEditText shd;
    @BindView(R.id.erd)
    protected AppCompatEditText erd;
    @BindView(R.id.noc_l)
    protected AppCompatEditText nocL;
    @BindView(R.id.noc_r)
    protected AppCompatEditText nocR;
    @BindView(R.id.nos)
    protected AppCompatEditText nos;
    @BindView(R.id.container)
    CoordinatorLayout container;
    /**
     * Parsed copies of the form inputs, refilled by ReadValues on every calculation. NOC_L, NOC_R
     * and NOS come from Integer.parseInt but are stored as double.
     */
    private double CTF_L, CTF_R, FD_L, FD_R, SHD, ERD, NOC_L, NOC_R;
    private double NOS;
    private Unbinder unbinder;
    private MenuItem item;
    /**
     * One share payload is used across all calculations. calculateSpokeLength overwrites its
     * EXTRA_TEXT each time, and onCreateOptionsMenu hands it to the share provider.
     */
    private Intent mShareIntent = new Intent()
            .setAction(Intent.ACTION_SEND)
            .setType("text/plain");
    private InterstitialAd mInterstitialAd;
    private PreviewFragmentDialog previewFragmentDialog;
    private ImageView skid;
    /**
     * Time of the last back press in milliseconds. It starts at zero, so the first press falls
     * outside the 2000 ms window.
     */
    private long back_pressed;
    private boolean exist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        unbinder = ButterKnife.bind(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // When a shown interstitial closes, this opens the dialog that calculateSpokeLength built,
        // so the result appears whether or not an ad ran.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                hideKeyboard();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        previewFragmentDialog.show(getSupportFragmentManager(), "");
                    }
                }, 200);

            }
        });

        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);

        setSupportActionBar(toolbar);
        // The interstitial is requested once here. calculateSpokeLength shows it only if loading
        // has finished by then.
        requestNewInterstitial();
    }

    @OnClick(R.id.calculate)
    protected void onCalculate() {
        // Any exception from parsing or computing, such as an empty or non-numeric field, ends in
        // this snackbar instead of a crash.
        try {
            calculateSpokeLength();
        } catch (Exception e) {
            Snackbar snack = Snackbar.make(container, R.string.ie, Snackbar.LENGTH_LONG);
            ((TextView) snack.getView().findViewById(android.support.design.R.id.snackbar_text))
                    .setTextColor(Color.WHITE);
            snack.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so calculateSpokeLength can enable the share entry once a result exists.
        item = menu.findItem(R.id.share);
        ShareActionProvider mShareActionProvider = (ShareActionProvider)
                MenuItemCompat.getActionProvider(item);
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(mShareIntent);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Commas become dots so a decimal comma is accepted. The three count fields go through
     * Integer.parseInt, so a fractional or empty value there throws NumberFormatException.
     */
    private void ReadValues() {

        CTF_L = Double.parseDouble(ctfL.getText().toString().replace(',', '.'));
        CTF_R = Double.parseDouble(ctfR.getText().toString().replace(',', '.'));
        FD_L = Double.parseDouble(fdL.getText().toString().replace(',', '.'));
        FD_R = Double.parseDouble(fdR.getText().toString().replace(',', '.'));
        ERD = Double.parseDouble(erd.getText().toString().replace(',', '.'));
        SHD = Double.parseDouble(shd.getText().toString().replace(',', '.'));

        NOS = Integer.parseInt(nos.getText().toString());
        NOC_L = Integer.parseInt(nocL.getText().toString());
        NOC_R = Integer.parseInt(nocR.getText().toString());

    }

    private void calculateSpokeLength() {
        ReadValues();

        double a_left = CTF_L;
        double a_right = CTF_R;
        double r1_left = FD_L / 2;
        double r1_right = FD_R / 2;
        double r2 = ERD / 2;
        double r3 = SHD / 2;
        // NOS is a double, so this is real division. For 32 spokes m = 16, and 3 crosses give 360
        // * 3 / 16 = 67.5 degrees, about 1.178 radians, below.
        double m = NOS / 2;
        double k_left = NOC_L;
        double k_right = NOC_R;
        double alfa_left = Math.PI * (360 * k_left / m) / 180;
        double alfa_right = Math.PI * (360 * k_right / m) / 180;
        double spokeLengthLeft, spokeLengthRight;

        // Only a radial lacing (0 crosses) uses this form; every other count uses the cosine form
        // below.
        if (k_left == 0) {
            spokeLengthLeft = Math.sqrt((a_left * a_left) +
                    (r2 - r1_left) * (r2 - r1_left));
        } else {
            // The square root is the distance between a point at radius r1 and one at radius r2
            // that are alfa apart in angle and a apart along the axis; r3 is then subtracted.
            spokeLengthLeft = Math.sqrt(a_left * a_left + r1_left * r1_left + r2 * r2
                    - (2 * r1_left * r2 * Math.cos(alfa_left))) - r3;
        }

        if (k_right == 0) {
            spokeLengthRight = Math.sqrt((a_right * a_right) +
                    (r2 - r1_right) * (r2 - r1_right));
        } else {
            spokeLengthRight = Math.sqrt(a_right * a_right + r1_right * r1_right + r2 * r2
                    - (2 * r1_right * r2 * Math.cos(alfa_right))) - r3;
        }

        // Both lengths are rounded to two decimals before becoming text: 287.456 * 100 = 28745.6
        // rounds to 28746, giving 287.46.
        previewFragmentDialog = PreviewFragmentDialog.
                newInstance(String.valueOf((double) Math.round(spokeLengthLeft * 100) / 100),
                        String.valueOf((double) Math.round(spokeLengthRight * 100) / 100));

        // The dialog is shown either below after 200 ms or from onAdClosed, so
        // previewFragmentDialog must already be assigned before this branch.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            hideKeyboard();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    previewFragmentDialog.show(getSupportFragmentManager(), "");
                }
            }, 200);
        }

        item.setEnabled(true);
        // Uses the same rounding as the dialog, so the shared text matches the lengths shown.
        mShareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.ins)
                + " " +
                String.valueOf((double) Math.round(spokeLengthLeft * 100) / 100) + getResources().getString(R.string.ml) + " " +
                String.valueOf((double) Math.round(spokeLengthRight * 100) / 100) + getResources().getString(R.string.mr));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms closes the screen; only the first press shows the toast.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else Toast.makeText(getBaseContext(), R.string.exit, Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Clears the view fields bound in onCreate before the activity goes away.
        unbinder.unbind();
        super.onDestroy();
    }
}
