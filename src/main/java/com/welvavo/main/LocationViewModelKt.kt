/*
 * Converts between the Location data model and LocationViewModel. A null id becomes 0, and 0 maps
 * back to an unset id so Location keeps its default.
 */
package com.welvavo.main

fun Location.toViewModel() = LocationViewModel(
    id = id ?: 0,
    address = address,
    name = name,
    latitude = latitude,
    longitude = longitude,
    sendNotifications = sendNotifications
)

fun LocationViewModel.toDataModel() = Location().apply {
    if (this@toDataModel.id != 0) {
        this.id = this@toDataModel.id
    }
    address = this@toDataModel.address
    name = this@toDataModel.name
    latitude = this@toDataModel.latitude
    longitude = this@toDataModel.longitude
    sendNotifications = this@toDataModel.sendNotifications
}
