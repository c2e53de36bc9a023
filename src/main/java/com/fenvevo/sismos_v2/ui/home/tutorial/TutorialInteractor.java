/*
 * Persists tutorial state: a stored flag that the permissions were shown, plus one database entry
 * per denied permission.
 */
package com.fenvevo.sismos_v2.ui.home.tutorial;

import com.fenvevo.sismos_v2.io.data.model.PermisoDenied;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;

import java.util.ArrayList;

public class TutorialInteractor extends InteractorBase {
    public void notifyUserAlreadyShowPermissions(boolean value) {
        // Stored under the key "ALREADY_SHOW_TUTORIAL" through the manager from InteractorBase.
        getManager().add("ALREADY_SHOW_TUTORIAL", Boolean.valueOf(value));

    }
    public void addPermissonDenied(ArrayList<String> permisosDenied) {
        // An empty list stores nothing, and each name becomes its own PermisoDenied entry in list
        // order.
        for (String permiso : permisosDenied) {
            PermisoDenied permisoDenied = new PermisoDenied(permiso);
            getSqlHelper().addPermisoDenied(permisoDenied);
        }
    }
}
