/*
 * Caches the drill card's views: a date label, four countdown dials for days, hours, minutes and
 * seconds, a notification switch, a clickable detail area and a map image. On each bind,
 * AdapterNotiInicio sets each dial's end and start values, then passes this holder to its four
 * timer methods. The ticks and finish callbacks of those timers update the dials held here for as
 * long as the timers run.
 */
package com.fenvevo.sismos_v2.utils.adapters.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.sismos_v2.R;
import com.fenvevo.sismos_v2.utils.widgets.circleCountDown.CircleCountDownView;

public class ViewHolderSimulacro extends RecyclerView.ViewHolder {
    public TextView dateText;
    public CircleCountDownView dayProgress;
    public CircleCountDownView hourProgress;
    public CircleCountDownView minuteProgress;
    public CircleCountDownView secondProgress;
    public Switch notifySwitch;
    public View detailLayout;
    public ImageView mapImage;

    public ViewHolderSimulacro(View itemView) {
        super(itemView);
        detailLayout = itemView.findViewById(R.id.cl_simulacrum_detail);
        dayProgress = itemView.findViewById(R.id.item_upcoming_day_progress);
        hourProgress = itemView.findViewById(R.id.item_upcoming_hour_progress);
        minuteProgress = itemView.findViewById(R.id.item_upcoming_minute_progress);
        secondProgress = itemView.findViewById(R.id.item_upcoming_seconds_progress);
        notifySwitch = itemView.findViewById(R.id.switch_notify_me);
        dateText = itemView.findViewById(R.id.tv_title_simulacro_date);
        mapImage = itemView.findViewById(R.id.iv_simulacrum_detail);
    }
}
