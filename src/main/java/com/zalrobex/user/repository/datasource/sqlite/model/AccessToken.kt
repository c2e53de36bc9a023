/*
 * Stores one access token row linked to its owning account and exposes it as AccessTokenData. A
 * token is filled by copyFrom and tied to its owner by invoking the object with an AccountInfo.
 * That link has to be set before saving, because the account column cannot be null.
 */
package com.zalrobex.user.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccessTokenData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
class AccessToken: AccessTokenData, (AccountInfo) -> AccessToken {

    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "token")
    override var token: String? = null
        private set

    @DatabaseField(columnName = "refresh_token")
    override var refreshToken: String? = null
        private set

    @DatabaseField(columnName = "type")
    override var type: String? = null
        private set

    @DatabaseField(columnName = "expire_time")
    private var expireTimeInMillis: Long = 0

    override val expireDate: WeplanDate
        get() = WeplanDate(expireTimeInMillis)

    @DatabaseField(canBeNull = false, foreign = true, columnName = "id_account_info")
    private lateinit var accountInfo: AccountInfo

    override fun invoke(account: AccountInfo): AccessToken {
        this.accountInfo = account
        return this
    }

    /**
     * Copies only the token strings and the expiry, leaving the id and the linked account
     * unchanged.
     */
    fun copyFrom(accessToken: AccessTokenData) {
        this.token = accessToken.token
        this.refreshToken = accessToken.refreshToken
        this.expireTimeInMillis = accessToken.expireDate.millis
        this.type = accessToken.type
    }

}
