/*
 * Robolectric tests of the time-trial mode, driven through the shared Pantallas helpers. An
 * options screen picks categories, a type and a time; the game screen is played by tapping its
 * buttons and letting the clock run; then the result screen is checked. Static helpers build the
 * teams game and play whole turns, so each test states only the scores it expects.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContrarrelojTest {

    /**
     * Ticks one category box and one type box on a fresh options screen. Tests that need a time
     * call elegir afterwards, before comenzar.
     */
    static OpcionesContrarreloj opciones(int categoria, int tipo) {
        OpcionesContrarreloj opciones = abrir(OpcionesContrarreloj.class, new Intent());
        tocar(opciones, categoria);
        tocar(opciones, tipo);
        return opciones;
    }

    /** Guesses words one after another while the time runs. */
    static void adivinar(Activity juego, int palabras, int siguiente, int correcto) {
        // Each pass draws a new word and marks it guessed, so the loop adds exactly palabras
        // correct words while the clock keeps running.
        for (int i = 0; i < palabras; i++) {
            tocar(juego, siguiente);
            tocar(juego, correcto);
        }
    }

    /** One team's turn of 60 seconds in which it guesses the given number of words. */
    static void turno(PrincipalContraEquipos juego, int palabras) {
        // The first word needs start before its guess, so it is played by hand and adivinar adds
        // the other palabras - 1. With 60, the turn scores 60 words.
        tocar(juego, R.id.siguiente2_contra);
        tocar(juego, R.id.start2_contra);
        tocar(juego, R.id.correcto2_contra);
        adivinar(juego, palabras - 1, R.id.siguiente2_contra, R.id.correcto2_contra);
        // One second past the 60-second turn, so the clock has surely finished.
        esperar(61);
    }

    static PrincipalContraEquipos equipos() {
        // All categories and the teams type, with no time chosen, so turns last the 60 seconds
        // turno counts on.
        OpcionesContrarreloj opciones = opciones(R.id.check_all_c, R.id.check_equipos_c);
        tocar(opciones, R.id.comenzar);
        return siguiente(opciones, PrincipalContraEquipos.class);
    }

    @Test
    public void onePlayerWithTwoWordsEndsConfused() {
        OpcionesContrarreloj opciones = opciones(R.id.check_peli_c, R.id.check_indiv_c);
        // Picks the 30-second option in the time dialog; the result later shows the same label.
        elegir(opciones, R.id.editartiempoc, R.id.rb30, R.id.btn_aceptarvtc);
        tocar(opciones, R.id.comenzar);
        PrincipalContraIndiv juego = siguiente(opciones, PrincipalContraIndiv.class);

        tocar(juego, R.id.siguiente_contra);
        assertEquals("Película", texto(juego, R.id.tipo_contra));
        tocar(juego, R.id.start_contra);
        tocar(juego, R.id.correcto_contra);
        adivinar(juego, 1, R.id.siguiente_contra, R.id.correcto_contra);
        assertEquals("2", texto(juego, R.id.adiv_indiv_contra));
        // 31 seconds outlasts the 30-second turn chosen above.
        esperar(31);
        assertEquals("Tiempo finalizado", texto(juego, R.id.reloj_contra));

        tocar(juego, R.id.siguiente_contra);
        ResultadoIndivContra resultado = siguiente(juego, ResultadoIndivContra.class);
        assertEquals("2", texto(resultado, R.id.adivinadas_c));
        assertEquals("30 segundos", texto(resultado, R.id.tiempo_c));
        // Two words in 30 seconds gives the confused face, not the happy one.
        assertEquals(View.VISIBLE, resultado.confundido_c.getVisibility());
        assertEquals(View.GONE, resultado.feliz_c.getVisibility());
    }

    @Test
    public void teamsRojoTwoAzulOneRojoWins() {
        PrincipalContraEquipos juego = equipos();
        turno(juego, 2);
        // After Rojo's turn, siguiente hands over to Azul instead of drawing a word.
        tocar(juego, R.id.siguiente2_contra);
        // Azul's turn: the labels swap and Rojo's words move to the second line.
        assertEquals("Azul", texto(juego, R.id.equipo1_contra));
        assertEquals("2", texto(juego, R.id.adiv2_equipo_contra));
        tocar(juego, R.id.start2_contra);
        tocar(juego, R.id.correcto2_contra);
        // Azul guesses one word and lets the turn run out, so the result is Rojo 2, Azul 1.
        esperar(61);

        tocar(juego, R.id.siguiente2_contra);
        ResultadoEquiposContra resultado = siguiente(juego, ResultadoEquiposContra.class);
        assertEquals("Rojo", texto(resultado, R.id.equipo_ganador_c));
        assertEquals("2", texto(resultado, R.id.adiv_gan_c));
        assertEquals("1", texto(resultado, R.id.adiv_per_c));
    }

    @Test
    public void sixtyWordsEachIsATieOnItsOwnLayout() {
        // 120 words in one game: all of them are kept to check for repeats.
        PrincipalContraEquipos juego = equipos();
        // Each turn adds 60 correct words, so the totals tie at 60.
        turno(juego, 60);
        turno(juego, 60);

        tocar(juego, R.id.siguiente2_contra);
        ResultadoEquiposContra resultado = siguiente(juego, ResultadoEquiposContra.class);
        assertEquals("60", texto(resultado, R.id.adiv_empate1_contra));
        assertEquals("60", texto(resultado, R.id.adiv_empate2_contra));
        // The tie layout has no winner view, so findViewById returns null.
        assertNull(resultado.findViewById(R.id.equipo_ganador_c));
    }

    @Test
    public void categoriesAndTypeStayChosenAfterARotation() {
        OpcionesContrarreloj opciones = girar(OpcionesContrarreloj.class, R.id.check_cari_c, R.id.check_indiv_c);
        tocar(opciones, R.id.comenzar);
        Intent juego = shadowOf(opciones).getNextStartedActivity();
        assertEquals(PrincipalContraIndiv.class.getName(), juego.getComponent().getClassName());
        // One slot per category box. Slot 2 holds "caricaturas" and each unticked slot holds the
        // text "null".
        assertArrayEquals(new String[]{"null", "null", "caricaturas", "null", "null", "null"},
                juego.getStringArrayExtra("categorias"));
    }

    @Test
    public void startingWithNoTypeShowsAMessageAndNoGame() {
        OpcionesContrarreloj opciones = opciones(R.id.check_can_c, R.id.check_indiv_c);
        // A second tap on the individual box unticks it, leaving a category but no type.
        tocar(opciones, R.id.check_indiv_c);
        tocar(opciones, R.id.comenzar);
        assertEquals("Selecciona el tipo", aviso(opciones));
        assertNull(shadowOf(opciones).getNextStartedActivity());
    }
}
