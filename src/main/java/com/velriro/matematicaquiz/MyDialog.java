/*
 * Builds every app dialog from the text_dialog layout, which holds a message and table rows with
 * ids tb1 to tb4. Each show method creates and shows the dialog through dialog() and then empties
 * the rows it does not use. The message and two-button dialogs remove tb3 and tb4. The image
 * dialog keeps only tb1. The spinner dialog removes tb1 and tb3, and the input dialog removes tb1
 * and tb4. The get and set helpers look up views by id on the DialogInterface a button listener
 * receives, so each works only with a dialog from its matching show method.
 */
package com.velriro.matematicaquiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.velriro.matematicaquiz.view.MainActivity;

import java.util.List;

public class MyDialog {

    /**
     * Inflates the layout, sets the message in a font from the assets, and shows a dialog that
     * cannot be cancelled, with the given labels and listeners passed straight to the builder. The
     * dialog is shown before it is returned because the callers then find the inflated rows
     * through it.
     */
    public static AlertDialog dialog(MainActivity acti, String message, int layout, int textviewId, String strPos, DialogInterface.OnClickListener listenerPos, String strNeg, DialogInterface.OnClickListener listenerNeg) {

        LayoutInflater inflater = LayoutInflater.from(acti);
        View view = inflater.inflate(layout, null);
        TextView textViewMessage = view.findViewById(textviewId);

        // Loads the font file from the assets on every call.
        Typeface font = Typeface.createFromAsset( acti.getAssets(), "danielbd.ttf");
        textViewMessage.setTypeface(font);
        textViewMessage.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(acti);
        builder.setView(view);

        builder.setCancelable(false)
                .setPositiveButton(strPos, listenerPos)
                .setNegativeButton(strNeg, listenerNeg);

        AlertDialog alert = builder.create();
        alert.show();

        return  alert;
    }

    public static AlertDialog showMessageDialog(MainActivity acti, String message) {

        // Passes no button labels, so this dialog has no buttons of its own.
        AlertDialog alert = dialog( acti, message, R.layout.text_dialog, R.id.text_dialog_message, null, null, null, null);
        // Undoes the setCancelable(false) from dialog(), so a buttonless dialog can still be
        // dismissed.
        alert.setCancelable(true);
        TableRow tr;
        tr = alert.findViewById(R.id.text_dialog_tb3);
        tr.removeAllViews();
        tr = alert.findViewById(R.id.text_dialog_tb4);
        tr.removeAllViews();

        return alert;
    }

    public static AlertDialog showImageDialog(MainActivity acti, int imageId) {

        AlertDialog alert = dialog( acti, "", R.layout.text_dialog, R.id.text_dialog_message, null, null, null, null);
        alert.setCancelable(true);
        ImageView imgView = alert.findViewById(R.id.text_dialog_image);
        // A non-positive id becomes 0, and setImageResource(0) shows no image.
        if (imageId <=0)
            imageId = 0;
        imgView.setImageResource(imageId);
        TableRow tr;
        tr = alert.findViewById(R.id.text_dialog_tb2);
        tr.removeAllViews();
        tr = alert.findViewById(R.id.text_dialog_tb3);
        tr.removeAllViews();
        tr = alert.findViewById(R.id.text_dialog_tb4);
        tr.removeAllViews();

        return alert;
    }

    public static AlertDialog showMessageDialog2Button(MainActivity acti, String message, String strYes, DialogInterface.OnClickListener listenerYes, String strNo, DialogInterface.OnClickListener listenerNo) {

        AlertDialog alert = dialog( acti, message, R.layout.text_dialog, R.id.text_dialog_message, strYes, listenerYes, strNo, listenerNo);
        TableRow tr;
        tr = alert.findViewById(R.id.text_dialog_tb3);
        tr.removeAllViews();
        tr = alert.findViewById(R.id.text_dialog_tb4);
        tr.removeAllViews();

        return alert;
    }

    public static AlertDialog showSpinnerDialog(MainActivity acti, String message, String strPos, DialogInterface.OnClickListener listenerPos, String strNeg, DialogInterface.OnClickListener listenerNeg, List items) {

        // Keeps rows tb2 and tb4. The spinner looked up below is used through this dialog and by
        // getSpinnerDialogValue.
        AlertDialog alert = dialog( acti, message, R.layout.text_dialog, R.id.text_dialog_message, strPos, listenerPos, strNeg, listenerNeg);
        TableRow tr;
        tr = alert.findViewById(R.id.text_dialog_tb1);
        tr.removeAllViews();
        tr = alert.findViewById(R.id.text_dialog_tb3);
        tr.removeAllViews();

        Spinner spinner = alert.findViewById(R.id.text_dialog_spinner);
        // The dialog is already on screen at this point. With null items its spinner has no
        // adapter and null is returned instead of the dialog.
        if (items == null)
            return null;

        ArrayAdapter adapter = new ArrayAdapter(acti, R.layout.spinner_layout, R.id.spinner_layout_txt, items);
        spinner.setAdapter(adapter);

        return alert;
    }

    /**
     * The cast assumes the dialog came from showSpinnerDialog and that its items are Strings.
     */
    public static String getSpinnerDialogValue(DialogInterface dialog) {

        AlertDialog alert = (AlertDialog)dialog;
        Spinner spinner = alert.findViewById(R.id.text_dialog_spinner);
        return (String)spinner.getSelectedItem();
    }

    /**
     * Removes tb1 and tb4. The two input helpers below look up text_dialog_edittext through the
     * dialog this returns.
     */
    public static AlertDialog showInputDialog(MainActivity acti, String message, String strPos, DialogInterface.OnClickListener listenerPos, String strNeg, DialogInterface.OnClickListener listenerNeg) {

        AlertDialog alert = dialog( acti, message, R.layout.text_dialog, R.id.text_dialog_message, strPos, listenerPos, strNeg, listenerNeg);
        TableRow tr;
        tr = alert.findViewById(R.id.text_dialog_tb1);
        tr.removeAllViews();
        tr = alert.findViewById(R.id.text_dialog_tb4);
        tr.removeAllViews();

        return alert;
    }

    /**
     * Sets the edit text of a dialog from showInputDialog, e.g. to prefill a name.
     */
    public static void setInputDialogValue(DialogInterface dialog, String str) {

        AlertDialog alert = (AlertDialog) dialog;
        EditText editText = alert.findViewById(R.id.text_dialog_edittext);
        editText.setText(str);
    }

    public static String getInputDialogValue(DialogInterface dialog) {

        AlertDialog alert = (AlertDialog) dialog;
        EditText editText = alert.findViewById(R.id.text_dialog_edittext);
        return editText.getText().toString();
    }
}
