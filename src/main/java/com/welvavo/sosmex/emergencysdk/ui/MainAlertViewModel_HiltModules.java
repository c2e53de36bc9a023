/*
 * Registers MainAlertViewModel with Hilt's view model lookup through two Dagger modules that share
 * one class-name string. BindsModule puts the view model into a string-keyed map under that name,
 * and KeyModule adds the same name to a set, so the two strings must match exactly for lookups to
 * succeed.
 */
package com.welvavo.sosmex.emergencysdk.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Generated class from @HiltViewModel annotation.
 */
public final class MainAlertViewModel_HiltModules {
    private MainAlertViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.welvavo.sosmex.emergencysdk.ui.MainAlertViewModel")
        public abstract ViewModel binds(MainAlertViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.welvavo.sosmex.emergencysdk.ui.MainAlertViewModel";
        }
    }
}
