package com.fenlenor.shop.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import e5.a_2;

import g5.c_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择工具
 **/
public class selectTimeUtil {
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
        // The same pattern parses the default value and formats the picked date, so the callback
        // string has the same layout as defaultValue.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(formatString);

        // 当前默认时间
        Calendar selectedDate = Calendar.getInstance();

        // 控制可选择时间范围
        int minYear =2019;
        int maxYear =2040;
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so month 12 of 2019 rolls over to 1 January 2020 under the
        // default lenient calendar; the time of day stays the current one.
        startDate.set(minYear,12,1);
        Calendar endDate = Calendar.getInstance();
        // Month 2 is March, so the last selectable day is 28 March 2040.
        endDate.set(maxYear, 2, 28);

        // 修改当前默认时间
        try {
            // defaultValue must not be null; an empty string or text that fails to parse leaves
            // the current time selected.
            if( !defaultValue.equals("") ){
                selectedDate.setTime(formatter.parse(defaultValue));
            }
        }catch (Exception e){
        }

        a_2 confirmListener = new a_2() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String mDate = formatter.format(date);
                // setOnTimeCallback must be called before the user confirms, or this call fails.
                mListener.onTimeSelect(mDate);

            }
        };

        d5.a_2 options= new d5.a_2();
        options.n =activity;//上下文
        options.a = confirmListener;//选中回调
        options.c = selectedDate;//默认选中时间
        options.d = startDate;//startDate和endDate两个时间参数为最小最大时间
        options.e = endDate;
        options.b = editType;//显示类型
        options.g = "年";
        options.h = "月";
        options.i = "日";
        options.j = "时";
        options.k = "分";
        options.l = "秒";
        options.q = Color.parseColor("#222222");
        options.u = 16; //Text的大小，还有selectTextSize被选中项的大小
        options.v  = 16;
        options.p = Color.parseColor("#FFC200"); //标题栏确认按钮的颜色
        options.o = btnName;// 确认按钮文字
        options.r = Color.parseColor("#222222"); //标题栏“取消”按钮的颜色
        options.t = Color.parseColor("#FFFFFF");//年月日时之类的Text的背景颜色
        options.s = Color.parseColor("#FFFFFF");//年月日时分秒标题栏的颜色
        options.E = 5;
        options.y = Color.parseColor("#222222");//条目的文字颜色
        options.w = 17;
        options.x = Color.parseColor("#CCCCCC");
        options.z = Color.parseColor("#DDDDDD");
        options.A = 4;//列间间隔
        options.C = false;//设置是否为循环模式
        options.f = false;
        options.B = false;//点击时，条目是否居中

        g5.a_2 pickerView = new c_2(options);
        pickerView.c.getClass();
        pickerView.c.getClass();
        // Shows only when the view has no parent and was not marked before; marking first keeps a
        // repeated call from adding the same child twice, which addView rejects.
        boolean dataChose = pickerView.b.getParent() != null || pickerView.g;
        if (!dataChose){
            pickerView.g = true;
            //找到Dialog最外层中间的那层
            ViewGroup dialogView_View = pickerView.b;
            //将待会显示时间的控件添加给Dialog显示
            pickerView.c.m.addView(dialogView_View);
            //播放显示动画
            pickerView.a.startAnimation(pickerView.f);
            //获取焦点
            pickerView.b.requestFocus();
        }
    }

    /**
     * Receives the picked date already formatted with formatString.
     */
    public interface onTimeCallback {
        void onTimeSelect(String mDate);
    }

}
