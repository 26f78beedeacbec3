/*
 * Builds the start menu and its actions: choosing, adding and removing players through dialogs,
 * viewing scores and switching language. The constructor loads the question library and the saved
 * players after the superclass has already drawn the menu. Each dialog reads the player list when
 * it is clicked, so it reflects those loads and any later add or removal. Choosing or creating a
 * player opens the level screen with the menu as the screen to return to.
 */
package com.velriro.matematicaquiz.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velriro.matematicaquiz.MathQuiz;
import com.velriro.matematicaquiz.MyDialog;
import com.velriro.matematicaquiz.R;

public class MenuActivity extends BackButtonListener {
    private BackButtonListener thisActivity;

    public MenuActivity(MainActivity aActivity, BackButtonListener laActivity) {
        super(aActivity,laActivity);
        thisActivity=this;

        // If the questions cannot be loaded, a message is shown but setup goes on.
        if (!getMainActivity().getMathQuiz().carregaBiblioteca(getMainActivity())) {
            MyDialog.showMessageDialog(getMainActivity(), getMainActivity().getLang().menuErrorQuestions())
                    .setOnCancelListener( new DialogInterface.OnCancelListener() {
                        @Override public void onCancel(DialogInterface dialog) { dialog.cancel();}
                    });
        }

        // The file name must be set before loading, because carregaUtilizadores reads from it.
        getMainActivity().getMathQuiz().setFilename(getMainActivity());
        getMainActivity().getMathQuiz().carregaUtilizadores();
    }

    @Override
    public void init() {
        // Replaces whatever screen was shown. Back from a deeper screen calls this again to redraw
        // the menu.
        getMainActivity().updateContext(R.layout.menu_layout);
        Animation frameAnimation = AnimationUtils.loadAnimation(getMainActivity(), R.anim.fade_in);
        View layoutMain = getMainActivity().findViewById(R.id.ardosia_img);
        layoutMain.startAnimation(frameAnimation);

        MainActivity.changeFont(getMainActivity(),R.id.txt_mat_quiz1,getMainActivity().getLang().Title1(),Color.BLACK);
        MainActivity.changeFont(getMainActivity(),R.id.txt_mat_quiz2,getMainActivity().getLang().Title2(),Color.BLACK);

        MainActivity.changeFont(getMainActivity(),R.id.btn_escolha_utilizador, getMainActivity().getLang().menuChooseUser(),-1);
        getMainActivity().findViewById(R.id.btn_escolha_utilizador).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The player list passed as the last argument is fetched on each click, so
                // additions and removals show up without a redraw.
                MyDialog.showSpinnerDialog( getMainActivity(),
                        getMainActivity().getLang().dialogChooseQuestion(),getMainActivity().getLang().dialogChoose(),
                        new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialog, int which) {
                            String user = MyDialog.getSpinnerDialogValue(dialog);
                            dialog.cancel();
                            // The level screen opens only when a name was picked and MathQuiz
                            // accepts it.
                            if(user!=null)
                                if(  getMainActivity().getMathQuiz().escolheUtilizador(user) )
                                    new GrauActivity(getMainActivity(),thisActivity);
                        } },
                        getMainActivity().getLang().dialogCancel(),
                        new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) {dialog.cancel();} },
                        getMainActivity().getMathQuiz().getListaUtilizadores()
                );
            }
        });

        MainActivity.changeFont(getMainActivity(),R.id.btn_novo_utilizador, getMainActivity().getLang().menuNewUser(),-1);
        getMainActivity().findViewById(R.id.btn_novo_utilizador).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.showInputDialog(getMainActivity(),
                        getMainActivity().getLang().dialogAceptQuestion(),getMainActivity().getLang().dialogAcept(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                String utilizador=MyDialog.getInputDialogValue(dialog);
                                // A failed add shows an error and stays on the menu. A successful
                                // one also selects the new player and goes straight to the levels.
                                if(!getMainActivity().getMathQuiz().introduzNovoUtilizador(utilizador)) {
                                    MyDialog.showMessageDialog(getMainActivity(), getMainActivity().getLang().menuErrorNewUser());
                                } else if(getMainActivity().getMathQuiz().escolheUtilizador(utilizador)) {
                                    new GrauActivity(getMainActivity(),thisActivity);
                                }
                            }
                        },
                        getMainActivity().getLang().dialogCancel(),
                        new DialogInterface.OnClickListener() {	@Override public void onClick(DialogInterface dialog, int which) { dialog.cancel(); } });
            }
        });

        MainActivity.changeFont(getMainActivity(),R.id.btn_remover_utilizador, getMainActivity().getLang().menuRemoveUser(),-1);
        getMainActivity().findViewById(R.id.btn_remover_utilizador).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MyDialog.showSpinnerDialog(getMainActivity(),
                     getMainActivity().getLang().dialogRemoveQuestion(),getMainActivity().getLang().dialogRemove(),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                String user = MyDialog.getSpinnerDialogValue(dialog);
                                // The menu is not redrawn here; the next dialog simply gets the
                                // shorter list.
                                if(user!=null) getMainActivity().getMathQuiz().removerUtilizador(user);
                                dialog.cancel();
                            } },
                        getMainActivity().getLang().dialogCancel(),
                        new DialogInterface.OnClickListener() { @Override
                            public void onClick(DialogInterface dialog, int which) {dialog.cancel();} },
                        getMainActivity().getMathQuiz().getListaUtilizadores()
                );
            }
        } );

        MainActivity.changeFont(getMainActivity(),R.id.btn_pontuacoes, getMainActivity().getLang().menuPoints(),-1);
        getMainActivity().findViewById(R.id.btn_pontuacoes).setOnClickListener(new View.OnClickListener() {
            // The menu is passed as the earlier screen, so back returns here.
            @Override public void onClick(View v) {new PontuacoesActivity(getMainActivity(),thisActivity);}
        } );

        // Any language other than English shows the EN flag.
        int imagem = R.drawable.lang_pt;
        int lang_id = getMainActivity().getMathQuiz().getLang().getLangId();
        if(lang_id!=MathQuiz.LANG_EN) imagem = R.drawable.lang_en;
        ImageView flag = getMainActivity().findViewById(R.id.lang_id);
        flag.setImageResource(imagem);
        getMainActivity().findViewById(R.id.lang_id).setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                // After the toggle, init redraws the menu so its texts and flag follow the new
                // language, and the question library is then loaded again.
                getMainActivity().getMathQuiz().togleLang(); init();
                getMainActivity().getMathQuiz().carregaBiblioteca(getMainActivity());
            }
        } );
    }
}
