/*
 * Maps one row of the battery_status table through ORMLite and folds battery samples into it for a
 * single time bucket. invoke stamps the bucket with the line plan id, granularity, timestamp, time
 * zone and a formatted date string. accumulate then merges each BatteryStatusInfo: min and max
 * levels, summed times per charging state, the latest end level and the latest cell seen in each
 * state. Cell data and SIM status are stored as JSON text and parsed again on each read through
 * the public getters.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.AggregatedBatteryStatus
import com.zalrobex.weplansdk.BatteryStatusDataSource
import com.zalrobex.weplansdk.BatteryStatusInfo
import com.zalrobex.weplansdk.CellData2
import com.zalrobex.weplansdk.SimConnectionStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.math.max
import kotlin.math.min

@DatabaseTable(tableName = "battery_status")
class BatteryStatus : AggregatedBatteryStatus, BatteryStatusDataSource.Accumulator, (WeplanDate, Int, Int) -> BatteryStatus {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    var id: Int = 0

    /**
     * Starts at 100, and maxBattery at 0, so the first accumulate replaces both through min and
     * max. For example, a sample with min 40 and max 85 gives 40 and 85, and a later sample with
     * min 55 leaves 40.
     */
    @DatabaseField(columnName = "min_battery")
    override var minBattery = 100

    @DatabaseField(columnName = "max_battery")
    override var maxBattery = 0

    @DatabaseField(columnName = "charging_time")
    override var chargingTime = 0L

    @DatabaseField(columnName = "full_time")
    override var fullTime = 0L

    @DatabaseField(columnName = "discharging_time")
    override var dischargingTime = 0L

    @DatabaseField(columnName = "not_charging_time")
    override var notChargingTime = 0L

    @DatabaseField(columnName = "battery_start")
    override var batteryStart = 0

    @DatabaseField(columnName = "battery_end")
    override var batteryEnd = 0

    @DatabaseField(columnName = "cell_full")
    private var cellFullValue: String? = null

    /**
     * Parsed from cellFullValue on every access; the other three cell getters work the same way,
     * so each read parses the stored JSON again.
     */
    override val cellFull: CellData2? get() = CellData2.Factory.fromJsonString(cellFullValue)

    @DatabaseField(columnName = "cell_not_charging")
    private var cellNotChargingValue: String? = null

    override val cellNotCharging: CellData2?
        get() = CellData2.Factory.fromJsonString(cellNotChargingValue)

    @DatabaseField(columnName = "cell_charging")
    private var cellChargingValue: String? = null

    override val cellCharging: CellData2?
        get() = CellData2.Factory.fromJsonString(cellChargingValue)

    @DatabaseField(columnName = "cell_discharging")
    private var cellDischargingValue: String? = null

    override val cellDischarging: CellData2?
        get() = CellData2.Factory.fromJsonString(cellDischargingValue)

    @DatabaseField(columnName = "id_rlp")
    override var relationLinePlanId: Int = 0

    @DatabaseField(columnName = "granularity")
    override var granularity: Int = 0

    /**
     * Text form of the local date produced by WeplanDateUtils.formatDateTime in invoke; it is kept
     * beside timestamp and timeZone, which are what weplanDate reads.
     */
    @DatabaseField(columnName = "date")
    var date: String? = null

    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0

    @DatabaseField(columnName = "timezone")
    var timeZone: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    var dataSimConnectionStatus: String? = null

    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "1.21.3-pro"

    override val weplanDate: WeplanDate
        get() = WeplanDate(timestamp, timeZone)

    // A row without a generated id has not been stored yet
    val isNew: Boolean
        get() = id == 0

    override val connectionStatus: SimConnectionStatus
        get() = dataSimConnectionStatus?.let { SimConnectionStatus.Factory.fromJsonString(it) }
            ?: SimConnectionStatus.Instance.unknown

    /**
     * Sets only the bucket key and returns this; accumulated values are kept, so it can stamp a
     * fresh row or re-key an existing one.
     */
    override operator fun invoke(
        date: WeplanDate,
        relationLinePlanId: Int,
        granularityInMillis: Int
    ): BatteryStatus {

        this.relationLinePlanId = relationLinePlanId
        this.granularity = granularityInMillis
        this.timestamp = date.millis
        this.timeZone = date.timezone
        this.date = WeplanDateUtils.formatDateTime(date.toLocalDate())

        return this
    }

    override fun accumulate(batteryStatus: BatteryStatusInfo) {
        minBattery = min(minBattery, batteryStatus.minBattery)
        maxBattery = max(maxBattery, batteryStatus.maxBattery)
        // Times add up across samples, while batteryEnd always takes the newest sample's value.
        chargingTime += batteryStatus.chargingTime
        fullTime += batteryStatus.fullTime
        dischargingTime += batteryStatus.dischargingTime
        notChargingTime += batteryStatus.notChargingTime
        batteryEnd = batteryStatus.batteryEnd
        // batteryStart follows each sample while the row has no id yet and is frozen once it has
        // been stored. For example, two unsaved samples starting at 70 and then 65 leave 65, but
        // after saving, a sample starting at 60 still leaves 65.
        batteryStart = if (isNew) batteryStatus.batteryStart else batteryStart
        // A null cell in the sample leaves the previously stored JSON for that state unchanged.
        batteryStatus.cellCharging?.let { cellData ->
            cellChargingValue = cellData.toJsonString()
        }
        batteryStatus.cellFull?.let { cellData ->
            cellFullValue = cellData.toJsonString()
        }
        batteryStatus.cellDischarging?.let { cellData ->
            cellDischargingValue = cellData.toJsonString()
        }
        batteryStatus.cellNotCharging?.let { cellData ->
            cellNotChargingValue = cellData.toJsonString()
        }
        // The SIM status is overwritten on every sample, so the row reflects the last one.
        this.dataSimConnectionStatus = batteryStatus.connectionStatus.toJsonString()
    }

    companion object
}
