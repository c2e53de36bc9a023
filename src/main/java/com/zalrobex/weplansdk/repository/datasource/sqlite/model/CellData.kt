/*
 * Maps one row of the ORMLite table "cell_data", which collects time and traffic for one cell
 * snapshot series. loadSnapshot fills every field from a first CellSnapshot, then accumulate adds
 * the duration and bytes of each later snapshot. accumulate also refreshes identity, signal,
 * network type and location only when the stored location is missing or is replaced by a valid
 * one. incrementReconnectionCounter counts reconnections since the last load. Reads go through the
 * CellDataSnapshot getters and two lazy inner views, which decode the current column values each
 * time. loadSnapshot must run before accumulate, because accumulate adds onto the totals that
 * loadSnapshot sets.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CellData2
import com.zalrobex.weplansdk.CellDataSnapshot
import com.zalrobex.weplansdk.CellDataTracker
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellIdentityFactory
import com.zalrobex.weplansdk.CellInfo
import com.zalrobex.weplansdk.CellSignalStrength
import com.zalrobex.weplansdk.CellSnapshot
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.DataRoaming
import com.zalrobex.weplansdk.IpRangeInfo
import com.zalrobex.weplansdk.Location2
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiProviderInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.jvm.functions.Function4

@DatabaseTable(tableName = "cell_data")
internal class CellData : CellDataSnapshot, CellDataTracker.Updater,
    Function4<Int, CellSnapshot, WeplanDate, Int, CellData> {

    @JvmField
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    var id: Int = 0

    @JvmField
    @DatabaseField(columnName = "cell_id")
    var idCell: Long = 0

    @JvmField
    @DatabaseField(columnName = "type")
    var cellType: Int = 0

    @JvmField
    @DatabaseField(columnName = "identity")
    var cellIdentity: String? = null

    @JvmField
    @DatabaseField(columnName = "signal_strength")
    var cellSignalStrength: String? = null

    @JvmField
    @DatabaseField(columnName = "connection_type")
    var connectionType: Int = 0

    @JvmField
    @DatabaseField(columnName = "network_type")
    var networkType: Int = 0

    @JvmField
    @DatabaseField(columnName = "coverage_type")
    var coverageType: Int = 0

    /**
     * bytesIn, bytesOut and durationInMillis are set by loadSnapshot and then grow by the amounts
     * of each accumulated snapshot.
     */
    @JvmField
    @DatabaseField(columnName = "bytes_in")
    var bytesIn: Long = 0

    @JvmField
    @DatabaseField(columnName = "bytes_out")
    var bytesOut: Long = 0

    @JvmField
    @DatabaseField(columnName = "duration")
    var durationInMillis: Long = 0

    /**
     * Taken from the WeplanDate passed to loadSnapshot, not from the snapshot itself. getStartDate
     * pairs it with timezone.
     */
    @JvmField
    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0

    @JvmField
    @DatabaseField(columnName = "sdk_version")
    var sdkVersion: Int = 209

    @JvmField
    @DatabaseField(columnName = "sdk_version_name")
    var sdkVersionName: String = "1.21.3-pro"

    @JvmField
    @DatabaseField(columnName = "granularity")
    var granularity: Int = 0

    @JvmField
    @DatabaseField(columnName = "wifi_ssid")
    var wifiSsid: String? = null

    @JvmField
    @DatabaseField(columnName = "id_ip_range")
    var idIpRange: Int = 0

    @JvmField
    @DatabaseField(columnName = "provider_ip_range")
    var providerIpRange: String? = null

    @JvmField
    @DatabaseField(columnName = "provider_range_start")
    var providerRangeStart: String? = null

    @JvmField
    @DatabaseField(columnName = "provider_range_end")
    var providerRangeEnd: String? = null

    @JvmField
    @DatabaseField(columnName = "timezone")
    var timezone: String = ""

    /**
     * Taken from the snapshot's start date. getFirstCellDate falls back to timestamp only when
     * this column is read back as null.
     */
    @JvmField
    @DatabaseField(columnName = "first_timestamp")
    var firstCellTimestamp: Long? = 0

    /**
     * Reset to 0 by loadSnapshot and raised only by incrementReconnectionCounter.
     */
    @JvmField
    @DatabaseField(columnName = "reconnection")
    var reconnectionCounter: Int = 0

    @JvmField
    @DatabaseField(columnName = "location")
    var cellUserLocation: String? = null

    @JvmField
    @DatabaseField(columnName = "id_rlp")
    var idRelationLinePlan: Int = 0

    @JvmField
    @DatabaseField(columnName = "data_roaming")
    var dataRoaming: Int = 0

    /**
     * Stores SimConnectionStatus as JSON. accumulate rewrites it only together with the cell
     * fields.
     */
    @JvmField
    @DatabaseField(columnName = "data_sim_connection_status")
    var dataSimConnectionStatus: String? = null

    @JvmField
    @DatabaseField(columnName = "call_status")
    var callStatus: Int = CallStatus.Unknown.value

    fun getId(): Int = id

    /**
     * Adds traffic and time unconditionally. Cell identity, signal, network and location are
     * replaced only when shouldUpdate allows it. connectionType, idCell, wifiSsid and timestamp
     * are never changed here.
     */
    override fun accumulate(cellSnapshot: CellSnapshot) {
        durationInMillis += cellSnapshot.getDurationInMillis()
        bytesIn += cellSnapshot.getBytesIn()
        bytesOut += cellSnapshot.getBytesOut()

        cellSnapshot.getCellData().let {
            if (shouldUpdate(it)) {
                cellIdentity = CellIdentityFactory.toIdentityString(it.type, it.identity)
                cellSignalStrength = CellIdentityFactory.toSignalString(it.type, it.signalStrength)
                networkType = cellSnapshot.getNetworkType().value
                coverageType = cellSnapshot.getNetworkType().coverageType.value
                cellUserLocation = CellIdentityFactory.toLocationString(it.location)
                dataSimConnectionStatus = cellSnapshot.getDataSimConnection().toJsonString()
            }
        }

        // Wifi range data is copied only for a positive idIpRange, so a snapshot with no range
        // keeps the stored range.
        cellSnapshot.getWifiInfo()?.let { wifiProviderInfo ->
            if (wifiProviderInfo.idIpRange > 0) {
                idIpRange = wifiProviderInfo.idIpRange
                providerIpRange = wifiProviderInfo.providerIpRange
                providerRangeStart = wifiProviderInfo.providerRangeStart
                providerRangeEnd = wifiProviderInfo.providerRangeEnd
            }
        }
    }

    /**
     * True only when no location is stored yet and the incoming cell has one.
     */
    private fun isLocationMissing(cellData: CellData2): Boolean {
        return cellUserLocation == null && cellData.location != null
    }

    // A valid incoming location replaces a stored one that is not valid
    private fun isNewLocation(cellData: CellData2): Boolean {
        // When no stored location parses, the chain yields null and the elvis makes this false.
        // That case is left to isLocationMissing.
        return cellData.location?.isValid() == true && getLocation()?.isValid()?.not() ?: false
    }

    /**
     * For example, a stored invalid location plus an incoming valid one gives true. Two valid
     * locations give false, so the first valid location is kept.
     */
    private fun shouldUpdate(cellData: CellData2): Boolean {
        return isLocationMissing(cellData) || isNewLocation(cellData)
    }

    /**
     * Overwrites every column except id, sdkVersion and sdkVersionName. cellType is assigned
     * before cellTypeEnum is used on the next lines.
     */
    fun loadSnapshot(
        idRelationLinePlan: Int,
        cellSnapshot: CellSnapshot,
        weplanDate: WeplanDate,
        granularity: Int
    ): CellData {

        this.idRelationLinePlan = idRelationLinePlan
        idCell = cellSnapshot.getCellData().idCell
        cellType = cellSnapshot.getCellData().type.value
        cellIdentity = CellIdentityFactory.toIdentityString(cellTypeEnum, cellSnapshot.getCellData().identity)
        cellSignalStrength = CellIdentityFactory.toSignalString(cellTypeEnum, cellSnapshot.getCellData().signalStrength)
        cellUserLocation = CellIdentityFactory.toLocationString(cellSnapshot.getCellData().location)
        networkType = cellSnapshot.getNetworkType().value
        coverageType = cellSnapshot.getNetworkType().coverageType.value
        connectionType = cellSnapshot.getConnectionType().value
        bytesIn = cellSnapshot.getBytesIn()
        bytesOut = cellSnapshot.getBytesOut()
        durationInMillis = cellSnapshot.getDurationInMillis()
        wifiSsid = cellSnapshot.getWifiInfo()?.wifiSsid
        idIpRange = cellSnapshot.getWifiInfo()?.idIpRange ?: 0
        providerIpRange = cellSnapshot.getWifiInfo()?.providerIpRange
        providerRangeStart = cellSnapshot.getWifiInfo()?.providerRangeStart
        providerRangeEnd = cellSnapshot.getWifiInfo()?.providerRangeEnd
        timestamp = weplanDate.millis
        timezone = weplanDate.timezone
        this.granularity = granularity
        firstCellTimestamp = cellSnapshot.getStartDate().millis
        reconnectionCounter = 0
        dataRoaming = cellSnapshot.getDataRoaming().value
        dataSimConnectionStatus = cellSnapshot.getDataSimConnection().toJsonString()
        callStatus = cellSnapshot.getCallStatus().value
        return this
    }

    /**
     * Lets an instance serve as a four-argument mapper. It returns the same mutated instance.
     */
    override fun invoke(
        idRelationLinePlan: Int,
        cellSnapshot: CellSnapshot,
        weplanDate: WeplanDate,
        granularity: Int
    ): CellData {
        return loadSnapshot(idRelationLinePlan, cellSnapshot, weplanDate, granularity)
    }

    override fun incrementReconnectionCounter() {
        reconnectionCounter++
    }

    override fun getIdRelationLinePlan(): Int = idRelationLinePlan

    /**
     * Returns one cached view, and each of its properties reads the current columns, so later
     * updates show through it.
     */
    override fun getCellData(): CellData2 = cellDataSnapshot

    override fun getConnectionType(): ConnectionType = ConnectionType.from(connectionType)

    override fun getDataRoaming(): DataRoaming = DataRoaming.from(dataRoaming)

    /**
     * A null column yields SimConnectionStatus.unknown instead of failing.
     */
    override fun getDataSimConnection(): SimConnectionStatus {
        return dataSimConnectionStatus
            ?.let { SimConnectionStatus.from(it) }
            ?: SimConnectionStatus.unknown
    }

    override fun getSdkVersionName(): String = sdkVersionName

    override fun getSdkVersion(): Int = sdkVersion

    override fun getBytesIn(): Long = bytesIn

    override fun getBytesOut(): Long = bytesOut

    override fun getDurationInMillis(): Long = durationInMillis

    override fun getReconnectionCounter(): Int = reconnectionCounter

    override fun getStartDate(): WeplanDate = WeplanDate(timestamp, timezone)

    /**
     * Uses the first-cell time when it is present, and otherwise the row timestamp. Both are
     * paired with the row's timezone.
     */
    override fun getFirstCellDate(): WeplanDate = WeplanDate(firstCellTimestamp ?: timestamp, timezone)

    override fun getGranularity(): Int = granularity

    override fun getNetworkType(): NetworkType = NetworkType.from(networkType)

    override fun getCallStatus(): CallStatus = CallStatus.from(callStatus)

    /**
     * Like getCellData, returns a cached view that reflects later changes to the wifi columns.
     */
    override fun getWifiInfo(): IpRangeInfo = wifiInfo

    /**
     * Created on first use and reused after that.
     */
    private val cellDataSnapshot: CurrentCellData by lazy { CurrentCellData() }

    // Reads the stored cell fields of this row on each access
    private inner class CurrentCellData : CellData2 {

        override val type: CellInfo
            get() = cellTypeEnum
        override val idCell: Long
            get() = this@CellData.idCell
        override val signalStrength: CellSignalStrength?
            get() = this@CellData.getSignalStrength()
        override val identity: CellIdentity?
            get() = this@CellData.getCellIdentity()
        override val location: Location2?
            get() = this@CellData.getLocation()
    }

    private val wifiInfo: CurrentWifiInfo by lazy { CurrentWifiInfo() }

    /**
     * A null SSID becomes the default from WifiProviderInfo.getDefaultSsid, and null range strings
     * become empty strings.
     */
    private inner class CurrentWifiInfo : IpRangeInfo {
        override val wifiSsid: String
            get() = this@CellData.wifiSsid ?: WifiProviderInfo.getDefaultSsid()
        override val idIpRange: Int
            get() = this@CellData.idIpRange
        override val providerIpRange: String
            get() = this@CellData.providerIpRange.orEmpty()
        override val providerRangeStart: String
            get() = this@CellData.providerRangeStart.orEmpty()
        override val providerRangeEnd: String
            get() = this@CellData.providerRangeEnd.orEmpty()
    }

    /**
     * Decoded once, on first read, and cached. Later writes to cellType do not change it.
     */
    private val cellTypeEnum: CellInfo by lazy { CellInfo.from(cellType) }

    private fun getCellIdentity(): CellIdentity {
        return CellIdentityFactory.fromIdentityString(cellTypeEnum, cellIdentity)
    }

    private fun getSignalStrength(): CellSignalStrength? {
        return CellIdentityFactory.fromSignalString(cellTypeEnum, cellSignalStrength)
    }

    private fun getLocation(): Location2? {
        return CellIdentityFactory.toLocation(cellUserLocation)
    }

}
