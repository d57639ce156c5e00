/*
 * Runs one timed solo round of a word-guessing game: it reads the round length and chosen
 * categories from the launching intent, draws phrases one at a time through Helper.getPalabras,
 * counts those marked as guessed, and opens ResultadoIndivContra once time is up. Control passes
 * between three buttons: siguiente draws a phrase that has not appeared yet, start_contra starts
 * the countdown, and correcto_contra scores the phrase. The countdown's onFinish sets band2, which
 * switches the next siguiente press from drawing a phrase to leaving for the results. An
 * interstitial ad is loaded at creation and shown only if it has loaded by the time the results
 * open.
 */
package com.lanlaren.alfredogc.mimik;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

public class PrincipalContraIndiv extends AppCompatActivity {

    public TextView adiv_indiv_contra,reloj_contra, palabra_contra,oculta_contra,tipo_contra;
    public Button start_contra, correcto_contra, siguiente_contra;
    /**
     * tiempo is the round length in milliseconds. band is 0 until the first phrase is drawn, and
     * band2 becomes 1 once the countdown ends.
     */
    public int tiempo,contcorrec = 0, band = 0, band2=0;
    public String[] palabraObt;
    public String[] palabras;
    public String[] categorias;
    /**
     * cont counts the phrases drawn so far and is also the index of the last phrase stored in
     * palabras. pal is 1 only while a freshly drawn phrase is showing, and only then can tapping
     * the phrase hide it.
     */
    public int cont=0;
    public int pal=0;

