/*
 * Maps one Wi-Fi scan between a WifiScanSnapshot and a row of the scan_wifi table. fillFrom, also
 * reached through invoke, stores the time, the connected Wi-Fi data, the scan list, the location
 * and the SIM status as text, mostly JSON, along with mobility and a total network count. The
 * WifiScanRecord getters parse those columns on every access with no caching. Reading scanWifiList
 * or getTotalWifiCount therefore parses the raw list again each time and needs it to be non-null.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.Location2
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.zalrobex.weplansdk.WifiScan
import com.zalrobex.weplansdk.WifiScanRecord
import com.zalrobex.weplansdk.WifiScanSnapshot
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "scan_wifi")
class ScanWifiSnapshotEntity: WifiScanRecord, (Int, WifiScanSnapshot) -> ScanWifiSnapshotEntity {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    override var id: Int = 0

    @DatabaseField(columnName = "id_rlp")
    override var idRelationLinePlan: Int = 0

    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "1.21.3-pro"

    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0

    @DatabaseField(columnName = "timezone")
    var timezone: String? = null

    @DatabaseField(columnName = "date")
    var date: String? = null

    @DatabaseField(columnName = "wifi_data")
    var wifiDataRaw: String? = null

    /**
     * Written through WifiScan.toJson and read back by the scanWifiList getter with WifiScan.from.
     */
    @DatabaseField(columnName = "scan_wifi_data")
    var scanWifiListRaw: String? = null

    @DatabaseField(columnName = "location")
    var locationRaw: String? = null

    @DatabaseField(columnName = "mobility")
    private var mobilityStatus: String? = null

    /**
     * Count taken from the snapshot's getTotalWifiCount, and the getter below may report more if
     * the stored list is longer.
     */
    @DatabaseField(columnName = "total_wifi")
    private var totalWifiCount: Int = 0

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatus: String? = null

    fun fillFrom(idRelationLinePlan: Int, pingInfo: WifiScanSnapshot): ScanWifiSnapshotEntity {
        this.idRelationLinePlan = idRelationLinePlan
        // The date text and the zone come from the local-date form, while timestamp takes its
        // millis straight from timestampDate.
        this.date = pingInfo.timestampDate.toLocalDate().toString()
        this.timestamp = pingInfo.timestampDate.millis
        this.timezone = pingInfo.timestampDate.toLocalDate().timezone
        this.wifiDataRaw = pingInfo.getWifiData()?.toJsonString()
        this.scanWifiListRaw = WifiScan.toJson(pingInfo.scanWifiList)
        this.locationRaw = pingInfo.getLocation()?.toJsonString()
        this.mobilityStatus = pingInfo.getMobilityStatus().value
        this.totalWifiCount = pingInfo.getTotalWifiCount()
        this.dataSimConnectionStatus = pingInfo.getDataSimConnectionStatus().toJsonString()

        return this
    }

    override fun invoke(idRelationLinePlan: Int, pingInfo: WifiScanSnapshot): ScanWifiSnapshotEntity {
        return fillFrom(idRelationLinePlan, pingInfo)
    }

    override val scanWifiList: List<WifiScan>
        get() {
            // Throws if scanWifiListRaw is null, as on an instance never filled.
            val scanWifi = WifiScan.from(this.scanWifiListRaw!!)
            return scanWifi
        }

    override val timestampDate: WeplanDate
        get() = WeplanDate(timestamp, timezone)

    override fun getDataSimConnectionStatus(): SimConnectionStatus {
        return dataSimConnectionStatus?.let { SimConnectionStatus.Factory.from(it) } ?: SimConnectionStatus.NoService
    }

    override fun getMobilityStatus(): MobilityStatus {
        return this.mobilityStatus?.let { MobilityStatus.Factory.from(it) } ?: MobilityStatus.UNKNOWN
    }

    override fun getWifiData(): WifiData? {
        if (wifiDataRaw != null) {
            // A null check cannot smart-cast a mutable property, so !! follows it. A null column
            // returns null.
            return WifiData.Factory.from(wifiDataRaw!!)
        }
        return null
    }

    override fun getLocation(): Location2? {
        if (locationRaw != null) {
            return Location2.from(locationRaw!!)
        }
        return null
    }

    override fun getTotalWifiCount(): Int {
        // Never report fewer networks than the stored scan list holds
        val eventCount: Int = totalWifiCount
        val wifiCount: Int = scanWifiList.size
        // Example: a stored total of 3 with 5 scanned entries gives 5, and a stored 8 with 5
        // entries gives 8.
        return maxOf(eventCount, wifiCount)
    }

}
