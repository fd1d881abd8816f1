/*
 * Implements the first registration step: a nickname field, an avatar area that opens
 * Register1AvatarMenuListener, and a next button. onActivityResult works in two rounds: a camera
 * or gallery result starts the crop activity from CropUtil, and a crop result sets avatarUploaded
 * and shows the cropped file. The flag and CropUtil's state go into the saved bundle and are read
 * back in onActivityCreated, which redisplays avatarFile when the flag is true. Showing an avatar
 * enables the next button.
 */
package com.velvoto.bree.ui.landing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvoto.bree.App;
import com.velvoto.bree.ui.crop.utils.CropUtil;

import java.io.File;

public class Register1ProfileFragment extends Fragment {
    CropUtil cropUtil;
    File avatarFile;
    EditText nicknameEdit;
    private View avatarContainer;
    private TextView avatarHint;
    private SimpleDraweeView avatarImage;
    /**
     * Set only when a crop result file exists; kept across recreation under the
     * REGISTER_AVATAR_UPLOADED key.
     */
    boolean avatarUploaded;
    private TextView nextButton;

    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968647, container, false);
        // Receives the saved bundle, which is null on first creation; restoreState is called again
        // in onActivityCreated.
        cropUtil = new CropUtil(savedInstanceState);
        // Cache file named register_avatar; onActivityCreated shows this file when the flag is
        // true.
        avatarFile = CropUtil.getCacheFile("register_avatar");

        nicknameEdit = (EditText) view.findViewById(2131624074);
        avatarContainer = view.findViewById(2131624022);
        avatarHint = (TextView) view.findViewById(2131624023);
        avatarImage = (SimpleDraweeView) view.findViewById(2131623951);
        nextButton = (TextView) view.findViewById(2131624018);

        nicknameEdit.addTextChangedListener(new ProfileNameWatcher(this));
        avatarContainer.setOnClickListener(new Register1AvatarMenuListener(this));
        nextButton.setOnClickListener(new Register1NextClickListener(this));

        return view;
    }

    void setNextButton(boolean disabled, @StringRes int resId) {
        nextButton.setBackgroundColor(disabled ?
                        App.getContext().getResources().getColor(2131558520) :
                        App.getContext().getResources().getColor(2131558467)
        );
        nextButton.setEnabled(!disabled);
        nextButton.setText(App.getContext().getResources().getString(resId));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // CropUtil's own state goes into the same bundle as the flag.
        cropUtil.saveState(outState);
        outState.putBoolean("REGISTER_AVATAR_UPLOADED", avatarUploaded);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cropUtil.restoreState(savedInstanceState);

        // A null bundle leaves the field as it is, false for a new fragment; a fragment coming
        // back from the back stack keeps its fields, so a true flag still redisplays the avatar.
        if (savedInstanceState != null) {
            avatarUploaded = savedInstanceState.getBoolean("REGISTER_AVATAR_UPLOADED");
        }
        // 恢复头像
        if (avatarUploaded) {
            showAvatar(avatarFile, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CropUtil.REQUEST_CODE_PICK_IMAGE_FROM_CAMERA:
                case CropUtil.REQUEST_CODE_PICK_IMAGE_FROM_GALLERY:
                    // A missing intent gives a null uri; if no crop intent is returned, nothing
                    // starts.
                    Uri sourceUri = data != null ? data.getData() : null;
                    Intent cropIntent = cropUtil.createCropIntent(sourceUri);
                    if (cropIntent != null) {
                        startActivityForResult(cropIntent, CropUtil.REQUEST_CODE_CROP_IMAGE);
                    }
                    break;
            }
        }
        // Checked apart from the switch above, which handles only the two pick codes.
        if (resultCode == Activity.RESULT_OK && requestCode == CropUtil.REQUEST_CODE_CROP_IMAGE) {
            // 裁剪头像文件
            File cropFile = cropUtil.getCropImageFile();
            // With no file on disk the result is ignored and the flag keeps its value.
            if (cropFile.exists()) {
                avatarUploaded = true;
                showAvatar(cropUtil.getCropImageFile(), true);
            }
        }
    }

    /**
     * needClear is true after a fresh crop and false when restoring.
     */
    private void showAvatar(File file, boolean needClear) {
        Uri uri = Uri.fromFile(file);
        if (needClear) {
            // If the file at this uri has been replaced, evicting it from Fresco's memory cache
            // makes the view load the new image rather than the cached one.
            com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getImagePipeline().evictFromMemoryCache(uri);
        }
        avatarImage.setImageURI(uri);
        avatarHint.setText(App.getContext().getString(2131165360));
        avatarHint.setTextColor(App.getContext().getResources().getColor(2131558518));
        // Any avatar shown here enables the next button with a new label.
        setNextButton(false, 2131165318);
    }
}
