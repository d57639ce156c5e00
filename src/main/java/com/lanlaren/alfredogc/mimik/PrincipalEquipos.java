/*
 * Runs a two-team word-guessing game in which each press of the next button draws an unused word
 * from the chosen categories, colours the screen for the team whose turn it is, and arms the start
 * button. Starting a turn runs the countdown in relojeq. The turn then ends in one of two ways:
 * the correct button cancels the countdown and scores a hit, or onFinish scores a miss. Both paths
 * reset the buttons so that only the next button works. The fields carry state shared between
 * onCreate's listeners and the timer, above all rondas_rea and tipo, which decide which team a
 * turn belongs to. After the last turn the next button opens ResultadoEquipos with both teams'
 * totals and shows an interstitial ad if one has loaded.
 */
package com.lanlaren.alfredogc.mimik;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

public class PrincipalEquipos extends AppCompatActivity {
    private AdView mAdView;
    /**
     * Stays null until the load callback delivers an ad, and goes back to null once the ad was
     * shown or failed, so the results step only ever shows a loaded ad that has not yet been
     * shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * One countdown is built in onCreate with the chosen turn length and reused for every turn;
     * each call to start runs it again from the full length.
     */
    private relojeq timer;
    public TextView correctas_eq1, incorrectas_eq1, turnos_eq1, reloj_eq, correctas_eq2, incorrectas_eq2, turnos_eq2, palabra_eq, oculta_eq, tipo_equipo, turnos_1, turnos_2;
    /**
     * Hit and miss totals per team. The hit counters are raised only by the correct button and the
     * miss counters only by relojeq.onFinish.
     */
    public int contcorrec_eq1 = 0;
    public int contincorrec_eq1 = 0;
    public int contcorrec_eq2 = 0;
    public int contincorrec_eq2 = 0;
    public Button correcto_eq;
    public Button start_eq;
    public Button siguiente_eq;
    public String[] palabraObt_eq;
    public String[] categorias_eq;
    /**
     * Rounds per team, read from the "rondas" label; with tipo 2 it is also the last turn number
     * that belongs to team 1.
     */
    public int ronselec_eq;
    /**
     * Turns played per team; each turn that ends, by hit or by miss, adds one to the team that
     * played it.
     */
    public int tur1, tur2;
    public int tiempo_eq;
    public String[] palabras_eq;
    /**
     * cont_eq and rondas_rea both start at 0 and are only ever raised together in the next
     * button's listener, so both equal the number of the current turn. cont_eq drives word storage
     * and the end check, while rondas_rea drives the team choice.
     */
    public int cont_eq = 0;
    public int cont_rondas;
    public int rondas_rea = 0;
    /**
     * Holds 1 while a freshly drawn word is showing and a tap may hide it; it goes back to 0 when
     * the turn ends, so the word stays visible between turns.
     */
    public int pal = 0;
    public String cantidadTiempo, cantidadCat;
    /**
     * Turn order from the "tipo" extra: 1 alternates teams, with team 1 on odd turns and team 2 on
     * even ones; 2 gives team 1 the first ronselec_eq turns and team 2 the rest.
     */
    public int tipo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principal2_equipos);

        // Loads the interstitial asynchronously; nothing waits for it, so the field may still be
        // null when the game ends.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("", loadAdError.getMessage());
                        mInterstitialAd = null;


                    }
                });


        mAdView = findViewById(R.id.adViewPrinEq);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        reloj_eq = findViewById(R.id.reloj_eq);
        correcto_eq = findViewById(R.id.correcto_eq);
        start_eq = findViewById(R.id.start_eq);
        correctas_eq1 = findViewById(R.id.correctas_eq1);
        incorrectas_eq1 = findViewById(R.id.incorrectas_eq1);
        turnos_eq1 = findViewById(R.id.turnos_eq1);
        turnos_1 = findViewById(R.id.turnos_1);


        correctas_eq2 = findViewById(R.id.correctas_eq2);
        incorrectas_eq2 = findViewById(R.id.incorrectas_eq2);
        turnos_eq2 = findViewById(R.id.turnos_eq2);
        turnos_2 = findViewById(R.id.turnos_2);

        siguiente_eq = findViewById(R.id.siguiente_eq);
        palabra_eq = findViewById(R.id.palabra_eq);
        oculta_eq = findViewById(R.id.oculta_eq);
        tipo_equipo = findViewById(R.id.tipo_equipo);


        //setup inicial
        correcto_eq.setVisibility(View.GONE);
        // Both action buttons begin disabled; the first press of the next button enables them once
        // a word has been drawn.
        start_eq.setVisibility(View.VISIBLE);
        correcto_eq.setEnabled(false);
        start_eq.setEnabled(false);

        tur1=0;
        tur2=0;
        turnos_eq1.setText(String.valueOf(tur1));
        turnos_eq2.setText(String.valueOf(tur2));
        //color barra navegacion
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo1));
        }
        //mantiene pantalla encendida
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //recibe tiempo
        Bundle objetotiempo = this.getIntent().getExtras();
        // Kept as text because every new turn restores the clock label from it, and it is mapped
        // below to milliseconds.
        cantidadTiempo = objetotiempo.getString("tiempo");
        reloj_eq.setText(cantidadTiempo);


        Intent intent = this.getIntent();

        Bundle objetotipo = this.getIntent().getExtras();
        tipo = objetotipo.getInt("tipo");



        turnos_1.setText(intent.getStringExtra("rondas"));
        turnos_2.setText(intent.getStringExtra("rondas"));
        String cantidadRondas = intent.getStringExtra("rondas");

        // The label gives the rounds per team, for example "4 rondas" gives 4.
        if (cantidadRondas.equals("2 rondas")) {
            ronselec_eq = 2;
        } else if (cantidadRondas.equals("3 rondas")) {
            ronselec_eq = 3;
        } else if (cantidadRondas.equals("4 rondas")) {
            ronselec_eq = 4;
        } else if (cantidadRondas.equals("5 rondas")) {
            ronselec_eq = 5;
        } else if (cantidadRondas.equals("6 rondas")) {
            ronselec_eq = 6;
        } else if (cantidadRondas.equals("7 rondas")) {
            ronselec_eq = 7;
        }
        // Each team plays ronselec_eq turns, so 4 rounds make 8 turns; the next button ends the
        // game on the press after turn cont_rondas.
        cont_rondas = ronselec_eq * 2;

        // "45 segundos" gives 45000 ms; any label not listed here, including "90 segundos", falls
        // to the last branch and gets 90000.
        if (cantidadTiempo.equals("20 segundos")) {
            tiempo_eq = 20000;
        } else if (cantidadTiempo.equals("30 segundos")) {
            tiempo_eq = 30000;
        } else if (cantidadTiempo.equals("45 segundos")) {
            tiempo_eq = 45000;
        } else if (cantidadTiempo.equals("60 segundos")) {
            tiempo_eq = 60000;
        } else if (cantidadTiempo.equals("75 segundos")) {
            tiempo_eq = 75000;
        } else {
            tiempo_eq = 90000;
        }

        oculta_eq.setVisibility(View.GONE);
        Snackbar.make(findViewById(R.id.rl_equipos), "Presione la frase para ocultarla", Snackbar.LENGTH_LONG).show();
        // Hiding works only while pal is 1, that is, after a word was drawn and before its turn
        // ended; tapping the hidden view always reveals the word again.
        palabra_eq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pal == 1) {
                    palabra_eq.setVisibility(View.GONE);
                    oculta_eq.setVisibility(View.VISIBLE);
                }
            }
        });
        oculta_eq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                palabra_eq.setVisibility(View.VISIBLE);
                oculta_eq.setVisibility(View.GONE);
            }
        });
        // An interval of 1000 ms makes onTick refresh the clock label about once per second.
        timer = new relojeq(tiempo_eq, 1000);
        start_eq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start_eq.setVisibility(View.GONE);
                correcto_eq.setVisibility(View.VISIBLE);
                timer.start();
            }
        });
        correcto_eq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as relojeq.onFinish: the word is shown, hiding is switched off, and
                // only the next button stays usable.
                palabra_eq.setVisibility(View.VISIBLE);
                oculta_eq.setVisibility(View.GONE);
                pal=0;
                siguiente_eq.setEnabled(true);
                start_eq.setEnabled(false);
                correcto_eq.setEnabled(false);
                start_eq.setVisibility(View.VISIBLE);
                correcto_eq.setVisibility(View.GONE);


                // Same team choice as onFinish. With tipo 1, odd turn numbers credit team 1 and
                // even ones team 2; with tipo 2, turns up to ronselec_eq credit team 1. Example
                // with 3 rounds: turn 4 credits team 2 in both modes, because 4 is even and 4 is
                // greater than 3.
                if(rondas_rea%2!=0 && tipo==1) {
                    contcorrec_eq1++;
                    correctas_eq1.setText(Integer.toString(contcorrec_eq1));
                    tur1++;
                    turnos_eq1.setText(String.valueOf(tur1));

                }else{
                    if(rondas_rea%2==0&&tipo==1) {
                        contcorrec_eq2++;
                        correctas_eq2.setText(Integer.toString(contcorrec_eq2));
                        tur2++;
                        turnos_eq2.setText(String.valueOf(tur2));
                    }else{
                        if(tipo==2){
                            if(rondas_rea<=ronselec_eq){
                                contcorrec_eq1++;
                                correctas_eq1.setText(Integer.toString(contcorrec_eq1));
                                tur1++;
                                turnos_eq1.setText(String.valueOf(tur1));
                            }else{
                                contcorrec_eq2++;
                                correctas_eq2.setText(Integer.toString(contcorrec_eq2));
                                tur2++;
                                turnos_eq2.setText(String.valueOf(tur2));
                            }
                        }
                    }
                }
                // Cancelling stops the countdown before onFinish can run, so a guessed word is not
                // also counted as a miss.
                timer.cancel();
                reloj_eq.setText("ADIVINADO");


            }
        });
        categorias_eq = intent.getStringArrayExtra("categorias");
        // Slot 0 holds an empty string so the duplicate check below always has at least one entry
        // to compare. Drawn words go to slots 1 to cont_rondas, so 8 turns need 9 slots.
        palabras_eq = new String[cont_rondas + 1];
        palabras_eq[0] = "";

        final RelativeLayout rl = findViewById(R.id.rl_equipos);
        final LinearLayout rl_cab = findViewById(R.id.rl_equipos_cab);

        siguiente_eq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start and correct buttons come back only here, once per turn, after their
                // reset at the end of the previous turn.
                start_eq.setEnabled(true);
                correcto_eq.setEnabled(true);
                cont_eq++;
                rondas_rea++;
                pal = 1;

                //crea un nuevo arreglo palabraObt_eq para almacenar la categoria y la palabra obtenidas

                palabraObt_eq = new String[2];
                // With 3 rounds (6 turns), presses 1 to 6 draw words and the seventh press opens
                // the results.
                if (cont_eq <= cont_rondas) {

                    reloj_eq.setText(cantidadTiempo);

                    // The background and navigation bar take the colour of the team that owns this
                    // turn, by the same rule used to credit hits and misses.
                    if(tipo==1) {
                        if (rondas_rea % 2 != 0 ) {
                            rl.setBackgroundColor(getResources().getColor(R.color.equipo1));
                            rl_cab.setBackgroundColor(getResources().getColor(R.color.equipo1_cab));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo1));
                            }

                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo2));
                            }
                            rl.setBackgroundColor(getResources().getColor(R.color.equipo2));
                            rl_cab.setBackgroundColor(getResources().getColor(R.color.equipo2_cab));

                        }
                    }else{
                        if(rondas_rea<=ronselec_eq){
                            rl.setBackgroundColor(getResources().getColor(R.color.equipo1));
                            rl_cab.setBackgroundColor(getResources().getColor(R.color.equipo1_cab));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo1));
                            }
                        }
                        else{
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo2));
                            }
                            rl.setBackgroundColor(getResources().getColor(R.color.equipo2));
                            rl_cab.setBackgroundColor(getResources().getColor(R.color.equipo2_cab));
                        }
                    }


                    Log.d("hola", "entre a click siguiente");

                    //crea un nuevo objeto helper
                    Helper helper = new Helper(getApplicationContext());
                    boolean b = true;

                    // Keeps drawing until the word in slot 1 of the helper's result matches none
                    // of slots 0 to cont_eq-1, which are the empty slot and the words of earlier
                    // turns. Example: on turn 3 the new word is compared with "", the turn 1 word
                    // and the turn 2 word. A match sets b to true and draws again, while passing
                    // all three leaves b false.
                    while (b == true) {

                        //obtiene de helper una categoria y una palabra; repite si la palabra ya salio
                        palabraObt_eq = helper.getPalabras(categorias_eq);
                        boolean b2 = true;
                        int i = 0;

                        // The first match ends this scan with b true; b ends false only when every
                        // compared slot differs.
                        while (b2 == true && i < cont_eq) {
                            Log.d("hola", "entre a while");

                            if (palabras_eq[i].equals(palabraObt_eq[1])) {
                                Log.d("hola", "entre a si");
                                b = true;
                                b2 = false;

                            } else {
                                Log.d("hola", "entre a no");
                                i++;
                                b = false;
                                b2 = true;
                            }
                        }

                    }


                    // Stored at the turn's own index so that later turns avoid this word.
                    palabras_eq[cont_eq] = palabraObt_eq[1];
                    String palabra_eqObt = palabraObt_eq[1];


                    // Maps the category key in slot 0 to its on-screen label; a key not listed
                    // here leaves the previous turn's label in place.
                    if (palabraObt_eq[0].equals("peliculas")) {
                        tipo_equipo.setText("Película");
                    } else {
                        if (palabraObt_eq[0].equals("caricaturas")) {
                            tipo_equipo.setText("Caricatura");
                        } else {
                            if (palabraObt_eq[0].equals("canciones")) {
                                tipo_equipo.setText("Canción");
                            } else {
                                if (palabraObt_eq[0].equals("series")) {
                                    tipo_equipo.setText("Serie");
                                } else {
                                    if (palabraObt_eq[0].equals("profesiones")) {
                                        tipo_equipo.setText("Trabajo");
                                    }
                                }
                            }
                        }
                    }

                    palabra_eq.setText(palabra_eqObt);
                    // Stays disabled until the turn ends through the correct button or onFinish,
                    // so the word cannot be changed in the middle of a turn.
                    siguiente_eq.setEnabled(false);
                }
                else {
                    // The totals are sent as the text shown in the score views, not as the int
                    // counters.
                    Intent intent = new Intent(PrincipalEquipos.this,ResultadoEquipos.class);
                    intent.putExtra("correctaseq1", correctas_eq1.getText());
                    intent.putExtra("incorrectaseq1", incorrectas_eq1.getText());
                    intent.putExtra("correctaseq2", correctas_eq2.getText());
                    intent.putExtra("incorrectaseq2", incorrectas_eq2.getText());
                    startActivity(intent);
                    // The ad is requested after the results activity has been started, and only if
                    // the load callback has delivered one.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(PrincipalEquipos.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            }
        });


    }//fin creacion


    /**
     * Counts down one turn. As an inner class it reads and writes the activity's views and
     * counters directly: onTick updates the clock label, and onFinish ends the turn as a miss.
     */
    public class relojeq extends CountDownTimer {
        public relojeq(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates, so 29500 ms left shows as 29.
            reloj_eq.setText("Tiempo: " + l / 1000 + " segundos");
        }

        @Override
        public void onFinish() {
            // Same reset as the correct button: the word is shown, hiding is switched off, and
            // only the next button stays enabled.
            palabra_eq.setVisibility(View.VISIBLE);
            oculta_eq.setVisibility(View.GONE);
            pal = 0;
            siguiente_eq.setEnabled(true);
            start_eq.setEnabled(false);
            correcto_eq.setEnabled(false);
            start_eq.setVisibility(View.VISIBLE);
            correcto_eq.setVisibility(View.GONE);


            // Misses go to a team by the same rule the correct button uses for hits: by odd or
            // even turn with tipo 1, and by whether the turn is at most ronselec_eq with tipo 2.
            if(rondas_rea%2!=0&& tipo==1){
                contincorrec_eq1++;
                incorrectas_eq1.setText(Integer.toString(contincorrec_eq1));
                tur1++;
                turnos_eq1.setText(String.valueOf(tur1));
            }else{
                if(rondas_rea%2==0&& tipo==1){
                    contincorrec_eq2++;
                    incorrectas_eq2.setText(Integer.toString(contincorrec_eq2));
                    tur2++;
                    turnos_eq2.setText(String.valueOf(tur2));
                }else{
                    if(tipo==2){
                        if(rondas_rea<=ronselec_eq){
                            contincorrec_eq1++;
                            incorrectas_eq1.setText(Integer.toString(contincorrec_eq1));
                            tur1++;
                            turnos_eq1.setText(String.valueOf(tur1));
                        }else{
                            contincorrec_eq2++;
                            incorrectas_eq2.setText(Integer.toString(contincorrec_eq2));
                            tur2++;
                            turnos_eq2.setText(String.valueOf(tur2));
                        }
                    }
                }
            }


            reloj_eq.setText("Tiempo finalizado");
        }
    }

    /**
     * The back key is consumed and shows DialogoAlerta instead of the default back behaviour,
     * because returning true stops further handling; every other key goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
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
