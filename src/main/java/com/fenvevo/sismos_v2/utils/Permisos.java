/*
 * Checks Android runtime permissions on API 23 and above and, when one is missing, asks the user
 * for it, returning true only if nothing had to be requested. Below API 23 every check returns
 * true without asking. The location, contacts and SMS checks request through ActivityCompat with
 * one of the request codes below, so the answer arrives later in the Activity's
 * onRequestPermissionsResult. The storage check instead hands the request to the Permissions
 * library and reports back through a PermissionHandler. The context sits in a static field, so
 * each new instance replaces it for all instances.
 */
package com.fenvevo.sismos_v2.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Aqui vamos a gestionar todos las peticiones de permisos
 */

public class Permisos {

    /**
     * Shared by every instance and overwritten by each constructor call; the request methods cast
     * it to Activity, so it must be one when a permission is missing.
     */
    public static Context context;

    /**
     * Request codes let onRequestPermissionsResult tell which request a result belongs to, so they
     * must stay distinct from each other.
     */
    public static final int CODIGO_LOCATION = 90;
    public static final int CODIGO_SMS = 100;
    public static final int CODIGO_CONTACTOS = 110;
    public static final int CODIGO_MULTIPLES_PERMISOS = 120;
    public static final int CODIGO_STORAGE = 130;
    /**
     * Filled only by checkPermisosSMSContactos with the last grant state it read; until then they
     * hold 0.
     */
    public int permisoLeerContactos;
    public int permisoSMS;
    public int permisoUbicacion;

    public Permisos(Context context) {
        Permisos.context = context;
    }

    public boolean checkPermisoLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            int permisoUbicacion = PermissionChecker
                    .checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

            if (permisoUbicacion != PackageManager.PERMISSION_GRANTED) {
                // Throws ClassCastException if the stored context is not an Activity.
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, CODIGO_LOCATION);
                // False means a request was launched and the answer is still pending, not that the
                // user refused.
                return false;
            }
        }
        return true;
    }


    public boolean checkIfContactos(){
        if (Build.VERSION.SDK_INT >= 23) {
            int permisoContactos = PermissionChecker
                    .checkSelfPermission(context, Manifest.permission.READ_CONTACTS);

            if (permisoContactos != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        Manifest.permission.READ_CONTACTS
                }, CODIGO_CONTACTOS);
                return false;
            }
        }
        return true;
    }

    /**
     * Checks contacts and fine location, not SMS, and asks for all missing ones together under
     * CODIGO_MULTIPLES_PERMISOS.
     */
    public boolean checkPermisosSMSContactos() {
        if (Build.VERSION.SDK_INT >= 23) {
            //Check si tiene permisos de contactos y ubicación
            permisoLeerContactos = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            permisoUbicacion = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            //Creamos un arreglo para agregar todos los permisos que no se hayan aprobado
            List<String> listPermisos = new ArrayList<>();
            //Validamos si el permiso se aprobó o no se aprobó la aplicación
            if (permisoLeerContactos != PackageManager.PERMISSION_GRANTED) {
                //Aqui el permiso fue denegado, agregamos el permiso a la lista para solicitarlo
                //al usuario
                listPermisos.add(Manifest.permission.READ_CONTACTS);
            }
            // With both missing the list holds two entries and the result arrives as one callback
            // with both results.
            if (permisoUbicacion != PackageManager.PERMISSION_GRANTED) {
                listPermisos.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            //Validamos si la listPermisos esta vacia
            if (!listPermisos.isEmpty()) {
                //con el array de String recien creado, solicitamos los permisos
                ActivityCompat.requestPermissions((Activity) context, listPermisos.toArray(
                        new String[listPermisos.size()]), CODIGO_MULTIPLES_PERMISOS);
                // Nothing is requested when both are granted, so the method then falls through to
                // true.
                return false;
            }
        }
        return true;
    }

    public boolean checkPermisoSMS() {
        if (Build.VERSION.SDK_INT >= 23) {
            int permiso = PermissionChecker.checkSelfPermission(context, Manifest.permission.SEND_SMS);
            if (permiso != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        Manifest.permission.SEND_SMS
                }, CODIGO_SMS);
                return false;
            }
        }
        return true;
    }

    /**
     * The PermissionHandler, not the return value, tells the caller what the user decided, so work
     * that needs storage belongs in its callbacks.
     */
    public boolean checkPermisoStorage(PermissionHandler permissionHandler) {
        if(Build.VERSION.SDK_INT >= 23){
            int permiso = PermissionChecker.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(permiso != PackageManager.PERMISSION_GRANTED){
                // The handler gets the user's answer: onGranted only once the permission is given.
                Permissions.check(context, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, null, null, permissionHandler);
                // A false return here only means the library request has started.
                return false;
            }
        }
        return true;
    }
}
