/*
 * Options screen for the against-the-clock mode. The user ticks categories, picks teams or
 * individual play and can edit the time through a dialog. Category boxes write fixed table names
 * into fixed slots of categorias: 0 "all", 1 peliculas, 2 caricaturas, 3 canciones, 4 series, 5
 * profesiones. A cleared box writes the string "null", and cont records the play type.
 * principalContra passes the time text and that array to the game activity chosen by cont, but
 * only once at least one category and one type are ticked.
 */
package com.lanlaren.alfredogc.mimik;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class OpcionesContrarreloj extends AppCompatActivity implements VentanaTiempoContra.EditTiempoContraDialogListener {

    public CheckBox check_all_c;
    public CheckBox check_peli_c;
    public CheckBox check_can_c;
    public CheckBox check_cari_c;
    public CheckBox check_ser_c;
    public CheckBox check_pro_c;
    public CheckBox check_indiv_c;
    public CheckBox check_equipos_c;


    public Spinner sp_tiempo_c;
    public TextView tiemponumc;

    public Intent principal;
    /**
     * 1 selects PrincipalContraEquipos and 2 selects PrincipalContraIndiv. It starts at 1, but a
     * type box must still be ticked before play starts.
     */
    public int cont = 1;
    public ImageView editartiempoc;
    /**
     * Six slots indexed by category. Unchecked ones hold the string "null", not a null reference,
     * because Helper's word lookup compares against that string.
     */
    public String[] categorias;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opciones_contrarreloj);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla3));
        }

        // Every slot starts as "null", so a first launch has no category chosen.
        categorias = new String[6];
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


        check_all_c = findViewById(R.id.check_all_c);
        check_can_c = findViewById(R.id.check_can_c);
        check_cari_c = findViewById(R.id.check_cari_c);
        check_peli_c = findViewById(R.id.check_peli_c);
        check_ser_c = findViewById(R.id.check_ser_c);
        check_pro_c = findViewById(R.id.check_pro_c);
        check_indiv_c = findViewById(R.id.check_indiv_c);
        check_equipos_c = findViewById(R.id.check_equipos_c);


        editartiempoc = findViewById(R.id.editartiempoc);
        tiemponumc = findViewById(R.id.tiemponumc);

        // VentanaTiempoContra is shown through the platform FragmentManager. This activity
        // implements its listener, and onFinishEditDialog writes the entered text into tiemponumc.
        editartiempoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                VentanaTiempoContra alertDialog = new VentanaTiempoContra();
                alertDialog.show(fragmentManager, "tagAlerta");
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("categorias", categorias);
        outState.putInt("cont", cont);
    }

    @Override
    public void onFinishEditDialog(String inputText) {
        tiemponumc.setText(inputText);
    }

    /**
     * setChecked on the other box does not fire its click handler, so only the tapped box changes
     * cont. Unticking a box leaves cont at its last value.
     */
    public void onCheckBoxClickedContraTipo(View v) {
        boolean chequeado = ((CheckBox) v).isChecked();
        switch (v.getId()) {
            case R.id.check_equipos_c:
                if (chequeado) {
                    check_indiv_c.setChecked(false);
                    cont = 1;
                    break;

                }
                break;
            case R.id.check_indiv_c:
                if (chequeado) {
                    check_equipos_c.setChecked(false);
                    cont = 2;
                    break;
                }
                break;
        }
    }

    public void onCheckBoxClickedContra(View v) {
        boolean chequeado = ((CheckBox) v).isChecked();
        switch (v.getId()) {
            case R.id.check_all_c:
                if (chequeado) {
                    // While "all" is ticked, the single-category boxes are disabled but keep their
                    // checked state and slots. Helper ignores slots 1 to 5 once slot 0 is "all".
                    check_peli_c.setEnabled(false);
                    check_can_c.setEnabled(false);
                    check_cari_c.setEnabled(false);
                    check_ser_c.setEnabled(false);
                    check_pro_c.setEnabled(false);
                    categorias[0] = "all";

                } else {
                    check_peli_c.setEnabled(true);
                    check_can_c.setEnabled(true);
                    check_cari_c.setEnabled(true);
                    check_ser_c.setEnabled(true);
                    check_pro_c.setEnabled(true);
                    categorias[0] = "null";
                }
                break;

            case R.id.check_peli_c:
                if (chequeado) {
                    categorias[1] = "peliculas";
                } else {
                    categorias[1] = "null";
                }
                break;


            // Slot numbers follow the category, not the order of these cases: canciones is slot 3
            // and caricaturas slot 2.
            case R.id.check_can_c:
                if (chequeado) {
                    categorias[3] = "canciones";
                } else {
                    categorias[3] = "null";
                }
                break;
            case R.id.check_cari_c:
                if (chequeado) {
                    categorias[2] = "caricaturas";
                } else {
                    categorias[2] = "null";
                }
                break;
            case R.id.check_ser_c:
                if (chequeado) {
                    categorias[4] = "series";
                } else {
                    categorias[4] = "null";
                }
                break;
            case R.id.check_pro_c:
                if (chequeado) {
                    categorias[5] = "profesiones";
                } else {
                    categorias[5] = "null";
                }
                break;
        }
    }

    public void principalContra(View v) {
        // The time is whatever text the label holds: the dialog's last input, or the layout's
        // initial text if the dialog was never used.
        String tiempo = tiemponumc.getText().toString();

        if (cont == 1) {
            principal = new Intent(this, PrincipalContraEquipos.class);
        } else {
            principal = new Intent(this, PrincipalContraIndiv.class);
        }
        // Extras are attached before validation; the intent is only started when both checks below
        // pass.
        principal.putExtra("tiempo", tiempo);
        principal.putExtra("categorias",categorias);

        // A category and a type must both be ticked. Otherwise a Snackbar names the missing choice
        // and nothing starts.
        if (check_peli_c.isChecked() || check_cari_c.isChecked() || check_can_c.isChecked() || check_ser_c.isChecked() || check_pro_c.isChecked()|| check_all_c.isChecked()) {
            if (check_indiv_c.isChecked() || check_equipos_c.isChecked()) {
                startActivity(principal);
            } else {
                Snackbar.make(v, "Selecciona el tipo", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(v, "Selecciona al menos 1 categoria", Snackbar.LENGTH_LONG).show();
        }
    }
}
