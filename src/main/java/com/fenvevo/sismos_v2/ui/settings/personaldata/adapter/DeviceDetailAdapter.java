/*
 * Displays a list of device records in a RecyclerView, putting the device in use first and marking
 * it as active. The current device id is read once, in the constructor, through Utils.getDeviceID,
 * and every comparison with it ignores case. The current device's row shows the local manufacturer
 * and model name; other rows show a fixed label, and each row is followed by its OS version. The
 * delete icon appears only on the other devices, and a tap on it passes that device's id to the
 * onDeleteDevice listener.
 */
package com.fenvevo.sismos_v2.ui.settings.personaldata.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.settings.personaldata.model.DeviceDetailResponse;
import com.fenvevo.sismos_v2.utils.Utils;

import java.util.Collections;
import java.util.List;

public class DeviceDetailAdapter extends RecyclerView.Adapter<DeviceDetailAdapter.ViewHolder> {

    public Context context;
    public List<DeviceDetailResponse> devices;
    /**
     * Captured once at construction, so if the id returned by Utils.getDeviceID later changes,
     * this adapter does not see it.
     */
    public String currentDeviceId;

    public onDeleteDevice deleteListener;


    public DeviceDetailAdapter(Context context, List<DeviceDetailResponse> devices, onDeleteDevice deleteListener) {
        this.devices = devices;
        this.context = context;
        this.deleteListener = deleteListener;
        this.currentDeviceId = Utils.getDeviceID(context);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. For example, manufacturer "maker" with model "maker
        // phone 2" gives "Maker Phone 2", while manufacturer "maker" with model "X1" gives "Maker
        // X1".
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Metodo diseñado para el ordenamiento del recycler, debido a
     * que se muestra siempre al inicio el dispositivo en uso.
     */
    public void notifyCustomDataSetChanged() {
        // The sort key is "does not match the current id", and Boolean.compare orders false before
        // true, so matching devices come first. Collections.sort is stable, so the other devices
        // keep their relative order. The sort reorders the shared list in place.
        Collections.sort(devices, (response, t1) -> Boolean.compare(
                !response.getIdDispositivo().equalsIgnoreCase(currentDeviceId),
                !t1.getIdDispositivo().equalsIgnoreCase(currentDeviceId)));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //Obtenemos el dispositivo, también verificamos si el dispositivo es el actual en uso
        final DeviceDetailResponse deviceDetail = devices.get(position);
        // Ignoring case means ids that differ only in letter case still count as the current
        // device.
        final boolean isCurrentDevice = deviceDetail.getIdDispositivo().equalsIgnoreCase(currentDeviceId);

        //Mostramos los datos obtenidos por el servidor
        String androidVersion = isCurrentDevice ? getDeviceName() :
                context.getString(R.string.title_device_android_version);
        // Produces the name or label, a space, and then the OS version.
        holder.deviceNameText.setText(String.format("%s %s", androidVersion, deviceDetail.getVersionSo()));

        //Verificamos que el dispositivo sea actual o difiera
        holder.activeText.setVisibility(isCurrentDevice ? View.VISIBLE : View.GONE);
        holder.deleteIcon.setVisibility(isCurrentDevice ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind because holders are recycled; it captures this
        // row's device, and the tap is ignored while no listener is set.
        holder.deleteIcon.setOnClickListener(v -> {
            if (deleteListener != null)
                deleteListener.onDeleteDevicePressed(deviceDetail.getIdDispositivo());
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_user_config, parent, false));
    }

    public static String capitalizeWords(String str) {
        // Null or empty input is returned as it is. Only the first letter after whitespace is
        // upper-cased, and digits do not reset the flag: "3d max" becomes "3D Max". Other letters
        // keep their original case.
        if (TextUtils.isEmpty(str)) return str;
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView deviceNameText, activeText;
        public ImageView deleteIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceNameText = itemView.findViewById(R.id.tv_user_device_name);
            activeText = itemView.findViewById(R.id.tv_user_device_is_active);
            deleteIcon = itemView.findViewById(R.id.iv_user_device_delete);
        }
    }

    /**
     * Clase encargada de exponer el evento por la cual faculta a la clase {@link com.fenvevo.sismos_v2.ui.settings.personaldata.PersonalDataFragment}
     * para poder actuar en consecuencia.
     */
    public interface onDeleteDevice {
        void onDeleteDevicePressed(String idDispositivo);
    }
}
