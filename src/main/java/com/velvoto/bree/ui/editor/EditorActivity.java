/*
 * Lets the user edit the image passed as intent data. The picture is loaded in the background, a
 * filter panel and a text-style panel slide up into place, and a draggable text box sits over the
 * image. Panel callbacks change the edit text or the shown bitmap straight away. Submit gathers
 * the text, its scale, color and position, plus the filter panel's rotation, mirror and filter
 * type, into an EditorBean and saves it in a background task. Back first reverts an open panel and
 * only then asks whether to leave.
 */
package com.velvoto.bree.ui.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.base.BaseActivity.AnimationType;
import com.velvoto.bree.beans.EditorBean;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.network.request.PublishAnalyseRequest;
import com.velvoto.bree.task.LoadPictureTask;
import com.velvoto.bree.task.SaveEditorBitmapTask;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.tools.ViewUtil;
import com.velvoto.bree.ui.editor.widget.FilterGroupLayout;
import com.velvoto.bree.ui.editor.widget.FilterGroupLayout.FilterGroupListener;
import com.velvoto.bree.ui.editor.widget.TextStyleLayout;
import com.velvoto.bree.ui.editor.widget.TextStyleLayout.TextStyleListener;
import com.velvoto.bree.view.dialog.AnalyseImageDialog;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;
import com.velvoto.bree.view.widget.SoftKeyboardHandledRelativeLayout;
import com.velvoto.bree.view.widget.SoftKeyboardHandledRelativeLayout.SoftKeyboardChangeListener;
import com.velvoto.bree.view.widget.publish.PublishDragEditorLayout;

