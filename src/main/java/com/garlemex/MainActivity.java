/*
 * Hosts the main screen: a banner ad, eight labelled tabs and a ViewPager whose pages come from
 * MyAdapter. onCreate stores a fixed name and id in shared preferences, asks for READ_PHONE_STATE
 * if it is not yet granted, and colours the status bar. Selecting a tab runs two listeners: one
 * advances a counter kept in shared preferences and shows an AddsClass interstitial when the
 * counter wraps, and the other moves the pager. Swiping the pager selects the matching tab, so
 * both listeners also run on swipes.
 */
package com.garlemex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity {


    Context context;
    ViewPager viewPager;
    TabLayout tabLayout;

    private long startMillis = 0;
    AdView adView;


    /**
     * Request code sent with the READ_PHONE_STATE request; onRequestPermissionsResult acts only on
     * results that carry this value.
     */
    static final int REQUEST_CODE_ASK_PERMISSIONS = 101;
    /**
     * Its String.valueOf form is the preferences file name that onCreate and the tab listener both
     * open, so they read and write the same keys.
     */
    private static SharedPreferences mSharedPref;

    private int count=0;
    AddsClass addsClass;

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Any denied entry finishes the activity at once. If the request was interrupted,
                // the arrays come back empty, the loop does nothing and the activity stays open.
                for(int i = permissions.length - 1; i >= 0; --i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        finish();
                        return;
                    }
                }
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        adView = findViewById(R.id.publisherAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts here and completes asynchronously; the banner fills in once an ad
        // arrives.
        adView.loadAd(adRequest);



        SharedPreferences settings = getSharedPreferences(String.valueOf(mSharedPref), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // These fixed values are written again on every onCreate, including each recreation of the
        // activity.
        editor.putString("name", "Tamsin");
        editor.putInt("idName", 12);
        editor.apply();


        // The permission is requested only when it is not yet granted. The user's answer arrives
        // later in onRequestPermissionsResult, which closes the screen on denial.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    REQUEST_CODE_ASK_PERMISSIONS);
        }


        // setStatusBarColor exists only from API 21, so older devices skip this block and keep the
        // theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.green));
        }


        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Tab order must match the positions in MyAdapter.getItem, because the pager shows page N
        // for tab N.
        tabLayout.addTab(tabLayout.newTab().setText("DASHBOARD"));
        tabLayout.addTab(tabLayout.newTab().setText("GENERAL"));
        tabLayout.addTab(tabLayout.newTab().setText("DEVICE ID"));
        tabLayout.addTab(tabLayout.newTab().setText("CPU"));
        tabLayout.addTab(tabLayout.newTab().setText("DISPLAY"));
        tabLayout.addTab(tabLayout.newTab().setText("BATTERY"));
        tabLayout.addTab(tabLayout.newTab().setText("MEMORY"));
        tabLayout.addTab(tabLayout.newTab().setText("SENSORS"));

        // every sixth tab selection, by tap or by swipe, shows an interstitial ad
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { public void onTabSelected(TabLayout.Tab tab) {
            SharedPreferences settings = getSharedPreferences(String.valueOf(mSharedPref), Context.MODE_PRIVATE);
            // This reads the persisted counter, not the field of the same name, so the cadence
            // carries over between launches. Traced from 0: selections one to five store 1 to 5,
            // and the sixth finds 5, writes 0 and shows the ad.
            int count = settings.getInt("count",0);
            SharedPreferences.Editor editor = settings.edit();
            if(count==5){
                editor.putInt("count",0);
                // A new AddsClass, given this activity, is built for each ad that is shown.
                new AddsClass(MainActivity.this).showInterstitial();
            }else{
                count=count+1;
                Log.i("hfgh", String.valueOf(count));
                editor.putInt("count",count);
            }
            editor.apply();


        }

            public void onTabUnselected(TabLayout.Tab tab) { }

            public void onTabReselected(TabLayout.Tab tab) { }
             });

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tab count is read after all eight tabs have been added, so the adapter reports eight
        // pages.
        final MyAdapter adapter = new MyAdapter(this, getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // This keeps the tab strip in step with swipes. The tab selection it triggers is what lets
        // swipes reach the counter listener above.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the page at the same position.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
