package com.fenlenor.shop;

/**
 * Holds three groups of int keys: layout, integer and id_2. Every field is static final and set to
 * a literal, so each is a compile-time constant. Java copies such constants into the code that
 * uses them, which lets them appear in switch case labels and annotation arguments. Because of
 * that copying, changing a value here does not reach already-compiled callers until they are
 * rebuilt too.
 */
public final class R2 {

    /**
     * The layout keys are consecutive, one apart, in the same order as the sorted names. The first
     * is 0x1a7d (6781) and the last is 0x1bc4 (7108), which gives 7108 - 6781 + 1 = 328 entries.
     * That matches the 328 fields listed. A name added in sorted position would force every later
     * value up by one.
     */
    public static final class layout {
        /**
         * This is the lowest layout key. It is a key, not a size or position, so do not do
         * arithmetic with it or compare it against other layout keys.
         */
        public static final int item_apply_shop=0x00001a7d;
        public static final int item_assoction=0x00001a7e;
        public static final int item_ban_shop=0x00001a7f;
        public static final int item_bid_details=0x00001a80;
        public static final int item_bid_inventory=0x00001a81;
        public static final int item_bidlist=0x00001a82;
        public static final int item_brand_home=0x00001a83;
        public static final int item_brand_photo=0x00001a84;
        public static final int item_brand_shop=0x00001a85;
        public static final int item_brand_shop_category=0x00001a86;
        public static final int item_brand_shopping=0x00001a87;
        public static final int item_bringtrial=0x00001a88;
        public static final int item_bus_abnormal=0x00001a89;
        public static final int item_bus_file=0x00001a8a;
        public static final int item_bus_state=0x00001a8b;
        public static final int item_bus_vouchers=0x00001a8c;
        public static final int item_business_cust=0x00001a8d;
        public static final int item_business_pro=0x00001a8e;
        public static final int item_business_stand=0x00001a8f;
        public static final int item_buy_custwhole=0x00001a90;
        public static final int item_buy_whole=0x00001a91;
        public static final int item_calcular=0x00001a92;
        public static final int item_calcular_nomal=0x00001a93;
        public static final int item_cancle_resson=0x00001a94;
        public static final int item_category=0x00001a95;
        public static final int item_category_entry=0x00001a96;
        public static final int item_category_two=0x00001a97;
        public static final int item_categorylist=0x00001a98;
        public static final int item_change_address_popushop=0x00001a99;
        public static final int item_change_address_shop=0x00001a9a;
        public static final int item_change_clarity=0x00001a9b;
        public static final int item_changeshop=0x00001a9c;
        public static final int item_city=0x00001a9d;
        public static final int item_commodity=0x00001a9e;
        public static final int item_cust_delivery=0x00001a9f;
        public static final int item_cust_install=0x00001aa0;
        public static final int item_cust_list=0x00001aa1;
        public static final int item_cust_making=0x00001aa2;
        public static final int item_cust_measure=0x00001aa3;
        public static final int item_cust_normal=0x00001aa4;
        public static final int item_cust_production=0x00001aa5;
        public static final int item_cust_state=0x00001aa6;
        public static final int item_cust_state_two=0x00001aa7;
        public static final int item_cust_trandsfer=0x00001aa8;
        public static final int item_customized_state_two=0x00001aa9;
        public static final int item_enter_brand=0x00001aaa;
        public static final int item_enter_select=0x00001aab;
        public static final int item_evaluat_details=0x00001aac;
        public static final int item_evaluat_file=0x00001aad;
        public static final int item_evaluat_list=0x00001aae;
        public static final int item_evaluated=0x00001aaf;
        public static final int item_evaluation_photo=0x00001ab0;
        public static final int item_example_brand=0x00001ab1;
        public static final int item_example_details=0x00001ab2;
        public static final int item_files_login=0x00001ab3;
        public static final int item_files_more_select=0x00001ab4;
        public static final int item_files_select=0x00001ab5;
        public static final int item_fund_reason=0x00001ab6;
        public static final int item_historyim_list=0x00001ab7;
        public static final int item_home_category=0x00001ab8;
        public static final int item_home_commodity=0x00001ab9;
        public static final int item_home_enterprise=0x00001aba;
        public static final int item_horadditional=0x00001abb;
        public static final int item_im_message=0x00001abc;
        public static final int item_imlist_button=0x00001abd;
        public static final int item_imstate_button=0x00001abe;
        public static final int item_intelligent_system=0x00001abf;
        public static final int item_intelligent_type=0x00001ac0;
        public static final int item_invoice_load=0x00001ac1;
        public static final int item_invoice_mine=0x00001ac2;
        public static final int item_invoice_project=0x00001ac3;
        public static final int item_invoice_title=0x00001ac4;
        public static final int item_invoice_value=0x00001ac5;
        public static final int item_knowledge=0x00001ac6;
        public static final int item_knowledge_title=0x00001ac7;
        public static final int item_letter=0x00001ac8;
        public static final int item_mine_confirmed=0x00001ac9;
        public static final int item_mine_whole=0x00001aca;
        public static final int item_needwith=0x00001acb;
        public static final int item_nofundshop=0x00001acc;
        public static final int item_order=0x00001acd;
        public static final int item_order_address_list=0x00001ace;
        public static final int item_order_button=0x00001acf;
        public static final int item_order_change=0x00001ad0;
        public static final int item_order_change_photo=0x00001ad1;
        public static final int item_order_change_shopinfo=0x00001ad2;
        public static final int item_order_commodity=0x00001ad3;
        public static final int item_order_details_info=0x00001ad4;
        public static final int item_order_details_price=0x00001ad5;
        public static final int item_order_file=0x00001ad6;
        public static final int item_order_photo=0x00001ad7;
        public static final int item_order_shopinfo=0x00001ad8;
        public static final int item_order_state=0x00001ad9;
        public static final int item_order_transhop=0x00001ada;
        public static final int item_other_order=0x00001adb;
        public static final int item_photo_details=0x00001adc;
        public static final int item_popu_search_shops=0x00001add;
        public static final int item_popu_shop_pay=0x00001ade;
        public static final int item_popu_shops=0x00001adf;
        public static final int item_popucust_normal=0x00001ae0;
        public static final int item_prodetails_adress=0x00001ae1;
        public static final int item_prodetails_other=0x00001ae2;
        public static final int item_prodetails_shiping=0x00001ae3;
        public static final int item_project_list=0x00001ae4;
        public static final int item_project_order=0x00001ae5;
        public static final int item_project_other=0x00001ae6;
        public static final int item_project_shopinfo=0x00001ae7;
        public static final int item_project_shopping=0x00001ae8;
        public static final int item_province=0x00001ae9;
        public static final int item_recommend_shop=0x00001aea;
        public static final int item_refund_vocher=0x00001aeb;
        public static final int item_require_popu=0x00001aec;
        public static final int item_rule_eg=0x00001aed;
        public static final int item_rule_title=0x00001aee;
        public static final int item_sale_file=0x00001aef;
        public static final int item_seach_dp=0x00001af0;
        public static final int item_seach_shop=0x00001af1;
        public static final int item_select_saleshop=0x00001af2;
        public static final int item_select_text_pop=0x00001af3;
        public static final int item_sen_photo=0x00001af4;
        public static final int item_shop_calcular=0x00001af5;
        public static final int item_shop_cart_project=0x00001af6;
        public static final int item_shop_details=0x00001af7;
        public static final int item_shop_evalist=0x00001af8;
        public static final int item_shop_label=0x00001af9;
        public static final int item_shop_parameter=0x00001afa;
        public static final int item_shop_recommend=0x00001afb;
        public static final int item_shop_stand=0x00001afc;
        public static final int item_shop_whole=0x00001afd;
        public static final int item_shopdetails_photo=0x00001afe;
        public static final int item_shopinfo=0x00001aff;
        public static final int item_shopping_remark=0x00001b00;
        public static final int item_sj_switch=0x00001b01;
        public static final int item_spu_list=0x00001b02;
        public static final int item_standard_details=0x00001b03;
        public static final int item_standard_state=0x00001b04;
        public static final int item_system_normal=0x00001b05;
        public static final int item_system_unit=0x00001b06;
        public static final int item_template_state=0x00001b07;
        public static final int item_tj_switch=0x00001b08;
        public static final int item_tr_shop=0x00001b09;
        public static final int item_tr_tab=0x00001b0a;
        public static final int item_tracking_details=0x00001b0b;
        public static final int item_trandsfer=0x00001b0c;
        public static final int item_two_cate=0x00001b0d;
        public static final int item_view=0x00001b0e;
        public static final int item_voucher_pictrue=0x00001b0f;
        public static final int item_vouchers=0x00001b10;
        public static final int item_vouchers_report=0x00001b11;
        /**
         * These names do not start with item_ but still take the next key in line, 0x1b12. Sorting
         * is by the whole name, so layout_ entries follow item_ entries no matter which screen
         * uses them.
         */
        public static final int layout_basepickerview=0x00001b12;
        public static final int layout_svprogresshud=0x00001b13;
        public static final int material_chip_input_combo=0x00001b14;
        public static final int material_clock_display=0x00001b15;
        public static final int material_clock_display_divider=0x00001b16;
        public static final int material_clock_period_toggle=0x00001b17;
        public static final int material_clock_period_toggle_land=0x00001b18;
        public static final int material_clockface_textview=0x00001b19;
        public static final int material_clockface_view=0x00001b1a;
        public static final int material_radial_view_group=0x00001b1b;
        public static final int material_textinput_timepicker=0x00001b1c;
        public static final int material_time_chip=0x00001b1d;
        public static final int material_time_input=0x00001b1e;
        public static final int material_timepicker=0x00001b1f;
        public static final int material_timepicker_dialog=0x00001b20;
        public static final int material_timepicker_textinput_display=0x00001b21;
        /**
         * Names are sorted character by character. That is why menu_item and modify_phone_dialog
         * sit between the material_ and mtrl_ groups.
         */
        public static final int menu_item=0x00001b22;
        public static final int modify_phone_dialog=0x00001b23;
        public static final int mtrl_alert_dialog=0x00001b24;
        public static final int mtrl_alert_dialog_actions=0x00001b25;
        public static final int mtrl_alert_dialog_title=0x00001b26;
        public static final int mtrl_alert_select_dialog_item=0x00001b27;
        public static final int mtrl_alert_select_dialog_multichoice=0x00001b28;
        public static final int mtrl_alert_select_dialog_singlechoice=0x00001b29;
        public static final int mtrl_calendar_day=0x00001b2a;
        public static final int mtrl_calendar_day_of_week=0x00001b2b;
        public static final int mtrl_calendar_days_of_week=0x00001b2c;
        public static final int mtrl_calendar_horizontal=0x00001b2d;
        public static final int mtrl_calendar_month=0x00001b2e;
        public static final int mtrl_calendar_month_labeled=0x00001b2f;
        public static final int mtrl_calendar_month_navigation=0x00001b30;
        public static final int mtrl_calendar_months=0x00001b31;
        public static final int mtrl_calendar_vertical=0x00001b32;
        public static final int mtrl_calendar_year=0x00001b33;
        public static final int mtrl_layout_snackbar=0x00001b34;
        public static final int mtrl_layout_snackbar_include=0x00001b35;
        public static final int mtrl_navigation_rail_item=0x00001b36;
        public static final int mtrl_picker_actions=0x00001b37;
        public static final int mtrl_picker_dialog=0x00001b38;
        public static final int mtrl_picker_fullscreen=0x00001b39;
        public static final int mtrl_picker_header_dialog=0x00001b3a;
        public static final int mtrl_picker_header_fullscreen=0x00001b3b;
        public static final int mtrl_picker_header_selection_text=0x00001b3c;
        public static final int mtrl_picker_header_title_text=0x00001b3d;
        public static final int mtrl_picker_header_toggle=0x00001b3e;
        public static final int mtrl_picker_text_input_date=0x00001b3f;
        public static final int mtrl_picker_text_input_date_range=0x00001b40;
        public static final int notification_action=0x00001b41;
        public static final int notification_action_tombstone=0x00001b42;
        public static final int notification_media_action=0x00001b43;
        public static final int notification_media_cancel_action=0x00001b44;
        public static final int notification_template_big_media=0x00001b45;
        public static final int notification_template_big_media_custom=0x00001b46;
        public static final int notification_template_big_media_narrow=0x00001b47;
        public static final int notification_template_big_media_narrow_custom=0x00001b48;
        public static final int notification_template_custom_big=0x00001b49;
        public static final int notification_template_icon_group=0x00001b4a;
        public static final int notification_template_lines_media=0x00001b4b;
        public static final int notification_template_media=0x00001b4c;
        public static final int notification_template_media_custom=0x00001b4d;
        public static final int notification_template_part_chronometer=0x00001b4e;
        public static final int notification_template_part_time=0x00001b4f;
        public static final int pickerview_options=0x00001b50;
        public static final int pickerview_time=0x00001b51;
        public static final int pop_launch=0x00001b52;
        public static final int pop_operate=0x00001b53;
        public static final int popu_adress_delete=0x00001b54;
        public static final int popu_apply_reason=0x00001b55;
        public static final int popu_business_addition=0x00001b56;
        public static final int popu_business_addprocess=0x00001b57;
        public static final int popu_business_confirm=0x00001b58;
        public static final int popu_business_productsearchshop=0x00001b59;
        public static final int popu_business_searchshop=0x00001b5a;
        public static final int popu_business_skip=0x00001b5b;
        public static final int popu_business_state=0x00001b5c;
        public static final int popu_calcular=0x00001b5d;
        public static final int popu_cancellation=0x00001b5e;
        public static final int popu_change_adress=0x00001b5f;
        public static final int popu_change_adress_add=0x00001b60;
        public static final int popu_change_adress_list=0x00001b61;
        public static final int popu_cust_details=0x00001b62;
        public static final int popu_evaluat=0x00001b63;
        public static final int popu_evaluat_view=0x00001b64;
        public static final int popu_files_login=0x00001b65;
        public static final int popu_files_more=0x00001b66;
        public static final int popu_imlist_view=0x00001b67;
        public static final int popu_imstate_view=0x00001b68;
        public static final int popu_intellgent_require=0x00001b69;
        public static final int popu_intelligent_system_addshop=0x00001b6a;
        public static final int popu_intelligent_system_city=0x00001b6b;
        public static final int popu_knowledge_catege=0x00001b6c;
        public static final int popu_order_instruct=0x00001b6d;
        public static final int popu_order_invoice=0x00001b6e;
        public static final int popu_password_first=0x00001b6f;
        public static final int popu_product=0x00001b70;
        public static final int popu_recommend_shop=0x00001b71;
        public static final int popu_search_shop_city=0x00001b72;
        public static final int popu_select_adress=0x00001b73;
        public static final int popu_select_shop=0x00001b74;
        public static final int popu_send=0x00001b75;
        public static final int popu_shop_cancle=0x00001b76;
        public static final int popu_shop_pay=0x00001b77;
        public static final int popu_shop_type=0x00001b78;
        public static final int popu_shopinfo_sample=0x00001b79;
        public static final int popu_shopping_addition=0x00001b7a;
        public static final int popu_shopping_calcular=0x00001b7b;
        public static final int popu_shopping_cancle=0x00001b7c;
        public static final int popu_shopping_change_buy=0x00001b7d;
        public static final int popu_shopping_check=0x00001b7e;
        public static final int popu_shopping_delete=0x00001b7f;
        public static final int popu_shopping_more=0x00001b80;
        public static final int popu_shopping_select=0x00001b81;
        public static final int popu_shopping_takeover=0x00001b82;
        public static final int popu_stand_select_shop=0x00001b83;
        public static final int popu_switch=0x00001b84;
        public static final int popu_system_unit=0x00001b85;
        public static final int popu_update_version=0x00001b86;
        public static final int popu_zz_sure=0x00001b87;
        public static final int popupw_handoff_show_standard=0x00001b88;
        public static final int ps_activity_container=0x00001b89;
        public static final int ps_album_folder_item=0x00001b8a;
        public static final int ps_alert_dialog=0x00001b8b;
        public static final int ps_bottom_nav_bar=0x00001b8c;
        public static final int ps_common_dialog=0x00001b8d;
        public static final int ps_complete_selected_layout=0x00001b8e;
        public static final int ps_custom_preview_image=0x00001b8f;
        public static final int ps_dialog_camera_selected=0x00001b90;
        public static final int ps_empty=0x00001b91;
        public static final int ps_fragment_preview=0x00001b92;
        public static final int ps_fragment_selector=0x00001b93;
        public static final int ps_item_grid_audio=0x00001b94;
        public static final int ps_item_grid_camera=0x00001b95;
        public static final int ps_item_grid_image=0x00001b96;
        public static final int ps_item_grid_video=0x00001b97;
        public static final int ps_preview_audio=0x00001b98;
        public static final int ps_preview_gallery_item=0x00001b99;
        public static final int ps_preview_image=0x00001b9a;
        public static final int ps_preview_video=0x00001b9b;
        public static final int ps_remind_dialog=0x00001b9c;
        public static final int ps_title_bar=0x00001b9d;
        public static final int ps_window_folder=0x00001b9e;
        /**
         * pupo_return_reason is spelled this way, and callers refer to it by exactly this
         * spelling. Renaming it to match the popu_ entries would break those callers and would
         * also move it in the sort order.
         */
        public static final int pupo_return_reason=0x00001b9f;
        public static final int reg_graphical_code_dialog=0x00001ba0;
        public static final int screening_grid_adapter=0x00001ba1;
        public static final int search_history_tv=0x00001ba2;
        public static final int select_dialog_item_material=0x00001ba3;
        public static final int select_dialog_multichoice_material=0x00001ba4;
        public static final int select_dialog_singlechoice_material=0x00001ba5;
        public static final int srl_classics_footer=0x00001ba6;
        public static final int srl_classics_header=0x00001ba7;
        public static final int support_simple_spinner_dropdown_item=0x00001ba8;
        public static final int tab_text_layout=0x00001ba9;
        /**
         * The test_ and text_view_ entries get keys in the same run as every other layout.
         * Removing them would shift the keys of every entry below them.
         */
        public static final int test_action_chip=0x00001baa;
        public static final int test_chip_zero_corner_radius=0x00001bab;
        public static final int test_design_checkbox=0x00001bac;
        public static final int test_design_radiobutton=0x00001bad;
        public static final int test_navigation_bar_item_layout=0x00001bae;
        public static final int test_reflow_chipgroup=0x00001baf;
        public static final int test_toolbar=0x00001bb0;
        public static final int test_toolbar_custom_background=0x00001bb1;
        public static final int test_toolbar_elevation=0x00001bb2;
        public static final int test_toolbar_surface=0x00001bb3;
        public static final int text_view_with_line_height_from_appearance=0x00001bb4;
        public static final int text_view_with_line_height_from_layout=0x00001bb5;
        public static final int text_view_with_line_height_from_style=0x00001bb6;
        public static final int text_view_with_theme_line_height=0x00001bb7;
        public static final int text_view_without_line_height=0x00001bb8;
        public static final int top_window_item=0x00001bb9;
        public static final int tx_video_palyer_controller=0x00001bba;
        public static final int view_alert_dialog=0x00001bbb;
        public static final int view_loading=0x00001bbc;
        public static final int view_svprogressdefault=0x00001bbd;
        public static final int view_tips_loading=0x00001bbe;
        public static final int wheel_picker_date=0x00001bbf;
        public static final int wheel_picker_datime=0x00001bc0;
        public static final int wheel_picker_linkage=0x00001bc1;
        public static final int wheel_picker_number=0x00001bc2;
        public static final int wheel_picker_option=0x00001bc3;
        /**
         * This is the highest layout key, 0x1bc4. A new entry that sorts after wheel_picker_time
         * would take 0x1bc5.
         */
        public static final int wheel_picker_time=0x00001bc4;
    }
    
