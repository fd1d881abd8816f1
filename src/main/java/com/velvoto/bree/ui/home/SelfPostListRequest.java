/*
 * Profile post list request whose uuid is read from SelfFragment.userUuid on each getUuid call, so
 * a change to that field applies to the next request; context, callback handler and paging helper
 * go to the base class.
 */
package com.velvoto.bree.ui.home;

import android.content.Context;

import com.velvoto.bree.network.callback.AbstractCallbackHandler;
import com.velvoto.bree.network.request.ProfilePostListRequest;
import com.velvoto.bree.tools.LoadMoreImpl;

final class SelfPostListRequest extends ProfilePostListRequest {
    final SelfFragment selfFragment;

    SelfPostListRequest(SelfFragment self, Context context, AbstractCallbackHandler callbackHandler, LoadMoreImpl loadMoreImpl) {
        super(context, callbackHandler, loadMoreImpl);
        this.selfFragment = self;
    }

    @Override
    public final String getUuid() {
        return selfFragment.userUuid;
    }
}
