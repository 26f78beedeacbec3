/*
 * Covers the rules behind the jobs by calling MathQuiz, Utilizador, Pergunta, Biblioteca,
 * MySoftKey and MyTimer directly. Where a view, soft keyboard or dialog is needed, it starts
 * MainActivity through Driver instead. quizWith builds a MathQuiz with no activity in this order:
 * seed the file, load the questions, set the users file from the context, load the users. The
 * users file is then compared as text after each change.
 */
package com.velriro.matematicaquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends Driver {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The users must be saved before carregaUtilizadores, and each load is asserted to succeed, so
     * a failing fixture stops the test here.
     */
    private MathQuiz quizWith(String users) throws Exception {
        saveUsers(users);
        MathQuiz quiz = new MathQuiz();
        assertTrue(quiz.carregaBiblioteca(app));
        quiz.setFilename(app);
        assertTrue(quiz.carregaUtilizadores());
        return quiz;
    }

    @Test
    public void getPerguntaClampsAndRollsOverToTheNextLevel() throws Exception {
        MathQuiz quiz = quizWith("Ana;0;&");
        // Until a user is chosen, getPergunta returns null.
        assertNull("no user, no question", quiz.getPergunta(1, 1));
        quiz.escolheUtilizador("Ana");
        // A question number of 0 becomes 1 and a choice of 9 becomes 3; 30 with choice 0 gives
        // 1>30>1.
        assertEquals("1>1>3", quiz.getPergunta(0, 9).toString());
        assertEquals("1>30>1", quiz.getPergunta(30, 0).toString());
        // Question 31 moves on to question 1 of level 2 and makes level 2 the current level. At
        // level 3 there is no next level, so 31 stays at 3>1.
        assertEquals("2>1>1", quiz.getPergunta(31, 1).toString());
        assertEquals(2, quiz.getGrau());
        quiz.escolheGrau(3);
        assertEquals("3>1>2", quiz.getPergunta(31, 2).toString());
        assertEquals(3, quiz.getGrau());
    }

    @Test
    public void lastRightAnswerGivesTheLevelProgress() throws Exception {
        MathQuiz quiz = quizWith("Ana;0;1>4>2;2>1>1;1>5>3;9>9>9;&");
        // No user is chosen yet, so the result is {0, 0}.
        assertArrayEquals(new int[]{0, 0}, quiz.getUltimaPerguntaCerta(1));
        quiz.escolheUtilizador("Ana");
        // Of the level-1 entries 1>4>2 and 1>5>3, the result is {5, 3}; the 2>1>1 entry counts as
        // 1 answer for level 2.
        assertArrayEquals(new int[]{5, 3}, quiz.getUltimaPerguntaCerta(1));
        assertEquals(1, quiz.getGrauCompleto(2));
        assertEquals(0, quiz.getGrauCompleto(3));
        assertArrayEquals("an answer not among the questions", new int[]{0, 0}, quiz.getUltimaPerguntaCerta(9));
        quiz.escolheGrau(1);
        // After 5, the next question at level 1 is 6, at the choice passed in. Asking for a new
        // choice cycles 2 to 3 and 3 back to 1.
        assertEquals("1>6>2", quiz.obtemNovaPergunta(2).toString());
        assertEquals("1>6>3", quiz.obtemNovaEscolha(quiz.getPergunta(6, 2)).toString());
        assertEquals("1>6>1", quiz.obtemNovaEscolha(quiz.getPergunta(6, 3)).toString());
    }

    @Test
    public void newUsersNeedANewNonEmptyNameAndResetClearsProgress() throws Exception {
        MathQuiz quiz = quizWith("Ana;12;1>1>1;&");
        // Empty, null and existing names are refused; "ana" differs from "Ana" only in case and is
        // accepted.
        assertFalse(quiz.introduzNovoUtilizador(""));
        assertFalse(quiz.introduzNovoUtilizador(null));
        assertFalse(quiz.introduzNovoUtilizador("Ana"));
        assertTrue(quiz.introduzNovoUtilizador("ana"));
        assertEquals("Ana;12;1>1>1;&ana;0;&", savedUsers());

        quiz.escolheUtilizador("Ana");
        // The reset clears only the chosen user's score and answers; the other record stays.
        quiz.reiniciaJogo();
        assertEquals(0, quiz.getPontos());
        assertEquals(0, quiz.getGrauCompleto(1));
        assertEquals("Ana;0;&ana;0;&", savedUsers());
    }

    @Test
    public void usersAreReadBackSortedSkippingBadRecordsAndRemoved() throws Exception {
        // Parsing and printing round-trips a record, adding the closing '&'; a bare name without
        // fields gives null.
        Utilizador ana = Utilizador.parseUtilizador("Ana;15;1>1>2;1>2>1;");
        assertEquals("Ana;15;1>1>2;1>2>1;&", ana.toString());
        assertNull(Utilizador.parseUtilizador("Ana"));

        // "bad" is skipped, Ana's score "x" is read as 0, and the list comes out sorted by name.
        MathQuiz quiz = quizWith("Zé;3;&bad&Ana;x;1>1>1;&");
        assertEquals(Arrays.asList("Ana", "Zé"), quiz.getListaUtilizadores());
        assertEquals(0, quiz.getUtilizadores().getFirst().getPontos());
        assertFalse(quiz.removerUtilizador("Nobody"));
        assertTrue(quiz.removerUtilizador("Zé"));
        assertEquals("Ana;0;1>1>1;&", savedUsers());

        // With the file gone, the load reports false and leaves an empty list.
        usersFile().delete();
        assertFalse("first start has no users file", quiz.carregaUtilizadores());
        assertTrue(quiz.getListaUtilizadores().isEmpty());
    }

    @Test
    public void questionsNeedEightFieldsAndAreFoundByLevelQuestionChoice() {
        // A line needs all eight fields; a trailing ';' with an empty eighth field is still
        // refused.
        assertNull(Pergunta.parsePergunta("1;1;1;2+2?;-1;4;-1"));
        assertNull(Pergunta.parsePergunta("1;1;1;2+2?;-1;4;-1;"));
        // A help field of "-1" means no help, while a name such as "quadrado" means the question
        // has help.
        assertFalse(Pergunta.parsePergunta("1;1;1;2+2?;-1;4;-1;N").existeAjuda());
        assertTrue(Pergunta.parsePergunta("1;1;1;2+2?;-1;4;quadrado;N").existeAjuda());

        Biblioteca library = new Biblioteca();
        assertFalse(library.carregaBiblioteca(app, "no_such_file"));
        assertTrue(library.carregaBiblioteca(app, MathQuiz.PERGUNTAS_FILE_PT));
        assertEquals("2>15>3", library.getPergunta(2, 15, 3).toString());
        assertNull(library.getPergunta(2, 31, 1));
        // 3 levels by 30 questions by 3 choices gives 270 questions, and each must be found.
        for (int level = 1; level <= 3; level++)
            for (int number = 1; number <= 30; number++)
                for (int choice = 1; choice <= 3; choice++)
                    assertNotNull(level + ">" + number + ">" + choice, library.getPergunta(level, number, choice));
    }

    @Test
    public void softKeyboardKeepsTheKeysOfItsTypeAndTypes() {
        start();
        newUser("Ana");
        tap(R.id.btn_grau_bas);
        // The keyboard types into this separate field, not the question's answer field.
        TextView field = new TextView(activity);

        new MySoftKey(activity, field, MySoftKey.TYPE_NUMERIC, MathQuiz.LANG_EN);
        assertNull(activity.findViewById(R.id.softbutton_a));
        assertNull(activity.findViewById(R.id.softbutton_true));
        // The keys 1, decimal and minus give "1.-". The fourth backspace acts on an empty field
        // and leaves it empty.
        tap(R.id.softbutton_1);
        tap(R.id.softbutton_dec);
        tap(R.id.softbutton_minus);
        assertEquals("1.-", field.getText().toString());
        for (int i = 0; i < 4; i++)
            tap(R.id.softbutton_bs1);
        assertEquals("", field.getText().toString());

        // Each keyboard type keeps only its own keys: digits for numeric, letters for multiple
        // choice, true and false for the last type.
        new MySoftKey(activity, field, MySoftKey.TYPE_MULTIPLE, MathQuiz.LANG_EN);
        assertNull(activity.findViewById(R.id.softbutton_1));
        assertNull(activity.findViewById(R.id.softbutton_true));
        tap(R.id.softbutton_c);
        assertEquals("c", field.getText().toString());
        tap(R.id.softbutton_bs2);

        new MySoftKey(activity, field, MySoftKey.TYPE_TF, MathQuiz.LANG_PT);
        assertNull(activity.findViewById(R.id.softbutton_1));
        assertNull(activity.findViewById(R.id.softbutton_a));
        // In Portuguese, the true and false keys type V and F.
        tap(R.id.softbutton_true);
        tap(R.id.softbutton_false);
        assertEquals("VF", field.getText().toString());

        // An unknown type still leaves the letter and decimal keys in place; the decimal is ',' in
        // Portuguese and the true key shows "T" in English.
        new MySoftKey(activity, field, "?", MathQuiz.LANG_PT);
        assertEquals(",", text(R.id.softbutton_dec));
        assertNotNull(activity.findViewById(R.id.softbutton_a));
        new MySoftKey(activity, field, "?", MathQuiz.LANG_EN);
        assertEquals("T", text(R.id.softbutton_true));
    }

    @Test
    public void timerPointsFallWithTimeAndShowMinutesAndSeconds() throws Exception {
        start();
        MyTimer timer = new MyTimer(activity, R.id.txt_mat_quiz2);
        // The private counter holds elapsed seconds and is set through reflection to test the
        // point bands.
        Field counter = MyTimer.class.getDeclaredField("counter");
        counter.setAccessible(true);
        // The points are 5 below 15 s, 3 from 15 s, 2 from 30 s and 1 from 45 s.
        int[][] pointsAt = {{14, 5}, {15, 3}, {30, 2}, {44, 2}, {45, 1}};
        for (int[] p : pointsAt) {
            counter.setInt(timer, p[0]);
            assertEquals("at " + p[0] + " s", p[1], timer.getMaxPoints());
        }
        // At 75 s the timer should show 01:15. The loop polls for up to 3 s and idles the looper
        // so the timer's posted update can reach the view.
        counter.setInt(timer, 75);
        long end = System.currentTimeMillis() + 3000;
        while (text(R.id.txt_mat_quiz2).equals("Quiz") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("01:15", text(R.id.txt_mat_quiz2));
    }

    @Test
    public void multiplierFallsToOneAndIsResetOnTheNextQuestion() {
        start();
        newUser("Ana");
        tap(R.id.btn_grau_bas);
        // Three wrong tries and then the right answer give 5 points. The next question starts
        // fresh and gives 15 on the first try, 20 in all.
        answer(shown().getResposta() + "1");
        for (int i = 0; i < 3; i++) {
            cancel();
            tap(R.id.softbutton_bs1);
            answer(i < 2 ? "1" : "");
        }
        assertEquals("Congrats!! Your answer is correct! You won 5 points!", message());
        cancel();
        answer(shown().getResposta());
        assertEquals("Congrats!! Your answer is correct! You won 15 points!", message());
        assertEquals(20, activity.getMathQuiz().getPontos());
    }

    @Test
    public void answerMatchIgnoresCaseAndTheLastLevelEndsTheGame() throws Exception {
        play("Ana;0;1>5>1;&Bea;0;1>30>1;2>30>1;3>29>1;&", R.id.btn_grau_bas);
        assertEquals(MySoftKey.TYPE_MULTIPLE, shown().getTeclado());
        ((TextView) activity.findViewById(R.id.pergunta_resposta)).setText(shown().getResposta().toUpperCase());
        tap(R.id.pergunta_responde);
        assertEquals("Congrats!! Your answer is correct! You won 15 points!", message());

        activity.onBackPressed();
        activity.onBackPressed();
        // Bea has 29 answers on advanced, so her last right answer ends the game, with 0 + 15 = 15
        // points.
        pickUser(R.id.btn_escolha_utilizador, 1);
        tap(R.id.btn_grau_avan);
        answer(shown().getResposta());
        assertEquals("Congrats!! You completed the game 3 with a total of 15 points!", message());
        cancel();
        assertEquals("Advanced - 30/30", text(R.id.btn_grau_avan));
    }

    @Test
    public void levelsOpenAbove22AndAbove52AndCloseAt30() throws Exception {
        // A has 22 on basic, B has 30 + 22, and C has 29 + 24 = 53. Intermediate opens when basic
        // plus intermediate is above 22, advanced when it is above 52, and a level at 30 is
        // closed.
        saveUsers("A;0;1>22>1;&B;0;1>30>1;2>22>1;&C;0;1>29>1;2>24>1;&");
        start();
        boolean[][] open = {{true, false, false}, {false, true, false}, {true, true, true}};
        for (int user = 0; user < 3; user++) {
            pickUser(R.id.btn_escolha_utilizador, user);
            int[] levels = {R.id.btn_grau_bas, R.id.btn_grau_int, R.id.btn_grau_avan};
            for (int level = 0; level < 3; level++)
                assertEquals("user " + user + " level " + level, open[user][level],
                        activity.findViewById(levels[level]).hasOnClickListeners());
            activity.onBackPressed();
        }
        pickUser(R.id.btn_escolha_utilizador, 1);
        tap(R.id.btn_grau_int);
        // B already has 22 intermediate answers, so that level opens at question 23.
        assertEquals(" > Question N.º23", text(R.id.pergunta_indice_perg));
    }
}
