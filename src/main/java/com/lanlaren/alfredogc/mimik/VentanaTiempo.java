/*
 * Shows a dialog for choosing one of six durations, 20 to 90 seconds, and passes the chosen text
 * to the host activity. onAttach keeps the host as the listener, so the host must implement
 * EditTiempoDialogListener. onCreateDialog then inflates the layout, binds the views and sets up
 * the two buttons. Accept turns the checked radio button into a label, hands it to
 * onFinishEditDialog and closes the dialog. Cancel, or accept with nothing chosen, only closes it.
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

public class VentanaTiempo extends DialogFragment {

    public Button btn_aceptarnvt;
    public Button btn_cancelarnvt;
    public RadioButton rd20;
    public RadioButton rd30;
    public RadioButton rd45;
    public RadioButton rd60;
    public RadioButton rd75;
    public RadioButton rd90;

    /**
     * Holds the label sent to the host. The value "0" means no duration was chosen, because the
     * accept handler overwrites it only when one of the radio buttons is checked.
     */
    public String numt = "0";

    public VentanaTiempo(){

    }
    public interface EditTiempoDialogListener{
        void onFinishEditDialog(String numt);
    }

    /**
     * Set in onAttach from the host activity and read only by the accept handler; onAttach runs
     * before onCreateDialog, so it is assigned before any click arrives.
     */
    EditTiempoDialogListener mCallback;

    // Override the Fragment.onAttach() method to instantiate the EditTiempoDialogListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the EditTiempoDialogListener so we can send events to the host
            mCallback = (EditTiempoDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement EditTiempoDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        AlertDialog.Builder ventana = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater=getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies the container through setView,
        // so the root layout params of ventanatiempo are not applied here.
        View v=inflater.inflate(R.layout.ventanatiempo, null);
        ventana.setView(v);

        btn_aceptarnvt = v.findViewById(R.id.btn_aceptarvt);
        btn_cancelarnvt = v.findViewById(R.id.btn_cancelarvt);

        rd20 = v.findViewById(R.id.rb20);
        rd30 = v.findViewById(R.id.rb30);
        rd45 = v.findViewById(R.id.rb45);
        rd60 = v.findViewById(R.id.rb60);
        rd75 = v.findViewById(R.id.rb75);
        rd90 = v.findViewById(R.id.rb90);

        btn_aceptarnvt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // The buttons are tested from shortest to longest and the first checked one sets
                // the label; for example, with rb45 checked the text becomes "45 segundos", which
                // is then passed to the host below.
                if(rd20.isChecked()){
                    numt="20 segundos";
                }else if(rd30.isChecked()){
                    numt="30 segundos";
                }else if(rd45.isChecked()){
                    numt="45 segundos";
                }else if(rd60.isChecked()){
                    numt="60 segundos";
                }else if(rd75.isChecked()){
                    numt="75 segundos";
                }else if(rd90.isChecked()){
                    numt="90 segundos";
                }

                if (numt.equals("0")) {
                    Log.d("Tiempo","nada");
                    VentanaTiempo.this.dismiss();
                } else {
                    Log.d("Tiempo",numt);
                    mCallback.onFinishEditDialog(numt);
                    VentanaTiempo.this.dismiss();
                }
            }
        });
        btn_cancelarnvt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.d("Boton","cancelar");
                VentanaTiempo.this.dismiss();
            }
        });

        return ventana.create();
    }
}
