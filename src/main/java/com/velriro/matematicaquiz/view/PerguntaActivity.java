/*
 * Runs one quiz question screen. init loads the layout, resets the point multiplier and shows a
 * random question, then wires the answer button to validaResposta. iniciaPergunta fills in the
 * text, image, soft keyboard and optional help button, and its refresh button swaps in a new
 * choice for one multiplier step. The field pontos is the shared multiplier: maximoPontos sets it
 * to 3 and diminuiPontos never takes it below 1. A correct answer scores pontos times the timer's
 * maximum, and closing the result dialog either loads the next question or, after question "30",
 * leaves through onBackPressed.
 */
package com.velriro.matematicaquiz.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.velriro.matematicaquiz.MyDialog;
import com.velriro.matematicaquiz.MySoftKey;
import com.velriro.matematicaquiz.MyTimer;
import com.velriro.matematicaquiz.Pergunta;
import com.velriro.matematicaquiz.R;

public class PerguntaActivity extends BackButtonListener
{
    /**
     * The question on screen. It stays null until iniciaPergunta gets a non-null question, and
     * validaResposta ignores clicks while it is null.
     */
    private Pergunta perguntaActual;
    /**
     * Score multiplier for the current question, multiplied by timer.getMaxPoints() on a correct
     * answer.
     */
    private int pontos;
    private MyTimer timer;

    public PerguntaActivity(MainActivity mainActivity, BackButtonListener backButtonListener)
    {
        super(mainActivity, backButtonListener);
        // One timer per screen instance, bound to the pergunta_timer view; maximoPontos resets it
        // rather than creating a new one.
        timer = new MyTimer(mainActivity, R.id.pergunta_timer);
    }

