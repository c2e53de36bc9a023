/*
 * Completion handler for a Firebase instance-ID task. It takes the token out of the task; when
 * there is none, it logs and tells the optional listener. Otherwise it registers the token on the
 * backend through the manager's apiService and then passes the token on.
 */
package app.repository.token.listener

import app.sismos.io.api.callbacks.DispositivoCallback
import com.fenvevo.sismos_v2.io.api.models.DispositivoWS
import com.fenvevo.sismos_v2.repository.FirebaseTokenManagerImpl
import com.fenvevo.sismos_v2.repository.FirebaseTokenManagerListener
import com.fenvevo.sismos_v2.utils.Utils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import timber.log.Timber

/**
 * Receives the push token: registers it on the backend for the signed-in user (agregarDispositivo)
 * and hands it to the listener, or tells the listener it failed.
 */
class TokenCompleteListener(
    private val tokenManager: FirebaseTokenManagerImpl,
    private val listener: FirebaseTokenManagerListener?
) : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        // isSuccessful is checked before result is read, so a failed task gives null instead of
        // throwing. A failed task and an empty token then share the failure branch.
        val token = if (task.isSuccessful) task.result?.token else null
        if (token.isNullOrEmpty()) {
            Timber.e(task.exception, "No push token")
            listener?.onFailed()
            return
        }
        // With no signed-in user the backend registration is skipped, but the listener still gets
        // the token below.
        Utils.getUsuario(tokenManager.context)?.let { usuario ->
            val device = DispositivoWS()
            device.setToken(token)
            device.setIdUsuario(usuario.webId.toString())
            // The request is enqueued, not awaited, so onSuccessResult runs whatever the server
            // later answers.
            tokenManager.apiService.agregarDispositivo(device).enqueue(DispositivoCallback(tokenManager.context))
        }
        listener?.onSuccessResult(token)
    }
}
