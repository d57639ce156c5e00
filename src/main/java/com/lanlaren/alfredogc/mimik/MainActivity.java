/*
 * Home screen that lets the user page through three mode cards and start a game. onCreate may
 * first launch Prueba, then builds a ViewPager over three layouts. On each page change the
 * listener shows only that page's button and two texts, hides the back or next button at the ends
 * and recolors the navigation bar. Help and info open their own activities, and the onC_ handlers
 * open each mode's options screen with a zoom transition.
 */
package com.lanlaren.alfredogc.mimik;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    Button siguiente;
    Button atras;
    private Principal principal;

    /**
     * Layout ids of the pager pages, in order. Its length sets the page count, the dots array size
     * and which position counts as the last page.
     */
    private int[] layouts;

    private ViewPagerAdapter viewPagerAdapter;

    Button btn_individual;
    TextView txt_ind1;
    TextView txt_ind2;
    public ImageView tocar_empezar;
    Button btn_equipos;
    TextView txt_equipos1;
    TextView txt_equipos2;
    Button btn_reloj;
    TextView txt_reloj1;
    TextView txt_reloj2;
    Button btn_ayuda;
    Button btn_info;
    private ImageView img_prin;
    Button opciones;

    /**
     * Drives all page-dependent UI; only onPageSelected does any work.
     */
    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            addBottomDots(position);
            // With three layouts, position 2 is the last page, so next is hidden there, and back
            // is hidden at position 0.
            if (position == layouts.length - 1) {

                siguiente.setVisibility(View.GONE);

            } else {
                siguiente.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                atras.setVisibility(View.GONE);
            } else {
                atras.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                btn_individual.setVisibility(View.VISIBLE);
                txt_ind1.setVisibility(View.VISIBLE);
                txt_ind2.setVisibility(View.VISIBLE);
                btn_equipos.setVisibility(View.GONE);
                txt_equipos1.setVisibility(View.GONE);
                txt_equipos2.setVisibility(View.GONE);
                btn_reloj.setVisibility(View.GONE);
                txt_reloj1.setVisibility(View.GONE);
                txt_reloj2.setVisibility(View.GONE);
                // setNavigationBarColor exists only from API 21, hence the version check around
                // each call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla1));
                }

            } else if (position == 1) {
                btn_individual.setVisibility(View.GONE);
                txt_ind1.setVisibility(View.GONE);
                txt_ind2.setVisibility(View.GONE);
                btn_equipos.setVisibility(View.VISIBLE);
                txt_equipos1.setVisibility(View.VISIBLE);
                txt_equipos2.setVisibility(View.VISIBLE);
                btn_reloj.setVisibility(View.GONE);
                txt_reloj1.setVisibility(View.GONE);
                txt_reloj2.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla2));
                }

            } else {
                // Any position other than 0 or 1, which with three pages means 2, shows the
                // clock-mode button and texts.
                btn_individual.setVisibility(View.GONE);
                txt_ind1.setVisibility(View.GONE);
                txt_ind2.setVisibility(View.GONE);
                btn_equipos.setVisibility(View.GONE);
                txt_equipos1.setVisibility(View.GONE);
                txt_equipos2.setVisibility(View.GONE);
                btn_reloj.setVisibility(View.VISIBLE);
                txt_reloj1.setVisibility(View.VISIBLE);
                txt_reloj2.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla3));
                }

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        principal = new Principal(this);

        // When Principal.Check() is false, the flag is set to false and Prueba is launched.
        // finish() does not return from onCreate, so the layout below is still built before the
        // activity closes.
        if (!principal.Check()) {
            principal.setFirst(false);
            Intent prueba = new Intent(MainActivity.this, Prueba.class);
            startActivity(prueba);
            finish();
        }

        setContentView(R.layout.activity_main);

        // Ads are initialized with an empty completion callback; nothing here waits for it to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        siguiente = findViewById(R.id.btn_next);
        atras = findViewById(R.id.btn_atras);

        btn_individual = findViewById(R.id.btn_individual);
        txt_ind1 = findViewById(R.id.txt_ind1);
        txt_ind2 = findViewById(R.id.txt_ind2);
        btn_equipos = findViewById(R.id.btn_equipos);
        txt_equipos1 = findViewById(R.id.txt_equipos1);
        txt_equipos2 = findViewById(R.id.txt_equipos2);
        btn_reloj = findViewById(R.id.btn_reloj);
        txt_reloj1 = findViewById(R.id.txt_reloj1);
        txt_reloj2 = findViewById(R.id.txt_reloj2);


        // layouts must be assigned before addBottomDots and setAdapter, since both read its
        // length.
        layouts = new int[]{
                R.layout.pantalla1,
                R.layout.pantalla2,
                R.layout.pantalla3};

        addBottomDots(0);

        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(viewListener);

        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem(+1) moves one page on. On the last page this button is hidden, and
                // ViewPager clamps an index past the end to the last page anyway.
                viewPager.setCurrentItem(getItem(+1));
            }
        });

        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At page 0 this would ask for -1, which ViewPager clamps to 0; the button is
                // hidden there in any case.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        btn_ayuda = findViewById(R.id.btn_ayuda);
        btn_info = findViewById(R.id.btn_info);

        // The listener only reacts to page changes, not to the starting page. Page 0's visibility
        // state is therefore set here by hand and must match the position == 0 branch above.
        atras.setVisibility(View.GONE);
        btn_individual.setVisibility(View.VISIBLE);
        txt_ind1.setVisibility(View.VISIBLE);
        txt_ind2.setVisibility(View.VISIBLE);
        btn_equipos.setVisibility(View.GONE);
        txt_equipos1.setVisibility(View.GONE);
        txt_equipos2.setVisibility(View.GONE);
        btn_reloj.setVisibility(View.GONE);
        txt_reloj1.setVisibility(View.GONE);
        txt_reloj2.setVisibility(View.GONE);

        tocar_empezar = findViewById(R.id.tocar_empezar);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.movimiento_comenzar);
        tocar_empezar.startAnimation(myAnim);

        final Handler handler = new Handler();
        // The hint image is hidden 4000 ms after its animation starts. The Handler posts to the
        // main thread it was created on, so touching the view here is allowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tocar_empezar.setVisibility(View.GONE);

            }
        }, 4000);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.pantalla1));
        }

        btn_ayuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ayuda = new Intent(MainActivity.this, Tutorial.class);
                startActivity(ayuda);
                // overridePendingTransition must come right after startActivity to apply to that
                // launch.
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent info = new Intent(MainActivity.this, Info.class);
                startActivity(info);

            }
        });

    }

    /**
     * Allocates a fresh TextView array with one slot per page.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];
    }

    /**
     * Returns the current page plus i, which may equal getCount() on the last page.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Takes a View so it fits a click-handler signature, and opens the individual options with a
     * zoom transition.
     */
    public void onC_indiv(View v) {
        startActivity(new Intent(this, OpcionesIndividual.class));
        MainActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    /**
     * Serves one page per entry of layouts. The page view itself is the key object returned to
     * ViewPager.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot false and then calling addView attaches the page exactly
            // once. The returned view is what destroyItem later removes and what isViewFromObject
            // compares by identity.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so pages ViewPager drops leave the
            // container.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

    }

    /**
     * Same pattern as onC_indiv, for the teams options screen.
     */
    public void onC_equipos(View v) {
        startActivity(new Intent(this, OpcionesEquipos.class));
        MainActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    /**
     * Opens the against-the-clock options screen, OpcionesContrarreloj.
     */
    public void onC_contra(View v) {
        startActivity(new Intent(this, OpcionesContrarreloj.class));
        MainActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

}
