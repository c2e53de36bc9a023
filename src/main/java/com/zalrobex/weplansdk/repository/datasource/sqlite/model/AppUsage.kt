/*
 * Maps one row of the app_usage table through ORMLite and builds it up as a per-app usage
 * aggregate for one time bucket. A row is filled in one of two ways. Either invoke copies another
 * AggregatedAppUsage into it, or update (or the three-argument invoke) stamps its bucket and
 * accumulate is then called once per sample. Each accumulate call adds its counters into the WiFi,
 * 2G, 3G, 4G or unknown group chosen from the cell snapshot. Nullable text columns sit behind
 * private fields and are exposed through getters with fixed fallbacks, while the date and the SIM
 * status are rebuilt from stored millis, time zone and JSON on each read. Both invoke overloads
 * and update change this same instance and return it, so calls can be chained.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AggregatedAppUsage
import com.zalrobex.weplansdk.AppUsage2
import com.zalrobex.weplansdk.AppUsageDataSource
import com.zalrobex.weplansdk.CellSnapshot
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.SimConnectionStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "app_usage")
class AppUsage : AggregatedAppUsage, AppUsageDataSource.Accumulator, (AggregatedAppUsage) -> AppUsage, (Int, WeplanDate, Int) -> AppUsage {

    /**
     * Generated by ORMLite on insert; no method here sets it, so copying with invoke keeps this
     * row's own id.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    var id: Int = 0

    @DatabaseField(columnName = "app_uid")
    override var appUid: Int = 0

    @DatabaseField(columnName = "mnc")
    override var mnc: Int = 0

    @DatabaseField(columnName = "has_usage_stats")
    override var hasUsageStats: Boolean = false

    /**
     * Null until set; appPackage then returns a fixed placeholder package name instead, and
     * appName below follows the same pattern.
     */
    @DatabaseField(columnName = "app_package")
    private var appPackageValue: String? = null

    override val appPackage: String
        get() = appPackageValue ?: "com.unknown"

    @DatabaseField(columnName = "app_name")
    private var appNameValue: String? = null

    override val appName: String
        get() = appNameValue ?: "Unknown"

    @DatabaseField(columnName = "id_ip_range")
    override var idIpRange: Int = 0

    @DatabaseField(columnName = "provider_ip_range")
    private var providerIpRangeValue: String? = null

    override val providerIpRange: String
        get() = providerIpRangeValue ?: ""

    @DatabaseField(columnName = "provider_range_start")
    private var providerRangeStartValue: String? = null

    override val providerRangeStart: String
        get() = providerRangeStartValue ?: ""

    @DatabaseField(columnName = "provider_range_end")
    private var providerRangeEndValue: String? = null

    override val providerRangeEnd: String
        get() = providerRangeEndValue ?: ""

    @DatabaseField(columnName = "bytes_in_wifi")
    override var bytesInWifi: Long = 0

    @DatabaseField(columnName = "bytes_out_wifi")
    override var bytesOutWifi: Long = 0

    @DatabaseField(columnName = "time_usage_wifi")
    override var timeUsageWifi: Long = 0

    @DatabaseField(columnName = "launches_wifi")
    override var launchesWifi: Int = 0

    @DatabaseField(columnName = "bytes_in_2g")
    override var bytesIn2G: Long = 0

    @DatabaseField(columnName = "bytes_out_2g")
    override var bytesOut2G: Long = 0

    @DatabaseField(columnName = "time_usage_2g")
    override var timeUsage2G: Long = 0

    @DatabaseField(columnName = "launches_2g")
    override var launches2G: Int = 0

    @DatabaseField(columnName = "bytes_in_3g")
    override var bytesIn3G: Long = 0

    @DatabaseField(columnName = "bytes_out_3g")
    override var bytesOut3G: Long = 0

    @DatabaseField(columnName = "time_usage_3g")
    override var timeUsage3G: Long = 0

    @DatabaseField(columnName = "launches_3g")
    override var launches3G: Int = 0

    @DatabaseField(columnName = "bytes_in_4g")
    override var bytesIn4G: Long = 0

    @DatabaseField(columnName = "bytes_out_4g")
    override var bytesOut4G: Long = 0

    @DatabaseField(columnName = "time_usage_4g")
    override var timeUsage4G: Long = 0

    @DatabaseField(columnName = "launches_4g")
    override var launches4G: Int = 0

    @DatabaseField(columnName = "bytes_in_unknown")
    override var bytesInUnknown: Long = 0

    @DatabaseField(columnName = "bytes_out_unknown")
    override var bytesOutUnknown: Long = 0

    @DatabaseField(columnName = "time_usage_unknown")
    override var timeUsageUnknown: Long = 0

    @DatabaseField(columnName = "launches_unknown")
    override var launchesUnknown: Int = 0

    @DatabaseField(columnName = "granularity")
    override var granularity: Int = 0

    /**
     * Millis taken from the WeplanDate passed to update or copied in invoke; together with
     * timeZone it rebuilds weplanDate on every read.
     */
    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0

    @DatabaseField(columnName = "timezone")
    var timeZone: String? = null

    /**
     * Holds SimConnectionStatus as JSON text; connectionStatus parses it on each access and falls
     * back to the unknown instance while the column is null.
     */
    @DatabaseField(columnName = "data_sim_connection_status")
    var dataSimConnectionStatus: String? = null

    @DatabaseField(columnName = "id_rlp")
    override var relationLinePlanId: Int = 0

    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "1.21.3-pro"

    override val weplanDate: WeplanDate
        get() = WeplanDate(timestamp, timeZone)

    /**
     * Both delegate explicitly to the AggregatedAppUsage implementations rather than to any other
     * supertype.
     */
    override val date: WeplanDate
        get() = super<AggregatedAppUsage>.date

    override val isValid: Boolean
        get() = super<AggregatedAppUsage>.isValid

    override val connectionStatus: SimConnectionStatus
        get() = dataSimConnectionStatus?.let { SimConnectionStatus.Factory.fromJsonString(it) }
            ?: SimConnectionStatus.Instance.unknown

    /**
     * Copies every aggregate field from another usage into this row except id, relationLinePlanId,
     * sdkVersion and sdkVersionName, which keep their current values. The date is split into
     * millis and time zone, and the status is stored as JSON. The source's getters have already
     * applied their fallbacks, so the private text fields receive non-null values here.
     */
    override operator fun invoke(appUsage: AggregatedAppUsage): AppUsage {
        appUid = appUsage.appUid
        mnc = appUsage.mnc
        hasUsageStats = appUsage.hasUsageStats
        appPackageValue = appUsage.appPackage
        appNameValue = appUsage.appName
        idIpRange = appUsage.idIpRange
        providerIpRangeValue = appUsage.providerIpRange
        providerRangeStartValue = appUsage.providerRangeStart
        providerRangeEndValue = appUsage.providerRangeEnd
        bytesInWifi = appUsage.bytesInWifi
        bytesOutWifi = appUsage.bytesOutWifi
        timeUsageWifi = appUsage.timeUsageWifi
        launchesWifi = appUsage.launchesWifi
        bytesIn2G = appUsage.bytesIn2G
        bytesOut2G = appUsage.bytesOut2G
        timeUsage2G = appUsage.timeUsage2G
        launches2G = appUsage.launches2G
        bytesIn3G = appUsage.bytesIn3G
        bytesOut3G = appUsage.bytesOut3G
        timeUsage3G = appUsage.timeUsage3G
        launches3G = appUsage.launches3G
        bytesIn4G = appUsage.bytesIn4G
        bytesOut4G = appUsage.bytesOut4G
        timeUsage4G = appUsage.timeUsage4G
        launches4G = appUsage.launches4G
        bytesInUnknown = appUsage.bytesInUnknown
        bytesOutUnknown = appUsage.bytesOutUnknown
        timeUsageUnknown = appUsage.timeUsageUnknown
        launchesUnknown = appUsage.launchesUnknown
        granularity = appUsage.granularity
        timestamp = appUsage.weplanDate.millis
        timeZone = appUsage.weplanDate.timezone
        dataSimConnectionStatus = appUsage.connectionStatus.toJsonString()
        return this
    }

    /**
     * Stamps the bucket key: line plan id, granularity in millis and date. Counters are left
     * untouched, so an instance that is reused keeps the sums it has already accumulated.
     */
    fun update(id: Int, weplanDate: WeplanDate, granularityInMillis: Int): AppUsage {
        relationLinePlanId = id
        granularity = granularityInMillis
        timestamp = weplanDate.millis
        timeZone = weplanDate.timezone
        return this
    }

    /**
     * Adds one sample into this aggregate. Uid, name, package, mnc and status are overwritten by
     * the latest sample, hasUsageStats only ever turns on, and the counters go to at most one
     * network group. Example: a WiFi snapshot with usageTime 300 adds 300 to timeUsageWifi and
     * leaves every mobile group as it was.
     */
    override fun accumulate(
        cellSnapshot: CellSnapshot,
        appUsage: AppUsage2,
        mnc: Int
    ) {
        appUid = appUsage.appUid

        appNameValue = appUsage.appName
        appPackageValue = appUsage.appPackage

        this.mnc = mnc

        dataSimConnectionStatus = cellSnapshot.connectionStatus.toJsonString()

        if (appUsage.hasUsageStats) {
            hasUsageStats = true
        }

        // WiFi samples take the app's wifi byte counters; every other connection uses the mobile
        // byte counters, grouped by coverage.
        if (cellSnapshot.connection == ConnectionType.WIFI) {
            cellSnapshot.ipRangeInfo?.let {
                // Range details are replaced only for an id above zero, so a later WiFi sample
                // without range info keeps the range recorded earlier.
                if (it.idIpRange > 0) {
                    idIpRange = it.idIpRange
                    providerIpRangeValue = it.providerIpRange
                    providerRangeStartValue = it.providerRangeStart
                    providerRangeEndValue = it.providerRangeEnd
                }
            }

            bytesInWifi += appUsage.wifiBytesIn
            bytesOutWifi += appUsage.wifiBytesOut
            timeUsageWifi += appUsage.usageTime
            launchesWifi += appUsage.launches
        } else {
            // A coverage value not named in the branches below falls to the empty else branch and
            // adds nothing.
            when (cellSnapshot.network.coverage) {
                Coverage.COVERAGE_2G -> {
                    bytesIn2G += appUsage.mobileBytesIn
                    bytesOut2G += appUsage.mobileBytesOut
                    timeUsage2G += appUsage.usageTime
                    launches2G += appUsage.launches
                }
                Coverage.COVERAGE_3G -> {
                    bytesIn3G += appUsage.mobileBytesIn
                    bytesOut3G += appUsage.mobileBytesOut
                    timeUsage3G += appUsage.usageTime
                    launches3G += appUsage.launches
                }
                Coverage.COVERAGE_4G -> {
                    bytesIn4G += appUsage.mobileBytesIn
                    bytesOut4G += appUsage.mobileBytesOut
                    timeUsage4G += appUsage.usageTime
                    launches4G += appUsage.launches
                }
                // Coverage values outside 2G, 3G and 4G, 5G included, all land in the unknown
                // group.
                Coverage.COVERAGE_UNKNOWN, Coverage.COVERAGE_SIM_UNAVAILABLE, Coverage.COVERAGE_OFF, Coverage.COVERAGE_NULL, Coverage.COVERAGE_LIMITED, Coverage.COVERAGE_5G -> {
                    bytesInUnknown += appUsage.mobileBytesIn
                    bytesOutUnknown += appUsage.mobileBytesOut
                    timeUsageUnknown += appUsage.usageTime
                    launchesUnknown += appUsage.launches
                }
                else -> {
                }
            }
        }
    }

    /**
     * Lets the row act as an (Int, WeplanDate, Int) function; it only forwards to update.
     */
    override fun invoke(p1: Int, p2: WeplanDate, p3: Int): AppUsage {
        return this.update(p1, p2, p3)
    }
}
