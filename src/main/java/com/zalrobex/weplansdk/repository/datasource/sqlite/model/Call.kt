/*
 * Maps one row of the ORMLite table "call" to the CallData interface. update copies every column
 * except id from a CallInfo: enums are stored as their integer value, cell data as a JSON string,
 * and the date is split into milliseconds plus timezone. The getters reverse these conversions on
 * each read. invoke gives the same mapping as a Function2 taking (idRelationLinePlan, CallInfo).
 * The object is changed in place and returned, so the fields written by update are exactly what
 * ORMLite persists.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CallData
import com.zalrobex.weplansdk.CallInfo
import com.zalrobex.weplansdk.CallType
import com.zalrobex.weplansdk.CellData2
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.NetworkType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.jvm.functions.Function2

@DatabaseTable(tableName = "call")
internal class Call : CallData, Function2<Int, CallInfo, Call> {

    /**
     * Because the id is generated, leaving it at 0 lets the database assign one on insert.
     * allowGeneratedIdInsert lets a row whose id is already set be inserted with that id.
     */
    @JvmField
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    var id: Int = 0

    @JvmField
    @DatabaseField(columnName = "phone_number")
    var phoneNumber: String? = null

    @JvmField
    @DatabaseField(columnName = "country_code")
    var countryCode: String? = null

    /**
     * Saved together with timezone and rebuilt into a WeplanDate by getDate.
     */
    @JvmField
    @DatabaseField(columnName = "timestamp_start")
    var timestampStart: Long = 0

    @JvmField
    @DatabaseField(columnName = "timezone")
    var timezone: String? = null

    /**
     * Holds CallType.value; getType decodes it back with CallType.from.
     */
    @JvmField
    @DatabaseField(columnName = "type")
    var type: Int = 0

    @JvmField
    @DatabaseField(columnName = "duration_real")
    var durationReal: Long = 0

    @JvmField
    @DatabaseField(columnName = "data_usage")
    var dataUsage: Long = 0

    /**
     * The network and connection columns hold the value of a NetworkType or ConnectionType. Each
     * getter decodes its column on every call.
     */
    @JvmField
    @DatabaseField(columnName = "network_type_start")
    var networkStart: Int = 0

    @JvmField
    @DatabaseField(columnName = "connection_type_start")
    var connectionStart: Int = 0

    @JvmField
    @DatabaseField(columnName = "network_type_end")
    var networkEnd: Int = 0

    @JvmField
    @DatabaseField(columnName = "connection_type_end")
    var connectionEnd: Int = 0

    /**
     * Holds the CellData2 serialized with toJsonString. update stores null here when the CallInfo
     * gave no cell data at the start or end of the call.
     */
    @JvmField
    @DatabaseField(columnName = "cell_data_start")
    var cellDataStart: String? = null

    @JvmField
    @DatabaseField(columnName = "cell_data_end")
    var cellDataEnd: String? = null

    @JvmField
    @DatabaseField(columnName = "has_csfb")
    var hasCsfb: Boolean = false

    @JvmField
    @DatabaseField(columnName = "duration_2g")
    var duration2G: Long = 0

    @JvmField
    @DatabaseField(columnName = "duration_3g")
    var duration3G: Long = 0

    @JvmField
    @DatabaseField(columnName = "duration_4g")
    var duration4G: Long = 0

    @JvmField
    @DatabaseField(columnName = "duration_wifi")
    var durationWifi: Long = 0

    @JvmField
    @DatabaseField(columnName = "duration_unknown")
    var durationUnkown: Long = 0

    @JvmField
    @DatabaseField(columnName = "handover_count")
    var handoverCount: Int = 0

    // Signal
    @JvmField
    @DatabaseField(columnName = "average_dbm")
    var averageDbm: Double = 0.0

    @JvmField
    @DatabaseField(columnName = "average_dbm_gsm")
    var averageDbmGsm: Double = 0.0

    @JvmField
    @DatabaseField(columnName = "average_dbm_wcdma")
    var averageDbmWcdma: Double = 0.0

    @JvmField
    @DatabaseField(columnName = "average_dbm_lte")
    var averageDbmLte: Double = 0.0

    @JvmField
    @DatabaseField(columnName = "average_dbm_cdma")
    var averageDbmCdma: Double = 0.0

    @JvmField
    @DatabaseField(columnName = "vowifi_available_start")
    var vowifiAvailableStart: Boolean = false

    @JvmField
    @DatabaseField(columnName = "vowifi_available_end")
    var vowifiAvailableEnd: Boolean = false

    /**
     * Written only by update from its first argument. No getter in this class reads it back.
     */
    @JvmField
    @DatabaseField(columnName = "id_rlp")
    var idRelationLinePlan: Int = 0

    /**
     * Has zero, one or two entries. Both JSON columns are parsed again on each access, and any
     * side that yields null is dropped. For example, a call with only start cell data gives a list
     * of one element.
     */
    override val cellDataList: List<CellData2>
        get() = listOfNotNull(getCellDataStart(), getCellDataEnd())

    fun getCallId(): Int = id

    /**
     * A null column is returned as an empty string so the non-null interface type holds.
     * getCountryCode does the same.
     */
    override fun getPhoneNumber(): String = phoneNumber.orEmpty()

    override fun getCountryCode(): String = countryCode.orEmpty()

    override fun getDate(): WeplanDate = WeplanDate(timestampStart, timezone)

    override fun getDurationReal(): Long = durationReal

    override fun getType(): CallType = CallType.from(type)

    override fun getDataUsage(): Long = dataUsage

    override fun getNetworkStart(): NetworkType = NetworkType.from(networkStart)

    override fun getConnectionStart(): ConnectionType = ConnectionType.from(connectionStart)

    override fun getNetworkEnd(): NetworkType = NetworkType.from(networkEnd)

    override fun getConnectionEnd(): ConnectionType = ConnectionType.from(connectionEnd)

    /**
     * Parses the stored JSON again on each call rather than caching the result. The nullable
     * return type covers a missing cell.
     */
    override fun getCellDataStart(): CellData2? = CellData2.from(cellDataStart)

    override fun getCellDataEnd(): CellData2? = CellData2.from(cellDataEnd)

    override fun hasCsfb(): Boolean = hasCsfb

    override fun getDuration2G(): Long = duration2G

    override fun getDuration3G(): Long = duration3G

    override fun getDuration4G(): Long = duration4G

    override fun getDurationWifi(): Long = durationWifi

    override fun getDurationUnknown(): Long = durationUnkown

    override fun getHandoverCount(): Int = handoverCount

    override fun getAverageDbm(): Double = averageDbm

    override fun getAverageDbmGsm(): Double = averageDbmGsm

    override fun getAverageDbmWcdma(): Double = averageDbmWcdma

    override fun getAverageDbmLte(): Double = averageDbmLte

    override fun getAverageDbmCdma(): Double = averageDbmCdma

    override fun isVowifiAvailableStart(): Boolean = vowifiAvailableStart

    override fun isVowifiAvailableEnd(): Boolean = vowifiAvailableEnd

    /**
     * Overwrites every persisted field except id, so a reused instance keeps its row id. Returns
     * this so the result can be saved straight away.
     */
    fun update(idRelationLinePlan: Int, call: CallInfo): Call {
        this.idRelationLinePlan = idRelationLinePlan

        type = call.getType().value
        durationReal = call.getDurationReal()
        // The date is split so that getDate can rebuild it from timestampStart and timezone.
        call.getDate().let { weplanDate ->
            timestampStart = weplanDate.millis
            timezone = weplanDate.timezone
        }
        phoneNumber = call.getPhoneNumber()
        dataUsage = call.getDataUsage()
        networkStart = call.getNetworkStart().value
        connectionStart = call.getConnectionStart().value
        networkEnd = call.getNetworkEnd().value
        connectionEnd = call.getConnectionEnd().value
        hasCsfb = call.hasCsfb()
        // Cell data is serialized here, and getCellDataStart or getCellDataEnd parse it again on
        // read.
        cellDataStart = call.getCellDataStart()?.toJsonString()
        cellDataEnd = call.getCellDataEnd()?.toJsonString()
        duration2G = call.getDuration2G()
        duration3G = call.getDuration3G()
        duration4G = call.getDuration4G()
        durationWifi = call.getDurationWifi()
        durationUnkown = call.getDurationUnknown()
        handoverCount = call.getHandoverCount()
        averageDbm = call.getAverageDbm()
        averageDbmCdma = call.getAverageDbmCdma()
        averageDbmGsm = call.getAverageDbmGsm()
        averageDbmWcdma = call.getAverageDbmWcdma()
        averageDbmLte = call.getAverageDbmLte()
        countryCode = call.getCountryCode()
        vowifiAvailableStart = call.isVowifiAvailableStart()
        vowifiAvailableEnd = call.isVowifiAvailableEnd()
        return this
    }

    /**
     * Lets an instance serve as a (idRelationLinePlan, CallInfo) -> Call mapper. It returns the
     * same mutated instance, not a new one.
     */
    override fun invoke(idRelationLinePlan: Int, callInfo: CallInfo): Call {
        return update(idRelationLinePlan, callInfo)
    }
}
