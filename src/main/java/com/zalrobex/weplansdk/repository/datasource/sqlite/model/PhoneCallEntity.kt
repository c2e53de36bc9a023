/*
 * Maps one phone call between a CallSnapshot and a row of the phone_call table through ORMLite
 * annotations. fillFrom, also reached through invoke because the class is itself a function of a
 * relation id and a snapshot, copies the snapshot into columns. Enum-like types are stored as
 * their int or string value, and cell data and SIM status as JSON text. The CallRecord getters go
 * the other way, rebuilding typed values from those columns and falling back to NoService or
 * UNKNOWN when a text column is null. The instance is changed in place and returned, so one object
 * holds one call at a time.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.CallRecord
import com.zalrobex.weplansdk.CallSnapshot
import com.zalrobex.weplansdk.CallType
import com.zalrobex.weplansdk.CellData2
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SimConnectionStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "phone_call")
class PhoneCallEntity: CallRecord, (Int, CallSnapshot) -> PhoneCallEntity {

    /**
     * Left at 0 so the database assigns the key on insert, while allowGeneratedIdInsert lets a
     * nonzero id be written as given. fillFrom never touches it, so an instance reused for a
     * second call keeps the first row's id.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    var id: Int = 0

    @DatabaseField(columnName = "id_rlp")
    override var idRelationLinePlan: Int = 0

    /**
     * fillFrom does not write the two version fields, so each row carries these initializer values
     * unless a caller sets them.
     */
    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 209

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "1.21.3-pro"

    /**
     * Holds CallType.value, and getType turns it back through CallType.from.
     */
    @DatabaseField(columnName = "type")
    private var type: Int = 0

    @DatabaseField(columnName = "timestamp_start")
    var timestampStart: Long = 0

    @DatabaseField(columnName = "timezone")
    var timezone: String? = null

    /**
     * Formatted text of the start instant, written by fillFrom. timestampDate ignores it and is
     * rebuilt from timestampStart and timezone alone.
     */
    @DatabaseField(columnName = "date")
    var date: String = ""

    @DatabaseField(columnName = "phone_number")
    private var phoneNumber: String? = null

    /**
     * The start and end network and connection columns hold the int value of NetworkType and
     * ConnectionType, and the matching getters convert them back through each Factory.from.
     */
    @DatabaseField(columnName = "network_type_start")
    private var networkStart: Int = 0

    @DatabaseField(columnName = "connection_type_start")
    private var connectionStart: Int = 0

    @DatabaseField(columnName = "network_type_end")
    private var networkEnd: Int = 0

    @DatabaseField(columnName = "connection_type_end")
    private var connectionEnd: Int = 0

    @DatabaseField(columnName = "has_csfb")
    override var hasCsfb: Boolean = false

    @DatabaseField(columnName = "csfb_time")
    override var csfbTime: Long = 0

    @DatabaseField(columnName = "handover_count")
    override var handoverCount: Int = 0

    @DatabaseField(columnName = "vowifi_available_start")
    override var vowifiAvailableStart: Boolean = false

    @DatabaseField(columnName = "vowifi_available_end")
    override var vowifiAvailableEnd: Boolean = false

    @DatabaseField(columnName = "volte_available_start")
    override var volteAvailableStart: Boolean = false

    @DatabaseField(columnName = "volte_available_end")
    override var volteAvailableEnd: Boolean = false

    @DatabaseField(columnName = "offhook_time")
    override var offhookTime: Long = 0

    @DatabaseField(columnName = "duration_unknown")
    override var durationUnkown: Long = 0

    @DatabaseField(columnName = "duration_2g")
    override var duration2G: Long = 0

    @DatabaseField(columnName = "duration_3g")
    override var duration3G: Long = 0

    @DatabaseField(columnName = "duration_4g")
    override var duration4G: Long = 0

    @DatabaseField(columnName = "duration_wifi")
    override var durationWifi: Long = 0

    @DatabaseField(columnName = "average_dbm")
    override var averageDbm: Double = 0.0

    @DatabaseField(columnName = "average_dbm_lte")
    override var averageDbmLte: Double = 0.0

    @DatabaseField(columnName = "average_dbm_wcdma")
    override var averageDbmWcdma: Double = 0.0

    @DatabaseField(columnName = "average_dbm_gsm")
    override var averageDbmGsm: Double = 0.0

    @DatabaseField(columnName = "average_dbm_cdma")
    override var averageDbmCdma: Double = 0.0

    /**
     * Holds the JSON from SimConnectionStatus.toJsonString, while the mobility columns below hold
     * plain MobilityStatus.value strings.
     */
    @DatabaseField(columnName = "voice_sim_connection_status")
    private var voiceSimConnectionStatus: String? = null

    @DatabaseField(columnName = "mobility_start")
    private var mobilityStart: String? = null

    @DatabaseField(columnName = "mobility_end")
    private var mobilityEnd: String? = null

    /**
     * JSON of CellData2, or null when the snapshot had no cell data at that end of the call.
     */
    @DatabaseField(columnName = "cell_data_start")
    private var cellDataStart: String? = null

    @DatabaseField(columnName = "cell_data_end")
    private var cellDataEnd: String? = null

    @DatabaseField(columnName = "is_dual_sim")
    override var isDualSim: Boolean = false


    override val timestampDate: WeplanDate
        get() = WeplanDate(timestampStart, timezone)

    override fun getType(): CallType {
        return CallType.from(type)
    }

    override fun getVoiceSimConnectionStatus(): SimConnectionStatus {
        // A null column, as on a row never filled, reads as NoService instead of failing.
        return voiceSimConnectionStatus?.let { SimConnectionStatus.Factory.from(it) } ?: SimConnectionStatus.NoService
    }

    override fun getPhoneNumber(): String {
        // A null stored number comes back as an empty string, so callers never get null.
        return phoneNumber.orEmpty()
    }

    override fun getCellDataList(): List<CellData2> {
        // Parses both cell columns on each call and drops whichever is missing, so the list has
        // zero, one or two entries. With only the end stored, it holds just the end.
        return listOfNotNull(getCellDataStart(), getCellDataEnd())
    }

    override fun getCellDataStart(): CellData2? {
        return CellData2.Factory.from(cellDataStart)
    }

    override fun getCellDataEnd(): CellData2? {
        return CellData2.Factory.from(cellDataEnd)
    }

    override fun getMobilityStart(): MobilityStatus {
        // Null maps to UNKNOWN, the same default getMobilityEnd uses.
        return mobilityStart?.let { MobilityStatus.Factory.from(it) } ?: MobilityStatus.UNKNOWN
    }

    override fun getMobilityEnd(): MobilityStatus {
        return mobilityEnd?.let { MobilityStatus.Factory.from(it) } ?: MobilityStatus.UNKNOWN
    }

    override fun getConnectionStart(): ConnectionType {
        return ConnectionType.Factory.from(connectionStart)
    }

    override fun getConnectionEnd(): ConnectionType {
        return ConnectionType.Factory.from(connectionEnd)
    }

    override fun getNetworkStart(): NetworkType {
        return NetworkType.Factory.from(networkStart)
    }

    override fun getNetworkEnd(): NetworkType {
        return NetworkType.Factory.from(networkEnd)
    }

    fun fillFrom(idRelationLinePlan: Int, call: CallSnapshot): PhoneCallEntity {
        // The call's own relation id wins; the given one is only a fallback
        this.idRelationLinePlan = call.idRelationLinePlan ?: idRelationLinePlan
        this.type = call.getType().value
        // The millis come from the event itself and the zone from its local-date form, and
        // timestampDate pairs them again on read.
        val event = call.timestampDate
        this.timestampStart = event.millis
        this.timezone = event.toLocalDate().timezone
        this.date = WeplanDateUtils.formatDateTime(event)
        this.phoneNumber = call.getPhoneNumber()
        this.networkStart = call.getNetworkStart().value
        this.connectionStart = call.getConnectionStart().value
        this.networkEnd = call.getNetworkEnd().value
        this.connectionEnd = call.getConnectionEnd().value
        this.hasCsfb = call.hasCsfb
        // Missing cell data stays null here instead of becoming JSON text, which lets
        // getCellDataList skip it.
        this.cellDataStart = call.getCellDataStart()?.toJsonString()
        this.cellDataEnd = call.getCellDataEnd()?.toJsonString()
        this.duration2G = call.duration2G
        this.duration3G = call.duration3G
        this.duration4G = call.duration4G
        this.durationWifi = call.durationWifi
        this.durationUnkown = call.durationUnkown
        this.handoverCount = call.handoverCount
        this.averageDbm = call.averageDbm
        this.averageDbmCdma = call.averageDbmCdma
        this.averageDbmGsm = call.averageDbmGsm
        this.averageDbmWcdma = call.averageDbmWcdma
        this.averageDbmLte = call.averageDbmLte
        this.vowifiAvailableStart = call.vowifiAvailableStart
        this.vowifiAvailableEnd = call.vowifiAvailableEnd
        this.volteAvailableStart = call.volteAvailableStart
        this.volteAvailableEnd = call.volteAvailableEnd
        this.isDualSim = call.isDualSim
        this.csfbTime = call.csfbTime
        this.offhookTime = call.offhookTime
        this.mobilityStart = call.getMobilityStart().value
        this.mobilityEnd = call.getMobilityEnd().value
        // Written as JSON so getVoiceSimConnectionStatus can parse it back with
        // SimConnectionStatus.Factory.from.
        this.voiceSimConnectionStatus = call.getVoiceSimConnectionStatus().toJsonString()
        // Returning this lets invoke hand back the same filled instance.
        return this
    }

    /**
     * Lets the entity be passed wherever a (relation id, snapshot) -> entity mapper is expected.
     * Each call overwrites this object's fields instead of creating a new one.
     */
    override fun invoke(idRelationLinePlan: Int, call: CallSnapshot): PhoneCallEntity {
        return fillFrom(idRelationLinePlan, call)
    }
}
