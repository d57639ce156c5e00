/*
 * Reads both teams' scores from text extras, shows them, and picks the winner by comparing the
 * correct counts as integers, tinting the background and navigation bar to match. Two buttons
 * leave for the teams options or the menu, each clearing the screens above the target. Back is
 * routed to DialogoAlerta instead of closing the screen.
 */
package com.lanlaren.alfredogc.mimik;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Result screen of a teams game: each team's correct and missed words, and the winner by correct
 * words ("Rojo" is team 1, "Azul" team 2), or a tie.
 */
public class ResultadoEquipos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultado_equipos);

        // PrincipalEquipos sends the text shown in its score views.
        Intent intent = getIntent();
        // Both correct-count extras must be present: a missing one gives null and toString throws.
        // The missed counts go to their views unconverted.
        String correctas1 = intent.getCharSequenceExtra("correctaseq1").toString();
        String correctas2 = intent.getCharSequenceExtra("correctaseq2").toString();
        ((TextView) findViewById(R.id.correctas_res1)).setText(correctas1);
        ((TextView) findViewById(R.id.incorrectas_res1)).setText(intent.getCharSequenceExtra("incorrectaseq1"));
        ((TextView) findViewById(R.id.correctas_res2)).setText(correctas2);
        ((TextView) findViewById(R.id.incorrectas_res2)).setText(intent.getCharSequenceExtra("incorrectaseq2"));

        // The texts must be whole numbers such as "2", or parseInt throws NumberFormatException
        // before anything is tinted.
        int n1 = Integer.parseInt(correctas1);
        int n2 = Integer.parseInt(correctas2);
        TextView ganador = findViewById(R.id.equipo_ganador);
        // Kept on a tie; a team colour replaces it only on a strict win.
        int color = R.color.pantalla2;
        // With "1" for Rojo and "3" for Azul, n2 > n1, so the screen shows "Azul" with equipo2.
        if (n1 > n2) {
            ganador.setText("Rojo");
            color = R.color.equipo1;
        } else if (n2 > n1) {
            ganador.setText("Azul");
            color = R.color.equipo2;
        } else {
            ganador.setText("Empate");
        }
        findViewById(R.id.rl_resul_equipos).setBackgroundColor(getResources().getColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(color));
        }

        findViewById(R.id.vol_equipos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ResultadoEquipos.this, OpcionesEquipos.class);
                // If OpcionesEquipos is already in the task, CLEAR_TOP finishes the screens above
                // it rather than stacking a new options screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.vol_inicio_eq).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ResultadoEquipos.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Back shows DialogoAlerta instead of leaving the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the default handling that would finish the activity
        // never runs; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getFragmentManager();
            DialogoAlerta dialogo_alerta = new DialogoAlerta();
            dialogo_alerta.show(fm, "tagAlerta");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
