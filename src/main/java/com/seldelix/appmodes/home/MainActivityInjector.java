package com.seldelix.appmodes.home;

/**
 * The component from Hilt_MainActivity.generatedComponent() must implement this, or the cast in inject() fails.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
