/*
 * Finds the launcher activity the way the system would, from the package manager's launch intent,
 * and loads its class by name. setup then creates, starts, resumes and shows it. print walks the
 * window's view tree depth first and writes the text of every visible TextView in layout order.
 */
package com.pelbelor.bukusiswa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Does the phone's part under Robolectric: launches the manifest's launcher activity with the
 * launcher intent and prints what the screen shows first. Frames do not move the clock, so the
 * screen is printed as it opens. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // asSubclass throws if the launcher names a class that is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println(application.getClass().getSimpleName() + " started " + screen.getSimpleName() + ", which shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any parent is not visible, so hidden text is skipped.
        // A TextView is never searched for children.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
