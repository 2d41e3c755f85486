/*
 * Builds Hilt ViewModel factories for fragments. createFactory looks up FragmentFactoryEntryPoint
 * on the fragment's component and takes its HiltViewModelFactoryProvider. It then builds a factory
 * that uses the fragment as the saved-state owner and its arguments as defaults. The provider
 * wraps either the given delegate factory or a new SavedStateViewModelFactory in a
 * HiltViewModelFactory, which also receives the key set and component builder.
 */
package app.viewmodel.hilt;

import app.datetime.CommonUtils;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Objects;
import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactories {

    public interface FragmentFactoryEntryPoint {

        HiltViewModelFactoryProvider getFactoryProvider();
    }


    public interface ViewModelFactoryEntryPoint {
        ViewModelFactories.HiltViewModelFactoryProvider getFactoryProvider();
    }

    public static final class HiltViewModelFactoryProvider {
        public final Application application;

        public final Set<String> keys;

        public final ViewModelComponentBuilder entryPoint;

        public HiltViewModelFactoryProvider(Application application, Set<String> keys, ViewModelComponentBuilder entryPoint) {
            this.application = application;
            this.keys = keys;
            this.entryPoint = entryPoint;
        }

        public final ViewModelProvider.Factory create(SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, @Nullable ViewModelProvider.Factory delegateFactory) {
            ViewModelProvider.Factory factory = delegateFactory;
            // A null delegate is replaced by a SavedStateViewModelFactory over the same
            // application, owner and default arguments.
            if (delegateFactory == null) {
                factory = new SavedStateViewModelFactory(application, owner, defaultArgs);
            }
            return new HiltViewModelFactory(owner, defaultArgs, keys, factory, entryPoint);
        }
    }

    public static ViewModelProvider.Factory createFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        // requireNonNull throws NullPointerException if the entry point yields no provider;
        // fragment.getArguments() may be null and is passed on as the default Bundle.
        return Objects.requireNonNull(((FragmentFactoryEntryPoint) CommonUtils.getComponentOf(fragment, FragmentFactoryEntryPoint.class)).getFactoryProvider()).create(fragment, fragment.getArguments(), delegateFactory);
    }
}
