/*
 * Routes each activity injection to an abstract inject method for that activity, which a subclass
 * implements. The injector interfaces that the activities' bases call are met by overrides that
 * forward to these methods. Hilt's factory lookup is forwarded to getViewModelFactory.
 */
package components;

import com.seldelix.appmodes.favories_viewer.FavoritesActivity;
import com.seldelix.appmodes.home.MainActivity;
import com.seldelix.appmodes.home.MainActivityInjector;
import com.seldelix.appmodes.loading.LoadingActivity;
import com.seldelix.appmodes.loading.LoadingActivityInjector;
import com.seldelix.appmodes.videos.VideosActivity;
import com.seldelix.appmodes.videos.VideosActivityInjector;
import com.seldelix.appmodes.viewer.ViewerActivity;
import com.seldelix.appmodes.viewer.ViewerActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * An activity's component: injects the activities and hands out the view model factory, under the
 * names that Hilt and each activity's base ask for.
 */
public abstract class AppActivityComponent implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        LoadingActivityInjector, MainActivityInjector, VideosActivityInjector, ViewerActivityInjector {

    public abstract void injectVideosActivity(VideosActivity activity);

    /**
     * Hilt_FavoritesActivity.inject calls this directly; no injector interface forwards to it.
     */
    public abstract void injectFavoritesActivity(FavoritesActivity activity);

    public abstract void injectLoadingActivity(LoadingActivity activity);

    public abstract void injectViewerActivity(ViewerActivity activity);

    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Hilt asks for getHiltInternalFactoryFactory, and this answers with whatever
        // getViewModelFactory returns.
        return getViewModelFactory();
    }

    @Override
    public void injectActivity(LoadingActivity activity) {
        // LoadingActivityInjector names this call injectActivity, so it is bridged here to
        // injectLoadingActivity.
        injectLoadingActivity(activity);
    }

    @Override
    public void inject(VideosActivity activity) {
        // VideosActivityInjector and ViewerActivityInjector both use the name inject, told apart
        // by the parameter type.
        injectVideosActivity(activity);
    }

    @Override
    public void inject(ViewerActivity activity) {
        injectViewerActivity(activity);
    }
}
