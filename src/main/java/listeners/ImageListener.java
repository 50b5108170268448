package listeners;

import app.ads.ShareAction;

/** Follows the download of an image that is to be shared or viewed. */
public interface ImageListener {
    void onImageLoading();

    void onImageReady(String path, ShareAction action);

    void onImageFailed();
}
