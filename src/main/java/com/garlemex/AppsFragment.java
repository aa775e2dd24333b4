/*
 * An empty fragment that overrides nothing, so it builds no view.
 */
package com.garlemex;

import androidx.fragment.app.Fragment;

public class AppsFragment extends Fragment {
}
