/*
 * Stand-in for the AMap map SDK (its 3D renderer is native and cannot load here): the map fragment.
 * The app only extends it (moudle/home/BaseMvpFragment) and builds its own view.
 */
package com.amap.api.maps;

import android.support.v4.app.Fragment;

public class SupportMapFragment extends Fragment {
}
