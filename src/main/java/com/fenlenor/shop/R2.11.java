package com.fenlenor.shop;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * The compiler copies the number into any class that uses it instead of reading this field at run
 * time. After changing a value, every class that references it must be recompiled, or it keeps the
 * old number.
 */
public final class R2 {
    /**
     * Static nested class, so entries are reached as R2.drawable.name without creating an R2. Its
     * values run without gaps from 2327 to 2607: 2607 - 2327 + 1 = 281 entries, one per line, and
     * no two share a value.
     */
    public static final class drawable {
        /**
         * Lowest value in this class. Nothing below 2327 is used here, and the next class starts
         * far higher at 6324, so the two ranges cannot clash.
         */
        public static final int a_image_hint = 2327;
        public static final int a_round_409dfe = 2328;
        public static final int a_round_cccccc = 2329;
        public static final int a_round_dddddd = 2330;
        public static final int a_round_f3f4f6 = 2331;
        public static final int a_round_ffc700 = 2332;
        public static final int a_white_round = 2333;
        public static final int abc_ab_share_pack_mtrl_alpha = 2334;
        public static final int abc_action_bar_item_background_material = 2335;
        public static final int abc_btn_borderless_material = 2336;
        public static final int abc_btn_check_material = 2337;
        public static final int abc_btn_check_material_anim = 2338;
        /**
         * The zero-padded suffixes "000" and "015" sort the same way as a string and as a number,
         * so 2339 and 2340 follow the numeric order of the suffix.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2339;
        public static final int abc_btn_check_to_on_mtrl_015 = 2340;
        public static final int abc_btn_colored_material = 2341;
        public static final int abc_btn_default_mtrl_shape = 2342;
        public static final int abc_btn_radio_material = 2343;
        public static final int abc_btn_radio_material_anim = 2344;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2345;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2346;
        /**
         * Same padding with five digits: "00001" (2347) sorts before "00012" (2348), matching 1
         * before 12.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2347;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2348;
        public static final int abc_cab_background_internal_bg = 2349;
        public static final int abc_cab_background_top_material = 2350;
        public static final int abc_cab_background_top_mtrl_alpha = 2351;
        public static final int abc_control_background_material = 2352;
        public static final int abc_dialog_material_background = 2353;
        public static final int abc_edit_text_material = 2354;
        public static final int abc_ic_ab_back_material = 2355;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2356;
        public static final int abc_ic_clear_material = 2357;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2358;
        public static final int abc_ic_go_search_api_material = 2359;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2360;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2361;
        public static final int abc_ic_menu_overflow_material = 2362;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2363;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2364;
        public static final int abc_ic_menu_share_mtrl_alpha = 2365;
        public static final int abc_ic_search_api_material = 2366;
        public static final int abc_ic_voice_search_api_material = 2367;
        public static final int abc_item_background_holo_dark = 2368;
        public static final int abc_item_background_holo_light = 2369;
        public static final int abc_list_divider_material = 2370;
        public static final int abc_list_divider_mtrl_alpha = 2371;
        public static final int abc_list_focused_holo = 2372;
        public static final int abc_list_longpressed_holo = 2373;
        public static final int abc_list_pressed_holo_dark = 2374;
        public static final int abc_list_pressed_holo_light = 2375;
        public static final int abc_list_selector_background_transition_holo_dark = 2376;
        public static final int abc_list_selector_background_transition_holo_light = 2377;
        public static final int abc_list_selector_disabled_holo_dark = 2378;
        public static final int abc_list_selector_disabled_holo_light = 2379;
        public static final int abc_list_selector_holo_dark = 2380;
        public static final int abc_list_selector_holo_light = 2381;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2382;
        public static final int abc_popup_background_mtrl_mult = 2383;
        public static final int abc_ratingbar_indicator_material = 2384;
        public static final int abc_ratingbar_material = 2385;
        public static final int abc_ratingbar_small_material = 2386;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2387;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2388;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2389;
        public static final int abc_scrubber_primary_mtrl_alpha = 2390;
        public static final int abc_scrubber_track_mtrl_alpha = 2391;
        public static final int abc_seekbar_thumb_material = 2392;
        public static final int abc_seekbar_tick_mark_material = 2393;
        public static final int abc_seekbar_track_material = 2394;
        public static final int abc_spinner_mtrl_am_alpha = 2395;
        public static final int abc_spinner_textfield_background_material = 2396;
        public static final int abc_star_black_48dp = 2397;
        public static final int abc_star_half_black_48dp = 2398;
        public static final int abc_switch_thumb_material = 2399;
        public static final int abc_switch_track_mtrl_alpha = 2400;
        public static final int abc_tab_indicator_material = 2401;
        public static final int abc_tab_indicator_mtrl_alpha = 2402;
        public static final int abc_text_cursor_material = 2403;
        public static final int abc_text_select_handle_left_mtrl = 2404;
        public static final int abc_text_select_handle_middle_mtrl = 2405;
        public static final int abc_text_select_handle_right_mtrl = 2406;
        public static final int abc_textfield_activated_mtrl_alpha = 2407;
        public static final int abc_textfield_default_mtrl_alpha = 2408;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2409;
        public static final int abc_textfield_search_default_mtrl_alpha = 2410;
        public static final int abc_textfield_search_material = 2411;
        public static final int abc_vector_test = 2412;
        public static final int act_login_but_selected = 2413;
        public static final int act_send_shape_two = 2414;
        public static final int activity_capture_ewm_image = 2415;
        public static final int activity_capture_light_false = 2416;
        public static final int activity_capture_light_true = 2417;
        public static final int activity_capture_photo = 2418;
        public static final int activity_report_succeed_button = 2419;
        public static final int addition_change = 2420;
        public static final int adress_delete = 2421;
        public static final int after_saletype_no = 2422;
        public static final int after_saletype_yes = 2423;
        public static final int alert_btn = 2424;
        public static final int alert_btn_left = 2425;
        public static final int alert_btn_left_sel = 2426;
        public static final int alert_btn_right = 2427;
        public static final int alert_btn_right_sel = 2428;
        public static final int alert_btn_sel = 2429;
        public static final int alert_dialog_left_selector = 2430;
        public static final int alert_dialog_right_selector = 2431;
        public static final int alert_dialog_selector = 2432;
        public static final int audio_icon_play1 = 2433;
        public static final int audio_icon_play2 = 2434;
        public static final int audio_icon_play3 = 2435;
        public static final int audio_play_anim = 2436;
        public static final int avd_hide_password = 2437;
        public static final int avd_show_password = 2438;
        /**
         * The order is by string, not by number. battery_100 (2440) sits between battery_10 (2439)
         * and battery_20 (2441) because "100" sorts before "20" character by character. Code that
         * wants these in numeric level order cannot rely on the values ascending with the level.
         */
        public static final int battery_10 = 2439;
        public static final int battery_100 = 2440;
        public static final int battery_20 = 2441;
        public static final int battery_50 = 2442;
        public static final int battery_80 = 2443;
        /**
         * "charging" and "full" sort after all the digit suffixes because letters sort above
         * digits, so they take 2444 and 2445.
         */
        public static final int battery_charging = 2444;
        public static final int battery_full = 2445;
        public static final int bg_border_taglayout = 2446;
        public static final int bg_change_clarity_checked = 2447;
        public static final int bg_change_clarity_normal = 2448;
        public static final int bg_gradient_rounded = 2449;
        public static final int bg_loading_dialog = 2450;
        public static final int bg_overlay_gradient = 2451;
        public static final int bg_radius_4 = 2452;
        public static final int bg_retry = 2453;
        public static final int bg_svprogresshuddefault = 2454;
        public static final int bg_table_bot = 2455;
        public static final int bg_table_cell = 2456;
        public static final int bg_table_left = 2457;
        public static final int bg_table_right = 2458;
        public static final int bg_table_tbot = 2459;
        public static final int bg_table_top = 2460;
        public static final int bid_list = 2461;
        public static final int bid_search = 2462;
        public static final int bidlist_green = 2463;
        public static final int bidlist_grey = 2464;
        public static final int bottom_menu_bottom_btn_selector = 2465;
        public static final int bottom_menu_btn_selector = 2466;
        public static final int bottom_menu_mid_btn_selector = 2467;
        public static final int bottom_menu_top_btn_selector = 2468;
        public static final int brand_gound = 2469;
        public static final int btn_bg_border = 2470;
        public static final int btn_bg_hui = 2471;
        public static final int btn_checkbox_checked_mtrl = 2472;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2473;
        public static final int btn_checkbox_unchecked_mtrl = 2474;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2475;
        public static final int btn_radio_off_mtrl = 2476;
        public static final int btn_radio_off_to_on_mtrl_animation = 2477;
        public static final int btn_radio_on_mtrl = 2478;
        public static final int btn_radio_on_to_off_mtrl_animation = 2479;
        public static final int bus_details_red = 2480;
        public static final int bus_details_yel = 2481;
        public static final int but_click_on_the_effect_of = 2482;
        public static final int but_dialog_yes = 2483;
        public static final int button_transparent_blue = 2484;
        public static final int buy_copy = 2485;
        public static final int buy_project = 2486;
        public static final int cancellation_next = 2487;
        public static final int cancle_order = 2488;
        public static final int cart_invalid = 2489;
        public static final int change_warn = 2490;
        public static final int checkbox_selector = 2491;
        public static final int color_category = 2492;
        public static final int color_cursor = 2493;
        public static final int color_cursor_edit = 2494;
        public static final int color_home = 2495;
        public static final int color_mine = 2496;
        public static final int color_purchase = 2497;
        public static final int common_full_open_on_phone = 2498;
        /**
         * The common_google_signin entries share a prefix, so the sort keeps them together as one
         * block from 2499 to 2516.
         */
        public static final int common_google_signin_btn_icon_dark = 2499;
        public static final int common_google_signin_btn_icon_dark_focused = 2500;
        public static final int common_google_signin_btn_icon_dark_normal = 2501;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2502;
        public static final int common_google_signin_btn_icon_disabled = 2503;
        public static final int common_google_signin_btn_icon_light = 2504;
        public static final int common_google_signin_btn_icon_light_focused = 2505;
        public static final int common_google_signin_btn_icon_light_normal = 2506;
        public static final int common_google_signin_btn_icon_light_normal_background = 2507;
        public static final int common_google_signin_btn_text_dark = 2508;
        public static final int common_google_signin_btn_text_dark_focused = 2509;
        public static final int common_google_signin_btn_text_dark_normal = 2510;
        public static final int common_google_signin_btn_text_dark_normal_background = 2511;
        public static final int common_google_signin_btn_text_disabled = 2512;
        public static final int common_google_signin_btn_text_light = 2513;
        public static final int common_google_signin_btn_text_light_focused = 2514;
        public static final int common_google_signin_btn_text_light_normal = 2515;
        public static final int common_google_signin_btn_text_light_normal_background = 2516;
        public static final int corners_bg = 2517;
        public static final int corners_bg_bottom_btn = 2518;
        public static final int corners_bg_bottom_btn_press = 2519;
        public static final int corners_bg_mid_btn = 2520;
        public static final int corners_bg_mid_btn_press = 2521;
        public static final int corners_bg_press = 2522;
        public static final int corners_bg_top_btn = 2523;
        public static final int corners_bg_top_btn_press = 2524;
        public static final int cust_add = 2525;
        public static final int custom_cursor = 2526;
        public static final int design_fab_background = 2527;
        public static final int design_ic_visibility = 2528;
        public static final int design_ic_visibility_off = 2529;
        public static final int design_password_eye = 2530;
        public static final int design_snackbar_background = 2531;
        public static final int drawable_star_clip = 2532;
        public static final int evaluat_examine = 2533;
        public static final int evaluat_list = 2534;
        public static final int evaluat_reject = 2535;
        public static final int evaluat_reply = 2536;
        /**
         * Every exo_ entry sorts between "evaluat_reply" (2536) and the end of the class, so this
         * prefix group fills 2537 to 2607.
         */
        public static final int exo_edit_mode_logo = 2537;
        public static final int exo_ic_audiotrack = 2538;
        public static final int exo_ic_check = 2539;
        public static final int exo_ic_chevron_left = 2540;
        public static final int exo_ic_chevron_right = 2541;
        public static final int exo_ic_default_album_image = 2542;
        public static final int exo_ic_forward = 2543;
        public static final int exo_ic_fullscreen_enter = 2544;
        public static final int exo_ic_fullscreen_exit = 2545;
        public static final int exo_ic_pause_circle_filled = 2546;
        public static final int exo_ic_play_circle_filled = 2547;
        public static final int exo_ic_rewind = 2548;
        public static final int exo_ic_settings = 2549;
        public static final int exo_ic_skip_next = 2550;
        public static final int exo_ic_skip_previous = 2551;
        public static final int exo_ic_speed = 2552;
        public static final int exo_ic_subtitle_off = 2553;
        public static final int exo_ic_subtitle_on = 2554;
        public static final int exo_icon_circular_play = 2555;
        public static final int exo_icon_fastforward = 2556;
        public static final int exo_icon_fullscreen_enter = 2557;
        public static final int exo_icon_fullscreen_exit = 2558;
        public static final int exo_icon_next = 2559;
        public static final int exo_icon_pause = 2560;
        public static final int exo_icon_play = 2561;
        public static final int exo_icon_previous = 2562;
        public static final int exo_icon_repeat_all = 2563;
        public static final int exo_icon_repeat_off = 2564;
        public static final int exo_icon_repeat_one = 2565;
        public static final int exo_icon_rewind = 2566;
        public static final int exo_icon_shuffle_off = 2567;
        public static final int exo_icon_shuffle_on = 2568;
        public static final int exo_icon_stop = 2569;
        public static final int exo_icon_vr = 2570;
        public static final int exo_legacy_controls_fastforward = 2571;
        public static final int exo_legacy_controls_fullscreen_enter = 2572;
        public static final int exo_legacy_controls_fullscreen_exit = 2573;
        public static final int exo_legacy_controls_next = 2574;
        public static final int exo_legacy_controls_pause = 2575;
        public static final int exo_legacy_controls_play = 2576;
        public static final int exo_legacy_controls_previous = 2577;
        public static final int exo_legacy_controls_repeat_all = 2578;
        public static final int exo_legacy_controls_repeat_off = 2579;
        public static final int exo_legacy_controls_repeat_one = 2580;
        public static final int exo_legacy_controls_rewind = 2581;
        public static final int exo_legacy_controls_shuffle_off = 2582;
        public static final int exo_legacy_controls_shuffle_on = 2583;
        public static final int exo_legacy_controls_vr = 2584;
        public static final int exo_notification_fastforward = 2585;
        public static final int exo_notification_next = 2586;
        public static final int exo_notification_pause = 2587;
        public static final int exo_notification_play = 2588;
        public static final int exo_notification_previous = 2589;
        public static final int exo_notification_rewind = 2590;
        public static final int exo_notification_small_icon = 2591;
        public static final int exo_notification_stop = 2592;
        public static final int exo_rounded_rectangle = 2593;
        public static final int exo_styled_controls_audiotrack = 2594;
        public static final int exo_styled_controls_check = 2595;
        public static final int exo_styled_controls_fastforward = 2596;
        public static final int exo_styled_controls_fullscreen_enter = 2597;
        public static final int exo_styled_controls_fullscreen_exit = 2598;
        public static final int exo_styled_controls_next = 2599;
        public static final int exo_styled_controls_overflow_hide = 2600;
        public static final int exo_styled_controls_overflow_show = 2601;
        public static final int exo_styled_controls_pause = 2602;
        public static final int exo_styled_controls_play = 2603;
        public static final int exo_styled_controls_previous = 2604;
        public static final int exo_styled_controls_repeat_all = 2605;
        public static final int exo_styled_controls_repeat_off = 2606;
        /**
         * Highest value in this class. With consecutive numbering, a new entry appended here in
         * sequence would take 2608.
         */
        public static final int exo_styled_controls_repeat_one = 2607;
    }

