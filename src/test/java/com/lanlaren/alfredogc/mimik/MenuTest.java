package com.lanlaren.alfredogc.mimik;

import static com.lanlaren.alfredogc.mimik.Pantallas.abrir;
import static com.lanlaren.alfredogc.mimik.Pantallas.siguiente;
import static com.lanlaren.alfredogc.mimik.Pantallas.tocar;
import static org.junit.Assert.assertEquals;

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
        return abrir(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    @Test
    public void laterLaunchShowsTheMenusFirstPage() throws Exception {
        new Principal(RuntimeEnvironment.getApplication()).setFirst(false);
        Activity menu = lanzar();

        assertEquals(MainActivity.class, menu.getClass());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_individual).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_equipos).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_atras).getVisibility());
    }
}
