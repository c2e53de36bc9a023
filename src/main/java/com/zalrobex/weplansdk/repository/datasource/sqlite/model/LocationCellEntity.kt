/*
 * Maps one location-and-cell snapshot to a row of the location_cell table through ORMLite, and
 * rebuilds typed values from that row. invoke copies a LocationCellSnapshot into the column fields
 * in place and returns this instance. Besides saving the current and latest carrier cell entries
 * as serialized text, it derives a flat cellId column from whichever entry is present. The getters
 * decode each column back, using each enum's from for integer codes and the factories for JSON.
 * getLocationInfo and getServiceStateInfo assert a non-null factory result.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CellEntry
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellKey
import com.zalrobex.weplansdk.CellMetadata
import com.zalrobex.weplansdk.CellValue
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.Location2
import com.zalrobex.weplansdk.LocationCellRecord
import com.zalrobex.weplansdk.LocationCellSnapshot
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.ScreenState
import com.zalrobex.weplansdk.SecondaryCell
import com.zalrobex.weplansdk.ServiceState
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The literal repeats TABLE_NAME below, and both must name the same table.
 */
@DatabaseTable(tableName = "location_cell")
class LocationCellEntity : LocationCellRecord, (LocationCellSnapshot) -> LocationCellEntity {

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

    @DatabaseField(columnName = COLUMN_LOCATION)
    var location: String? = null

