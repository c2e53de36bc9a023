package com.welvavo.data.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC with PKCS5 padding under a fixed key and IV, so the same text always gives the same
 * Base64 text: the backend compares and decrypts passwords with the same pair.
 */
class DefaultCryp private constructor() {

    private val secretKey = SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), ALGORITHM)
    private val ivSpec = IvParameterSpec(IV.toByteArray(Charsets.UTF_8))

    fun encrypt(plainText: String): String = Base64.encodeToString(
        cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.toByteArray(Charsets.UTF_8)),
        Base64.NO_WRAP
    )

    /**
     * Throws BadPaddingException or IllegalBlockSizeException for text encrypt did not produce.
     */
    fun decrypt(cryptText: String): String = String(
        cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cryptText, Base64.NO_WRAP)),
        Charsets.UTF_8
    )

    private fun cipher(mode: Int): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(mode, secretKey, ivSpec) }

    companion object {
        private const val ALGORITHM = "AES"
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        // 16 bytes each: AES-128 key and one block of IV
        private const val KEY = "k7Qm2xV9pL4tR8wZ"
        private const val IV = "c3Nf6hJ1bY5uE0aD"

        private val INSTANCE by lazy { DefaultCryp() }

        fun getInstance(): DefaultCryp = INSTANCE
    }
}
