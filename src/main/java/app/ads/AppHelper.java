package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import niamoro.coiffures_hommes.R;

/**
 * The favourites' image files, kept in the AfroMode folder where ImageShare saves shared images,
 * the tips' preference flags, and the store's list of the developer's apps.
 */
public final class AppHelper {

    /**
     * The instance methods are reached through INSTANCE; saveBitmapLocally is static.
     */
    public static final AppHelper INSTANCE = new AppHelper();

    /** True until the welcome tip has been shown. */
    public static final String WELCOME_SHOWN_KEY = "welcome_tip";
    /** True until the review tip has been shown. */
    public static final String REVIEW_SHOWN_KEY = "review_tip";

    private AppHelper() {}

    /**
     * A failed save is only logged, so the caller never learns whether the file was written.
     */
    public static void saveBitmapLocally(Context context, Bitmap bitmap, String name) {
        try {
            ImageShare.INSTANCE.saveBitmap(context, bitmap, name);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The saved image, or null when there is none. */
    public Bitmap loadLocalBitmap(Context context, String localName) {
        if (localName == null) return null;
        File file = localFile(context, localName);
        // A missing file or a directory of that name gives null; an undecodable file also gives
        // null from decodeFile.
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void deleteLocalFile(String localName, Context context) {
        // A null name is ignored, and delete's result is not checked, so a missing file is not an
        // error.
        if (localName != null) localFile(context, localName).delete();
    }

    public void openMoreApps(Activity activity) {
        // Needs an app that handles market: links; otherwise startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + activity.getString(R.string.developer_name))));
    }

    private static File localFile(Context context, String name) {
        // For example, the name "a.png" maps to <filesDir>/AfroMode/a.png.
        return new File(new File(context.getFilesDir(), "AfroMode"), name);
    }
}
