package app.ads;

/**
 * Carried through shareImage unchanged and handed to onImageReady with the saved path.
 */
public enum ShareAction {
    TO_SHARE,
    TO_VIEW
}
