/*
 * Stores one key/value setting as a row of the preference table, with creation and update times.
 * invoke(key) sets up a new entry and stamps both times with the same current millis. setValue
 * later replaces the value and refreshes updatedAt.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDateUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "preference")
class Preference : (String) -> Preference {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    var id: Int = 0

    @DatabaseField(columnName = "key")
    var key: String? = null

    @DatabaseField(columnName = "value")
    private var value: String? = null

    @DatabaseField(columnName = "updated_at")
    var updatedAt: Long = 0L

    @DatabaseField(columnName = "created_at")
    var createdAt: Long = 0L

    override fun invoke(key: String): Preference {
        this.key = key
        this.createdAt = WeplanDateUtils.nowMillis()
        this.updatedAt = this.createdAt

        return this
    }

    fun getValue(): String? {
        return value
    }

    /**
     * Writes go through here only, so updatedAt moves on each change while createdAt stays.
     */
    fun setValue(value: String) {
        this.value = value
        this.updatedAt = WeplanDateUtils.nowMillis()

    }
}
