/*
 * Shows the end of a two-team timed round. onCreate reads the red and blue correct counts and the
 * elapsed time from the launching intent, then compares the counts to pick a tie layout or a win
 * layout. It then fills in the winner and loser views, the colours and the share texts. Two
 * buttons return to the timed-mode options screen or to the main screen with
 * FLAG_ACTIVITY_CLEAR_TOP. Back is intercepted to show DialogoAlerta, activity results go to the
 * Facebook CallbackManager created in onCreate, and the static EstadoConexion reports whether any
 * network is connected.
 */
package com.lanlaren.alfredogc.mimik;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;

public class ResultadoEquiposContra extends AppCompatActivity {

    /**
     * The winner and loser views are filled only for a decided match, and the three empate views
     * only for a tie, so which group holds content depends on the layout chosen in onCreate.
     */
    public   TextView equipo_ganador_c,tiempo_c,adiv_gan_c,equipo_perdedor_c,adiv_per_c,tiempo_empate_contra,adiv_empate1_contra,adiv_empate2_contra ;
    public Button  vol_equipo_c,vol_ini_equi_c;
    public ImageView btn_facebook_contra_eq ,btn_twitter_contra_eq;
    /**
     * Share texts set in onCreate by the outcome branch; each one names the winning colour or the
     * tie.
     */
    public String res_facebook_contra,res_twitter_contra;

    ShareDialog shareDialog;
    /**
     * Created in onCreate and handed every activity result in onActivityResult, so it must exist
     * before any result arrives.
     */
    CallbackManager callbackManager ;
    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    private Context mContext;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String correctas1 = intent.getStringExtra("correctas1");
        String correctas2 = intent.getStringExtra("correctas2");
        String tiempo = intent.getStringExtra("tiempo");

        // Both extras must be decimal integer strings; Integer.parseInt throws
        // NumberFormatException on null or other text, and that happens before any layout is set.
        int n1 = Integer.parseInt (correctas1);

        int n2 = Integer.parseInt (correctas2);
        // The layout has to be chosen before the findViewById calls below, because they search the
        // current content view; equal counts use the tie layout and any other pair uses the win
        // layout.
        if(n1==n2){
            setContentView(R.layout.resultado2_equipo_contra);//Empate
        }else{
            setContentView(R.layout.resultado_equipo_contra);

        }
        mContext=this;

        Log.d("hola" , correctas1);
        Log.d("hola" , correctas2);



        callbackManager = CallbackManager.Factory.create();




        equipo_ganador_c = findViewById(R.id.equipo_ganador_c);
        tiempo_c=findViewById(R.id.tiempo_c);
        adiv_gan_c=findViewById(R.id.adiv_gan_c);
        equipo_perdedor_c=findViewById(R.id.equipo_perdedor_c);
        adiv_per_c=findViewById(R.id.adiv_per_c);
        tiempo_empate_contra=findViewById(R.id.tiempo_empate_contra);
        adiv_empate1_contra=findViewById(R.id.adiv_empate1_contra);
        adiv_empate2_contra=findViewById(R.id.adiv_empate2_contra);
        vol_equipo_c=findViewById(R.id.vol_equipo_c);
        vol_ini_equi_c=findViewById(R.id.vol_ini_equi_c);
        // Root layout whose background takes the winning team's colour; only the two win branches
        // paint it.
        RelativeLayout  l = findViewById(R.id.rl_resul_eq_contra);



        // correctas1 belongs to red and correctas2 to blue; for example, 5 against 3 makes Rojo
        // the winner, shown with 5, and Azul the loser, shown with 3.
        if(n1>n2){//Gano rojo

            l.setBackgroundColor(getResources().getColor(R.color.equipo1));
            // setNavigationBarColor exists only from API 21, so older devices keep their default
            // bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo1));
            }


            equipo_ganador_c.setText("Rojo");
            tiempo_c.setText(tiempo);
            adiv_gan_c.setText(correctas1);
            equipo_perdedor_c.setText("Azul");
            adiv_per_c.setText(correctas2);

            res_facebook_contra = "Contrarreloj: El equipo Rojo ha ganado en MimiK";
            res_twitter_contra = "Contrarreloj: El equipo Rojo ha ganado en #MimiK";


        }
        else if(n2>n1){//Gano azul


            l.setBackgroundColor(getResources().getColor(R.color.equipo2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.equipo2));
            }

            equipo_ganador_c.setText("Azul");
            tiempo_c.setText(tiempo);
            adiv_gan_c.setText(correctas2);
            equipo_perdedor_c.setText("Rojo");
            adiv_per_c.setText(correctas1);

            res_facebook_contra = "Contrarreloj: El equipo Azul ha ganado en MimiK";
            res_twitter_contra = "Contrarreloj: El equipo Azul ha ganado en #MimiK";


        }

        else if(n1==n2){ //Empate

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla3));
            }



            tiempo_empate_contra.setText(tiempo);
            adiv_empate1_contra.setText(correctas1);
            adiv_empate2_contra.setText(correctas2);

            res_facebook_contra = "Contrarreloj: Hemos empatado en MimiK";
            res_twitter_contra = "Contrarreloj: Hemos empatado en #MimiK";


        }



        // CLEAR_TOP returns to an existing OpcionesContrarreloj in the back stack and pops the
        // screens above it, this one included, instead of stacking a new copy.
        vol_equipo_c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(ResultadoEquiposContra.this, OpcionesContrarreloj.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ResultadoEquiposContra.this.startActivity(intent);

            }
        });
        // Same unwinding as the button above, but back to MainActivity.
        vol_ini_equi_c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(ResultadoEquiposContra.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ResultadoEquiposContra.this.startActivity(intent);

            }
        });


    }

    /**
     * Forwards results so the Facebook SDK can complete a flow it launched from this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode,resultCode,data);
    }



    /**
     * Back is consumed by returning true and is replaced by the DialogoAlerta prompt; any other
     * key falls through to the default handling.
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
     * Scans every entry from getAllNetworkInfo and returns true if at least one is CONNECTED; an
     * empty array leaves the result false. The loop keeps going after a match, which does not
     * change the answer.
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
