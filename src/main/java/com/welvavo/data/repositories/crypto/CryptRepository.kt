/*
 * Declares a two-way string encryption contract: cryptData produces cipher text from plain text,
 * and decryptData turns such text back.
 */
package com.welvavo.data.repositories.crypto

import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

interface CryptRepository {

    fun cryptData(plainText: String): String

    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    fun decryptData(cryptText: String): String
}
