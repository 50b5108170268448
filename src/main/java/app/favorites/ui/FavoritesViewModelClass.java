/*
 * Returns a fixed class name string, used as a view model key.
 */
package app.favorites.ui;

public abstract class FavoritesViewModelClass {
  public static String getClassName() {
    return "com.seldelix.appmodes.home.favories.FavoritesModelsListViewModel";
  }
}