    @Override
    public void init()
    {
        this.getMainActivity().setBackButtonListener(this);
        this.getMainActivity().updateContext(R.layout.pergunta_layout);
        this.getMainActivity().findViewById(R.id.ardosia_img2).startAnimation(AnimationUtils.loadAnimation(this.getMainActivity(), R.anim.fade_in));
        // Must run before the first question so pontos starts at 3 instead of its default 0.
        this.maximoPontos();
        iniciaPergunta(this.getMainActivity().getMathQuiz().obtemNovaPerguntaAleatoria());

        this.getMainActivity().findViewById(R.id.pergunta_responde).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                validaResposta();
            }
        });
    }


    public void iniciaPergunta(Pergunta pPergunta)
    {
        // A null question leaves the previous question, its views and its listeners untouched.
        if(pPergunta == null)
            return;

        //actualiza a pergunta actual
        perguntaActual = pPergunta;

        //pontos
        ((TextView) this.getMainActivity().findViewById(R.id.pergunta_points)).setText(this.getMainActivity().getLang().questionPoints() + this.getMainActivity().getMathQuiz().getUtilizador().getPontos());

        //indice da pergunta
        MainActivity.changeFont(this.getMainActivity(), R.id.pergunta_indice_perg, this.getMainActivity().getLang().questionQuestion() + perguntaActual.getIndicePergunta(), -1);

        this.getMainActivity().findViewById(R.id.pergunta_renova).startAnimation(AnimationUtils.loadAnimation(this.getMainActivity(), R.anim.rotate));

        // Registered again on every call, replacing the previous listener. A refresh costs one
        // multiplier step (3 becomes 2) before asking for another choice based on the current
        // question.
        this.getMainActivity().findViewById(R.id.pergunta_renova).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                diminuiPontos();
                iniciaPergunta(getMainActivity().getMathQuiz().obtemNovaEscolha(perguntaActual));
            }
        });

        //imagem
        int res = getResImage(perguntaActual.getImagem());
        ((ImageView) this.getMainActivity().findViewById(R.id.pergunta_imagem)).setImageResource(res > 0 ? res : 0);//para fazer reset da ultima imagem

        //pergunta
        MainActivity.changeFont(this.getMainActivity(), R.id.pergunta_pergunta, pPergunta.getPergunta(), -1);


        //resposta
        TextView resposta = this.getMainActivity().findViewById(R.id.pergunta_resposta);
        // Clears the previous answer and sets its colour before the soft keyboard is attached to
        // the field.
        MainActivity.changeFont(this.getMainActivity(), R.id.pergunta_resposta, "", Color.BLACK);
        new MySoftKey(this.getMainActivity(), resposta, perguntaActual.getTeclado(), this.getMainActivity().getLang().getLangId());

        //adiciona o botao for ajuda ou nao
        if(perguntaActual.existeAjuda())
        {
            // Layout weight 1 when help exists and weight 0 otherwise changes how the answer field
            // shares its row.
            this.getMainActivity().findViewById(R.id.pergunta_resposta).setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1));
            this.getMainActivity().findViewById(R.id.pergunta_ajuda).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Looks up the help image only when clicked, using whatever question is
                    // current at that moment.
                    MyDialog.showImageDialog(getMainActivity(), getResImage(perguntaActual.getAjudaImagem()));
                }
            });
        }
        else
        {
            this.getMainActivity().findViewById(R.id.pergunta_resposta).setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 0));
        }


        //botao
        MainActivity.changeFont(this.getMainActivity(), R.id.pergunta_responde, this.getMainActivity().getLang().questionAnswer(), -1);

    }

    public void validaResposta()
    {
        if(perguntaActual == null)
            return;


        String textoResposta = ((TextView) this.getMainActivity().findViewById(R.id.pergunta_resposta)).getText().toString();

        // An empty answer is ignored without costing a multiplier step.
        if(textoResposta.length() < 1)
            return;

        // The comparison ignores case, so "X" matches "x", but it does not trim, so a stray space
        // makes the answer wrong.
        if( textoResposta.compareToIgnoreCase(perguntaActual.getResposta()) != 0 )
        {
            diminuiPontos();
            MyDialog.showMessageDialog(this.getMainActivity(),  this.getMainActivity().getLang().questionFail());
            MainActivity.playSound(this.getMainActivity(), R.raw.fail, false);
        }
        else
        {
            MainActivity.playSound(this.getMainActivity(), R.raw.cheer, false);
            // Example: pontos 2 and getMaxPoints() 5 give 10 points.
            int pontosAtribuidos = pontos * timer.getMaxPoints();
            this.getMainActivity().getMathQuiz().adicionaRespostaCerta(perguntaActual, pontosAtribuidos);

            //caso seja a pergunta final apresenta mensagem com o grau e termina a pergunta
            if(perguntaActual.getIndicePergunta().compareTo("30") == 0)
            {
                //verifica se é o ultimo grau
                if(perguntaActual.getGrau().compareTo("3") == 0)
                {
                    // Question "30" ends a grau. Grau "3" opens the message with questionLevel4
                    // and the other graus use questionLevel1. In both cases, cancelling the dialog
                    // leaves the screen.
                    MyDialog.showMessageDialog(this.getMainActivity(), this.getMainActivity().getLang().questionLevel4() + perguntaActual.getGrau() + this.getMainActivity().getLang().questionLevel2() + this.getMainActivity().getMathQuiz().getPontos() + this.getMainActivity().getLang().questionLevel3())
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    onBackPressed();
                                }
                            });
                }
                else
                {
                    MyDialog.showMessageDialog(this.getMainActivity(), this.getMainActivity().getLang().questionLevel1() + perguntaActual.getGrau() + this.getMainActivity().getLang().questionLevel2() + this.getMainActivity().getMathQuiz().getPontos() + this.getMainActivity().getLang().questionLevel3())
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            onBackPressed();
                        }
                    });
                }
            }
            else
            {
                //renova a pergunta
                MyDialog.showMessageDialog(this.getMainActivity(), this.getMainActivity().getLang().questionCorrect1() + pontosAtribuidos + this.getMainActivity().getLang().questionCorrect2())
                        .setOnCancelListener(new DialogInterface.OnCancelListener()
                        {
                            @Override
                            public void onCancel(DialogInterface dialogInterface)
                            {
                                // The next question starts with a full multiplier and a reset
                                // timer, before it is displayed.
                                maximoPontos();
                                iniciaPergunta(getMainActivity().getMathQuiz().obtemNovaPerguntaAleatoria()); //obtem nova pergunta
                            }
                        });
            }

        }
    }

    /**
     * Returns -1 for null or "-1". Otherwise it looks up a drawable by the lowercased name, and
     * getIdentifier gives 0 when none exists. The caller maps any non-positive result to 0 to
     * clear the last image.
     */
    public int getResImage(String imagem)
    {
        if(imagem == null)
            return -1;

        if(imagem.compareTo("-1") == 0)
            return -1;

        return this.getMainActivity().getResources().getIdentifier(imagem.toLowerCase(), "drawable", this.getMainActivity().getPackageName());
    }

    public void maximoPontos()
    {
        if(timer != null)
            timer.reset();

        pontos = 3;
    }

    public void diminuiPontos()
    {
        // Floor of 1, so a correct answer always earns at least getMaxPoints() once.
        if(pontos > 1)
        pontos--;
    }
}
