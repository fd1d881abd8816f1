/*
 * Loads a small thumbnail of the newest JPEG in the device's external media store, off the main
 * thread, and keeps it as the loader's cached result. loadInBackground calls loadThumbnail. That
 * method asks queryLatestImageId for the row ID of the latest JPEG, then fetches a MINI_KIND
 * thumbnail for that ID. onStartLoading hands back the cached bitmap when one exists and forces a
 * fresh load otherwise. onReset cancels any load and drops the cache, so the next start queries
 * again.
 */
package com.velvoto.bree.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;

import com.velvoto.bree.App;

/**
 * Loads the thumbnail of the most recently taken JPEG image.
 *
 */
public class CameraFirstImageLoader extends AsyncTaskLoader {

    /**
     * Caches the most recent result.
     */
    protected Bitmap thumbnail;

    @Override
    public void deliverResult(Object data) {
        super.deliverResult(data);
    }

    @Override
    public Object loadInBackground() {
        return loadThumbnail();
    }

    @Override
    public void onCanceled(Object data) {
        super.onCanceled(data);
    }

    public CameraFirstImageLoader(Context context) {
        super(context);
    }

    /**
     * Clears the cache first, so a failed or empty lookup returns null rather than an older
     * bitmap. Any exception from the query or the thumbnail call is printed and also yields null.
     */
    private Bitmap loadThumbnail() {
        thumbnail = null;

        final ContentResolver resolver = App.getContext().getContentResolver();

        // find the most recently taken JPEG image
        try {
            final long imageId = queryLatestImageId(resolver);
            // An ID of 0 is what queryLatestImageId returns when there is no cursor or no matching
            // row.
            if(imageId != 0) {
                thumbnail = MediaStore.Images.Thumbnails.getThumbnail(resolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return thumbnail;
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Release the cached thumbnail
        if (thumbnail != null) {
            thumbnail = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // A null cache covers both the first start and an earlier load that found nothing, so an
        // empty store is queried again on every start.
        if (thumbnail == null) {
            forceLoad();
        } else {
            super.deliverResult(thumbnail);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    private static long queryLatestImageId(ContentResolver resolver) {
        // The limit parameter asks the provider for a single row.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("limit", "1").build();
        String[] projectionPhotos = {
                MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATE_TAKEN
        };
        String selection = MediaStore.Images.Media.MIME_TYPE + "='image/jpeg'";
        Cursor cursor = null;
        try {
            // Rows are sorted newest DATE_TAKEN first, with the higher _ID winning ties, so the
            // first row is the latest image.
            cursor = resolver.query(uri, projectionPhotos, selection, null, MediaStore.Images.Media.DATE_TAKEN + " DESC,"
                    + MediaStore.Images.Media._ID + " DESC");
            if(cursor == null) {
                return 0;
            }
            if(!cursor.moveToFirst()) {
                return 0;
            }
            // Column 0 is _ID, the first entry of the projection.
            return cursor.getLong(0);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }
}
