package com.fenlenor.shop;

/**
 * Holds int constants grouped into nested classes by kind, one class per kind. Every field is
 * static final and set from an int literal, so each is a compile-time constant. Java copies such
 * values into every class that reads them at compile time. If a number here changes, every class
 * that uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {
  /**
   * Constant ids for style entries. Because the values are constant expressions, they can appear
   * in switch case labels and in annotation arguments. A field read from a non-constant source
   * could not be used there.
   */
  public static final class style {
    /**
     * The style ids shown here sit in the range 0x2001 to 0x2058. The string ids below sit in the
     * range 0x1bca to 0x1c80. The two ranges do not overlap, so within this class one number names
     * exactly one field. Any new id must keep that property.
     */
    public static final int Widget_MaterialComponents_Chip_Filter=0x2001;
    /**
     * From here to the end of the class, the values rise by one with no gaps, 0x2003 through
     * 0x2058. 0x2001 on the line above stands apart from that run, and 0x2002 is not used by any
     * field in this class.
     */
    public static final int Widget_MaterialComponents_CircularProgressIndicator=0x2003;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=0x2004;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=0x2005;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=0x2006;
    public static final int Widget_MaterialComponents_CollapsingToolbar=0x2007;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=0x2008;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton=0x2009;
    public static final int Widget_MaterialComponents_CompoundButton_Switch=0x200a;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=0x200b;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=0x200c;
    public static final int Widget_MaterialComponents_FloatingActionButton=0x200d;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid=0x200e;
    public static final int Widget_MaterialComponents_LinearProgressIndicator=0x200f;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=0x2010;
    public static final int Widget_MaterialComponents_MaterialCalendar=0x2011;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day=0x2012;
    /**
     * Source order and numeric order differ here. DayTextView is 0x2016 and comes after the Day_
     * variants at 0x2013 to 0x2015 in numbering, even though it is listed before them. Do not
     * assume that neighbouring lines hold consecutive numbers. Look up each id by its name.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=0x2016;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=0x2013;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x2014;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=0x2015;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=0x2017;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=0x2018;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=0x2019;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=0x201a;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=0x201b;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=0x201c;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=0x201d;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=0x201e;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=0x201f;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item=0x2020;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=0x2021;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=0x2022;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year=0x2023;
    /**
     * The same ordering split applies here. Year is 0x2023, Year_Selected is 0x2024, Year_Today is
     * 0x2025, and YearNavigationButton is 0x2026, although it is listed before the two underscore
     * names.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=0x2026;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=0x2024;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=0x2025;
    public static final int Widget_MaterialComponents_NavigationRailView=0x2027;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored=0x2028;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact=0x2029;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact=0x202a;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface=0x202b;
    public static final int Widget_MaterialComponents_NavigationView=0x202c;
    public static final int Widget_MaterialComponents_PopupMenu=0x202d;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=0x202e;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x202f;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow=0x2030;
    public static final int Widget_MaterialComponents_ProgressIndicator=0x2031;
    public static final int Widget_MaterialComponents_ShapeableImageView=0x2032;
    public static final int Widget_MaterialComponents_Slider=0x2033;
    public static final int Widget_MaterialComponents_Snackbar=0x2034;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x2035;
    public static final int Widget_MaterialComponents_Snackbar_TextView=0x2036;
    public static final int Widget_MaterialComponents_TabLayout=0x2037;
    public static final int Widget_MaterialComponents_TabLayout_Colored=0x2038;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=0x2039;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=0x203a;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x203b;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x203c;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x203d;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=0x203e;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=0x203f;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=0x2040;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=0x2041;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=0x2042;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=0x2043;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=0x2044;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=0x2045;
    public static final int Widget_MaterialComponents_TextView=0x2046;
    public static final int Widget_MaterialComponents_TimePicker=0x2047;
    public static final int Widget_MaterialComponents_TimePicker_Button=0x2048;
    public static final int Widget_MaterialComponents_TimePicker_Clock=0x2049;
    public static final int Widget_MaterialComponents_TimePicker_Display=0x204a;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText=0x204b;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton=0x204c;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=0x204d;
    public static final int Widget_MaterialComponents_Toolbar=0x204e;
    public static final int Widget_MaterialComponents_Toolbar_Primary=0x204f;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=0x2050;
    public static final int Widget_MaterialComponents_Toolbar_Surface=0x2051;
    public static final int Widget_MaterialComponents_Tooltip=0x2052;
    public static final int Widget_Support_CoordinatorLayout=0x2053;
    /**
     * The names from here to the end of this class are in lower case, unlike the Widget_ names
     * above. They are read only by their exact identifier, so renaming one breaks every reference
     * to it.
     */
    public static final int custom_dialog2=0x2054;
    public static final int dialog_change_clarity=0x2055;
    public static final int myRatingBar=0x2056;
    public static final int picker_view_scale_anim=0x2057;
    public static final int picker_view_slide_anim=0x2058;
  }

  /**
   * Constant ids for string entries. The class name is lower case, so it does not clash with
   * java.lang.String. References read as R2.string.name.
   */
  public static final class string {
    /**
     * The string values are contiguous from 0x1bca to 0x1c80. That is 183 fields for 183 numbers,
     * so this block has no spare number to reuse. A new entry inside the range would collide with
     * an existing one.
     */
    public static final int abc_action_bar_home_description=0x1bca;
    public static final int abc_action_bar_up_description=0x1bcb;
    public static final int abc_action_menu_overflow_description=0x1bcc;
    public static final int abc_action_mode_done=0x1bcd;
    public static final int abc_activity_chooser_view_see_all=0x1bce;
    public static final int abc_activitychooserview_choose_application=0x1bcf;
    public static final int abc_capital_off=0x1bd0;
    public static final int abc_capital_on=0x1bd1;
    public static final int abc_menu_alt_shortcut_label=0x1bd2;
    public static final int abc_menu_ctrl_shortcut_label=0x1bd3;
    public static final int abc_menu_delete_shortcut_label=0x1bd4;
    public static final int abc_menu_enter_shortcut_label=0x1bd5;
    public static final int abc_menu_function_shortcut_label=0x1bd6;
    public static final int abc_menu_meta_shortcut_label=0x1bd7;
    public static final int abc_menu_shift_shortcut_label=0x1bd8;
    public static final int abc_menu_space_shortcut_label=0x1bd9;
    public static final int abc_menu_sym_shortcut_label=0x1bda;
    public static final int abc_prepend_shortcut_label=0x1bdb;
    public static final int abc_search_hint=0x1bdc;
    public static final int abc_searchview_description_clear=0x1bdd;
    public static final int abc_searchview_description_query=0x1bde;
    public static final int abc_searchview_description_search=0x1bdf;
    public static final int abc_searchview_description_submit=0x1be0;
    public static final int abc_searchview_description_voice=0x1be1;
    public static final int abc_shareactionprovider_share_with=0x1be2;
    public static final int abc_shareactionprovider_share_with_application=0x1be3;
    public static final int abc_toolbar_collapse_description=0x1be4;
    /**
     * The agc_ fields have long hexadecimal suffixes and are used only as opaque identifiers. Each
     * still has a single id, running from 0x1be5 to 0x1c1f in the same order as listed. Edit a
     * name only together with every place that refers to it.
     */
    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E=0x1be5;
    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470=0x1be6;
    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034=0x1be7;
    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9=0x1be8;
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F=0x1be9;
    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8=0x1bea;
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA=0x1beb;
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E=0x1bec;
    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD=0x1bed;
    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35=0x1bee;
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3=0x1bef;
    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934=0x1bf0;
    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18=0x1bf1;
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536=0x1bf2;
    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3=0x1bf3;
    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136=0x1bf4;
    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB=0x1bf5;
    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38=0x1bf6;
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5=0x1bf7;
    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B=0x1bf8;
    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F=0x1bf9;
    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B=0x1bfa;
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E=0x1bfb;
    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544=0x1bfc;
    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4=0x1bfd;
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890=0x1bfe;
    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6=0x1bff;
    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98=0x1c00;
    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0=0x1c01;
    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952=0x1c02;
    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD=0x1c03;
    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151=0x1c04;
    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB=0x1c05;
    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F=0x1c06;
    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68=0x1c07;
    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA=0x1c08;
    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3=0x1c09;
    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B=0x1c0a;
    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C=0x1c0b;
    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19=0x1c0c;
    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0=0x1c0d;
    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865=0x1c0e;
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B=0x1c0f;
    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E=0x1c10;
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC=0x1c11;
    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D=0x1c12;
    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004=0x1c13;
    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666=0x1c14;
    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E=0x1c15;
    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5=0x1c16;
    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB=0x1c17;
    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19=0x1c18;
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F=0x1c19;
    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168=0x1c1a;
    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633=0x1c1b;
    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D=0x1c1c;
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767=0x1c1d;
    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862=0x1c1e;
    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5=0x1c1f;
    /**
     * After the agc_ block, the numbering continues at 0x1c20 with no break. Inserting or removing
     * a field anywhere above would shift nothing in this class by itself. However, any code
     * holding the old number would then point at a different entry.
     */
    public static final int app_name=0x1c20;
    public static final int appbar_scrolling_view_behavior=0x1c21;
    public static final int banner_adapter_null_error=0x1c22;
    public static final int bottom_sheet_behavior=0x1c23;
    public static final int bottomsheet_action_expand_halfway=0x1c24;
    public static final int button_ok=0x1c25;
    public static final int character_counter_content_description=0x1c26;
    public static final int character_counter_overflowed_content_description=0x1c27;
    public static final int character_counter_pattern=0x1c28;
    public static final int chip_text=0x1c29;
    public static final int clear_text_end_icon_content_description=0x1c2a;
    public static final int close_flash=0x1c2b;
    public static final int common_google_play_services_enable_button=0x1c2c;
    public static final int common_google_play_services_enable_text=0x1c2d;
    public static final int common_google_play_services_enable_title=0x1c2e;
    public static final int common_google_play_services_install_button=0x1c2f;
    public static final int common_google_play_services_install_text=0x1c30;
    public static final int common_google_play_services_install_title=0x1c31;
    public static final int common_google_play_services_notification_channel_name=0x1c32;
    public static final int common_google_play_services_notification_ticker=0x1c33;
    public static final int common_google_play_services_unknown_issue=0x1c34;
    public static final int common_google_play_services_unsupported_text=0x1c35;
    public static final int common_google_play_services_update_button=0x1c36;
    public static final int common_google_play_services_update_text=0x1c37;
    public static final int common_google_play_services_update_title=0x1c38;
    public static final int common_google_play_services_updating_text=0x1c39;
    public static final int common_google_play_services_wear_update_text=0x1c3a;
    public static final int common_open_on_phone=0x1c3b;
    public static final int common_signin_button_text=0x1c3c;
    public static final int common_signin_button_text_long=0x1c3d;
    public static final int error_icon_content_description=0x1c3e;
    public static final int exo_controls_cc_disabled_description=0x1c3f;
    public static final int exo_controls_cc_enabled_description=0x1c40;
    public static final int exo_controls_custom_playback_speed=0x1c41;
    public static final int exo_controls_fastforward_description=0x1c42;
    public static final int exo_controls_fullscreen_enter_description=0x1c43;
    public static final int exo_controls_fullscreen_exit_description=0x1c44;
    public static final int exo_controls_hide=0x1c45;
    public static final int exo_controls_next_description=0x1c46;
    public static final int exo_controls_overflow_hide_description=0x1c47;
    public static final int exo_controls_overflow_show_description=0x1c48;
    public static final int exo_controls_pause_description=0x1c49;
    public static final int exo_controls_play_description=0x1c4a;
    public static final int exo_controls_playback_speed=0x1c4b;
    public static final int exo_controls_previous_description=0x1c4c;
    public static final int exo_controls_repeat_all_description=0x1c4d;
    public static final int exo_controls_repeat_off_description=0x1c4e;
    public static final int exo_controls_repeat_one_description=0x1c4f;
    public static final int exo_controls_rewind_description=0x1c50;
    public static final int exo_controls_seek_bar_description=0x1c51;
    public static final int exo_controls_settings_description=0x1c52;
    public static final int exo_controls_show=0x1c53;
    public static final int exo_controls_shuffle_off_description=0x1c54;
    public static final int exo_controls_shuffle_on_description=0x1c55;
    public static final int exo_controls_stop_description=0x1c56;
    public static final int exo_controls_time_placeholder=0x1c57;
    public static final int exo_controls_vr_description=0x1c58;
    public static final int exo_download_completed=0x1c59;
    public static final int exo_download_description=0x1c5a;
    public static final int exo_download_downloading=0x1c5b;
    public static final int exo_download_failed=0x1c5c;
    public static final int exo_download_notification_channel_name=0x1c5d;
    public static final int exo_download_paused=0x1c5e;
    public static final int exo_download_paused_for_network=0x1c5f;
    public static final int exo_download_paused_for_wifi=0x1c60;
    public static final int exo_download_removing=0x1c61;
    public static final int exo_item_list=0x1c62;
    public static final int exo_track_bitrate=0x1c63;
    public static final int exo_track_mono=0x1c64;
    public static final int exo_track_resolution=0x1c65;
    public static final int exo_track_role_alternate=0x1c66;
    public static final int exo_track_role_closed_captions=0x1c67;
    public static final int exo_track_role_commentary=0x1c68;
    public static final int exo_track_role_supplementary=0x1c69;
    public static final int exo_track_selection_auto=0x1c6a;
    public static final int exo_track_selection_none=0x1c6b;
    public static final int exo_track_selection_title_audio=0x1c6c;
    public static final int exo_track_selection_title_text=0x1c6d;
    public static final int exo_track_selection_title_video=0x1c6e;
    public static final int exo_track_stereo=0x1c6f;
    public static final int exo_track_surround=0x1c70;
    public static final int exo_track_surround_5_point_1=0x1c71;
    public static final int exo_track_surround_7_point_1=0x1c72;
    public static final int exo_track_unknown=0x1c73;
    public static final int exposed_dropdown_menu_content_description=0x1c74;
    public static final int fab_transformation_scrim_behavior=0x1c75;
    public static final int fab_transformation_sheet_behavior=0x1c76;
    /**
     * The fragment_ names run from 0x1c77 to 0x1c7e, one number each, in the order listed.
     */
    public static final int fragment_bid=0x1c77;
    public static final int fragment_category=0x1c78;
    public static final int fragment_home=0x1c79;
    public static final int fragment_im=0x1c7a;
    public static final int fragment_mine=0x1c7b;
    public static final int fragment_order=0x1c7c;
    public static final int fragment_purchase=0x1c7d;
    public static final int fragment_shopping=0x1c7e;
    public static final int gallery=0x1c7f;
    public static final int gravity_center=0x1c80;
  }
}
