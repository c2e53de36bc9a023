/*
 * Loads one alert from the activity's intent data, listens to that alert's comment node in
 * Firebase Realtime Database and posts new comments there. verifyInfoNotification builds
 * alertDetail, attaches this object as a ValueEventListener on "comment_alert-<guid>", then pushes
 * details to the view. Each later change to that node arrives in onDataChange as the full list.
 * sendComment needs a stored user and an attached commentsRef, and unregister detaches the
 * listener.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.io.data.model.Usuario;
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl;
import com.fenvevo.sismos_v2.io.mvp.view.BaseView;
import com.fenvevo.sismos_v2.ui.home.detailAlert.model.AlertDetailResponse;
import com.fenvevo.sismos_v2.ui.home.detailAlert.model.ComentarioAlerta;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DetalleAlertaPresenterImpl extends BasePresenterImpl implements DetalleAlertaPresenter, ValueEventListener {
    public DetalleAlertaView alertaView;
    public DatabaseReference rootRef;
    public DatabaseReference commentsRef;
    public DetalleAlertaInteractor interactor;
    public AlertDetailResponse alertDetail;
    /**
     * Parses server timestamps in the "yyyy-MM-dd'T'HH:mm:ss" pattern. displayDateFormat rewrites
     * them as month abbreviation, day, year and time in the device locale.
     */
    public SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss", Locale.getDefault());

    public DetalleAlertaPresenterImpl() {
        rootRef = FirebaseDatabase.getInstance().getReference();
        interactor = new DetalleAlertaInteractor();
    }

    @Override
    public void register(BaseView view) {
        super.register(view);
        alertaView = (DetalleAlertaView) view;
    }

    @Override
    public void unregister(BaseView view) {
        // commentsRef is null when verifyInfoNotification never attached a listener, and then this
        // does nothing.
        if (commentsRef != null) {
            commentsRef.removeEventListener(this);
        }
    }

    @Override
    public void verifyInfoNotification() {
        // A notification's JSON payload is parsed straight into AlertDetailResponse; otherwise
        // only the message and guid of the selected alert are kept. With neither source,
        // alertDetail keeps its previous value, so on a first call nothing below runs.
        if (alertaView.comesFromeNotification()) {
            alertDetail = new Gson().fromJson(alertaView.getDataFromNotification(), AlertDetailResponse.class);
        } else {
            if (alertaView.getDataSelectedAlert() != null) {
                AlertaResponse response = alertaView.getDataSelectedAlert();
                alertDetail = new AlertDetailResponse(response.getMensaje(),response.getGuid());
            }
        }
        if (alertDetail != null) {
            try {
                // Detaching first keeps repeated calls from stacking listeners, which would
                // deliver each update more than once.
                if (commentsRef != null) {
                    commentsRef.removeEventListener(this);
                }
                // A guid "abc123" gives the node "comment_alert-abc123"; an empty result from
                // resolveAlertGuid gives "comment_alert-".
                commentsRef = rootRef.child("comment_alert".concat("-").concat(resolveAlertGuid()));
                commentsRef.addValueEventListener(this);
                // The listener is already attached before the numbers are parsed. A
                // NumberFormatException from a malformed magnitude or coordinate is swallowed by
                // the catch below, so comments still load and only the details update is lost.
                if (alertaView.comesFromeNotification()) {
                    alertaView.setAlertInfo(alertDetail.getInfo(), Double.parseDouble(alertDetail.getMagnitud()));
                } else {
                    AlertaResponse response = alertaView.getDataSelectedAlert();
                    alertaView.setAlertInfoDetail(response.getMensaje(), response.getProfundidad(),
                            formatAlertDate(response.getFecha()), response.getUrlImagen(),
                            response.getMagnitud(), Double.parseDouble(response.getLaltitud()),
                            Double.parseDouble(response.getLongitud()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the comment key in order: alertDetail's guid, then the selected alert's guid, then its
     * idNotificacion as text, for example 42 becomes "42". With none available it returns an empty
     * string. alertDetail must be non-null.
     */
    public final String resolveAlertGuid() {
        if (!TextUtils.isEmpty(alertDetail.getGuid())) {
            return alertDetail.getGuid();
        } else {
            if (alertaView.getDataSelectedAlert() != null) {
                return !TextUtils.isEmpty(alertaView.getDataSelectedAlert().getGuid()) ?
                        alertaView.getDataSelectedAlert().getGuid() : String.valueOf(alertaView.getDataSelectedAlert().getIdNotificacion());
            }
        }
        return "";
    }

    @Override
    public void sendComment(String text) {
        if (!TextUtils.isEmpty(text)) {
            Usuario usuario = interactor.getSqlHelper().getUsuario();
            if (usuario != null && commentsRef != null) {
                // Texts of 1 to 50 characters are posted, and a 51-character text gets the length
                // error. A missing user or an unattached commentsRef drops the comment without
                // telling the view.
                if(text.length() <= 50) {
                    // push creates a new unique child key. That key is used as the node name and
                    // is also stored inside the ComentarioAlerta.
                    String commentKey = commentsRef.push().getKey();
                    commentsRef.child(commentKey).setValue(new ComentarioAlerta(commentKey, text, new Date(),
                            String.valueOf(usuario.getWebId()), usuario.getFbId()));
                } else {
                    alertaView.notiyInvalidCommment(R.string.error_comment_length_invalid);
                }
            }
        } else {
            alertaView.notifyEmptyComment();
        }
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The listener receives the whole node on each change, so the list is rebuilt from all
        // children every time rather than appended to.
        List<ComentarioAlerta> comentarios = new ArrayList<>();
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            ComentarioAlerta alerta = snapshot.getValue(ComentarioAlerta.class);
            comentarios.add(alerta);
        }

        if (!comentarios.isEmpty()) {
            alertaView.notifyNewComment(comentarios);
        } else {
            alertaView.notifyListCommentEmpty();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read, such as one refused by database rules, is reported to the view the
        // same way as an empty comment text.
        alertaView.notifyEmptyComment();
    }

    public final String formatAlertDate(String date) {
        try {
            Date objectDate = serverDateFormat.parse(date);
            return displayDateFormat.format(objectDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when parsing fails, so the view shows the raw server string instead of the
        // formatted one.
        return date;
    }
}