    /**
     * The integer keys are also consecutive and follow the sorted names. They run from 0x1953
     * (6483) to 0x1973 (6515), which gives 33 entries. Each field is a key to look up an integer
     * value, not the value itself.
     */
    public static final class integer{
        /**
         * Despite the Dur in the name, 0x1953 is not a duration in milliseconds. It is just the
         * first key in this group's run. Look up the real value through the key instead of using
         * the constant directly.
         */
        public static final int abc_config_activityDefaultDur=0x00001953;
        public static final int abc_config_activityShortDur=0x00001954;
        /**
         * The 0x1955 held here is one more than the field above it, as the run requires. It says
         * nothing about how long an animation takes.
         */
        public static final int animation_default_duration=0x00001955;
        public static final int app_bar_elevation_anim_duration=0x00001956;
        public static final int bottom_sheet_slide_duration=0x00001957;
        public static final int cancel_button_image_alpha=0x00001958;
        public static final int config_tooltipAnimTime=0x00001959;
        /**
         * The 0x195a held here is a key. The line limit it stands for is stored elsewhere, so it
         * cannot be read from this number.
         */
        public static final int design_snackbar_text_max_lines=0x0000195a;
        public static final int design_tab_indicator_anim_duration_ms=0x0000195b;
        public static final int exo_media_button_opacity_percentage_disabled=0x0000195c;
        public static final int exo_media_button_opacity_percentage_enabled=0x0000195d;
        /**
         * Although the name says version, 0x195e only sits in the +1 sequence between its
         * neighbours, 0x195d and 0x195f. Do not compare it with a real version number.
         */
        public static final int google_play_services_version=0x0000195e;
        public static final int hide_password_duration=0x0000195f;
        public static final int material_motion_duration_long_1=0x00001960;
        public static final int material_motion_duration_long_2=0x00001961;
        public static final int material_motion_duration_medium_1=0x00001962;
        public static final int material_motion_duration_medium_2=0x00001963;
        public static final int material_motion_duration_short_1=0x00001964;
        public static final int material_motion_duration_short_2=0x00001965;
        public static final int material_motion_path=0x00001966;
        /**
         * This is a key, not a character count. Its value, 0x1967, comes from where the name sits
         * in the sorted order.
         */
        public static final int mtrl_badge_max_character_count=0x00001967;
        public static final int mtrl_btn_anim_delay_ms=0x00001968;
        public static final int mtrl_btn_anim_duration_ms=0x00001969;
        public static final int mtrl_calendar_header_orientation=0x0000196a;
        public static final int mtrl_calendar_selection_text_lines=0x0000196b;
        public static final int mtrl_calendar_year_selector_span=0x0000196c;
        public static final int mtrl_card_anim_delay_ms=0x0000196d;
        public static final int mtrl_card_anim_duration_ms=0x0000196e;
        public static final int mtrl_chip_anim_duration=0x0000196f;
        public static final int mtrl_tab_indicator_anim_duration_ms=0x00001970;
        public static final int show_password_duration=0x00001971;
        /**
         * This is a key. The 0x1972 it holds is not a maximum number of notifications.
         */
        public static final int status_bar_notification_info_maxnum=0x00001972;
        /**
         * This is the last integer key, 0x1973. A name sorting after this one would take 0x1974.
         * That is still well below the first layout key, 0x1a7d, so the ranges would not collide.
         */
        public static final int svanimation_default_duration=0x00001973;
    }
    
