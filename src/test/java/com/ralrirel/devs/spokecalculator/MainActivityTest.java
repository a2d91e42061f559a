/*
 * Robolectric tests of the main screen: start() builds a fresh MainActivity before each test, and
 * the tests drive it through Start's helpers, which type WHEEL or a variant into the fields, tap
 * Calculate and read back the result dialog, snackbar, share item and share intent. Some
 * expectations rest on the stubs: the interstitial is loaded at once and closes as soon as it is
 * shown, and the rate prompt counts launches in shared preferences. Private activity fields are
 * read by reflection, so renaming them breaks these tests.
 */
package com.ralrirel.devs.spokecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;
import com.kobakei.ratethisapp.RateThisApp;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Left wheel side radial (0 crosses), right side 1 cross; commas in two size fields. */
    private static final String[] WHEEL = {"35", "35,0", "58", "58", "2,4", "602", "0", "1", "32"};

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void appStartsCrashReportingAndLaunchesMainActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SpokeCalculatorApplication);
        // Passes only if the Crashlytics kit was started while the application was created, since
        // its start installs it as the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof Crashlytics);
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void mainScreenHasTitledToolbarAndHintedFields() {
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        for (int id : Start.FIELDS) {
            assertFalse(TextUtils.isEmpty(((EditText) activity.findViewById(id)).getHint()));
        }
    }

    @Test
    public void calculateUsesRadialFormForZeroCrossesAndCosineFormOtherwise() {
        Start.calculate(activity, WHEEL);
        PreviewFragmentDialog dialog = Start.resultDialog(activity);
        assertEquals("Left: 274.24mm", dialog.leftSpokesLenght.getText().toString());
        assertEquals("Right: 275.45mm", dialog.rightSpokesLenght.getText().toString());
    }

    @Test
    public void commaInCountFieldShowsWhiteInputErrorAndNoDialog() {
        String[] values = WHEEL.clone();
        // WHEEL's own commas, in 35,0 and 2,4, are accepted, as the calculation test shows, so
        // this single change is what raises the error.
        values[8] = "32,0";
        Start.calculate(activity, values);
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.ie), snackbar.getText().toString());
        assertEquals(Color.WHITE, snackbar.getCurrentTextColor());
        assertNull(Start.resultDialog(activity));
    }

    @Test
    public void shareItemTurnsOnWithTheResultText() throws ReflectiveOperationException {
        // Before any calculation the share item is disabled.
        assertFalse(Start.shareItem(activity).isEnabled());
        Start.calculate(activity, WHEEL);
        assertTrue(Start.shareItem(activity).isEnabled());
        assertNotNull(MenuItemCompat.getActionProvider(Start.shareItem(activity)));
        assertEquals(activity.getString(R.string.ins) + " 274.24" + activity.getString(R.string.ml)
                + " 275.45" + activity.getString(R.string.mr), Start.sharedText(activity));
    }

    @Test
    public void okClosesTheResultDialog() {
        Start.calculate(activity, WHEEL);
        Start.resultDialog(activity).getView().findViewById(R.id.ok).performClick();
        // Idling runs any fragment removal still posted to the main looper; a dismissed dialog
        // stays findable by its tag until then.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Start.resultDialog(activity));
    }

    @Test
    public void loadedAdIsShownFirstThenResultsOpenDirectly() throws ReflectiveOperationException {
        Field field = MainActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(activity);
        // The ad stub's loadAd leaves one ad loaded, so true here shows the activity loaded an ad
        // during setup. The first calculate uses it up, and the second, with none loaded, must
        // still open the dialog.
        assertTrue(ad.isLoaded());
        Start.calculate(activity, WHEEL);
        assertFalse(ad.isLoaded());
        Start.resultDialog(activity).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Start.calculate(activity, WHEEL);
        assertNotNull(Start.resultDialog(activity));
    }

    @Test
    public void rateDialogWaitsForEnoughLaunchesAndDays() {
        for (int launch = 1; launch < RateThisApp.MIN_LAUNCHES; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        // start() made one launch and the loop nine more, ten in all, which meets MIN_LAUNCHES of
        // 10; there is no dialog yet because zero days have passed, below MIN_DAYS of 7.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Moving the first launch back by exactly MIN_DAYS makes the whole-day count 7, the
        // smallest value that passes; apply updates the in-memory preferences at once, so the next
        // launch sees the change.
        activity.getSharedPreferences(RateThisApp.PREFS, 0).edit().putLong(RateThisApp.FIRST_LAUNCH,
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(RateThisApp.MIN_DAYS)).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backTwiceClosesTheScreenAfterOneToast() {
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The second press finishes the activity without showing a second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
