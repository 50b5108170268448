/*
 * Declares the application-wide Hilt component as an abstract class. A concrete subclass supplies
 * the three abstract methods: injection of SeldelixApp, the module set and the activity-retained
 * builder. The two overrides below answer Hilt's entry-point methods by forwarding to those
 * abstract ones.
 */
package components;

import com.seldelix.appmodes.SeldelixApp;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's component as AppComponent builds it, answering Hilt's entry points under the
 * names Hilt asks them by.
 */
public abstract class AppSingletonComponent implements SingletonComponent, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    public abstract void injectApp(SeldelixApp app);

    public abstract Set getModuleClasses();

    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    @Override
    @SuppressWarnings("unchecked")
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return getModuleClasses();
    }

    /**
     * Each call forwards to the abstract method, so whatever the subclass returns reaches Hilt
     * unchanged.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return activityRetainedComponentBuilder();
    }
}
