/*
 * Central game state that ties together the language table, the question library and the users.
 * Before questions can be served, the UI sets the users file path, loads the users, chooses a user
 * and a level, and loads the library in the current language. Progress is worked out from the last
 * correctly answered question key stored on the user. That key uses the same grau>numero>pos form
 * that Biblioteca matches on. Most per-user methods return false, -1, null or {0,0} while no user
 * is chosen.
 */
package com.velriro.matematicaquiz;

import android.content.Context;

import java.util.LinkedList;

public class MathQuiz {

    public static final String PERGUNTAS_FILE_EN = "pergquiz_en";
    public static final String PERGUNTAS_FILE_PT = "pergquiz_pt";
    public static final String UTILIZADORES_FILE = "utilizquiz.txt";

    public static final int LANG_EN = 0;
    public static final int LANG_PT = 1;

    /**
     * Levels run from 1 to 3. The constructor's 0 means no level is chosen yet, and getPergunta
     * raises it to GRAU_BASICO.
     */
    public static final int GRAU_BASICO = 1;
    public static final int GRAU_INTERMEDIO = 2;
    public static final int GRAU_AVANCADO = 3;

    private Lang language;
    private Biblioteca biblioteca;
    private Utilizador utilizador;
    private Utilizadores utilizadores;
    /**
     * Changed by escolheGrau and also by getPergunta, which clamps it to 1..3 and moves it up one
     * level when a question number passes 30.
     */
    private int grau;

    public MathQuiz() {

        language = new LangEN();
        biblioteca = new Biblioteca();
        utilizadores = new Utilizadores();
        grau = 0;
    }

    public Lang getLang() {

        return language;
    }

    /**
     * Only swaps the text table. The library keeps its old questions until carregaBiblioteca is
     * called again.
     */
    public void togleLang(){

        if (language.getLangId() == LANG_EN)
            language = new LangPT();
        else
            language = new LangEN();
    }

    public boolean carregaBiblioteca(Context context) {

        String filename = MathQuiz.PERGUNTAS_FILE_EN;
        if (language.getLangId() != LANG_EN)
            filename = MathQuiz.PERGUNTAS_FILE_PT;

        return biblioteca.carregaBiblioteca(context, filename);
    }
    /**
     * Puts the users file inside the app's private files directory, as <filesDir>/utilizquiz.txt.
     */
    public void setFilename(Context context){

        utilizadores.setFilename(context.getFilesDir() + "/" +
                MathQuiz.UTILIZADORES_FILE);
    }

    /**
     * The answer is recorded under the question's key, which is the string Biblioteca matches on.
     * The list is saved only if the user accepts the answer, and the return value is the result of
     * that save.
     */
    public boolean adicionaRespostaCerta(Pergunta p, int respostaEscolhida) {

        if (utilizador == null)
            return false;
        if (p == null)
            return false;

        if (!utilizador.adicionaRespostaCerta(p.toString(), respostaEscolhida))
            return false;

        return utilizadores.gravaUtilizadores();
    }

    /**
     * Saves the user list even when no user is chosen.
     */
    public void reiniciaJogo() {

        if (utilizador != null)
            utilizador.reiniciaJogo();

        utilizadores.gravaUtilizadores();
    }

    public int getPontos() {

        if (utilizador == null)
            return -1;

        return utilizador.getPontos();
    }

    public Pergunta getPergunta(int numero, int pos) {

        if (utilizador == null)
            return null;

        // Limita o grau, número e escolha aos valores válidos
        if (pos <1)
            pos = 1;
        if (numero <1)
            numero = 1;
        if (grau < GRAU_BASICO)
            grau = GRAU_BASICO;
        if (pos > 3)
            pos = 3;
        // A number past 30 moves to question 1 of the next level. For example, grau 1, numero 31,
        // pos 2 gives the key "2>1>2". At the advanced level the cap keeps grau at 3, so the
        // questions wrap back to 1. The change to grau stays after the call.
        if (numero > 30) {
            grau++;
            numero = 1;
        }
        if (grau > GRAU_AVANCADO)
            grau = GRAU_AVANCADO;

        return biblioteca.getPergunta(grau, numero, pos);
    }

    public int[] getUltimaPerguntaCerta(int g) {

        if (utilizador == null)
            return new int[]{0,0};

        // The level prefix, e.g. "2>", restricts the search to keys from that level.
        String ultima = utilizador.getUltimaPerguntaCerta(g + ">");
        if (ultima == null)
            return new int[]{0,0};

        Pergunta p = biblioteca.getPergunta(ultima);
        if (p == null)
            return new int[]{0,0};

        // Returns {question number, choice} parsed from the stored question. Every failed step
        // returns {0,0}, so the next question becomes number 1.
        return new int[]{parseNumber(p.getIndicePergunta()),parseNumber(p.getIndiceEscolha())};
    }

    public Pergunta obtemNovaEscolha(Pergunta p) {

        int escolha = parseNumber(p.getIndiceEscolha());

        // Moves the choice round 1→2→3→1; a choice that fails to parse counts as 0 and becomes 1.
        escolha = (escolha %3)+1;
        return obtemNovaPergunta(escolha);
    }

    public Pergunta obtemNovaPerguntaAleatoria() {

        // Gives a number from 0 to 29. That range holds ten values of each remainder mod 3, so
        // each choice from 1 to 3 is equally likely.
        int numero = (int)(Math.random()*30);
        numero = (numero %3)+1;
        return obtemNovaPergunta(numero);
    }

    /**
     * Asks for the question after the last correct one in the current level. For example, a last
     * correct key of "1>7>3" gives numero 8 with the requested choice.
     */
    public Pergunta obtemNovaPergunta(int escolha) {

        int[] array = getUltimaPerguntaCerta(grau);
        int numero = array[0] +1;

        return getPergunta(numero, escolha);
    }

    public void escolheGrau(int g) {

        grau = g;
    }

    public int getGrau() {

        return grau;
    }

    /**
     * Returns the number of the last correctly answered question in level g, or 0 when there is
     * none.
     */
    public int getGrauCompleto(int g) {

        int[] array = getUltimaPerguntaCerta(g);
        if (array == null)
            return 0;
        return array[0];
    }

    public boolean carregaUtilizadores() {

        return utilizadores.carregaUtilizadores();
    }

    public LinkedList<Utilizador> getUtilizadores() {

        return utilizadores.getUtilizadores();
    }

    public Utilizador getUtilizador() {

        return utilizador;
    }

    /**
     * Rejects null, an empty name and an exact, case-sensitive duplicate of a listed name before
     * handing the name to the users list.
     */
    public boolean introduzNovoUtilizador(String nome) {

        if (nome == null)
            return false;
        if (nome.length()<1)
            return false;

        LinkedList<String> array = getListaUtilizadores();
        for (String item : array) {

            if (nome.compareTo(item) == 0)
                return false;
        }
        return utilizadores.introduzNovoUtilizador(nome);
    }

    public boolean removerUtilizador(String nome) {

        return utilizadores.removerUtilizador(nome);
    }

    /**
     * An unknown name sets the current user to null, which makes every per-user method fall back
     * to its default result.
     */
    public boolean escolheUtilizador(String nome) {

        utilizador = utilizadores.getUtilizador(nome);
        if (utilizador == null)
            return false;
        return true;
    }

    public LinkedList<String> getListaUtilizadores() {

        return utilizadores.getListaUtilizadores();
    }

    /**
     * Non-numeric text gives 0, and so does null, since Integer.parseInt throws
     * NumberFormatException for it.
     */
    public static int parseNumber(String string) {

        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {

            return 0;
        }
    }
}
