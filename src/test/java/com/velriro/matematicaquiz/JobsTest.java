/*
 * Each test seeds the users file or starts empty, drives MainActivity through Driver's taps and
 * dialogs, then checks the screen texts, the dialog messages and the saved users text. As seeded
 * and checked here, a saved record reads like "Ana;5;1>30>1;&": a name, a score, one
 * level>question>choice entry for each right answer, and a closing '&'. Level buttons show
 * progress as answered/30 and are grey when they cannot be opened. English is the starting
 * language, and the flag switches it.
 */
package com.velriro.matematicaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** One test a job of shared/JOBS.md, driven through MainActivity. */
public class JobsTest extends Driver {

    @Test
    public void startShowsTheMenu() {
        start();
        assertEquals("Mathematic", text(R.id.txt_mat_quiz1));
        assertEquals("Quiz", text(R.id.txt_mat_quiz2));
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.txt_mat_quiz1)).getCurrentTextColor());
        assertEquals("Choose User", text(R.id.btn_escolha_utilizador));
        assertEquals("New User", text(R.id.btn_novo_utilizador));
        assertEquals("Remove User", text(R.id.btn_remover_utilizador));
        assertEquals("Score", text(R.id.btn_pontuacoes));
        // The language flag has an image, and each floating symbol on the menu has an animation
        // attached from the start.
        assertNotNull(((ImageView) activity.findViewById(R.id.lang_id)).getDrawable());
        for (int id : new int[]{R.id.crazy_pi, R.id.mat_cross, R.id.mat_div, R.id.mat_plus, R.id.mat_minus})
            assertNotNull(activity.findViewById(id).getAnimation());
        assertNull("the question file loads without an error", dialog());
    }

    @Test
    public void newUserIsSavedAndOpensTheLevels() throws Exception {
        start();
        // A new user is written with 0 points and no answers, and the level screen greets them by
        // name at once.
        newUser("Ana");
        assertEquals("Hi, Ana!!!", text(R.id.bem_vindo));
        assertEquals("Ana;0;&", savedUsers());

        // Back returns to the menu; a second user with the same name gets the error dialog, and
        // the file keeps its single record.
        activity.onBackPressed();
        newUser("Ana");
        assertEquals(new LangEN().menuErrorNewUser(), message());
        assertEquals("Ana;0;&", savedUsers());
    }

    @Test
    public void chooseUserOpensTheLevelsOfThatUser() throws Exception {
        // The file lists Bea before Ana, yet position 1 of the spinner is Bea, so the choice list
        // is sorted by name and not kept in file order.
        saveUsers("Bea;4;&Ana;9;&");
        start();
        tap(R.id.btn_escolha_utilizador);
        assertEquals(2, ((Spinner) dialog().findViewById(R.id.text_dialog_spinner)).getCount());
        // Cancelling only closes the dialog; the same button can be used again right after.
        cancel();
        pickUser(R.id.btn_escolha_utilizador, 1);
        assertEquals("Hi, Bea!!!", text(R.id.bem_vindo));
    }

    @Test
    public void removeUserRewritesTheFile() throws Exception {
        // Removing position 1 (Bea) drops her whole record, answers included, and leaves Ana's
        // record exactly as it was.
        saveUsers("Ana;9;&Bea;4;1>1>2;&");
        start();
        pickUser(R.id.btn_remover_utilizador, 1);
        assertEquals("Ana;9;&", savedUsers());
        tap(R.id.btn_escolha_utilizador);
        assertEquals(1, ((Spinner) dialog().findViewById(R.id.text_dialog_spinner)).getCount());
    }

    @Test
    public void scoreTableListsUsersByScore() throws Exception {
        // Seeded in the order 5, 20, 12, the table rows come out as 20, 12, 5 under a header row
        // and a row of dashes.
        saveUsers("Ana;5;&Bea;20;&Caio;12;&");
        start();
        tap(R.id.btn_pontuacoes);
        LinearLayout table = activity.findViewById(R.id.tabela_pontuacoes);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        assertEquals(Arrays.asList("Name Score", "--------- ---------", "Bea 20", "Caio 12", "Ana 5"), rows);
    }

    @Test
    public void flagSwitchesLanguageAndQuestions() {
        start();
        // After the flag, the texts, the greeting, the level labels, the decimal key (',') and the
        // loaded questions all switch to Portuguese.
        tap(R.id.lang_id);
        assertEquals("Matemática", text(R.id.txt_mat_quiz1));
        assertEquals("Novo Utilizador", text(R.id.btn_novo_utilizador));
        newUser("Rui");
        assertEquals("Olá, Rui!!!", text(R.id.bem_vindo));
        assertEquals("Básico - 0/30", text(R.id.btn_grau_bas));
        tap(R.id.btn_grau_bas);
        assertEquals(" > Pergunta N.º1", text(R.id.pergunta_indice_perg));
        assertEquals(",", text(R.id.softbutton_dec));
        assertTrue(activity.getMathQuiz().getPergunta(5, 1).getPergunta().startsWith("Verdadeiro ou falso"));

        // The first back goes from the question to the levels, the second to the menu, where the
        // flag is tapped again to return to English.
        activity.onBackPressed();
        activity.onBackPressed();
        tap(R.id.lang_id);
        assertEquals("Mathematic", text(R.id.txt_mat_quiz1));
        assertTrue(activity.getMathQuiz().getPergunta(5, 1).getPergunta().startsWith("True or false"));
    }

    @Test
    public void levelScreenShowsProgressLocksAndResets() throws Exception {
        // Ana's last basic answer is 1>23>1, so the label reads 23/30. Advanced is grey, and
        // tapping it opens no question screen.
        saveUsers("Ana;40;1>23>1;&");
        start();
        pickUser(R.id.btn_escolha_utilizador, 0);
        assertEquals("Basic - 23/30", text(R.id.btn_grau_bas));
        assertEquals("Advanced - 0/30", text(R.id.btn_grau_avan));
        assertEquals(Color.GRAY, ((TextView) activity.findViewById(R.id.btn_grau_avan)).getCurrentTextColor());
        tap(R.id.btn_grau_avan);
        assertNull(activity.findViewById(R.id.pergunta_pergunta));

        // The reset puts progress and score back to zero and rewrites the record with no answers.
        tap(R.id.btn_reiniciar);
        assertEquals("Basic - 0/30", text(R.id.btn_grau_bas));
        assertEquals("Ana;0;&", savedUsers());
    }

    @Test
    public void questionIsAnsweredRenewedAndHelped() throws Exception {
        // Levels 1 and 2 are done and advanced stands at 3, so the next question is 4, with a
        // numeric keyboard and no letter keys.
        play("Ana;0;1>30>1;2>30>1;3>3>1;&", R.id.btn_grau_avan);
        assertEquals(" > Question N.º4", text(R.id.pergunta_indice_perg));
        assertEquals("Points: 0", text(R.id.pergunta_points));
        assertNull("numeric keys only", activity.findViewById(R.id.softbutton_a));

        Pergunta first = shown();
        tap(R.id.pergunta_ajuda);
        assertNotNull(((ImageView) dialog().findViewById(R.id.text_dialog_image)).getDrawable());
        cancel();

        // Renewing keeps question number 4 but shows a different choice of it.
        tap(R.id.pergunta_renova);
        Pergunta renewed = shown();
        assertEquals("4", renewed.getIndicePergunta());
        assertNotEquals(first.getIndiceEscolha(), renewed.getIndiceEscolha());

        // With an empty answer field, tapping answer opens no new dialog, so the latest dialog is
        // still the same object.
        AlertDialog before = dialog();
        tap(R.id.pergunta_responde);
        assertSame("an empty answer is ignored", before, dialog());

        // The right answer with an extra "1" is wrong. Backspace removes the "1", and answering
        // again sends the right answer, worth 5 points here after the renewal and one wrong try.
        answer(renewed.getResposta() + "1");
        assertEquals(new LangEN().questionFail(), message());
        cancel();
        tap(R.id.softbutton_bs1);
        answer("");
        assertEquals("Congrats!! Your answer is correct! You won 5 points!", message());
        // The right answer is appended to Ana's record as the renewed question's
        // level>number>choice, just before the closing '&'.
        assertEquals("Ana;5;1>30>1;2>30>1;3>3>1;" + renewed + ";&", savedUsers());

        cancel();
        // After the dialog closes, the next question is shown with the new score and an empty
        // answer field.
        assertEquals(" > Question N.º5", text(R.id.pergunta_indice_perg));
        assertEquals("Points: 5", text(R.id.pergunta_points));
        assertEquals("", text(R.id.pergunta_resposta));
    }

    @Test
    public void lastQuestionCompletesTheLevel() throws Exception {
        // 7 points plus 15 for a first-try right answer on question 30 gives the total of 22 in
        // the completion message.
        play("Ana;7;1>29>2;&", R.id.btn_grau_bas);
        answer(shown().getResposta());
        assertEquals("Congrats!! You completed the level 1 with a total of 22 points!", message());
        cancel();
        assertEquals("Basic - 30/30", text(R.id.btn_grau_bas));
        // A completed level shows 30/30 and turns grey like a locked one.
        assertEquals(Color.GRAY, ((TextView) activity.findViewById(R.id.btn_grau_bas)).getCurrentTextColor());
    }

    @Test
    public void backLeadsFromQuestionToLevelsToMenuToOut() throws Exception {
        start();
        newUser("Ana");
        // The threads are recorded before the question opens, so only timer threads started by the
        // question are checked. Timer threads are named "Timer-" by default, and join waits for
        // them up to 3 s.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        tap(R.id.btn_grau_bas);
        activity.onBackPressed();
        assertEquals("Hi, Ana!!!", text(R.id.bem_vindo));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer") && !before.contains(thread)) {
                thread.join(3000);
                assertFalse("the question's timer stops once the screen is left", thread.isAlive());
            }
        }
        activity.onBackPressed();
        assertEquals("Mathematic", text(R.id.txt_mat_quiz1));
        // Back from the menu is the one press that finishes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressIsReadBackOnTheNextStart() {
        start();
        newUser("Ana");
        tap(R.id.btn_grau_bas);
        answer(shown().getResposta());
        // After the activity is torn down and started again, the 1/30 progress and 15 points must
        // come back from the file.
        controller.pause().stop().destroy();

        start();
        pickUser(R.id.btn_escolha_utilizador, 0);
        assertEquals("Basic - 1/30", text(R.id.btn_grau_bas));
        assertEquals(15, activity.getMathQuiz().getPontos());
    }

    @Test
    public void musicLoopsStopsOnPauseAndAnswersPlaySounds() {
        List<MediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the app creates is collected, so the newest one is the last in the
        // list. Every sound needs its media info registered under its android.resource URI, or the
        // shadow player cannot play it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (int sound : new int[]{R.raw.lounge, R.raw.cheer, R.raw.fail})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.velriro.matematicaquiz/" + sound),
                    new ShadowMediaPlayer.MediaInfo());
        start();
        MediaPlayer music = players.get(players.size() - 1);
        assertTrue(music.isLooping());
        assertTrue(music.isPlaying());

        // Pausing ends the music player. Resuming creates a new player, which is playing again.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        controller.resume();
        MediaPlayer again = players.get(players.size() - 1);
        assertNotSame(music, again);
        assertTrue(again.isPlaying());

        newUser("Ana");
        tap(R.id.btn_grau_bas);
        // A wrong answer plays the fail sound; after backspace, the right answer plays the cheer
        // sound.
        answer(shown().getResposta() + "1");
        assertEquals(R.raw.fail, shadowOf(players.get(players.size() - 1)).getSourceResId());
        cancel();
        tap(R.id.softbutton_bs1);
        answer("");
        assertEquals(R.raw.cheer, shadowOf(players.get(players.size() - 1)).getSourceResId());
    }

    @Test
    public void dialogsShowTheirRowsAndValues() {
        start();
        boolean[] yes = {false};
        // A one-element array lets the button lambda record that the positive button ran.
        AlertDialog two = MyDialog.showMessageDialog2Button(activity, "Sure?", "Yes", (d, w) -> yes[0] = true, "No", null);
        assertEquals("Sure?", message());
        // The two-button message dialog leaves its third table row empty.
        assertEquals(0, ((TableRow) two.findViewById(R.id.text_dialog_tb3)).getChildCount());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(yes[0]);

        AlertDialog input = MyDialog.showInputDialog(activity, "Name?", "Ok", null, "No", null);
        assertNull(input.findViewById(R.id.text_dialog_spinner));
        MyDialog.setInputDialogValue(input, "Zé");
        assertEquals("Zé", MyDialog.getInputDialogValue(input));

        AlertDialog spinner = MyDialog.showSpinnerDialog(activity, "Who?", "Ok", null, "No", null, Arrays.asList("Ana", "Bea"));
        assertEquals("Ana", MyDialog.getSpinnerDialogValue(spinner));
        // Given a null list, the spinner dialog returns null instead of a dialog.
        assertNull(MyDialog.showSpinnerDialog(activity, "Who?", "Ok", null, "No", null, null));

        // The image dialog has no message view, and the plain message dialog has no edit field.
        AlertDialog image = MyDialog.showImageDialog(activity, R.drawable.circulo);
        assertNotNull(((ImageView) image.findViewById(R.id.text_dialog_image)).getDrawable());
        assertNull(image.findViewById(R.id.text_dialog_message));
        MyDialog.showMessageDialog(activity, "Hello");
        assertEquals("Hello", message());
        assertNull(dialog().findViewById(R.id.text_dialog_edittext));
    }
}
