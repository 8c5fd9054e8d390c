/*
 * Drives ADVExplorer under Robolectric against a temporary folder set as external storage. Before
 * each test the folder holds one file and one subfolder. Tests store a refresh method, build the
 * activity, change the folder, send the activity through pause, stop, restart and resume, and then
 * read the shown rows through Start.rows. Rows are sorted before comparison because the folder
 * listing has no fixed order.
 */
package com.lornerex.explorer.python.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import java.io.File;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ADVExplorerTest {

    @Rule public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void pointStorageAtTemporaryFolder() throws Exception {
        // This must come before any activity is built, because onCreate lists the folder straight
        // away.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        storage.newFile("a.txt");
        storage.newFolder("Music");
    }

    /**
     * Sorts in place and returns the same array, so the caller's array is reordered too.
     */
    private static String[] sorted(String[] rows) {
        Arrays.sort(rows);
        return rows;
    }

    /**
     * A null argument leaves search_method unset, which the explorer reads as 0, meaning manual.
     * commit writes synchronously, so onCreate, which runs inside setup, already sees the value.
     */
    private ActivityController<ADVExplorer> explorer(Integer searchMethod) {
        if (searchMethod != null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putInt("search_method", searchMethod).commit();
        }
        return Robolectric.buildActivity(ADVExplorer.class).setup();
    }

    private static void comeBack(ActivityController<ADVExplorer> controller) {
        // Only the restart step reaches onRestart, which is the one place automatic mode reads the
        // folder again.
        controller.pause().stop().restart().resume();
    }

    @Test
    public void launcherIsTheExplorerListingTheStorageFolder() throws Exception {
        Activity activity = Start.launch();

        assertTrue(activity instanceof ADVExplorer);
        assertArrayEquals(new String[] {"Music", "a.txt"}, sorted(Start.rows(activity)));
    }

    @Test
    public void automaticReadsTheFolderAgainWhenItComesBack() throws Exception {
        ActivityController<ADVExplorer> controller = explorer(1);
        storage.newFile("new.txt");

        comeBack(controller);

        assertArrayEquals(new String[] {"Music", "a.txt", "new.txt"}, sorted(Start.rows(controller.get())));
    }

    @Test
    public void manualKeepsItsRowsUntilRefresh() throws Exception {
        ActivityController<ADVExplorer> controller = explorer(null);
        storage.newFile("new.txt");

        comeBack(controller);
        // Still two rows, Music and a.txt, because manual mode skips the reload in onRestart.
        assertEquals(2, Start.rows(controller.get()).length);

        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.option1));
        assertEquals(3, Start.rows(controller.get()).length);
    }

    @Test
    public void emptyOrUnreadableFolderGivesAnEmptyList() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.newFolder("empty").toPath());
        assertEquals(0, Start.rows(explorer(null).get()).length);

        // For a folder that does not exist, File.list returns null, and readFolder turns that into
        // zero rows.
        ShadowEnvironment.setExternalStorageDirectory(new File(storage.getRoot(), "missing").toPath());
        assertEquals(0, Start.rows(explorer(null).get()).length);
    }

    @Test
    public void toolsItemOpensToolsAndFinishesTheExplorer() {
        ADVExplorer activity = explorer(null).get();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.option2));

        assertEquals(Tools.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
