/*
 * Checks the Tools screen through what it shows and stores: the font on its buttons, which
 * refresh-method button is marked, the one-time hint dialog, toasts, the help menu, and how Back
 * saves the method. The preferences "help" and "search_method" are shared with the app. open
 * writes "help" before building, so onCreate already knows whether to show the hint. A button
 * counts as marked by the drawable resource its background was created from. Each click is
 * followed by idling the main looper, so posted work such as toasts and dialog callbacks runs
 * before the asserts.
 */
package com.lornerex.explorer.python.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * These are the same default preferences the app reads. Each Robolectric test starts with them
     * empty, which is why tests that never write search_method can assert it is absent.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Opens Tools with the hint already acknowledged, unless a test asks for the hint. */
    private Tools open(int help) {
        prefs.edit().putInt("help", help).commit();
        return Robolectric.buildActivity(Tools.class).setup().get();
    }

    private static int background(Tools tools, int id) {
        return shadowOf(((Button) tools.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    /**
     * Exactly one of the two method buttons carries toolscheck, while the other keeps the normal
     * selector.
     */
    private static void assertMarked(Tools tools, int marked, int unmarked) {
        assertEquals(R.drawable.toolscheck, background(tools, marked));
        assertEquals(R.drawable.tools_selector2, background(tools, unmarked));
    }

    private static void click(Tools tools, int id) {
        ((Button) tools.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithTheFontAndTheStoredMethodMarked() {
        Tools tools = open(1);

        Typeface font = ((Button) tools.findViewById(R.id.tools1)).getTypeface();
        // Differing from Typeface.DEFAULT only proves a custom font was applied. The loop then
        // requires every listed button to share that very instance.
        assertNotEquals(Typeface.DEFAULT, font);
        for (int id : new int[] {R.id.tools2, R.id.tools3, R.id.tools4, R.id.toolsbutton1,
                R.id.toolsbutton2, R.id.toolsbutton3, R.id.toolsbutton4, R.id.toolsbutton5,
                R.id.toolsmanual, R.id.toolsautomatic, R.id.toolsbuttonset1, R.id.toolsbuttonset2}) {
            assertSame(font, ((Button) tools.findViewById(id)).getTypeface());
        }
        assertMarked(tools, R.id.toolsmanual, R.id.toolsautomatic);
    }

    @Test
    public void storedMethodOtherThanZeroMarksAutomatic() {
        // The value 2 is neither 0 nor 1, so the test shows that any non-zero stored value marks
        // automatic.
        prefs.edit().putInt("search_method", 2).commit();

        assertMarked(open(1), R.id.toolsautomatic, R.id.toolsmanual);
    }

    @Test
    public void hintShowsUntilItsOkIsPressed() {
        open(0);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_attention),
                shadowOf(hint).getTitle().toString());
        assertEquals(R.drawable.alerticon, shadowOf(hint).getIconId());

        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing OK stores 1 under help. The default of 0 in the read tells an unset key apart
        // from an acknowledged hint.
        assertEquals(1, prefs.getInt("help", 0));

        ShadowAlertDialog.reset();
        // A fresh Tools start after the hint has been acknowledged opens no dialog at all.
        Robolectric.buildActivity(Tools.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void hintDismissedWithoutOkShowsAgain() {
        open(0);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        // Cancelling leaves help at 0, so the next start below shows the hint again.
        assertEquals(0, prefs.getInt("help", 0));

        ShadowAlertDialog.reset();
        Robolectric.buildActivity(Tools.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void toolButtonsShowTheirOwnToastAndStartNothing() {
        Tools tools = open(1);
        int[] buttons = {R.id.toolsbutton1, R.id.toolsbutton2, R.id.toolsbutton3, R.id.toolsbutton4, R.id.toolsbutton5};
        int[] toasts = {R.string.toolspro_1, R.string.toolspro_2, R.string.toolspro_3, R.string.toolspro_4, R.string.toolspro_5};

        for (int i = 0; i < buttons.length; i++) {
            click(tools, buttons[i]);
            // Buttons and strings are matched by position in the two parallel arrays, so each
            // button has its own text.
            assertEquals(tools.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(tools).getNextStartedActivity());
    }

    @Test
    public void colourAndThemeButtonsShowTheUpgradeToastAndChangeNothing() {
        Tools tools = open(1);
        int[] buttons = {R.id.toolsbuttonblack, R.id.toolsbuttonwhite, R.id.toolsbuttonblue,
                R.id.toolsbuttonred, R.id.toolsbuttonpink, R.id.toolsbuttongreen,
                R.id.toolsbuttonset1, R.id.toolsbuttonset2};

        for (int i = 0; i < buttons.length; i++) {
            click(tools, buttons[i]);
            // The count rises by exactly one per click, which proves every button shows a single
            // toast.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(tools.getString(R.string.toolsupgrade), ShadowToast.getTextOfLatestToast());
        }
        assertMarked(tools, R.id.toolsmanual, R.id.toolsautomatic);
        // No method is written here, and the mark stays on the method that was stored at start.
        assertFalse(prefs.contains("search_method"));
        assertNull(shadowOf(tools).getNextStartedActivity());
    }

    @Test
    public void pickingAMethodMarksItAndHoldsItUntilBack() {
        Tools tools = open(1);

        click(tools, R.id.toolsautomatic);
        assertMarked(tools, R.id.toolsautomatic, R.id.toolsmanual);
        click(tools, R.id.toolsmanual);
        assertMarked(tools, R.id.toolsmanual, R.id.toolsautomatic);
        // Picking a method only moves the mark, and nothing is stored before Back.
        assertFalse(prefs.contains("search_method"));
    }

    @Test
    public void helpMenuOpensTheHelpText() {
        Tools tools = open(1);

        assertTrue(shadowOf(tools).clickMenuItem(R.id.option));

        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tools.getString(R.string.help), shadowOf(help).getTitle().toString());
        assertEquals(R.drawable.helpicon, shadowOf(help).getIconId());
        // Only one fragment of the help message is checked, so the rest of the text can change
        // without breaking the test.
        assertTrue(shadowOf(help).getMessage().toString().contains("REFRESH METHOD:"));
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(help.isShowing());
    }

    @Test
    public void otherMenuItemsGoToActivityHandling() {
        Tools tools = open(1);

        // option1 belongs to the explorer's menu. Tools passes it on, the Activity default returns
        // false, and no dialog opens.
        assertFalse(tools.onOptionsItemSelected(new RoboMenuItem(R.id.option1)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backStoresTheMethodOpensANewExplorerAndFinishes() {
        Tools tools = open(1);
        click(tools, R.id.toolsautomatic);

        tools.onBackPressed();

        // The automatic choice is stored as 1 on Back, and the new explorer started here reads
        // that value in its onCreate.
        assertEquals(1, prefs.getInt("search_method", 0));
        assertEquals(ADVExplorer.class.getName(),
                shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tools.isFinishing());
    }
}
