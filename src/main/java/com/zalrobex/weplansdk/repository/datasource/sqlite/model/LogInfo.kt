/*
 * Row type for the log_info table: invoke fills tag, level, message and extra, stamps the current
 * time in millis and returns the same instance for storing.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.utils.date.WeplanDateUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "log_info")
class LogInfo : (String, String, String, String) -> LogInfo {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private var id: Int = 0

    @DatabaseField(columnName = "tag")
    private var tag: String? = null

    @DatabaseField(columnName = "level")
    private var level: String? = null

    @DatabaseField(columnName = "message")
    private var message: String? = null

    @DatabaseField(columnName = "extra")
    private var extra: String? = null
        private set

    @DatabaseField(columnName = "created_at")
    private var createdAt: Long = 0


    /**
     * createdAt records when invoke runs, not when the row is inserted, so a delayed save keeps
     * the earlier time.
     */
    override fun invoke(tag: String, level: String, message: String, extra: String): LogInfo {
        this.tag = tag
        this.level = level
        this.message = message
        this.extra = extra
        this.createdAt = WeplanDateUtils.nowMillis()
        return this
    }

}
