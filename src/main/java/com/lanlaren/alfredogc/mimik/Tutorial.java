/*
 * Runs an intro carousel in which a ViewPager pages through four layouts in a fixed order. The
 * Next button advances, or closes the screen on the last page, and the Skip button closes it at
 * once. The page listener relabels Next and hides Skip on the last page. The inner adapter
 * inflates each page from the layouts array, so array order is page order. Before any of this,
 * IntroTutorial decides whether the screen should close straight away.
 */
package com.lanlaren.alfredogc.mimik;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class Tutorial extends AppCompatActivity {

    private ViewPager viewP;
    private ViewPagerAdapter viewPagerAdapter;
    Button  skip,next;
    /**
     * Rebuilt by addBottomDots with one empty slot per page; no views are placed in it here.
     */
    private TextView[] dots;
    /**
     * Page layout ids in display order; the adapter, the Next button and the page listener all
     * share this array, so its length is the page count everywhere.
     */
    private int[] layouts;
    private LinearLayout dotsLayout;

    private IntroTutorial introTutorial;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        introTutorial=new IntroTutorial(this);
        // When check() is false, setPrimero(false) is called and finish() is requested; finish
        // only schedules the close, so the rest of onCreate still runs.
        if (!introTutorial.check()){
            introTutorial.setPrimero(false);
            finish();
        }




        setContentView(R.layout.tutorial_main);
        viewP = findViewById(R.id.view_pager_tutorial);
        dotsLayout = findViewById(R.id.layoutDotsTutorial);
        skip = findViewById(R.id.btn_skip_tutorial);
        next = findViewById(R.id.btn_next_tutorial);

        //La primera pestaña es tutorial screen4
        layouts = new int[]{
                R.layout.tutorial_screen4,
                R.layout.tutorial_screen1,
                R.layout.tutorial_screen2,
                R.layout.tutorial_screen3};

        // Must come after layouts is built, since the array size is taken from layouts.length.
        addBottomDots(0);

        //Hacer que la barra de estado sea transparente
        changeStatusBarColor();

        // The adapter reads layouts from the enclosing activity, so it is attached only after the
        // array exists.
        viewPagerAdapter = new ViewPagerAdapter();
        viewP.setAdapter(viewPagerAdapter);
        viewP.addOnPageChangeListener(viewListener);


        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //advance to the next page, or close after the last one
                int current = getItem(+1);
                // getItem(+1) is the current index plus one: from page 2 it gives 3 and the pager
                // moves on; from the last page, index 3, it gives 4, which equals layouts.length,
                // so the activity finishes.
                if (current < layouts.length ){
                    viewP.setCurrentItem(current);
                }
                else {
                    finish();
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.splash));
        }




    }

    private void addBottomDots(int currentPage){
        dots = new TextView[layouts.length];
    }

    /**
     * Offsets the pager's current index by i with no bounds check; callers compare the result
     * against layouts.length.
     */
    private int getItem(int i){
        return viewP.getCurrentItem() + i;
    }
    //Controlador de vista pager
    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            // With four pages the last position is 3; there Next reads "Quitar" and Skip is
            // hidden, and moving back to any earlier page restores both.
            if(position == layouts.length - 1){
                next.setText("Quitar");
                skip.setVisibility(View.GONE);
            } else {
                next.setText("Siguiente");
                skip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the status bar colour at
     * all; both calls need API 21.
     */
    private void changeStatusBarColor() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    //Adaptador controlador (viewpager)
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * Fetched again on every instantiateItem call rather than once.
         */
        private LayoutInflater layoutInflater;

        /**
         * Inflates layouts[position] without attaching it, adds it to the container, and returns
         * that same view as the page key, which isViewFromObject then compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }

        /**
         * Removes the view that instantiateItem returned for this page once the pager drops it
         * from its kept range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }

}
