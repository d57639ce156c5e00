/*
 * Shows the result of a single-player round. onCreate reads the correct and wrong counts from the
 * launching intent, displays both, and compares them to choose one face image and a matching pair
 * of share texts. The buttons return to OpcionesIndividual or MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Back shows DialogoAlerta instead of leaving, activity results go to the
 * Facebook CallbackManager, and EstadoConexion reports whether any network is connected.
 */
package com.lanlaren.alfredogc.mimik;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;

public class ResultadoIndividual extends AppCompatActivity {

    public TextView adivinadas;
    public TextView fallas;
    public ImageView feliz,triste,confundido,btn_facebook,btn_twitter;
    public Button vol_individual,vol_inicio;
    /**
     * Outcome share texts set in onCreate: res has no hashtag and res_twitter carries #MimiK.
     */
    public String res,res_twitter;
    /**
     * Caption built from the raw "correctas" string, for example "Adivinadas: 7".
     */
    public String adiv_facebook;

    ShareDialog shareDialog;
    CallbackManager callbackManager ;
    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.resultado_individual);
        mContext=this;

       // Created before any activity result can reach onActivityResult.
       callbackManager = CallbackManager.Factory.create();


        adivinadas= findViewById(R.id.adivinadas);
        fallas = findViewById(R.id.fallas);
        feliz = findViewById(R.id.feliz);
        triste = findViewById(R.id.triste);
        confundido = findViewById(R.id.confundido);
        vol_individual = findViewById(R.id.vol_individual);
        vol_inicio=findViewById(R.id.vol_inicio);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Needs API 21, hence the version check.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla1));
        }

        Intent intent = getIntent();
        String correctas = intent.getStringExtra("correctas");
        String incorrectas = intent.getStringExtra("incorrectas");

        // Both extras must parse as decimal integers; parseInt throws NumberFormatException on
        // null or other text before any view text is set.
        int correctas_i = Integer.parseInt (correctas);
        int incorrectas_i = Integer.parseInt (incorrectas);
        adivinadas.setText(correctas);
        adiv_facebook= "Adivinadas: " + correctas;
        fallas.setText(incorrectas);

        // Only the relation between the counts matters, not the size of the gap: 6 against 2 and 3
        // against 2 both give the happy face and the "bien" texts.
        if (correctas_i>incorrectas_i){
            feliz.setVisibility(View.VISIBLE);
            triste.setVisibility(View.GONE);
            confundido.setVisibility(View.GONE);


            res = "¡Me ha ido bien en MimiK!" ;
            res_twitter = "¡Me ha ido bien en #MimiK!" ;



        } else if (correctas_i==incorrectas_i){
            feliz.setVisibility(View.GONE);
            triste.setVisibility(View.GONE);
            confundido.setVisibility(View.VISIBLE);

            res = "¡Me ha ido regular en MimiK!" ;
            res_twitter = "¡Me ha ido regular en #MimiK!" ;


        }
        else{
            feliz.setVisibility(View.GONE);
            triste.setVisibility(View.VISIBLE);
            confundido.setVisibility(View.GONE);

            res = "¡Me ha ido mal en MimiK!" ;
            res_twitter = "¡Me ha ido mal en #MimiK!" ;
        }


        // CLEAR_TOP unwinds to an existing MainActivity, removing this screen from the stack.
        vol_inicio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(ResultadoIndividual.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ResultadoIndividual.this.startActivity(intent);

            }
        });

        // Same unwinding, back to the individual-mode options screen.
        vol_individual.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(ResultadoIndividual.this, OpcionesIndividual.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ResultadoIndividual.this.startActivity(intent);

            }
        });

    }

    /**
     * Forwards results so the Facebook SDK can complete flows started from this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode,resultCode,data);
    }


    /**
     * Back is consumed and replaced by the DialogoAlerta prompt; any other key gets the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getFragmentManager();
            DialogoAlerta dialogo_alerta = new DialogoAlerta();
            dialogo_alerta.show(fm, "tagAlerta");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * True if any entry from getAllNetworkInfo is CONNECTED; with no entries, or none connected,
     * it stays false.
     */
    public static boolean EstadoConexion(Context contexto){

        boolean conectado = false;
        ConnectivityManager cm = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for(int i=0; i<netInfo.length; i++){
            if(netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                conectado=true;

        }
        return conectado;
    }


}
