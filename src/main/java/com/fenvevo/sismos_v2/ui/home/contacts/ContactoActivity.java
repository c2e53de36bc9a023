/*
 * Shows the contacts kept in the local database and lets the user add one from the system phone
 * picker, delete one, or share an app invitation with one. Each change goes from the activity to
 * ContactosPresenterImpl, then to ContactoInteractor, then to the SQL helper. The change is
 * followed by loadContactos, which reads the table again and calls back into setListContactos to
 * rebuild the list. Adding is gated by a permission check and a review-or-pro check, and with no
 * stored contacts a tip points at the add button.
 */
package com.fenvevo.sismos_v2.ui.home.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.data.model.Contacto;
import com.fenvevo.sismos_v2.ui.base.BaseActivity;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.adapters.AdapterContacto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.frederico.showtipsview.ShowTipsBuilder;

public class ContactoActivity extends BaseActivity implements
        ContactosPresenterImpl.ContactosView, AdapterView.OnItemClickListener {
    public ListView listView;
    public ContactosPresenter presenter;
    public TextView emptyView;
    /**
     * Request code that ties openContactPicker's startActivityForResult to the branch in
     * onActivityResult; any other request code is ignored there.
     */
    private static final int PICK_CONTACT_REQUEST = 80;
    public View addButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacto);
        setPresenter();
    }

    /**
     * Binds the list and the empty view. This must happen before setPresenter's loadContactos
     * reaches setListContactos, which dereferences both fields.
     */
    @Override
    public void initView() {
        listView = findViewById(R.id.listViewContactos);
        emptyView = findViewById(R.id.tvEmptyContact);
        registerForContextMenu(listView);
        setToolBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick arrives with a result code other than RESULT_OK and is dropped without
        // touching the database.
        if (requestCode == PICK_CONTACT_REQUEST) {
            if (resultCode == RESULT_OK) {
                saveContactFromIntent(data);
            }
        }
    }

    /**
     * Reads the name and number of the phone row the picker returned, stores it and reloads the
     * list. Any exception on the way, for example from a null intent, is logged through enviarLog
     * and nothing is saved. The finally block closes the cursor whenever the query opened one.
     */
    public final void saveContactFromIntent(Intent data) {
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            cursor = getContentResolver().query(uri, null, null, null, null);
            // Only the first row is read, since a pick from Phone.CONTENT_URI returns a Uri for a
            // single phone entry.
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String phoneNumber = cursor.getString(phoneIndex);
            String contactName = cursor.getString(nameIndex);
            // The interactor strips the +52 prefix and spaces before storing, and the following
            // loadContactos shows the new row.
            presenter.agregarContacto(contactName, phoneNumber);
            presenter.loadContactos();
        } catch (Exception e) {
            enviarLog(e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    /**
     * Builds a new adapter on every call, so the list reflects the latest read. An empty list
     * hides the ListView and shows emptyView; the two branches never leave both visible.
     */
    @Override
    public void setListContactos(List<Contacto> contactos) {
        if (!contactos.isEmpty()) {
            // The cast relies on the presenter passing the ArrayList that
            // ContactoInteractor.getContactos returns; any other List implementation would throw
            // ClassCastException.
            AdapterContacto adapterContacto = new AdapterContacto(this, (ArrayList<Contacto>) contactos);
            listView.setAdapter(adapterContacto);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListeners() {
        listView.setOnItemClickListener(this);
        requestAdView();
        requestInterstitial();
    }

    /**
     * register must run before loadContactos, because register creates the interactor that
     * loadContactos reads from.
     */
    @Override
    public void setPresenter() {
        presenter = new ContactosPresenterImpl();
        presenter.register(this);
        presenter.loadContactos();
    }

    /**
     * A plain tap opens the row's context menu, so taps and long-presses lead to the same share
     * and delete choices.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        view.showContextMenu();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(getResources().getString(R.string.opciones_menu));
        // The two items have ids 0 and 1 in separate groups, but onContextItemSelected tells them
        // apart by title.
        menu.add(0, 0, 0, getString(R.string.compartir_app));
        menu.add(1, 1, 0, getString(R.string.eliminar_contacto));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int id = info.position;
        // The row position indexes a fresh read of the table, so sqlHelper.getContactos must
        // return rows in the order the adapter shows them. If it does not, the action applies to a
        // different contact.
        Contacto contacto = sqlHelper.getContactos().get(id);
        if (item.getTitle().equals(getString(R.string.eliminar_contacto))) {
            if (contacto != null) {
                presenter.eliminarContacto(contacto);
                // Deleting is followed by a reload so the removed row disappears; sharing leaves
                // the list unchanged.
                presenter.loadContactos();
            }
        } else if (item.getTitle().equals(getString(R.string.compartir_app))) {
            if (contacto != null) {
                Utils.shareInvitacion(this, contacto);
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contacto, menu);
        // The add-button lookup is posted to the main thread's queue, so it runs after this method
        // returns, once the inflated menu item has had a chance to get a view. The tip appears
        // only when no contacts are stored.
        new Handler().post(() -> {
            addButton = findViewById(R.id.action_agregar);
            if (!presenter.hasContactos()) {
                showAddContactTip();
            }
        });
        return true;
    }

    public final void showAddContactTip() {
        if (addButton != null) {
            new ShowTipsBuilder(this)
                    .setTarget(addButton)
                    .setTitle(getString(R.string.agregar_tip_title))
                    .setDescription(getString(R.string.agregar_tip_description))
                    .setBackgroundAlpha(128)
                    .setDelay(800)
                    .setCloseButtonColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .setCloseButtonTextColor(Color.WHITE)
                    .setButtonText(getString(R.string.entendido))
                    .build().show(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_agregar:
                // The picker opens only when the permission check returns true and the user has
                // reviewed or is pro. Failing the review check shows the review dialog; a false
                // permission check ends the handling here.
                if (permisos.checkPermisosSMSContactos()) {
                    if (Utils.hasReviewdOrPro()) {
                        openContactPicker();
                    } else {
                        Utils.showMensajeReviewDialogo(this);
                    }
                }
                break;
        }
        return true;
    }

    public final void openContactPicker() {
        // Picking from the phone table rather than the contacts table makes the result a phone
        // row, which saveContactFromIntent needs for its NUMBER column.
        Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(pickContact, PICK_CONTACT_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 120 is handled. All three permissions must be granted before the
        // picker opens.
        switch (requestCode) {
            case 120: {
                // Each permission starts at 0, which equals PackageManager.PERMISSION_GRANTED, so
                // a permission missing from the returned arrays counts as granted. The loop then
                // overwrites the entries that were actually reported.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.SEND_SMS, 0);
                perms.put(Manifest.permission.READ_CONTACTS, 0);
                perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, 0);
                // An empty grantResults array, as happens when the request is interrupted, skips
                // all handling and leaves the screen unchanged.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        openContactPicker();
                    } else {
                        // If the system would still show a rationale for any of the three
                        // permissions, the user is asked again through a dialog. Otherwise the
                        // else branch runs.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                            Utils.showDialogOK(this, getString(R.string.proporcionar_permisos),
                                    getString(R.string.proporcionar_permisos_estoy_bn), (dialogInterface, i) -> {
                                        switch (i) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // The positive button runs the permission check
                                                // again; the negative button only shows a toast.
                                                permisos.checkPermisosSMSContactos();
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                showToast(getString(R.string.proporcionar_permisos_estoy_bn), true);
                                                break;
                                        }
                                    });
                        } else {
                            // Permissions were permanently denied: send the user to the app settings
                            showToast(getString(R.string.ve_configuraciones_permiso), false);
                            Utils.abrirPermisos(this);
                        }
                    }
                }
            }
            break;
        }
    }
}
