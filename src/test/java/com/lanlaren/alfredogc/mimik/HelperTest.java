/*
 * Checks that Helper draws only from the word tables the category array allows, and from each of
 * them.
 */
package com.lanlaren.alfredogc.mimik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    static Set<String> tablas(String... categorias) {
        Helper helper = new Helper(RuntimeEnvironment.getApplication());
        Set<String> tablas = new HashSet<>();
        // Two hundred draws make it very likely that each allowed table comes up at least once, so
        // the whole set can be compared.
        for (int i = 0; i < 200; i++) {
            String[] palabra = helper.getPalabras(categorias);
            // Each draw is a pair: the table name first, then the word.
            assertEquals(2, palabra.length);
            tablas.add(palabra[0]);
        }
        return tablas;
    }

    @Test
    public void allDrawsFromEachOfTheFiveTables() {
        assertEquals(new HashSet<>(Arrays.asList("peliculas", "caricaturas", "canciones", "series", "profesiones")),
                tablas("all", "null", "null", "null", "null", "null"));
    }

    @Test
    public void chosenCategoriesAloneAreDrawn() {
        assertEquals(new HashSet<>(Arrays.asList("caricaturas", "profesiones")),
                tablas("null", "null", "caricaturas", "null", "null", "profesiones"));
    }
}
