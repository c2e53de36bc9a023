/*
 * Base for interactors that gives access to the API controller, session manager and SQL helper
 * held by the application singleton. Each getter reads its object from ApplicationBase on every
 * call instead of keeping its own copy.
 */
package com.fenvevo.sismos_v2.io.mvp.interactor;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.io.api.controllers.Controller;
import com.fenvevo.sismos_v2.io.data.SqlHelper;
import com.fenvevo.sismos_v2.utils.SessionManager;

public class InteractorBase
{
    public Controller getController()
    {
        return ApplicationBase.Companion.getIntance().getControllerAPI();
    }

    public SessionManager getManager()
    {
        return ApplicationBase.Companion.getIntance().getManager();
    }

    public SqlHelper getSqlHelper()
    {
        return ApplicationBase.Companion.getIntance().getSqlHelper();
    }
}
