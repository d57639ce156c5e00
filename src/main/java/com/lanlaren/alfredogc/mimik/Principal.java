package com.lanlaren.alfredogc.mimik;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the app has been opened before, in a preference file of its own, so that only
 * the first launch of MainActivity goes to Prueba.
 */
public class Principal {
    Context context;
    SharedPreferences pre;
    SharedPreferences.Editor edi;

    public Principal(Context context) {

        this.context = context;
        // The file "principal" and key "first" must stay unchanged, or Check() returns false again
        // and the launch is treated as the first.
        this.pre = context.getSharedPreferences("principal",Context.MODE_PRIVATE);
        this.edi = pre.edit();
    }

    public void setFirst(boolean isFirst){
        edi.putBoolean("first",isFirst);
        // commit() writes before returning, so a read straight after already sees the flag.
        edi.commit();
    }

    public boolean Check(){
        // False on a fresh install, true once setFirst(false) has been saved.
        return !pre.getBoolean("first", true);
    }
}
