/*
 * Persists the client id and secret as one sdk_config row; both getters turn a missing column into
 * an empty string.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.weplansdk.SdkConfigReadable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "sdk_config")
class SdkConfig : SdkConfigReadable, (SdkConfigReadable) -> SdkConfig {

    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "client_id")
    private var clientIdValue: String? = null

    @DatabaseField(columnName = "client_secret")
    private var clientSecretValue: String? = null

    override val clientId: String
        get() = clientIdValue ?: ""
    override val clientSecret: String
        get() = clientSecretValue ?: ""

    /**
     * Copies both credentials from any SdkConfigReadable into this instance and returns it,
     * leaving the id untouched.
     */
    override fun invoke(sdkConfigReadable: SdkConfigReadable): SdkConfig {
        this.clientIdValue = sdkConfigReadable.clientId
        this.clientSecretValue = sdkConfigReadable.clientSecret
        return this
    }

}
