/*
 * Gives plain Fragment subclasses a Hilt fragment component created on first use and injects each
 * instance once, at its first onAttach. Injection runs after Fragment.onAttach, so an overriding
 * onAttach must call super before using injected fields. getContext, the layout inflater and the
 * default ViewModel factory all go through this component, and the static inject here is also what
 * HiltBaseFragment and HiltBottomSheetDialogFragment call.
 */
package app.di;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The one Hilt base shared by the @AndroidEntryPoint fragments that extend Fragment, in place of a
 * generated Hilt_XxxFragment for each. HiltBaseFragment and HiltBottomSheetDialogFragment are the
 * same over ComposeBaseFragment and BaseBottomSheetDialogFragment.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            inject(generatedComponent(), this);
        }
    }

    @Override
    public Context getContext() {
        // With the fix on, a detached fragment reports null like Fragment.getContext; with it off,
        // the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        // Created once; the fix flag comes from that first context and later attaches do not
        // change it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Calls the fragment's one XxxFragment_GeneratedInjector method on the fragment component, as
     * each generated Hilt_XxxFragment.inject() does by name.
     */
    static void inject(Object component, Fragment fragment) {
        try {
            // Uses the runtime class name, so FooFragment needs FooFragment_GeneratedInjector; a
            // subclass without its own injector class ends in ClassNotFoundException.
            Class<?> injector = Class.forName(fragment.getClass().getName() + "_GeneratedInjector");
            // Precondition: the injector type declares exactly one method, which is invoked on the
            // component with the fragment as its argument.
            injector.getMethods()[0].invoke(component, fragment);
        } catch (ReflectiveOperationException e) {
            // Missing classes, access failures and exceptions thrown by the injection itself all
            // surface as an unchecked IllegalStateException, so onAttach fails instead of
            // continuing uninjected.
            throw new IllegalStateException(e);
        }
    }
}
