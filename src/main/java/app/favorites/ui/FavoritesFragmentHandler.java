/*
 * Callback contract for code that acts on a given FavoritesFragment.
 */
package app.favorites.ui;

public interface FavoritesFragmentHandler {
    void handle(FavoritesFragment fragment);
}
