/*
 * Assembles the app's dependency graph as nested Dagger/Hilt components: an application component
 * holding three lazily created singletons, an activity-retained component that hands out activity
 * components, activity components that hand out fragment components, and a ViewModel factory
 * backed by a fresh ViewModel component for each ViewModel. Control flows downward through
 * builders: each parent creates the child builder and passes its own component instances in, so
 * children can read the parent's module and providers. AppComponent.builder() needs an
 * ApplicationContextModule before build(). Bindings are resolved by SwitchingProvider classes that
 * switch on an integer id, so every id passed in must have a matching case label. ViewModels are
 * found by class-name string in getHiltViewModelMap.
 */
package com.seldelix.appmodes;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.seldelix.appmodes.data.databases.db.SeldelixDataBase;
import com.seldelix.appmodes.favories_viewer.FavoritesActivity;
import com.seldelix.appmodes.favories_viewer.FavoritesFragment;
import com.seldelix.appmodes.favories_viewer.FavoritesFragmentViewModel;
import com.seldelix.appmodes.favories_viewer.FavoritesViewModelEntry;
import com.seldelix.appmodes.home.MainActivity;
import com.seldelix.appmodes.home.favories.FavoritesModelsListViewModel;
import com.seldelix.appmodes.home.modeles.ModelsFragmentViewModel;
import com.seldelix.appmodes.home.notes.NotesFragmentViewModel;
import com.seldelix.appmodes.loading.LoadingActivity;
import com.seldelix.appmodes.loading.LoadingActivityViewModel;
import com.seldelix.appmodes.loading.LoadingViewModelKeyProvider;
import com.seldelix.appmodes.videos.VideosActivity;
import com.seldelix.appmodes.videos.VideosFragment;
import com.seldelix.appmodes.videos.VideosFragmentViewModel;
import com.seldelix.appmodes.videos.VideosViewModelProvider;
import com.seldelix.appmodes.viewer.ViewerActivity;
import com.seldelix.appmodes.viewer.ViewerFragment;
import com.seldelix.appmodes.viewer.ViewerModelsViewModel;
import com.seldelix.appmodes.viewer.ViewerViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import components.AppActivityComponent;
import components.AppActivityRetainedComponent;
import components.AppFragmentComponent;
import components.AppSingletonComponent;
import components.AppViewModelComponent;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.dao.ModelDao;
import dao.ReviewDao;

import app.recent.RecentModelsFragment;
import app.favorites.ui.FavoritesViewModelKey;

import loadingrepository.LoadingRepository;

import app.repository.ModelRepositoryImpl;

import modelslist.ModelsViewModelKeyProvider;

import app.sync.SyncRepository;
import app.sync.ModelDataSource;
import app.sync.ApiClient;

import modules.DatabaseFactory;
import modules.ModelDaoFactory;
import modules.VideoDaoFactory;

import notes.NotesFragment;
import notes.NotesViewModelResolver;

import notesource.NoteSource;
import notesource.NoteSourceImpl;

import videorepository.VideoRepositoryImpl;

import videosource.VideoLocalSource;
import videosource.VideoSource;
import videosource.VideoSourceImpl;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds no state of its own; it only nests the component and builder classes and exposes builder()
 * as the entry point to the application component.
 */
public abstract class AppComponent {

    /**
     * Returns a fresh builder on each call; the caller must set an ApplicationContextModule before
     * build(), or build() fails.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the application-level component.
     */
    public static final class Builder {
        /**
         * Required input; it stays null until setAppModule is called, and build() checks for that.
         */
        private ApplicationContextModule appModule;

        private Builder() {
        }

        /**
         * Rejects null immediately through checkNotNull, so a null module fails here rather than
         * later at build().
         */
        public Builder setAppModule(ApplicationContextModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Fails through checkBuilderRequirement if setAppModule was never called; otherwise each
         * call creates a new, independent application component with its own set of singletons.
         */
        public AppSingletonComponent build() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            return new ApplicationComponentImpl(appModule);
        }
    }

    /**
     * Root of the graph: owns the application context module and the three singleton providers
     * that every ViewModel component reads through its applicationComponentImpl reference.
     */
    private static final class ApplicationComponentImpl extends AppSingletonComponent {
        private final ApplicationContextModule appModule;

        /**
         * Self reference handed to child builders and SwitchingProviders so they can reach
         * appModule and the singleton providers.
         */
        private final ApplicationComponentImpl selfApplicationComponent = this;

        /**
         * Shared singleton built by SwitchingProvider id 0 and wrapped in DoubleCheck, so every
         * model repository created further down receives this same instance.
         */
        private Provider<ModelDataSource> modelSource;

        /**
         * Shared singleton built by id 1; every video repository receives the same instance.
         */
        private Provider<VideoSource> videosSource;

