/*
 * Stores a user's account as one row holding credentials, relation ids, an opt-in flag and a
 * creation time, and exposes them as Credentials and AccountExtra. A new row is set up by invoking
 * it with a creation date alone, or with a username, password and date. Existing rows are
 * refreshed with copyAccountInfo and copyAccountExtra, and neither of these touches the id or the
 * creation time.
 */
package com.zalrobex.user.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountExtra
import com.zalrobex.weplansdk.Credentials
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "account_info")
class AccountInfo: Credentials,
                   AccountExtra,
                    (String, String, WeplanDate) -> AccountInfo,
                   (WeplanDate) -> AccountInfo
{

    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "username")
    override var username: String? = null
        private set

    @DatabaseField(columnName = "password")
    override var password: String? = null
        private set

    @DatabaseField(columnName = "id_weplan_account")
    override var weplanAccountId: Int = 0

    @DatabaseField(columnName = "id_relation_line_plan")
    override var relationLinePlanId: Int = 0

    @DatabaseField(columnName = "id_relation_weplan_device")
    override var relationWeplanDevice: Int = 0

    @DatabaseField(columnName = "opt_in")
    override var isOptIn: Boolean = true

    @DatabaseField(columnName = "creation_timestamp")
    private var creationTimestamp: Long = 0L

    override val creationDate: WeplanDate
        get() = WeplanDate(creationTimestamp)

    override fun invoke(creationDate: WeplanDate): AccountInfo {
        this.creationTimestamp = creationDate.millis
        return this
    }

    override fun invoke(username: String, password: String, creationDate: WeplanDate): AccountInfo {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
        return this
    }

    // Replaces both credential fields, including with null if the source holds null.
    fun copyAccountInfo(accountInfo: Credentials) {
        this.username = accountInfo.username
        this.password = accountInfo.password
    }

    fun copyAccountExtra(accountExtra: AccountExtra) {
        this.weplanAccountId = accountExtra.weplanAccountId
        this.relationLinePlanId = accountExtra.relationLinePlanId
        this.relationWeplanDevice = accountExtra.relationWeplanDevice
        this.isOptIn = accountExtra.isOptIn
    }
}
