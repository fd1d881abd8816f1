/*
 * Once the publish animation ends, posts a TogglePublishProgressEvent carrying the editor text's
 * colour, starts PublishService and posts ExitPublishEvent(true), in that order; the other
 * animation callbacks do nothing.
 */
package com.velvoto.bree.ui.home;

import android.animation.Animator;

import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.ExitPublishEvent;
import com.velvoto.bree.eventbus.events.TogglePublishProgressEvent;
import com.velvoto.bree.service.PublishService;

final class PublishAnimatorListener implements Animator.AnimatorListener {
    final PublishFragment publishFragment;

    PublishAnimatorListener(PublishFragment f) {
        publishFragment = f;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BusProvider.getBus().post(new TogglePublishProgressEvent(true, publishFragment.editor.getEditText().getRgbColor()));
        // The publish itself starts only after the animation has finished and the progress event
        // has been posted.
        PublishService.startPublish();
        BusProvider.getBus().post(new ExitPublishEvent(true));
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

}
