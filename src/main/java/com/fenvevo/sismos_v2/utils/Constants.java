package com.fenvevo.sismos_v2.utils;

/**
 * Keys and ids shared between screens and services.
 */
public class Constants {

    /**
     * Intent extra holding the AlertaResponse that the home feed or the SASMEX reports open in
     * DetalleAlertaActivity.
     */
    public static final String DATA_SEND_FROM_HOME = "data_send_from_home";

    public static class Notifications {
        /**
         * Id of the earthquake notification; news use 2 and alerts 3.
         */
        public static final int NOTIFICATION_ID_SISMO = 1;
    }
}
