/*
 * Stores in the ssid_info table the ISP and IP range for a Wi-Fi network identified by SSID and
 * BSSID, together with an expiry time. A row can be filled either from another WifiProviderInfo or
 * from seven raw values. Both paths overwrite every column except the id.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.WifiProviderInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "ssid_info")
class SsidInfo : WifiProviderInfo, (WifiProviderInfo) -> SsidInfo,
    (String, String, String, Int, Long, String, String) -> SsidInfo {

    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "wifi_ssid")
    override var wifiSsid: String? = null

    @DatabaseField(columnName = "wifi_bssid")
    override var wifiBssid: String = ""

    @DatabaseField(columnName = "isp_name")
    override var ispName: String? = null

    @DatabaseField(columnName = "id_ip_range")
    override var idIpRange: Int = 0

    @DatabaseField(columnName = "expires_at")
    private var expiresAtMillis: Long = 0L

    @DatabaseField(columnName = "range_start")
    override var rangeStart: String = ""

    @DatabaseField(columnName = "range_end")
    override var rangeEnd: String = ""

    /**
     * Expiry is rebuilt from millis alone, because no timezone is stored; a row that was never
     * filled yields millis 0.
     */
    override fun getExpiresAt(): WeplanDate = WeplanDate(expiresAtMillis)

    /**
     * Takes a non-null SSID and ISP name, although those columns can hold null when the row is
     * filled through invoke(WifiProviderInfo).
     */
    fun update(ssid: String, bssid: String, ispName: String, idIpRange: Int,
               expiresAt: Long, rangeStart: String, rangeEnd: String
    ): SsidInfo {
        this.wifiSsid = ssid
        this.wifiBssid = bssid
        this.ispName = ispName
        this.idIpRange = idIpRange
        this.expiresAtMillis = expiresAt
        this.rangeStart = rangeStart
        this.rangeEnd = rangeEnd

        return this
    }

    override fun invoke(wifiProviderInfo: WifiProviderInfo): SsidInfo {
        this.wifiSsid = wifiProviderInfo.wifiSsid
        this.wifiBssid = wifiProviderInfo.wifiBssid
        this.ispName = wifiProviderInfo.ispName
        this.idIpRange = wifiProviderInfo.idIpRange
        // The source's expiry date is reduced to its millis here, which is the only form
        // getExpiresAt reads back.
        this.expiresAtMillis = wifiProviderInfo.getExpiresAt().millis
        this.rangeStart = wifiProviderInfo.rangeStart
        this.rangeEnd = wifiProviderInfo.rangeEnd
        return this
    }

    /**
     * Uses the same argument order as update, so the instance can be passed where a seven-argument
     * factory is expected.
     */
    override fun invoke(ssid: String, bssid: String, ispName: String, idIpRange: Int, expiresAt: Long, rangeStart: String, rangeEnd: String): SsidInfo {
        return update(ssid, bssid, ispName, idIpRange, expiresAt, rangeStart, rangeEnd)
    }

}
