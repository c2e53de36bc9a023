/*
 * Supplies earthquake lists to a caller's callback from the local SQL store or from the remote
 * API. The general list follows the caller's flag. API results are written to the store before the
 * callback runs, so a later offline request can read them back. The date lookup tries the store
 * first and only falls back to the API when nothing is stored for that date. Results of that date
 * search are passed through without being saved.
 */
package com.fenvevo.sismos_v2.ui.home.last;

import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.io.api.callbacks.CallBackGenericAPI;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.io.mvp.interactor.CallBackInteractor;
import com.fenvevo.sismos_v2.io.mvp.interactor.InteractorBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UltimosInteractor extends InteractorBase {
    /**
     * onError comes from CallBackInteractor; onSuccess receives the resolved list.
     */
    public interface UltimosSismosCallBack extends CallBackInteractor {
        void onSuccess( List<Sismo> ultimos );
    }

    /**
     * With requestApi false this reads only the store and answers before returning. With true it
     * enqueues an API call, and the answer arrives later through the anonymous callback.
     */
    public void requestLastSismos( boolean requestApi, UltimosSismosCallBack callBackUltimos ){
        if ( !requestApi ) {
            List< Sismo > sismos = getSqlHelper().getSismos();
            callBackUltimos.onSuccess( sismos );
        } else {
            ApplicationBase.Companion.getIntance().getControllerAPI()
                    .getUltimos().enqueue( new CallBackGenericAPI<Sismo>() {
                @Override
                public void onSuccess( List<Sismo> ultimos ) {
                    // A copy of the list is stored before the original is handed to the caller.
                    getSqlHelper().addSismo( new ArrayList<>( ultimos ) );
                    callBackUltimos.onSuccess( ultimos );
                }

                @Override
                public void onError( Throwable error ) {
                    callBackUltimos.onError( error );
                }
            } );
        }
    }

    public void requestLastSismosByDate( String date, UltimosSismosCallBack callBackUltimos ){
        // The date string must match the yyyy-MM-dd pattern below for the API fallback to search
        // the intended day.
        List< Sismo > sismos = getSqlHelper().getSismo( date );

        // Nothing stored locally for this date: ask the API
        if ( sismos == null || sismos.isEmpty()  ) {
            SimpleDateFormat simpleDateFormat
                    = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
            Calendar calendar = Calendar.getInstance();
            try{
                // If parsing fails, the calendar keeps the current time, so the search uses
                // today's date. Example: "2020-03-15" gives day 15, month index 2 sent as 3, and
                // year 2020.
                calendar.setTime( simpleDateFormat.parse( date ) );
            } catch ( ParseException e ) {
                e.printStackTrace();
            }
            // Calendar.MONTH is zero-based, hence the + 1. Results from this search are not stored
            // locally.
            ApplicationBase.Companion.getIntance().getControllerAPI()
                    .buscarByFecha( calendar.get( Calendar.DAY_OF_MONTH),
                    calendar.get( Calendar.MONTH ) + 1, calendar.get( Calendar.YEAR ) )
                    .enqueue( new CallBackGenericAPI<Sismo>() {
                @Override
                public void onSuccess( List< Sismo > ultimos ) {
                    callBackUltimos.onSuccess( ultimos );
                }
                @Override
                public void onError( Throwable error ) {
                    callBackUltimos.onError( error );
                }
            });
        } else {
            // Stored rows for the date are returned directly and no API call is made.
            callBackUltimos.onSuccess( sismos );
        }
    }
}
