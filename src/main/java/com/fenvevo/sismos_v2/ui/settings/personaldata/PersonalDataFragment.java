/*
 * Shows the user's name and email together with a list of their registered devices, and lets the
 * user remove a device after confirming in a dialog. onActivityCreated calls setPresenter, which
 * registers the view, binds the views, loads the background image and asks the presenter for
 * devices and user information. Results come back through notifySuccessDevices,
 * sendUserInformation and removeDeviceFromList. The devices list is shared by reference with
 * DeviceDetailAdapter, so every change to it here ends with notifyCustomDataSetChanged, which
 * re-sorts the list and redraws it.
 */
package com.fenvevo.sismos_v2.ui.settings.personaldata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.fragments.FragmentBase;
import com.fenvevo.sismos_v2.ui.settings.personaldata.adapter.DeviceDetailAdapter;
import com.fenvevo.sismos_v2.ui.settings.personaldata.model.DeviceDetailResponse;
import com.fenvevo.sismos_v2.ui.settings.personaldata.presenter.PersonalDataPresenterImpl;
import com.fenvevo.sismos_v2.ui.settings.personaldata.presenter.PersonalPresenter;
import com.fenvevo.sismos_v2.utils.widgets.DialogHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataFragment extends FragmentBase implements PersonalPresenter.PersonalDataView,
        DeviceDetailAdapter.onDeleteDevice {

    public static final String TAG = "com.fenvevo.sismos_v2.ui.settings.personaldata.PersonalDataFragment";
    public View rootView;
    public EditText nameEditText;
    public EditText emailEditText;
    public ImageView backgroundImage;
    public RecyclerView devicesRecycler;
    public PersonalPresenter presenter;
    public DeviceDetailAdapter deviceAdapter;
    /**
     * This same instance is handed to the adapter, so it is changed in place and never reassigned.
     */
    public List<DeviceDetailResponse> devices = new ArrayList<>();

    public PersonalDataFragment() {
        // Required empty public constructor
    }

    public static PersonalDataFragment newInstance() {
        PersonalDataFragment fragment = new PersonalDataFragment();
        Bundle args = new Bundle();
        // The arguments bundle is attached empty; nothing reads from it here.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        backgroundImage = rootView.findViewById(R.id.iv_user_profile_background);
        nameEditText = rootView.findViewById(R.id.et_user_name_personal_data);
        emailEditText = rootView.findViewById(R.id.et_user_email_personal_data);
        devicesRecycler = rootView.findViewById(R.id.rv_devices_details);
        devicesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment passes itself as the delete listener, so taps on a row's delete icon arrive
        // at onDeleteDevicePressed.
        deviceAdapter = new DeviceDetailAdapter(getContext(), devices, this);
        devicesRecycler.setAdapter(deviceAdapter);
    }

    @Override
    public void notifySuccessDevices(List<DeviceDetailResponse> list) {
        // The list is cleared and refilled rather than replaced, so the adapter keeps holding the
        // list that is shown.
        devices.clear();
        devices.addAll(list);
        deviceAdapter.notifyCustomDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal_data, container, false);
        return rootView;
    }

    @Override
    public void onDeleteDevicePressed(String idDispositivo) {
        DialogHelper dialog = new DialogHelper(getContext());
        dialog.show(getString(R.string.title_remove_device), getString(R.string.description_remove_device));
        // removeDevice is asked for only when the dialog reports true; any other answer leaves the
        // device in place.
        dialog.setListener(state -> {
            if (state) {
                presenter.removeDevice(idDispositivo);
            }
        });
    }

    @Override
    public void removeDeviceFromList(String idDispositivo) {
        // indexOf compares with equals, so a match is found only if DeviceDetailResponse equality
        // considers the id alone; with no match the list stays as it is but is still refreshed.
        int position = devices.indexOf(new DeviceDetailResponse(idDispositivo));
        if (position != -1)
            devices.remove(position);
        deviceAdapter.notifyCustomDataSetChanged();
    }

    @Override
    public void sendUserInformation(String name, String email) {
        nameEditText.setText(name);
        emailEditText.setText(email);
    }

    @Override
    public void setListeners() {
        // Nothing is registered as a listener here; this step only loads the drawable into the
        // header image through Picasso.
        Picasso.with(getContext()).load(R.drawable.design).into(backgroundImage);
    }

    @Override
    public void setPresenter() {
        presenter = new PersonalDataPresenterImpl();
        presenter.register(this);
        // The views and the adapter are set up here, after registration and before either request
        // is made, instead of relying on another caller.
        initView();
        setListeners();
        presenter.requestUserDevices();
        presenter.requestUserInformation();
    }
}
