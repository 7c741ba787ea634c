/*
 * Shows a time picker configured through PickerOptions and returns the chosen moment as a string.
 * showDateDialog parses an optional default value with the caller's pattern and limits the wheels
 * to a fixed date range. On confirm it formats the picked Date with that same pattern before
 * passing it to the onTimeCallback listener, so input and output share one format.
 */
package com.fenlenor.shop.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择工具
 **/
public class selectTimeUtil {
    /**
     * Must be set before the user confirms, because the confirm handler calls it directly.
     */
    private onTimeCallback mListener;
    private Activity activity;

    public selectTimeUtil( Activity mActivity){
        activity=mActivity;
    }

    public void setOnTimeCallback(onTimeCallback mListener) {
        this.mListener = mListener;
    }

    /**
     * 打开时间组件
     * @param editType 年?  月?  日?  时  分  秒
     */

    public void showDateDialog(String btnName, boolean[] editType, String formatString , String defaultValue) {
        // Used both to parse defaultValue and to format the result; an invalid pattern makes this
        // constructor throw before any picker is shown.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(formatString);

        // 当前默认时间
        Calendar selectedDate = Calendar.getInstance();

        // 控制可选择时间范围
        int minYear =2019;
        int maxYear =2040;
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based and the default calendar is lenient, so month 12 rolls
        // over and the earliest date becomes 1 January 2020, with the time of day kept from now.
        startDate.set(minYear,12,1);
        Calendar endDate = Calendar.getInstance();
        // Month 2 is March, so the latest selectable date is 28 March 2040.
        endDate.set(maxYear, 2, 28);

        // 修改当前默认时间
        try {
            // A null defaultValue or text that does not match formatString throws inside the try
            // and is swallowed, leaving the current time preselected.
            if( !defaultValue.equals("") ){
                selectedDate.setTime(formatter.parse(defaultValue));
            }
        }catch (Exception e){
        }

        OnTimeSelectListener confirmListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked Date is turned back into text with the caller's pattern; for example,
                // pattern yyyy-MM-dd yields a string such as 2021-05-03.
                String mDate = formatter.format(date);
                mListener.onTimeSelect(mDate);

            }
        };

        PickerOptions options= new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        options.context =activity;//上下文
        options.timeSelectListener = confirmListener;//选中回调
        options.date = selectedDate;//默认选中时间
        options.startDate = startDate;//startDate和endDate两个时间参数为最小最大时间
        options.endDate = endDate;
        options.type = editType;//显示类型
        options.label_year = "年";
        options.label_month = "月";
        options.label_day = "日";
        options.label_hours = "时";
        options.label_minutes = "分";
        options.label_seconds = "秒";
        options.textColorTitle = Color.parseColor("#222222");
        options.textSizeSubmitCancel = 16; //Text的大小，还有selectTextSize被选中项的大小
        options.textSizeTitle  = 16;
        options.textColorConfirm = Color.parseColor("#FFC200"); //标题栏确认按钮的颜色
        options.textContentConfirm = btnName;// 确认按钮文字
        options.textColorCancel = Color.parseColor("#222222"); //标题栏“取消”按钮的颜色
        options.bgColorWheel = Color.parseColor("#FFFFFF");//年月日时之类的Text的背景颜色
        options.bgColorTitle = Color.parseColor("#FFFFFF");//年月日时分秒标题栏的颜色
        options.itemsVisibleCount = 5;
        options.textColorCenter = Color.parseColor("#222222");//条目的文字颜色
        options.textSizeContent = 17;
        options.textColorOut = Color.parseColor("#CCCCCC");
        options.dividerColor = Color.parseColor("#DDDDDD");
        options.lineSpacingMultiplier = 4;//列间间隔
        options.cyclic = false;//设置是否为循环模式
        options.isDialog = false;
        options.isCenterLabel = false;//点击时，条目是否居中

        TimePickerView pickerView = new TimePickerView(options);
        // Shows the picker (a repeated call while it is up does nothing).
        pickerView.show();
    }

    public interface onTimeCallback {
        void onTimeSelect(String mDate);
    }

}
