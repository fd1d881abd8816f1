/*
 * Uploads a downsized JPEG of an image by POST to the analyse endpoint; the handler receives a
 * PublishScoreBean. analyseImage prepares the bytes, puts them as the image param and runs
 * execute.
 */
package com.velvoto.bree.network.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.loopj.android.http.RequestParams;
import com.velvoto.bree.beans.PublishScoreBean;
import com.velvoto.bree.instances.ApiClient;
import com.velvoto.bree.network.callback.AbstractCallbackHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class PublishAnalyseRequest extends AbstractRequest<PublishScoreBean> {

  public PublishAnalyseRequest(Context context, AbstractCallbackHandler<PublishScoreBean> handler) {
    super(context, handler);
  }

  @Override
  public String getPath() {
    return "v1/post/analyse";
  }

  @Override
  protected final void doRequest(Context context, String url, RequestParams params, AbstractCallbackHandler<PublishScoreBean> handler) {
    ApiClient.getInstance().post(context, url, params, handler);
  }

  public final void analyseImage(@NonNull Bitmap image) {
    // Scaled to exactly 300 by 300 with filtering, so a non-square image is stretched; for
    // example, 1200 by 600 becomes 300 by 300.
    Bitmap bitmap = Bitmap.createScaledBitmap(image, 300, 300, true);
    ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
    // JPEG quality is 90 out of 100, and the whole encoded image is held in memory before upload.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpegStream);

    byte[] buffer = jpegStream.toByteArray();
    // The bytes are wrapped in a stream so that RequestParams sends them as a multipart file part.
    ByteArrayInputStream imageStream = new ByteArrayInputStream(buffer);
    params.put("image", imageStream);

    super.execute();
  }

}
