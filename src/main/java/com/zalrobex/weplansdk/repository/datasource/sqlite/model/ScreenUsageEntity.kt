/*
 * Maps one row of the screen_usage table through ORMLite and exposes it as a ScreenUsageReadable.
 * Typed values are flattened into columns: the start date becomes epoch millis plus a timezone
 * string, the SIM connection status becomes JSON, and the mobility status becomes a name. The
 * getters rebuild these values and fall back to defaults when a column is empty. A row is filled
 * by update, or by calling the instance itself as a function, after which addLaunches and
 * addTotalDuration add onto the seeded counts.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.ScreenUsageReadable
import com.zalrobex.weplansdk.ScreenUsageSource
import com.zalrobex.weplansdk.SimConnectionStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "screen_usage")
class ScreenUsageEntity: ScreenUsageReadable, (Int, WeplanDate, ScreenUsageSource, Int) -> ScreenUsageEntity {

    /**
     * An id of 0 leaves ORMLite to generate the key, while allowGeneratedIdInsert also lets a row
     * be inserted with an explicit id.
     */
    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "id_rlp")
    override var idRelationLinePlan: Int = 0

    @DatabaseField(columnName = "timestamp_start")
    private var timestampStart: Long = 0L

    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatus: String? = null

    @DatabaseField(columnName = "date")
    private var date: String? = null

    @DatabaseField(columnName = "mobility")
    private var mobilityStatusName: String? = null

    @DatabaseField(columnName = "total_duration")
    override var totalDuration: Long = 0L

    @DatabaseField(columnName = "session_min")
    override var sessionMin: Long = 0L

    @DatabaseField(columnName = "session_max")
    override var sessionMax: Long = 0L

    @DatabaseField(columnName = "launches")
    override var launches: Int = 0

    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "1.21.3-pro"

    @DatabaseField(columnName = "granularity")
    override var granularity: Int = 60

    // Falls back to NotReady when nothing is stored or the stored JSON can't be parsed
    override val connectionStatus: SimConnectionStatus
        get() = dataSimConnectionStatus?.let {
            SimConnectionStatus.fromJsonString(it)
        } ?: SimConnectionStatus.NotReady

    override val mobilityStatus: MobilityStatus
        get() = mobilityStatusName?.let {
            MobilityStatus.fromName(it)
        } ?: MobilityStatus.UNKNOWN

    /**
     * Pairs the stored millis with the timezone saved by update; on a row that was never updated
     * this gives millis 0 and a null timezone.
     */
    override fun getStartDate(): WeplanDate = WeplanDate(timestampStart, timezone)

    override fun addLaunches(launches: Int) {
        this.launches += launches
    }

    override fun addTotalDuration(duration: Long) {
        this.totalDuration += duration
    }

    /**
     * Overwrites every column rather than merging, and seeds sessionMin and sessionMax from the
     * same total, so a source with totalDuration 5000 gives min 5000 and max 5000.
     */
    fun update(idRelationLinePlan: Int, date: WeplanDate, initialData: ScreenUsageSource, granularity: Int): ScreenUsageEntity {
        this.idRelationLinePlan = idRelationLinePlan
        this.granularity = granularity
        this.timestampStart = date.millis
        this.timezone = date.toLocalDate().timezone
        // Readable copy of the start time; no getter here reads it back.
        this.date = WeplanDateUtils.formatDateTime(date)
        this.dataSimConnectionStatus = initialData.connectionStatus.toJsonString()
        this.mobilityStatusName = initialData.mobilityStatus.toName()
        this.launches = initialData.launches
        this.totalDuration = initialData.totalDuration
        this.sessionMin = initialData.totalDuration
        this.sessionMax = initialData.totalDuration
        return this
    }

    /**
     * Lets the entity stand in for a factory function, but it changes and returns this same
     * instance rather than building a new one.
     */
    override fun invoke(idRelationLinePlan: Int, date: WeplanDate, initialData: ScreenUsageSource, granularity: Int): ScreenUsageEntity {
        return update(idRelationLinePlan, date, initialData, granularity)
    }
}
