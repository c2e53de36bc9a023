/*
 * Feeds a home-screen RecyclerView from a mixed list of Objects, choosing a layout and view holder
 * for each item by its runtime class. getItemViewType maps each class to a number,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and the
 * item back by the same number and fills them in. Taps on the cards go to the
 * inicioInteractionListener set through setListener. Drill cards also start four CountDownTimers
 * kept in adapter fields, so binding a second drill card cancels the timers started for the first.
 */
package com.fenvevo.sismos_v2.utils.adapters.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.fenvevo.sismos_v2.ApplicationBase;
import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.AdResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.ApoyoResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.HuaweiResponse;
import com.fenvevo.sismos_v2.io.api.models.SOSMexResponse;
import com.fenvevo.sismos_v2.io.api.models.SimulacroResponse;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.utils.Utils;
import com.fenvevo.sismos_v2.utils.adapters.IAdapterBase;
import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;
import com.fenvevo.sismos_v2.utils.widgets.circleCountDown.AnimationUtil;
import com.fenvevo.sismos_v2.utils.widgets.linkPreview.LinkPreviewCallback;
import com.fenvevo.sismos_v2.utils.widgets.linkPreview.SourceContent;
import com.fenvevo.sismos_v2.utils.widgets.linkPreview.TextCrawler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class AdapterNotiInicio extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAdapterBase {
    /**
     * The constructor keeps the caller's list itself, so the caller's changes are seen here. The
     * class of each entry decides which card appears at its position.
     */
    public List<Object> items;
    /**
     * Prints the month name in the device locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault());
    /**
     * There is one timer per unit of the drill countdown. Each start method cancels the timer
     * already in its field before replacing it, so only the most recently bound drill card is
     * driven.
     */
    public CountDownTimer daysTimer;
    public CountDownTimer hoursTimer;
    public CountDownTimer minutesTimer;
    public CountDownTimer secondsTimer;
    public LayoutInflater inflater;
    public Context context;
    public inicioInteractionListener listener;
    /**
     * Milliseconds in a day: 1000 × 60 × 60 × 24 = 86,400,000, which fits in an int.
     */
    public int dayMillis = 1000 * 60 * 60 * 24;

    public AdapterNotiInicio(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Sismo maps to 0, NoticiaResponse to 1, AdResponse to 2, ApoyoResponse to 4, and the other
     * listed response classes to 3 and 5 to 7. Any class not listed also gets 2, so it is given
     * the native-ad layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof Sismo) {
            return 0;
        } else if (this.items.get(position) instanceof NoticiaResponse) {
            return 1;
        } else if (this.items.get(position) instanceof AdResponse) {
            return 2;
        } else if (this.items.get(position) instanceof ApoyoResponse) {
            return 4;
        } else if(this.items.get(position) instanceof HuaweiResponse){
            return 3;
        }else if(this.items.get(position) instanceof AlertaResponse){
            return 5;
        }else if(this.items.get(position) instanceof SimulacroResponse){
            return 6;
        }else if(this.items.get(position)instanceof SOSMexResponse){
            return 7;
        }else {
            return 2;
        }
    }

    /**
     * The case numbers must match getItemViewType, because onBindViewHolder later casts the holder
     * to the class chosen here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                v1 = inflater.inflate(R.layout.item_ultimo_sismo, parent, false);
                viewHolder = new ViewHolderSismo(v1);
                break;
            case 1:
                v1 = inflater.inflate(R.layout.item_ultima_noticia, parent, false);
                viewHolder = new ViewHolderNoticia(v1);
                break;
            case 4:
                v1 = inflater.inflate(R.layout.item_apoyo_noti, parent, false);
                viewHolder = new ViewHolderApoyo(v1);
                break;
            // Type 3 reuses ViewHolderApoyo with a different layout. onBindViewHolder has no case
            // 3, so this card is shown just as it was inflated.
            case 3:{
                v1 = inflater.inflate(R.layout.item_advertencia_huawei, parent, false);
                viewHolder = new ViewHolderApoyo(v1);
                break;
        }
            case 5:{
                v1 = inflater.inflate(R.layout.item_ultima_alerta_emitida, parent, false);
                viewHolder = new ViewHolderUltimaAlerta(v1);
                break;
            }
            case 6:{
                viewHolder = new ViewHolderSimulacro(inflater.inflate(R.layout.item_init_simulacro,parent,false));
                break;
            }
            case 7:
                viewHolder = new ViewHolderSosmex(inflater.inflate(R.layout.item_sosmex_promo,parent,false));
                break;
            // Type 2, and any value without its own case, inflates the native-ad layout.
            default:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                viewHolder = new UnifiedNativeAdViewHolder(v1);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the item at bind time, using the same mapping that
        // chose the holder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                final ViewHolderSismo sismoVH = (ViewHolderSismo) holder;
                final Sismo sismo = (Sismo) getItem(position);

                sismoVH.tvUbicacion.setText(sismo.getDetalles());
                // The server date string is shown as relative time; see formatRelativeTime.
                sismoVH.tvFecha.setText(formatRelativeTime(sismo.getFecha()));

                sismoVH.btnVerTodos.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onVerTodosSismos();
                    }
                });

                sismoVH.btnVerDetalles.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onVerDetallesSismo(sismo);
                    }
                });

                sismoVH.imageUpdate.setOnClickListener(v -> {
                    if (listener != null) listener.onUpdateSismos();
                });

                // The magnitude is drawn as text in a round badge, and Utils.getColorByMagnitud
                // picks the color for that value.
                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(sismo.getMagnitud()),
                        Utils.getColorByMagnitud(context, sismo.getMagnitud()));

                sismoVH.imgMagnitud.setImageDrawable(drawable);

                // Both callbacks call showImage on the LoaderImageView, whether the load succeeded
                // or failed. Returning false lets Glide carry on with its normal handling of the
                // target.
                Glide.with(context)
                        .load(sismo.getUrlImagen())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                sismoVH.imgMapa.showImage();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                sismoVH.imgMapa.showImage();
                                return false;
                            }
                        })
                        .into(sismoVH.imgMapa);
                break;
            }

            case 1: {
                final ViewHolderNoticia noticiaVH = (ViewHolderNoticia) holder;
                final NoticiaResponse noticia = (NoticiaResponse) getItem(position);

                noticiaVH.btnVerTodos.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onVerTodosNoticias();
                    }
                });

                noticiaVH.btnVerDetalles.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onVerDetllesNoticia(noticia);
                    }
                });

                // A new crawler is made on every bind. When the crawl reports success (success true),
                // the title, description and first image come from the linked page. Otherwise they
                // come from the NoticiaResponse fields.
                TextCrawler textCrawler = new TextCrawler();
                textCrawler.makePreview(new LinkPreviewCallback() {
                    @Override
                    public void onPre() {
                        noticiaVH.tvTitulo.showText();
                        noticiaVH.tvDescripcion.showText();
                        noticiaVH.imgNoticia.showImage();
                    }

                    @Override
                    public void onPos(SourceContent sourceContent, boolean success) {
                        if (success) {
                            noticiaVH.tvTitulo.setText(sourceContent.getTitle());
                            noticiaVH.tvDescripcion.setText(sourceContent.getDescription());
                            // Only the first image of the crawled page is used, so a successful
                            // crawl is expected to supply at least one image for get(0).
                            Glide.with(context).load(sourceContent.getImages().get(0)).into(noticiaVH.imgNoticia);
                        } else {
                            noticiaVH.tvTitulo.setText(noticia.getTitulo());
                            noticiaVH.tvDescripcion.setText(noticia.getDescripcion());
                            Glide.with(context).load(noticia.getUrlImagenNoti()).into(noticiaVH.imgNoticia);
                        }
                    }
                }, noticia.getLink());
                break;
            }
            case 2:
                ((UnifiedNativeAdViewHolder) holder).setData((UnifiedNativeAd) getItem(position));
                break;
            case 4:
                final ViewHolderApoyo ayudaVH = (ViewHolderApoyo) holder;
                // The blink animation is loaded again and set on every bind.
                ayudaVH.imgHelp.setAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));
                // The listener is called directly here, so setListener must have been called
                // before the user taps.
                ayudaVH.btnLeerMas.setOnClickListener(view -> listener.onLeerMasApoyo());
                break;
            case 5:{
                ViewHolderUltimaAlerta alerta = (ViewHolderUltimaAlerta) holder;
                AlertaResponse alertaResponse = (AlertaResponse) getItem(position);
                alerta.messageText.setText(Utils.cleanMessageSASMEX(alertaResponse.getMensaje()));
                alerta.detailsButton.setOnClickListener(v -> {
                    if(listener!=null){
                        listener.navigateAlertDetail(alertaResponse);
                    }
                });
                // A failed load calls showError and a successful one calls showImage, unlike the
                // Sismo card, which calls showImage in both cases.
                Glide.with(context).load(alertaResponse.getUrlImagen()).transition(withCrossFade()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        alerta.imageView.showError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        alerta.imageView.showImage();
                        return false;
                    }
                }).into(alerta.imageView);
                break;
            }
            case 6:{
                ViewHolderSimulacro simulacro= (ViewHolderSimulacro) holder;
                SimulacroResponse simulacroResponse = (SimulacroResponse) getItem(position);
                // The click and switch handlers of this card also call the listener directly.
                simulacro.detailLayout.setOnClickListener(v->{
                    listener.onDetailSimulacrum();
                });

                simulacro.dateText.setText(dateFormat.format(simulacroResponse.getDateSimulacro()));
                // The switch starts from the stored "NOTIFY_SIMULACRO" flag, which is false when
                // nothing is stored. Toggling it reports 1 for on and 0 for off to
                // onUpdateSimulacrum.
                simulacro.notifySwitch.setChecked(ApplicationBase.Companion.getIntance().getManager().get("NOTIFY_SIMULACRO",false));
                simulacro.notifySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    listener.onUpdateSimulacrum(isChecked ? 1 : 0);
                });
                // Each dial gets an end value (31 days, 24 hours, 60 minutes, 60 seconds) and a
                // start value from getDateRemaining(). The start methods read the end value back
                // through getEndTime() to size their timers.
                simulacro.dayProgress.setEndTime(31L);
                simulacro.dayProgress.setInitTime(simulacroResponse.getDateRemaining().getDays());
                // This listener only calls the timer's onFinish, which sets the dial to zero and
                // turns off its spin and text. Calling onFinish directly does not cancel the
                // CountDownTimer.
                simulacro.dayProgress.setListener(() -> {
                    if (daysTimer != null) {
                        daysTimer.onFinish();
                    }
                });

                simulacro.hourProgress.setEndTime(24L);
                simulacro.hourProgress.setInitTime(simulacroResponse.getDateRemaining().getHours());
                simulacro.hourProgress.setListener(() -> {
                    if(hoursTimer!=null){
                        hoursTimer.onFinish();
                    }
                });

                simulacro.minuteProgress.setEndTime(60L);
                simulacro.minuteProgress.setInitTime(simulacroResponse.getDateRemaining().getMinutes());
                simulacro.minuteProgress.setListener(() -> {
                    if(minutesTimer!=null){
                        minutesTimer.onFinish();
                    }
                });

                simulacro.secondProgress.setEndTime(60L);
                simulacro.secondProgress.setInitTime(simulacroResponse.getDateRemaining().getSeconds());
                simulacro.secondProgress.setListener(() -> {
                    if(secondsTimer!=null){
                        secondsTimer.onFinish();
                    }
                });

                // The detail image is loaded only when a URL is present; otherwise mapImage is
                // left untouched.
                if (!TextUtils.isEmpty(simulacroResponse.getUrlImageDetail())) {
                    Glide.with(context).load(simulacroResponse.getUrlImageDetail())
                            .into(simulacro.mapImage);
                }
                // The four timers start together and run on their own, and each start method
                // replaces the earlier timer for its unit.
                startCountDownTimerDay(simulacro);
                startCountDownTimerHour(simulacro);
                startCountDownTimerMin(simulacro);
                startCountDownTimerSecond(simulacro);
                break;
            }
            case 7: {
                ViewHolderSosmex viewHolderSosmex = (ViewHolderSosmex) holder;
                SOSMexResponse sosmex = (SOSMexResponse) getItem(position);
                viewHolderSosmex.setData(sosmex, listener);
                break;
            }
        }
    }

    /**
     * Item taps here go through setListener instead, so this IAdapterBase hook stores nothing.
     */
    @Override
    public void setItemClickListener(RecyclerItemClickListener listener) {

    }

    /**
     * Propiedad para asignar el callback que maneja las interacciones del usuario, cuando
     * hace click en algun elemento, cada nodificacion, noticia, sismo y/o ayuda.
     *
     * @param listener listener con los callback para hacer distintas acciones de interaccion
     *                 del usuario
     */
    public void setListener(inicioInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Makes all four dials visible through AnimationUtil, each with a 300 ms duration.
     */
    public void showProgressBars(ViewHolderSimulacro holderSimulacro) {
        AnimationUtil.with(holderSimulacro.secondProgress).duration(300).animation(0).visibility(View.VISIBLE).ready();
        AnimationUtil.with(holderSimulacro.minuteProgress).duration(300).animation(0).visibility(View.VISIBLE).ready();
        AnimationUtil.with(holderSimulacro.hourProgress).duration(300).animation(0).visibility(View.VISIBLE).ready();
        AnimationUtil.with(holderSimulacro.dayProgress).duration(300).animation(0).visibility(View.VISIBLE).ready();
    }

    /**
     * The timer runs for getEndTime() days, which onBindViewHolder sets to 31: 86,400,000 × 31 =
     * 2,678,400,000 ms. That is beyond int range but stays exact, because the int dayMillis is
     * promoted to long when it is multiplied by the long count. It ticks once a day and passes the
     * remaining milliseconds, on a 31 scale, to the dial.
     */
    public void startCountDownTimerDay(final ViewHolderSimulacro holderSimulacro) {
        if (daysTimer != null) daysTimer.cancel();
        long days = holderSimulacro.dayProgress.getEndTime();
        daysTimer = new CountDownTimer(dayMillis * days, dayMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                holderSimulacro.dayProgress.setTime(millisUntilFinished, 31L);
            }

            @Override
            public void onFinish() {
                holderSimulacro.dayProgress.setTime(0, 31L);
                holderSimulacro.dayProgress.spin(false);
                holderSimulacro.dayProgress.showText(false);
            }
        };
        daysTimer.start();
    }

    /**
     * Follows the same pattern as the day timer on the hour dial: 24 × 3,600,000 = 86,400,000 ms
     * in total, with the remaining time given to setTime on a 24 scale.
     */
    public void startCountDownTimerHour(final ViewHolderSimulacro holderSimulacro) {
        if (hoursTimer != null) hoursTimer.cancel();
        long hours = holderSimulacro.hourProgress.getEndTime();
        // Uses one hour for both total unit and interval: 24 hours, with one tick per hour.
        hoursTimer = new CountDownTimer(DateUtils.HOUR_IN_MILLIS * hours, DateUtils.HOUR_IN_MILLIS) {
            @Override
            public void onTick(long l) {
                holderSimulacro.hourProgress.setTime(l, 24L);
            }

            @Override
            public void onFinish() {
                holderSimulacro.hourProgress.setTime(0, 24L);
                holderSimulacro.hourProgress.spin(false);
                holderSimulacro.hourProgress.showText(false);
            }
        };

        hoursTimer.start();
    }

    /**
     * Minute dial: 60 × 60,000 = 3,600,000 ms in total, one tick per minute, with the remaining
     * time given to setTime on a 60 scale.
     */
    public void startCountDownTimerMin(final ViewHolderSimulacro holderSimulacro) {
        if (minutesTimer != null) minutesTimer.cancel();
        long minutes = holderSimulacro.minuteProgress.getEndTime();

        // 60 minutes, with one tick per minute.
        minutesTimer = new CountDownTimer(DateUtils.MINUTE_IN_MILLIS * minutes, DateUtils.MINUTE_IN_MILLIS) {
            @Override
            public void onTick(long l) {
                holderSimulacro.minuteProgress.setTime(l, 60L);
            }

            @Override
            public void onFinish() {
                holderSimulacro.minuteProgress.setTime(0, 60L);
                holderSimulacro.minuteProgress.spin(false);
                holderSimulacro.minuteProgress.showText(false);
            }
        };

        minutesTimer.start();
    }

    /**
     * Seconds dial: the total comes to 5,184,000,000 ms, and each one-second tick passes the
     * remaining milliseconds to setTime on a 60 scale.
     */
    public void startCountDownTimerSecond(final ViewHolderSimulacro holderSimulacro) {
        if (secondsTimer != null) secondsTimer.cancel();
        long second = holderSimulacro.secondProgress.getEndTime();
        // Total is 60 × 86,400,000 ms, and this timer ticks every 1000 ms.
        secondsTimer = new CountDownTimer(dayMillis * second, 1000) {
            @Override
            public void onTick(long l) {
                holderSimulacro.secondProgress.setTime(l, 60L);
            }

            @Override
            public void onFinish() {
                holderSimulacro.secondProgress.setTime(0, 60L);
                holderSimulacro.secondProgress.spin(false);
                holderSimulacro.secondProgress.showText(false);
            }
        };
        secondsTimer.start();
    }

    /**
     * Parses the server string as yyyy-MM-dd'T'HH:mm:ss in the device's default time zone, then
     * formats it relative to now with hour resolution. If that text contains the digit 0 anywhere,
     * it is formatted again with minute resolution, so a text such as "0 hours ago" is replaced by
     * a count in minutes.
     */
    public final String formatRelativeTime(String fechaServer) {
        String dateParsed = "";
        try {
            String pattern = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern,Locale.getDefault());
            Date date = simpleDateFormat.parse(fechaServer);
            dateParsed = (String) DateUtils
                    .getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                            DateUtils.HOUR_IN_MILLIS);

            if (dateParsed.contains("0")) {
                dateParsed = (String) DateUtils
                        .getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                                DateUtils.MINUTE_IN_MILLIS);
            }
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the empty string is returned, so
            // the date view shows nothing.
            e.printStackTrace();
        }
        return dateParsed;
    }

    /**
     * Callbacks the hosting screen implements for the cards' actions. onUpdateSimulacrum receives
     * 1 when the drill notification switch is turned on and 0 when it is turned off.
     */
    public interface inicioInteractionListener {
        void onVerTodosSismos();

        void onVerDetallesSismo(Sismo sismo);

        void onUpdateSismos();

        void onVerTodosNoticias();

        void onVerDetllesNoticia(NoticiaResponse noticia);

        void onLeerMasApoyo();

        void onUpdateSimulacrum(int normal);

        void onDetailSimulacrum();

        void onDownloadSosmex();
        void navigateAlertDetail(AlertaResponse alertaResponse);
    }
}
