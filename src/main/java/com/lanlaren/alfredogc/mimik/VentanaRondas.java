/*
 * Offers a choice of 2 to 7 rounds in a dialog and hands the choice to the hosting activity.
 * onAttach binds the activity as the EditRondasDialogListener, and onCreateDialog inflates the
 * radio buttons and wires Accept and Cancel. Accept passes a text such as "3 rondas" to the
 * listener only when a button is checked; Cancel, or Accept with nothing checked, just dismisses
 * the dialog.
 */
package com.lanlaren.alfredogc.mimik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

public class VentanaRondas extends DialogFragment {

    public RadioButton rd2 ,rd3,rd4,rd5,rd6,rd7;
    public Button btn_aceptarnvr,btn_cancelarnvr;
    /**
     * "0" marks that nothing has been chosen; Accept replaces it with the text of the checked
     * round count.
     */
    public String numt="0";

    EditRondasDialogListener mCallback;


    /**
     * Receives the chosen text, for example "5 rondas", not a bare number.
     */
    public interface EditRondasDialogListener {
        public void onFinishEditRondasDialog(String contador);
    }




    /**
     * The host activity must implement the listener; otherwise a ClassCastException naming the
     * activity is thrown when the dialog attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that container activity implement the callback interface
        try {
            mCallback = (EditRondasDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement EditRondasDialogListener");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog.Builder hosts the view itself.
        View view = inflater.inflate(R.layout.ventanarondas,null);

        builder.setView(view);

        btn_aceptarnvr=view.findViewById(R.id.btn_aceptarvr);
        btn_cancelarnvr=view.findViewById(R.id.btn_cancelarvr);

        rd2 =view.findViewById(R.id.rb2);
        rd3 =view.findViewById(R.id.rb3);
        rd4 =view.findViewById(R.id.rb4);
        rd5 =view.findViewById(R.id.rb5);
        rd6 =view.findViewById(R.id.rb6);
        rd7 =view.findViewById(R.id.rb7);




        btn_aceptarnvr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The buttons are checked in order from rd2 to rd7 and the first checked one wins;
                // with rd4 checked, numt becomes "4 rondas".
                if(rd2.isChecked()) numt = "2 rondas";
                else if(rd3.isChecked()) numt = "3 rondas";
                else if(rd4.isChecked()) numt = "4 rondas";
                else if(rd5.isChecked()) numt = "5 rondas";
                else if(rd6.isChecked()) numt = "6 rondas";
                else if(rd7.isChecked()) numt = "7 rondas";

                // With nothing checked, numt stays "0" and the dialog closes without calling the
                // listener.
                if (numt.equals("0")) {
                    Log.d("Tiempo", "nada");
                    VentanaRondas.this.dismiss();

                } else  {

                    Log.d("Tiempo", numt);
                    mCallback.onFinishEditRondasDialog(numt);
                    VentanaRondas.this.dismiss();
                }

            }
        });

        // Cancel closes the dialog without changing numt or calling the listener.
        btn_cancelarnvr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Log.d("Boton", "cancelar");
                VentanaRondas.this.dismiss();

            }
        });







        return builder.create();
    }
}
