/*
 * On-screen answer keypad. It inflates my_softkey into the activity's softkeys container and wires
 * each key to type its own label into a target TextView. It then relabels the true and decimal
 * keys for the language and removes the key groups that do not fit the answer type. The
 * constructor's order matters: the keypad must be attached before findViewById on the activity can
 * reach its keys.
 */
package com.velriro.matematicaquiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.matematicaquiz.view.MainActivity;

public class MySoftKey {

    private MainActivity activ;
    private TextView ed;

    /**
     * Answer types accepted by softkeyType: numeric, multiple choice and true/false.
     */
    public static final String TYPE_NUMERIC = "N";
    public static final String TYPE_MULTIPLE = "M";
    public static final String TYPE_TF = "T";

    /**
     * language is only compared with LANG_EN. type is compared as a string, so it must not be
     * null.
     */
    public MySoftKey(MainActivity a, TextView edit, String type, int language) {

        activ = a;
        ed = edit;
        inflate();
        assignButtons();
        language(language);
        softkeyType(type);
    }

    public void inflate() {

        LayoutInflater inflater = (LayoutInflater) activ.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout keyboard = (LinearLayout) inflater.inflate(R.layout.my_softkey, null);

        LinearLayout softkeys = activ.findViewById(R.id.softkeys);
        // Removes any earlier keypad so a new one replaces it instead of stacking under it.
        softkeys.removeAllViews();
        softkeys.addView(keyboard);
    }

    private void language(int language) {

        // Every value other than LANG_EN gets the "V" and "," labels.
        if (language == MathQuiz.LANG_EN) {

            Button button = activ.findViewById(R.id.softbutton_true);
            button.setText("T");

            button = activ.findViewById(R.id.softbutton_dec);
            button.setText(".");
        }
        else {

            Button button = activ.findViewById(R.id.softbutton_true);
            button.setText("V");

            button = activ.findViewById(R.id.softbutton_dec);
            button.setText(",");
        }
    }

    /**
     * The same ids may be removed later by softkeyType. Ids missing from the layout are skipped
     * inside assignButton.
     */
    private void assignButtons() {

        assignButton(R.id.softbutton_0);
        assignButton(R.id.softbutton_1);
        assignButton(R.id.softbutton_2);
        assignButton(R.id.softbutton_3);
        assignButton(R.id.softbutton_4);
        assignButton(R.id.softbutton_5);
        assignButton(R.id.softbutton_6);
        assignButton(R.id.softbutton_7);
        assignButton(R.id.softbutton_8);
        assignButton(R.id.softbutton_9);

        assignButton(R.id.softbutton_a);
        assignButton(R.id.softbutton_b);
        assignButton(R.id.softbutton_c);
        assignButton(R.id.softbutton_d);

        assignButton(R.id.softbutton_minus);
        assignButton(R.id.softbutton_plus);
        assignButton(R.id.softbutton_true);
        assignButton(R.id.softbutton_false);
        assignButton(R.id.softbutton_dec);
        assignButton(R.id.softbutton_bs1);
        assignButton(R.id.softbutton_bs2);
    }

    private void assignButton(int id) {

        Button button = activ.findViewById(id);
        if (button == null)
            return;

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Button b = (Button)v;
                // The typed text is the key's label at click time, so relabelling in language()
                // also changes what gets typed, e.g. "," instead of ".".
                appendEditText(b.getText());
            }
        });
    }

    // Texto com mais de um carácter é a tecla de apagar
    private void appendEditText(CharSequence str) {

        // Deletes one trailing character per press, and does nothing when the text is already
        // empty. A one-character label is appended as it is.
        if (str.length() > 1) {

            CharSequence text = ed.getText();
            if (text.length() > 0) {

                ed.setText(text.subSequence(0, text.length()-1));
            }
        }
        else {

            ed.append(str);
        }
    }


    /**
     * Numeric removes the letter group. Multiple choice removes the number rows and the true/false
     * keys. True/false removes the number rows and the a–d keys. Any other type keeps every key.
     * Keys that stay keep the listeners set earlier.
     */
    private void softkeyType(String type) {

        if (type.compareTo(TYPE_NUMERIC) ==0) {

            removeView(R.id.softbutton_alfa);
        }
        else if (type.compareTo(TYPE_MULTIPLE) ==0) {

            removeView(R.id.softbutton_num1);
            removeView(R.id.softbutton_num2);
            removeView(R.id.softbutton_num3);
            removeView(R.id.softbutton_true);
            removeView(R.id.softbutton_false);
        }
        else if (type.compareTo(TYPE_TF) ==0) {

            removeView(R.id.softbutton_num1);
            removeView(R.id.softbutton_num2);
            removeView(R.id.softbutton_num3);
            removeView(R.id.softbutton_a);
            removeView(R.id.softbutton_b);
            removeView(R.id.softbutton_c);
            removeView(R.id.softbutton_d);
        }
    }

    /**
     * Ids that are not found, or views that are already detached, are ignored, so removing the
     * same id twice does no harm.
     */
    public void removeView(int id) {

        View view = activ.findViewById(id);
        if (view == null)
            return;

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null)
            return;

        parent.removeView(view);
    }
}
