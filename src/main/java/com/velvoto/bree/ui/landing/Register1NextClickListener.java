/*
 * Validates the profile step and moves to the mobile step. The trimmed nickname must be non-empty
 * and the avatar must be uploaded; otherwise setNextButton is called with a status id and
 * navigation stops.
 */
package com.velvoto.bree.ui.landing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.tools.FragmentUtil;
import com.velvoto.bree.tools.StringUtil;

final class Register1NextClickListener implements View.OnClickListener {

    final Register1ProfileFragment fragment;

    Register1NextClickListener(Register1ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String name = StringUtil.trim(fragment.nicknameEdit.getText().toString());
        if (TextUtils.isEmpty(name)) {
            fragment.setNextButton(true, 2131165362);
            return;
        }

        if (!fragment.avatarUploaded) {
            fragment.setNextButton(true, 2131165359);
            return;
        }

        Bundle bundle = new Bundle();
        // Register2CaptchaCallback passes the same four ids under the same key to the next step.
        int[] anim = new int[]{2131034141, 2131034140, 2131034139, 2131034142};
        bundle.putIntArray("FRAGMENT_CUSTOM_ANIMATION", anim);
        bundle.putString("bundle_register_name", name);
        // Register2CaptchaCallback copies the name and avatar path forward from the next
        // fragment's arguments.
        bundle.putString("bundle_register_avatar_path", fragment.avatarFile.getAbsolutePath());

        FragmentUtil.replaceFragment(fragment.getFragmentManager(), new Register2MobileFragment(), bundle, true, true);
    }
}
