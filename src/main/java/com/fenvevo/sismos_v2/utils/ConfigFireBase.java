package com.fenvevo.sismos_v2.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote Config defaults: the value of every key the app reads until a fetched value is
 * activated.
 */
public class ConfigFireBase {

    public static Map<String, Object> getDefaults() {
        Map<String, Object> defaults = new HashMap<>();
        // Forced update, read by both splash screens: the newest version code and its dialog.
        // This build's version code, so no update is asked for until a newer one is published.
        defaults.put("last_version_code_remote", 316L);
        defaults.put("dialog_title_remote", "Nueva versión disponible");
        defaults.put("dialog_message_remote", "Hay una nueva versión de la aplicación. Actualízala para seguir recibiendo las alertas.");
        // Drill card of the home feed (date in dd-MM-yyyy kk:mm:ss, as DateUtils parses it)
        defaults.put("next_simulacro", "19-09-2019 10:00:00");
        defaults.put("url_image_simulacrum", "");
        defaults.put("title_earthquake_simulacrum_detail_dialog", "Simulacro");
        defaults.put("earthquake_simulacrum_detail_dialog", "Al sonar la alerta, conserva la calma, aléjate de ventanas y dirígete a la zona de menor riesgo o al punto de reunión.");
        // SOSMEX promotion card
        defaults.put("sosmex_promotion_enabled", true);
        defaults.put("sosmex_promotion_image", "");
        defaults.put("sosmex_promotion_text", "Descarga SOSMEX y avisa a tus contactos que estás bien.");
        // Background data-collection SDK
        defaults.put("weplan_sdk_enabled", false);
        return defaults;
    }
}
