/*
 * Maps a location group to one row of the wifi_group table and back. invoke copies a LocationGroup
 * and its line-plan id into flat columns: dates become epoch millis plus one timezone string, and
 * nested objects become JSON text. It then returns the same instance for saving. The record
 * getters read those columns and rebuild the domain values, parsing the JSON again on every call
 * instead of caching it.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.Location2
import com.zalrobex.weplansdk.LocationGroup
import com.zalrobex.weplansdk.LocationGroupRecord
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiScan
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

// Make the class be recognized as a database table
@DatabaseTable(tableName = "wifi_group")
class LocationGroupEntity : LocationGroupRecord, (Int, LocationGroup) -> LocationGroupEntity {

    // Autoincrement primary key
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private var id: Int = 0

    @DatabaseField(columnName = "id_rlp")
    private var idRelationLinePlan: Int = 0

    /**
     * Calendar day of the sample date as text, written by invoke; no getter in this class reads it
     * back.
     */
    @DatabaseField(columnName = "date")
    private var date: String? = null

    @DatabaseField(columnName = "timestamp_start")
    private var timestampStart: Long = 0L

    @DatabaseField(columnName = "timestamp_sample")
    private var timestampSample: Long = 0L

    @DatabaseField(columnName = "timestamp_end")
    private var timestampEnd: Long = 0L

    /**
     * One timezone serves all three timestamps and is taken from the sample date in invoke, so the
     * start and end dates are rebuilt in that zone even if they were created in another one.
     */
    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    /**
     * Copied from the group's own duration() and not computed here: with a start of 1000 and an
     * end of 61000 the column still holds whatever duration() returned, not 60000.
     */
    @DatabaseField(columnName = "duration")
    private var duration: Long = 0L


    @DatabaseField(columnName = "scan_wifi_data")
    private var scanWifiListRaw: String? = null

    @DatabaseField(columnName = "location")
    private var locationRaw: String? = null

    @DatabaseField(columnName = "event_count")
    private var count: Int = 0

    @DatabaseField(columnName = "limit")
    private var limitDistance: Int = 0

    @DatabaseField(columnName = "min_distance")
    private var minDistanceRaw: Float = 0f

    @DatabaseField(columnName = "max_distance")
    private var maxDistanceRaw: Float = 0f

    @DatabaseField(columnName = "mobility")
    private var mobilityRaw: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatus: String? = null

    /**
     * invoke never sets these two fields, so a new row keeps the defaults; rows loaded by ORMLite
     * carry the stored values instead.
     */
    @DatabaseField(columnName = "sdk_version")
    private var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    private var sdkVersionName: String = "1.21.3-pro"

    override fun rowId(): Int = id

    override fun linePlanId(): Int = idRelationLinePlan

    override fun startDate(): WeplanDate = WeplanDate(timestampStart, timezone)

    override fun sampleDate(): WeplanDate = WeplanDate(timestampSample, timezone)

    override fun endDate(): WeplanDate = WeplanDate(timestampEnd, timezone)

    override fun wifiScanList(): List<WifiScan> = WifiScan.Companion.fromJsonList(scanWifiListRaw)

    override fun count(): Int = count

    override fun limitDistance(): Int = limitDistance

    override fun minDistance(): Float = minDistanceRaw

    override fun maxDistance(): Float = maxDistanceRaw

    /**
     * A null column yields MobilityStatus.UNKNOWN without calling the factory.
     */
    override fun mobility(): MobilityStatus =
        mobilityRaw?.let { MobilityStatus.Factory.fromValue(it) } ?: MobilityStatus.UNKNOWN

    /**
     * A null column yields SimConnectionStatus.Instance; otherwise the stored JSON is parsed on
     * each call.
     */
    override fun simConnectionStatus(): SimConnectionStatus {
        return dataSimConnectionStatus?.let { SimConnectionStatus.Factory.fromJson(it) } ?: SimConnectionStatus.Instance
    }

    override fun sdkVersion(): Int = sdkVersion

    override fun sdkVersionName(): String = sdkVersionName

    override fun location(): Location2 = Location2.Companion.fromJson(locationRaw)!!

    /**
     * Overwrites every mapped column except id and the SDK version fields, then returns this so
     * the object can go straight to a DAO. Calling it twice on one instance keeps only the second
     * group.
     */
    override fun invoke(idRelationLinePlan: Int, locationGroup: LocationGroup): LocationGroupEntity {
        this.idRelationLinePlan = idRelationLinePlan
        date = locationGroup.sampleDate().toLocalDate().toString()
        timestampStart = locationGroup.startDate().millis
        timestampSample = locationGroup.sampleDate().millis
        timestampEnd = locationGroup.endDate().millis
        timezone = locationGroup.sampleDate().toLocalDate().timezone

        duration = locationGroup.duration()

        scanWifiListRaw = WifiScan.Companion.toJsonList(locationGroup.wifiScanList())

        locationRaw = locationGroup.location().toJsonString()

        count = locationGroup.count()
        limitDistance = locationGroup.limitDistance()

        minDistanceRaw = locationGroup.minDistance()
        maxDistanceRaw = locationGroup.maxDistance()

        mobilityRaw = locationGroup.mobility().rawValue()

        dataSimConnectionStatus = locationGroup.simConnectionStatus().toJsonString()

        return this
    }
}
