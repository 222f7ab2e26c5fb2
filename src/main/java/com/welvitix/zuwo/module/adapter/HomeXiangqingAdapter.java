/*
 * Binds UserMode entries to cards showing avatar, nickname, a VIP badge, and either an online
 * marker or an online-status text chosen by im_status. The class also offers two day-count
 * helpers. The String overload parses its input through UtilHelper.parseDate and measures from the
 * current moment. The Date overload counts calendar days between two dates, stepping one whole
 * year at a time when they fall in different years.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.zuwo.R;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.utils.DensityUtils;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.LogUtils;
import com.welvitix.zuwo.utils.UtilHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class HomeXiangqingAdapter extends BaseQuickAdapter<UserMode, BaseViewHolder> {

    Context mContext;
    /**
     * Pattern for timestamps made of a date, a literal T and a 24-hour time, with no zone or
     * fraction part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    public HomeXiangqingAdapter(Context context, int layoutResId, @Nullable List<UserMode> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserMode model) {
        ImageView ivVip = holder.getView(R.id.iv_vip);
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageUtils.loadImage(mContext, model.getAvatar(), ivCover);
        holder.setText(R.id.txt_name, model.getNickname());
        holder.setText(R.id.txt_online_status, model.online_status);
        // im_status picks exactly one of the two views: true shows ll_online and hides the status
        // text, false shows the text and hides ll_online.
        holder.setVisible(R.id.txt_online_status, !model.im_status);
        holder.setVisible(R.id.ll_online, model.im_status);
        ivVip.setVisibility(model.getIs_vip() == 1 ? View.VISIBLE : View.GONE);

        // Half the window width truncated to int; both candidate heights below are derived from
        // it.
        int width = (int) (DensityUtils.getWindowWidth(mContext) / 2.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int random = new Random().nextInt(2);
        LogUtils.e("------random :" + random + ", width :" + width);
        // nextInt(2) yields 0 or 1 with equal odds. For 0 the height is width / 9 * 10 in integer
        // math, so a 360-pixel width gives 40 * 10 = 400; for 1 the height equals the width, 360.
        if (random == 0) {
            layoutParams.height = width / 9 * 10;
        } else {
            layoutParams.height = width;
        }

    }

    //获得两个日期间隔的天数
    public int getBetweenDay(String endDate) {
        // Null or empty input returns -1 before any parsing is tried.
        if (TextUtils.isEmpty(endDate)) {
            return -1;
        }

        Date end = UtilHelper.parseDate(endDate);

        // Measures from now to end, so an end date later than today gives a positive count.
        return getBetweenDay(new Date(), end);
    }

    /**
     * @param begin 开始日期
     * @param end  结束日期
     * @return 日期between 和end之间相隔的天数
     */
    public int getBetweenDay(Date begin, Date end) {
        Calendar beginCal = new GregorianCalendar();
        beginCal.setTime(begin);

        Calendar endCal = new GregorianCalendar();
        endCal.setTime(end);
        int yearBegion = beginCal.get(Calendar.YEAR);
        int yearEnd = endCal.get(Calendar.YEAR);
        // An end in an earlier year is counted the other way round, as a negative number of days.
        if (yearBegion > yearEnd) {
            return -getBetweenDay(end, begin);
        }

        // Only DAY_OF_YEAR is read, so the time of day never affects the count; in the same year
        // this difference is the whole answer.
        int days = endCal.get(Calendar.DAY_OF_YEAR) - beginCal.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + days);

        if (yearBegion != yearEnd) {// 不同年
            // Example: begin on day 360 of a 365-day year and end on day 5 of the next year. days
            // starts at 5 - 360 = -355, adding 365 gives 10, and beginCal moves into the end year,
            // which stops the loop.
            do {
                days = days + beginCal.getActualMaximum(Calendar.DAY_OF_YEAR);// 获得当年的实际天数
                beginCal.add(Calendar.YEAR, 1);// 把日期往后增加一年．整年整年的增加．去判断是否是同一年了
                yearBegion = beginCal.get(Calendar.YEAR);// 看增加之后的年份
            } while (yearBegion != yearEnd);
        }

        return days;
    }

}