    /**
     * Static nested class, used as R2.id_2.name. Values run without gaps from 6324 to 6482: 6482 -
     * 6324 + 1 = 159 entries, each distinct.
     */
    public static final class id_2 {
        /**
         * Lowest value in this class. Since 6324 lies well above drawable's highest value, 2607, a
         * switch can mix constants from both classes without duplicate case labels.
         */
        public static final int tx_version_code = 6324;
        public static final int tx_vocher_types = 6325;
        public static final int tx_volume = 6326;
        public static final int tx_whole_pay_name = 6327;
        public static final int tx_whole_pay_price = 6328;
        public static final int tx_whole_price = 6329;
        public static final int tx_whole_state = 6330;
        public static final int tx_whole_total_name = 6331;
        public static final int tx_whole_total_price = 6332;
        public static final int tx_work_money = 6333;
        public static final int tx_xq = 6334;
        public static final int tx_zz = 6335;
        public static final int txt_msg = 6336;
        public static final int txt_title = 6337;
        public static final int unchecked = 6338;
        public static final int uniform = 6339;
        public static final int unlabeled = 6340;
        /**
         * "up" (6341) sorts before "useLogo" (6342) because 'p' is below 's'. Mixed-case names are
         * compared character by character, not case-insensitively.
         */
        public static final int up = 6341;
        public static final int useLogo = 6342;
        public static final int vertical = 6343;
        public static final int vertical_only = 6344;
        public static final int video_decoder_gl_surface_view = 6345;
        public static final int video_line = 6346;
        /**
         * "viewBorder" (6347) comes before "view_about" (6348) because uppercase 'B' sorts below
         * '_'.
         */
        public static final int viewBorder = 6347;
        public static final int view_about = 6348;
        public static final int view_after_details_process = 6349;
        public static final int view_after_details_process_two = 6350;
        public static final int view_after_records = 6351;
        public static final int view_after_seach = 6352;
        public static final int view_afterdetails = 6353;
        public static final int view_album_label = 6354;
        public static final int view_apply_service = 6355;
        public static final int view_appoint_label = 6356;
        public static final int view_bot = 6357;
        public static final int view_bottom = 6358;
        public static final int view_brand_mb = 6359;
        public static final int view_button = 6360;
        /**
         * A name that is a prefix of another sorts first: view_calcular (6361) precedes
         * view_calcular1 (6362).
         */
        public static final int view_calcular = 6361;
        public static final int view_calcular1 = 6362;
        public static final int view_category = 6363;
        public static final int view_category_mb = 6364;
        public static final int view_center = 6365;
        public static final int view_center_brand = 6366;
        public static final int view_center_enterprises = 6367;
        public static final int view_change_adress_default = 6368;
        public static final int view_checkone = 6369;
        public static final int view_commit_label = 6370;
        public static final int view_cust = 6371;
        public static final int view_cust_name = 6372;
        public static final int view_defult = 6373;
        public static final int view_details_label = 6374;
        public static final int view_enter_select = 6375;
        public static final int view_enterprises_mb = 6376;
        public static final int view_evaluat_remark_num = 6377;
        public static final int view_evaluatdetails = 6378;
        public static final int view_example_label = 6379;
        public static final int view_fe = 6380;
        public static final int view_fee = 6381;
        public static final int view_gound = 6382;
        public static final int view_home = 6383;
        public static final int view_im = 6384;
        public static final int view_mid = 6385;
        public static final int view_offset_helper = 6386;
        public static final int view_one = 6387;
        public static final int view_online = 6388;
        public static final int view_order_invoice = 6389;
        public static final int view_order_shopinfo = 6390;
        public static final int view_other = 6391;
        public static final int view_other_label = 6392;
        public static final int view_parameter = 6393;
        public static final int view_pay_defout = 6394;
        public static final int view_pay_four = 6395;
        public static final int view_pay_one = 6396;
        public static final int view_pay_three = 6397;
        public static final int view_pay_two = 6398;
        public static final int view_pro = 6399;
        public static final int view_product_price = 6400;
        public static final int view_project_label = 6401;
        public static final int view_refund_contact = 6402;
        public static final int view_refund_reason = 6403;
        public static final int view_refund_reasons = 6404;
        public static final int view_rule = 6405;
        public static final int view_rule_title = 6406;
        public static final int view_sample_select = 6407;
        public static final int view_seach = 6408;
        public static final int view_shop_label = 6409;
        public static final int view_shop_recommend = 6410;
        public static final int view_shopbottom = 6411;
        public static final int view_spu_name = 6412;
        public static final int view_stand = 6413;
        public static final int view_stand_seach = 6414;
        public static final int view_system_ground = 6415;
        public static final int view_tips_loading = 6416;
        public static final int view_transition = 6417;
        public static final int view_tree_lifecycle_owner = 6418;
        public static final int view_tree_saved_state_registry_owner = 6419;
        public static final int view_tree_view_model_store_owner = 6420;
        public static final int view_two = 6421;
        public static final int view_zhxc = 6422;
        public static final int viewfinder_view = 6423;
        public static final int visible = 6424;
        public static final int visible_removing_fragment_view_tag = 6425;
        public static final int vp_after_sale = 6426;
        public static final int vp_brand_order = 6427;
        /**
         * "vp_brand_order" (6427) sorts before "vp_busCust_order" (6428) on 'r' below 'u'. The
         * uppercase 'C' only matters when the earlier characters are equal.
         */
        public static final int vp_busCust_order = 6428;
        public static final int vp_evaluat_list = 6429;
        public static final int vp_knowledge = 6430;
        public static final int vp_mine_order = 6431;
        public static final int vp_product_order = 6432;
        public static final int vp_shop_order = 6433;
        public static final int vp_stand_order = 6434;
        /**
         * "web" (6435) comes before "webView_bid_notice" (6436) as a prefix. "webView_bid_notice"
         * comes before "web_cancellation" (6437) because 'V' sorts below '_'.
         */
        public static final int web = 6435;
        public static final int webView_bid_notice = 6436;
        public static final int web_cancellation = 6437;
        public static final int web_cancelnotice = 6438;
        public static final int web_knowledge_details = 6439;
        public static final int web_panorama = 6440;
        public static final int web_rule_eg = 6441;
        public static final int west = 6442;
        /**
         * The wheel_picker entries share a prefix and run as one block from 6443 to 6468. Within
         * it, "label" sorts before "wheel" for each field, so each label is one less than its
         * wheel.
         */
        public static final int wheel_picker_date_day_label = 6443;
        public static final int wheel_picker_date_day_wheel = 6444;
        public static final int wheel_picker_date_month_label = 6445;
        public static final int wheel_picker_date_month_wheel = 6446;
        public static final int wheel_picker_date_wheel = 6447;
        public static final int wheel_picker_date_year_label = 6448;
        public static final int wheel_picker_date_year_wheel = 6449;
        public static final int wheel_picker_linkage_first_label = 6450;
        public static final int wheel_picker_linkage_first_wheel = 6451;
        public static final int wheel_picker_linkage_loading = 6452;
        public static final int wheel_picker_linkage_second_label = 6453;
        public static final int wheel_picker_linkage_second_wheel = 6454;
        public static final int wheel_picker_linkage_third_label = 6455;
        public static final int wheel_picker_linkage_third_wheel = 6456;
        public static final int wheel_picker_number_label = 6457;
        public static final int wheel_picker_number_wheel = 6458;
        public static final int wheel_picker_option_label = 6459;
        public static final int wheel_picker_option_wheel = 6460;
        public static final int wheel_picker_time_hour_label = 6461;
        public static final int wheel_picker_time_hour_wheel = 6462;
        public static final int wheel_picker_time_meridiem_wheel = 6463;
        public static final int wheel_picker_time_minute_label = 6464;
        public static final int wheel_picker_time_minute_wheel = 6465;
        public static final int wheel_picker_time_second_label = 6466;
        public static final int wheel_picker_time_second_wheel = 6467;
        public static final int wheel_picker_time_wheel = 6468;
        public static final int when_playing = 6469;
        public static final int wide = 6470;
        /**
         * "withText" (6471) precedes "withinBounds" (6472) because uppercase 'T' sorts below
         * lowercase 'i'.
         */
        public static final int withText = 6471;
        public static final int withinBounds = 6472;
        public static final int wrap = 6473;
        /**
         * wrap (6473), wrap_content (6474) and wrap_content_constrained (6475) show prefixes
         * sorting ahead of their longer forms.
         */
        public static final int wrap_content = 6474;
        public static final int wrap_content_constrained = 6475;
        public static final int x_left = 6476;
        public static final int x_right = 6477;
        public static final int year = 6478;
        public static final int year_month = 6479;
        public static final int year_month_day = 6480;
        public static final int zero_corner_chip = 6481;
        /**
         * Highest value in this class. Any value added to id_2 must differ from every value
         * already in it, or a switch using both constants fails to compile on a duplicate case
         * label.
         */
        public static final int zoom = 6482;
    }
}
