/*
 * Runs a two-team guessing round in which each team gets one timed turn to draw phrases from the
 * chosen categories, show them to a player and count the ones marked as guessed. The time label
 * and the category list come from the launching intent. One CountDownTimer is restarted for each
 * turn, and its finish advances turnos and sets band so the next Siguiente press switches teams.
 * The buttons follow a fixed cycle: Siguiente draws a phrase, Start runs the clock, and Correcto
 * scores it and re-enables Siguiente. After the second turn, Siguiente opens the result screen
 * with both scores and shows a loaded interstitial ad.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

public class PrincipalContraEquipos extends AppCompatActivity {
    public TextView equipo1_contra, equipo2_contra, palabra2_equipo_contra, reloj2_contra, adiv_equipo_contra, adiv2_equipo_contra, oculta_eq_contra, tipo_contra_equipo;
    public Button siguiente2_contra, start2_contra, correcto2_contra;
    /**
     * categorias holds the category keys passed to the query, palabras holds every phrase drawn so
     * far in the game, and palabraObt holds the latest draw as category key at [0] and phrase at
     * [1].
     */
    public String [] categorias, palabras,palabraObt;
    public String cantidadTiempo;
    /**
     * contcorrec1 and contcorrec2 are the two teams' scores, turnos is the current turn (1, 2,
     * then 3 once both clocks have run out), cont counts draws, band marks that the clock has
     * expired, and pal marks a phrase that may be hidden.
     */
    public int contcorrec1 = 0, contcorrec2 = 0,cont=0, tiempoTotal = 0, tiempo_eq, turnos = 1,
            band = 0,band_corr=0,pal=0;
    /**
     * Stays null until loading succeeds, and is set back to null after the ad is dismissed or
     * fails to show.
     */
    private InterstitialAd mInterstitialAd;
    private relojcontra timer;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.principal_equipos_contra);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad is requested once, when the screen is created, so it has the whole game to load
        // before the result screen needs it.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("", "onAdLoaded");

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the reference here means the null check before showing skips an
                        // ad that has already been used.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("", loadAdError.getMessage());
                // A failed load leaves the reference null, so the end of the game only logs and
                // shows no ad.
                mInterstitialAd = null;
            }
        });


        equipo1_contra = findViewById(R.id.equipo1_contra);
        adiv_equipo_contra = findViewById(R.id.adiv_equipo_contra);
        reloj2_contra = findViewById(R.id.reloj2_contra);
        palabra2_equipo_contra = findViewById(R.id.palabra2_equipo_contra);
        equipo2_contra = findViewById(R.id.equipo2_contra);
        adiv2_equipo_contra = findViewById(R.id.adiv2_equipo_contra);
        start2_contra = findViewById(R.id.start2_contra);
        correcto2_contra = findViewById(R.id.correcto2_contra);
        siguiente2_contra = findViewById(R.id.siguiente2_contra);
        oculta_eq_contra = findViewById(R.id.oculta_eq_contra);
        tipo_contra_equipo = findViewById(R.id.tipo_contra_equipo);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo1_cab));

        //permanecer la pantalla despierta
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //RECIBIR LA VARIABLE
        cantidadTiempo = getIntent().getExtras().getString("tiempo");

        // The clock shows the raw label until the first tick replaces it, and the label is then
        // matched to milliseconds, so "75 segundos" gives 75000.
        reloj2_contra.setText(cantidadTiempo);

        //Obtener numero del string: tiempo

        if (cantidadTiempo.equals("30 segundos")) {
            tiempo_eq = 30000;
        } else if (cantidadTiempo.equals("60 segundos")) {
            tiempo_eq = 60000;
        }
        else if (cantidadTiempo.equals("75 segundos")) {
            tiempo_eq = 75000;
        }else if (cantidadTiempo.equals("90 segundos")) {
            tiempo_eq = 90000;
        }
        else if (cantidadTiempo.equals("105 segundos")) {
            tiempo_eq = 105000;
        }
        else {

            // Any label not matched above, and not null, lands here and gets two minutes.
            tiempo_eq = 120000;
        }
        //RECIBIR LAS CATEGORIAS
        categorias = getIntent().getStringArrayExtra("categorias");

        equipo1_contra.setText("Rojo");
        equipo2_contra.setText("Azul");

        // adiv2_equipo_contra shows the finished team's score and adiv_equipo_contra shows the
        // live score of the team that is playing.
        adiv2_equipo_contra.setText("0");


        correcto2_contra.setVisibility(View.GONE);
        start2_contra.setVisibility(View.VISIBLE);

        band_corr=1;

        correcto2_contra.setEnabled(false);
        // Start stays disabled until the first Siguiente press has drawn a phrase, so the clock
        // cannot run with nothing on screen.
        start2_contra.setEnabled(false);
        oculta_eq_contra.setVisibility(View.GONE);


        //Mostramos un snackbar para indicar al equipo como ocultar la frase
        Snackbar.make(findViewById(R.id.rl_equipos_contra), "Presione la frase para ocultarla", Snackbar.LENGTH_LONG).show();


        //Ocultamos la palabra al presionarla
        palabra2_equipo_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding works only while pal is 1, which covers the time from a draw until it is
                // scored or the clock ends, so the placeholder text cannot be hidden.
                if (pal==1){
                    palabra2_equipo_contra.setVisibility(View.GONE);
                    oculta_eq_contra.setVisibility(View.VISIBLE);

                }

            }
        });



        // Tapping the cover shows the phrase again.
        oculta_eq_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                palabra2_equipo_contra.setVisibility(View.VISIBLE);
                oculta_eq_contra.setVisibility(View.GONE);

            }
        });






        // A single timer object is built with the chosen length and ticks once a second, and
        // calling start() again for the second turn restarts it from the full time.
        timer = new relojcontra(tiempo_eq, 1000);

        start2_contra.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // band is cleared so a stale expiry from the turn before does not trigger another
                // team swap.
                band=0;
                start2_contra.setVisibility(View.GONE);
                correcto2_contra.setVisibility(View.VISIBLE);
                timer.start();




            }
        });



        correcto2_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scoring puts the phrase back on view, replaces it with "ADIVINADA", and enables
                // only Siguiente, so each phrase can score at most once.
                palabra2_equipo_contra.setVisibility(View.VISIBLE);
                oculta_eq_contra.setVisibility(View.GONE);
                pal=0;
                tipo_contra_equipo.setText("Tipo");
                siguiente2_contra.setEnabled(true);
                correcto2_contra.setEnabled(false);
                correcto2_contra.setVisibility(View.VISIBLE);

                // turnos selects which team's counter goes up, and both teams' running totals
                // appear in the live score view.
                if (turnos == 1) {

                    contcorrec1 = contcorrec1 + 1;
                    adiv_equipo_contra.setText(Integer.toString(contcorrec1));
                    palabra2_equipo_contra.setText("ADIVINADA");
                }

                if (turnos == 2) {

                    contcorrec2 = contcorrec2 + 1;
                    adiv_equipo_contra.setText(Integer.toString(contcorrec2));
                    palabra2_equipo_contra.setText("ADIVINADA");

                    }

            }
        });

        // Slot 0 holds an empty string, so the duplicate scan always has at least one entry to
        // compare against, and real phrases are stored from index 1.
        palabras= new String[100];
        palabras[0]="";
        final RelativeLayout rl=findViewById(R.id.rl_equipos_contra);



        siguiente2_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With band_corr left at 1 by onCreate, each press enables Start, although the
                // clock may already be running.
                if (band_corr==1){
                    start2_contra.setEnabled(true);}
                else {
                    start2_contra.setEnabled(false);
                }

                //si se acabó el tiempo, se cambia de equipo

                if (band==1){
                    // Runs on the first press after a turn ends: the team labels swap, the live
                    // score resets to 0, and the side view keeps team one's final count.
                    band=0;
                    equipo1_contra.setText("Azul");
                    equipo2_contra.setText("Rojo");
                    adiv_equipo_contra.setText("0");
                    adiv2_equipo_contra.setText(Integer.toString(contcorrec1));
                }


                // Correcto becomes usable only once a phrase is on screen.
                correcto2_contra.setEnabled(true);

                //Contador de palabras para que no se repitan
                cont=cont+1;


                pal=1;

                palabraObt = new String[2];
                    // Turns 1 and 2 draw a phrase, and once the second clock has finished turnos
                    // is 3, so the press ends the game.
                    if (turnos < 3) {
// CAMBIA FONDO CUADRO DE PALABRAS
                        if (turnos == 2) {

                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo2_cab));

                            rl.setBackgroundColor(getResources().getColor(R.color.equipo2_cab));
                        }

                        Log.d("hola", "entre a click siguiente");

                        // A new query helper is made on every press from the application context,
                        // not the activity.
                        Helper consulta = new Helper(getApplicationContext());

                        int banCond= 1;

                        // The outer loop keeps drawing until a phrase passes the scan, so the loop
                        // ends only if the query returns a phrase not yet stored.
                        do{

                            if (banCond==1){
                                palabraObt = consulta.getPalabras(categorias);

                                int bandera=1;
                                int indice=0;

                                // The scan stops on the first match or once indice reaches cont.
                                // Each press stores at palabras[cont] after cont is incremented;
                                // the array starts at 100 slots and doubles when it is full.
                                do {

                                    Log.d("hola", "entre a while");

                                    // On a match, banCond 1 forces a fresh draw, and on a miss
                                    // banCond 0 stands only if no later slot matches. For example,
                                    // with cont 3 the scan checks slots 0 to 2 and accepts the
                                    // phrase only if none of them equals it.
                                    if (palabras[indice].equals(palabraObt[1])){
                                        Log.d("hola", "entre a si");
                                        bandera=0;
                                        banCond=1;
                                    }else{
                                        Log.d("hola", "entre a no");
                                        indice=indice+1;
                                        bandera=1;
                                        banCond=0;
                                    }
                                } while (bandera==1 && indice<cont);
                            }
                        }while (banCond==1);




                        // The check runs after the scan and before the store, so at cont 100 the
                        // array grows to 200 and slot 100 receives the phrase.
                        if (cont == palabras.length) {
                            palabras = Arrays.copyOf(palabras, cont * 2);
                        }
                        palabras[cont] = palabraObt[1];
                        String mostrar_palabra = palabraObt[1];


                        // The category key is turned into a display label, and a key not listed
                        // here leaves the label's earlier text in place.
                        if (palabraObt[0].equals("peliculas")) {
                            tipo_contra_equipo.setText("Película");
                        } else if (palabraObt[0].equals("caricaturas")) {
                            tipo_contra_equipo.setText("Caricatura");
                        } else if (palabraObt[0].equals("canciones")) {
                            tipo_contra_equipo.setText("Canción");
                        } else if (palabraObt[0].equals("series")) {
                            tipo_contra_equipo.setText("Serie");
                        } else if (palabraObt[0].equals("profesiones")) {
                            tipo_contra_equipo.setText("Trabajo");
                        }

                        palabra2_equipo_contra.setText(mostrar_palabra);

                        // Siguiente stays disabled until Correcto or the clock's finish enables it
                        // again, so phrases cannot be skipped.
                        siguiente2_contra.setEnabled(false);


                    } else {

                        // The scores travel as strings, together with the original time label, to
                        // the result activity.
                        Intent mostrar = new Intent(PrincipalContraEquipos.this,
                                ResultadoEquiposContra.class);
                        String conv_correctas1 = String.valueOf(contcorrec1);
                        String conv_correctas2 = String.valueOf(contcorrec2);

                        mostrar.putExtra("correctas1", conv_correctas1);
                        mostrar.putExtra("correctas2", conv_correctas2);
                        mostrar.putExtra("tiempo", cantidadTiempo);

                        startActivity(mostrar);
                        // The ad is shown after the result activity is started, so dismissing it
                        // reveals the results.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(PrincipalContraEquipos.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }
                }
            });
    }

    public boolean onKeyDown(final int codigoTecla, final KeyEvent evento) {

        // Back is caught and opens a dialog, and returning true stops the default action of
        // leaving the screen.
        if (codigoTecla == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getFragmentManager();
            DialogoAlerta dialogoSalir = new DialogoAlerta();
            dialogoSalir.show(fm, "tagAlerta");

            return true;
        }

        return super.onKeyDown(codigoTecla, evento);
    }

    /** Leaving the game stops its clock, which would otherwise run on for the closed screen. */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }


    /**
     * The timer is an inner class so it can update the activity's views and turn fields directly.
     */
    public class relojcontra extends CountDownTimer {

        //Constructor
        public relojcontra(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
            // Integer division rounds down the whole seconds left, so 59400 ms shows as 59.
            reloj2_contra.setText("Tiempo: " + millisUntilFinished / 1000 + " segundos");
        }

        public void onFinish() {

            // The phrase is put back on view and hiding is turned off, because a covered phrase
            // would otherwise stay covered into the next turn.
            palabra2_equipo_contra.setVisibility(View.VISIBLE);
            oculta_eq_contra.setVisibility(View.GONE);
            pal=0;
            tiempoTotal = 1;
            // Advancing turnos and setting band here is what lets the next Siguiente press either
            // swap teams or, after turn two, open the results.
            turnos= turnos +1;
            band=1;
            siguiente2_contra.setEnabled(true);
            start2_contra.setEnabled(false);
            correcto2_contra.setEnabled(false);


            start2_contra.setVisibility(View.VISIBLE);
            correcto2_contra.setVisibility(View.GONE);
            reloj2_contra.setText("Tiempo finalizado");

        }
    }
}
