package com.welvavo.sosmex.emergencysdk.data.repositories.modules

import android.content.Context
import androidx.room.Room
import com.welvavo.sosmex.emergencysdk.data.repositories.localdatabase.EmergencyDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
internal object EmergencyContactsModule {

    /**
     * Unscoped, so every injection calls build() and opens another database instance on the same
     * file. Renaming the file leaves earlier saved contacts behind.
     */
    @Provides
    fun provideLocalDataBase(
        @ApplicationContext context: Context
    ): EmergencyDatabase = Room.databaseBuilder(
            context,
            EmergencyDatabase::class.java,
            "emergency_sdk_contacts_database"
    ).build()
}
