/*
 * Holds helpers shared with ADVExplorerTest, plus one runnable test that prints what the launcher
 * screen shows. launch gets its launch intent from the package manager, so it follows the manifest
 * rather than naming ADVExplorer. rows reads whatever the screen's list adapter currently holds.
 */
package com.lornerex.explorer.python.lite;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app under Robolectric, its host here, as a launcher does, and prints the rows its
 * screen shows. Not part of the normal test run: mvn -B test -Dtest=Start [-Dstorage=DIR]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Finds the manifest's MAIN/LAUNCHER activity, as Android does, and starts it. */
    static Activity launch() throws ClassNotFoundException {
        // The intent is null if the manifest declares no launcher activity, and the next line then
        // throws NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is handed to the activity, so it receives what a launcher would deliver.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static String[] rows(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView1)).getAdapter();
        String[] rows = new String[adapter.getCount()];
        // For an adapter of strings, String.valueOf gives each name unchanged, and a null item
        // becomes the text null.
        for (int i = 0; i < rows.length; i++) rows[i] = String.valueOf(adapter.getItem(i));
        return rows;
    }

    @Test
    public void start() throws Exception {
        String storage = System.getProperty("storage");
        // Without the property, Robolectric's default storage directory is listed.
        if (storage != null) ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage));
        Activity activity = launch();
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        for (String row : rows(activity)) System.out.println(row);
    }
}
