/*
 * Robolectric tests that drive the app's start and main menu as a player would, through Pantallas:
 * launch from the manifest's launcher intent, tap views, follow the intent an activity started
 * into a new screen, and advance the main looper's clock. menu calls setFirst(false) on a
 * Principal before launching, so the launch lands on the menu itself; a test that skips that call
 * takes the first-launch path through Prueba.
 */
package com.lanlaren.alfredogc.mimik;

import static com.lanlaren.alfredogc.mimik.Pantallas.abrir;
import static com.lanlaren.alfredogc.mimik.Pantallas.esperar;
import static com.lanlaren.alfredogc.mimik.Pantallas.siguiente;
import static com.lanlaren.alfredogc.mimik.Pantallas.texto;
import static com.lanlaren.alfredogc.mimik.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Starts the app as a phone does: the manifest's launcher entry. */
    static Activity lanzar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by name from the intent's component, so the test follows
        // whatever the manifest names; asSubclass throws ClassCastException if that class is not
        // an Activity.
        return abrir(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    static MainActivity menu() throws Exception {
        // Robolectric gives each test a fresh application, so without this call the launch is a
        // first launch; the cast below needs the launched activity to be a MainActivity.
        new Principal(RuntimeEnvironment.getApplication()).setFirst(false);
        return (MainActivity) lanzar();
    }

    @Test
    public void laterLaunchShowsTheMenusFirstPage() throws Exception {
        Activity menu = menu();

        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_individual).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.txt_ind1).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_equipos).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_atras).getVisibility());
    }

    @Test
    public void firstLaunchOpensPruebaWhichLeadsToTheMenu() throws Exception {
        // No setFirst(false) here: the launcher activity hands off to Prueba and finishes itself.
        Activity primera = lanzar();
        Prueba prueba = siguiente(primera, Prueba.class);
        assertTrue(primera.isFinishing());

        tocar(prueba, R.id.btn_prueba);
        siguiente(prueba, MainActivity.class);
        assertTrue(prueba.isFinishing());
        // Only the first launch goes to Prueba.
        lanzar();
        // The intents started earlier were already taken by siguiente, so null means the second
        // launch started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pagingShowsEachModesOwnButtonAndColour() throws Exception {
        MainActivity menu = menu();

        // One tap moves to the second page, which has its own button, a back button and the
        // pantalla2 navigation bar colour.
        tocar(menu, R.id.btn_next);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_equipos).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_individual).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_atras).getVisibility());
        assertEquals(menu.getColor(R.color.pantalla2), menu.getWindow().getNavigationBarColor());

        // The third page is the last, so btn_next is hidden there.
        tocar(menu, R.id.btn_next);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_reloj).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.txt_reloj2).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_next).getVisibility());
        tocar(menu, R.id.btn_reloj);
        siguiente(menu, OpcionesContrarreloj.class);

        // Two back taps from the third page return to the first, which hides btn_atras again and
        // restores pantalla1.
        tocar(menu, R.id.btn_atras);
        tocar(menu, R.id.btn_atras);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_individual).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_atras).getVisibility());
        assertEquals(menu.getColor(R.color.pantalla1), menu.getWindow().getNavigationBarColor());
    }

    @Test
    public void startHintHidesAfterFourSeconds() throws Exception {
        MainActivity menu = menu();
        // After 3 seconds of the main looper's clock the hint still shows; one more second, 4 in
        // all, must have hidden it.
        esperar(3);
        assertEquals(View.VISIBLE, menu.tocar_empezar.getVisibility());
        esperar(1);
        assertEquals(View.GONE, menu.tocar_empezar.getVisibility());
    }

    @Test
    public void helpWalksItsPagesToQuitarAndCloses() throws Exception {
        MainActivity menu = menu();
        tocar(menu, R.id.btn_ayuda);
        Tutorial tutorial = siguiente(menu, Tutorial.class);

        // The label stays Siguiente after two taps and becomes Quitar after the third, which also
        // hides the skip button; the fourth tap closes the help.
        tocar(tutorial, R.id.btn_next_tutorial);
        tocar(tutorial, R.id.btn_next_tutorial);
        assertEquals("Siguiente", texto(tutorial, R.id.btn_next_tutorial));
        tocar(tutorial, R.id.btn_next_tutorial);
        assertEquals("Quitar", texto(tutorial, R.id.btn_next_tutorial));
        assertEquals(View.GONE, tutorial.findViewById(R.id.btn_skip_tutorial).getVisibility());
        tocar(tutorial, R.id.btn_next_tutorial);
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void skipClosesHelp() throws Exception {
        Tutorial tutorial = abrir(Tutorial.class, new Intent());
        tocar(tutorial, R.id.btn_skip_tutorial);
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void infoButtonOpensInfo() throws Exception {
        MainActivity menu = menu();
        tocar(menu, R.id.btn_info);
        // siguiente fails unless the last started intent names Info.
        siguiente(menu, Info.class);
    }
}
