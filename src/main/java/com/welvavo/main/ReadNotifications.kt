package com.welvavo.main

import com.google.gson.annotations.Expose
import java.io.Serializable

class ReadNotifications : Serializable {

    var id: Int? = null

    @Expose
    var read: Int? = null

    constructor()

    constructor(id: Int, read: Int?) {
        this.id = id
        this.read = read
    }

}
