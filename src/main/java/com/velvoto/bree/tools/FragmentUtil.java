/*
 * Replaces the fragment in R.id.fragment_container and tags it with its class name, so a later
 * call can find it or pop back to it.
 */
package com.velvoto.bree.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velvoto.bree.R;

public class FragmentUtil {
    /**
     * replace fragment
     *
     * @param fragmentManager fragmentManager
     * @param f fragment
     * @param bundle Arguments
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment f, Bundle bundle) {
        // Defaults: no back stack entry, and always replace.
        replaceFragment(fragmentManager, f, bundle, false, false);
    }

    /**
     * replace fragment
     *
     * @param fragmentManager fragmentManager
     * @param f fragment
     * @param bundle Arguments
     * @param addToBackStack replace后，是否可以按返回键重新显示被replace的fragment
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment f, Bundle bundle, boolean addToBackStack, boolean readd) {
        String tag = f.getClass().getName();
        if (readd) {
            // With readd, an existing instance wins. Popping to the back stack entry with this tag
            // (flags 0 keeps that entry and pops those above it), or finding a fragment with the
            // tag, ends the call without adding f.
            if (fragmentManager.popBackStackImmediate(tag, 0) || fragmentManager.findFragmentByTag(tag) != null) {
                return;
            }
        }

        FragmentTransaction ts = fragmentManager.beginTransaction();
        int[] animation = null;
        if (bundle != null) {
            f.setArguments(bundle);
            // fragment 进场和离场动画
            animation = bundle.getIntArray("FRAGMENT_CUSTOM_ANIMATION");
        }
        // The array must hold exactly four ids, in the order enter, exit, pop enter, pop exit. Any
        // other length is ignored.
        if (animation != null && animation.length == 4) {
            ts.setCustomAnimations(animation[0], animation[1], animation[2], animation[3]);
        }
        ts.replace(R.id.fragment_container, f, tag);
        if (addToBackStack) {
            ts.addToBackStack(tag);
        }
        // Allows committing after state is saved, at the cost of the change being lost if the
        // activity is restored.
        ts.commitAllowingStateLoss();
    }
}