public class EditorActivity extends BaseActivity implements View.OnClickListener,
        FilterGroupListener, TextStyleListener, SoftKeyboardChangeListener{
    /**
     * These views and tasks are package-private, so the listener and task classes in this package
     * that receive EditorActivity.this can see them.
     */
    ImageView bitmapView;

    ImageView submitButton;

    FilterGroupLayout filterGroupLayout;

    TextStyleLayout textStyleLayout;

    PublishDragEditorLayout dragEditorLayout;

    AnalyseImageDialog analyseDialog;

    LoadPictureTask loadPictureTask;

    private Uri sourceUri;

    /**
     * Kept so a later submit can tell whether a save is still running.
     */
    private SaveEditorBitmapTask saveBitmapTask;

    /**
     * Shows the analyse dialog first, then sends the bitmap to PublishAnalyseRequest, whose result
     * listener reports back to that same dialog.
     */
    void analyseBitmap(Bitmap bitmap){
        analyseDialog.show();
        new PublishAnalyseRequest(analyseDialog.getContext(),
                new AnalyseImageDialog.AnalyseResultListener(analyseDialog)).analyseImage(bitmap);
    }

    void showFilterGuide(){
        // Shows the filter guide overlay while the guide_filter preference is false; a tap on it
        // goes to FilterGuideClickListener.
        if(!Preferences.getInstance().getBoolean("guide_filter")){
            ((ViewStub)findViewById(2131623976)).inflate().setOnClickListener(new FilterGuideClickListener(EditorActivity.this));
        }
    }

    public static void start(Activity activity, Uri uri){
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.setData(uri);
        // The fade animation value travels in the extras for BaseActivity; CLEAR_TOP with
        // SINGLE_TOP reuses an editor already on top of the stack.
        intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", AnimationType.Fade.getValue());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        sourceUri = getIntent().getData();

        // Without an image URI there is nothing to edit, so the activity shows a toast and
        // finishes, and none of the views or listeners below are set up.
        if(sourceUri == null){
            Toaster.showShortRes(R.string.post_no_picture);
            finish();
        }else {
            SoftKeyboardHandledRelativeLayout softKeyboardHandledRelativeLayout = (SoftKeyboardHandledRelativeLayout)findViewById(R.id.root_view);
            softKeyboardHandledRelativeLayout.setSoftKeyboardChangeListener(this);

            bitmapView = (ImageView) findViewById(R.id.image_view);
            submitButton = (ImageView)findViewById(R.id.submit_button);


            submitButton.setOnClickListener(this);

            findViewById(R.id.back_button).setOnClickListener(this);
            findViewById(R.id.filter_button).setOnClickListener(this);
            findViewById(R.id.text_style_button).setOnClickListener(this);

            dragEditorLayout = (PublishDragEditorLayout) findViewById(R.id.drag_editor_layout);
            // INVISIBLE keeps the text box's layout space while it is not drawn.
            dragEditorLayout.setVisibility(View.INVISIBLE);

            filterGroupLayout = (FilterGroupLayout) findViewById(R.id.filter_layout);
            filterGroupLayout.setFilterGroupListener(this);

            textStyleLayout = (TextStyleLayout) findViewById(R.id.text_style_layout);
            textStyleLayout.setTextStyleListener(this);

            // 兼容小屏幕手机, 修正提交按钮的位置
            int width = App.getScreenWidth();
            // The image area is taken as a square of screen width; the button goes in the space
            // left below it, once the status bar and title bar heights are removed.
            int statusBarHeight = ViewUtil.getStatusBarHeight();
            int height = App.getScreenHeight() - statusBarHeight;
            int alreadyUsed = ViewUtil.getDimensionPixelSize(EditorActivity.this, R.dimen.editor_title_bar_height);
            int minSpacing = ViewUtil.getDimensionPixelSize(EditorActivity.this, R.dimen.publish_submit_button_min_spacing);
            int buttonSize = ViewUtil.getDimensionPixelSize(EditorActivity.this, R.dimen.publish_submit_button_size);

            RelativeLayout.LayoutParams params;
            int topMargin;
            // Example: width 1080, height 1920 - 60 = 1860, title bar 150, button 200, spacing 40.
            // The free space is 630, which is at least 280, so the full button is used and
            // topMargin = 1080 + (630 - 200) / 2 = 1295, centred in the free space.
            if((height - width - alreadyUsed) >= (buttonSize + 2 * minSpacing)){
                topMargin = width + (height - width - alreadyUsed - buttonSize)/2;
                params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            } else {
                // When space is short, the button shrinks to fill it minus one spacing above and
                // below: free space 200 with spacing 40 gives a 120 button and topMargin = width +
                // 40.
                int dead = height - width - alreadyUsed;
                int shrunkButtonSize = dead - 2 * minSpacing;
                topMargin = width + (height - width - alreadyUsed - shrunkButtonSize)/2;
                params = new RelativeLayout.LayoutParams(shrunkButtonSize, shrunkButtonSize);
            }
            // Centred horizontally; only the top margin sets the vertical position, measured from
            // the parent's top.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, topMargin, 0, 0);

            submitButton.setLayoutParams(params);

            // The listeners receive the activity itself, and the picture load starts last, after
            // every view has been found.
            analyseDialog = new AnalyseImageDialog(EditorActivity.this, new AnalyseDialogListener(EditorActivity.this));
            dragEditorLayout.setDragListener(new EditorDragListener(EditorActivity.this));
            dragEditorLayout.getEditText().addTextChangedListener(new EditorTextWatcher(EditorActivity.this));
            // The load task is given the screen width as its size.
            loadPictureTask = new EditorLoadPictureTask(EditorActivity.this, sourceUri, App.getScreenWidth());
            CommonUtil.executeTask(loadPictureTask);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.filter_button:
                toggleFilterLayout(true);
                break;
            case R.id.text_style_button:
                toggleTextStyleLayout(true);
                break;
            case R.id.submit_button:
                Editable editable = dragEditorLayout.getEditText().getText();
                // Empty text makes submit do nothing: no bean is built and no save starts.
                if(!TextUtils.isEmpty(editable)){
                    int rgbColor = dragEditorLayout.getEditText().getRgbColor();
                    int alphaColor = dragEditorLayout.getEditText().getAlphaColor();

                    EditorBean editorBean = new EditorBean(sourceUri);
                    editorBean.setSourceText(editable);
                    editorBean.setScaleFactor(dragEditorLayout.getEditText().getScaleFactor());
                    // Color and alpha are kept apart on the edit text and joined here; for
                    // example, RGB 0xFF3366 with alpha 128 gives 0x80FF3366.
                    editorBean.setRgbaColor(Color.argb(alphaColor, Color.red(rgbColor), Color.green(rgbColor),Color.blue(rgbColor)));
                    editorBean.setTranslationX(dragEditorLayout.getEditText().getTranslationX());
                    editorBean.setTranslationY(dragEditorLayout.getEditText().getTranslationY());
                    editorBean.setRotateDegrees(filterGroupLayout.getFinalRotateDegrees());
                    editorBean.setMirror(filterGroupLayout.getFinalMirror());
                    editorBean.setFilterType(filterGroupLayout.getFinalFilterType());

                    // A new save starts only when none exists or the last one is FINISHED, so taps
                    // during a save are ignored; each save needs a fresh task because an AsyncTask
                    // runs once.
                    if(saveBitmapTask == null || saveBitmapTask.getStatus().equals(AsyncTask.Status.FINISHED)){
                        saveBitmapTask = new EditorSaveBitmapTask(EditorActivity.this);
                        CommonUtil.executeTask(saveBitmapTask, editorBean);
                    }

                }
                break;
            default:
                break;
        }
    }

    private void toggleTextStyleLayout(boolean checked) {
        // Both guards make the toggle do nothing when the panel is already in the requested state,
        // so repeated taps don't restart the slide.
        if(checked && textStyleLayout.isActivated()){
            return;
        }
        if(!checked && !textStyleLayout.isActivated()){
            return;
        }
        textStyleLayout.setActivated(checked);

        // Y moves by the panel's own height: opening slides from one height below into place, and
        // closing slides from place to one height below.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, checked ? 1.0f : 0.0f,
                Animation.RELATIVE_TO_SELF, checked ? 0.0f : 1.0f
        );
        translateAnimation.setDuration(300);
        // When opening, the panel is made visible before the slide so it is drawn while moving.
        // When closing, it stays visible through the slide, and TextStyleAnimationListener
        // receives the end.
        if(checked){
            textStyleLayout.setVisibility(View.VISIBLE);
        }else {
            translateAnimation.setAnimationListener(new TextStyleAnimationListener(EditorActivity.this));
        }
        // clearAnimation stops a slide that is still running, so the new one begins from its own
        // start values.
        textStyleLayout.clearAnimation();
        textStyleLayout.startAnimation(translateAnimation);
    }

    /**
     * Uses the same state checks and slide as toggleTextStyleLayout, applied to the filter panel,
     * with FilterAnimationListener attached on close.
     */
    private void toggleFilterLayout(boolean checked) {
        if(checked && filterGroupLayout.isActivated()){
            return;
        }
        if(!checked && !filterGroupLayout.isActivated()){
            return;
        }
        filterGroupLayout.setActivated(checked);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, checked ? 1.0f : 0.0f,
                Animation.RELATIVE_TO_SELF, checked ? 0.0f : 1.0f
        );
        translateAnimation.setDuration(300);
        if(checked){
            filterGroupLayout.setVisibility(View.VISIBLE);
        }else {
            translateAnimation.setAnimationListener(new FilterAnimationListener(EditorActivity.this));
        }
        filterGroupLayout.clearAnimation();
        filterGroupLayout.startAnimation(translateAnimation);
    }

    @Override
    public void onBackPressed() {
        // An open panel is reverted instead of leaving; the text-style panel is checked first when
        // both are active.
        if(textStyleLayout.isActivated()){
            textStyleLayout.revert();
        }else if(filterGroupLayout.isActivated()){
            filterGroupLayout.revert();
        }else {
            // With no panel open, leaving needs confirmation; OK sits on the negative button and
            // cancel on the positive one.
            AlertDialog.Builder builder = new AlertDialog.Builder(EditorActivity.this);
            builder.setMessage(R.string.exit_edit_message);
            builder.setNegativeButton(R.string.ok, new ExitDialogOkListener(EditorActivity.this));
            builder.setPositiveButton(R.string.exit_edit_cancel, new ExitDialogCancelListener(EditorActivity.this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    /**
     * The soft keyboard coming up closes an open panel the way back does.
     */
    @Override
    public final void onSoftKeyboardShown() {
        if(textStyleLayout.isActivated()){
            textStyleLayout.revert();
        }else if(filterGroupLayout.isActivated()){
            filterGroupLayout.revert();
        }
    }

    @Override
    public final void onAlphaChanged(int newProgress) {
        // Progress is stored as the text's alpha, kept apart from its RGB color until submit.
        dragEditorLayout.getEditText().setAlphaColorValue(newProgress);
    }

    @Override
    public final boolean onScaleChanged(float newScaleFactor) {
        // 缩放后的文字高度不能超出编辑区域
        PublishDragEditorLayout layout = dragEditorLayout;
        // Example: an origin font size of 40 and a scale of 1.5 give a test size of 60.
        float textSize = layout.editText.getOriginFontSize() * newScaleFactor;
        boolean result;
        // Before layout the width is 0 and nothing can be measured, so any scale is refused.
        if(layout.getWidth() == 0){
            result = false;
        }else {
            CharSequence text = layout.editText.getText();
            // Empty text is measured as one space, so the height of a single line at the new size
            // is still checked.
            CharSequence measureText = TextUtils.isEmpty(text) ? " " : text;
            TextPaint paint = layout.editText.getPaint();
            // The edit text's paint is copied into measurePaint, so trying a size never changes
            // the real text paint.
            layout.measurePaint.set(paint);
            layout.measurePaint.setTextSize(textSize);
            // Lines wrap at the inner width with 0.9 line spacing; the total height must fit
            // within the inner height.
            int textHeight = new StaticLayout(measureText, layout.measurePaint,
                    layout.getMeasuredWidth() - layout.getPaddingLeft() - layout.getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 0.9F, 0.0F, true).getHeight();
            result = textHeight <= layout.getMeasuredHeight() - layout.getPaddingTop() - layout.getPaddingBottom();
        }
        // Only an accepted scale reaches the edit text; the result is returned so the caller can
        // tell when the change was refused.
        if(result){
            dragEditorLayout.getEditText().setFontScaleFactor(newScaleFactor);
        }
        return result;
    }

    @Override
    public final void onColorChanged(int newColor) {
        dragEditorLayout.getEditText().setRgbColor(newColor);
    }

    @Override
    public final void onStyleCommitted() {
        // Committing the style closes the text-style panel with its closing slide.
        toggleTextStyleLayout(false);
    }

    @Override
    public final void onFilterChanged() {
        // A chosen filter closes the filter panel.
        toggleFilterLayout(false);
    }

    @Override
    public final void onFilterStart() {
        // showIfNotShown keeps a second filter start from stacking another loading dialog.
        LoadingDialogFragment.newInstance().showIfNotShown(getSupportFragmentManager());
    }

    @Override
    public final void onImageFiltered(Bitmap bitmap) {
        // Filtering ends by dismissing the loading dialog and showing the result bitmap.
        LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
        bitmapView.setImageBitmap(bitmap);
    }
}
