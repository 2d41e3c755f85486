package app.di;

import app.hilt.entry.ComponentEntryPoint;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Declares no members; only joins the Hilt factory interface with the entry point.
 */
public abstract class ViewModelFactoryBase implements HiltViewModelFactory.c_2, ComponentEntryPoint {}
