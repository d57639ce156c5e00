package com.lanlaren.alfredogc.mimik;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The game's name and a short text on how it is played.
 */
public class Info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set; this screen has no behaviour of its own.
        setContentView(R.layout.info);
    }
}