    private InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreate with the full round length, and only ever started from start_contra.
     */
    private relojIndivContra timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principal_contra);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this, //context
                "ca-app-pub-0000000000000000/0000000000", //ad unit id
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // The reference stays non-null only from a successful load until the ad is
                        // dismissed or fails to show, so the results step shows it at most once.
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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("", loadAdError.getMessage());
                        // A failed load leaves the field null, and the results step then only logs
                        // that no ad is ready.
                        mInterstitialAd = null;

                    }
                });

        adiv_indiv_contra= findViewById(R.id.adiv_indiv_contra);
        reloj_contra = findViewById(R.id.reloj_contra);
        palabra_contra = findViewById(R.id.palabra_contra);
        start_contra = findViewById(R.id.start_contra);
        correcto_contra = findViewById(R.id.correcto_contra);
        siguiente_contra = findViewById(R.id.siguiente_contra);
        oculta_contra = findViewById(R.id.oculta_contra);
        tipo_contra = findViewById(R.id.tipo_contra);

        // Starting state: correcto_contra is hidden and start_contra is visible but disabled, so
        // siguiente is the only usable button until the first phrase is drawn.
        correcto_contra.setVisibility(View.GONE);
        start_contra.setVisibility(View.VISIBLE);

        correcto_contra.setEnabled(false);
        start_contra.setEnabled(false);

        // setNavigationBarColor exists only from API 21, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Esta línea de código cambiará el color de la barra de navegación
            getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla3));
        }
        // Keeps the display awake for the whole round, since the player may not touch the screen
        // while acting out a phrase.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Obtenemos el valor del tiempo al que se desea jugar
        Bundle bundle = this.getIntent().getExtras();
        // Expects the launching intent to carry a "tiempo" string. That same text is shown as the
        // clock's label before the countdown starts and is passed on to the results screen.
        String cantidadTiempo = bundle.getString("tiempo");


        reloj_contra.setText(cantidadTiempo);

        categorias = getIntent().getStringArrayExtra("categorias");

        // Turns the label into milliseconds, so "90 segundos" gives 90000. Any label not listed
        // here falls through to 120000.
        if(cantidadTiempo.equals("30 segundos")){
            tiempo = 30000;
        }else if(cantidadTiempo.equals("60 segundos")){
            tiempo = 60000;
        }else if(cantidadTiempo.equals("75 segundos")){
            tiempo = 75000;
        }else if(cantidadTiempo.equals("90 segundos")){
            tiempo = 90000;
        }else if(cantidadTiempo.equals("105 segundos")){
            tiempo = 105000;
        }else{
            tiempo = 120000;
        }

        oculta_contra.setVisibility(View.GONE);


        Snackbar.make(findViewById(R.id.rl_contra), "Presione la frase para ocultarla", Snackbar.LENGTH_LONG).show();


        palabra_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pal==1) {
                    // Hiding swaps the phrase for the oculta_contra view, and tapping that view
                    // swaps them back.
                    palabra_contra.setVisibility(View.GONE);
                    oculta_contra.setVisibility(View.VISIBLE);
                }
            }
        });

        oculta_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                palabra_contra.setVisibility(View.VISIBLE);
                oculta_contra.setVisibility(View.GONE);
            }
        });


        /*

        Iniciar el contador y el resto de operaciones


         */

        timer = new relojIndivContra(tiempo, 1000);

        start_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding start_contra at the same moment the timer starts means the countdown
                // cannot be started twice.
                start_contra.setVisibility(View.GONE);
                correcto_contra.setVisibility(View.VISIBLE);
                timer.start();
            }
        });

        correcto_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                palabra_contra.setVisibility(View.VISIBLE);
                oculta_contra.setVisibility(View.GONE);
                // Disabling correcto_contra means a phrase can be scored only once, and resetting
                // pal keeps the "ADIVINADO" text from being hidden. Only siguiente stays usable,
                // for drawing the next phrase.
                pal=0;
                tipo_contra.setText("Tipo");
                siguiente_contra.setEnabled(true);
                start_contra.setEnabled(false);
                correcto_contra.setEnabled(false);
                correcto_contra.setVisibility(View.VISIBLE);
                contcorrec = contcorrec+1;
                adiv_indiv_contra.setText(Integer.toString(contcorrec));
                palabra_contra.setText("ADIVINADO");
            }
        });


        // Holds every word shown this game, indexed by cont. It starts at 100 entries and doubles
        // when it is full.
        palabras = new String[100];
        // Index 0 holds an empty entry, so the duplicate scan below always has at least one slot
        // to compare against. Real phrases are stored from index 1 upward.
        palabras[0] = "";

        siguiente_contra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Solo puede reiniciar el tiempo dando clic en el boton siguiente la primera vez

                if(band==0){
                    start_contra.setEnabled(true);
                    correcto_contra.setEnabled(true);
                }else{
                    correcto_contra.setEnabled(true);
                }
                band=1;
                // cont is incremented before the scan, so the scan covers every earlier entry at
                // indices 0 through cont-1, and the new phrase goes into index cont.
                cont++;

                pal=1;

                palabraObt = new String[2];

                if(band2 == 0) {
                    Log.d("hola", "entre a click siguiente");

                    Helper mHelper = new Helper(getApplicationContext());

                    //Para ver que las palabras no se repitan
                    int entro = 1;

                    // Keeps drawing until a phrase matches no earlier entry. A match at any index
                    // sets entro back to 1 and ends the inner scan, which forces a redraw. The
                    // outer loop stops only when the scan reaches cont with no match.
                    while (entro == 1) {
                        palabraObt = mHelper.getPalabras(categorias);

                        int entro2 = 1;
                        int indice = 0;
                        while (entro2 == 1 && indice < cont) {
                            Log.d("hola", "entre a while");
                            if (palabras[indice].equals(palabraObt[1])) {
                                Log.d("hola", "entre a si");
                                entro = 1;
                                entro2 = 0;
                            } else {
                                Log.d("hola", "entre a no");
                                indice++;
                                entro = 0;
                                entro2 = 1;
                            }
                        }
                    }

                    // The array doubles when it is full. For example, on the 100th draw cont is
                    // 100 and the length is 100, so it grows to 200 and the phrase is stored at
                    // index 100.
                    if (cont == palabras.length) {
                        palabras = Arrays.copyOf(palabras, cont * 2);
                    }
                    palabras[cont] = palabraObt[1];

                    String palab = palabraObt[1];

                    //Cambiar el tipo

                    if(palabraObt[0].equals("peliculas")){
                        tipo_contra.setText("Película");
                    }else if(palabraObt[0].equals("caricaturas")){
                        tipo_contra.setText("Caricatura");
                    }else if(palabraObt[0].equals("canciones")){
                        tipo_contra.setText("Canción");
                    } else if(palabraObt[0].equals("series")){
                        tipo_contra.setText("Serie");
                    }else if(palabraObt[0].equals("profesiones")){
                        tipo_contra.setText("Trabajo");
                    }

                    palabra_contra.setText(palab);

                    // Disabling siguiente after a draw forces the player to score the phrase, or
                    // wait for time to run out, before drawing another.
                    siguiente_contra.setEnabled(false);
                }else{
                    final Intent intent = new Intent(PrincipalContraIndiv.this, ResultadoIndivContra.class);
                    // Passes the counter's displayed text, which equals contcorrec as text; before
                    // any correct answer it is whatever the layout shows.
                    intent.putExtra("correctas",adiv_indiv_contra.getText());
                    intent.putExtra("tiempo", cantidadTiempo);
                    startActivity(intent);


                    // The results activity is started first, and the ad is shown only if its load
                    // callback has already stored it.
                    if(mInterstitialAd!=null){
                        mInterstitialAd.show(PrincipalContraIndiv.this);
                    }
                    else{
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }


                }






            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens the DialogoAlerta confirmation, so the round is not left
        // directly.
        if(keyCode == KeyEvent.KEYCODE_BACK ){

            FragmentManager fm = getFragmentManager();
            DialogoAlerta dialogo = new DialogoAlerta();
            dialogo.show(fm, "tagAlerta");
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

    /*

            MÉTODO DEL RELOJ

     */

    public class relojIndivContra extends CountDownTimer {


        /**
         * Counts down from the round length, calling onTick every 1000 ms and onFinish when time
         * reaches zero.
         */
        public relojIndivContra(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops any partial second, so 59400 ms left shows as 59 seconds.
            reloj_contra.setText("Tiempo: " + millisUntilFinished / 1000 + " segundos");
        }



        @Override
        public void onFinish() {


            // Returns the screen to its idle layout and leaves only siguiente enabled. Because
            // band2 is set, that button's next press opens the results instead of drawing another
            // phrase.
            palabra_contra.setVisibility(View.VISIBLE);
            oculta_contra.setVisibility(View.GONE);
            pal=0;
            siguiente_contra.setEnabled(true);
            start_contra.setEnabled(false);
            correcto_contra.setEnabled(false);
            start_contra.setVisibility(View.VISIBLE);
            correcto_contra.setVisibility(View.GONE);

            reloj_contra.setText("Tiempo finalizado");

            band2 = 1;

        }
    }
}
