/*
 * Maps one throughput measurement to a row of the global_throughput table through ORMLite, and
 * rebuilds typed values from that row. fillFromSnapshot, reached directly or through invoke,
 * copies a ThroughputSnapshot into the mutable column fields. Enums become integer or string
 * codes, and nested objects become JSON text. The get methods decode those same columns, so each
 * writer and its reader must keep one encoding. The instance is filled in place and returned, so
 * id and the SDK version columns keep whatever they held before the fill.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.CellDataRecord
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.Settings
import com.zalrobex.weplansdk.SessionStats
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.Throughput
import com.zalrobex.weplansdk.ThroughputSnapshot
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The literal repeats TABLE_NAME below, and both must name the same table.
 */
@DatabaseTable(tableName = "global_throughput")
class GlobalThroughputEntity : Throughput, (Int, ThroughputSnapshot) -> GlobalThroughputEntity {

    /**
     * With generatedId, the database assigns the key when id is 0. allowGeneratedIdInsert lets a
     * nonzero id be written as given.
     */
    @DatabaseField(allowGeneratedIdInsert = true, columnName = COLUMN_ID, generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = COLUMN_ID_RLP)
    override var idRelationLinePlan: Int = 0

    /**
     * Epoch milliseconds of the snapshot's local date. Together with timezone, it rebuilds the
     * date in getWeplanDate.
     */
    @DatabaseField(columnName = COLUMN_TIMESTAMP)
    var timestamp: Long = 0

    @DatabaseField(columnName = COLUMN_TIMEZONE)
    var timezone: String? = null

    /**
     * A formatted copy of the same moment, written on fill and never read back by this class.
     */
    @DatabaseField(columnName = COLUMN_DATE)
    var date: String? = null

    @DatabaseField(columnName = COLUMN_CELL_DATA)
    var cellData: String? = null

    /**
     * Written with NetworkType.value() but read with fromOrdinal in getNetworkType, so every
     * stored value must be one that fromOrdinal maps back.
     */
    @DatabaseField(columnName = COLUMN_NETWORK)
    var network: Int = 0

    @DatabaseField(columnName = COLUMN_CONNECTION)
    var connection: Int = 0

    @DatabaseField(columnName = COLUMN_DURATION)
    override var duration: Long = 0

    @DatabaseField(columnName = COLUMN_BYTES)
    override var bytes: Long = 0

    @DatabaseField(columnName = COLUMN_TYPE)
    var typeValue: Int = 0

    @DatabaseField(columnName = COLUMN_WIFI_DATA)
    var wifiData: String? = null

    @DatabaseField(columnName = COLUMN_SETTINGS)
    var settings: String? = null

    @DatabaseField(columnName = COLUMN_SESSION_STATS)
    var sessionStats: String? = null

    @DatabaseField(columnName = COLUMN_MOBILITY)
    var mobility: String? = null

