package com.huawei.hms.baselegacyapi;

public final class R
{

    public static final class color
    {

        private color()
        {
        }

        public static final int emui_color_gray_1 = 2131099793;
        public static final int emui_color_gray_10 = 2131099794;
        public static final int emui_color_gray_7 = 2131099795;
    }

    public static final class id
    {

        private id()
        {
        }

        public static final int enable_service_text = 2131362453;
    }

    public static final class layout
    {

        private layout()
        {
        }

        public static final int activity_endisable_service = 2131558477;
    }

    public static final class string
    {

        private string()
        {
        }

        public static final int hms_apk_not_installed_hints = 2131886266;
        public static final int hms_bindfaildlg_message = 2131886267;
        public static final int hms_bindfaildlg_title = 2131886268;
        public static final int hms_confirm = 2131886269;
        public static final int hms_is_spoof = 2131886270;
        public static final int hms_spoof_hints = 2131886272;
    }

    public static final class style
    {

        private style()
        {
        }

        public static final int Base_Translucent = 2131951848;
    }


    private R()
    {
    }
}
