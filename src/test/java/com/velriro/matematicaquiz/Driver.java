/*
 * Lets the test classes run MainActivity under Robolectric and act on it as a user would. start
 * builds the activity and drains the main looper. Each tap, dialog press or cancel drains it
 * again, so posted work and newly shown dialogs are in place before the next assertion. The users
 * file is written and read straight from the app's files directory, so a test can seed records
 * before start and check afterwards what was saved. The dialog helpers act on the most recent
 * AlertDialog, so they must come after the tap that opened it, and the view helpers need start to
 * have set the shared activity fields first.
 */
package com.velriro.matematicaquiz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.matematicaquiz.view.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Drives the app as a user does: MainActivity in Robolectric, taps on its views, its dialogs and
 * its soft keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Driver {

    /**
     * Set by start and null before it; the controller is kept so tests can later pause, resume or
     * destroy the same activity.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /**
     * setup takes the activity through creation to a resumed, visible state; the idle that follows
     * runs whatever the startup posted to the main thread.
     */
    protected void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Tests seed and inspect the users file through this path, so it depends only on the
     * application's files directory and the MathQuiz file name.
     */
    protected static File usersFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), MathQuiz.UTILIZADORES_FILE);
    }

    /**
     * Replaces the whole file in UTF-8; it has to run before start for the app to see these
     * records when it loads.
     */
    protected static void saveUsers(String records) throws Exception {
        Files.write(usersFile().toPath(), records.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Throws if the file does not exist yet, which is the case until a user has been saved or
     * seeded.
     */
    protected static String savedUsers() throws Exception {
        return new String(Files.readAllBytes(usersFile().toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Robolectric's main looper does not run queued work by itself; without this, work posted by a
     * click would still be pending when the test asserts.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performClick runs the listener at once; a view id missing from the current layout gives a
     * NullPointerException here.
     */
    protected void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Null when no AlertDialog has been shown yet; a test asserts exactly that to prove startup
     * raised no error.
     */
    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Expects the latest dialog to be one of the app's layouts with a message view, otherwise this
     * throws.
     */
    protected static String message() {
        return ((TextView) dialog().findViewById(R.id.text_dialog_message)).getText().toString();
    }

    /**
     * which is one of the AlertDialog button constants, such as BUTTON_POSITIVE.
     */
    protected static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /**
     * Closes the latest dialog without pressing any of its buttons.
     */
    protected static void cancel() {
        dialog().cancel();
        idle();
    }

    /**
     * The name is typed into the dialog's edit field, then confirmed with the positive button.
     */
    protected void newUser(String name) {
        tap(R.id.btn_novo_utilizador);
        ((EditText) dialog().findViewById(R.id.text_dialog_edittext)).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Chooses the user at that place of the spinner dialog of "Choose User" or "Remove User". */
    protected void pickUser(int button, int position) {
        // The position counts from 0 in the list the spinner shows, which is not necessarily the
        // order of the file.
        tap(button);
        ((android.widget.Spinner) dialog().findViewById(R.id.text_dialog_spinner)).setSelection(position);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Starts with these saved users and opens a level of the first of them. */
    protected void play(String users, int level) throws Exception {
        // The users are saved first so that startup loads them, and a level button only leads
        // somewhere once a user has been chosen.
        saveUsers(users);
        start();
        pickUser(R.id.btn_escolha_utilizador, 0);
        tap(level);
    }

    /** The question on screen, found in the loaded questions by its number and text. */
    protected Pergunta shown() {
        // The label reads like " > Question N.º4"; the part after 'º' gives "4", which becomes 4.
        String index = text(R.id.pergunta_indice_perg);
        int number = MathQuiz.parseNumber(index.substring(index.lastIndexOf('º') + 1));
        // All three choices of that question number are tried, and the one whose text matches the
        // screen is the one shown; null if none matches.
        for (int choice = 1; choice <= 3; choice++) {
            Pergunta p = activity.getMathQuiz().getPergunta(number, choice);
            if (p.getPergunta().equals(text(R.id.pergunta_pergunta)))
                return p;
        }
        return null;
    }

    /** Types on the soft keyboard, one key a character, and taps the answer button. */
    protected void answer(String answer) {
        // An empty string types nothing and only taps the answer button, which lets a test resend
        // what is already in the field.
        for (char c : answer.toCharArray()) {
            Button key = key((ViewGroup) activity.findViewById(R.id.softkeys), String.valueOf(c));
            assertNotNull("no key " + c, key);
            key.performClick();
        }
        tap(R.id.pergunta_responde);
    }

    /**
     * Depth-first search through nested groups; the first Button whose text equals the label wins,
     * and null means no visible key has it.
     */
    protected static Button key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label))
                return (Button) child;
            if (child instanceof ViewGroup) {
                Button found = key((ViewGroup) child, label);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
