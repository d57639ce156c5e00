/*
 * Robolectric tests of the teams mode. The options screen sets categories, a type and two rounds.
 * PrincipalEquipos is played turn by turn, with score and background checks after each turn.
 * ResultadoEquipos is opened both from a finished game and from a hand-built Intent. Por turnos
 * alternates Rojo and Azul each turn, while continuo plays Rojo's rounds first.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class EquiposTest {

    /** Opens the teams options with every category, two rounds, and the given type box ticked. */
    static PrincipalEquipos empezar(int tipo) {
        // Every category and two rounds: each team plays two turns, so a full game is four turns.
        OpcionesEquipos opciones = abrir(OpcionesEquipos.class, new Intent());
        tocar(opciones, R.id.check_all_eq);
        tocar(opciones, tipo);
        elegir(opciones, R.id.editarrondase, R.id.rb2, R.id.btn_aceptarvr);
        tocar(opciones, R.id.comenzar);
        return siguiente(opciones, PrincipalEquipos.class);
    }

    /** Plays one turn: draws a word and starts the time; guessed, or left to run out. */
    static void turno(PrincipalEquipos juego, boolean adivinada) {
        tocar(juego, R.id.siguiente_eq);
        tocar(juego, R.id.start_eq);
        if (adivinada) {
            tocar(juego, R.id.correcto_eq);
        } else {
            // 61 seconds outlasts a 60-second turn, so the word counts as missed.
            esperar(61);
        }
    }

    static int fondo(PrincipalEquipos juego) {
        // The background must be a plain ColorDrawable or the cast throws ClassCastException. The
        // colour comes back as an ARGB int to compare with getColor.
        return ((ColorDrawable) juego.findViewById(R.id.rl_equipos).getBackground()).getColor();
    }

    @Test
    public void porTurnosAlternatesTheTeamsAndEndsOnTheWinner() {
        PrincipalEquipos juego = empezar(R.id.check_turnos);

        // Turn one is Rojo's. The drawn word can be hidden, and a guess shows it again and scores
        // one for team 1 on the red background.
        tocar(juego, R.id.siguiente_eq);
        tocar(juego, R.id.palabra_eq);
        assertEquals(View.VISIBLE, juego.oculta_eq.getVisibility());
        tocar(juego, R.id.start_eq);
        tocar(juego, R.id.correcto_eq);
        assertEquals(View.VISIBLE, juego.palabra_eq.getVisibility());
        assertEquals(juego.getColor(R.color.equipo1), fondo(juego));
        assertEquals("1", texto(juego, R.id.correctas_eq1));
        // Turn two is Azul's and times out: Azul gets one miss, with team 2's colour behind it.
        turno(juego, false);
        assertEquals(juego.getColor(R.color.equipo2), fondo(juego));
        assertEquals("1", texto(juego, R.id.incorrectas_eq2));
        // In turns three and four, Rojo and then Azul guess. That leaves Rojo with 2 correct, and
        // Azul with 1 correct, 1 missed and two turns played.
        turno(juego, true);
        assertEquals("2", texto(juego, R.id.correctas_eq1));
        turno(juego, true);
        assertEquals("1", texto(juego, R.id.correctas_eq2));
        assertEquals("2", texto(juego, R.id.turnos_eq2));
        // Four turns, four words, none repeated.
        assertEquals(5, new HashSet<>(Arrays.asList(juego.palabras_eq)).size());

        // After the fourth turn siguiente_eq opens the result instead of drawing, and Rojo wins 2
        // to 1.
        tocar(juego, R.id.siguiente_eq);
        ResultadoEquipos resultado = siguiente(juego, ResultadoEquipos.class);
        assertEquals("Rojo", texto(resultado, R.id.equipo_ganador));
        assertEquals("2", texto(resultado, R.id.correctas_res1));
        assertEquals("0", texto(resultado, R.id.incorrectas_res1));
        assertEquals("1", texto(resultado, R.id.incorrectas_res2));
    }

    @Test
    public void continuoPlaysTeamOnesRoundsFirst() {
        PrincipalEquipos juego = empezar(R.id.check_continuo);

        // With continuo, Rojo plays both its rounds in a row: both guesses go to team 1 and the
        // background stays red. The third turn is Azul's first.
        turno(juego, true);
        turno(juego, true);
        assertEquals("2", texto(juego, R.id.correctas_eq1));
        assertEquals(juego.getColor(R.color.equipo1), fondo(juego));
        turno(juego, true);
        assertEquals(juego.getColor(R.color.equipo2), fondo(juego));
        assertEquals("1", texto(juego, R.id.correctas_eq2));
    }

    @Test
    public void startingWithNoTypeShowsAMessageAndNoGame() {
        OpcionesEquipos opciones = abrir(OpcionesEquipos.class, new Intent());
        tocar(opciones, R.id.check_ser_eq);
        // The second tap unticks turnos, so a category is chosen but no type.
        tocar(opciones, R.id.check_turnos);
        tocar(opciones, R.id.check_turnos);
        tocar(opciones, R.id.comenzar);
        assertEquals("Selecciona el tipo", aviso(opciones));
        assertNull(shadowOf(opciones).getNextStartedActivity());
    }

    @Test
    public void categoriesAndTypeStayChosenAfterARotation() {
        OpcionesEquipos opciones = girar(OpcionesEquipos.class, R.id.check_ser_eq, R.id.check_continuo);
        tocar(opciones, R.id.comenzar);
        Intent juego = shadowOf(opciones).getNextStartedActivity();
        // Slot 4 is the series box; continuo is sent as tipo 2.
        assertArrayEquals(new String[]{"null", "null", "null", "null", "series", "null"},
                juego.getStringArrayExtra("categorias"));
        assertEquals(2, juego.getIntExtra("tipo", 0));
    }

    @Test
    public void typeBoxesExcludeEachOther() {
        OpcionesEquipos opciones = abrir(OpcionesEquipos.class, new Intent());
        // Ticking continuo after turnos unticks turnos and sets cont to 2, the same value the
        // continuo game receives as tipo.
        tocar(opciones, R.id.check_turnos);
        tocar(opciones, R.id.check_continuo);
        assertEquals(2, opciones.cont);
        assertFalse(((CheckBox) opciones.findViewById(R.id.check_turnos)).isChecked());
    }

    @Test
    public void resultShowsBlueWinnerOrTieAndGoesBackToOptions() {
        // Rojo 1 correct against Azul 3 makes Azul the winner.
        Intent intent = new Intent().putExtra("correctaseq1", "1").putExtra("incorrectaseq1", "2")
                .putExtra("correctaseq2", "3").putExtra("incorrectaseq2", "0");
        ResultadoEquipos azul = abrir(ResultadoEquipos.class, intent);
        assertEquals("Azul", texto(azul, R.id.equipo_ganador));
        tocar(azul, R.id.vol_equipos);
        Intent opciones = shadowOf(azul).getNextStartedActivity();
        assertEquals(OpcionesEquipos.class.getName(), opciones.getComponent().getClassName());
        assertTrue((opciones.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // putExtra changes the same Intent and returns it, so only Rojo's count becomes 3, giving
        // 3 to 3 and a tie.
        ResultadoEquipos empate = abrir(ResultadoEquipos.class, intent.putExtra("correctaseq1", "3"));
        assertEquals("Empate", texto(empate, R.id.equipo_ganador));
    }
}
