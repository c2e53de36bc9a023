/*
 * Builds a version 6 SQLite file by hand under the name ManagerDataBase opens. It then checks that
 * opening it reaches version 10 with the user and earthquake rows intact. The singleton is cleared
 * through reflection first, so getInstance opens this file rather than reusing a database from an
 * earlier test.
 */
package com.welvavo.data.db

import android.database.sqlite.SQLiteDatabase
import com.welvavo.main.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManagerDataBaseTest {

    /** A version 6 file (usuario and sismo, in the column order migration 6→7 copies) opens at 10 with its rows. */
    @Test fun version6FileMigratesWithItsRows() {
        val app = RuntimeEnvironment.getApplication()
        // The databases directory may not exist yet in a fresh test application, so it is created
        // before SQLite opens the file.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("sismos.bd").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE usuario(_id INTEGER PRIMARY KEY, nombre TEXT NOT NULL, fbId TEXT, webId TEXT NOT NULL, email TEXT NOT NULL)")
            it.execSQL("CREATE TABLE sismo(_id INTEGER PRIMARY KEY, detalles TEXT, fecha DATE, magnitud TEXT, " +
                "laltitud FLOAT NOT NULL, longitud FLOAT NOT NULL, token TEXT, urlImagen TEXT, UNIQUE(token) ON CONFLICT REPLACE)")
            // webId is stored here as the text "7", and the migrated User must hold it as the
            // number 7.
            it.execSQL("INSERT INTO usuario VALUES (?, ?, ?, ?, ?)", arrayOf(1, "Ana Torres", null, "7", "ana@example.com"))
            // detalles joins magnitude and place with a comma, and after migration only the place
            // part is expected.
            it.execSQL("INSERT INTO sismo VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(3, "5.1,Pinotepa, Oax.", "2021-03-15 10:00", "5.1", 16.3, -98.1, "t3", null))
            // Setting the version to 6 makes the next open run the migrations from 6 upward.
            it.version = 6
        }
        // The instance is one per process: drop the one an earlier test opened
        ManagerDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val db = ManagerDataBase.getInstance(app)
        // The readable database reports the version the migrations end on.
        assertEquals(10, db.openHelper.readableDatabase.version)
        assertEquals(listOf(User(1, "Ana Torres", null, 7, "ana@example.com")), db.userDao().getUsers())
        val sismo = db.sismoDao().getAllSismos().single()
        // Latitude and longitude come back as Float, hence 16.3f and -98.1f. urlImagen is not
        // compared.
        assertEquals(listOf(3, "Pinotepa, Oax.", "2021-03-15 10:00", "5.1", 16.3f, -98.1f, "t3"),
            listOf(sismo.id, sismo.detalles, sismo.fecha, sismo.magnitud, sismo.laltitud, sismo.longitud, sismo.token))
    }
}
