/*
 * Picks a random word for a round from the bundled SQLite database. getPalabras chooses a table
 * and queries its nombre column. When the first category is "all", the table is any of five.
 * Otherwise it is a random slot of the caller's categories array whose value is not the string
 * "null". The cursor then jumps to a random row, and the method returns the table name with that
 * word. The chosen table, slot and row are also left in the public fields after each call.
 */
package com.lanlaren.alfredogc.mimik;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class Helper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "adivina.sqlite";
    private static final int DATABASE_VERSION = 1;
    public String[] tablas;
    public int posicion;
    public int filaselec;
    public String[] nombreObt;

    /**
     * Field initializers run right after the super constructor, so the database is opened for
     * writing as soon as a Helper is built. That one handle serves every later query.
     */
    private SQLiteDatabase db = getWritableDatabase();

    public Helper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public String[] getPalabras(String[] categorias) {

        int valor1 = 1;
        int valor2 = 4;
        String[] campos = {"nombre"};
        Log.d("hola","entre al string");
        Log.d("hola","prueba :P");
        Cursor busquedacursor;

        nombreObt = new String[2];

            if(categorias[0].equals("all"))
            {
                Log.d("hola", "entre al fi");
                tablas = new String[5];
                tablas[0] = "peliculas";
                tablas[1] = "caricaturas";
                tablas[2] = "canciones";
                tablas[3] = "series";
                tablas[4] = "profesiones";

                // Math.random() * 5 floors to 0..4, so each of the five tables can be picked.
                int a =(int) (Math.random() * tablas.length);

                busquedacursor = db.query(tablas[a], campos, null, null, null, null, null);
                int cantidadfilas = busquedacursor.getCount();
                // floor(random × count) lands in 0..count-1. With 10 rows it gives 0 to 9, always
                // a valid cursor position for moveToPosition.
                int aleatorio = (int) Math.floor((Math.random() * cantidadfilas));
                busquedacursor.moveToPosition(aleatorio);

                filaselec = aleatorio;
                nombreObt[0] = tablas[a];
                nombreObt[1] = busquedacursor.getString(0);

            }else {
                Log.d("hola", "entre  a no if");

                // slot 0 holds the "all" marker; the categories live in slots 1 to 5
                posicion = (int) (Math.random() * valor2 + valor1);
                Log.d("numero",Integer.toString(posicion));
                // Slots are compared with the string "null", the marker OpcionesContrarreloj
                // writes into unchecked slots. The loop keeps redrawing until it lands on a chosen
                // category.
                while (categorias[posicion].equals("null")) {
                    posicion = (int) (Math.random() * 5 + valor1);
                    Log.d("numero",Integer.toString(posicion));
                }
                Log.d("hola", "antes de buscar en db");
                Log.d("antes de buscar", Integer.toString(posicion));

                busquedacursor = db.query(categorias[posicion], campos, null, null, null, null, null);
                Log.d("despues de buscar", ";O");

                int cantidadfilas = busquedacursor.getCount();
                int aleatorio = (int) Math.floor((Math.random() * cantidadfilas));
                busquedacursor.moveToPosition(aleatorio);

                filaselec = aleatorio;
                nombreObt[0] = categorias[posicion];
                nombreObt[1] = busquedacursor.getString(0);

            }
            busquedacursor.close();
            // Slot 0 is the table name, slot 1 the chosen "nombre".
            return nombreObt;

    }

}
