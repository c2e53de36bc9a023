/*
 * Callback contract through which an interactor reports a failed operation's throwable.
 */
package com.fenvevo.sismos_v2.io.mvp.interactor;

public interface CallBackInteractor
{
    void onError(Throwable throwable);
}
