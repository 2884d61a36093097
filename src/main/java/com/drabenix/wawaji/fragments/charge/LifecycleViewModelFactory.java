/*
 * Builds ViewModels that need the owning Lifecycle by reflectively calling their public
 * one-argument Lifecycle constructor. Only subclasses of BaseLifecycleViewModel are accepted, and
 * any failure, including the unknown-class RuntimeException, leaves create through
 * rethrowUnchecked.
 */
package com.drabenix.wawaji.fragments.charge;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LifecycleViewModelFactory implements ViewModelProvider.Factory {
    private final Lifecycle lifecycle;

    public LifecycleViewModelFactory(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            if(BaseLifecycleViewModel.class.isAssignableFrom(modelClass))
                return modelClass.getConstructor(Lifecycle.class).newInstance(this.lifecycle);
            throw new RuntimeException("unknown class :" + modelClass.getName());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    
    /**
     * Throws the given Throwable as is, without wrapping it. The unchecked generic cast lets
     * checked reflection exceptions escape create even though create declares none.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T{
        throw (T) t;    // rely on vacuous cast
    }
}
