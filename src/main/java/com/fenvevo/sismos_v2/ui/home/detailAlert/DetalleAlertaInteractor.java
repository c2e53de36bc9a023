/*
 * Adds nothing; its inherited getSqlHelper supplies the stored user for commenting.
 */
package com.fenvevo.sismos_v2.ui.home.detailAlert;

import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;

public class DetalleAlertaInteractor extends InteractorBase {
}
