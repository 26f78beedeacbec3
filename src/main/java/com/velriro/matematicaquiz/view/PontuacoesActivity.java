/*
 * Builds the scoreboard screen. init loads the layout, empties the table, and adds a header row
 * and a dashed separator. It then adds one row per user, ordered from the highest points to the
 * lowest. adicionaPontuacao turns each pair of strings into a centred two-column row, and
 * addTextView builds each cell.
 */
package com.velriro.matematicaquiz.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velriro.matematicaquiz.R;
import com.velriro.matematicaquiz.Utilizador;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class PontuacoesActivity extends BackButtonListener
{
    private BackButtonListener thisActivity;

    public PontuacoesActivity(MainActivity mainActivity, BackButtonListener backButtonListener)
    {
        super(mainActivity, backButtonListener);
        thisActivity = this;
    }

    @Override
    public void init()
    {
        this.getMainActivity().updateContext(R.layout.pontuacoes_layout);
        this.getMainActivity().findViewById(R.id.ardosia_img_pont).startAnimation(AnimationUtils.loadAnimation(this.getMainActivity(), R.anim.fade_in));
        LinearLayout tabela = this.getMainActivity().findViewById(R.id.tabela_pontuacoes);
        // Emptying the table first keeps rows from piling up when the screen is opened again.
        tabela.removeAllViews();

        adicionaPontuacao(tabela, this.getMainActivity().getLang().scoreName(), this.getMainActivity().getLang().scoreScore());
        adicionaPontuacao(tabela, "---------", "---------");

        LinkedList<Utilizador> utilizadores = this.getMainActivity().getMathQuiz().getUtilizadores();
        // Sorts the list returned by getUtilizadores in place, so that list's order changes as
        // well.
        Collections.sort(utilizadores, new Comparator<Utilizador>() {
            @Override
            public int compare(Utilizador o1, Utilizador o2)
            {
                // Reversed subtraction gives descending order: o1 with 40 and o2 with 25 returns
                // -15, so 40 comes first.
                return o2.getPontos() - o1.getPontos();
            }
        });

        for(Utilizador utilizador: utilizadores)
        {
            adicionaPontuacao(tabela, utilizador.getNome(), "" + utilizador.getPontos());
        }
    }

    public void adicionaPontuacao(LinearLayout tabela, String col1, String col2)
    {
        TableRow row = new TableRow(this.getMainActivity());
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER);

        row.addView(addTextView(col1));
        row.addView(addTextView(col2));
        tabela.addView(row);
    }


    public TextView addTextView(String texto)
    {
        TextView textView = new TextView(this.getMainActivity());
        // Weight 1 on both cells makes the two columns split the row width equally.
        textView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1)) ;
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(20);
        textView.setText(texto);
        // The typeface is created from the asset again for every cell.
        textView.setTypeface(Typeface.createFromAsset(this.getMainActivity().getAssets(), "danielbd.ttf"));
        textView.setGravity(Gravity.CENTER);

        return textView;
    }
}
