/*
 * Keeps one record of an app's data traffic on one cell in the app_cell_traffic table. A record is
 * filled from a live CellSnapshot and AppUsage2 through the seven-argument invoke, or copied from
 * another AppCellTrafficData through the one-argument invoke. accumulate then adds later bytes and
 * duration onto the same record. Enums are stored as their int values and nested objects as JSON
 * strings, and the getters decode them back, falling back to empty strings or Unknown where a
 * column is null.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppCellTrafficData
import com.zalrobex.weplansdk.AppUsage2
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellIdentityFactory
import com.zalrobex.weplansdk.CellSnapshot
import com.zalrobex.weplansdk.CellType
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.IpRangeInfo
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SimConnectionStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "app_cell_traffic")
class AppCellTraffic :
    AppCellTrafficData,
    (AppCellTrafficData) -> AppCellTraffic,
    (Int,
     CellSnapshot,
     WeplanDate,
     AppUsage2,
     Long,
     Long,
     Int) -> AppCellTraffic
{
    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "1.21.3-pro"

    @DatabaseField(columnName = "id_rlp")
    override var relationLinePlanId: Int = 0

    @DatabaseField(columnName = "cell_id")
    override var cellId: Long = 0

    // cellTypeEnum is lazy, so it reflects this value at its first read, and writing cellType
    // afterwards does not change it.
    @DatabaseField(columnName = "cell_type")
    var cellType: Int = 0

    // JSON text of the cell identity, encoded and decoded by CellIdentityFactory together with the
    // cell type.
    @DatabaseField(columnName = "cell_identity")
    var cellIdentityRaw: String? = null

    @DatabaseField(columnName = "app_uid")
    override var appUid: Int = 0

    @DatabaseField(columnName = "app_package")
    override var appPackage: String? = null

    @DatabaseField(columnName = "app_name")
    override var appName: String? = null

    @DatabaseField(columnName = "id_ip_range")
    override var idIpRange: Int = 0

    // The three provider range columns may be null when a row is read back, and their getters
    // return an empty string instead.
    @DatabaseField(columnName = "provider_ip_range")
    var providerIpRangeRaw: String? = null
    override fun getProviderIpRange() = providerIpRangeRaw ?: ""

    @DatabaseField(columnName = "provider_range_start")
    var providerRangeStartRaw: String? = null
    override fun getProviderRangeStart() = providerRangeStartRaw ?: ""

    @DatabaseField(columnName = "provider_range_end")
    var providerRangeEndRaw: String? = null
    override fun getProviderRangeEnd() = providerRangeEndRaw ?: ""

    @DatabaseField(columnName = "bytes_in")
    override var bytesIn: Long = 0

    @DatabaseField(columnName = "bytes_out")
    override var bytesOut: Long = 0

    @DatabaseField(columnName = "duration")
    override var duration: Long = 0

    // Resolved once from the stored cell type id
    val cellTypeEnum: CellType by lazy { CellType.get(cellType) }

    @DatabaseField(columnName = "network_type")
    var networkType: Int = 0

    @DatabaseField(columnName = "coverage_type")
    var coverageType: Int = 0

    @DatabaseField(columnName = "connection_type")
    var connectionTypeRaw: Int = 0

    @DatabaseField(columnName = "data_sim_connection_status")
    var dataSimConnectionStatusRaw: String? = null

    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0

    @DatabaseField(columnName = "timezone")
    var timeZone: String? = null

    @DatabaseField(columnName = "granularity")
    override var granularity: Int = 0

    override fun invoke(idRelationLinePlan: Int, cellSnapshot: CellSnapshot, datetime: WeplanDate, appUsage: AppUsage2, bytesIn: Long, bytesOut: Long, granularity: Int): AppCellTraffic =
            updateFromSnapshot(idRelationLinePlan, cellSnapshot, datetime, appUsage, bytesIn, bytesOut, granularity)

    // Flattens the snapshot into columns. For example, with cellSnapshot.ipRange null, idIpRange
    // becomes 0 and the three provider strings become empty. Bytes, duration and granularity are
    // taken as given rather than added to the current values.
    fun updateFromSnapshot(idRelationLinePlan: Int,
                        cellSnapshot: CellSnapshot,
                        datetime: WeplanDate,
                        appUsage: AppUsage2,
                        bytesIn: Long,
                        bytesOut: Long,
                        granularity: Int): AppCellTraffic {
        this.relationLinePlanId = idRelationLinePlan

        this.appUid = appUsage.uid
        this.appPackage = appUsage.packageName
        this.appName = appUsage.appName

        this.cellId = cellSnapshot.cellInfo.cellId
        // cellType must be set before the next line, because cellTypeEnum is read there for the
        // first time and keeps the type it sees.
        this.cellType = cellSnapshot.cellInfo.type.id
        this.cellIdentityRaw = CellIdentityFactory.toJsonString(cellTypeEnum, cellSnapshot.cellInfo.identity)
        this.idIpRange = cellSnapshot.ipRange?.id ?: 0
        this.providerIpRangeRaw = cellSnapshot.ipRange?.providerIpRange ?: ""
        this.providerRangeStartRaw = cellSnapshot.ipRange?.providerRangeStart ?: ""
        this.providerRangeEndRaw = cellSnapshot.ipRange?.providerRangeEnd ?: ""
        this.bytesIn = bytesIn
        this.bytesOut = bytesOut
        this.networkType = cellSnapshot.network.value
        this.coverageType = cellSnapshot.network.coverage.value
        this.connectionTypeRaw = cellSnapshot.connectionType.value
        this.duration = cellSnapshot.duration
        this.granularity = granularity

        this.timestamp = datetime.millis
        // The timezone is kept beside the millis so getDateTime can rebuild the same WeplanDate.
        this.timeZone = datetime.timezone

        this.dataSimConnectionStatusRaw = cellSnapshot.simConnectionStatus.toJsonString()

        return this
    }

    // Copies another record field by field and encodes the cell identity again with the cell type
    // read from it.
    override fun invoke(appCellTraffic: AppCellTrafficData): AppCellTraffic {
        this.relationLinePlanId = appCellTraffic.relationLinePlanId
        this.appUid = appCellTraffic.appUid
        this.appPackage = appCellTraffic.appPackage
        this.appName = appCellTraffic.appName

        this.cellId = appCellTraffic.cellId
        // As in updateFromSnapshot, this must come before the identity encoding, which is the
        // first read of cellTypeEnum.
        this.cellType = appCellTraffic.getType().id
        this.cellIdentityRaw = CellIdentityFactory.toJsonString(cellTypeEnum, appCellTraffic.getCellIdentity())
        this.idIpRange = appCellTraffic.idIpRange
        this.bytesIn = appCellTraffic.bytesIn
        this.bytesOut = appCellTraffic.bytesOut
        this.networkType = appCellTraffic.getNetwork().value
        this.coverageType = appCellTraffic.getNetwork().coverage.value
        this.connectionTypeRaw = appCellTraffic.getConnectionType().value
        this.duration = appCellTraffic.duration
        this.granularity = appCellTraffic.granularity

        this.timestamp = appCellTraffic.getDateTime().millis
        this.timeZone = appCellTraffic.getDateTime().timezone
        this.dataSimConnectionStatusRaw = appCellTraffic.getDataSimConnectionStatus().toJsonString()
        // Provider range strings are copied only for WiFi records. For any other connection type
        // they keep whatever this object already held, which is null on a fresh instance.
        if (connectionTypeRaw == ConnectionType.WIFI.value) {
            this.providerIpRangeRaw = appCellTraffic.getProviderIpRange()
            this.providerRangeStartRaw = appCellTraffic.getProviderRangeStart()
            this.providerRangeEndRaw = appCellTraffic.getProviderRangeEnd()
        }

        return this
    }

    // Adds a further sample to this record. For example, with bytesIn 1000 and duration 60000,
    // accumulate(500, 200, 30000, null) leaves bytesIn at 1500, raises bytesOut by 200 and sets
    // duration to 90000, with the IP range untouched.
    fun accumulate(bytesIn: Long,
                   bytesOut: Long,
                   duration: Long,
                   ipRangeInfo: IpRangeInfo?
    ) {
        this.bytesIn += bytesIn
        this.bytesOut += bytesOut
        this.duration += duration

        // A range replaces the stored one only when it is present with a positive id, so a sample
        // without range info keeps the earlier range.
        if (ipRangeInfo != null && ipRangeInfo.id > 0) {
            this.idIpRange = ipRangeInfo.id

            this.providerIpRangeRaw = ipRangeInfo.providerIpRange
            this.providerRangeStartRaw = ipRangeInfo.providerRangeStart
            this.providerRangeEndRaw = ipRangeInfo.providerRangeEnd
        }
    }

    override fun getType(): CellType = cellTypeEnum

    override fun getDateTime(): WeplanDate = WeplanDate(timestamp, timeZone)

    override fun getNetwork(): NetworkType = NetworkType.fromValue(networkType)

    override fun getConnectionType(): ConnectionType = ConnectionType.fromValue(connectionTypeRaw)

    // Returns whatever CellIdentityFactory yields for the stored JSON and cell type, which may be
    // null.
    override fun getCellIdentity(): CellIdentity? =
            CellIdentityFactory.fromJsonString(cellTypeEnum, cellIdentityRaw)

    // A null column, as on a fresh instance, decodes to Unknown.
    override fun getDataSimConnectionStatus(): SimConnectionStatus =
            dataSimConnectionStatusRaw?.let { SimConnectionStatus.fromJsonString(it) }
                    ?: SimConnectionStatus.Unknown

}
