/*
 * Maps one indoor data snapshot to a row of the pos table through ORMLite, and rebuilds typed
 * values from that row. fillFromSnapshot, reached directly or through invoke, copies the snapshot
 * field by field. Enums become integer codes, single objects become JSON text, and the lists of
 * wifi scans, sensor statuses and secondary cells are serialized by their factories' toJson. The
 * getters reverse one column each. Screen, battery, SIM status, secondary cells and wifi scans
 * fall back to an Unknown value or an empty list, while cell data and location may come back null.
 * The class is open, so subclasses inherit this mapping.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.BatteryInfo
import com.zalrobex.weplansdk.CellDataRecord
import com.zalrobex.weplansdk.CellKey
import com.zalrobex.weplansdk.CellValue
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.IndoorDataSnapshot
import com.zalrobex.weplansdk.IndoorRecord
import com.zalrobex.weplansdk.Location2
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.RingerMode
import com.zalrobex.weplansdk.ScreenUsage
import com.zalrobex.weplansdk.SecondaryCell
import com.zalrobex.weplansdk.SensorStatus
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.zalrobex.weplansdk.WifiScan
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Collections

/**
 * The literal repeats TABLE_NAME below, and both must name the same table.
 */
@DatabaseTable(tableName = "pos")
open class IndoorEntity : IndoorRecord,
    (Int, IndoorDataSnapshot) -> IndoorEntity {

    /**
     * Key assigned by the database when 0. allowGeneratedIdInsert keeps a nonzero id as given.
     */
    @DatabaseField(allowGeneratedIdInsert = true, columnName = COLUMN_ID, generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = COLUMN_ID_RLP)
    override var idRelationLinePlan: Int = 0

    @DatabaseField(columnName = COLUMN_TIMESTAMP)
    var timestamp: Long = 0

    @DatabaseField(columnName = COLUMN_TIMEZONE)
    var timezone: String? = null

    @DatabaseField(columnName = COLUMN_DATE)
    var date: String? = null

    /**
     * fillFromSnapshot never sets this or sdkVersionName, so rows keep these defaults unless other
     * code assigns them.
     */
    @DatabaseField(columnName = COLUMN_SDK_VERSION)
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = COLUMN_SDK_VERSION_NAME)
    override var sdkVersionName: String = "1.21.3-pro"

    /**
     * The integer columns start at the Unknown codes, so a row saved without a fill decodes to
     * Unknown connection, network, mobility and ringer mode.
     */
    @DatabaseField(columnName = COLUMN_CONNECTION)
    var connection: Int = ConnectionType.UNKNOWN.value()

    /**
     * Written with value() but read with fromOrdinal in getNetworkType, so the two must map the
     * same numbers.
     */
    @DatabaseField(columnName = COLUMN_NETWORK)
    var network: Int = NetworkType.NETWORK_TYPE_UNKNOWN.value()

    @DatabaseField(columnName = COLUMN_CELL_DATA)
    var cellData: String? = null

    @DatabaseField(columnName = COLUMN_WIFI_DATA)
    var wifiData: String? = null

    /**
     * Mobility is kept as an integer code here and decoded by MobilityStatus.from.
     */
    @DatabaseField(columnName = COLUMN_MOBILITY)
    var mobility: Int = MobilityStatus.UNKNOWN.value()

    @DatabaseField(columnName = COLUMN_LOCATION)
    var location: String? = null

    @DatabaseField(columnName = COLUMN_BATTERY)
    var battery: String? = null

    @DatabaseField(columnName = COLUMN_RINGER_MODE)
    var ringerMode: Int = RingerMode.Unknown.value()

    /**
     * JSON list of scans. A null column reads back as an empty list in getWifiScans.
     */
    @DatabaseField(columnName = COLUMN_SCAN_WIFI)
    var scanWifiList: String? = null

    @DatabaseField(columnName = COLUMN_SCREEN)
    var screenUsageInfo: String? = null

    /**
     * Passed to SensorStatus.Factory.from unchecked, so that factory decides what a null column
     * yields.
     */
    @DatabaseField(columnName = COLUMN_SENSOR_LIST)
    var sensorStatusList: String? = null

    /**
     * JSON list. A null column reads back as an empty list in getSecondaryCellList.
     */
    @DatabaseField(columnName = COLUMN_SECONDARY_SERVING_CELLS)
    var secondaryCells: String? = null

    @DatabaseField(columnName = COLUMN_DATA_SIM_CONNECTION_STATUS)
    var dataSimConnectionStatus: String? = null

    /**
     * Rebuilds the moment from the stored millis and zone. The formatted date column plays no
     * part.
     */
    override fun getWeplanDate(): WeplanDate {
        return WeplanDate(timestamp, timezone)
    }

    /**
     * Only a non-null column reaches the factory. Both a null column and a null factory result
     * give Unknown.
     */
    override fun getSimConnectionStatus(): SimConnectionStatus {
        return dataSimConnectionStatus?.run {
            SimConnectionStatus.Factory.from(this)
        } ?: SimConnectionStatus.Instance.Unknown
    }

    override fun getMobilityStatus(): MobilityStatus {
        return MobilityStatus.from(mobility)
    }

    override fun getConnectionType(): ConnectionType {
        return ConnectionType.from(connection)
    }

    override fun getSensorStatuses(): List<SensorStatus> {
        return SensorStatus.Factory.from(sensorStatusList)
    }

    override fun getRingerModeInfo(): RingerMode {
        return RingerMode.from(ringerMode)
    }

    override fun getScreenUsage(): ScreenUsage {
        // A null factory result becomes ScreenUsage.Unknown, so callers never see null.
        return ScreenUsage.Factory.from(screenUsageInfo) ?: ScreenUsage.Unknown
    }

    override fun getBatteryInfo(): BatteryInfo {
        // Same fallback as screen usage: a null factory result becomes BatteryInfo.Unknown.
        return BatteryInfo.Factory.from(battery) ?: BatteryInfo.Unknown
    }

    override fun getNetworkType(): NetworkType {
        return NetworkType.fromOrdinal(network)
    }

    override fun getLocationInfo(): Location2? {
        return Location2.Factory.from(location)
    }

    override fun getSecondaryCellList(): List<SecondaryCell<CellKey, CellValue>> {
        // A null column returns an empty list without calling the factory.
        return secondaryCells?.let { SecondaryCell.Factory.from(it) } ?: listOf()
    }

    override fun getCellDataInfo(): CellDataRecord? {
        return CellDataRecord.Factory.from(cellData)
    }

    override fun getWifiDataInfo(): WifiData? {
        // The raw nullable column goes straight to fromJsonString, so that function decides what
        // null yields. The throughput entity returns null here instead.
        return WifiData.fromJsonString(wifiData)
    }

    override fun getWifiScans(): List<WifiScan> {
        // A null column gives Collections.emptyList(), which is immutable, so callers cannot add
        // to the result.
        return scanWifiList?.run {
            WifiScan.Factory.from(this)
        } ?: Collections.emptyList()
    }

    /**
     * Lets the entity act as a (line plan id, snapshot) mapper. It fills and returns this same
     * instance.
     */
    override fun invoke(idRelationLinePlan: Int, record: IndoorDataSnapshot): IndoorEntity {
        return this.fillFromSnapshot(idRelationLinePlan, record)
    }

    fun fillFromSnapshot(
        idRelationLinePlan: Int,
        indoorDataSnapshot: IndoorDataSnapshot
    ): IndoorEntity {
        this.idRelationLinePlan = idRelationLinePlan
        // The millis come from the snapshot date itself and the zone from its local form. The date
        // text is formatted from the unconverted date.
        timestamp = indoorDataSnapshot.getWeplanDate().millis
        timezone = indoorDataSnapshot.getWeplanDate().toLocalDate().timezone
        date = WeplanDateUtils.formatDateTime(indoorDataSnapshot.getWeplanDate())
        connection = indoorDataSnapshot.getConnectionType().value()
        network = indoorDataSnapshot.getNetworkType().value()
        // Cell data, wifi data and location stay null when the snapshot has none. Battery, ringer,
        // screen and SIM status are always written, because their getters return non-null values.
        cellData = indoorDataSnapshot.getCellDataInfo()?.toJsonString()
        wifiData = indoorDataSnapshot.getWifiDataInfo()?.toJsonString()
        mobility = indoorDataSnapshot.getMobilityStatus().value()
        location = indoorDataSnapshot.getLocationInfo()?.toJsonString()
        battery = indoorDataSnapshot.getBatteryInfo().toJsonString()
        ringerMode = indoorDataSnapshot.getRingerModeInfo().value()
        // The list columns are always written by the factories, even for empty lists, so they are
        // never left null after a fill.
        scanWifiList = WifiScan.Factory.toJson(indoorDataSnapshot.getWifiScans())
        sensorStatusList = SensorStatus.Factory.toJson(indoorDataSnapshot.getSensorStatuses())
        screenUsageInfo = indoorDataSnapshot.getScreenUsage().toJsonString()
        dataSimConnectionStatus = indoorDataSnapshot.getSimConnectionStatus().toJsonString()
        secondaryCells = SecondaryCell.Factory.toJson(indoorDataSnapshot.getSecondaryCellList())
        return this
    }

    /**
     * Column names used by the field annotations above. Editing a string renames its column, and
     * existing rows would no longer map to the field.
     */
    companion object {
        const val TABLE_NAME = "pos"

        const val COLUMN_ID = "_id"
        const val COLUMN_ID_RLP = "id_rlp"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_TIMEZONE = "timezone"
        const val COLUMN_DATE = "date"
        const val COLUMN_SDK_VERSION = "sdk_version"
        const val COLUMN_SDK_VERSION_NAME = "sdk_version_name"
        const val COLUMN_CONNECTION = "connection"
        const val COLUMN_NETWORK = "network"
        const val COLUMN_CELL_DATA = "cell_data"
        const val COLUMN_WIFI_DATA = "wifi_data"
        const val COLUMN_MOBILITY = "mobility"
        const val COLUMN_LOCATION = "location"
        const val COLUMN_BATTERY = "battery"
        const val COLUMN_RINGER_MODE = "ringer_mode"
        const val COLUMN_SCAN_WIFI = "scan_wifi"
        const val COLUMN_SCREEN = "screen"
        const val COLUMN_SENSOR_LIST = "sensor_status_list"
        const val COLUMN_SECONDARY_SERVING_CELLS = "secondary_cells"
        const val COLUMN_DATA_SIM_CONNECTION_STATUS = "data_sim_connection_status"
    }

}
