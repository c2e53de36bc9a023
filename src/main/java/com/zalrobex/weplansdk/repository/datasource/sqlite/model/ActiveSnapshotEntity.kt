/*
 * Stores indoor snapshots in the active_snapshot table using IndoorEntity's mapping.
 * fillFromSnapshot delegates to the superclass and only narrows the returned type for chaining.
 */
package com.zalrobex.weplansdk.repository.datasource.sqlite.model

import com.zalrobex.weplansdk.IndoorDataSnapshot
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "active_snapshot")
class ActiveSnapshotEntity : IndoorEntity() {

    override fun fillFromSnapshot(idRelationLinePlan: Int, indoorDataSnapshot: IndoorDataSnapshot): ActiveSnapshotEntity {
        super.fillFromSnapshot(idRelationLinePlan, indoorDataSnapshot)
        return this
    }

}
