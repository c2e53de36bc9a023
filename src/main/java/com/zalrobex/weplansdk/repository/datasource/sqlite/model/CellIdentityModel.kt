/*
 * Stores one cell identity in the ORMLite table "cell_identity" as its cell type value plus a
 * serialized identity string, together with the time it was saved. withCellIdentity fills the
 * fields and stamps the current time. invoke rebuilds a CellIdentity from the stored type and
 * string.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellIdentityFactory
import com.zalrobex.weplansdk.CellInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.jvm.functions.Function0

@DatabaseTable(tableName = "cell_identity")
internal class CellIdentityModel : Function0<CellIdentity> {

    @JvmField
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    var id: Int = 0

    @JvmField
    @DatabaseField(columnName = "type")
    var cellType: Int = 0

    @JvmField
    @DatabaseField(columnName = "identity")
    var cellIdentity: String? = null

    @JvmField
    @DatabaseField(columnName = "timestamp")
    var timestamp: Long = 0

    val timestampDate: WeplanDate
        get() = WeplanDate(timestamp)

    /**
     * Changes this instance in place and returns it, so the call can be chained into a save.
     */
    fun withCellIdentity(cellIdentity: CellIdentity): CellIdentityModel {
        val type = cellIdentity.type
        this.cellType = type.value
        this.cellIdentity = CellIdentityFactory.toIdentityString(type, cellIdentity)
        timestamp = WeplanDateUtils.nowMillis()

        return this
    }

    /**
     * Decodes the type first, because the factory needs it to read the identity string.
     */
    override fun invoke(): CellIdentity {
        return CellIdentityFactory.fromIdentityString(CellInfo.from(cellType), cellIdentity)
    }
}
