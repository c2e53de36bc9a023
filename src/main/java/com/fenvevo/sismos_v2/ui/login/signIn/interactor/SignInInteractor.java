package com.fenvevo.sismos_v2.ui.login.signIn.interactor;

import android.text.TextUtils;
import android.util.Base64;

import com.fenvevo.sismos_v2.io.api.models.RegistrarWS;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;

public class SignInInteractor extends InteractorBase {

    public void guardarEnBD(String nombre, String password, String correo, int id) {
        Usuario usuario = new RegistrarWS();
        usuario.setEmail(correo);
        usuario.setNombre(nombre);
        usuario.setWebId(id);
        getSqlHelper().addUsuario(usuario);
        getManager().add("USER_KEY_ID", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        getManager().add("HAS_ACCEPT_PRIVACY", Boolean.TRUE);
    }

    public void guardarEnBD(RegistrarWS usuario){
        getManager().add("HAS_ACCEPT_PRIVACY", Boolean.TRUE);
        if(!TextUtils.isEmpty(usuario.getPassword())) {
            getManager().add("USER_KEY_ID", Base64.encodeToString(usuario.getPassword().getBytes(), Base64.DEFAULT));
        }
        getSqlHelper().addUsuario(usuario);
    }
}
