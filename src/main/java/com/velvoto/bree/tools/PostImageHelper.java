/*
 * Builds a shareable post picture: a white canvas with a header (round avatar, name and date), the
 * post image, and a footer image. loadPostImage fetches the post image at screen width and passes
 * it to PostImageSubscriber. createPostImage takes a bitmap the caller already holds at width 640
 * and fetches the avatar for PostImageWithBitmapSubscriber. drawPostImage composes the result and
 * hands it to a PostBitmapListener. createPostColorBitmap and createAvatarColorBitmap make plain
 * 320x320 bitmaps from a post colour or a user uuid.
 */
package com.velvoto.bree.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velvoto.bree.App;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PostImageHelper {
    /**
     * Receives the finished bitmap, which is annotated as non-null.
     */
    public interface PostBitmapListener {
        void onBitmapReady(@NonNull Bitmap bitmap);
    }

    static Bitmap createPostColorBitmap(PostBean postBean) {
        // The result is one of the preset colours or black, never the raw post colour.
        int color = ColorUtil.snapToPresetColor(ColorUtil.addOpaqueAlpha(postBean.getColor()));
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    static Bitmap createAvatarColorBitmap(UserBean userBean) {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        // The same user uuid always gives the same colour, two palette entries past what
        // pickPaletteColor gives for that key.
        new Canvas(bitmap).drawColor(ColorUtil.pickPaletteColorOffset(userBean.getUuid()));
        return bitmap;
    }

    /**
     * Draws the header (avatar, name, date), the post image and the footer into one bitmap.
     */
    static void drawPostImage(PostBean postBean, Bitmap postBitmap, UserBean userBean, Bitmap avatarBitmap, int width,
            boolean shortFooter, PostBitmapListener postBitmapListener) {
        // shortFooter chooses between two raw footer images. The stream is closed once decoded.
        InputStream footerStream = App.getContext().getResources().openRawResource(shortFooter ? 2131099650 : 2131099649);
        Bitmap footerBitmap = BitmapFactory.decodeStream(new BufferedInputStream(footerStream));
        FileUtil.closeQuietly(footerStream);
        Date date = new Date(postBean.getCreate_time());
        String dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
        String name = userBean.getName();
        // The canvas is 1.35 widths tall: a width-sized square for the post, with the rest split
        // evenly between header and footer. At width 640: height 864, header (864 - 640) / 2 =
        // 112, post from 112 to 752, footer from 752 to 864.
        int height = (int) (width * 1.35F);
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(Color.WHITE);
        int headerHeight = (height - width) / 2;
        int avatarSize = width / 8;
        int margin = width / 32;

        // round avatar
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix();
        // Scales the avatar to avatarSize, then moves it to the oval's top-left so the shader
        // fills exactly the oval. At width 640 that is 80 px at (20, 16).
        matrix.postScale((float) avatarSize / avatarBitmap.getWidth(), (float) avatarSize / avatarBitmap.getHeight());
        matrix.postTranslate(margin, (headerHeight - avatarSize) / 2);
        BitmapShader shader = new BitmapShader(avatarBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Top (112 - 80) / 2 = 16 and bottom (112 + 80) / 2 = 96 give an 80 px circle centred in
        // the header.
        canvas.drawOval(new RectF(margin, (headerHeight - avatarSize) / 2, margin + avatarSize, (headerHeight + avatarSize) / 2), paint);

        // user name and date
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        // The name is ellipsized to half the width. The date starts after the avatar, three
        // margins and that name area: 80 + 60 + 320 = 460 at width 640.
        float nameMaxWidth = width / 2;
        float nameTextSize = width / 24;
        textPaint.setTextSize(nameTextSize);
        // The baseline (textSize + headerHeight) / 2 roughly centres the text in the header. With
        // integer-divided size 640 / 24 = 26, it sits at 69.
        canvas.drawText(TextUtils.ellipsize(name, textPaint, nameMaxWidth, TextUtils.TruncateAt.END).toString(),
                margin * 2 + avatarSize, (nameTextSize + headerHeight) / 2.0F, textPaint);
        float dateTextSize = width / 32;
        textPaint.setTextSize(dateTextSize);
        canvas.drawText(dateText, avatarSize + margin * 3 + nameMaxWidth, (dateTextSize + headerHeight) / 2.0F, textPaint);

        // The post image is stretched to the width x width square whatever its aspect ratio.
        canvas.drawBitmap(postBitmap, new Rect(0, 0, postBitmap.getWidth(), postBitmap.getHeight()),
                new Rect(0, headerHeight, width, width + headerHeight), null);
        canvas.drawBitmap(footerBitmap, new Rect(0, 0, footerBitmap.getWidth(), footerBitmap.getHeight()),
                new Rect(0, headerHeight + width, width, height), null);
        // The listener is called on the thread that ran the drawing.
        postBitmapListener.onBitmapReady(resultBitmap);
    }

    public static void loadPostImage(PostBean postBean, UserBean userBean, boolean shortFooter, PostBitmapListener postBitmapListener) {
        // Fetched at screen width, which fills the width placeholder of the server pattern.
        Uri uri = CommonUtil.getImageUri(postBean.getImage_uuid(), App.getScreenWidth());
        ImageRequest imageRequest = ImageRequest.fromUri(uri);

        ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, App.getContext()).subscribe(
                new PostImageSubscriber(postBean, userBean, shortFooter, postBitmapListener),
                CallerThreadExecutor.getInstance()
        );
    }

    public static void createPostImage(PostBean postBean, Bitmap bitmap, UserBean userBean, boolean shortFooter, @NonNull PostBitmapListener postBitmapListener) {
        // The output width is fixed at 640 regardless of the screen.
        loadAvatarAndDraw(postBean, bitmap, userBean, 640, shortFooter, postBitmapListener);
    }

    static void loadAvatarAndDraw(PostBean postBean, Bitmap bitmap, UserBean postCreatorUser, int width, boolean shortFooter, @NonNull PostBitmapListener postBitmapListener) {
        // The avatar is requested at 200 px. The subscriber receives the target width and footer
        // choice along with it.
        Uri uri = CommonUtil.getImageUri(postCreatorUser.getAvatar_uuid(), 200);
        ImageRequest imageRequest = ImageRequest.fromUri(uri);

        ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, App.getContext()).subscribe(
                new PostImageWithBitmapSubscriber(postCreatorUser, postBean, bitmap, width, shortFooter, postBitmapListener),
                CallerThreadExecutor.getInstance()
        );
    }
}
