/*
 * Reads, deletes and inserts Contacto rows through the shared SQL helper, normalizing phone
 * numbers before insert.
 */
package com.fenvevo.sismos_v2.ui.home.contacts;

import com.fenvevo.sismos_v2.io.data.model.Contacto;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;

import java.util.ArrayList;

public class ContactoInteractor extends InteractorBase {
    public ArrayList<Contacto> getContactos() {
        return getSqlHelper().getContactos();
    }

    public void eliminarContacto(Contacto contacto) {
        getSqlHelper().deleteContacto(contacto);
    }

    public void agregarContacto(String name, String phone) {
        // Strip the +52 country prefix and all whitespace
        phone = phone.replace("+52 1", "").replace("+52", "").replaceAll("\\s+", "");
        getSqlHelper().addContacto(new Contacto(name, phone));
    }
}
