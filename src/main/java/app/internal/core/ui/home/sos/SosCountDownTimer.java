package app.internal.core.ui.home.sos;

import android.app.AlertDialog;
import android.os.CountDownTimer;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.ui.home.sos.AlertaActivity;

/**
 * Countdown of the SOS dialog: each tick shows the seconds left, and the end closes the dialog,
 * which sends the alert. A dialog already closed or cancelled is left alone.
 */
public class SosCountDownTimer extends CountDownTimer {

    private final AlertaActivity activity;

    public SosCountDownTimer(AlertaActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AlertDialog dialog = AlertaActivity.getDialog(activity);
        if (dialog != null && dialog.isShowing()) {
            // Rounded up, so 4999 ms left still reads 5 seconds.
            dialog.setMessage(activity.getString(R.string.mensaje_alarma, (int) ((millisUntilFinished + 999) / 1000)));
        }
    }

    @Override
    public void onFinish() {
        AlertDialog dialog = AlertaActivity.getDialog(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
