/*
 * Robolectric tests that open each results screen directly with an Intent holding its counts as
 * strings, then check which face or team colours it shows and that activity results reach the
 * Facebook CallbackManager.
 */
package com.lanlaren.alfredogc.mimik;

import static com.lanlaren.alfredogc.mimik.Pantallas.abrir;
import static com.lanlaren.alfredogc.mimik.Pantallas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.internal.CallbackManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultadosTest {

    static ResultadoIndividual individual(String correctas, String incorrectas) {
        return abrir(ResultadoIndividual.class,
                new Intent().putExtra("correctas", correctas).putExtra("incorrectas", incorrectas));
    }

    static ResultadoIndivContra contra(String correctas) {
        return abrir(ResultadoIndivContra.class,
                new Intent().putExtra("correctas", correctas).putExtra("tiempo", "60 segundos"));
    }

    @Test
    public void individualFaceComparesCorrectWithMissed() {
        // 3 right against 1 missed shows feliz; 1 right against 3 missed shows triste.
        assertEquals(View.VISIBLE, individual("3", "1").feliz.getVisibility());
        assertEquals(View.VISIBLE, individual("1", "3").triste.getVisibility());
    }

    @Test
    public void timedFaceGoesByCount() {
        // In the timed mode the face depends on the correct count alone: 0 shows triste_c, 3 shows
        // feliz_c.
        assertEquals(View.VISIBLE, contra("0").triste_c.getVisibility());
        assertEquals(View.VISIBLE, contra("3").feliz_c.getVisibility());
    }

    @Test
    public void timedTeamsBlueWins() {
        ResultadoEquiposContra resultado = abrir(ResultadoEquiposContra.class, new Intent()
                .putExtra("correctas1", "1").putExtra("correctas2", "4").putExtra("tiempo", "30 segundos"));
        // Team 2 scored 4 against team 1's 1, so team 2 is shown as Azul and the navigation bar
        // takes equipo2.
        assertEquals("Azul", texto(resultado, R.id.equipo_ganador_c));
        assertEquals("Rojo", texto(resultado, R.id.equipo_perdedor_c));
        assertEquals(resultado.getColor(R.color.equipo2), resultado.getWindow().getNavigationBarColor());
    }

    @Test
    public void activityResultsReachFacebooksCallbackManager() {
        ResultadoIndivContra resultado = contra("2");
        // A one-element array lets the anonymous callback write a value the test can read
        // afterwards.
        final int[] recibido = {0};
        ((CallbackManagerImpl) resultado.callbackManager).registerCallback(64207, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                recibido[0] = resultCode;
                return true;
            }
        });
        // The request code must match the one registered above; RESULT_OK is -1, so the starting 0
        // cannot pass by chance.
        resultado.onActivityResult(64207, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, recibido[0]);
    }
}
