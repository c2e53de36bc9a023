/*
 * Keeps one per-app throughput sample in the app_throughput table, covering bytes moved, duration,
 * network and connection, cell or WiFi data, session statistics and mobility. updateFromUsage,
 * also reached through invoke, flattens an AppUsageSnapshot into columns. It stores enums as int
 * values and nested objects as JSON strings, and the getters decode those columns back. Each call
 * overwrites every column except the id and the two sdk version fields, so one instance can be
 * refilled from a new snapshot.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppThroughputData
import com.zalrobex.weplansdk.AppUsageSnapshot
import com.zalrobex.weplansdk.CellData2
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SessionStats
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "app_throughput")
class AppThroughput : AppThroughputData, (Int, AppUsageSnapshot) -> AppThroughput {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "1.21.3-pro"

    @DatabaseField(columnName = "id_rlp")
    override var idRelationLinePlan: Int = 0

    @DatabaseField(columnName = "app_name")
    override var appName: String = ""

    @DatabaseField(columnName = "app_package")
    override var appPackage: String = ""

    @DatabaseField(columnName = "has_usage_stats")
    override var hasUsageStatsPermission: Boolean = false

    /**
     * JSON of the snapshot's cell data, or null when the snapshot has none. getCellData decodes
     * it.
     */
    @DatabaseField(columnName = "cell_data")
    var cellDataRaw: String? = null

    @DatabaseField(columnName = "network")
    var networkRaw: Int = 0

    @DatabaseField(columnName = "connection")
    var connection: Int = 0

    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0

    /**
     * Stored beside timestamp so getDate rebuilds the WeplanDate with its zone.
     */
    @DatabaseField(columnName = "timezone")
    var timezone: String? = null

    @DatabaseField(columnName = "duration")
    override var durationMills: Long = 0

    @DatabaseField(columnName = "id_ip_range")
    override var idIpRange: Int = 0

    @DatabaseField(columnName = "provider_ip_range")
    var providerIpRangeRaw: String? = null
    /**
     * A null column reads back as an empty string.
     */
    override fun getProviderIpRange() = providerIpRangeRaw ?: ""

    /**
     * Session statistics as JSON, null when the snapshot had none.
     */
    @DatabaseField(columnName = "sesion_stats")
    var sessionStatsRaw: String? = null
    override fun getSessionStats(): SessionStats? = SessionStats.fromJsonString(sessionStatsRaw)

    /**
     * Holds the mobility status's string value. getMobility parses it back and gives UNKNOWN when
     * the column is null.
     */
    @DatabaseField(columnName = "mobility")
    var mobilityRaw: String? = null
    override fun getMobility(): MobilityStatus = mobilityRaw?.let { MobilityStatus.fromJsonString(it) } ?: MobilityStatus.UNKNOWN

    /**
     * WiFi details as JSON, null when absent, in which case getWifiData also returns null.
     */
    @DatabaseField(columnName = "wifi_data")
    var wifiDataRaw: String? = null
    override fun getWifiData(): WifiData? = wifiDataRaw?.let { WifiData.fromJsonString(it) }

    @DatabaseField(columnName = "bytes_in")
    override var bytesIn: Long = 0

    @DatabaseField(columnName = "bytes_out")
    override var bytesOut: Long = 0

    @DatabaseField(columnName = "data_sim_connection_status")
    var dataSimConnectionStatusRaw: String? = null

    override fun invoke(idRelationLinePlan: Int, app: AppUsageSnapshot): AppThroughput = updateFromUsage(idRelationLinePlan, app)

    fun updateFromUsage(idRelationLinePlan: Int, app: AppUsageSnapshot): AppThroughput {
        this.idRelationLinePlan = idRelationLinePlan

        // Nested objects are serialized here with toJsonString. A null cellData, sessionStats or
        // wifiData leaves its column null.
        this.cellDataRaw = app.cellData?.toJsonString()
        this.networkRaw = app.network.value
        this.connection = app.connectionType.value
        val date = app.date
        this.timestamp = date.millis
        this.timezone = date.timezone

        // Bytes and duration are replaced, not added, unlike AppCellTraffic.accumulate.
        this.durationMills = app.durationMills

        this.appName = app.appName
        this.appPackage = app.appPackage
        this.bytesIn = app.bytesIn
        this.bytesOut = app.bytesOut

        this.idIpRange = app.idIpRange
        this.providerIpRangeRaw = app.providerIpRange
        this.hasUsageStatsPermission = app.hasUsageStatsPermission

        this.sessionStatsRaw = app.sessionStats?.toJsonString()
        this.mobilityRaw = app.mobility.value
        this.wifiDataRaw = app.wifiData?.toJsonString()

        this.dataSimConnectionStatusRaw = app.dataSimConnectionStatus.toJsonString()
        return this
    }

    override fun getDate(): WeplanDate = WeplanDate(timestamp, timezone)
    /**
     * A null column decodes to Unknown rather than failing.
     */
    override fun getDataSimConnectionStatus(): SimConnectionStatus =
            dataSimConnectionStatusRaw?.let { SimConnectionStatus.fromJsonString(it) }
                    ?: SimConnectionStatus.Unknown
    override fun getCellData(): CellData2? = CellData2.fromJsonString(cellDataRaw)
    override fun getNetwork() = NetworkType.fromValue(networkRaw)
    override fun getConnectionType() = ConnectionType.fromValue(connection)
}
