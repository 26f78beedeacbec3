/*
 * Draws the level selection screen: a welcome with the player's name, three level buttons that
 * show the player's score out of 30, and a reset button. A level button opens the question screen
 * only while its score is below 30 and once the earlier levels pass their thresholds; otherwise it
 * is greyed out and has no click action. Choosing a level sets it in MathQuiz before
 * PerguntaActivity is created with this screen as the one to return to.
 */
package com.velriro.matematicaquiz.view;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.velriro.matematicaquiz.MathQuiz;
import com.velriro.matematicaquiz.R;

public class GrauActivity extends BackButtonListener {
    private BackButtonListener thisActivity;

    public GrauActivity(MainActivity aActivity, BackButtonListener laActivity) {
        super(aActivity,laActivity);
        // Assigned only after the super constructor has already run init. It is read only inside
        // the click handlers, which fire later, and gives them this screen, because `this` there
        // is the listener.
        thisActivity=this;
    }

    @Override
    public void init() {
        getMainActivity().updateContext(R.layout.grau_layout);
        Animation frameAnimation = AnimationUtils.loadAnimation(getMainActivity(), R.anim.fade_in);
        View layoutMain = getMainActivity().findViewById(R.id.ardosia_img1);
        layoutMain.startAnimation(frameAnimation);

        // changeFont applies the font here; the text it sets is replaced on the next line with the
        // player's name appended.
        MainActivity.changeFont(getMainActivity(),R.id.bem_vindo,getMainActivity().getLang().grauWelcome(),-1);
        ((TextView) getMainActivity().findViewById(R.id.bem_vindo)).setText(getMainActivity().getLang().grauWelcome()+
                getMainActivity().getMathQuiz().getUtilizador().getNome()+"!!!");

        TextView txt = getMainActivity().findViewById(R.id.btn_grau_bas);
        int pontos_basico = getMainActivity().getMathQuiz().getGrauCompleto(MathQuiz.GRAU_BASICO);
        MainActivity.changeFont(getMainActivity(),R.id.btn_grau_bas,
                getMainActivity().getLang().grauBasic()+" - "+pontos_basico+"/30",-1);
        // A level at 30/30 is greyed out and gets no listener.
        if(pontos_basico<30) txt.setOnClickListener(new View.OnClickListener() {	@Override public void onClick(View v) {
            getMainActivity().getMathQuiz().escolheGrau(MathQuiz.GRAU_BASICO);    new PerguntaActivity(getMainActivity(),thisActivity);	} } );
        else txt.setTextColor(Color.GRAY);

        txt = getMainActivity().findViewById(R.id.btn_grau_int);
        int pontos_intermedio = getMainActivity().getMathQuiz().getGrauCompleto(MathQuiz.GRAU_INTERMEDIO);
        MainActivity.changeFont(getMainActivity(),R.id.btn_grau_int,
                getMainActivity().getLang().grauIntermedium()+" - "+pontos_intermedio+"/30",-1);
        // Intermediate needs more than 22 basic points: 23 unlocks it, 22 does not.
        if(pontos_basico>22 && pontos_intermedio<30) txt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getMainActivity().getMathQuiz().escolheGrau(MathQuiz.GRAU_INTERMEDIO);  new PerguntaActivity(getMainActivity(),thisActivity);     }
        } );
        else txt.setTextColor(Color.GRAY);

        txt = getMainActivity().findViewById(R.id.btn_grau_avan);
        int pontos_avancado = getMainActivity().getMathQuiz().getGrauCompleto(MathQuiz.GRAU_AVANCADO);
        MainActivity.changeFont(getMainActivity(),R.id.btn_grau_avan,
                getMainActivity().getLang().grauAdvanced()+" - "+pontos_avancado+"/30",-1);
        // Advanced needs the two earlier scores to add up to more than 52, e.g. 30+23=53 unlocks
        // it while 23+29=52 does not.
        if(pontos_basico+pontos_intermedio>52 && pontos_avancado<30) txt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getMainActivity().getMathQuiz().escolheGrau(MathQuiz.GRAU_AVANCADO);   new PerguntaActivity(getMainActivity(),thisActivity);	} } );
        else txt.setTextColor(Color.GRAY);

        txt = getMainActivity().findViewById(R.id.btn_reiniciar);
        MainActivity.changeFont(getMainActivity(),R.id.btn_reiniciar,getMainActivity().getLang().resetGame(),-1);
        txt.setOnClickListener(new View.OnClickListener() {	@Override public void onClick(View v) {
            // init redraws the screen so the buttons show the scores and locks after the reset.
            getMainActivity().getMathQuiz().reiniciaJogo(); init(); }	});
    }
}
