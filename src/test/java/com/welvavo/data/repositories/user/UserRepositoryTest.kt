/*
 * Checks that UserRepository, taken from Koin on the application, keeps the user and each setting
 * separately. After deleteData the user and the pro flag are gone, while the intro, disclaimer,
 * notification and scale settings remain.
 */
package com.welvavo.data.repositories.user

import com.welvavo.main.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @Test fun keepsTheUserAndEachSettingUnderItsOwnKey() {
        val repository = RuntimeEnvironment.getApplication().get<UserRepository>()
        // The database is one instance per process, so it outlives each test's application
        repository.deleteData()
        val user = User(1, "Ana Torres", null, 7, "ana@example.com")
        repository.add(user)
        assertTrue(repository.exists())
        assertEquals(user, repository.currentUser())
        // getCurrentWebId is a suspend function, so it runs under runBlocking and returns the
        // stored user's webId.
        assertEquals(7, runBlocking { repository.getCurrentWebId() })

        repository.setPro(true)
        repository.appIntroShow(true)
        repository.shouldShowDisclaimer = false
        repository.setNotificationsForRealTime(false)
        repository.setNotificationsForSnn(true)
        repository.setScaleForRealTimeEarthquake("STRONG")
        repository.setScaleForSnnEarthquake("MODERATE")
        // This is a lambda so that the same six values are read again after sign-out.
        val settings = { listOf(repository.isAppIntroShow(), repository.shouldShowDisclaimer,
            repository.getNotificationsForRealTime(), repository.getNotificationsForSnn(),
            repository.getScaleForRealTimeEarthquake(), repository.getScaleForSnnEarthquake()) }
        assertTrue(repository.isPro())
        // The order is intro, disclaimer, real-time notifications, SNN notifications, real-time
        // scale and then SNN scale.
        assertEquals(listOf(true, false, false, true, "STRONG", "MODERATE"), settings())

        // Signing out forgets the user and the premium flag; the device settings stay
        repository.deleteData()
        assertNull(repository.currentUser())
        assertFalse(repository.isPro())
        assertEquals(listOf(true, false, false, true, "STRONG", "MODERATE"), settings())
    }
}
