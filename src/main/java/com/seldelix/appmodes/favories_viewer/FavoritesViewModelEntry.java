package com.seldelix.appmodes.favories_viewer;

import dagger.internal.Preconditions;

/**
 * Exposes the view model class name for the injection setup, and passes it through Preconditions.checkNotNullFromProvides.
 */
public abstract class FavoritesViewModelEntry implements dagger.internal.Factory {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(FavoritesFragmentViewModelName.className());
  }
}
