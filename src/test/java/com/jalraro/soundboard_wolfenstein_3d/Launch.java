/*
 * Finds the launcher activity through the package manager instead of naming a class, so it starts
 * whatever activity the manifest marks as MAIN/LAUNCHER. SoundboardTest reuses start; the launch
 * test asserts nothing and only prints the shown dialog and the list rows.
 */
package com.jalraro.soundboard_wolfenstein_3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as the launcher does and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the manifest's MAIN/LAUNCHER activity of this package: create, start, resume, visible. */
    static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) throws when no activity of this package matches, and takes the first when several
        // do.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // The intent gets an explicit component so the activity receives the same intent a
        // launcher would send.
        intent.setClassName(context, launcher.activityInfo.name);
        // asSubclass throws ClassCastException if the manifest's class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches and lays out the window, which getChildAt in SoundboardTest needs to
        // find row views.
        return Robolectric.buildActivity(type, intent).create().start().resume().visible().get();
    }

    @Test
    public void launch() throws Exception {
        Activity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is null when the start showed none.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[" + shadowOf(dialog).getTitle() + "]");
            System.out.println(shadowOf(dialog).getMessage());
            System.out.println();
        }
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
    }
}
