/*
 * Creates a Fragment from a class name carried in the intent and installs it with
 * FragmentUtil.replaceFragment, along with a separate bundle taken from the same intent.
 */
package com.velvoto.bree.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.tools.FragmentUtil;

/**
 * Hosts a fragment whose class name is passed in the intent.
 */
public class FragmentContainerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty_container);

        String fragmentClazz = null;
        Bundle intentBundle = null;
        // On re-creation the fragment manager already holds a fragment in fragment_container, so
        // the class name stays null and no second fragment is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                fragmentClazz =
                        getIntent().getStringExtra("FragmentContainerActivity.BUNDLE_FRAGMENT_CLASS_NAME");
                intentBundle = getIntent().getBundleExtra("FragmentContainerActivity.INTENT_EXTRAS_BUNDLE");
            }
        }

        if (fragmentClazz != null) {
            try {
                // The class must have a public no-argument constructor. A wrong name, a missing
                // constructor or a non-Fragment class throws, the error is only printed, and the
                // container stays empty.
                Fragment fragment = (Fragment) Class.forName(fragmentClazz).newInstance();
                FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, intentBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
