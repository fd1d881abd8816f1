/*
 * Runs the publish screen for the photo held by PublishService: it shows the photo, passes it to
 * PublishAnalyseRequest, and plays a progress count while the result is awaited. After that it
 * shows a draggable text editor over the photo, with scale, color and alpha pickers that restyle
 * the text. Control moves through a ListenerHandler that delivers messages to handleMessage: 1002
 * counts up, 1003 shows random counts, 1004 shows a two-string result, and 1006 places text in the
 * editor. Helper classes such as PublishScoreCallback, PublishTextWatcher, PublishDragListener and
 * PublishAnimatorListener hold this fragment and call back into it. If there is no bean or no
 * square bitmap, the fragment posts a HomeBackEvent instead.
 */
package com.velvoto.bree.ui.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.CommonHandlerListener;
import com.velvoto.bree.beans.PublishBean;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.HomeBackEvent;
import com.velvoto.bree.eventbus.events.HomePublishResourceEvent;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.network.request.PublishAnalyseRequest;
import com.velvoto.bree.service.PublishService;
import com.velvoto.bree.tools.ColorUtil;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.ui.home.utils.HomeBackStack;
import com.velvoto.bree.view.widget.SoftKeyboardHandledRelativeLayout;
import com.velvoto.bree.view.widget.publish.AlphaPicker;
import com.velvoto.bree.view.widget.publish.ColorPicker;
import com.velvoto.bree.view.widget.publish.PublishDragEditorLayout;
import com.velvoto.bree.view.widget.publish.ScalePicker;
import com.velvoto.bree.ui.camera.utils.ListenerHandler;

import java.util.Random;

public class PublishFragment extends Fragment implements View.OnClickListener, CommonHandlerListener, SoftKeyboardHandledRelativeLayout.SoftKeyboardChangeListener, AlphaPicker.AlphaPickerListener, ColorPicker.ColorPickerListener, ScalePicker.ScalePickerListener {
    /**
     * Delivers delayed messages back to handleMessage; removeCallbacksAndMessages(null) on it is
     * how one phase stops the loop of the one before it.
     */
    ListenerHandler handler;
    public View toggleButton;
    ImageView publishButton;
    public PublishDragEditorLayout editor;
    /**
     * Set on the first publish tap, so repeated taps start the capture and slide animation only
     * once.
     */
    private boolean publishing;
    private View titleView;
    private TextView progressText;
    private TextView hintText;
    private View bottomPanel;
    private View subtitleView;
    private View loadingView;
    private View controlsPanel;
    private View guideView;
    private PublishBean publishBean;
    /**
     * Delay in milliseconds between 1002 ticks; handleMessage shortens it on each tick.
     */
    private long progressDelay = 200L;
    /**
     * Percent shown by the 1002 ticks, starting at 0; once it passes 90, the handler switches to
     * 1003.
     */
    private int progressCount = 0;
    /**
     * Created on the first 1003 message and reused after that.
     */
    private Random random;
    /**
     * Last accepted picker percent, handed back in onScalePickerAttached so the picker can be reset
     * to a size that fits.
     */
    private float fontScale;

    public static PublishFragment newInstance() {
        return new PublishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish, container, false);

        handler = new ListenerHandler(this);

        ImageView photoView = (ImageView) view.findViewById(R.id.fragment_publish_background_photo_view);
        SoftKeyboardHandledRelativeLayout layout = (SoftKeyboardHandledRelativeLayout) view.findViewById(R.id.fragment_publish_editor_container_layout);
        layout.setSoftKeyboardChangeListener(this);

        guideView = view.findViewById(R.id.include_publish_guide_layout);
        loadingView = view.findViewById(R.id.include_publish_loading_layout);
        titleView = view.findViewById(R.id.include_loading_title_text);
        subtitleView = view.findViewById(R.id.include_loading_subtitle_layout);
        progressText = (TextView) view.findViewById(R.id.include_loading_progress_text);
        hintText = (TextView) view.findViewById(R.id.include_loading_hint_text);
        bottomPanel = view.findViewById(R.id.fragment_publish_bottom_panel);

        editor = (PublishDragEditorLayout) view.findViewById(R.id.fragment_publish_editor_layout);
        // INVISIBLE instead of GONE keeps the editor laid out with a real size, which
        // onScaleChanged needs for measuring, until message 1006 reveals it.
        editor.setVisibility(View.INVISIBLE);

        toggleButton = view.findViewById(R.id.fragment_publish_toggle_button);

        controlsPanel = view.findViewById(R.id.fragment_publish_controls_panel);
        ScalePicker scalePicker = (ScalePicker) view.findViewById(R.id.fragment_publish_scale_picker);
        ColorPicker colorPicker = (ColorPicker) view.findViewById(R.id.fragment_publish_color_picker);
        AlphaPicker alphaPicker = (AlphaPicker) view.findViewById(R.id.fragment_publish_alpha_picker);
        // Seeds the remembered percent from the picker's starting value, so onScalePickerAttached
        // has a value to restore before any scale change.
        fontScale = scalePicker.getPercent();

