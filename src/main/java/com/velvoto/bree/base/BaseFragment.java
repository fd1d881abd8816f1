/*
 * A Fragment subclass that declares an empty nested back-press listener interface.
 */
package com.velvoto.bree.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public interface OnBackPressedListener {
    }
}
