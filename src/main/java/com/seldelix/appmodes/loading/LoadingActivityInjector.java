/*
 * Declares the single injection entry point that injectIfNeeded calls on the component.
 */
package com.seldelix.appmodes.loading;

public interface LoadingActivityInjector {
    void injectActivity(LoadingActivity activity);
}
