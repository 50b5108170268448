/*
 * Declares one method that takes a FavoritesFragment for injection.
 */
package com.seldelix.appmodes.favories_viewer;

public interface FragmentInjector {
  void inject(FavoritesFragment fragment);
}
