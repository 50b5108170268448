/*
 * Routes each fragment injection to an abstract inject method for that fragment, which a subclass
 * implements. Each fragment's base calls the name that its own injector interface uses: inject,
 * applyTo or handle. The overrides forward that call to the matching abstract method, and Hilt's
 * factory lookup goes to getViewModelFactory.
 */
package components;

import com.seldelix.appmodes.favories_viewer.FavoritesFragment;
import com.seldelix.appmodes.favories_viewer.FragmentInjector;
import com.seldelix.appmodes.videos.VideosFragment;
import com.seldelix.appmodes.videos.VideosFragmentInjector;
import com.seldelix.appmodes.viewer.ViewerFragment;
import com.seldelix.appmodes.viewer.ViewerFragmentInjector;

import app.favorites.ui.FavoritesFragmentHandler;
import app.recent.RecentModelsFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import notes.FragmentVisitor;
import notes.NotesFragment;

/**
 * A fragment's component: injects the fragments and hands out the view model factory, under the
 * names that Hilt and each fragment's base ask for.
 */
public abstract class AppFragmentComponent implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentInjector, VideosFragmentInjector, ViewerFragmentInjector, FragmentVisitor,
        FavoritesFragmentHandler {

    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

    public abstract void injectFavoritesFragment(FavoritesFragment fragment);

    public abstract void injectViewerFragment(ViewerFragment fragment);

    public abstract void injectNotesFragment(NotesFragment fragment);

    /**
     * Two different FavoritesFragment classes are injected here: this one, from app.favorites.ui,
     * arrives through handle, and the viewer one arrives through inject.
     */
    public abstract void injectFavoritesListFragment(app.favorites.ui.FavoritesFragment fragment);

    public abstract void injectVideosFragment(VideosFragment fragment);

    /**
     * BaseFragment.injectInto calls this directly, with no injector interface in between.
     */
    public abstract void injectModelsFragment(RecentModelsFragment fragment);

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Hilt asks for this name, so the factory is taken from getViewModelFactory.
        return getViewModelFactory();
    }

    @Override
    public void inject(FavoritesFragment fragment) {
        injectFavoritesFragment(fragment);
    }

    @Override
    public void inject(VideosFragment fragment) {
        injectVideosFragment(fragment);
    }

    @Override
    public void inject(ViewerFragment fragment) {
        injectViewerFragment(fragment);
    }

    @Override
    public void applyTo(NotesFragment fragment) {
        // NotesFragment reaches its injection through applyTo rather than through an inject
        // overload.
        injectNotesFragment(fragment);
    }

    @Override
    public void handle(app.favorites.ui.FavoritesFragment fragment) {
        injectFavoritesListFragment(fragment);
    }
}
