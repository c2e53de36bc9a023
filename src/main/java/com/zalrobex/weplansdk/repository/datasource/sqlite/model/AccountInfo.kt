/*
 * Maps stored account credentials, and the server-side ids tied to them, to the account_info
 * table. A row is filled in steps. One invoke overload sets username, password and creation time,
 * and copyFrom then takes the account, line-plan and device ids plus opt-in from an AccountExtra.
 * The millisecond timestamp is turned back into a WeplanDate on read.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountExtra
import com.zalrobex.weplansdk.Credentials
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "account_info")
class AccountInfo : Credentials, AccountExtra,
    (String, String, WeplanDate) -> AccountInfo,
    (WeplanDate) -> AccountInfo {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "username")
    override var username: String? = null

    @DatabaseField(columnName = "password")
    override var password: String? = null

    @DatabaseField(columnName = "creation_timestamp")
    var creationTimestamp: Long = 0

    @DatabaseField(columnName = "id_weplan_account")
    override var weplanAccountId: Int = 0

    @DatabaseField(columnName = "id_relation_line_plan")
    override var relationLinePlanId: Int = 0

    @DatabaseField(columnName = "id_relation_weplan_device")
    override var relationWeplanDevice: Int = 0

    /**
     * Defaults to opted in until copyFrom brings another value.
     */
    @DatabaseField(columnName = "opt_in")
    var optIn: Boolean = true

    override fun invoke(username: String, password: String, creationDate: WeplanDate): AccountInfo {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
        return this
    }

    /**
     * Resets only the creation time and leaves credentials and ids as they were. It returns this
     * so calls can be chained.
     */
    override fun invoke(date: WeplanDate): AccountInfo {
        creationTimestamp = date.millis
        return this
    }

    /**
     * Copies the ids and the opt-in flag, but not username, password or creation time, so those
     * stay as invoke set them.
     */
    fun copyFrom(accountExtra: AccountExtra) {
        this.weplanAccountId = accountExtra.weplanAccountId
        this.relationLinePlanId = accountExtra.relationLinePlanId
        this.relationWeplanDevice = accountExtra.relationWeplanDevice
        this.optIn = accountExtra.isOptIn()
    }

    override fun getCreationDate(): WeplanDate {
        return WeplanDate(creationTimestamp)
    }

    override fun isOptIn(): Boolean {
        return optIn
    }
}
