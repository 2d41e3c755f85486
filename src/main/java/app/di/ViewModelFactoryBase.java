/*
 * An abstract type with no members that joins Hilt's view-model factory entry point, the
 * view-model component and the generated-component marker.
 */
package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelFactoryBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {}