        /**
         * Shared singleton built by id 2; every LoadingRepository receives the same instance.
         */
        private Provider<NoteSource> notesSource;

        private ApplicationComponentImpl(ApplicationContextModule appModuleParam) {
            this.appModule = appModuleParam;
            // The providers set up here read appModule only when get() first runs, not during
            // construction.
            initialize(appModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule appModuleParam) {
            // DoubleCheck memoizes each SwitchingProvider, so get() builds the object on the first
            // call and returns that same instance afterward; ids 0, 1 and 2 must match the case
            // labels in SwitchingProvider.get.
            this.modelSource = DoubleCheck.provider(new SwitchingProvider<ModelDataSource>(selfApplicationComponent, 0));
            this.videosSource = DoubleCheck.provider(new SwitchingProvider<VideoSource>(selfApplicationComponent, 1));
            this.notesSource = DoubleCheck.provider(new SwitchingProvider<NoteSource>(selfApplicationComponent, 2));
        }

        /**
         * Nothing is injected into the application object; the body is empty.
         */
        @Override
        public void injectApp(SeldelixApp seldelixApp) {
        }

        /**
         * Reports no module classes; the returned set is empty and immutable.
         */
        @Override
        public Set getModuleClasses() {
            return ImmutableSet.of();
        }

        /**
         * Each call makes a new builder bound to this application component, so every retained
         * component it builds shares these singletons.
         */
        @Override
        public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
            return new ActivityRetainedCBuilder(selfApplicationComponent);
        }

        // Creates the singleton-scoped binding selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl applicationComponentImpl;

