/*
 * Downloads an image by URL with Picasso, saves it as a JPEG under the app's files directory and
 * reports progress to an ImageListener. shareImage starts the load, and the Target's callbacks
 * first report loading. Then they either save the bitmap through saveBitmap and pass its path and
 * the ShareAction on, or report failure.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import listeners.ImageListener;

public final class ImageShare {

    public static final ImageShare INSTANCE = new ImageShare();

    private ImageShare() {}

    /** Picasso holds its targets weakly: the download in progress is kept here until it ends. */
    private static Target pending;

    public static final void shareImage(
        Context context,
        String url,
        ShareAction action,
        ImageListener listener
    ) {
        Picasso.get().load(url).into(
            pending = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    listener.onImageLoading();
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The name is the text after the last slash, so ".../img/a.jpg" gives "a.jpg".
                    // With no slash, lastIndexOf returns -1 and the whole URL is used.
                    String imageName = url.substring(url.lastIndexOf("/") + 1);
                    try {
                        String filePath = INSTANCE.saveBitmap(context, bitmap, imageName);
                        listener.onImageReady(filePath, action);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onImageFailed();
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    e.printStackTrace();
                    listener.onImageFailed();
                }
            }
        );
    }

    String saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        String filesDirPath = context.getFilesDir().getAbsolutePath();

        File mediaDir = new File(filesDirPath + File.separator + "AfroMode");
        // The mkdirs result is not checked. If the folder cannot be made, the FileOutputStream
        // below throws and the IOException reaches the caller.
        if (!mediaDir.exists()) mediaDir.mkdirs();

        File mediaFile = new File(mediaDir, name);
        // If compress or flush throws, the stream is still closed. The exception reaches the caller.
        FileOutputStream fos = new FileOutputStream(mediaFile);
        try {
            // JPEG at quality 90 drops any alpha channel, and an existing file with the same name
            // is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return mediaFile.getAbsolutePath();
    }
}
