/*
 * Portuguese counterpart of LangEN. It returns the same set of messages with the same fragment
 * layout, so the UI can swap tables without changing how it builds messages.
 */
package com.velriro.matematicaquiz;

public class LangPT extends Lang {

    public LangPT(){
        // MathQuiz.carregaBiblioteca uses the English file only when the id equals LANG_EN, so
        // this id makes it load the Portuguese question resource.
        super(MathQuiz.LANG_PT);
    }

    public String grauWelcome() {
        // Ends with a comma and a space so the user's name can follow directly.
        return "Olá, ";
    }
    public String grauBasic() {
        return "Básico";
    }
    public String grauIntermedium() {
        return "Intermédio";
    }
    public String grauAdvanced() {
        return "Avançado";
    }

    public String resetGame() {
        return "Reiniciar Jogo";
    }

    public String menuPoints() {
        return "Tabela Pontuações";
    }
    public String menuChooseUser() {
        return "Escolher Utilizador";
    }
    public String menuRemoveUser() {
        return "Remover Utilizador";
    }
    public String menuNewUser() {
        return "Novo Utilizador";
    }

    public String menuErrorQuestions() {
        return "Erro ao carregar perguntas do jogo!";
    }

    public String menuErrorNewUser() {
        // Same two rejection cases as the English message: no name typed, or a name that already
        // exists.
        return "Tens que escrever um nome, se o fizeste é porque já existe. " +
                "Tenta utilizar outro nome.";
    }


    public String Title1() {
        // The title is split in two parts, and the second part is the same in both languages.
        return "Matemática";
    }

    public String Title2() {
        return "Quiz";
    }

    public String scoreName() {
        return "Nome";
    }

    public String scoreScore() {
        return "Pontuação";
    }

    public String dialogChoose() {
        return "Escolher";
    }

    public String dialogRemove() {
        return "Apagar";
    }

    public String dialogCancel() {
        // Used as the label of a dialog's negative button.
        return "Negar";
    }

    public String dialogAcept() {
        return "Aceitar";
    }

    public String dialogChooseQuestion() {
        return "Escolha o utilizador:";
    }

    public String dialogRemoveQuestion() {
        return "Escolha o utilizador:";
    }

    public String dialogAceptQuestion() {
        return "Introduz o nome do novo utilizador:";
    }

    public String questionQuestion() {
        return " > Pergunta N.º";
    }

    public String questionAnswer() {
        return "Responde!!!";
    }

    public String questionPoints() {
        return "Pontos: ";
    }

    public String questionCorrect1() {
        // Joined with questionCorrect2 around the points won, in the same way as the English
        // table.
        return "Parabéns!! Acertaste na resposta! Ganhaste ";
    }

    public String questionCorrect2() {
        return " pontos!";
    }

    public String questionFail() {
        return "Tenta de novo!! Não te esqueças que perdes um ponto " +
                "quando não acertas na pergunta!";
    }

    public String questionLevel1() {
        // First of three fragments built around a level and its point total. questionLevel4 begins
        // the matching end-of-game message.
        return "Parabéns!! Complestaste o nivel ";
    }

    public String questionLevel2() {
        return " com um total de ";
    }

    public String questionLevel3() {
        return " pontos!";
    }

    public String questionLevel4() {
        return "Parabéns!! Complestaste o jogo ";
    }

}