            /**
             * Selects which binding get() constructs; it is fixed at construction.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each call constructs a new object; single-instance behavior comes only from the
                // DoubleCheck wrapper in initialize. Every case passes the application context
                // taken from appModule.
                switch (id) {
                    case 0: // app.sync.ApiClient
                    // Id 0 fills the ModelDataSource binding with a new ApiClient.
                    return (T) new ApiClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));

                    case 1: // videosource.VideoSourceImpl
                    return (T) new VideoSourceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));

                    case 2: // notesource.NoteSourceImpl
                    return (T) new NoteSourceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));

                    // An id with no case throws AssertionError, so adding a binding needs both a
                    // new case here and a matching id in initialize.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Collects the two inputs every ViewModel component needs; both must be set before build(),
     * while the parent components arrive through the constructor.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedCImpl activityRetainedComponentImpl;

        private ViewModelLifecycle viewModelLifecycle;

        private SavedStateHandle savedStateHandle;

        private ViewModelCBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedCImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * A null handle throws here through checkNotNull instead of failing later at build().
         */
        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        /**
         * Same null check as savedStateHandle; the two setters can be called in either order.
         */
        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        /**
         * Throws through checkBuilderRequirement if either savedStateHandle or viewModelLifecycle
         * was never set.
         */
        @Override
        public AppViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Builds an activity component for one Activity; the activity must be set before build().
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedCImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityCBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedCImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Throws if activity was never set; otherwise returns a new component tied to this
         * builder's retained component.
         */
        @Override
        public AppActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Builds a fragment component under one activity component;
     * ActivityCImpl.fragmentComponentBuilder creates it and passes itself in as activityCImpl.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedCImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedCImpl activityRetainedComponentImpl,
                ActivityCImpl activityCImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Throws if fragment was never set; each call returns a new fragment component.
         */
        @Override
        public AppFragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(applicationComponentImpl, activityRetainedComponentImpl, activityCImpl, fragment);
        }
    }

    /**
     * One instance per ViewModel creation: it holds the ViewModel providers and a database
     * provider, and builds repositories on demand from the application singletons plus DAOs taken
     * from this component's database.
     */
    private static final class ViewModelCImpl extends AppViewModelComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedCImpl activityRetainedComponentImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        private Provider<FavoritesFragmentViewModel> favoritesViewModelProvider;

        private Provider<FavoritesModelsListViewModel> favoritesModelsListViewModelProvider;

        private Provider<LoadingActivityViewModel> loadingViewModelProvider;

        private Provider<ModelsFragmentViewModel> modelsViewModelProvider;

        private Provider<NotesFragmentViewModel> notesViewModelProvider;

        private Provider<VideosFragmentViewModel> videosViewModelProvider;

        private Provider<ViewerModelsViewModel> viewerViewModelProvider;

        /**
         * Memoized per ViewModel component through DoubleCheck, so all DAOs created for one
         * ViewModel share one database object, while another ViewModel component makes its own
         * call to DatabaseFactory.provide.
         */
        private Provider<SeldelixDataBase> databaseProvider;

        private ViewModelCImpl(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedCImpl activityRetainedComponentImpl,
                SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        /**
         * Builds a new repository on every call, so each ViewModel gets its own instance, while
         * the ModelDataSource inside it is the shared singleton.
         */
        @SuppressWarnings("unchecked")
        private ModelRepositoryImpl createModelRepository() {
            return new ModelRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), applicationComponentImpl.modelSource.get(), createModelLocalSource());
        }

        /**
         * Returns a new SyncRepository wrapping a ModelDao from this component's database;
         * createModelRepository passes it as the repository's third argument.
         */
        private SyncRepository createModelLocalSource() {
            return new SyncRepository(provideModelDao());
        }

        /**
         * Reads databaseProvider, so initialize must have run first; the first call triggers
         * DatabaseFactory.provide and later calls reuse that database.
         */
        private ModelDao provideModelDao() {
            return ModelDaoFactory.provide(databaseProvider.get());
        }

        /**
         * New LoadingRepository on each call, combining the shared NoteSource singleton with the
         * application context.
         */
        private LoadingRepository createLoadingRepository() {
            return new LoadingRepository(applicationComponentImpl.notesSource.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));
        }

        /**
         * Wraps the DAO from provideVideosDao in a new VideoLocalSource; createVideosRepository
         * uses it as its third argument.
         */
        private VideoLocalSource createVideosLocalSource() {
            return new VideoLocalSource(provideVideosDao());
        }

        /**
         * Returns a ReviewDao from VideoDaoFactory, using the same memoized database as
         * provideModelDao.
         */
        private ReviewDao provideVideosDao() {
            return VideoDaoFactory.provide(databaseProvider.get());
        }

        /**
         * Same pattern as the model repository: new repository and local source per call,
         * shared VideoSource.
         */
        private VideoRepositoryImpl createVideosRepository() {
            return new VideoRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), applicationComponentImpl.videosSource.get(), createVideosLocalSource());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            // The database provider is set first and is the only one memoized; the ViewModel
            // providers below are not wrapped in DoubleCheck, so each get() builds a new ViewModel
            // with new repositories. Id 1 is the database, while 0 and 2 to 7 are ViewModels, and
            // each must match a case in SwitchingProvider.get.
            this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<SeldelixDataBase>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 1));
            this.favoritesViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 0);
            this.favoritesModelsListViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 2);
            this.loadingViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 3);
            this.modelsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 4);
            this.notesViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 5);
            this.videosViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 6);
            this.viewerViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 7);
        }

        /**
         * Maps each ViewModel's fully qualified class name to its provider, seven entries in all;
         * a lookup by any name not listed here finds no provider, so renaming or moving a
         * ViewModel class needs its key updated too.
         */
        @Override
        public Map getHiltViewModelMap() {
            return ImmutableMap.<String, Provider<?>>builderWithExpectedSize(7).put("com.seldelix.appmodes.favories_viewer.FavoritesFragmentViewModel", favoritesViewModelProvider).put("com.seldelix.appmodes.home.favories.FavoritesModelsListViewModel", favoritesModelsListViewModelProvider).put("com.seldelix.appmodes.loading.LoadingActivityViewModel", loadingViewModelProvider).put("com.seldelix.appmodes.home.modeles.ModelsFragmentViewModel", modelsViewModelProvider).put("com.seldelix.appmodes.home.notes.NotesFragmentViewModel", notesViewModelProvider).put("com.seldelix.appmodes.videos.VideosFragmentViewModel", videosViewModelProvider).put("com.seldelix.appmodes.viewer.ViewerModelsViewModel", viewerViewModelProvider).build();
        }

        /**
         * Resolves ViewModel-scope bindings by id; it keeps the component references because cases
         * read the application module and call the repository helpers on viewModelCImpl.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl applicationComponentImpl;

            private final ActivityRetainedCImpl activityRetainedComponentImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                    ActivityRetainedCImpl activityRetainedComponentImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Example: id 3 builds a LoadingActivityViewModel from the context plus three new
                // repositories, so that ViewModel gets its own model, video and loading
                // repositories, while the data sources inside them are the application singletons.
                switch (id) {
                    case 0: // com.seldelix.appmodes.favories_viewer.FavoritesFragmentViewModel
                    return (T) new FavoritesFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), viewModelCImpl.createModelRepository());

                    case 1: // com.seldelix.appmodes.data.databases.db.SeldelixDataBase
                    // The only case whose result is memoized, because its provider is wrapped in
                    // DoubleCheck in initialize.
                    return (T) DatabaseFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));

                    case 2: // com.seldelix.appmodes.home.favories.FavoritesModelsListViewModel
                    return (T) new FavoritesModelsListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), viewModelCImpl.createModelRepository());

                    case 3: // com.seldelix.appmodes.loading.LoadingActivityViewModel
                    return (T) new LoadingActivityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), viewModelCImpl.createModelRepository(), viewModelCImpl.createVideosRepository(), viewModelCImpl.createLoadingRepository());

                    case 4: // com.seldelix.appmodes.home.modeles.ModelsFragmentViewModel
                    return (T) new ModelsFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), viewModelCImpl.createModelRepository());

                    case 5: // com.seldelix.appmodes.home.notes.NotesFragmentViewModel
                    return (T) new NotesFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), viewModelCImpl.createModelRepository());

                    case 6: // com.seldelix.appmodes.videos.VideosFragmentViewModel
                    return (T) new VideosFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), viewModelCImpl.createVideosRepository());

                    case 7: // com.seldelix.appmodes.viewer.ViewerModelsViewModel
                    return (T) new ViewerModelsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule), viewModelCImpl.createModelRepository());

                    // Unknown ids throw AssertionError, as in the application-level provider.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Ties one Fragment to its activity component; it holds no bindings of its own and hands the
     * ViewModel factory request to the activity.
     */
    private static final class FragmentCImpl extends AppFragmentComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedCImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedCImpl activityRetainedComponentImpl,
                ActivityCImpl activityCImpl, Fragment fragmentParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;


        }

        /**
         * Each call delegates to the activity, which builds a fresh factory, so a fragment
         * resolves ViewModels through the same key set and component chain as its activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory() {
            return activityCImpl.getViewModelFactory();
        }

        /**
         * This and the other fragment inject methods have empty bodies, so no fields are set on
         * the fragments.
         */
        @Override
        public void injectFavoritesFragment(FavoritesFragment instance) {
        }

        @Override
        public void injectViewerFragment(ViewerFragment instance) {
        }

        @Override
        public void injectNotesFragment(NotesFragment instance) {
        }

        @Override
        public void injectFavoritesListFragment(app.favorites.ui.FavoritesFragment instance) {
        }

        @Override
        public void injectVideosFragment(VideosFragment instance) {
        }

        @Override
        public void injectModelsFragment(RecentModelsFragment instance) {
        }
    }

    /**
     * Component for one Activity: supplies the ViewModel factory and the builder for fragment
     * components beneath it.
     */
    private static final class ActivityCImpl extends AppActivityComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedCImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl = this;

        private ActivityCImpl(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedCImpl activityRetainedComponentImpl,
                Activity activityParam) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;


        }

        /**
         * This and the other activity inject methods have empty bodies, so no fields are set on
         * the activities.
         */
        @Override
        public void injectMainActivity(MainActivity instance) {
        }

        @Override
        public void injectVideosActivity(VideosActivity instance) {
        }

        @Override
        public void injectFavoritesActivity(FavoritesActivity instance) {
        }

        @Override
        public void injectLoadingActivity(LoadingActivity instance) {
        }

        @Override
        public void injectViewerActivity(ViewerActivity instance) {
        }

        /**
         * Builds a new factory on each call from the key set and a new ViewModelCBuilder, so each
         * ViewModel created through it gets a new ViewModelCImpl bound to this activity's retained
         * component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getModuleSet(), new ViewModelCBuilder(applicationComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes itself as activityCImpl so that fragment components built later reach this
            // activity's getViewModelFactory.
            return new FragmentCBuilder(applicationComponentImpl, activityRetainedComponentImpl, activityCImpl);
        }

        /**
         * Holds one key per ViewModel, seven in all: the first six are separate arguments, and the
         * String array supplies the seventh as the varargs tail of ImmutableSet.of. Duplicate keys
         * would collapse into fewer entries.
         */
        public Set<String> getModuleSet() {
            return ImmutableSet.of(FavoritesViewModelEntry.getClassName(), FavoritesViewModelKey.provide(), LoadingViewModelKeyProvider.getViewModelKey(), ModelsViewModelKeyProvider.getViewModelKey(), NotesViewModelResolver.resolveClassName(), VideosViewModelProvider.getViewModelLookup(), new String[]{ViewerViewModelProvider.getViewModelLookup()});
        }
    }

    /**
     * Retained component for one activity: it holds the retained lifecycle and creates activity
     * components that all share this instance.
     */
    private static final class ActivityRetainedCImpl extends AppActivityRetainedComponent {
        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Memoized through DoubleCheck, so getActivityRetainedLifecycle returns the same lifecycle
         * for the life of this component.
         */
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;

            initialize();

        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return activityRetainedLifecycleProvider.get();
        }

        /**
         * Each call creates a new builder; every activity component it builds shares this retained
         * component.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(applicationComponentImpl, activityRetainedCImpl);
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ApplicationComponentImpl applicationComponentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Only id 0 exists; it returns the lifecycle from Hilt's lifecycle module factory,
                // and any other id throws AssertionError.
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Needs no inputs: build() can be called right away, and each call returns a new retained
     * component over the same application component.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final ApplicationComponentImpl applicationComponentImpl;

        private ActivityRetainedCBuilder(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AppActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(applicationComponentImpl);
        }
    }

}
