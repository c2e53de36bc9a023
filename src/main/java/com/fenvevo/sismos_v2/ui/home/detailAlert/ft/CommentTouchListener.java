package com.fenvevo.sismos_v2.ui.home.detailAlert.ft;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Send icon of the comment field: a tap released on the end drawable posts the text through the
 * fragment's presenter and empties the field. Other touches go on to the field itself.
 */
public class CommentTouchListener implements View.OnTouchListener {

    private final FragmentCommentsAlert fragment;
    private final EditText editText;

    public CommentTouchListener(FragmentCommentsAlert fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Drawable send = editText.getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && send != null
                && event.getX() >= editText.getWidth() - editText.getPaddingRight() - send.getBounds().width()) {
            FragmentCommentsAlert.getPresenter(fragment).sendComment(editText.getText().toString());
            editText.setText("");
            return true;
        }
        return false;
    }
}
