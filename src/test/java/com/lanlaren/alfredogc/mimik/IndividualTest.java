/*
 * Robolectric tests of the one-player mode and the screens around it. They cover a full two-round
 * game from options to result, the guess and timeout paths of PrincipalIndividual, and the option
 * screen's checks, boxes and dialogs. Also covered are the Back confirmation on the result screen
 * and the connection check that ResultadoIndividual exposes.
 */
package com.lanlaren.alfredogc.mimik;

import static com.lanlaren.alfredogc.mimik.Pantallas.abrir;
import static com.lanlaren.alfredogc.mimik.Pantallas.aviso;
import static com.lanlaren.alfredogc.mimik.Pantallas.elegir;
import static com.lanlaren.alfredogc.mimik.Pantallas.esperar;
import static com.lanlaren.alfredogc.mimik.Pantallas.girar;
import static com.lanlaren.alfredogc.mimik.Pantallas.siguiente;
import static com.lanlaren.alfredogc.mimik.Pantallas.texto;
import static com.lanlaren.alfredogc.mimik.Pantallas.tocar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class IndividualTest {

    @Test
    public void twoRoundsOneGuessedOneTimedOutEndRegular() {
        OpcionesIndividual opciones = abrir(OpcionesIndividual.class, new Intent());
        // Only the films box is ticked and two rounds are chosen, so each word is a film and the
        // game ends after round two.
        tocar(opciones, R.id.check_peli);
        elegir(opciones, R.id.editarrondas, R.id.rb2, R.id.btn_aceptarvr);
        tocar(opciones, R.id.comenzar);
        PrincipalIndividual juego = siguiente(opciones, PrincipalIndividual.class);

        tocar(juego, R.id.siguiente_ind);
        assertEquals("Película", texto(juego, R.id.tipo_ind));
        String primera = texto(juego, R.id.palabra_ind);
        tocar(juego, R.id.start_ind);
        // With the 60-second time, five seconds in leaves 55 or 54 by integer division, and both
        // start with "Tiempo: 5".
        esperar(5);
        assertTrue(texto(juego, R.id.reloj_ind).startsWith("Tiempo: 5"));
        tocar(juego, R.id.correcto_ind);
        assertEquals("1", texto(juego, R.id.correctas_ind));

        tocar(juego, R.id.siguiente_ind);
        // PrincipalIndividual redraws until the word is new to the game, so round two cannot
        // repeat the first word.
        assertNotEquals(primera, texto(juego, R.id.palabra_ind));
        tocar(juego, R.id.start_ind);
        // The full 60 seconds run out, so onFinish counts this round as a miss.
        esperar(60);
        assertEquals("Tiempo finalizado", texto(juego, R.id.reloj_ind));
        assertEquals("1", texto(juego, R.id.incorrectas_ind));

        // With both rounds played, the counter passes rondas and siguiente opens the result with
        // one correct and one miss.
        tocar(juego, R.id.siguiente_ind);
        ResultadoIndividual resultado = siguiente(juego, ResultadoIndividual.class);
        assertEquals("1", texto(resultado, R.id.adivinadas));
        assertEquals("1", texto(resultado, R.id.fallas));
        // One guess out of two gives the confused face.
        assertEquals(View.VISIBLE, resultado.confundido.getVisibility());
        assertEquals(View.GONE, resultado.feliz.getVisibility());
    }

    @Test
    public void aGuessStopsTheTimerSoTheRoundIsNoMiss() {
        // The game reads only the first word of each label: "2 rondas" gives 2 rounds and "20
        // segundos" a 20000 ms clock.
        Intent intent = new Intent()
                .putExtra("rondas", "2 rondas")
                .putExtra("tiempo", "20 segundos")
                .putExtra("categorias", new String[]{"all", "null", "null", "null", "null", "null"});
        PrincipalIndividual juego = abrir(PrincipalIndividual.class, intent);
        tocar(juego, R.id.siguiente_ind);
        // Once a word is drawn it can be hidden, and tapping the hidden view shows it again.
        tocar(juego, R.id.palabra_ind);
        assertEquals(View.VISIBLE, juego.oculta_ind.getVisibility());
        tocar(juego, R.id.oculta_ind);
        tocar(juego, R.id.start_ind);
        tocar(juego, R.id.correcto_ind);
        // 30 seconds outlasts the 20-second clock. The guess cancelled that clock, so onFinish
        // never runs, the miss count stays 0 and the clock keeps "ADIVINADO".
        esperar(30);
        assertEquals("0", texto(juego, R.id.incorrectas_ind));
        assertEquals("ADIVINADO", texto(juego, R.id.reloj_ind));
        // Between rounds the word cannot be hidden.
        tocar(juego, R.id.palabra_ind);
        assertEquals(View.GONE, juego.oculta_ind.getVisibility());
    }

    @Test
    public void noCategoryShowsAMessageAndNoGame() {
        OpcionesIndividual opciones = abrir(OpcionesIndividual.class, new Intent());
        tocar(opciones, R.id.comenzar);
        assertEquals("Selecciona al menos 1 categoria", aviso(opciones));
        assertNull(shadowOf(opciones).getNextStartedActivity());
    }

    @Test
    public void categoriesStayChosenAfterARotation() {
        OpcionesIndividual opciones = girar(OpcionesIndividual.class, R.id.check_peli);
        tocar(opciones, R.id.comenzar);
        // The films box fills slot 1; unticked slots hold the text "null".
        assertArrayEquals(new String[]{"null", "peliculas", "null", "null", "null", "null"},
                shadowOf(opciones).getNextStartedActivity().getStringArrayExtra("categorias"));
    }

    @Test
    public void allDisablesTheOtherCategories() {
        OpcionesIndividual opciones = abrir(OpcionesIndividual.class, new Intent());
        // Ticking all puts "all" in slot 0 and disables the other boxes; unticking it restores
        // both.
        tocar(opciones, R.id.check_all);
        assertFalse(opciones.findViewById(R.id.check_pro).isEnabled());
        assertEquals("all", opciones.categorias[0]);
        tocar(opciones, R.id.check_all);
        assertTrue(opciones.findViewById(R.id.check_pro).isEnabled());
        assertEquals("null", opciones.categorias[0]);
    }

    @Test
    public void dialogsHandTheirChoiceBack() {
        OpcionesIndividual opciones = abrir(OpcionesIndividual.class, new Intent());
        // Accepting with no option picked keeps "60 segundos". Cancelling drops a pick, and only
        // accepting applies it.
        elegir(opciones, R.id.editartiempo, 0, R.id.btn_aceptarvt);
        assertEquals("60 segundos", texto(opciones, R.id.tiemponum));
        elegir(opciones, R.id.editartiempo, R.id.rb30, R.id.btn_cancelarvt);
        assertEquals("60 segundos", texto(opciones, R.id.tiemponum));
        elegir(opciones, R.id.editartiempo, R.id.rb30, R.id.btn_aceptarvt);
        assertEquals("30 segundos", texto(opciones, R.id.tiemponum));
        elegir(opciones, R.id.editarrondas, R.id.rb7, R.id.btn_aceptarvr);
        assertEquals("7 rondas", texto(opciones, R.id.numrondas));
    }

    @Test
    public void backAndYesReturnToTheMenu() {
        ResultadoIndividual resultado = abrir(ResultadoIndividual.class,
                new Intent().putExtra("correctas", "2").putExtra("incorrectas", "1"));
        // Back is consumed, so the result screen stays and a confirmation dialog opens instead.
        assertTrue(resultado.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Showing a DialogFragment commits a transaction that runs later, so esperar(0) follows
        // each step before the dialog is looked up or checked.
        esperar(0);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // No closes the dialog and starts nothing.
        dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        esperar(0);
        assertFalse(dialogo.isShowing());
        assertNull(shadowOf(resultado).getNextStartedActivity());

        resultado.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        esperar(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar(0);
        Intent menu = shadowOf(resultado).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void estadoConexionAnswersFromTheConnectivityService() {
        Context context = abrir(ResultadoIndividual.class,
                new Intent().putExtra("correctas", "0").putExtra("incorrectas", "0"));
        ConnectivityManager conexiones = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The test environment starts connected, so the check first answers true.
        assertTrue(ResultadoIndividual.EstadoConexion(context));
        // Each network the service knows is set to DISCONNECTED, after which the check must answer
        // false.
        for (NetworkInfo red : conexiones.getAllNetworkInfo()) {
            shadowOf(conexiones).setNetworkInfo(red.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, red.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(ResultadoIndividual.EstadoConexion(context));
    }
}
