/*
 * Base class for Robolectric tests. Two local servers start once per test class before any test
 * runs and stop after all of them, and their URLs are kept in system properties. The helpers act
 * like a user, then run the main looper, so whatever a gesture posted there has happened by the
 * time the helper returns. They read back toasts, dialogs, popups, list rows, started intents and
 * speech through Robolectric shadows. Text lookups walk the view tree depth-first and skip
 * anything not visible.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.showapi.CangTouShiServer;
import com.youyi.yyosssdklibrary.Server.FileStoreServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the stand-in servers on loopback with the settings pointed at them, and
 * the user's gestures (tap a word, answer a dialog, pick from a menu, tap a character).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    private static FileStoreServer fileStore;
    private static CangTouShiServer cangTouShi;

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the system pick a free port, and getUrl then reports the real address. The
        // relative stubs/packs path resolves against the working directory.
        fileStore = FileStoreServer.start(0, new File("stubs/packs"));
        cangTouShi = CangTouShiServer.start(0);
        // Tests read these properties back; CTPoetryFragmentTest swaps showapi.url for a while and
        // restores it afterwards.
        System.setProperty("yyoss.url", fileStore.getUrl());
        System.setProperty("showapi.url", cangTouShi.getUrl());
    }

    @AfterClass
    public static void stopServers() {
        fileStore.stop();
        cangTouShi.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantStorage() {
        // Grants the permission on the application's shadow; tests that skip this leave it
        // ungranted.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper (and lets background threads deliver) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 15-second deadline. Each pass runs the due main-looper tasks, then sleeps 20 ms so other
        // threads have time to post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper without moving its clock.
        ShadowLooper.idleMainLooper();
    }

    /** Lets delayed callbacks (timers, ads) run. */
    protected static void idleFor(long ms) {
        // Moves the looper clock forward by ms and runs every task that falls due in that span;
        // CTPoetryFragmentTest passes 1000.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    protected static String toast() {
        // Gives null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast other than the one shown before appears. */
    protected static String waitForToast(String before) {
        // Passing the current toast waits for a different text. A repeat of the same text would
        // not count, and passing null accepts any toast.
        waitFor(() -> toast() != null && !toast().equals(before));
        return toast();
    }

    /** Every text shown under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Checks only this view's own flag, but because the walk starts at root, children of an
        // invisible or gone view are never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, empty EditTexts included, add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static TextView find(View root, String text) {
        TextView found = findOrNull(root, text);
        // The failure message names the missing text.
        assertNotNull("no view shows " + text, found);
        return found;
    }

    protected static TextView findOrNull(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly; the first depth-first match wins, so an earlier
        // duplicate hides a later one.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findOrNull(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the word: the nearest view holding a click listener gets the click. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the text view through its parents to the first one with a click listener, so
        // a label inside a clickable row clicks the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted to the main looper before the caller checks the result.
        idle();
    }

    protected static void tap(Activity activity, String text) {
        // Searches the whole window, starting from its decor view.
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps one character of a tappable text, as the link movement selects it. */
    protected static void tapChar(TextView view, int index) {
        // The cast requires the text to be Spannable. Selecting index to index+1 marks one
        // character; 0 marks the first.
        Selection.setSelection((Spannable) view.getText(), index, index + 1);
        view.performClick();
        idle();
    }

    /** Taps a tappable text beside its characters: the link movement leaves no selection. */
    protected static void tapBlank(TextView view) {
        // Clicking with no selection is a click on no character.
        Selection.removeSelection((Spannable) view.getText());
        view.performClick();
        idle();
    }

    protected static AlertDialog dialog() {
        // The latest alert dialog may already be dismissed; callers check isShowing when that
        // matters.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    protected static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    protected static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static void cancel() {
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Types into the latest input dialog and confirms it. */
    protected static void input(String text) {
        AlertDialog dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The items of the latest list dialog. */
    protected static List<String> items() {
        List<String> out = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog()).getItems()) {
            out.add(item.toString());
        }
        return out;
    }

    protected static void pick(String item) {
        // Looks the item up by its text; indexOf gives the first match.
        int index = items().indexOf(item);
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    /** The latest plain dialog (the ones built from a layout). */
    protected static Dialog layoutDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    protected static void pickPopup(String item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no popup", popup);
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equals(item)) {
                // Calls the popup's item listener directly with the matching item, as a touch on
                // it would, then idles; only the first item with that title is used.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                idle();
                return;
            }
        }
        // Reached only when no title matches.
        fail("no popup item " + item);
    }

    protected static List<String> popupItems() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no popup", popup);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            out.add(popup.getMenu().getItem(i).getTitle().toString());
        }
        return out;
    }

    /** The rows a list shows, each as the texts of its row view. */
    protected static List<View> rows(ListView list) {
        List<View> out = new ArrayList<>();
        // Asks the adapter for each row with no recycled view, so every row is built even if the
        // list never laid it out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(list.getAdapter().getView(i, null, list));
        }
        return out;
    }

    protected static Intent nextStarted(Activity activity) {
        // Takes the next intent off the activity's queue of started activities, so each call
        // returns the one after.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What the speech engine was last asked to say, once it reports ready. */
    protected static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) {
            return null;
        }
        ShadowTextToSpeech shadow = shadowOf(tts);
        // Nothing spoken yet means the engine's init is still pending. Firing onInit with SUCCESS
        // lets TTSUtil speak the text it parked.
        if (shadow.getLastSpokenText() == null) {
            shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        return shadow.getLastSpokenText();
    }
}
