/*
 * Maps a network-devices snapshot to one row of the network_devices table and back. invoke stores
 * the line-plan id, the snapshot date as epoch millis plus timezone, and the IP. It also stores
 * JSON text for the wifi data, location, device list, settings and SIM status. The record getters
 * parse those columns again on each call and fall back to defaults when a value is missing.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.Location2
import com.zalrobex.weplansdk.NetworkDevice
import com.zalrobex.weplansdk.NetworkDevicesRecord
import com.zalrobex.weplansdk.NetworkDevicesSettings
import com.zalrobex.weplansdk.NetworkDevicesSnapshot
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "network_devices")
class NetworkDevicesEntity : NetworkDevicesRecord, Function2<Int, NetworkDevicesSnapshot, NetworkDevicesEntity> {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private var id: Int = 0

    /**
     * Exposes the generated row id; unlike the other getters it overrides nothing in
     * NetworkDevicesRecord.
     */
    fun localId(): Int = id

    @DatabaseField(columnName = "id_rlp")
    private var idRelationLinePlan: Int = 0

    @DatabaseField(columnName = "timestamp")
    private var timestamp: Long = 0L

    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    @DatabaseField(columnName = "ip")
    private var ip: String? = null

    @DatabaseField(columnName = "wifi_data")
    private var wifiData: String? = null

    @DatabaseField(columnName = "location")
    private var location: String? = null

    @DatabaseField(columnName = "devices")
    private var devices: String? = null

    @DatabaseField(columnName = "settings")
    private var settings: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatus: String? = null

    @DatabaseField(columnName = "sdk_version")
    private var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    private var sdkVersionName: String = "1.21.3-pro"

    override fun relationLinePlanId(): Int = idRelationLinePlan

    override fun date(): WeplanDate = WeplanDate(timestamp, timezone)

    override fun simConnectionStatus(): SimConnectionStatus {
        return dataSimConnectionStatus?.let { SimConnectionStatus.Factory.fromJson(it) } ?: SimConnectionStatus.Instance
    }

    override fun sdkVersion(): Int = sdkVersion

    override fun sdkVersionName(): String = sdkVersionName


    /**
     * A null column is returned as an empty string.
     */
    override fun ip(): String = ip.orEmpty()

    /**
     * Falls back to WifiData.Unknown whenever the factory returns null for the stored text.
     */
    override fun wifiData(): WifiData = WifiData.Factory.fromJson(wifiData) ?: WifiData.Unknown

    override fun location(): Location2? = Location2.Companion.fromJson(location)

    override fun devices(): List<NetworkDevice> = NetworkDevice.Companion.fromJsonList(devices)

    /**
     * A null column returns null without calling the parser.
     */
    override fun settings(): NetworkDevicesSettings? = settings?.run { NetworkDevicesSettings.Companion.fromJson(this) }

    /**
     * Returns this after overwriting every mapped column except id and the SDK version fields.
     */
    override fun invoke(idRelationLinePlan: Int, networkDevices: NetworkDevicesSnapshot): NetworkDevicesEntity {
        this.idRelationLinePlan = idRelationLinePlan

        timestamp = networkDevices.date().millis
        // The timezone comes from the snapshot date's local form, and date() pairs it with the
        // millis to rebuild the date.
        timezone = networkDevices.date().toLocalDate().timezone

        ip = networkDevices.ip()
        wifiData = networkDevices.wifiData().toJsonString()
        location = networkDevices.location()?.run { this.toJsonString() }
        devices = NetworkDevice.Companion.toJsonList(networkDevices.devices())
        // Settings stay null in the column when the snapshot has none, and settings() then returns
        // null without parsing.
        settings = networkDevices.settings()?.run { this.toJsonString() }
        dataSimConnectionStatus = networkDevices.simConnectionStatus().toJsonString()

        return this
    }

}
