/*
 * Maps an access token, with its type, refresh token and expiry, to the access_token table as a
 * row that references its owning AccountInfo. Fields are set first, then invoke attaches the
 * account. The expiry is kept as milliseconds and returned as a WeplanDate.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccessTokenData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
class AccessToken : AccessTokenData, (AccountInfo) -> AccessToken {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    var id: Int = 0

    /**
     * Stored as the account's id. The column is NOT NULL, so invoke must attach an account before
     * the row is inserted.
     */
    @DatabaseField(columnName = "id_account_info", canBeNull = false, foreign = true)
    var accountInfo: AccountInfo? = null

    @DatabaseField(columnName = "type")
    override var type: String? = null

    @DatabaseField(columnName = "token")
    override var token: String? = null

    @DatabaseField(columnName = "refresh_token")
    override var refreshToken: String? = null

    @DatabaseField(columnName = "expire_time")
    var expireTimeInMillis: Long = 0

    override fun invoke(accountInfo: AccountInfo): AccessToken {
        this.accountInfo = accountInfo
        return this
    }

    override fun getExpireTime(): WeplanDate {
        return WeplanDate(expireTimeInMillis)
    }
}