    /**
     * The id_2 keys follow the same rule as the other groups: one apart, in sorted order. They run
     * from 0xb39 (2873) to 0xba2 (2978), which gives 106 entries. The group keeps the name id_2,
     * and callers have to use that exact name.
     */
    public static final class id_2 {
        /**
         * The sort uses character codes, so capitalised names such as ALT, FixedBehind and
         * View_height come before every lowercase name. That is why accelerate follows
         * View_height.
         */
        public static final int ALT=0x00000b39;
        public static final int BOTTOM_END=0x00000b3a;
        public static final int BOTTOM_START=0x00000b3b;
        public static final int CTRL=0x00000b3c;
        public static final int FILL=0x00000b3d;
        public static final int FUNCTION=0x00000b3e;
        public static final int FixedBehind=0x00000b3f;
        public static final int FixedFront=0x00000b40;
        public static final int META=0x00000b41;
        public static final int MatchLayout=0x00000b42;
        public static final int NO_DEBUG=0x00000b43;
        public static final int SHIFT=0x00000b44;
        public static final int SHOW_ALL=0x00000b45;
        public static final int SHOW_PATH=0x00000b46;
        public static final int SHOW_PROGRESS=0x00000b47;
        public static final int STROKE=0x00000b48;
        public static final int SYM=0x00000b49;
        public static final int Scale=0x00000b4a;
        public static final int TOP_END=0x00000b4b;
        public static final int TOP_START=0x00000b4c;
        public static final int Translate=0x00000b4d;
        /**
         * View_height starts with an uppercase letter, so it sorts with the capitalised names
         * rather than with the other view-related entries. Its key, 0xb4e, depends on that
         * position.
         */
        public static final int View_height=0x00000b4e;
        /**
         * This is the first lowercase name. Its key, 0xb4f, follows directly from View_height,
         * 0xb4e, with no gap between the capitalised and lowercase runs.
         */
        public static final int accelerate=0x00000b4f;
        public static final int accessibility_action_clickable_span=0x00000b50;
        /**
         * The numbered accessibility entries sort as text, not as numbers. The order is 0, 1, 10
         * to 19, 2, 20 to 29, 3, 30, 31, 4 to 9. For example, accessibility_custom_action_2 holds
         * 0xb5d, which is after _19 at 0xb5c. Do not get the index back by subtracting 0xb51.
         */
        public static final int accessibility_custom_action_0=0x00000b51;
        /**
         * accessibility_custom_action_1 is 0xb52, but accessibility_custom_action_10 is 0xb53, not
         * 0xb5b. Counting from this entry only matches the suffix for 0 and 1.
         */
        public static final int accessibility_custom_action_1=0x00000b52;
        public static final int accessibility_custom_action_10=0x00000b53;
        public static final int accessibility_custom_action_11=0x00000b54;
        public static final int accessibility_custom_action_12=0x00000b55;
        public static final int accessibility_custom_action_13=0x00000b56;
        public static final int accessibility_custom_action_14=0x00000b57;
        public static final int accessibility_custom_action_15=0x00000b58;
        public static final int accessibility_custom_action_16=0x00000b59;
        public static final int accessibility_custom_action_17=0x00000b5a;
        public static final int accessibility_custom_action_18=0x00000b5b;
        public static final int accessibility_custom_action_19=0x00000b5c;
        /**
         * This key, 0xb5d, is ten above action_1 (0xb52), because the ten entries _10 to _19 sort
         * between them.
         */
        public static final int accessibility_custom_action_2=0x00000b5d;
        public static final int accessibility_custom_action_20=0x00000b5e;
        public static final int accessibility_custom_action_21=0x00000b5f;
        public static final int accessibility_custom_action_22=0x00000b60;
        public static final int accessibility_custom_action_23=0x00000b61;
        public static final int accessibility_custom_action_24=0x00000b62;
        public static final int accessibility_custom_action_25=0x00000b63;
        public static final int accessibility_custom_action_26=0x00000b64;
        public static final int accessibility_custom_action_27=0x00000b65;
        public static final int accessibility_custom_action_28=0x00000b66;
        public static final int accessibility_custom_action_29=0x00000b67;
        public static final int accessibility_custom_action_3=0x00000b68;
        public static final int accessibility_custom_action_30=0x00000b69;
        public static final int accessibility_custom_action_31=0x00000b6a;
        /**
         * Only the suffixes 0 through 31 appear, 32 entries in all, from 0xb51 to 0xb70. A new
         * suffix would have to go in its text-sorted position, and every key after that point
         * would shift.
         */
        public static final int accessibility_custom_action_4=0x00000b6b;
        public static final int accessibility_custom_action_5=0x00000b6c;
        public static final int accessibility_custom_action_6=0x00000b6d;
        public static final int accessibility_custom_action_7=0x00000b6e;
        public static final int accessibility_custom_action_8=0x00000b6f;
        public static final int accessibility_custom_action_9=0x00000b70;
        /**
         * The act_ names are ordered by each character, so act_change_name_ed follows
         * act_change_name_button, and act_login_ comes after both.
         */
        public static final int act_change_name_button=0x00000b71;
        public static final int act_change_name_ed=0x00000b72;
        public static final int act_login_but=0x00000b73;
        public static final int act_login_code=0x00000b74;
        public static final int act_login_code_image=0x00000b75;
        public static final int act_login_code_linear=0x00000b76;
        public static final int act_login_code_refresh=0x00000b77;
        public static final int act_login_linearLayout1=0x00000b78;
        /**
         * A longer name that begins with a shorter one sorts right after it.
         * act_login_linearLayout1 (0xb78) is followed by its _Go_to entries (0xb79, 0xb7a) and
         * only then by act_login_linearLayout2 (0xb7b).
         */
        public static final int act_login_linearLayout1_Go_toTextLogin=0x00000b79;
        public static final int act_login_linearLayout1_Go_toforgotpassword=0x00000b7a;
        public static final int act_login_linearLayout2=0x00000b7b;
        /**
         * Capital letters sort before lowercase ones. So _Button_code (0xb7c) and the _Go_to
         * entries come before _button (0xb7f) and _edittext (0xb80). Names that differ only in
         * case still get separate keys.
         */
        public static final int act_login_linearLayout2_Button_code=0x00000b7c;
        public static final int act_login_linearLayout2_Go_toLogin=0x00000b7d;
        public static final int act_login_linearLayout2_Go_toforgotpassword=0x00000b7e;
        public static final int act_login_linearLayout2_button=0x00000b7f;
        public static final int act_login_linearLayout2_edittext=0x00000b80;
        public static final int act_login_linearLayout2_edittext_code=0x00000b81;
        /**
         * act_login_name, 0xb82, comes after every act_login_linearLayout entry because n sorts
         * after l. It does not sit next to act_login_but.
         */
        public static final int act_login_name=0x00000b82;
        public static final int act_login_pass=0x00000b83;
        public static final int act_login_pass_delete=0x00000b84;
        public static final int act_login_policy=0x00000b85;
        public static final int act_login_policy_check=0x00000b86;
        public static final int act_login_registered=0x00000b87;
        /**
         * act_name_ sorts after act_login_ because n is after l, so this key, 0xb88, follows
         * act_login_registered.
         */
        public static final int act_name_change_finish=0x00000b88;
        /**
         * action0 comes before actionDown because the digit 0 sorts before any letter. actionDown
         * in turn comes before action_bar because capital letters sort before the underscore.
         */
        public static final int action0=0x00000b89;
        public static final int actionDown=0x00000b8a;
        public static final int actionDownUp=0x00000b8b;
        public static final int actionUp=0x00000b8c;
        public static final int action_bar=0x00000b8d;
        public static final int action_bar_activity_content=0x00000b8e;
        public static final int action_bar_container=0x00000b8f;
        public static final int action_bar_root=0x00000b90;
        public static final int action_bar_spinner=0x00000b91;
        public static final int action_bar_subtitle=0x00000b92;
        public static final int action_bar_title=0x00000b93;
        public static final int action_container=0x00000b94;
        public static final int action_context_bar=0x00000b95;
        public static final int action_divider=0x00000b96;
        public static final int action_image=0x00000b97;
        public static final int action_menu_divider=0x00000b98;
        public static final int action_menu_presenter=0x00000b99;
        public static final int action_mode_bar=0x00000b9a;
        public static final int action_mode_bar_stub=0x00000b9b;
        public static final int action_mode_close_button=0x00000b9c;
        public static final int action_text=0x00000b9d;
        /**
         * actions, 0xb9e, comes after every action_ name because the letter s sorts after the
         * underscore.
         */
        public static final int actions=0x00000b9e;
        public static final int activity_after_successful_content=0x00000b9f;
        public static final int activity_after_successful_hint=0x00000ba0;
        public static final int activity_capture_ewm_image=0x00000ba1;
        /**
         * This is the last id_2 key, 0xba2. It is still far below the first integer key, 0x1953,
         * so new id_2 entries can go here without touching the other groups' ranges.
         */
        public static final int activity_capture_image=0x00000ba2;
    }
}
