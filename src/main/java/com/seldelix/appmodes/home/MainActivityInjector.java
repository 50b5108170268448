package com.seldelix.appmodes.home;

/**
 * The component from Hilt_MainActivity.e() must implement this, or the cast in inject() fails.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
