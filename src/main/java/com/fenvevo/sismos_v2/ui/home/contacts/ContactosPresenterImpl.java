/*
 * Forwards contact operations from the registered view to a ContactoInteractor and, on
 * loadContactos, hands the freshly read list back to the view. Adding or deleting does not refresh
 * the view by itself, so callers follow agregarContacto or eliminarContacto with loadContactos.
 */
package com.fenvevo.sismos_v2.ui.home.contacts;

import com.fenvevo.sismos_v2.io.data.model.Contacto;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;

import java.util.List;

public class ContactosPresenterImpl extends BasePresenterImpl implements ContactosPresenter {
    public ContactoInteractor interactor;
    public ContactosView contactosView;

    /**
     * Must run before any other method, since it creates the interactor. A view that does not
     * implement ContactosView throws ClassCastException at the cast.
     */
    @Override
    public void register(BaseView view) {
        super.register(view);
        contactosView = (ContactosView) view;
        interactor = new ContactoInteractor();
    }

    @Override
    public boolean hasContactos() {
        return !interactor.getContactos().isEmpty();
    }

    @Override
    public void loadContactos() {
        contactosView.setListContactos(interactor.getContactos());
    }

    @Override
    public void eliminarContacto(Contacto contacto) {
        interactor.eliminarContacto(contacto);
    }

    @Override
    public void agregarContacto(String name, String phone) {
        interactor.agregarContacto(name, phone);
    }

    public interface ContactosView extends BaseView {
        void setListContactos(List<Contacto> contactos);
    }
}
