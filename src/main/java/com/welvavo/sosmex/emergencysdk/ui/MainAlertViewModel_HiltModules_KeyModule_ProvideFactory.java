/*
 * Supplies the view model's key string to Dagger through a stateless factory. create always
 * returns one shared instance held in a nested holder class. Both get and the static provide
 * delegate to KeyModule.provide, and Preconditions rejects a null result.
 */
package com.welvavo.sosmex.emergencysdk.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MainAlertViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static MainAlertViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(MainAlertViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final MainAlertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainAlertViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
