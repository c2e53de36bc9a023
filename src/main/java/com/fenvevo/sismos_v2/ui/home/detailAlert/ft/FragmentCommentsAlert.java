/*
 * Fragment showing an alert's comment thread: a RecyclerView of comments, an empty-state label and
 * an input field whose touches go to CommentTouchListener. All views are looked up in
 * onCreateView, so the notify methods only work after that has run. The presenter is injected
 * through setPresenter, and static accessors expose it and the input field. notifyNewComment
 * rebuilds the list and hides the empty label, while the other notify methods show the label or an
 * input error.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert.ft;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.home.detailAlert.DetalleAlertaPresenter;
import com.fenvevo.sismos_v2.ui.home.detailAlert.adapter.DetalleComentarioAdapter;
import com.fenvevo.sismos_v2.ui.home.detailAlert.model.ComentarioAlerta;

import java.util.List;

public class FragmentCommentsAlert extends Fragment  implements View.OnClickListener{


    public static final String TAG = FragmentCommentsAlert.class.getCanonicalName();
    public DetalleAlertaPresenter presenter;
    public View rootView;

    //Views

    public EditText etComment;
    public TextView tvEmptyComment;

    public RecyclerView rvComments;


    public FragmentCommentsAlert() {
    }




    public static FragmentCommentsAlert newInstance() {
        // An empty Bundle is set so getArguments is non-null on a fresh instance.
        Bundle args = new Bundle();
        FragmentCommentsAlert fragment = new FragmentCommentsAlert();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the instance explicitly; returns null if onCreateView has not run yet.
     */
    public static EditText getEtComment(FragmentCommentsAlert fragmentCommentsAlert) {
        return fragmentCommentsAlert.etComment;
    }

    public static DetalleAlertaPresenter getPresenter(FragmentCommentsAlert fragmentCommentsAlert) {
        return fragmentCommentsAlert.presenter;
    }

    /**
     * Inicializacion de las vistas
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {

        etComment = rootView.findViewById(R.id.et_comment_alert);
        rvComments = rootView.findViewById(R.id.rv_comment_alert);
        tvEmptyComment = rootView.findViewById(R.id.tv_empty_comment);

        rvComments.setNestedScrollingEnabled(true);
        // Draws the send icon at the right end of the input; the arguments are left, top, right
        // and bottom resource ids, 0 meaning no drawable on that side.
        etComment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_action_send, 0);
        // Touches on the input go to CommentTouchListener, which receives this fragment and the
        // field.
        etComment.setOnTouchListener(new CommentTouchListener(this, etComment));

    }


    public void setPresenter(DetalleAlertaPresenter presenter) {
        this.presenter = presenter;

    }



    /**
     * Listener de las vistas
     * @param v
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Notificar si no existen comentarios
     */
    public void notifyCommentIsEmpty() {
        // Only shows the label; notifyNewComment hides it again.
        tvEmptyComment.setVisibility(View.VISIBLE);
    }

    /**
     * Notificar si el comentario esta vacío
     */
    public void notifyEmptyComment() {
        // Puts the error on the input and focuses it; getString needs the fragment to be attached.
        etComment.setError(getString(R.string.error_comment_empty));
        etComment.requestFocus();
    }

    /**
     * Notificar sobre el nuevo comentario
     * @param comments
     */
    public void notifyNewComment(List<ComentarioAlerta> comments) {
        // A new adapter and layout manager are built on each call, with the application context
        // rather than the fragment's, so the whole list is bound again instead of updated in
        // place.
        DetalleComentarioAdapter adapter = new DetalleComentarioAdapter(ApplicationBase.Companion.getIntance(), comments);
        rvComments.setLayoutManager(new LinearLayoutManager(ApplicationBase.Companion.getIntance()));
        rvComments.setAdapter(adapter);
        tvEmptyComment.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view; initView must follow so the view fields exist before any notify call.
        rootView = inflater.inflate(R.layout.ft_comment_alert, container, false);
        initView();
        return rootView;
    }
}
