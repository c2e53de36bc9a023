package com.welvavo.main.dao

import com.welvavo.main.User

interface UserDao {
    fun getUsers(): MutableList<User>

    fun insertUser(user: User)

    /**
     * Non-null return type, so implementations must supply a User for idParam.
     */
    fun getUser(idParam: Int): User

    fun updateUser(user: User)

    fun deleteUser(user: User)

    fun truncate(): Int

    fun existsUser(): Int
}
