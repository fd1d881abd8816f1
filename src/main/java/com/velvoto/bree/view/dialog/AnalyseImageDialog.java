/*
 * A full-screen, non-cancellable progress dialog driven by messages to its own handler.
 * AnalyseResultListener sends 1001 when the request starts and 1003 on a result or an error. 1001
 * counts the shown percentage up to 90, then hands over to 1002, which shows random numbers until
 * 1003 arrives. 1003 stops both loops, cross-fades the top view out and the bottom view in, shows
 * the score, and then either inflates the mask stub (1005) or, after 3 seconds, delivers the
 * outcome through 1004 and dismisses. Across 1003–1005, arg1 carries the failure flag (1 = failed)
 * and obj carries the result text.
 */
package com.velvoto.bree.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.CommonHandlerListener;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PublishScoreBean;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.network.callback.PublishScoreBeanCallback;

import java.util.Random;

public class AnalyseImageDialog extends FixableDialog implements CommonHandlerListener {
    private final AnalyseImageListener listener;
    private final View topView;
    private final View bottomView;
    private final TextView progressText;
    private final TextView resultText;
    /**
     * Shared with AnalyseResultListener, which posts every message that starts or ends the
     * progress loop.
     */
    final AnalyseHandler handler;

    /**
     * Delay before the next 1001 tick. It shrinks by 10 from 200; once at 80 it goes to 70, then
     * the clamp sets 80 again, so it alternates 70 and 80.
     */
    private long progressDelay = 200;
    private int progress = 0;
    private final Random random;
    /**
     * Read from preferences once at construction; decides between the mask (false) and the delayed
     * 1004 (true).
     */
    private boolean showGuide;

    public AnalyseImageDialog(Context context, AnalyseImageListener analyseImageListener) {
        super(context, R.style.FullScreenDialogStyle);
        setContentView(R.layout.progress_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        listener = analyseImageListener;
        handler = new AnalyseHandler(this);
        random = new Random();

        topView = findViewById(R.id.top_layout);
        bottomView = findViewById(R.id.bottom_layout);

        progressText = (TextView) findViewById(R.id.progress_text);
        resultText = (TextView) findViewById(R.id.result_text);

        showGuide = Preferences.getInstance().getBoolean("guide_analyse_image");
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // progress
            case 1001:
                // Shows 0 through 90, one step per tick; the tick after 90 switches to random
                // values.
                if (progress > 90) {
                    handler.sendEmptyMessage(1002);
                } else {
                    progressText.setText(String.format(App.getContext().getString(R.string.analyse_progress), progress));
                    progress++;
                    if (progressDelay < 80) {
                        progressDelay = 80;
                    } else {
                        progressDelay -= 10;
                    }
                    handler.sendEmptyMessageDelayed(1001, progressDelay);
                }
                break;

            // fake progress
            case 1002:
                // Random value from 10 to 79, refreshed every 80 ms until the result arrives.
                progressText.setText(String.format(App.getContext().getString(R.string.analyse_progress), random.nextInt(70) + 10));
                handler.sendEmptyMessageDelayed(1002, 80);
                break;

            // analyse finished
            case 1003:
                // Clears the pending 1001 or 1002 so the loop stops before the result is shown.
                handler.removeCallbacksAndMessages(null);
                String[] result = (String[]) msg.obj;

                ObjectAnimator outAlpha = ObjectAnimator.ofFloat(topView, View.ALPHA, 1, 0);
                ObjectAnimator outTranslate = ObjectAnimator.ofFloat(topView, View.TRANSLATION_Y, 0, -60);
                ObjectAnimator inAlpha = ObjectAnimator.ofFloat(bottomView, View.ALPHA, 0, 1);
                ObjectAnimator inTranslate = ObjectAnimator.ofFloat(bottomView, View.TRANSLATION_Y, 60, 0);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(outAlpha, outTranslate, inAlpha, inTranslate);
                animatorSet.setDuration(500);
                animatorSet.start();

                // result[1] is the score (or the error score text); result[0] is the text passed
                // on as the key.
                progressText.setText(result[1]);
                resultText.setText(R.string.analyse_finished);
                if (!showGuide) {
                    handler.sendMessage(Message.obtain(handler, 1005, msg.arg1, 0, result[0]));
                } else {
                    handler.sendMessageDelayed(Message.obtain(handler, 1004, msg.arg1, 0, result[0]), 3000);
                }
                break;

            // deliver the result and close
            case 1004:
                // Drops anything still queued so nothing runs on the handler after dismiss.
                handler.removeCallbacksAndMessages(null);
                boolean failed = msg.arg1 == 1;
                String key = (String) msg.obj;

                listener.onResult(failed, key);
                dismiss();
                break;

            // guide mask
            case 1005:
                View maskInflate = ((ViewStub) findViewById(R.id.mask_stub)).inflate();
                maskInflate.setOnClickListener(new MaskClickListener(this, msg.arg1, (String) msg.obj));
                break;
        }
    }

    public interface AnalyseImageListener {
        void onResult(boolean failed, String key);
    }

    public static final class AnalyseResultListener extends PublishScoreBeanCallback {
        final AnalyseImageDialog dialog;

        public AnalyseResultListener(AnalyseImageDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onDataReceived(PublishScoreBean publishScoreBean, boolean clearOrAdd) {
            // A null bean or an empty text or score counts as an error and goes through
            // onResponseError, so the dialog still finishes with arg1 = 1.
            if (publishScoreBean == null || TextUtils.isEmpty(publishScoreBean.getText()) || TextUtils.isEmpty(publishScoreBean.getScore())) {
                ApiResponse.showErrorMessage("");
                onResponseError(ApiResponse.<PublishScoreBean>createError(""));
            } else {
                // arg1 = 0 marks success for the later 1004 or mask handling.
                dialog.handler.sendMessage(Message.obtain(dialog.handler, 1003, 0, 0, new String[]{publishScoreBean.getText(), publishScoreBean.getScore()}));
            }
        }

        @Override
        public final void onPrepare() {
            dialog.handler.sendEmptyMessage(1001);
        }

        @Override
        public final void onResponseError(ApiResponse<PublishScoreBean> response) {
            // Reports failure with arg1 = 1 and a network-error text in place of the result text.
            dialog.handler.sendMessage(Message.obtain(dialog.handler, 1003, 1, 0, new String[]{App.getContext().getString(R.string.network_error), App.getContext().getString(R.string.analyse_error_score)}));
        }
    }
}
