/*
 * Shows screen properties as label-value rows: resolution, density bucket, physical diagonal,
 * refresh rate and orientation. Each value is computed by a helper from the default display or the
 * resources' metrics, then bound through ListviewAdpter in a vertical RecyclerView. Helpers that
 * call getActivity() or getContext() need the fragment attached, which holds while onCreateView
 * runs.
 */
package com.garlemex;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public class DisplayFragment extends Fragment {
    RecyclerView displayrecl;
    ArrayList<DeviceInfoModel> list;
    TextView textView;
    float value = 0f;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_display, container, false);
        displayrecl = v.findViewById(R.id.displayfragmentrecl);
        getRefreshrate();
        getScreenOrientation();
        list = new ArrayList<>();
        ListviewAdpter adpter = new ListviewAdpter(getContext(), list);

        list.add(new DeviceInfoModel("Resolution", getScreenResolution(getContext())));
        list.add(new DeviceInfoModel("Density", getDensityName(getContext())));
        list.add(new DeviceInfoModel("Physical Size", getDisplaySize(getActivity())));
        list.add(new DeviceInfoModel("Refresh Rate", String.valueOf(getRefreshrate())));
        // The orientation is the int ActivityInfo constant, so the row shows a number, e.g. 1 for
        // portrait and 0 for landscape.
        list.add(new DeviceInfoModel("Orientation", String.valueOf(getScreenOrientation())));

        displayrecl.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        displayrecl.setAdapter(adpter);
        return v;
    }

    /**
     * Width and height come from getMetrics, which may leave out system bars, and are joined as
     * e.g. "1080*2220 pixel " with a trailing space.
     */
    private static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // using display metrics
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        String res = width + "*" + height + " pixel ";
        return res;
    }

    /**
     * The screen's dpi followed by its density bucket, e.g. "320xhdpi".
     */
    static String getDensityName(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        String bucket = dpi <= 120 ? "ldpi" : dpi <= 160 ? "mdpi" : dpi <= 240 ? "hdpi"
                : dpi <= 320 ? "xhdpi" : dpi <= 480 ? "xxhdpi" : "xxxhdpi";
        return dpi + bucket;
    }

    /**
     * Estimates the diagonal in inches from the full panel size, fetched by reflection through
     * getRealSize, divided by the physical dpi on each axis. Example: 1080 x 1920 at 440 dpi gives
     * 2.45 and 4.36 inches, whose squares sum to about 25.07, so the result is "5.01". Any failure
     * is printed and leaves 0, giving "0.00"; Locale.US keeps the decimal separator a dot.
     */
    static String getDisplaySize(final Activity activity) {
        double screenInches = 0;

        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            int mWidthPixels = realSize.x;
            int mHeightPixels = realSize.y;

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            double x = Math.pow(mWidthPixels / dm.xdpi, 2);
            double y = Math.pow(mHeightPixels / dm.ydpi, 2);
            screenInches = Math.sqrt(x + y);
        } catch (Exception nfe) {
            nfe.printStackTrace();
        }
        return String.format(Locale.US, "%.2f", screenInches);
    }

    /**
     * Returns the default display's rate with a unit suffix, so 60.0 gives "60.0Hz", and logs the
     * bare value.
     */
    public String getRefreshrate() {
        Display mdisp = ((WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        float mref = mdisp.getRefreshRate();

        String ds = String.valueOf(mref);
        Log.i("vdf", ds);
        return mref + "Hz";
    }

    /**
     * Maps rotation to an ActivityInfo orientation, using the current width and height to tell
     * whether the natural orientation is portrait. Example: a phone at ROTATION_90 measuring 2220
     * x 1080 passes the first test and gives LANDSCAPE. A tablet at ROTATION_0 measuring 1280 x
     * 800 fails it, takes the else branch and also gives LANDSCAPE.
     */
    private int getScreenOrientation() {
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    Log.e(TAG, "Unknown screen orientation. Defaulting to " +
                            "portrait.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    Log.e(TAG, "Unknown screen orientation. Defaulting to " +
                            "landscape.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }

}
