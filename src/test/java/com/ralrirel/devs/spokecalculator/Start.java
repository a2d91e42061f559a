/*
 * Runs the app's main screen from the command line by way of JUnit. main stores its arguments in
 * the spoke.values system property, runs this class's single test through JUnitCore, prints any
 * failure traces and exits with 0 on success or 1 otherwise. The property is the hand-off because
 * JUnitCore creates the test instance itself, and run reads it back. The static helpers are shared
 * with MainActivityTest.
 */
package com.ralrirel.devs.spokecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: Robolectric is its host. Creates the app as Android does, types the
 * values given on the command line into the nine fields in screen order, taps Calculate and
 * prints what the screen then shows. Given no values, it prints the fields' hints.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Position i of the typed values goes into FIELDS[i]. More than nine values throw
     * ArrayIndexOutOfBoundsException, and fewer leave the remaining fields as they were.
     */
    static final int[] FIELDS = {R.id.ctf_l, R.id.ctf_r, R.id.fd_l, R.id.fd_r, R.id.shd, R.id.erd,
            R.id.noc_l, R.id.noc_r, R.id.nos};

    public static void main(String[] args) {
        // The arguments are joined with spaces here and split again on whitespace in run, so a
        // value containing a space becomes two values.
        System.setProperty("spoke.values", String.join(" ", args));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Types into each field as a user would (focused, then its text set) and taps Calculate. */
    static void calculate(MainActivity activity, String... values) {
        for (int i = 0; i < values.length; i++) {
            EditText field = activity.findViewById(FIELDS[i]);
            shadowOf(activity).setCurrentFocus(field);
            field.setText(values[i]);
        }
        activity.findViewById(R.id.calculate).performClick();
        // Runs the main-looper work the click posted, including anything delayed up to 300 ms,
        // before callers look for the dialog or snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static PreviewFragmentDialog resultDialog(MainActivity activity) {
        // The dialog is found by the empty tag; null means no result dialog is showing.
        return (PreviewFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    static MenuItem shareItem(MainActivity activity) {
        return activity.toolbar.getMenu().findItem(R.id.share);
    }

    static String sharedText(MainActivity activity) throws ReflectiveOperationException {
        Field intent = MainActivity.class.getDeclaredField("mShareIntent");
        intent.setAccessible(true);
        return ((Intent) intent.get(activity)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void run() throws ReflectiveOperationException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the property unset, as when this test runs on its own, the value is empty and the
        // field hints are printed.
        String values = System.getProperty("spoke.values", "").trim();
        if (values.isEmpty()) {
            for (int id : FIELDS) System.out.println(((EditText) activity.findViewById(id)).getHint());
            return;
        }
        calculate(activity, values.split("\\s+"));
        PreviewFragmentDialog dialog = resultDialog(activity);
        if (dialog != null) {
            System.out.println(dialog.leftSpokesLenght.getText());
            System.out.println(dialog.rightSpokesLenght.getText());
        } else {
            TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
            System.out.println(snackbar.getText());
        }
        System.out.println(shareItem(activity).isEnabled()
                ? "Share: " + sharedText(activity) : "Share: disabled");
    }
}