    /**
     * invoke never sets this or sdkVersionName, so rows keep these defaults unless other code
     * assigns them.
     */
    @DatabaseField(columnName = COLUMN_SDK_VERSION)
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = COLUMN_SDK_VERSION_NAME)
    override var sdkVersionName: String = "1.21.3-pro"

    @DatabaseField(columnName = COLUMN_CONNECTION)
    var connection: Int = ConnectionType.UNKNOWN.value()

    /**
     * Int.MAX_VALUE widened to Long, kept when neither cell entry supplies an id.
     */
    @DatabaseField(columnName = COLUMN_CELL_ID)
    var cellId: Long = Int.MAX_VALUE.toLong()

    @DatabaseField(columnName = COLUMN_SCREEN)
    var screenState: Int = ScreenState.UNKNOWN.value()

    /**
     * Integer codes start at the Unknown values, so a row saved without invoke decodes to Unknown
     * screen, mobility, call status and connection.
     */
    @DatabaseField(columnName = COLUMN_MOBILITY)
    var mobilityStatus: Int = MobilityStatus.UNKNOWN.value()

    @DatabaseField(columnName = COLUMN_CALL_STATUS)
    var callStatus: Int = CallStatus.Unknown.value()

    @DatabaseField(columnName = COLUMN_IS_REAL_TIME_CELL)
    override var isRealTimeCell: Boolean = false

    /**
     * Serialized entry text, parsed back by CellEntry.Factory.from. The same holds for
     * latestCarrierCell.
     */
    @DatabaseField(columnName = COLUMN_CURRENT_CELL)
    var currentCell: String? = null

    @DatabaseField(columnName = COLUMN_LATEST_CARRIER_CELL)
    var latestCarrierCell: String? = null

    @DatabaseField(columnName = COLUMN_WIFI)
    var wifi: String? = null

    @DatabaseField(columnName = COLUMN_SERVICE_STATE)
    var serviceState: String? = null

    @DatabaseField(columnName = COLUMN_SECONDARY_SERVING_CELLS)
    var secondaryCells: String? = null

    @DatabaseField(columnName = COLUMN_DATA_SIM_CONNECTION_STATUS)
    var dataSimConnectionStatus: String? = null

    /**
     * Stays empty until invoke copies the snapshot's geohash.
     */
    @DatabaseField(columnName = COLUMN_GEOHASH)
    override var geohash: String = ""

    override fun getCallStatusInfo(): CallStatus {
        return CallStatus.from(callStatus)
    }

    override fun getScreenStateInfo(): ScreenState {
        return ScreenState.from(screenState)
    }

    /**
     * The line plan id is read from the snapshot rather than passed in as the other entities do.
     * For example, with no current cell and a carrier entry whose getCellId is 12345, cellId
     * becomes 12345. With neither entry, cellId becomes 2147483647.
     */
    override fun invoke(locationCell: LocationCellSnapshot): LocationCellEntity {
        idRelationLinePlan = locationCell.idRelationLinePlan
        // Falls back to the latest carrier cell when there is no current cell
        cellId = (locationCell.getCurrentCellEntry()
            ?: locationCell.getLatestCarrierCellEntry())?.getCellId()
            ?: Int.MAX_VALUE.toLong()
        geohash = locationCell.geohash
        timestamp = locationCell.getWeplanDate().millis
        timezone = locationCell.getWeplanDate().toLocalDate().timezone
        dataSimConnectionStatus = locationCell.getSimConnectionStatus().toJsonString()
        // Location and service state are always written, because their snapshot getters return
        // non-null values. wifi stays null when the snapshot has no wifi data.
        location = locationCell.getLocationInfo().toJsonString()
        isRealTimeCell = locationCell.isRealTimeCell
        currentCell = locationCell.getCurrentCellEntry()?.serialized
        latestCarrierCell = locationCell.getLatestCarrierCellEntry()?.serialized
        screenState = locationCell.getScreenStateInfo().value()
        mobilityStatus = locationCell.getMobilityStatus().value()
        callStatus = locationCell.getCallStatusInfo().value()
        serviceState = locationCell.getServiceStateInfo().toJsonString()
        // The secondary cell list is always serialized, even when empty.
        secondaryCells = SecondaryCell.Factory.toJson(locationCell.getSecondaryCellList())
        connection = locationCell.getConnectionType().value()
        wifi = locationCell.getWifiDataInfo()?.toJsonString()
        return this
    }

    override fun getWeplanDate(): WeplanDate {
        return WeplanDate(timestamp, timezone)
    }

    override fun getSecondaryCellList(): List<SecondaryCell<CellKey, CellValue>> {
        // A null column returns an empty list without calling the factory.
        return secondaryCells?.let { SecondaryCell.Factory.from(it) } ?: listOf()
    }

    override fun getSimConnectionStatus(): SimConnectionStatus {
        // Only a non-null column reaches the factory. Both a null column and a null factory result
        // give Unknown.
        return dataSimConnectionStatus?.run {
            SimConnectionStatus.Factory.from(this)
        } ?: SimConnectionStatus.Instance.Unknown
    }

    override fun getConnectionType(): ConnectionType {
        return ConnectionType.from(connection)
    }

    override fun getServiceStateInfo(): ServiceState {
        // The !! throws NullPointerException whenever the factory returns null, for example on a
        // row that invoke never filled.
        return ServiceState.Factory.from(serviceState)!!
    }

    override fun getWifiDataInfo(): WifiData? {
        // A null column returns null without parsing.
        return wifi?.run { WifiData.fromJsonString(this) }
    }

    override fun getLocationInfo(): Location2 {
        // Like getServiceStateInfo, this throws NullPointerException when the factory returns
        // null.
        return Location2.Factory.from(location)!!
    }

    override fun getMobilityStatus(): MobilityStatus {
        return MobilityStatus.from(mobilityStatus)
    }

    override fun getLatestCarrierCellEntry(): CellEntry<CellIdentity, CellMetadata>? {
        return CellEntry.Factory.from(latestCarrierCell)
    }

    override fun getCurrentCellEntry(): CellEntry<CellIdentity, CellMetadata>? {
        return CellEntry.Factory.from(currentCell)
    }

    /**
     * Column names used by the field annotations above. Editing a string renames its column, and
     * existing rows would no longer map to the field.
     */
    companion object {
        const val TABLE_NAME = "location_cell"

        const val COLUMN_ID = "_id"
        const val COLUMN_ID_RLP = "id_rlp"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_TIMEZONE = "timezone"
        const val COLUMN_LOCATION = "location"
        const val COLUMN_SDK_VERSION = "sdk_version"
        const val COLUMN_SDK_VERSION_NAME = "sdk_version_name"
        const val COLUMN_CONNECTION = "connection"
        const val COLUMN_CELL_ID = "cell_id"
        const val COLUMN_SCREEN = "screen"
        const val COLUMN_MOBILITY = "mobility"
        const val COLUMN_CALL_STATUS = "call_status"
        const val COLUMN_IS_REAL_TIME_CELL = "is_real_time_cell"
        const val COLUMN_CURRENT_CELL = "current_cell"
        const val COLUMN_LATEST_CARRIER_CELL = "latest_carrier_cell"
        const val COLUMN_WIFI = "wifi"
        const val COLUMN_SERVICE_STATE = "service_state"
        const val COLUMN_SECONDARY_SERVING_CELLS = "secondary_cells"
        const val COLUMN_DATA_SIM_CONNECTION_STATUS = "data_sim_connection_status"
        const val COLUMN_GEOHASH = "geohash"
    }

}
