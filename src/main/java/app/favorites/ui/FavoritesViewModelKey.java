package app.favorites.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the class name used as the key of the favorites view model.
 */
public abstract class FavoritesViewModelKey implements Factory {
  public static String provide() {
    // The null check cannot fail, because getClassName always returns a literal.
    return Preconditions.checkNotNullFromProvides(FavoritesViewModelClass.getClassName());
  }
}
