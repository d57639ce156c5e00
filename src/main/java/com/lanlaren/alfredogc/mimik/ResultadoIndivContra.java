/*
 * Shows the result of a single-player timed round. onCreate displays the time and correct count
 * from the launching intent and, based on that count, shows one of three face images. The buttons
 * lead back to the timed-mode options or to the main screen, clearing the activities above the
 * target. Back opens DialogoAlerta, activity results go to the Facebook CallbackManager, and
 * EstadoConexion reports whether any network is connected.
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

public class ResultadoIndivContra extends AppCompatActivity {

    public TextView tiempo_c,adivinadas_c;
    /**
     * Exactly one of the three faces is left VISIBLE; the other two are GONE, so they take no
     * layout space.
     */
    public ImageView feliz_c,triste_c,confundido_c,btn_facebook_contra,btn_twitter_contra;
    public Button vol_contra,vol_inicio_c;

    CallbackManager callbackManager;
    ShareDialog shareDialog;

    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.resultado_indiv_contra);
        mContext=this;

        // Must exist before onActivityResult can forward anything to it.
        callbackManager = CallbackManager.Factory.create();

        tiempo_c= findViewById(R.id.tiempo_c);
        adivinadas_c = findViewById(R.id.adivinadas_c);
        feliz_c = findViewById(R.id.feliz_c);
        triste_c = findViewById(R.id.triste_c);
        confundido_c = findViewById(R.id.confundido_c);
        vol_contra = findViewById(R.id.vol_contra);
        vol_inicio_c=findViewById(R.id.vol_inicio_c);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Needs API 21, hence the version check.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla3));
        }

        // Both extras arrive as strings; "tiempo" is shown as is, while "correctas" is also parsed
        // below.
        Intent intent = getIntent();
        String tiempo = intent.getStringExtra("tiempo");
        tiempo_c.setText(tiempo);
        String correctas = intent.getStringExtra("correctas");
        adivinadas_c.setText(correctas);

        // "correctas" must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException after its text has already been set on the view.
        int adiv=Integer.parseInt(correctas);


        // Thresholds: 0 gives the sad face, 1 or 2 give the confused face, and 3 or more give the
        // happy face; a negative count also lands in the happy branch, since only 0 and 1..2 are
        // tested.
        if (adiv==0){
            feliz_c.setVisibility(View.GONE);
            triste_c.setVisibility(View.VISIBLE);
            confundido_c.setVisibility(View.GONE);
        }
        else if (adiv>0 && adiv <3){
            feliz_c.setVisibility(View.GONE);
            triste_c.setVisibility(View.GONE);
            confundido_c.setVisibility(View.VISIBLE);
        }
        else {
            feliz_c.setVisibility(View.VISIBLE);
            triste_c.setVisibility(View.GONE);
            confundido_c.setVisibility(View.GONE);
        }



        // CLEAR_TOP returns to an existing OpcionesContrarreloj and drops this screen, rather than
        // opening another copy.
        vol_contra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(ResultadoIndivContra.this, OpcionesContrarreloj.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ResultadoIndivContra.this.startActivity(intent);

            }
        });
        // Same unwinding, back to MainActivity.
        vol_inicio_c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(ResultadoIndivContra.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ResultadoIndivContra.this.startActivity(intent);

            }
        });

    }



    /**
     * Lets the Facebook SDK receive the results of flows it started here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode,resultCode,data);
    }


    /**
     * Returns true so Back never closes the screen directly; the alert dialog handles it instead.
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
     * True when at least one entry of getAllNetworkInfo is CONNECTED, and false otherwise,
     * including when no entries are listed.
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
