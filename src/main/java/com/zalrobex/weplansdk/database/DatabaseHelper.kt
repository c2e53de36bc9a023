/*
 * Opens the SDK's SQLite database through OrmLite, using a fixed file name, a schema version and a
 * raw table config resource. getHelper hands out one shared helper. onCreate builds every entity
 * table on a new database, and onUpgrade passes version changes to DbMigrationManager, whose
 * errors MigrationErrorListener turns into broadcasts. Closing the helper also clears the shared
 * instance, so the next getHelper call opens a fresh one.
 */
package com.zalrobex.weplansdk.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.zalrobex.utils.logger.Logger.Log
import com.zalrobex.weplansdk.DbMigrationManager
import com.zalrobex.weplansdk.ErrorIntents
import com.zalrobex.weplansdk.R
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.ActiveSnapshotEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.AppCellTraffic
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.AppThroughput
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.AppUsage
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.BatteryStatus
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.Call
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.CellData
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.CellIdentityModel
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.GlobalThroughputEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.IndoorEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.LocationCellEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.LocationGroupEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.LogInfo
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.MobilitySnapshotEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.NetworkDevicesEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.PhoneCallEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.Ping
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.Preference
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.ScanWifiSnapshotEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.ScreenUsageEntity
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.SdkConfig
import com.zalrobex.weplansdk.repository.datasource.sqlite.model.SsidInfo
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * Sets the database file name, schema version 39 and the OrmLite table config resource; raising
 * the version sends an existing database through onUpgrade with its old number.
 */
class DatabaseHelper(private val context: Context) : OrmLiteSqliteOpenHelper(
    context, "weplan_sdk.db", null, 39, R.raw.weplan_ormlite_config_sdk
) {

    companion object {
        /**
         * Shared helper; it stays null until the first getHelper call and becomes null again after
         * close.
         */
        private var instance: DatabaseHelper? = null

        /**
         * Synchronized so two threads cannot each create a helper. The context given on the first
         * call is kept, and contexts passed on later calls are ignored until close clears the
         * instance.
         */
        @Synchronized
        fun getHelper(context: Context): DatabaseHelper {
            if (instance == null) {
                instance = DatabaseHelper(context)
            }

            return instance!!
        }
    }

    init {
        Log.tag("DATABASE")
                .info("Creating UserDatabaseHelper Instance")
    }

    override fun close() {
        super.close()
        // Cleared before closing so closing the shared instance does not recurse
        val current = instance
        instance = null
        // Closes the helper that was shared, which may be this object; that nested close finds
        // instance already null and ends there.
        current?.close()
    }

    /**
     * SQLite calls this only when the database has no schema yet; an existing database goes
     * through onUpgrade instead.
     */
    override fun onCreate(db: SQLiteDatabase, connectionSource: ConnectionSource) {
        Log.tag("DATABASE").info("onCreate")
        // IfNotExists leaves a table that is already present untouched, so running this list again
        // does not fail. A new entity class needs a line here and also handling in the migration
        // path for databases still at an older version.
        TableUtils.createTableIfNotExists(connectionSource, AppCellTraffic::class.java)
        TableUtils.createTableIfNotExists(connectionSource, AppThroughput::class.java)
        TableUtils.createTableIfNotExists(connectionSource, AppUsage::class.java)
        TableUtils.createTableIfNotExists(connectionSource, BatteryStatus::class.java)
        TableUtils.createTableIfNotExists(connectionSource, Call::class.java)
        TableUtils.createTableIfNotExists(connectionSource, CellData::class.java)
        TableUtils.createTableIfNotExists(connectionSource, CellIdentityModel::class.java)
        TableUtils.createTableIfNotExists(connectionSource, LogInfo::class.java)
        TableUtils.createTableIfNotExists(connectionSource, Preference::class.java)
        TableUtils.createTableIfNotExists(connectionSource, SdkConfig::class.java)
        TableUtils.createTableIfNotExists(connectionSource, SsidInfo::class.java)
        TableUtils.createTableIfNotExists(connectionSource, Ping::class.java)
        TableUtils.createTableIfNotExists(connectionSource, ScanWifiSnapshotEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, LocationGroupEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, GlobalThroughputEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, PhoneCallEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, MobilitySnapshotEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, ScreenUsageEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, IndoorEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, ActiveSnapshotEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, NetworkDevicesEntity::class.java)
        TableUtils.createTableIfNotExists(connectionSource, LocationCellEntity::class.java)
    }

    /**
     * Example: a device holding version 38 that opens with version 39 arrives here with oldVersion
     * 38 and newVersion 39. The manager receives both numbers and the raw database, and every
     * error it hits is sent to MigrationErrorListener.
     */
    override fun onUpgrade(db: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        Log.tag("DATABASE").debug("UPGRADE: oldVersion = %s; newVersion = %s", oldVersion, newVersion)


        DbMigrationManager.create(
            context,
            MigrationErrorListener(context),
            connectionSource,
            db,
            oldVersion,
            newVersion)
            .migrate()

    }

    /**
     * Broadcasts migration errors as error intents
     */
    class MigrationErrorListener(private val context: Context) : DbMigrationManager.ErrorListener {
        /**
         * Each migration error becomes one broadcast, built by ErrorIntents from the exception and
         * the message; this listener does not rethrow the error.
         */
        override fun onError(error: Exception, message: String) {
            context.sendBroadcast(ErrorIntents.build(error, message))
        }
    }
}
