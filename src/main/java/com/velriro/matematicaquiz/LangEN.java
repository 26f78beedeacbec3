/*
 * English text table for the quiz UI. Every method returns a fixed literal, and several are pieces
 * for the caller to join around user names, levels and point totals.
 */
package com.velriro.matematicaquiz;

public class LangEN extends Lang {

    /**
     * LANG_EN is the id MathQuiz looks for when it switches tables and when it picks the English
     * question file.
     */
    public LangEN(){
        super(MathQuiz.LANG_EN);
    }
    @Override
    public String grauWelcome() {
        // Ends with a comma and a space so the user's name can be appended directly.
        return "Hi, ";
    }
    public String grauBasic() {
        return "Basic";
    }
    public String grauIntermedium() {
        return "Intermediate";
    }
    public String grauAdvanced() {
        return "Advanced";
    }

    public String resetGame() {
        return "Reset Game";
    }

    public String menuPoints() {
        return "Score";
    }
    public String menuChooseUser() {
        return "Choose User";
    }
    public String menuRemoveUser() {
        return "Remove User";
    }
    public String menuNewUser() {
        return "New User";
    }
    public String menuErrorQuestions() {
        return "Error loading questions file!";
    }
    public String menuErrorNewUser() {
        // Covers both cases that MathQuiz.introduzNovoUtilizador rejects itself: an empty name and
        // a name already in the list.
        return "You have to write a valid name, or maybe it already exists. " +
                "Try another name.";
    }


    public String Title1() {
        return "Mathematic";
    }

    public String Title2() {
        return "Quiz";
    }

    public String scoreName() {
        return "Name";
    }

    public String scoreScore() {
        return "Score";
    }

    public String dialogChoose() {
        return "Choose";
    }

    public String dialogRemove() {
        return "Remove";
    }

    public String dialogCancel() {
        return "Cancel";
    }

    public String dialogAcept() {
        return "Accept";
    }

    public String dialogChooseQuestion() {
        return "Choose the user:";
    }

    /**
     * Same prompt as dialogChooseQuestion, because both dialogs pick from the same user list.
     */
    public String dialogRemoveQuestion() {
        return "Choose the user:";
    }

    public String dialogAceptQuestion() {
        return "Type the name of the user:";
    }

    public String questionQuestion() {
        return " > Question N.º";
    }

    public String questionAnswer() {
        return "Answer!!!";
    }

    public String questionPoints() {
        return "Points: ";
    }

    /**
     * Paired with questionCorrect2, with the points won in between, e.g. "...You won " + 5 + "
     * points!".
     */
    public String questionCorrect1() {
        return "Congrats!! Your answer is correct! You won ";
    }

    public String questionCorrect2() {
        return " points!";
    }

    public String questionFail() {
        return "Try again!! Remember that you lose one point when you give a wrong answer!";
    }

    /**
     * Opens a three-part message, e.g. "...completed the level " + "Basic" + " with a total of " +
     * 40 + " points!".
     */
    public String questionLevel1() {
        return "Congrats!! You completed the level ";
    }

    public String questionLevel2() {
        return " with a total of ";
    }

    public String questionLevel3() {
        return " points!";
    }

    public String questionLevel4() {
        return "Congrats!! You completed the game ";
    }
}
