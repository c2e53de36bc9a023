/*
 * Stores the app's local data in one SQLite database: earthquake records, up to two emergency
 * contacts, a single signed-in user and a list of denied-permission descriptions. Each public
 * method opens the database with getWritableDatabase or getReadableDatabase and runs one query,
 * insert or delete. It converts between cursor rows and the model classes through their setters
 * and ContentValues. Earthquakes enter through addSismo, which skips tokens already present and
 * appends each inserted one to sismosNuevos, so getNuevos reports what this helper instance
 * inserted. onCreate and onUpgrade build the four tables from the CREATE strings held in fields.
 */
package com.fenvevo.sismos_v2.io.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.fenvevo.sismos_v2.io.data.model.Contacto;
import com.fenvevo.sismos_v2.io.data.model.PermisoDenied;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.io.data.model.Usuario;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SqlHelper extends SQLiteOpenHelper {

    public final static String TAG = "SQLHELPER";
    /**
     * VERSION drives onUpgrade. Raising it above the installed value makes SQLiteOpenHelper call
     * onUpgrade with the new number on the next open.
     */
    public static int VERSION = 6;
    public static String DB_NAME = "sismos.bd";
    public Context context ;

    public String createUsuario = "CREATE TABLE IF NOT EXISTS usuario( " +
            "_id INTEGER PRIMARY KEY," +
            "nombre TEXT NOT NULL, " +
            "fbId TEXT, " +
            "webId TEXT NOT NULL, " +
            "email TEXT NOT NULL)";


    public String createContacto = "CREATE TABLE IF NOT EXISTS contacto ( " +
            "_id INTEGER PRIMARY KEY," +
            "nombre TEXT NOT NULL ," +
            "movil TEXT NOT NULL, " +
            "fijo TEXT NOT NULL)";


    /**
     * token is the deduplication key: with ON CONFLICT REPLACE, an insert that reuses a token
     * deletes the old row and stores the new one instead of failing. magnitud is TEXT, so readers
     * parse it back with Double.parseDouble.
     */
    public String createSismo = "CREATE TABLE IF NOT EXISTS sismo( " +
            "_id INTEGER PRIMARY KEY,"
            + "detalles TEXT, " +
            "fecha DATE," +
            "magnitud TEXT, " +
            "laltitud FLOAT NOT NULL," +
            "longitud FLOAT NOT NULL, " +
            "token TEXT, "+
            "urlImagen TEXT, "+
            " UNIQUE(token) ON CONFLICT REPLACE"+
            ")";



    /**
     * Every Sismo inserted by addSismo(Sismo, SQLiteDatabase) is appended here. Nothing in this
     * class clears it, so it accumulates for the life of this helper instance.
     */
    public ArrayList<Sismo> sismosNuevos = new ArrayList();
    /**
     * ON CONFLICT REPLACE means that adding the same descripcion again replaces the row instead of
     * storing a duplicate or throwing.
     */
    public String createPermisoDenied = "CREATE TABLE IF NOT EXISTS  permisoDenied ( " +
            "_id INTEGER PRIMARY KEY, " +
            "descripcion TEXT, " +
            "UNIQUE(descripcion) ON CONFLICT REPLACE" +
            ")";

    public SqlHelper(Context context) {

        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }


    /**
     * With two or more contacts already stored, the call only shows a toast. So 0 or 1 existing
     * contacts proceed and 2 stop, capping this path at two rows. A duplicate is detected by
     * nombre plus telefono, with telefono compared against the fijo column. Before the insert, the
     * model's movil is overwritten with "0000", and that value is what lands in the movil column.
     */
    public void addContacto(Contacto model) {

        if(getContactos().size()>1){
            Toast.makeText(context,"En está versión, solo se permite agregar un máximo de 2 contactos, estamos trabajando para mejorar está función",Toast.LENGTH_LONG).show();
            return;
        }

        if (!exitsContacto(model.getNombre(), model.getTelefono())) {
            SQLiteDatabase db = this.getWritableDatabase();
            model.setMovil("0000");
            db.insertOrThrow(Contacto.TABLA_CONTACTO, null, model.toContentValues());
        } else {
            Toast.makeText(context, "Ya fue agregado el contacto con NOMBRE " + model.getNombre(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps the single insert in a transaction. A repeated description replaces its existing row
     * through the table's UNIQUE REPLACE clause.
     */
    public void addPermisoDenied(PermisoDenied permisoDenied) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues dataValues = new ContentValues();
        dataValues.put(PermisoDenied.DESCRIPTION,permisoDenied.getDescription());
        db.insertOrThrow(PermisoDenied.TABLE_NAME,null,dataValues);
        db.setTransactionSuccessful();
        db.endTransaction();

    }



    /**
     * Passes the same writable handle to each per-item addSismo, so all inserts share one
     * connection. Each item still runs its own transaction.
     */
    public void addSismo(ArrayList<Sismo> sismos) {

        SQLiteDatabase db = this.getWritableDatabase();

        for (Sismo s : sismos) {
            this.addSismo(s, db);
        }

    }

    /**
     * Keeps at most one user row. An empty table gets an insert; otherwise the existing row is
     * updated through updateUsuario, which matches by webId.
     */
    public void addUsuario(Usuario model) {
        if (getUsuario() == null) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.insertOrThrow(Usuario.TABLA_USUARIO, null, model.toContentValues());
            db.close();
        } else {
            this.updateUsuario(model);
        }
    }


    public void deleteContacto(Contacto model) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is concatenated into the WHERE clause. A model whose id was never set holds 0 and
        // matches no row, since SQLite assigns row ids starting at 1.
        db.delete(Contacto.TABLA_CONTACTO, Contacto.ID + "=" + model.getId(), null);
    }





    /**
     * Deletes every row, because a null where clause applies no filter.
     */
    public void deletePermissionDenied(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(PermisoDenied.TABLE_NAME,null,null);
    }

    public void deleteSismo(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLite table names are case-insensitive, so "Sismo" here refers to the sismo table.
        db.execSQL("DELETE FROM Sismo WHERE _id=?", new Object[]{id});
        db.close();
    }

    /**
     * Returns true when any row has this token. Any exception during the query yields false, so
     * addSismo treats the token as new and attempts the insert.
     */
    public boolean exists(String token) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor c = db.rawQuery("SELECT* FROM "+"Sismo"+" WHERE token=?", new String[]{token});
            boolean found = c.moveToFirst();
            c.close();
            return found;
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * telefono is compared with the fijo column, because that is where Contacto.toContentValues
     * stores it.
     */
    public boolean exitsContacto(String nombre, String telefono) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT* FROM " + Contacto.TABLA_CONTACTO + " WHERE "+Contacto.NOMBRE+"=? and "+Contacto.FIJO+"=?",
                new String[]{nombre,telefono});
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }



    /**
     * Returns every stored earthquake. GROUP BY includes the primary key _id, so each row forms
     * its own group and nothing is merged. ORDER BY fecha DESC sorts the stored text, which puts
     * the newest first only when fecha uses a year-first format.
     */
    public ArrayList<Sismo> getAllSismos() {
        SQLiteDatabase db = this.getWritableDatabase();


        Cursor cursor;
        ArrayList<Sismo> sismos = new ArrayList();

        cursor = db.rawQuery("SELECT* FROM Sismo " +

                "  GROUP BY fecha , _id " +
                " ORDER BY fecha DESC ", null);

        if (cursor.moveToFirst()) {
            do {

                Sismo s = new Sismo();
                s.setFecha( cursor.getString(cursor.getColumnIndex("fecha")));//fecha
                s.setLaltitud(cursor.getString(cursor.getColumnIndex("laltitud")));
                s.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                s.setDetalles(cursor.getString(cursor.getColumnIndex("detalles")));
                s.setUrlImagen(cursor.getString(cursor.getColumnIndex("urlImagen")));
                // magnitud is read as text and parsed. A NULL or non-numeric value makes
                // parseDouble throw, which aborts the whole read.
                s.setMagnitud(Double.parseDouble(cursor.getString(cursor.getColumnIndex("magnitud"))));//magnitud
                sismos.add(s);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return sismos;
    }

    /**
     * Maps every contacto row: fijo goes to telefono and movil to movil, mirroring what
     * toContentValues wrote.
     */
    public ArrayList<Contacto> getContactos() {
        ArrayList<Contacto> contactos = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT*FROM " + Contacto.TABLA_CONTACTO, null);
        if (cursor.moveToFirst()) {
            do {
                Contacto c = new Contacto();
                c.setId(cursor.getInt(cursor.getColumnIndex(Contacto.ID)));
                c.setNombre(cursor.getString(cursor.getColumnIndex(Contacto.NOMBRE)));
                c.setMovil(cursor.getString(cursor.getColumnIndex(Contacto.MOVIL)));
                c.setTelefono(cursor.getString(cursor.getColumnIndex(Contacto.FIJO)));
                contactos.add(c);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactos;
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and can change it.
     */
    public ArrayList<Sismo> getNuevos() {
        return sismosNuevos;
    }



    /**
     * Only descripcion is mapped, so id stays at its default of 0 in each result.
     */
    public List<PermisoDenied> getPermissionDenied(){
        List<PermisoDenied> permisoDenieds = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT*FROM "+PermisoDenied.TABLE_NAME,null);

        if (cursor.moveToFirst()){
            do {
                PermisoDenied permisoDenied = new PermisoDenied();
                permisoDenied.setDescription(cursor.getString(cursor.getColumnIndex(PermisoDenied.DESCRIPTION)));
                permisoDenieds.add(permisoDenied);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return permisoDenieds;
    }

    /**
     * date(fecha) reduces a stored timestamp to its yyyy-MM-dd part, and the % wrappers turn LIKE
     * into a substring match. Passing a yyyy-MM-dd value selects that day; passing yyyy-MM selects
     * that month. Rows whose fecha date() cannot parse give NULL and never match. Results come
     * back oldest first.
     */
    public ArrayList<Sismo> getSismo(String fecha) {
        ArrayList<Sismo> sismos = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT* FROM " + "Sismo" + " WHERE date(fecha) LIKE ? ORDER BY datetime(fecha) ASC", new String[]{"%" + fecha + "%"});

        if (cursor.moveToFirst()) {
            do {
                Sismo s = new Sismo();
                s.setFecha(cursor.getString(cursor.getColumnIndex("fecha")));//fecha
                s.setLaltitud(cursor.getString(cursor.getColumnIndex("laltitud")));
                s.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                s.setDetalles(cursor.getString(cursor.getColumnIndex("detalles")));
                s.setUrlImagen(cursor.getString(cursor.getColumnIndex("urlImagen")));
                s.setMagnitud(Double.parseDouble(cursor.getString(cursor.getColumnIndex("magnitud"))));//magnitud
                sismos.add(s);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return sismos;
    }

    public ArrayList<Sismo> getSismos() {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor;
        ArrayList<Sismo> sismos = new ArrayList();

        // Matches rows whose month number equals the current one through strftime('%m'), with no
        // year check, so that month of every year is included. SQLite evaluates 'now' in UTC.
        cursor = db.rawQuery("SELECT* FROM Sismo " +
                "WHERE strftime('%m',date(fecha))=strftime('%m',date(" +
                "'now'))" +  "  GROUP BY fecha , _id " +
                " ORDER BY fecha DESC ", null);

        if (cursor.moveToFirst()) {
            do {

                Sismo s = new Sismo();
                s.setFecha( cursor.getString(cursor.getColumnIndex("fecha")));//fecha
                s.setLaltitud(cursor.getString(cursor.getColumnIndex("laltitud")));
                s.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                s.setDetalles(cursor.getString(cursor.getColumnIndex("detalles")));
                s.setUrlImagen(cursor.getString(cursor.getColumnIndex("urlImagen")));
                s.setMagnitud(Double.parseDouble(cursor.getString(cursor.getColumnIndex("magnitud"))));//magnitud
                sismos.add(s);

            } while (cursor.moveToNext());


        }
        cursor.close();
        return sismos;
    }


    /**
     * Passes today's date as yyyy-MM-dd to getSismo.
     */
    public ArrayList getSismosHoy() {
        // Locale.US keeps the digits ASCII, so the string lines up with what SQLite's date()
        // produces in getSismo. The date itself comes from the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date hoy = Calendar.getInstance().getTime();
        String hoydate = format.format(hoy);

        return this.getSismo(hoydate);

    }

    /**
     * When the table holds several rows, each iteration replaces model, so the last row wins. An
     * empty table returns null, which addUsuario relies on to choose an insert.
     */
    public Usuario getUsuario() {
        SQLiteDatabase db = this.getWritableDatabase();
        Usuario model = null;
        Cursor cursor = db.rawQuery("SELECT*FROM  " + Usuario.TABLA_USUARIO, null);
        if (cursor.moveToFirst()) {
            do {
                model = new Usuario();
                model.setEmail(cursor.getString(cursor.getColumnIndex(Usuario.EMAIL)));
                model.setNombre(cursor.getString(cursor.getColumnIndex(Usuario.NOMBRE)));
                model.setFbId(cursor.getString(cursor.getColumnIndex(Usuario.FBID)));
                model.setId(cursor.getInt(cursor.getColumnIndex(Usuario.ID)));
                // webId is declared TEXT but read with getInt. SQLite converts numeric text, and
                // non-numeric text reads as 0.
                model.setWebId(cursor.getInt(cursor.getColumnIndex(Usuario.WEBID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return model;
    }

    /**
     * Clears the user and the contacts; earthquakes and denied-permission rows remain.
     */
    public void logout() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(Usuario.TABLA_USUARIO, null, null);
        db.delete(Contacto.TABLA_CONTACTO, null, null);
    }

    /**
     * Runs only when the database file is first created, and builds all four tables at the current
     * schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSismo);
        db.execSQL(createContacto);
        db.execSQL(createUsuario);
        db.execSQL(createPermisoDenied);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Below version 4 these three tables are created here. IF NOT EXISTS makes the statements
        // harmless when a table is already present.
        if (oldVersion < 4) {
            db.execSQL(createContacto);
            db.execSQL(createUsuario);
            db.execSQL(createPermisoDenied);
        }

        // Keys on newVersion alone, so every upgrade that ends at 6 drops the sismo table,
        // discarding all stored earthquakes, and recreates it from createSismo.
        if(newVersion == 6){
            db.execSQL("DROP TABLE IF EXISTS sismo");
            db.execSQL(createSismo);
        }
    }

    /**
     * Matches on webId rather than _id. If no stored row carries this webId, nothing changes and
     * no error is raised.
     */
    public void updateUsuario(Usuario model) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.update(Usuario.TABLA_USUARIO, model.toContentValues(), "webId=" + model.getWebId(), null);
    }


    /**
     * The existence check runs on a separate readable handle before the transaction opens. The
     * double magnitude goes into the TEXT column, where SQLite keeps it as text: 4.5 becomes
     * "4.5", which the getters parse back. insertOrThrow throws before the add to sismosNuevos, so
     * only rows that were actually inserted join that list.
     */
    public void addSismo(Sismo s, SQLiteDatabase db) {
        if (!this.exists(s.getToken())) {
            db.beginTransaction();
            ContentValues dataValues = new ContentValues();
            dataValues.put("token", s.getToken());
            dataValues.put("fecha", s.getFecha());//fecha
            dataValues.put("laltitud", s.getLaltitud());
            dataValues.put("longitud", s.getLongitud());
            dataValues.put("detalles", s.getDetalles());
            dataValues.put("magnitud", s.getMagnitud());
            dataValues.put("urlImagen",s.getUrlImagen());
            db.insertOrThrow("Sismo", null, dataValues);
            db.setTransactionSuccessful();
            db.endTransaction();
            sismosNuevos.add(s);
        }

    }
}
