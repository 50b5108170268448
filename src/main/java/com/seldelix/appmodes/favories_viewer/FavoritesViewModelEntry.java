package com.seldelix.appmodes.favories_viewer;

import o9.b_2;

/**
 * Exposes the view model class name for the injection setup, and passes it through b_2.c.
 */
public abstract class FavoritesViewModelEntry implements t9.a_2 {
  public static String getClassName() {
    return (String) b_2.c(FavoritesFragmentViewModelName.className());
  }
}
