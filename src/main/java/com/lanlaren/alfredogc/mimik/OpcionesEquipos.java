/*
 * Settings screen for the team game. Check boxes choose the categories and the play type, and two
 * dialogs set the time and the rounds; principalEquipos then sends everything to PrincipalEquipos
 * as Intent extras. The check-box handlers keep categorias and cont current as boxes change, and
 * the dialog callbacks write into tiemponume and numrondase. principalEquipos reads all of these
 * only at launch. categorias and cont survive recreation through the saved Bundle, so the same
 * values reach the next screen after a rotation.
 */
package com.lanlaren.alfredogc.mimik;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Implements both dialog listener interfaces so the time and rounds dialogs can hand their chosen
 * text back to this activity.
 */
public class OpcionesEquipos extends AppCompatActivity implements VentanaTiempo.EditTiempoDialogListener, VentanaRondas.EditRondasDialogListener{
    private Spinner sp_rondas_e, sp_tiempo_e;
    private CheckBox check_all_eq,check_peli_eq, check_can_eq, check_cari_eq, check_ser_eq, check_pro_eq, check_continuo, check_turnos;
    /**
     * One slot per category at a fixed index: 0 all, 1 peliculas, 2 caricaturas, 3 canciones, 4
     * series, 5 profesiones. An unselected slot holds the text "null", not a Java null reference.
     */
    public String[] categorias;
    public ImageView editarrondase, editartiempoe;
    public TextView tiemponume, numrondase;
    // 1 = por turnos, 2 = continuo
    public int cont=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opciones_equipos);

        editartiempoe = findViewById(R.id.editartiempoe);
        editarrondase = findViewById(R.id.editarrondase);
        tiemponume = findViewById(R.id.tiemponume);
        numrondase = findViewById(R.id.numrondase);

        // setNavigationBarColor exists only from API 21, so older devices keep their default bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla2));
        }

        // Every slot starts as "null". A saved array, when present, replaces this whole array
        // rather than being merged into it.
        categorias=new String[6];
        categorias[0] = "null";
        categorias[1] = "null";
        categorias[2] = "null";
        categorias[3] = "null";
        categorias[4] = "null";
        categorias[5] = "null";
        // A rotation makes the screen again with the boxes still checked; their slots and the
        // type come back too.
        if (savedInstanceState != null) {
            categorias = savedInstanceState.getStringArray("categorias");
            cont = savedInstanceState.getInt("cont");
        }

        check_all_eq = findViewById(R.id.check_all_eq);
        check_can_eq = findViewById(R.id.check_can_eq);
        check_cari_eq = findViewById(R.id.check_cari_eq);
        check_peli_eq = findViewById(R.id.check_peli_eq);
        check_ser_eq = findViewById(R.id.check_ser_eq);
        check_pro_eq = findViewById(R.id.check_pro_eq);
        check_continuo = findViewById(R.id.check_continuo);
        check_turnos = findViewById(R.id.check_turnos);

        // Both edit buttons open their dialog with the same tag. The result comes back through
        // onFinishEditDialog or onFinishEditRondasDialog, which write into the TextViews read in
        // principalEquipos.
        editartiempoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the platform FragmentManager from getFragmentManager, not the AndroidX one
                // that AppCompatActivity also offers.
                FragmentManager fm = getFragmentManager();
                VentanaTiempo alertDialog = new VentanaTiempo();
                alertDialog.show(fm, "tagAlerta");
            }
        });

        editarrondase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager fm = getFragmentManager();
                VentanaRondas alertDialog = new VentanaRondas();
                alertDialog.show(fm, "tagAlerta");
            }
        });

    }
    /**
     * Only the values that no view holds are saved here. The check boxes and TextViews are left to
     * the framework's own view-state saving.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("categorias", categorias);
        outState.putInt("cont", cont);
    }
    @Override
    public void onFinishEditDialog(String tiempo) {
        tiemponume.setText(tiempo);
    }
    @Override
    public void onFinishEditRondasDialog(String rondas) {
        Log.d("Tiempo recibido",rondas);
        numrondase.setText(rondas);
    }

    /**
     * Makes the two type boxes act like radio buttons: checking one unchecks the other and sets
     * cont. setChecked does not fire click handlers, so this method is not re-entered. Unchecking
     * a box leaves cont alone. For example, checking continuo gives cont 2; unchecking it again
     * keeps cont at 2 while neither box is checked, and principalEquipos then refuses to start.
     */
    public void onCheckBoxClickedEquipos(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        switch(view.getId()) {
            case R.id.check_turnos:
                if (checked)
                {
                    check_continuo.setChecked(false);
                    cont=1;
                }
                break;
            case R.id.check_continuo:
                if (checked)
                {
                    check_turnos.setChecked(false);
                    cont=2;
                }
                break;
        }
    }
    /**
     * Maps each category box to its slot in categorias. Checking all disables the five single
     * boxes but leaves their slots unchanged. So checking peliculas and then all sends
     * ["all","peliculas","null","null","null","null"].
     */
    public void onCheckBoxClicked(View view)
    {
        boolean checked = ((CheckBox) view).isChecked();
        switch(view.getId()) {
            case R.id.check_all_eq:
                if (checked){
                    check_peli_eq.setEnabled(false);
                    check_can_eq.setEnabled(false);
                    check_cari_eq.setEnabled(false);
                    check_ser_eq.setEnabled(false);
                    check_pro_eq.setEnabled(false);
                    categorias[0] = "all";
                }
                else{
                    check_peli_eq.setEnabled(true);
                    check_can_eq.setEnabled(true);
                    check_cari_eq.setEnabled(true);
                    check_ser_eq.setEnabled(true);
                    check_pro_eq.setEnabled(true);
                    categorias[0] = "null";
                }
                break;
            case R.id.check_peli_eq:
                if (checked) {categorias[1] = "peliculas";}
                else {categorias[1] = "null";}
                break;
            case R.id.check_cari_eq:
                if (checked) {categorias[2] = "caricaturas";}
                else {categorias[2] = "null";}
                break;
            case R.id.check_can_eq:
                if (checked) {categorias[3] = "canciones";}
                else {categorias[3] = "null";}
                break;
            case R.id.check_ser_eq:
                if (checked) {categorias [4] = "series";}
                else {categorias[4] = "null";}
                break;
            case R.id.check_pro_eq:
                if (checked) {categorias[5] = "profesiones";}
                else {categorias[5] = "null";}
                break;
        }
    }
    /**
     * The Intent is filled before validation but is started only when at least one category box
     * and one type box are checked. Otherwise a Snackbar names what is missing and nothing is
     * sent. tiempo and rondas are sent as whatever text the TextViews show, even if no dialog was
     * ever opened.
     */
    public void principalEquipos(View v){
        String tiempo = tiemponume.getText().toString();
        String rondas = numrondase.getText().toString();

        Intent principales = new Intent(this, PrincipalEquipos.class);
        principales.putExtra("rondas",rondas);
        principales.putExtra("tiempo",tiempo);
        principales.putExtra("categorias",categorias);
        // tipo goes as an int, 1 or 2, taken from cont.
        principales.putExtra("tipo",cont);
        // Validation reads the boxes' checked state, not categorias, so a checked all box is
        // enough even though the single boxes are disabled.
        if (!check_peli_eq.isChecked() && !check_cari_eq.isChecked() && !check_can_eq.isChecked() && !check_ser_eq.isChecked() && !check_pro_eq.isChecked() && !check_all_eq.isChecked() ) {
            Snackbar.make(v, "Selecciona al menos 1 categoria", Snackbar.LENGTH_LONG).show();
        }
        else if(!check_continuo.isChecked() && !check_turnos.isChecked()){
            Snackbar.make(v,"Selecciona el tipo",Snackbar.LENGTH_LONG).show();
        }
        else{
            startActivity(principales);
        }

    }
}
