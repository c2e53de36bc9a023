/*
 * Defines the Room database over four entities and hands out one shared instance per process
 * through getInstance. Room generates the DAO implementations behind the abstract accessors, and
 * callers such as the notifications repository reach the tables only through those DAOs. Existing
 * files at schema 6 or later are upgraded by chaining the migrations 6→7→8→9→10. A file at a
 * version with no path to LATEST_DB_VERSION fails when opened, because no destructive fallback is
 * configured. allowMainThreadQueries stops Room's check from throwing when DAO calls run on the UI
 * thread.
 */
package com.welvavo.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.welvavo.main.Location
import com.welvavo.main.ReadNotifications
import com.welvavo.main.Sismo
import com.welvavo.main.User
import com.welvavo.main.dao.LocationsDao
import com.welvavo.main.dao.NotificationDao
import com.welvavo.main.dao.SismoDao
import com.welvavo.main.dao.UserDao

@Database(
    entities = [
        User::class,
        Sismo::class,
        ReadNotifications::class,
        Location::class
    ], version = ManagerDataBase.LATEST_DB_VERSION
)
abstract class ManagerDataBase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun sismoDao(): SismoDao
    abstract fun notificationDao(): NotificationDao
    abstract fun locationDao(): LocationsDao

    companion object {

        /**
         * Must equal the end version of the last registered migration; raising it needs a matching
         * Migration added in getInstance.
         */
        const val LATEST_DB_VERSION = 10

        private const val DATA_BASE_NAME = "sismos.bd"

        @Volatile
        private var INSTANCE: ManagerDataBase? = null
        /**
         * Rebuilds usuario and sismo by copy, drop and rename. INSERT … SELECT * copies by column
         * position, so each old table must have the same column count and order as its new
         * definition.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS usuarios( _id INTEGER PRIMARY KEY,nombre TEXT , fbId TEXT, webId INTEGER, email TEXT )")
                database.execSQL("INSERT INTO usuarios SELECT * FROM usuario")
                database.execSQL("DROP TABLE usuario")
                database.execSQL(" ALTER TABLE usuarios RENAME TO usuario")
                database.execSQL("CREATE TABLE IF NOT EXISTS sismos( _id INTEGER PRIMARY KEY,detalles TEXT, fecha TEXT, magnitud TEXT, laltitud REAL,longitud REAL , token TEXT, urlImagen TEXT)")
                database.execSQL("INSERT INTO sismos SELECT * FROM sismo")
                database.execSQL("DROP TABLE sismo")
                database.execSQL(" ALTER TABLE sismos RENAME TO sismo")
            }
        }

        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only adds a table, whose read column defaults to 0; existing rows elsewhere are
                // untouched.
                database.execSQL("CREATE TABLE IF NOT EXISTS notifications( _id INTEGER PRIMARY KEY, read INTEGER default 0)")
            }
        }

        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS locations( _id INTEGER PRIMARY KEY," +
                        "address TEXT NOT NULL, name TEXT NOT NULL," +
                        "latitude REAL NOT NULL, longitude REAL NOT NULL," +
                        "sendNotifications INTEGER NOT NULL DEFAULT(0))")
            }
        }

        /**
         * Recreates locations so that _id gets AUTOINCREMENT, which SQLite cannot add through
         * ALTER TABLE; the positional copy keeps every existing id.
         */
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS temp_locations( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "address TEXT NOT NULL, name TEXT NOT NULL," +
                        "latitude REAL NOT NULL, longitude REAL NOT NULL," +
                        "sendNotifications INTEGER NOT NULL DEFAULT(0))")
                database.execSQL("INSERT INTO temp_locations SELECT * FROM locations")
                database.execSQL("DROP TABLE locations")
                database.execSQL("ALTER TABLE temp_locations RENAME TO locations")
            }
        }

        /**
         * Double-checked locking: the outer read skips the lock once the instance exists, and the
         * inner read stops two threads that both passed the first check from building twice.
         * applicationContext keeps the singleton from holding a shorter-lived context.
         */
        fun getInstance(context: Context): ManagerDataBase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ManagerDataBase::class.java, DATA_BASE_NAME
                )
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .addMigrations(MIGRATION_9_10)
                    .allowMainThreadQueries()
                    .build().also { INSTANCE = it }
            }
        }

    }
}
