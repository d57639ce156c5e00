/*
 * Keeps a single boolean, "check", in a private preferences file. check() returns true until
 * setPrimero writes a value, and setPrimero commits synchronously, so the value is stored before
 * it returns.
 */
package com.lanlaren.alfredogc.mimik;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroTutorial {
    Context context;
    SharedPreferences pre;
    SharedPreferences.Editor edi;

    public IntroTutorial(Context context) {

        this.context = context;

        this.pre = context.getSharedPreferences("priemro",Context.MODE_PRIVATE);
        this.edi = pre.edit();
    }

    public void setPrimero(boolean isFirst){
        edi.putBoolean("check",isFirst);
        edi.commit();
    }

    public boolean check(){
        return pre.getBoolean("check", true);
    }
}
