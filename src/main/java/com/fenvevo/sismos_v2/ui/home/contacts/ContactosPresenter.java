/*
 * Contract for checking, reloading, deleting and adding stored contacts for the contacts screen.
 */
package com.fenvevo.sismos_v2.ui.home.contacts;

import com.fenvevo.sismos_v2.io.data.model.Contacto;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenter;

public interface ContactosPresenter extends BasePresenter {

    boolean hasContactos();
    void loadContactos();

    void eliminarContacto(Contacto contacto);

    void agregarContacto(String name, String phone);
}
