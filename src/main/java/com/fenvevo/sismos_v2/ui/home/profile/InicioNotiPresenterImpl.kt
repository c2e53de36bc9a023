/*
 * Presents the home notification feed and the drill notification setting, passing data between an
 * interactor and a view. register must run first: it creates the interactor and casts the view,
 * and both stay null until then. getNoticicionesInicio shows progress and hands this presenter to
 * the interactor, which answers through onSucess or onError. onSucess builds the ordered list of
 * cards from the response, remote config values and the stored is_pro flag, then hands it to the
 * view. Drill changes call the interactor directly with a Retrofit callback, which stores
 * NOTIFY_SIMULACRO only on success.
 */
package com.fenvevo.sismos_v2.ui.home.profile

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenvevo.sismos_v2.ApplicationBase
import com.fenvevo.sismos_v2.io.api.models.JsonResponse
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.ApoyoResponse
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.NotificacionInicioResponse
import com.fenvevo.sismos_v2.io.api.models.SOSMexResponse
import com.fenvevo.sismos_v2.io.data.model.Sismo
import com.fenvevo.sismos_v2.io.mvp.presenter.BasePresenterImpl
import com.fenvevo.sismos_v2.io.mvp.view.BaseView
import com.fenvevo.sismos_v2.io.mvp.view.BaseViewServer
import com.fenvevo.sismos_v2.utils.DateUtils
import com.fenvevo.sismos_v2.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InicioNotiPresenterImpl: BasePresenterImpl(),
    InicioNotiPresenter,
    InicioNotiInteractor.CallBackInicioNotificacion {

  private var view : InicioNotiView? = null
  private var intetactor : InicioNotiInteractor? = null

  override fun checkIfSismoExists(sismo : Sismo) {
    intetactor?.checkIfSismoExists(sismo)
  }

  override fun getNoticicionesInicio() {
    view?.showProgressDialog()
    intetactor?.getNoticicionesInicio(this)
  }

  /**
   * Falls back to the throwable's toString when it has no message, so the alert never gets a null
   * text.
   */
  override fun onError(t: Throwable) {
    view?.showAlertError(t.message ?: t.toString())
  }

  /**
   * A request is sent only when simulacro is nonzero or validate is true; for example (0, false)
   * just shows the cancel alert and returns, while (0, true) or (1, false) show progress and call
   * the server.
   */
  override fun onUpdateNotificacionSimulacro(simulacro: Int, validate: Boolean) {

    if(simulacro == 0 && !validate){
      view?.showAlertCancelSimulacro()
      return
    }

    view?.showProgressDialog()
    // The !! throws if register has not run, because the interactor is created only there.
    intetactor!!.actualizarConfiguracionSimulacro(simulacro , object : Callback<JsonResponse> {
      override fun onFailure(call: Call<JsonResponse>, t: Throwable) {
        view?.hideProgressDialog()
        view?.showAlertError(t.message ?: t.toString())
      }

      override fun onResponse(
        call: Call<JsonResponse>,
        response: Response<JsonResponse>
      ) {
        // The progress dialog is hidden on success, on an unsuccessful response and on failure.
        // Only a successful response stores the choice (the drill card's switch reads it) and
        // shows its message.
        if(response.isSuccessful) ApplicationBase.getIntance().manager.add("NOTIFY_SIMULACRO", simulacro == 1)
        if(response.isSuccessful)
          view?.showSuccessUpdateSimulacro(response.body()!!.mensaje)
        view?.hideProgressDialog()
      }
    })
  }

  /**
   * Cards are added in display order: drill countdown, last seismic alert if present, last quake,
   * last news only when online, support card only for non-pro users, SOSMEX promotion only when
   * enabled.
   */
  override fun onSucess(response : NotificacionInicioResponse) {

    val listObjects : ArrayList<Any> = ArrayList<Any>()
    val isPro: Boolean =
      ApplicationBase[view?.getActivityInstance()].manager["is_pro"]
    // Simulacro
    var nextSimulacro = FirebaseRemoteConfig.getInstance().getString("next_simulacro")

    // getDateDiff may return null, for example for a missing or unparsable next_simulacro value;
    // then no drill card is added.
    val dias = DateUtils.getDateDiff(dateFirebase = nextSimulacro)
    dias?.let{
      it.urlImageDetail = FirebaseRemoteConfig.getInstance().getString("url_image_simulacrum")
      listObjects.add(dias)
    }
    response.ultimaAlertaSismica?.let{ listObjects.add(it) }
    listObjects.add(response.ultimoSismo)
    // The news card depends on connectivity at the moment the list is built, not on whether the
    // response contained news.
    if(Utils.hasInternet(ApplicationBase[view?.getActivityInstance()].applicationContext))
      listObjects.add(response.ultimaNoticia)

    if(!isPro)
      listObjects.add(ApoyoResponse())

    // SOSMEX promotion
    val sosmexPromotionEnabled = FirebaseRemoteConfig.getInstance().getBoolean("sosmex_promotion_enabled")
    if (sosmexPromotionEnabled) {
      val imageUrl = FirebaseRemoteConfig.getInstance().getString("sosmex_promotion_image")
      val promotionText = FirebaseRemoteConfig.getInstance().getString("sosmex_promotion_text")
      listObjects.add(SOSMexResponse(imageUrl, promotionText))
    }

    // The subscription type is reported before the list is set, and the progress dialog is hidden
    // only after the view has its data.
    view?.notifySubscriptionType(isPro)
    view?.setInicioResponse(response, listObjects)
    view?.hideProgressDialog()
  }

  /**
   * A new interactor is created on each registration; the cast throws ClassCastException if the
   * view does not implement InicioNotiView.
   */
  override fun register(view: BaseView) {
    super.register(view)
    this.intetactor = InicioNotiInteractor()
    this.view = view as InicioNotiView
  }

  interface InicioNotiView : BaseViewServer {

    fun setInicioResponse(response: NotificacionInicioResponse, listObjects : ArrayList<Any>)

    fun notifySubscriptionType(isPro : Boolean)

    fun showSuccessUpdateSimulacro(mensaje: String)

    fun showAlertCancelSimulacro()
  }
}
