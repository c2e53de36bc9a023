package com.welvavo.sosmex.emergencysdk.data.repositories.modules

import android.content.Context
import androidx.room.Room
import com.welvavo.sosmex.emergencysdk.data.repositories.localdatabase.EmergencyDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object EmergencyContactsModule {

    /**
     * Singleton-scoped, so every injection shares one database instance on the same
     * file. Renaming the file leaves earlier saved contacts behind.
     */
    @Provides
    @Singleton
    fun provideLocalDataBase(
        @ApplicationContext context: Context
    ): EmergencyDatabase = Room.databaseBuilder(
            context,
            EmergencyDatabase::class.java,
            "emergency_sdk_contacts_database"
    ).build()
}
