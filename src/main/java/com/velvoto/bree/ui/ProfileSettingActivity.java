/*
 * Profile editor for the signed-in user. onCreate fills the avatar, background, name and
 * description views, and crop results are written to two fixed cache files that are shown once the
 * crop activity returns. saveProfile compares each field with the values loaded in onCreate. If
 * anything changed, it sends a UserUpdateRequest carrying only the changed image files; otherwise
 * it shows a toast. The modified flag is raised only in saveProfile and lowered only in
 * clearModified.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.request.UserUpdateRequest;
import com.velvoto.bree.tools.ColorUtil;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.StringUtil;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.ui.crop.utils.CropUtil;

import java.io.File;

public class ProfileSettingActivity extends BaseActivity {

    /**
     * Works on the activity passed in rather than on this. A modified flag left true from an
     * earlier call still forces a request until clearModified resets it.
     */
    static void saveProfile(ProfileSettingActivity activity) {
        // A crop file is only found in the image cache after a new image was set
        boolean avatarChanged = false;
        // fetchImageFromBitmapCache only looks at the in-memory bitmap cache. getResult is
        // therefore non-null only if a decoded image for the crop file's URI is held there, and
        // onCreate evicts both URIs so that an earlier visit does not count.
        DataSource<CloseableReference<CloseableImage>> avatarSource =
                ImagePipelineFactory.getInstance().getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(Uri.fromFile(activity.avatarFile)), activity);
        CloseableReference<CloseableImage> avatarRef = null;
        try {
            avatarRef = avatarSource.getResult();
            if (avatarRef != null) {
                activity.modified = true;
                avatarChanged = true;
            }
        } finally {
            // The source and the reference are closed whether or not a result came back;
            // closeSafely accepts null.
            avatarSource.close();
            CloseableReference.closeSafely(avatarRef);
        }

        boolean backgroundChanged = false;
        // Same check as for the avatar, for the background crop file.
        DataSource<CloseableReference<CloseableImage>> backgroundSource =
                ImagePipelineFactory.getInstance().getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(Uri.fromFile(activity.backgroundFile)), activity);
        CloseableReference<CloseableImage> backgroundRef = null;
        try {
            backgroundRef = backgroundSource.getResult();
            if (backgroundRef != null) {
                activity.modified = true;
                backgroundChanged = true;
            }
        } finally {
            backgroundSource.close();
            CloseableReference.closeSafely(backgroundRef);
        }

        // The name is normalized, and an empty result keeps the old name, so the name can never be
        // cleared this way.
        String newName = StringUtil.normalize(activity.nameInput.getText().toString());
        if (!TextUtils.isEmpty(newName) && !StringUtil.isEqual(newName, activity.name)) {
            activity.name = newName;
            activity.modified = true;
        }

        // An empty description is turned into null before the comparison, so clearing the field is
        // compared and sent as null.
        String newDescription = activity.descriptionInput.getText().toString();
        if (TextUtils.isEmpty(newDescription)) {
            newDescription = null;
        }
        if (!StringUtil.isEqual(newDescription, activity.description)) {
            activity.description = newDescription;
            activity.modified = true;
        }

        // If nothing changed, only a short toast is shown and no request is sent.
        if (!activity.modified) {
            Toaster.showShortRes(2131165368);
        } else {
            // Unchanged images are sent as null; name and description are always sent with their
            // current values.
            new UserUpdateRequest(activity, new LoginTicketCallback(activity))
                    .update(avatarChanged ? activity.avatarFile : null,
                            backgroundChanged ? activity.backgroundFile : null,
                            activity.name, activity.description);
        }
    }

    /**
     * Lowers the flag that saveProfile raises. The result is the constant false.
     */
    static boolean clearModified(ProfileSettingActivity activity) {
        activity.modified = false;
        return false;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProfileSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 55 lets the caller recognize this screen's result in its onActivityResult.
        activity.startActivityForResult(intent, 55);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_setting);

        UserBean user = AuthStore.getInstance().getCurrentUser();
        // With no signed-in user the screen closes before any view or field is set up.
        if (user == null) {
            finish();
            return;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_setting_toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.inflateMenu(R.menu.menu_profile_setting);
        toolbar.setOnMenuItemClickListener(new MenuClickListener(this));

        avatarView = (SimpleDraweeView) findViewById(R.id.profile_setting_avatar);
        backgroundView = (SimpleDraweeView) findViewById(R.id.profile_setting_background);
        // Both placeholders use palette colors taken from the user's uuid; the avatar uses the
        // offset variant.
        avatarView.getHierarchy().setPlaceholderImage(
                new ColorDrawable(ColorUtil.pickPaletteColorOffset(user.getUuid())));
        backgroundView.getHierarchy().setPlaceholderImage(
                new ColorDrawable(ColorUtil.pickPaletteColor(user.getUuid())));

        nameInput = (EditText) findViewById(R.id.profile_setting_name_input);
        descriptionInput = (EditText) findViewById(R.id.profile_setting_description_input);

        // CropUtil is built from savedInstanceState, and its state is saved and restored in the
        // overrides below, so a crop in progress survives re-creation.
        cropUtil = new CropUtil(savedInstanceState);
        // onActivityResult matches these exact file names to choose the view to update.
        avatarFile = CropUtil.getCacheFile("profile_setting_avatar");
        backgroundFile = CropUtil.getCacheFile("profile_setting_background");
        // After this eviction, saveProfile only finds these URIs in memory if a crop is shown on
        // this screen instance.
        ImagePipelineFactory.getInstance().getImagePipeline().evictFromMemoryCache(Uri.fromFile(avatarFile));
        ImagePipelineFactory.getInstance().getImagePipeline().evictFromMemoryCache(Uri.fromFile(backgroundFile));

        name = user.getName();
        description = user.getDescription();

        // The avatar is requested at size 200. The background is requested at screen width and
        // only when the user has one.
        avatarView.setImageURI(CommonUtil.getImageUri(user.getAvatar_uuid(), 200));
        String background = user.getBackground_uuid();
        if (!TextUtils.isEmpty(background)) {
            backgroundView.setImageURI(CommonUtil.getImageUri(background, App.getScreenWidth()));
        }
        // Empty values become null text, leaving the fields blank.
        nameInput.setText(TextUtils.isEmpty(name) ? null : name);
        descriptionInput.setText(TextUtils.isEmpty(description) ? null : description);

        nameInput.addTextChangedListener(new NicknameLimitWatcher(this));
        avatarView.setOnClickListener(new AvatarPickListener(this));
        backgroundView.setOnClickListener(new DetailPickListener(this));
        descriptionInput.addTextChangedListener(new DescriptionLimitWatcher(this));
    }

    EditText nameInput;
    EditText descriptionInput;

    private SimpleDraweeView avatarView;
    private SimpleDraweeView backgroundView;

    CropUtil cropUtil;

    File avatarFile;
    File backgroundFile;

    String name;
    String description;
    /**
     * Set when saveProfile detects any change and cleared only by clearModified.
     */
    boolean modified;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        cropUtil.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cropUtil.restoreState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cropUtil receives every result, whatever its request code.
        cropUtil.handleActivityResult(this, requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == CropUtil.REQUEST_CODE_CROP_IMAGE) {
            if (cropUtil.getCropImageFile().exists()) {
                Uri uri = Uri.fromFile(cropUtil.getCropImageFile());
                // Evicting first makes the view decode the new file rather than a cached bitmap
                // for the same path. Once shown, that bitmap is what saveProfile later finds in
                // the cache.
                ImagePipelineFactory.getInstance().getImagePipeline().evictFromMemoryCache(uri);

                // A crop file with any other name updates no view.
                switch (cropUtil.getCropImageFile().getName()) {
                    case "profile_setting_background":
                        backgroundView.setImageURI(uri);
                        break;
                    case "profile_setting_avatar":
                        avatarView.setImageURI(uri);
                        break;
                }
            }
        }
    }
}
