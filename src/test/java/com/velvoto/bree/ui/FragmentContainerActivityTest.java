/*
 * Checks that FragmentContainerActivity instantiates the fragment class named in its intent,
 * places it in R.id.fragment_container and gives it the extras bundle as its arguments.
 */
package com.velvoto.bree.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.ui.editor.FilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerActivityTest {
    @Test
    public void hostsFragmentNamedInIntentWithItsArguments() {
        Bundle args = new Bundle();
        args.putString("topic", "春天");
        // The fragment is named by its fully qualified class name, and the argument bundle travels
        // as a separate extra.
        Intent intent = new Intent(App.getContext(), FragmentContainerActivity.class)
                .putExtra("FragmentContainerActivity.BUNDLE_FRAGMENT_CLASS_NAME", FilterFragment.class.getName())
                .putExtra("FragmentContainerActivity.INTENT_EXTRAS_BUNDLE", args);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        // Looking the fragment up by container id finds whatever the activity added there.
        Fragment hosted = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(FilterFragment.class, hosted.getClass());
        // The same "topic" value comes back, which shows the bundle reached the fragment as its
        // arguments.
        assertEquals("春天", hosted.getArguments().getString("topic"));
    }
}
