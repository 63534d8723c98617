/*
 * Starts whichever activity the manifest marks as launcher and prints its title and the text of
 * each row in its list. It asserts nothing, so it is a run to watch rather than a check. The
 * launcher is found through the package manager, so the run follows the manifest and does not name
 * MainActivity.
 */
package com.ralmebex.rahimkedohewithmeaning;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app here, with Robolectric as its host: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Resolves the launcher activity from the manifest, as the phone's home screen does.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when nothing matches, so this line throws if the manifest
        // declares no launcher.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup() runs create, start and resume, so the list is filled before it is read.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Started " + name + ": " + activity.getTitle());
        ListAdapter rows = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        for (int n = 0; n < rows.getCount(); n++) {
            // Each row is built with no parent, and the cast expects a TextView with id txt in the
            // row layout.
            System.out.println(((TextView) rows.getView(n, null, null).findViewById(R.id.txt)).getText());
        }
    }
}
