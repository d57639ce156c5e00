package com.lanlaren.alfredogc.mimik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the tests do as a player does: open screens, tap, wait, read. */
final class Pantallas {

    private Pantallas() {
    }

    static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /** Opens the screen, taps the given views, then turns it: it is made again from its saved state. */
    static <T extends Activity> T girar(Class<T> clase, int... ids) {
        ActivityController<T> pantalla = Robolectric.buildActivity(clase).setup();
        for (int id : ids) {
            tocar(pantalla.get(), id);
        }
        // recreate() destroys the activity and builds it again from its saved state. The returned
        // instance is the new one.
        return pantalla.recreate().get();
    }

    /** Opens the screen that the activity started last, which must be of the given class. */
    static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        // This takes the intent off the queue, so a second call sees the next start. With no start
        // it is null and the next line throws.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return abrir(clase, intent);
    }

    static void tocar(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The click may post work to the main looper. Running due tasks lets the test see the
        // result.
        esperar(0);
    }

    static void esperar(int segundos) {
        // The looper's clock moves on by this many seconds and runs every task due by then; zero
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the Snackbar on screen. */
    static String aviso(Activity activity) {
        // The Snackbar's view is added by posted work, so that work must run first.
        esperar(0);
        return texto(activity, com.google.android.material.R.id.snackbar_text);
    }

    /** Opens the dialog behind the edit icon, checks the radio button and presses the button. */
    static void elegir(Activity opciones, int editar, int opcion, int boton) {
        tocar(opciones, editar);
        // This relies on the edit icon having just opened a dialog.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // Zero means press the button without choosing.
        if (opcion != 0) {
            dialogo.findViewById(opcion).performClick();
        }
        dialogo.findViewById(boton).performClick();
        esperar(0);
    }
}