        toggleButton.setOnClickListener(this);
        scalePicker.setScalePickerListener(this);
        colorPicker.setColorPickerListener(this);
        alphaPicker.setAlphaPickerListener(this);

        // nextInt(101) returns 0 to 100, so the color picker starts at a random percent from 0.00
        // to 1.00 inclusive.
        colorPicker.initialPercent = new Random().nextInt(101) / 100.0f;

        publishButton = (ImageView) view.findViewById(R.id.fragment_publish_publish_button);
        publishButton.setOnClickListener(this);
        publishButton.setEnabled(false);

        BusProvider.getBus().post(new HomePublishResourceEvent(R.drawable.default_publish_image));

        publishBean = PublishService.getTempPublishBean();

        // With no pending bean, or with a bean that has no square bitmap, nothing is wired and a
        // HomeBackEvent for the Publish stack is posted.
        if (publishBean == null){
            BusProvider.getBus().post(new HomeBackEvent(HomeBackStack.StackName.Publish));
        } else {
            Bitmap bitmap = publishBean.getSquareBitmap();
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
                editor.getEditText().addTextChangedListener(new PublishTextWatcher(this));
                // The analysis starts only when a bitmap exists; its callback holds this fragment.
                new PublishAnalyseRequest(getActivity(), new PublishScoreCallback(this)).analyseImage(publishBean.getSquareBitmap());
                editor.setDragListener(new PublishDragListener(this));
            } else {
                BusProvider.getBus().post(new HomeBackEvent(HomeBackStack.StackName.Publish));
            }
        }

        return view;
    }

    public final void setPublishButtonVisible(boolean visible) {
        // INVISIBLE instead of GONE, so hiding the button does not shift the rest of the layout.
        publishButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_publish_toggle_button:
                // Flips the panel using the toggle's activated state, which setControlsVisible
                // keeps equal to the panel's visibility.
                setControlsVisible(!toggleButton.isActivated());
                break;
            case R.id.fragment_publish_publish_button:
                if (!publishing) {
                    publishing = true;
                    // Focus and cursor are removed before the editor is drawn onto the bitmap, so
                    // the cursor is not part of the captured text.
                    editor.getEditText().clearFocus();
                    editor.getEditText().setCursorVisible(false);
                    setControlsVisible(false);

                    String text = editor.getEditText().getText().toString();
                    publishBean.setText(text);
                    publishBean.setColor(ColorUtil.removeAlpha(editor.getEditText().getRgbColor()));

                    CommonUtil.drawViewOnBitmap(publishBean.getSquareBitmap(), editor);

                    // The bottom panel slides up by one screen width over 300 ms; the steps that
                    // follow publishing run in PublishAnimatorListener.
                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomPanel, View.TRANSLATION_Y, 0, -App.getScreenWidth());
                    bottomAnimator.setDuration(300);
                    bottomAnimator.addListener(new PublishAnimatorListener(this));
                    bottomAnimator.start();
                }
                break;
        }
    }

    /**
     * Keeps the toggle's activated state equal to the panel's visibility. The first time the
     * controls open while the guide is up, the guide_publish_control flag is stored and the guide
     * is removed, so message 1006 keeps it hidden on later visits.
     */
    public final void setControlsVisible(boolean visible) {
        controlsPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        toggleButton.setActivated(visible);

        if (visible && guideView.getVisibility() == View.VISIBLE) {
            Preferences.getInstance().putTrue("guide_publish_control");
            guideView.setVisibility(View.GONE);
        }
    }

    /**
     * The color goes straight to the edit text; the percent argument is not used.
     */
    @Override
    public final void onColorChanged(int color, float percent) {
        editor.getEditText().setRgbColor(color);
    }

    @Override
    public final void onAlphaChanged(int alpha, float percent) {
        editor.getEditText().setAlphaColorValue(alpha);
    }

    /**
     * Accepts a new text scale only if the current text, wrapped at that size, still fits the
     * editor. The size is the original font size times perScale, measured with measurePaint, a
     * copy of the edit text's paint, so the live paint is left as it is. Example: an original 40
     * px at perScale 1.5 is measured at 60 px; if the wrapped text comes out 520 px tall and the
     * content area is 500 px, the change is dropped and fontScale keeps its old percent.
     */
    @Override
    public final void onScaleChanged(float perScale, float displayPercent) {
        boolean fits = true;
        PublishDragEditorLayout layout = this.editor;
        float textSize = layout.editText.getOriginFontSize() * perScale;
        // A width of zero means the editor has not been laid out yet, so nothing can be measured
        // and the scale is refused.
        if (layout.getWidth() == 0) {
            fits = false;
        } else {
            CharSequence text = layout.editText.getText();
            // Empty text is measured as a single space, so one line of height is still checked
            // against the content area.
            CharSequence measureText = TextUtils.isEmpty(text) ? " " : text;
            TextPaint paint = layout.editText.getPaint();
            layout.measurePaint.set(paint);
            layout.measurePaint.setTextSize(textSize);
            // Reject the scale when the wrapped text would be taller than the editor's content area
            if (new StaticLayout(measureText, layout.measurePaint, layout.getMeasuredWidth() - layout.getPaddingLeft() - layout.getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 0.9f, 0.0f, true).getHeight()
                    > layout.getMeasuredHeight() - layout.getPaddingTop() - layout.getPaddingBottom()) {
                fits = false;
            }
        }
        if (fits) {
            this.fontScale = displayPercent;
            this.editor.getEditText().setFontScaleFactor(perScale);
        }
    }

    @Override
    public final void onScalePickerAttached(ScalePicker picker) {
        picker.setPercent(fontScale);
    }

    /**
     * Moving the text, at its start and at its end, folds the controls away so the whole photo
     * shows.
     */
    final void onEditorDragChanged() {
        setControlsVisible(false);
    }

    @Override
    public final void onSoftKeyboardShown() {
        // Opening the keyboard closes the control panel, so the keyboard and the pickers never
        // show together.
        setControlsVisible(false);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // Shows 0 through 90, one value per tick; when the count reaches 91, 1002 stops
                // rescheduling itself and 1003 starts at once.
                if (progressCount > 90) {
                    handler.sendEmptyMessage(1003);
                    break;
                }

                String progress = String.format(App.getContext().getString(R.string.publish_progress_count), progressCount);
                progressText.setText(progress);

                progressCount ++;

                // Trace from 200: 190, 180 … 80, then 70, then back to 80, so the delay ends up
                // alternating between 70 and 80 ms.
                if (progressDelay < 80L) {
                    progressDelay = 80L;
                } else {
                    progressDelay = progressDelay - 10L;
                }

                handler.sendEmptyMessageDelayed(1002, progressDelay);
                break;
            case 1003:
                if (random == null) {
                    random = new Random();
                }
                // nextInt(70) + 10 gives 10 to 79; a new value appears every 80 ms until a later
                // message clears the queue.
                int randomCount = random.nextInt(70) + 10;
                String bigProgress = String.format(App.getContext().getString(R.string.publish_progress_count), randomCount);
                progressText.setText(bigProgress);

                handler.sendEmptyMessageDelayed(1003, 80L);
                break;
            case 1004:
                // Clears every pending message first, which stops whichever of the 1002 or 1003
                // loops is running.
                handler.removeCallbacksAndMessages(null);
                // obj must be a String array with at least two entries: index 1 is shown at once
                // in the progress text, and index 0 goes on to 1006 with arg1 unchanged.
                String[] poem = (String[]) msg.obj;

                // The title fades out while rising 60 px, and the subtitle fades in while rising
                // from 60 px below, all over 500 ms.
                ObjectAnimator animTitleAlpha = ObjectAnimator.ofFloat(titleView, View.ALPHA, 1, 0);
                ObjectAnimator animTitleY = ObjectAnimator.ofFloat(titleView, View.TRANSLATION_Y, 0, -60);
                ObjectAnimator animSubtitleAlpha = ObjectAnimator.ofFloat(subtitleView, View.ALPHA, 0, 1);
                ObjectAnimator animSubtitleY = ObjectAnimator.ofFloat(subtitleView, View.TRANSLATION_Y, 60, 0);

                AnimatorSet poemSet = new AnimatorSet();
                poemSet.playTogether(animTitleAlpha, animTitleY, animSubtitleAlpha, animSubtitleY);
                poemSet.setDuration(500);
                poemSet.start();

                progressText.setText(poem[1]);
                hintText.setText(R.string.publish_default_text);

                Message message = Message.obtain(handler, 1006, msg.arg1, 0, poem[0]);
                // The result stays on screen for 3 seconds before the editor appears.
                handler.sendMessageDelayed(message, 3000L);
                break;
            case 1006:
                handler.removeCallbacksAndMessages(null);

                // When arg1 is 1, the string becomes the edit text's hint and the text stays
                // empty; any other value sets it as editable text.
                boolean failed = msg.arg1 == 1;

                String result = (String) msg.obj;
                if (failed) {
                    editor.getEditText().setHint(result);
                } else {
                    editor.getEditText().setText(result);
                }

                // The loading view goes away here, and the toggle and the editor become visible.
                loadingView.setVisibility(View.GONE);
                toggleButton.setVisibility(View.VISIBLE);
                editor.setVisibility(View.VISIBLE);

                // The guide keeps showing until setControlsVisible has stored the
                // guide_publish_control flag.
                boolean showGuide = Preferences.getInstance().getBoolean("guide_publish_control");
                guideView.setVisibility(showGuide ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
