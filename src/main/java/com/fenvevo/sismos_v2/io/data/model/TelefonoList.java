/*
 * Supplies a fixed directory of emergency numbers: one national entry followed by groups tagged
 * morelos, df, puebla and edo_mexico. Each entry is built from a number string, a label and a
 * Telefono.ciudades constant. getTelefonos builds a new list on each call, so a caller may reorder
 * or filter it without affecting other callers. Numbers are kept as display strings in mixed
 * formats, with parentheses, spaces, hyphens and short codes, so code that dials them must strip
 * the formatting.
 */
package com.fenvevo.sismos_v2.io.data.model;

import java.util.ArrayList;

public class TelefonoList {

    public TelefonoList() {
    }

    public ArrayList<Telefono> getTelefonos(){
        // Order follows the add calls, so an unsorted display starts with the national entry and
        // then each regional group in turn.
        ArrayList<Telefono> telefonos = new ArrayList<>();

        /*Nacional*/
        telefonos.add(new Telefono("911","Servicio nacional de emergencias", Telefono.ciudades.rep));

        /*Morelos*/
        telefonos.add(new Telefono("01 800 696 9696","Informes de Emergencia en Tultepec", Telefono.ciudades.morelos));
        telefonos.add(new Telefono("(77)7101-1000","Seguridad Pública del Estado", Telefono.ciudades.morelos));
        telefonos.add(new Telefono("(77)7100-0515" ,"Protección Civil", Telefono.ciudades.morelos));
        telefonos.add(new Telefono("(77)7100-0517" ,"Protección Civil II", Telefono.ciudades.morelos));
        telefonos.add(new Telefono("(77)7315-3505" ,"Cruz Roja", Telefono.ciudades.morelos));
        telefonos.add(new Telefono("(77)7315-3555" ,"Cruz Roja II", Telefono.ciudades.morelos));

        /*Df*/
        telefonos.add(new Telefono("(55)5683-2222" ,"Protección Civil", Telefono.ciudades.df));
        telefonos.add(new Telefono("(55)5277-4177" ,"Protección Civil II", Telefono.ciudades.df));
        // This number appears twice under different labels, so the list holds duplicate numbers.
        telefonos.add(new Telefono("(55)5654-3210" ,"Sistema de aguas", Telefono.ciudades.df));
        telefonos.add(new Telefono("(55)5654-3210" ,"Fugas", Telefono.ciudades.df));
        telefonos.add(new Telefono("(55)5658-1111" ,"Locatel", Telefono.ciudades.df));
        telefonos.add(new Telefono("071" ,"Reporte fallas CFE", Telefono.ciudades.df));
        telefonos.add(new Telefono("01-800-623-2323" ,"Información IMSS", Telefono.ciudades.df));

        /*Puebla*/
        telefonos.add(new Telefono("(22)213-7700" ,"Cruz Roja", Telefono.ciudades.puebla));
        telefonos.add(new Telefono("(22)211-7800" ,"Locatel", Telefono.ciudades.puebla));
        telefonos.add(new Telefono("(22)245-8001" ,"Bomberos", Telefono.ciudades.puebla));

        /*Estado de mexico*/
        telefonos.add(new Telefono("065" ,"Cruz Roja", Telefono.ciudades.edo_mexico));
        telefonos.add(new Telefono("01-800 696-9696" ,"Atención del Gobierno del Estado", Telefono.ciudades.edo_mexico));
        // Returns 19 entries: 1 national, 6 morelos, 7 df, 3 puebla and 2 edo_mexico.
        return telefonos;
    }
}
