/*
 * Offers a dialog with a second set of six durations, 30 to 120 seconds, and reports the chosen
 * one to the host activity through EditTiempoContraDialogListener. onAttach casts the host to that
 * interface and throws ClassCastException if it does not implement it. onCreateDialog builds the
 * view and wires the accept and cancel buttons. Accept maps the checked radio button to a label,
 * calls the host and closes the dialog; cancel just closes it.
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

public class VentanaTiempoContra extends DialogFragment {

    public Button btn_aceptarnvtc;
    public Button btn_cancelarnvtc;
    public RadioButton rd30;
    public RadioButton rd60;
    public RadioButton rd75;
    public RadioButton rd90;
    public RadioButton rd105;
    public RadioButton rd120;

    /**
     * Starts at "0", which the accept handler treats as no choice; only a checked radio button
     * replaces it with a label.
     */
    public String numt = "0";

    public VentanaTiempoContra(){

    }
    public interface EditTiempoContraDialogListener{
        void onFinishEditDialog(String numt);
    }

    /**
     * Filled in onAttach with the host activity; the accept handler calls it only when numt is no
     * longer "0".
     */
    EditTiempoContraDialogListener mCallback;

    // Override the Fragment.onAttach() method to instantiate the EditTiempoContraDialogListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the EditTiempoContraDialogListener so we can send events to the host
            mCallback = (EditTiempoContraDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement EditTiempoContraDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        AlertDialog.Builder ventana = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater=getActivity().getLayoutInflater();
        View v=inflater.inflate(R.layout.ventanatiempocontra, null);
        ventana.setView(v);

        btn_aceptarnvtc = v.findViewById(R.id.btn_aceptarvtc);
        btn_cancelarnvtc = v.findViewById(R.id.btn_cancelarvtc);

        // findViewById searches this dialog's own inflated view, so ids such as rb30 and rb60,
        // which VentanaTiempo also looks up, resolve to the buttons in ventanatiempocontra.
        rd30 = v.findViewById(R.id.rb30);
        rd60 = v.findViewById(R.id.rb60);
        rd75 = v.findViewById(R.id.rb75);
        rd90 = v.findViewById(R.id.rb90);
        rd105 = v.findViewById(R.id.rb105);
        rd120 = v.findViewById(R.id.rb120);

        btn_aceptarnvtc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // The checks run from 30 up to 120 and the first checked button wins; with rb105
                // checked, for example, numt becomes "105 segundos".
                if(rd30.isChecked()){
                    numt="30 segundos";
                }else if(rd60.isChecked()){
                    numt="60 segundos";
                }else if(rd75.isChecked()){
                    numt="75 segundos";
                }else if(rd90.isChecked()){
                    numt="90 segundos";
                }else if(rd105.isChecked()){
                    numt="105 segundos";
                }else if(rd120.isChecked()){
                    numt="120 segundos";
                }

                // Without a choice the host is not called at all; the selection is only logged and
                // the dialog closes.
                if (numt.equals("0")) {
                    Log.d("Tiempo","nada");
                    VentanaTiempoContra.this.dismiss();
                } else {
                    Log.d("Tiempo",numt);
                    mCallback.onFinishEditDialog(numt);
                    VentanaTiempoContra.this.dismiss();
                }
            }
        });
        btn_cancelarnvtc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.d("Boton","cancelar");
                VentanaTiempoContra.this.dismiss();
            }
        });

        return ventana.create();
    }

}
