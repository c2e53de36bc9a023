/*
 * Saves a signed-in or registered user locally. The user row goes to the SQL helper, while a
 * salted hash of the password and a privacy-accepted flag go to the key-value manager. Each hash
 * uses a fresh random salt, so saving the same password twice stores different values.
 */
package com.fenvevo.sismos_v2.ui.login.signIn.interactor;

import android.text.TextUtils;
import android.util.Base64;

import com.fenvevo.sismos_v2.io.api.models.RegistrarWS;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SignInInteractor extends InteractorBase {

    public void guardarEnBD(String nombre, String password, String correo, int id) {
        // Builds a RegistrarWS from the separate fields; the password is not set on the object,
        // and only its hash goes into USER_KEY_ID.
        Usuario usuario = new RegistrarWS();
        usuario.setEmail(correo);
        usuario.setNombre(nombre);
        usuario.setWebId(id);
        getSqlHelper().addUsuario(usuario);
        getManager().add("USER_KEY_ID", hashPassword(password));
        getManager().add("HAS_ACCEPT_PRIVACY", Boolean.TRUE);
    }

    public void guardarEnBD(RegistrarWS usuario){
        getManager().add("HAS_ACCEPT_PRIVACY", Boolean.TRUE);
        // An empty or null password skips the hash write, so only the flag and the row are saved.
        if(!TextUtils.isEmpty(usuario.getPassword())) {
            getManager().add("USER_KEY_ID", hashPassword(usuario.getPassword()));
        }
        getSqlHelper().addUsuario(usuario);
    }

    /**
     * A salted PBKDF2 hash, stored as "salt:hash" in Base64, so the stored value can't be turned
     * back into the password.
     */
    private static String hashPassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
