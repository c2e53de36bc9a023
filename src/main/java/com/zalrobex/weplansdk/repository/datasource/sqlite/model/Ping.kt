/*
 * Maps one ping measurement between a PingSnapshot and a row of the ping table. fillFrom, also
 * reached through invoke, flattens the snapshot. Cell data, ping info, Wi-Fi info and SIM status
 * become JSON text, and network, connection and coverage become int codes. Screen state and
 * mobility are stored as their values. The PingRecord getters parse those columns back and fall
 * back to Unknown, UNKNOWN or NoService for null columns, but cell data and ping info must be
 * stored and parseable or their getters throw.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.CellData2
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.PingInfo
import com.zalrobex.weplansdk.PingRecord
import com.zalrobex.weplansdk.PingSnapshot
import com.zalrobex.weplansdk.ScreenState
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "ping")
class Ping: PingRecord, (Int, PingSnapshot) -> Ping {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    var id: Int = 0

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

    /**
     * fillFrom does not write this field, so on a freshly filled instance it stays null and
     * getCallStatus reports Unknown.
     */
    @DatabaseField(columnName = "call_state")
    private var callStatus: String? = null

    /**
     * Nullable so a missing screen state is kept apart from any stored code, and getScreenState
     * maps null to UNKNOWN.
     */
    @DatabaseField(columnName = "screen_state")
    private var screenState: Int? = null

    @DatabaseField(columnName = "cell_data")
    private var cellData: String? = null

    @DatabaseField(columnName = "ping_info")
    private var pingInfo: String? = null

    @DatabaseField(columnName = "wifi_info")
    private var wifiInfo: String? = null

    @DatabaseField(columnName = "network")
    private var network: Int = 0

    @DatabaseField(columnName = "connection")
    private var connection: Int = 0

    @DatabaseField(columnName = "coverage")
    private var coverage: Int = 0

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatus: String? = null

    @DatabaseField(columnName = "mobility_status")
    private var mobilityStatus: String? = null

    override val timestampDate: WeplanDate
        get() = WeplanDate(timestamp, timezone)

    override fun getCallStatus(): CallStatus {
        return callStatus?.let { CallStatus.from(it) } ?: CallStatus.Unknown
    }

    override fun getScreenState(): ScreenState {
        return screenState?.let { ScreenState.from(it) } ?: ScreenState.UNKNOWN
    }

    override fun getDataSimConnectionStatus(): SimConnectionStatus {
        return dataSimConnectionStatus?.let { SimConnectionStatus.Factory.from(it) } ?: SimConnectionStatus.NoService
    }

    override fun getCellData(): CellData2 {
        // The !! makes a null parse result, including one from a null column, throw
        // NullPointerException. A row read through this getter needs cell data that
        // CellData2.Factory.from can parse.
        return CellData2.Factory.from(cellData)!!
    }

    override fun getPingInfo(): PingInfo {
        // Same rule as getCellData: a null result from PingInfo.from throws here.
        return PingInfo.from(pingInfo)!!
    }

    override fun getConnection(): ConnectionType {
        return ConnectionType.Factory.from(connection)
    }

    override fun getWifiInfo(): WifiData? {
        // Unlike cell data, Wi-Fi info is optional, so a null column yields null without throwing.
        return WifiData.Factory.from(wifiInfo)
    }

    override fun getCoverage(): Coverage {
        return Coverage.from(coverage)
    }

    override fun getNetwork(): NetworkType {
        return NetworkType.Factory.from(network)
    }

    override fun getMobilityStatus(): MobilityStatus {
        return mobilityStatus?.let { MobilityStatus.Factory.from(it) } ?: MobilityStatus.UNKNOWN
    }

    fun fillFrom(idRelationLinePlan: Int, pingSnapshot: PingSnapshot): Ping {
        this.idRelationLinePlan = idRelationLinePlan
        this.cellData = pingSnapshot.getCellData().toJsonString()
        this.pingInfo = pingSnapshot.getPingInfo().toJsonString()
        this.wifiInfo = pingSnapshot.getWifiInfo()?.toJsonString()
        this.network = pingSnapshot.getNetwork().value
        this.connection = pingSnapshot.getConnection().value
        this.coverage = pingSnapshot.getCoverage().value
        // Both the millis and the zone come from the local-date form, and timestampDate rebuilds
        // the date from this pair.
        val weplanDate = pingSnapshot.timestampDate.toLocalDate()
        this.timestamp = weplanDate.millis
        this.timezone = weplanDate.timezone
        this.dataSimConnectionStatus = pingSnapshot.getDataSimConnectionStatus().toJsonString()
        // Stored as the Int from value(), which is what getScreenState passes to ScreenState.from.
        this.screenState = pingSnapshot.getScreenState().value()
        this.mobilityStatus = pingSnapshot.getMobilityStatus().value

        return this
    }

    override fun invoke(idRelationLinePlan: Int, pingSnapshot: PingSnapshot): Ping {
        return fillFrom(idRelationLinePlan, pingSnapshot)
    }
}
