/*
 * Settings screen for the single-player game, built like the team settings but without a play
 * type. Check boxes fill the categorias array, two dialogs set the time and rounds text, and
 * principal sends these to PrincipalIndividual as Intent extras. Only categorias is written to the
 * saved Bundle, so it is the one field restored after recreation. The back key also sets a zoom
 * transition before the default back handling runs.
 */
package com.lanlaren.alfredogc.mimik;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Implements both dialog listener interfaces so VentanaTiempo and VentanaRondas can deliver their
 * chosen text to this activity.
 */
public class OpcionesIndividual extends AppCompatActivity implements VentanaTiempo.EditTiempoDialogListener, VentanaRondas.EditRondasDialogListener {
    private Spinner sp_rondas, sp_tiempo;
    private CheckBox check_all,check_peli, check_can, check_cari, check_ser, check_pro;
    /**
     * Six fixed slots, index 0 all, 1 peliculas, 2 caricaturas, 3 canciones, 4 series, 5
     * profesiones; an unselected slot holds the text "null", not a null reference.
     */
    public String[] categorias;
    public int contCategorias = 0;
    public ImageView editarrondas, editartiempo;
    public TextView tiemponum, numrondas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opciones_invidual);
        editartiempo = findViewById(R.id.editartiempo);
        editarrondas = findViewById(R.id.editarrondas);
        tiemponum = findViewById(R.id.tiemponum);
        numrondas = findViewById(R.id.numrondas);
        // setNavigationBarColor exists only from API 21, so older devices keep their default bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla1));
        }
        // All slots start as "null", and a saved array replaces the whole array below.
        categorias=new String[6];
        categorias[0] = "null";
        categorias[1] = "null";
        categorias[2] = "null";
        categorias[3] = "null";
        categorias[4] = "null";
        categorias[5] = "null";
        // A rotation makes the screen again with the boxes still checked; their slots come back too.
        if (savedInstanceState != null) {
            categorias = savedInstanceState.getStringArray("categorias");
        }

        check_all = findViewById(R.id.check_all);
        check_can = findViewById(R.id.check_can);
        check_cari = findViewById(R.id.check_cari);
        check_peli = findViewById(R.id.check_peli);
        check_ser = findViewById(R.id.check_ser);
        check_pro = findViewById(R.id.check_pro);


        // Both buttons show their dialog under the same tag, "tagAlerta", through the platform
        // FragmentManager. The chosen value comes back through onFinishEditRondasDialog or
        // onFinishEditDialog.
        editarrondas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getFragmentManager();
                VentanaRondas alertDialog = new VentanaRondas();
                alertDialog.show(fm, "tagAlerta");
            }
        });
        editartiempo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getFragmentManager();
                VentanaTiempo alertDialog = new VentanaTiempo();
                alertDialog.show(fm, "tagAlerta");
            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("categorias", categorias);
    }
    @Override
    public void onFinishEditDialog(String tiempo) {
        tiemponum.setText(tiempo);
    }
    @Override
    public void onFinishEditRondasDialog(String rondas) {
        Log.d("Tiempo recibido",rondas);
        numrondas.setText(rondas);
    }
    /**
     * Keeps categorias in step with the boxes. Checking all disables the five single boxes but
     * does not clear their slots. For example, checking series then all sends
     * ["all","null","null","null","series","null"]; unchecking all re-enables the boxes and resets
     * only slot 0.
     */
    public void onCheckBoxClicked(View view)
    {
        boolean checked = ((CheckBox) view).isChecked();
        switch(view.getId()) {
            case R.id.check_all:
                if (checked){
                    check_peli.setEnabled(false);
                    check_can.setEnabled(false);
                    check_cari.setEnabled(false);
                    check_ser.setEnabled(false);
                    check_pro.setEnabled(false);
                    categorias[0] = "all";
                }
                else{
                    check_peli.setEnabled(true);
                    check_can.setEnabled(true);
                    check_cari.setEnabled(true);
                    check_ser.setEnabled(true);
                    check_pro.setEnabled(true);
                    categorias[0] = "null";
                }
                break;
            case R.id.check_peli:
                if (checked) {categorias[1] = "peliculas";}
                else {categorias[1] = "null";}
                break;
            case R.id.check_cari:
                if (checked) {categorias[2] = "caricaturas";}
                else {categorias[2] = "null";}
                break;
            case R.id.check_can:
                if (checked) {categorias[3] = "canciones";}
                else {categorias[3] = "null";}
                break;
            case R.id.check_ser:
                if (checked) {categorias [4] = "series";}
                else {categorias[4] = "null";}
                break;
            case R.id.check_pro:
                if (checked) {categorias[5] = "profesiones";}
                else {categorias[5] = "null";}
                break;
        }
    }
    /**
     * The Intent is filled first and started only when at least one category box, including all,
     * is checked. Otherwise a Snackbar asks for a category and nothing is sent. The check reads
     * the boxes, not categorias. tiempo and rondas go as the TextViews' current text.
     */
    public void principal(View v){
        String tiempo = tiemponum.getText().toString();
        String rondas = numrondas.getText().toString();
        Log.d("Tiempo enviar",tiempo);
        Intent principales = new Intent(this, PrincipalIndividual.class);
        principales.putExtra("rondas",rondas);
        principales.putExtra("tiempo",tiempo);
        principales.putExtra("categorias",categorias);
        if (!check_peli.isChecked() && !check_cari.isChecked() && !check_can.isChecked() && !check_ser.isChecked() && !check_pro.isChecked() && !check_all.isChecked() ) {
            Snackbar.make(v, "Selecciona al menos 1 categoria", Snackbar.LENGTH_LONG).show();
        }
        else{
            startActivity(principales);
        }

    }

    /**
     * For the back key, the zoom animations are set, and the event is then passed to the
     * superclass so the normal back handling still runs. Its result is returned unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
