/*
 * Shows the centros list in a RecyclerView and acts as the view its presenter drives. onCreateView
 * inflates the layout and calls setPresenter, which registers this fragment and starts the fetch
 * at once. showProgressDialog therefore runs before onCreateView returns, so initView must already
 * have set progressBar. The presenter later calls setCentrosAcopio, which installs an adapter
 * whose item taps open navigation to the chosen centre. The options menu offers a dialog that
 * composes an email about a missing centre.
 */
package com.fenvevo.sismos_v2.ui.fragments.centers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.CentrosResponse;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.adapters.AdapterCentroAcopio;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;

import java.util.ArrayList;

public class FragmentCentros extends Fragment implements CentrosPresenterImpl.CentrosView, RecyclerItemClickListener{

    public View rootView;
    public RecyclerView recyclerView;
    public CentrosPresenter presenter;
    public ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_centros,container,false);
        setPresenter();
        setHasOptionsMenu(true); //al tener a true se responde al metodo onCreateOptionsMenu el cual crea el menu
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates into the supplied menu through the host activity's inflater; menu_centros must
        // contain action_agregar for the add dialog to be reachable.
        getActivity().getMenuInflater().inflate(R.menu.menu_centros,menu);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()){
            case  R.id.action_agregar:
                showDialogoCentros();
                break;
        }
        // Returns true for every item, including ids other than action_agregar, so each selection
        // counts as handled here.
        return true;
    }

    public void showDialogoCentros(){
        // The positive button launches the email chooser; the negative button has a null listener,
        // so cancelar only dismisses the dialog.
        AlertDialog dialog = new AlertDialog
                .Builder(getContext())
                .setTitle("Centro de acopio")
                .setMessage("¿Conoces un centro de acopio que no este registrado aquí? " +
                        " \nda click en aceptar para enviar un email con información acerca del centro de acopio")
                .setPositiveButton("aceptar",(dialogInterface, i) -> {
                    /*LAUNCH EMAIL APP TO SEDN MESSAGE*/
                    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",getString(R.string.email) , null));
                    // ACTION_SENDTO with the mailto Uri built above limits matches to apps that
                    // handle mailto; the address comes from R.string.email and the body starts
                    // empty.
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Agregar centro de acopio");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    // createChooser shows a picker with the given title each time instead of using
                    // a remembered default app.
                    startActivity(Intent.createChooser(emailIntent, "Enviar email por"));
                })
                .setNegativeButton("cancelar",null)
                .create();
        dialog.show();
    }

    @Override
    public void initView() {
        // Both lookups depend on rootView, so initView is valid only after onCreateView has
        // inflated it.
        recyclerView = rootView.findViewById(R.id.recyclerCentros);
        progressBar = rootView.findViewById(R.id.progresRecarga);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void showProgressDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        // GONE rather than INVISIBLE also frees the space the bar takes in the layout.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAlertError(String errorMessage) {

        // A null message falls back to the same text the presenter sends on network failure.
        Toast.makeText(getContext(), (errorMessage==null) ? "ERROR DE RED" : errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlertError(@StringRes int errorMessageRes) {
        // Resolves the string resource first; getString throws if the id does not exist.
        Toast.makeText(getContext(), getString(errorMessageRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter() {
        // Each onCreateView creates a new presenter, so recreating the view registers a fresh
        // presenter and fetches again.
        presenter = new CentrosPresenterImpl();
        presenter.register(this);
        // Must follow register, because the fetch calls back into this view immediately through
        // showProgressDialog.
        presenter.obtenerCentrosAcopio();
    }

    @Override
    public Activity getActivityInstance() {
        return getActivity();
    }

    @Override
    public void setCentrosAcopio(ArrayList<CentrosResponse> centrosAcopio) {
        // An empty list leaves the RecyclerView as it was; this method then sets no adapter or
        // layout manager.
        if(!centrosAcopio.isEmpty()) {

            // Each non-empty result builds a new adapter and layout manager, replacing earlier
            // ones instead of updating them.
            AdapterCentroAcopio adapterCentroAcopio = new AdapterCentroAcopio(getContext(), centrosAcopio);
            adapterCentroAcopio.setItemClickListener(this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapterCentroAcopio);
        }
    }

    @Override
    public void OnItemClickListener(int position, Object item) {
        // The adapter passes back the raw item, which is cast to CentrosResponse; its title and
        // coordinates go to Utils.intentNavegacionWaze.
        CentrosResponse centrosResponse = (CentrosResponse) item;
        Utils.intentNavegacionWaze(getContext(), centrosResponse.getTitulo(), centrosResponse.getLaltitud(), centrosResponse.getLongitud());
    }
}