    /**
     * fillFromSnapshot never sets this or sdkVersionName, so rows keep these defaults unless other
     * code assigns them.
     */
    @DatabaseField(columnName = COLUMN_SDK_VERSION)
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = COLUMN_SDK_VERSION_NAME)
    override var sdkVersionName: String = "1.21.3-pro"

    @DatabaseField(columnName = COLUMN_FOREGROUND_PACKAGE_NAME)
    override var foregroundAppPackage: String = "com.unknown"

    /**
     * JSON from SimConnectionStatus.toJsonString. A null column reads back as Unknown.
     */
    @DatabaseField(columnName = COLUMN_DATA_SIM_CONNECTION_STATUS)
    var dataSimConnectionStatus: String? = null

    override fun getWeplanDate(): WeplanDate {
        return WeplanDate(timestamp, timezone)
    }

    override fun getSimConnectionStatus(): SimConnectionStatus {
        // The factory runs only for a non-null column. Both a null column and a null factory
        // result fall through to Unknown.
        return dataSimConnectionStatus?.run {
            SimConnectionStatus.Factory.from(this)
        } ?: SimConnectionStatus.Instance.Unknown
    }

    override fun getType(): ThroughputSnapshot.Type {
        return ThroughputSnapshot.Type.from(typeValue)
    }

    override fun getCellDataInfo(): CellDataRecord? {
        return CellDataRecord.Factory.from(cellData)
    }

    /**
     * Lets the entity act as a (line plan id, snapshot) mapper. It mutates and returns this same
     * instance, so one instance reused for two snapshots ends up holding only the second.
     */
    override fun invoke(
        idRelationLinePlan: Int,
        snapshot: ThroughputSnapshot
    ): GlobalThroughputEntity =
        this.fillFromSnapshot(idRelationLinePlan, snapshot)

    override fun getConnectionType(): ConnectionType {
        return ConnectionType.from(connection)
    }

    override fun getMobilityStatus(): MobilityStatus {
        // Mobility is stored as its string form here, while the indoor and location-cell entities
        // store an integer code. A null column gives UNKNOWN.
        return mobility?.let { MobilityStatus.fromString(it) } ?: MobilityStatus.UNKNOWN
    }

    override fun getWifiDataInfo(): WifiData? {
        return wifiData?.run { WifiData.fromJsonString(this) }
    }

    override fun getSessionStatsInfo(): SessionStats? {
        return SessionStats.Factory.from(sessionStats)
    }

    override fun getSettingsInfo(): Settings {
        // A null column or a null factory result yields Settings.Default, so this never returns
        // null.
        return Settings.Factory.from(settings) ?: Settings.Default
    }

    override fun getNetworkType(): NetworkType {
        return NetworkType.fromOrdinal(network)
    }

    fun fillFromSnapshot(
        idRelationLinePlan: Int,
        app: ThroughputSnapshot
    ): GlobalThroughputEntity {
        this.idRelationLinePlan = idRelationLinePlan
        cellData = app.getCellDataInfo()?.toJsonString()
        network = app.getNetworkType().value()
        connection = app.getConnectionType().value()
        // One local-date object supplies the millis, the zone and the formatted text, so the three
        // columns describe the same moment.
        val localDate = app.getWeplanDate().toLocalDate()
        timestamp = localDate.millis
        timezone = localDate.timezone
        date = WeplanDateUtils.formatDateTime(localDate)
        duration = app.duration
        bytes = app.bytes
        typeValue = app.getType().value()
        wifiData = app.getWifiDataInfo()?.toJsonString()
        // Settings is always written. The cell, wifi and session-stats columns stay null when the
        // snapshot has no such data.
        settings = app.getSettingsInfo().toJsonString()
        sessionStats = app.getSessionStatsInfo()?.toJsonString()
        mobility = app.getMobilityStatus().stringValue()
        foregroundAppPackage = app.foregroundAppPackage
        dataSimConnectionStatus = app.getSimConnectionStatus().toJsonString()
        return this
    }

    /**
     * Column names used by the field annotations above. Editing a string renames its column, and
     * existing rows would no longer map to the field.
     */
    companion object {
        const val TABLE_NAME = "global_throughput"

        const val COLUMN_ID = "_id"
        const val COLUMN_ID_RLP = "id_rlp"
        const val COLUMN_CELL_DATA = "cell_data"
        const val COLUMN_NETWORK = "network"
        const val COLUMN_CONNECTION = "connection"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_TIMEZONE = "timezone"
        const val COLUMN_DATE = "date"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_BYTES = "bytes"
        const val COLUMN_TYPE = "type"
        const val COLUMN_WIFI_DATA = "wifi_data"
        const val COLUMN_SETTINGS = "settings"
        const val COLUMN_SESSION_STATS = "sesion_stats"
        const val COLUMN_SDK_VERSION = "sdk_version"
        const val COLUMN_SDK_VERSION_NAME = "sdk_version_name"
        const val COLUMN_FOREGROUND_PACKAGE_NAME = "foreground_package_name"
        const val COLUMN_MOBILITY = "mobility"
        const val COLUMN_DATA_SIM_CONNECTION_STATUS = "data_sim_connection_status"
    }

}
