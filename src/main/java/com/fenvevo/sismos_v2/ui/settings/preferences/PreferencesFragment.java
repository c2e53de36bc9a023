/*
 * Shows the app's settings screen and keeps the server in step with it: a change to any stored
 * preference other than the silence switch uploads the full notification configuration for the
 * user. The silence switch instead follows the system notification-access permission, which is
 * read again on each resume, and turning it on offers a swipe dialog. The dialog reports back
 * through onStartedNotificationAccess and onCancelNotificationAccess, and the host activity is
 * told once access has actually been granted.
 */
package com.fenvevo.sismos_v2.ui.settings.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.api.models.LogRequest;
import com.fenvevo.sismos_v2.io.api.models.RequestConfiguracion;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.ui.home.HomeCommunication;
import com.fenvevo.sismos_v2.utils.SnackBarBuilder;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.widgets.DialogSwipeHelper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferencesFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener, Callback<JsonResponse>, DialogSwipeHelper.DialogSwipeCallBack {


    public static final String TAG = PreferencesFragment.class.getCanonicalName();

    public Usuario usuario;
    public SnackBarBuilder snackBarBuilder;
    public DialogSwipeHelper dialogHelper;
    public HomeCommunication communication;

    public SwitchPreferenceCompat silenceModePref;
    public Preference earthquakeSoundPref;

    /**
     * Set when the user starts granting access from the dialog. It is cleared only on a resume
     * that finds the permission in place, so a return without granting keeps it set, and the host
     * is notified once per attempt.
     */
    public boolean notificationAccessGranted;

    public static PreferencesFragment newInstance() {
        Bundle args = new Bundle();
        PreferencesFragment fragment = new PreferencesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overwrites the switch with the real permission state, since the user may have changed it in
     * system settings while away, and mirrors that state into the app's manager under the same
     * key.
     */
    public final void refreshNotificationPermission() {
        boolean hasPermission = Utils.hasNotificationPermission(getActivity());
        silenceModePref.setChecked(hasPermission);
        ApplicationBase.Companion.getIntance().getManager().add("pref_silence_mode", hasPermission);

        if (notificationAccessGranted && hasPermission) {
            communication.onNotificationAccessEnabled();
            notificationAccessGranted = false;
        }
        // Closes any dialog left open, including one that onSharedPreferenceChanged opens when
        // setChecked has just switched the stored value on.
        dismissSwipeDialog();
    }

    public final void dismissSwipeDialog() {
        try {
            if (dialogHelper != null && dialogHelper.isShowing())
                dialogHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Linking to the new notification settings activity
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
            startActivity(intent);
        } else {
            // Opening the app details settings on older versions to update sound and vibration
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            intent.setData(uri);
            startActivity(intent);
        }
    }

    public RequestConfiguracion getRequestWithMagnitud(RequestConfiguracion request, int magnitud) {
        switch (magnitud) {
            case 0:
                request.setTodos(1);
                request.setMayor_cinco(0);
                request.setMayor_tres(0);
                break;
            case 3:
                request.setTodos(0);
                request.setMayor_cinco(0);
                request.setMayor_tres(1);
                break;
            case 5:
                request.setTodos(0);
                request.setMayor_tres(0);
                request.setMayor_cinco(1);
                break;
        }
        return request;
    }

    public final void showSwipeDialog() {
        try {
            if (dialogHelper != null && !dialogHelper.isShowing())
                dialogHelper.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HomeCommunication, or this cast throws when the
        // fragment is attached.
        communication = (HomeCommunication) context;
    }

    @Override
    public void onCancelNotificationAccess() {
        // Puts the switch back to the real permission after the dialog is cancelled, so it does
        // not stay on without access. The step is skipped if the fragment is already detached.
        if (getActivity() != null)
            silenceModePref.setChecked(Utils.hasNotificationPermission(getActivity()));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings);
        // With readAgain false, the defaults from the XML are written only on the first run, so
        // later calls do not overwrite values the user chose.
        PreferenceManager.setDefaultValues(getActivity(), R.xml.settings, false);

        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(this);

        usuario = Utils.getUsuario(getActivity());
        snackBarBuilder = new SnackBarBuilder(getActivity());
        dialogHelper = new DialogSwipeHelper(getActivity(), this);

        silenceModePref = (SwitchPreferenceCompat)
                findPreference(getString(R.string.pref_key_silence_mode));
        earthquakeSoundPref = findPreference(getString(R.string.pref_sound_earthquake));
        earthquakeSoundPref.setOnPreferenceClickListener(preference -> {
            openNotificationSettings();
            return false;
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreatePreferences, so preference writes made after
        // destruction no longer reach this fragment.
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        // Only the configuration upload reports here, since the log upload has its own callback.
        // The activity check avoids getString on a detached fragment.
        if (getActivity() != null)
            Toast.makeText(getActivity(), getString(R.string.error_iniciar_sesion), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful() && response.body().getMensaje() != null) {
            snackBarBuilder.showInfo(response.body().getMensaje());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the permission on every resume catches changes made in system settings,
        // including a grant started from the swipe dialog.
        refreshNotificationPermission();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Turning silence mode off needs no server call and no dialog; only a change from off to
        // on prompts for notification access.
        if (key.equals("pref_silence_mode")) {
            boolean newPrefValue = sharedPreferences.getBoolean(key, false);
            if (newPrefValue)
                /* User has enabled the preference in settings (OFF -> ON). Let's show the dialog. */
                showSwipeDialog();

        } else {
            // Any other key sends the whole configuration, so all three values are read fresh. A
            // missing magnitude counts as "5".
            boolean notificaYesOnly = sharedPreferences.getBoolean("pref_envio", false);
            boolean noticias = sharedPreferences.getBoolean("pref_noticias", false);
            String magnitud = sharedPreferences.getString("ac_magnitud", "5");

            RequestConfiguracion rc = new RequestConfiguracion();

            rc.setId_usuario(usuario.getWebId());
            rc.setNotificar((notificaYesOnly) ? 1 : 0);
            rc.setAvisos((noticias) ? 1 : 0);

            // A non-numeric stored magnitude, say "abc", is sent as threshold 5, which gives
            // mayor_cinco 1, and the raw text is reported below.
            boolean isNumericMagnitud = TextUtils.isDigitsOnly(magnitud);
            //Defaulting magnitud to 5
            int convertedMagnitud = (isNumericMagnitud) ? Integer.parseInt(magnitud) : 5;

            // The result, handled by onResponse and onFailure above, is only shown to the user;
            // the stored preferences stay as set either way.
            ApplicationBase.Companion.getIntance().getControllerAPI()
                    .actualizarConfiguracion(getRequestWithMagnitud(rc, convertedMagnitud))
                    .enqueue(this);

            // Sends the unparseable magnitude text with the user's id to the server log. This
            // call's outcome is only written to the device log.
            if (!isNumericMagnitud)
                ApplicationBase.Companion.getIntance().getControllerAPI()
                        .enviarLog(new LogRequest(usuario.getWebId(), magnitud))
                        .enqueue(new Callback<JsonResponse>() {
                            @Override
                            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                                if (response.isSuccessful())
                                    Log.i(TAG, "Log enviado correctamente");
                                else if (response.errorBody() != null)
                                    try {
                                        Log.e(TAG, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                            }

                            @Override
                            public void onFailure(Call<JsonResponse> call, Throwable t) {
                                Log.e(TAG, t.getMessage() + " $$ " + t.getCause());
                            }
                        });
        }
    }

    @Override
    public void onStartedNotificationAccess() {
        // Only marks the attempt; the host is notified on the next resume that confirms the
        // permission.
        notificationAccessGranted = true;
    }
}
