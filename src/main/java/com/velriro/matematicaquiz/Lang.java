/*
 * Base class for the UI text tables. Each subclass passes its language id to this constructor and
 * returns its own literal for every message. MathQuiz reads the id to switch tables and to choose
 * the question resource. Several messages are fragments that callers join around names and
 * numbers.
 */
package com.velriro.matematicaquiz;

public abstract class Lang {

    /**
     * Set once at construction. MathQuiz compares it with LANG_EN, and every id other than LANG_EN
     * counts as Portuguese there.
     */
    private int id;

    public Lang(int id){

        this.id = id;
    }

    public int getLangId(){
        return id;
    }

    public abstract String Title1();
    public abstract String Title2();

    public abstract String grauWelcome();
    public abstract String grauBasic();
    public abstract String grauIntermedium();
    public abstract String grauAdvanced();

    public abstract String resetGame();
    public abstract String menuPoints();
    public abstract String menuChooseUser();
    public abstract String menuRemoveUser();
    public abstract String menuNewUser();
    public abstract String menuErrorQuestions();
    public abstract String menuErrorNewUser();

    public abstract String scoreName();
    public abstract String scoreScore();

    public abstract String dialogChoose();
    public abstract String dialogRemove();
    public abstract String dialogCancel();
    public abstract String dialogAcept();

    public abstract String dialogChooseQuestion();
    public abstract String dialogRemoveQuestion();
    public abstract String dialogAceptQuestion();

    public abstract String questionQuestion();
    public abstract String questionAnswer();
    public abstract String questionPoints();
    /**
     * questionCorrect1/2 and questionLevel1–3 wrap the values placed between them. Both tables
     * must keep the same leading and trailing spaces at those joins.
     */
    public abstract String questionCorrect1();
    public abstract String questionCorrect2();
    public abstract String questionFail();
    public abstract String questionLevel1();
    public abstract String questionLevel2();
    public abstract String questionLevel3();
    public abstract String questionLevel4();
}
