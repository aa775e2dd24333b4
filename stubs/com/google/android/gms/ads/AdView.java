// Stand-in for the Google Mobile Ads SDK's banner view, which the registry doesn't serve: an ad
// service is not rebuilt here. It is an empty view that a layout can hold; loading reaches no
// network and only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "banner ad loaded (stand-in)");
    }
}
