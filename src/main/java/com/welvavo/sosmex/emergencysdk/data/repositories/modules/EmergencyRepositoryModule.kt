/*
 * Hilt module that binds the phone-number and contacts repository interfaces to their
 * implementations. Neither provider is scoped, so each injection point gets a new repository
 * object.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.modules

import android.content.Context
import com.welvavo.sosmex.emergencysdk.data.repositories.localdatabase.EmergencyDatabase
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.ContactsRepository
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.ContactsRepositoryImpl
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.PhoneRepository
import com.welvavo.sosmex.emergencysdk.data.repositories.repositories.PhoneRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

@Module
@InstallIn(SingletonComponent::class)
internal object EmergencyRepositoryModule {

    /**
     * Every injection creates a new PhoneNumberUtil from the application context and wraps it in
     * PhoneRepositoryImpl.
     */
    @Provides
    fun providePhoneRepository(@ApplicationContext context: Context): PhoneRepository =
        PhoneRepositoryImpl(PhoneNumberUtil.createInstance(context))

    @Provides
    fun provideEmergencyContactsRepository(
        emergencyDatabase: EmergencyDatabase
    ): ContactsRepository =
        ContactsRepositoryImpl(emergencyDatabase)
}
