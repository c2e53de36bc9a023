/*
 * Declares what the sign-up presenter must handle beyond the base login presenter calls: a sign-up
 * request built from the form values, and one text-change stream per form field, followed by a
 * combineObservers call.
 */
package com.welvavo.earhquake.ui.login.signup

import com.welvavo.earhquake.ui.login.BaseLoginContract
import com.jakewharton.rxbinding2.InitialValueObservable

interface SignUpContract {
    interface Presenter : BaseLoginContract.Presenter {
        fun signUp(
            userName: String,
            email: String,
            password: String,
            passwordConfirm: String,
            acceptPrivacy: Boolean
        )

        /**
         * Each setter receives an RxBinding InitialValueObservable, which emits the field's
         * current text when subscribed and then every later edit.
         */
        fun setObservableValidatorEmail(observable: InitialValueObservable<CharSequence>)
        fun setObservableValidatorPassword(observable: InitialValueObservable<CharSequence>)
        fun setObservableValidatorPasswordConfirm(observable: InitialValueObservable<CharSequence>)
        fun setObservableValidatorUser(observable: InitialValueObservable<CharSequence>)
        fun combineObservers()
    }
}
