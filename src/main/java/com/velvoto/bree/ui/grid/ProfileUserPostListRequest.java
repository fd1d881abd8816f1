/*
 * Post-list request for ProfileActivity that reads activity.userUuid on each getUuid call, so it
 * follows the field's current value; the base request gets the context, callback handler and
 * shared loadMore.
 */
package com.velvoto.bree.ui.grid;

import android.content.Context;

import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.network.request.ProfilePostListRequest;
import com.velvoto.bree.tools.LoadMoreImpl;

final class ProfileUserPostListRequest extends ProfilePostListRequest {
    final ProfileActivity activity;

    ProfileUserPostListRequest(ProfileActivity activity, Context context, AbstractCallbackHandler handler, LoadMoreImpl loadMore) {
        super(context, handler, loadMore);
        this.activity = activity;
    }

    @Override
    public final String getUuid() {
        return activity.userUuid;
    }
}
