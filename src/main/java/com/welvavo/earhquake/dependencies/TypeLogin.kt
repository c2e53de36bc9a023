/*
 * Login methods that signInWithAnyAccessToken accepts alongside a token.
 */
package com.welvavo.earhquake.dependencies

enum class TypeLogin {
    FACEBOOK, GOOGLE, HUAWEI, EMAIL
}
