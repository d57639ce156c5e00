package com.lanlaren.alfredogc.mimik;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

/**
 * One-player game: one word a round, never repeated in a game. A guess counts as correct, the end
 * of the time as a miss; after the last round "siguiente" opens ResultadoIndividual.
 */
public class PrincipalIndividual extends AppCompatActivity {
    public TextView correctas_ind, incorrectas_ind, reloj_ind, palabra_ind, oculta_ind, tipo_ind;
    public Button start_ind, correcto_ind, siguiente_ind;
    public int contcorrec = 0;
    public int contincorrec = 0;
    public String[] palabraObt;
    public String[] categorias;
    public String[] palabras;
    public int cont = 0;
    public int rondas;
    public int tiempo;
    public int pal = 0;
    public String cantidadTiempo;
    private relojind timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principal_individual);

        correctas_ind = findViewById(R.id.correctas_ind);
        incorrectas_ind = findViewById(R.id.incorrectas_ind);
        reloj_ind = findViewById(R.id.reloj_ind);
        palabra_ind = findViewById(R.id.palabra_ind);
        oculta_ind = findViewById(R.id.oculta_ind);
        tipo_ind = findViewById(R.id.tipo_ind);
        start_ind = findViewById(R.id.start_ind);
        correcto_ind = findViewById(R.id.correcto_ind);
        siguiente_ind = findViewById(R.id.siguiente_ind);

        //setup inicial
        correcto_ind.setVisibility(View.GONE);
        start_ind.setVisibility(View.VISIBLE);
        correcto_ind.setEnabled(false);
        // Both buttons stay disabled until "siguiente" has drawn a word, so no round can start
        // without one.
        start_ind.setEnabled(false);

        // setNavigationBarColor exists only from API 21; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla1));
        }
        // Keeps the screen from sleeping while the timer runs and nobody touches the phone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The labels come from OpcionesIndividual, such as "3 rondas" and "60 segundos".
        Intent intent = getIntent();
        cantidadTiempo = intent.getStringExtra("tiempo");
        // The number is the text before the first space, e.g. "3 rondas" gives 3; text without a
        // leading number throws NumberFormatException.
        rondas = Integer.parseInt(intent.getStringExtra("rondas").split(" ")[0]);
        // e.g. "60 segundos" gives 60 × 1000 = 60000 ms, the length of every round.
        tiempo = Integer.parseInt(cantidadTiempo.split(" ")[0]) * 1000;
        categorias = intent.getStringArrayExtra("categorias");
        reloj_ind.setText(cantidadTiempo);

        oculta_ind.setVisibility(View.GONE);
        Snackbar.make(findViewById(R.id.rl_individual), "Presione la frase para ocultarla", Snackbar.LENGTH_LONG).show();
        palabra_ind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The word may be hidden only while a round is on.
                if (pal == 1) {
                    palabra_ind.setVisibility(View.GONE);
                    oculta_ind.setVisibility(View.VISIBLE);
                }
            }
        });
        oculta_ind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                palabra_ind.setVisibility(View.VISIBLE);
                oculta_ind.setVisibility(View.GONE);
            }
        });

        // One timer serves the whole game; each start() counts the full time again from the
        // beginning.
        timer = new relojind(tiempo, 1000);
        start_ind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start_ind.setVisibility(View.GONE);
                correcto_ind.setVisibility(View.VISIBLE);
                timer.start();
            }
        });
        correcto_ind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                terminarRonda();
                contcorrec++;
                correctas_ind.setText(Integer.toString(contcorrec));
                // Stopping the timer keeps onFinish from also counting this round as a miss.
                timer.cancel();
                reloj_ind.setText("ADIVINADO");
            }
        });

        // Slot 0 stays empty; slots 1 to rondas hold the word of each round.
        palabras = new String[rondas + 1];
        final Helper helper = new Helper(getApplicationContext());

        siguiente_ind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cont is the number of "siguiente" presses; the press after round rondas, cont =
                // rondas + 1, opens the results.
                cont++;
                if (cont <= rondas) {
                    start_ind.setEnabled(true);
                    correcto_ind.setEnabled(true);
                    // While pal is 1 the word can be hidden; terminarRonda sets it back to 0.
                    pal = 1;
                    reloj_ind.setText(cantidadTiempo);

                    // Draw again while the word has already come up in this game.
                    do {
                        // Each draw is {table name, word}. The slots not yet filled are null, so
                        // only words from this game match. The chosen categories need at least
                        // rondas distinct words, or this keeps drawing.
                        palabraObt = helper.getPalabras(categorias);
                    } while (Arrays.asList(palabras).contains(palabraObt[1]));
                    palabras[cont] = palabraObt[1];

                    // A table name not listed leaves the previous round's label in place.
                    switch (palabraObt[0]) {
                        case "peliculas": tipo_ind.setText("Película"); break;
                        case "caricaturas": tipo_ind.setText("Caricatura"); break;
                        case "canciones": tipo_ind.setText("Canción"); break;
                        case "series": tipo_ind.setText("Serie"); break;
                        case "profesiones": tipo_ind.setText("Trabajo"); break;
                    }
                    palabra_ind.setText(palabraObt[1]);
                    // No other word until this round ends through a guess or the time.
                    siguiente_ind.setEnabled(false);
                } else {
                    Intent resultado = new Intent(PrincipalIndividual.this, ResultadoIndividual.class);
                    // Both counts go as decimal text, e.g. "2".
                    resultado.putExtra("correctas", Integer.toString(contcorrec));
                    resultado.putExtra("incorrectas", Integer.toString(contincorrec));
                    // This screen is not finished; leaving through DialogoAlerta clears it
                    // together with the result.
                    startActivity(resultado);
                }
            }
        });
    }

    /**
     * Shows the word again and leaves "siguiente" as the only way on, after a guess or the time.
     */
    private void terminarRonda() {
        palabra_ind.setVisibility(View.VISIBLE);
        oculta_ind.setVisibility(View.GONE);
        pal = 0;
        siguiente_ind.setEnabled(true);
        // Start stays disabled so the ended round's timer cannot be run again before a new word is
        // drawn.
        start_ind.setEnabled(false);
        correcto_ind.setEnabled(false);
        start_ind.setVisibility(View.VISIBLE);
        correcto_ind.setVisibility(View.GONE);
    }

    /**
     * Counts down one round, showing the seconds left; when the time runs out the round is a miss.
     */
    public class relojind extends CountDownTimer {
        public relojind(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is milliseconds left and integer division drops the rest, e.g. 59400 ms shows
            // "Tiempo: 59 segundos".
            reloj_ind.setText("Tiempo: " + l / 1000 + " segundos");
        }

        @Override
        public void onFinish() {
            // Runs only if the timer was not cancelled by a guess.
            terminarRonda();
            contincorrec++;
            incorrectas_ind.setText(Integer.toString(contincorrec));
            reloj_ind.setText("Tiempo finalizado");
        }
    }

    /**
     * Back opens the confirmation dialog instead of leaving the game.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the game screen stays open behind the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fragmentManager = getFragmentManager();
            DialogoAlerta dialogo = new DialogoAlerta();
            dialogo.show(fragmentManager, "tagAlerta");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Leaving the game stops its clock, which would otherwise run on for the closed screen. */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
