package com.lanlaren.alfredogc.mimik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Welcome screen that the first launch opens instead of the menu; its button leads to the menu.
 */
public class Prueba extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prueba);

        findViewById(R.id.btn_prueba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is the only way from this screen to the menu.
                startActivity(new Intent(Prueba.this, MainActivity.class));
                // finish() takes the welcome screen off the stack, so Back from the menu does not
                // return to it.
                finish();
            }
        });
    }
}
