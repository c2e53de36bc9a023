/*
 * Stores the user's profile (gender, age range and birthday) together with a flag telling whether
 * it has been synchronized. Both ways of writing values, invoking with a UserInfo or calling
 * update, set isSync to false, so every local change is left marked as pending.
 */
package com.zalrobex.user.repository.datasource.sqlite.model

import com.zalrobex.weplansdk.AgeRange
import com.zalrobex.weplansdk.Gender
import com.zalrobex.weplansdk.UserInfo
import com.zalrobex.weplansdk.SyncableUserInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "user_info")
class UserInfoEntity : SyncableUserInfo,
    (UserInfo) -> UserInfoEntity {

    @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = "gender")
    private var genderId: Int = Gender.Default.value

    @DatabaseField(columnName = "age_range")
    private var ageRangeId: Int = AgeRange.Default.value

    @DatabaseField(columnName = "birthday")
    override var birthday: Int = 0

    @DatabaseField(columnName = "sync")
    override var isSync: Boolean = false

    override val gender: Gender
        get() = Gender.fromValue(genderId)

    override val ageRange: AgeRange
        get() = AgeRange.fromValue(ageRangeId)

    override fun invoke(userInfo: UserInfo): UserInfoEntity {
        this.genderId = userInfo.gender.value
        this.ageRangeId = userInfo.ageRange.value
        this.birthday = userInfo.birthday
        this.isSync = false
        return this
    }

    override fun update(gender: Gender, ageRange: AgeRange, birthday: Int) {
        this.genderId = gender.value
        this.ageRangeId = ageRange.value
        this.birthday = birthday
        // Resetting the flag even when the values are unchanged means any call to update marks the
        // row for another sync.
        this.isSync = false
    }
}
