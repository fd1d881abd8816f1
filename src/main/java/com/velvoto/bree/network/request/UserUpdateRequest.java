/*
 * Updates a profile by POSTing only the fields given, as one multipart form: image files that
 * exist, a non-empty name, and the description. The handler receives a TicketBean.
 */
package com.velvoto.bree.network.request;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

import java.io.File;
import java.io.FileNotFoundException;

public class UserUpdateRequest extends AbstractRequest<TicketBean> {

  public UserUpdateRequest(Context context, AbstractCallbackHandler<TicketBean> handler) {
    super(context, handler);
  }

  @Override
  public String getPath() {
    return "v1/user/update";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<TicketBean> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

  public final void update(@Nullable File avatar, @Nullable File background, @Nullable String name, @Nullable String description) {
    // A null or missing avatar leaves the field out of the form; if a FileNotFoundException
    // occurs, it is printed and the field is also left out.
    if (avatar != null && avatar.exists()) {
      try {
        params.put("avatar", avatar);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
    // The background image follows the same rule as the avatar: it is sent only if the file is
    // non-null and exists.
    if (background != null && background.exists()) {
      try {
        params.put("background", background);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
    // A null or empty name is left out rather than sent blank.
    if (!TextUtils.isEmpty(name)) {
      params.put("name", name);
    }
    // The description is put unconditionally, so an empty string is sent as given.
    params.put("description", description);
    super.execute();
  }

}
