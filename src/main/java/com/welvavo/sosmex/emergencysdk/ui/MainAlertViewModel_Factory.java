/*
 * Builds MainAlertViewModel instances for Dagger from seven dependency providers. The constructor
 * and create store one Provider per view model constructor argument. Each get call asks every
 * provider for a value in turn and passes the results to newInstance, which calls the view model
 * constructor directly in the same argument order. The class keeps no built instance, so whether
 * dependencies are fresh or shared depends entirely on what each Provider returns.
 */
package com.welvavo.sosmex.emergencysdk.ui;

import com.welvavo.sosmex.clientstore.analytics.AnalyticsRepository;
import com.welvavo.sosmex.emergencysdk.data.repositories.manager.EmergencySdkPreferences;
import com.welvavo.sosmex.emergencysdk.data.repositories.provider.EmergencyAppProvider;
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.ContactsRepository;
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.PhoneRepository;
import com.welvavo.sosmex.lib.handler.UserValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MainAlertViewModel_Factory implements Factory<MainAlertViewModel> {
    // Providers are kept instead of resolved values, so each dependency is looked up only when get
    // runs rather than when this factory is constructed.
    private final Provider<ContactsRepository> contactsRepositoryProvider;

    private final Provider<PhoneRepository> phoneRepositoryProvider;

    private final Provider<EmergencyAppProvider> emergencyAppProvider;

    private final Provider<UserValidator> userValidatorProvider;

    private final Provider<CountryDetector> countryDetectorProvider;

    private final Provider<EmergencySdkPreferences> emergencySdkPreferencesProvider;

    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

    public MainAlertViewModel_Factory(
            Provider<ContactsRepository> contactsRepositoryProvider,
            Provider<PhoneRepository> phoneRepositoryProvider,
            Provider<EmergencyAppProvider> emergencyAppProvider,
            Provider<UserValidator> userValidatorProvider,
            Provider<CountryDetector> countryDetectorProvider,
            Provider<EmergencySdkPreferences> emergencySdkPreferencesProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        this.contactsRepositoryProvider = contactsRepositoryProvider;
        this.phoneRepositoryProvider = phoneRepositoryProvider;
        this.emergencyAppProvider = emergencyAppProvider;
        this.userValidatorProvider = userValidatorProvider;
        this.countryDetectorProvider = countryDetectorProvider;
        this.emergencySdkPreferencesProvider = emergencySdkPreferencesProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    // A new MainAlertViewModel is constructed on every call, so any caller that needs one shared
    // instance must cache it. Each provider's get is called once per call, in the order of the
    // view model constructor's parameters.
    @Override
    public MainAlertViewModel get() {
        return newInstance(contactsRepositoryProvider.get(), phoneRepositoryProvider.get(), emergencyAppProvider.get(), userValidatorProvider.get(), countryDetectorProvider.get(), emergencySdkPreferencesProvider.get(), analyticsRepositoryProvider.get());
    }

    // Static entry point that does the same work as the constructor. It does not check the
    // providers, so a null provider only fails when get later calls it.
    public static MainAlertViewModel_Factory create(
            Provider<ContactsRepository> contactsRepositoryProvider,
            Provider<PhoneRepository> phoneRepositoryProvider,
            Provider<EmergencyAppProvider> emergencyAppProvider,
            Provider<UserValidator> userValidatorProvider,
            Provider<CountryDetector> countryDetectorProvider,
            Provider<EmergencySdkPreferences> emergencySdkPreferencesProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        return new MainAlertViewModel_Factory(contactsRepositoryProvider, phoneRepositoryProvider, emergencyAppProvider, userValidatorProvider, countryDetectorProvider, emergencySdkPreferencesProvider, analyticsRepositoryProvider);
    }

    // Skips the providers entirely, so callers that already hold the seven dependencies can build
    // the view model directly; the arguments go straight to the constructor unchanged.
    public static MainAlertViewModel newInstance(ContactsRepository contactsRepository,
                                                 PhoneRepository phoneRepository, EmergencyAppProvider emergencyAppProvider,
                                                 UserValidator userValidator, CountryDetector countryDetector,
                                                 EmergencySdkPreferences emergencySdkPreferences,
                                                 AnalyticsRepository analyticsRepository) {
        return new MainAlertViewModel(contactsRepository, phoneRepository, emergencyAppProvider, userValidator, countryDetector, emergencySdkPreferences, analyticsRepository);
    }
}
