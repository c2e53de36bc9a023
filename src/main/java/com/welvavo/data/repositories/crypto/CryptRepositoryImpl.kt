/*
 * Implements CryptRepository with no state of its own, passing each string to the object returned
 * by DefaultCryp.getInstance(), which is fetched again on every call.
 */
package com.welvavo.data.repositories.crypto

import com.welvavo.data.utils.DefaultCryp
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

class CryptRepositoryImpl : CryptRepository {

    override fun cryptData(plainText: String): String {
        return DefaultCryp.getInstance().encrypt(plainText)
    }

    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    /**
     * Any exception thrown by decrypt reaches the caller unchanged, since nothing is caught here.
     */
    override fun decryptData(cryptText: String): String {
        return DefaultCryp.getInstance().decrypt(cryptText)
    }
}
