/*
 * Opens and versions the user SQLite database through OrmLite, with one helper shared per process
 * through a synchronized singleton. On first creation it builds the account, token, SIM and
 * user-info tables. A version change hands the connection and both version numbers to
 * DatabaseMigration, whose errors are reported as broadcasts through ErrorListener. Closing also
 * clears the shared reference, so the next getHelper call builds a fresh helper.
 */
package com.zalrobex.user.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.zalrobex.user.repository.datasource.sqlite.model.AccessToken
import com.zalrobex.user.repository.datasource.sqlite.model.AccountInfo
import com.zalrobex.user.repository.datasource.sqlite.model.SdkSim
import com.zalrobex.user.repository.datasource.sqlite.model.UserInfoEntity
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.R
import com.zalrobex.weplansdk.DatabaseMigration
import com.zalrobex.weplansdk.ErrorIntents
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

class UserDatabaseHelper constructor(context: Context)
    : OrmLiteSqliteOpenHelper(context, "weplan_user.db", null, 3, R.raw.weplan_ormlite_config_auth) {

    companion object {
        private var instance: UserDatabaseHelper? = null

        @Synchronized
        fun getHelper(context: Context): UserDatabaseHelper {
            // The first caller's context is kept for the helper's lifetime, and contexts passed on
            // later calls are ignored until close clears the instance.
            val helper = instance ?: UserDatabaseHelper(context)
            instance = helper
            return helper
        }
    }

    init {
        Logger.Log.tag("DATABASE_USER").info("Creating UserDatabaseHelper Instance")
    }

    private val appContext = context

    override fun close() {
        super.close()
        // Clear the singleton before closing it so closing the shared instance does not recurse
        val current = instance
        instance = null
        current?.close()
    }

    override fun onCreate(db: SQLiteDatabase, connectionSource: ConnectionSource) {
        Logger.Log.tag("DATABASE_USER").info("onCreate")
        // Each table is created only if it is missing, so onCreate does not fail on a file where
        // some tables already exist.
        TableUtils.createTableIfNotExists(connectionSource, AccountInfo::class.java)
        TableUtils.createTableIfNotExists(connectionSource, AccessToken::class.java)
        TableUtils.createTableIfNotExists(connectionSource, SdkSim::class.java)
        TableUtils.createTableIfNotExists(connectionSource, UserInfoEntity::class.java)
    }

    override fun onUpgrade(db: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        Logger.Log.tag("DATABASE_USER").debug("UPGRADE: oldVersion = %s; newVersion = %s", oldVersion, newVersion)

        // All schema changes between the two versions are delegated here; for example, opening a
        // version 2 file runs migrate() with oldVersion 2 and newVersion 3.
        DatabaseMigration.create(
            appContext,
            ErrorListener(
                appContext
            ), connectionSource, db, oldVersion, newVersion).migrate()

    }

    class ErrorListener(private val context: Context) : DatabaseMigration.ErrorCallback {
        override fun onError(exception: Exception, message: String) {
            // Upgrade errors are broadcast as error intents, as DatabaseHelper does
            context.sendBroadcast(ErrorIntents.build(exception, message))
        }
    }
}
