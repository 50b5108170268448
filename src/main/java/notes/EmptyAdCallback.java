/*
 * An ad callback that does nothing when the ad completes.
 */
package notes;

import callbacks.AdCallback;

public final class EmptyAdCallback implements AdCallback {

    EmptyAdCallback() {
    }

    @Override
    public void onComplete() {
    }
}
