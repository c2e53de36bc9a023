/*
 * Maps a mobility snapshot to one row of the mobility table and back. invoke flattens a
 * MobilitySnapshot and its line-plan id into status strings, epoch-millis timestamps, formatted
 * date strings and Gson JSON for the two locations. The record getters parse those columns back.
 * Both directions share one Gson instance held in the companion object.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.Location2
import com.zalrobex.weplansdk.MobilitySnapshot
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.repository.mobility.MobilitySnapshotRecord
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

// Make the class be recognized as a database table
@DatabaseTable(tableName = "mobility")
class MobilitySnapshotEntity : MobilitySnapshotRecord, Function2<Int, MobilitySnapshot, MobilitySnapshotEntity> {
  companion object {
    /**
     * Built on first use and shared by every instance; Kotlin's default lazy guards that first
     * build with a lock.
     */
    private val serializer: Lazy<Gson> = lazy {
      GsonBuilder()
          .create()
    }


    private fun gson(): Gson {
      return serializer.value
    }
  }
    // Autoincrement primary key
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private var id: Int = 0


    override fun localId(): Int = id

    @DatabaseField(columnName = "id_rlp")
    private var idRelationLinePlan: Int = 0

    @DatabaseField(columnName = "mobility_to")
    private var mobilityStatusTo: String? = null

    @DatabaseField(columnName = "mobility")
    private var mobilityStatus: String? = null

    @DatabaseField(columnName = "timestamp_start")
    private var timestampStart: Long = 0L

    @DatabaseField(columnName = "timestamp_end")
    private var timestampEnd: Long = 0L

    /**
     * Taken from the start date and used for both dates, so the end date is rebuilt in the start's
     * zone.
     */
    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    /**
     * Formatted copies of the two dates, written only by invoke; dateStart() and dateEnd() rebuild
     * their values from the timestamps instead.
     */
    @DatabaseField(columnName = "date_start")
    private var dateStart: String? = null

    @DatabaseField(columnName = "date_end")
    private var dateEnd: String? = null

    @DatabaseField(columnName = "location_start")
    private var locationStart: String? = null

    @DatabaseField(columnName = "location_end")
    private var locationEnd: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatus: String? = null

    @DatabaseField(columnName = "sdk_version")
    private var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    private var sdkVersionName: String = "1.21.3-pro"

    override fun relationLinePlanId(): Int = idRelationLinePlan

    /**
     * Both status getters fall back to MobilityStatus.UNKNOWN when their column is null.
     */
    override fun mobilityTo(): MobilityStatus =
        mobilityStatusTo?.let { MobilityStatus.Factory.fromValue(it) } ?: MobilityStatus.UNKNOWN

    override fun mobility(): MobilityStatus =
        mobilityStatus?.let { MobilityStatus.Factory.fromValue(it) } ?: MobilityStatus.UNKNOWN

    override fun dateStart(): WeplanDate = WeplanDate(timestampStart, timezone)

    override fun dateEnd(): WeplanDate = WeplanDate(timestampEnd, timezone)

    /**
     * A null column gives a null location; otherwise the JSON is decoded as Location2 with the
     * same Gson that wrote it.
     */
    override fun locationStart(): Location2? = locationStart?.let { gson().fromJson(it, Location2::class.java) }

    override fun locationEnd(): Location2? = locationEnd?.let { gson().fromJson(it, Location2::class.java) }

    override fun simConnectionStatus(): SimConnectionStatus {
        return dataSimConnectionStatus?.let { SimConnectionStatus.Factory.fromJson(it) } ?: SimConnectionStatus.Instance
    }

    override fun sdkVersion(): Int = sdkVersion

    override fun sdkVersionName(): String = sdkVersionName

    /**
     * Returns this after filling the columns; id and the SDK version fields are left untouched.
     */
    override fun invoke(idRelationLinePlan: Int, mobilitySnapshot: MobilitySnapshot): MobilitySnapshotEntity {
        this.idRelationLinePlan = idRelationLinePlan
        mobilityStatusTo = mobilitySnapshot.mobilityTo().rawValue()
        mobilityStatus = mobilitySnapshot.mobility().rawValue()
        timestampStart = mobilitySnapshot.dateStart().millis
        timestampEnd = mobilitySnapshot.dateEnd().millis
        timezone = mobilitySnapshot.dateStart().toLocalDate().timezone

        dateStart = WeplanDateUtils.formatDateTime(mobilitySnapshot.dateStart())
        dateEnd = WeplanDateUtils.formatDateTime(mobilitySnapshot.dateEnd())

        // Only a non-null location overwrites the column. A null one leaves the field as it was,
        // which is null on a new entity.
        mobilitySnapshot.locationStart()?.run {
            locationStart = gson().toJson(this, Location2::class.java)
        }

        mobilitySnapshot.locationEnd()?.run {
            locationEnd = gson().toJson(this, Location2::class.java)
        }

        dataSimConnectionStatus = mobilitySnapshot.simConnectionStatus().toJsonString()

        return this
    }

}
