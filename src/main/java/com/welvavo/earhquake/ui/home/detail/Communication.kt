/*
 * Lets hosted fragments ask their activity to hide or show its toolbar.
 */
package com.welvavo.earhquake.ui.home.detail

interface Communication {

    fun hideToolbar()

    fun showToolbar()

}
