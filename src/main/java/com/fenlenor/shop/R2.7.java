package com.fenlenor.shop;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * That lets it appear in annotation arguments and switch case labels. It also means javac copies
 * the number into every caller's class file, so a changed value has no effect on code compiled
 * against the old one until that code is recompiled.
 */
public final class R2 {
  /**
   * The style values shown run from 7487 to 7719 and the styleable values from 10270 to 10462. The
   * two ranges do not overlap, so one switch or map keyed on these ints can mix constants from
   * both nested classes without a duplicate case label.
   */
  public static final class style {
    public static final int ActionSheetDialogRights = 7487;

    public static final int AlertActivity_AlertStyle = 7488;

    public static final int AlertDialog_AppCompat = 7489;

    public static final int AlertDialog_AppCompat_Light = 7490;

    public static final int AndroidThemeColorAccentYellow = 7491;

    public static final int Animation_AppCompat_Dialog = 7492;

    public static final int Animation_AppCompat_DropDownUp = 7493;

    public static final int Animation_AppCompat_Tooltip = 7494;

    public static final int Animation_Design_BottomSheetDialog = 7495;

    public static final int Animation_MaterialComponents_BottomSheetDialog = 7496;

    public static final int AppTheme = 7497;

    public static final int Base_AlertDialog_AppCompat = 7498;

    public static final int Base_AlertDialog_AppCompat_Light = 7499;

    public static final int Base_Animation_AppCompat_Dialog = 7500;

    public static final int Base_Animation_AppCompat_DropDownUp = 7501;

    public static final int Base_Animation_AppCompat_Tooltip = 7502;

    public static final int Base_CardView = 7503;

    /**
     * Listing order does not match numeric order. This entry is 7505 while the next one,
     * Base_DialogWindowTitle_AppCompat, is 7504. A neighbouring line cannot be used to work out an
     * id by adding or subtracting 1.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 7505;

    public static final int Base_DialogWindowTitle_AppCompat = 7504;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 7506;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 7507;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 7508;

    public static final int Base_TextAppearance_AppCompat = 7509;

    public static final int Base_TextAppearance_AppCompat_Body1 = 7510;

    public static final int Base_TextAppearance_AppCompat_Body2 = 7511;

    public static final int Base_TextAppearance_AppCompat_Button = 7512;

    public static final int Base_TextAppearance_AppCompat_Caption = 7513;

    public static final int Base_TextAppearance_AppCompat_Display1 = 7514;

    public static final int Base_TextAppearance_AppCompat_Display2 = 7515;

    public static final int Base_TextAppearance_AppCompat_Display3 = 7516;

    public static final int Base_TextAppearance_AppCompat_Display4 = 7517;

    public static final int Base_TextAppearance_AppCompat_Headline = 7518;

    public static final int Base_TextAppearance_AppCompat_Inverse = 7519;

    public static final int Base_TextAppearance_AppCompat_Large = 7520;

    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 7521;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7522;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7523;

    public static final int Base_TextAppearance_AppCompat_Medium = 7524;

    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 7525;

    public static final int Base_TextAppearance_AppCompat_Menu = 7526;

    public static final int Base_TextAppearance_AppCompat_SearchResult = 7527;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 7528;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 7529;

    public static final int Base_TextAppearance_AppCompat_Small = 7530;

    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 7531;

    public static final int Base_TextAppearance_AppCompat_Subhead = 7532;

    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 7533;

    public static final int Base_TextAppearance_AppCompat_Title = 7534;

    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 7535;

    public static final int Base_TextAppearance_AppCompat_Tooltip = 7536;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 7537;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7538;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 7539;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 7540;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 7541;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 7542;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 7543;

    public static final int Base_TextAppearance_AppCompat_Widget_Button = 7544;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 7545;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 7546;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 7547;

    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 7548;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 7549;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 7550;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 7551;

    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 7552;

    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 7553;

    public static final int Base_TextAppearance_MaterialComponents_Badge = 7554;

    public static final int Base_TextAppearance_MaterialComponents_Button = 7555;

    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 7556;

    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 7557;

    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 7558;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 7559;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 7560;

    public static final int Base_Theme_AppCompat = 7561;

    public static final int Base_Theme_AppCompat_CompactMenu = 7562;

    public static final int Base_Theme_AppCompat_Dialog = 7563;

    /**
     * The same swap happens here. DialogWhenLarge is 7567, after the three Dialog_* entries listed
     * below it, which hold 7564 to 7566. Entries are ordered by name, not by value.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 7567;

    public static final int Base_Theme_AppCompat_Dialog_Alert = 7564;

    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 7565;

    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 7566;

    public static final int Base_Theme_AppCompat_Light = 7568;

    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 7569;

    public static final int Base_Theme_AppCompat_Light_Dialog = 7570;

    /**
     * Likewise 7574 sits above the Light_Dialog_* entries, which are numbered 7571 to 7573.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 7574;

    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 7571;

    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 7572;

    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 7573;

    public static final int Base_Theme_MaterialComponents = 7575;

    public static final int Base_Theme_MaterialComponents_Bridge = 7576;

    public static final int Base_Theme_MaterialComponents_CompactMenu = 7577;

    public static final int Base_Theme_MaterialComponents_Dialog = 7578;

    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 7583;

    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 7579;

    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 7580;

    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 7581;

    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 7582;

    public static final int Base_Theme_MaterialComponents_Light = 7584;

    public static final int Base_Theme_MaterialComponents_Light_Bridge = 7585;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 7586;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7587;

    public static final int Base_Theme_MaterialComponents_Light_Dialog = 7588;

    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 7593;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 7589;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 7590;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 7591;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 7592;

    public static final int Base_Theme_NoActionBar = 7594;

    public static final int Base_ThemeOverlay_AppCompat = 7595;

    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 7596;

    public static final int Base_ThemeOverlay_AppCompat_Dark = 7597;

    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 7598;

    public static final int Base_ThemeOverlay_AppCompat_Dialog = 7599;

    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 7600;

    public static final int Base_ThemeOverlay_AppCompat_Light = 7601;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 7602;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 7603;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 7604;

    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 7605;

    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7606;

    /**
     * Base_Translucent breaks the run: 7719 is more than a hundred above its neighbours (7606
     * before it, 7616 after it). The values in this class are not one contiguous range. Sizing an
     * array from the first and last value, or stepping upward from 7487, would reach numbers that
     * no field holds.
     */
    public static final int Base_Translucent = 7719;

    /**
     * The Base_V14_ThemeOverlay entries (7616 to 7619) are listed before the Base_V14_Theme
     * entries (7607 to 7610), and 7611 to 7615 are held by no field here.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 7616;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 7617;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 7618;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7619;

    public static final int Base_V14_Theme_MaterialComponents = 7607;

    public static final int Base_V14_Theme_MaterialComponents_Bridge = 7608;

    public static final int Base_V14_Theme_MaterialComponents_Dialog = 7609;

    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 7610;
  }

  /**
   * Unlike the style list, numbers here run on from one group to the next. For example,
   * TextInputLayout_* take 10270 to 10314 with no gaps, ThemeEnforcement_* take 10315 to 10317,
   * and TimeWheelLayout_* take 10318 to 10339. Inside a group, though, number order can differ
   * from name order, as the Tooltip, Transform, View, ViewStubCompat and ViewTransition entries
   * show.
   */
  public static final class styleable {
    public static final int TextInputLayout_counterTextAppearance = 10270;

    public static final int TextInputLayout_counterTextColor = 10271;

    public static final int TextInputLayout_endIconCheckable = 10272;

    public static final int TextInputLayout_endIconContentDescription = 10273;

    public static final int TextInputLayout_endIconDrawable = 10274;

    public static final int TextInputLayout_endIconMode = 10275;

    public static final int TextInputLayout_endIconTint = 10276;

    public static final int TextInputLayout_endIconTintMode = 10277;

    public static final int TextInputLayout_errorContentDescription = 10278;

    public static final int TextInputLayout_errorEnabled = 10279;

    public static final int TextInputLayout_errorIconDrawable = 10280;

    public static final int TextInputLayout_errorIconTint = 10281;

    public static final int TextInputLayout_errorIconTintMode = 10282;

    public static final int TextInputLayout_errorTextAppearance = 10283;

    public static final int TextInputLayout_errorTextColor = 10284;

    public static final int TextInputLayout_expandedHintEnabled = 10285;

    public static final int TextInputLayout_helperText = 10286;

    public static final int TextInputLayout_helperTextEnabled = 10287;

    public static final int TextInputLayout_helperTextTextAppearance = 10288;

    public static final int TextInputLayout_helperTextTextColor = 10289;

    public static final int TextInputLayout_hintAnimationEnabled = 10290;

    public static final int TextInputLayout_hintEnabled = 10291;

    public static final int TextInputLayout_hintTextAppearance = 10292;

    public static final int TextInputLayout_hintTextColor = 10293;

    public static final int TextInputLayout_passwordToggleContentDescription = 10294;

    public static final int TextInputLayout_passwordToggleDrawable = 10295;

    public static final int TextInputLayout_passwordToggleEnabled = 10296;

    public static final int TextInputLayout_passwordToggleTint = 10297;

    public static final int TextInputLayout_passwordToggleTintMode = 10298;

    public static final int TextInputLayout_placeholderText = 10299;

    public static final int TextInputLayout_placeholderTextAppearance = 10300;

    public static final int TextInputLayout_placeholderTextColor = 10301;

    public static final int TextInputLayout_prefixText = 10302;

    public static final int TextInputLayout_prefixTextAppearance = 10303;

    public static final int TextInputLayout_prefixTextColor = 10304;

    public static final int TextInputLayout_shapeAppearance = 10305;

    public static final int TextInputLayout_shapeAppearanceOverlay = 10306;

    public static final int TextInputLayout_startIconCheckable = 10307;

    public static final int TextInputLayout_startIconContentDescription = 10308;

    public static final int TextInputLayout_startIconDrawable = 10309;

    public static final int TextInputLayout_startIconTint = 10310;

    public static final int TextInputLayout_startIconTintMode = 10311;

    public static final int TextInputLayout_suffixText = 10312;

    public static final int TextInputLayout_suffixTextAppearance = 10313;

    public static final int TextInputLayout_suffixTextColor = 10314;

    public static final int ThemeEnforcement_android_textAppearance = 10315;

    public static final int ThemeEnforcement_enforceMaterialTheme = 10316;

    public static final int ThemeEnforcement_enforceTextAppearance = 10317;

    public static final int TimeWheelLayout_wheel_atmosphericEnabled = 10318;

    public static final int TimeWheelLayout_wheel_curtainColor = 10319;

    public static final int TimeWheelLayout_wheel_curtainEnabled = 10320;

    public static final int TimeWheelLayout_wheel_curvedEnabled = 10321;

    public static final int TimeWheelLayout_wheel_curvedIndicatorSpace = 10322;

    public static final int TimeWheelLayout_wheel_curvedMaxAngle = 10323;

    public static final int TimeWheelLayout_wheel_cyclicEnabled = 10324;

    public static final int TimeWheelLayout_wheel_hourLabel = 10325;

    public static final int TimeWheelLayout_wheel_indicatorColor = 10326;

    public static final int TimeWheelLayout_wheel_indicatorEnabled = 10327;

    public static final int TimeWheelLayout_wheel_indicatorSize = 10328;

    public static final int TimeWheelLayout_wheel_itemSpace = 10329;

    public static final int TimeWheelLayout_wheel_itemTextAlign = 10330;

    public static final int TimeWheelLayout_wheel_itemTextColor = 10331;

    public static final int TimeWheelLayout_wheel_itemTextColorSelected = 10332;

    public static final int TimeWheelLayout_wheel_itemTextSize = 10333;

    public static final int TimeWheelLayout_wheel_maxWidthText = 10334;

    public static final int TimeWheelLayout_wheel_minuteLabel = 10335;

    public static final int TimeWheelLayout_wheel_sameWidthEnabled = 10336;

    public static final int TimeWheelLayout_wheel_secondLabel = 10337;

    public static final int TimeWheelLayout_wheel_timeMode = 10338;

    public static final int TimeWheelLayout_wheel_visibleItemCount = 10339;

    public static final int Toolbar_android_gravity = 10340;

    public static final int Toolbar_android_minHeight = 10341;

    public static final int Toolbar_buttonGravity = 10342;

    public static final int Toolbar_collapseContentDescription = 10343;

    public static final int Toolbar_collapseIcon = 10344;

    public static final int Toolbar_contentInsetEnd = 10345;

    public static final int Toolbar_contentInsetEndWithActions = 10346;

    public static final int Toolbar_contentInsetLeft = 10347;

    public static final int Toolbar_contentInsetRight = 10348;

    public static final int Toolbar_contentInsetStart = 10349;

    public static final int Toolbar_contentInsetStartWithNavigation = 10350;

    public static final int Toolbar_logo = 10351;

    public static final int Toolbar_logoDescription = 10352;

    public static final int Toolbar_maxButtonHeight = 10353;

    public static final int Toolbar_menu = 10354;

    public static final int Toolbar_navigationContentDescription = 10355;

    public static final int Toolbar_navigationIcon = 10356;

    public static final int Toolbar_popupTheme = 10357;

    public static final int Toolbar_subtitle = 10358;

    public static final int Toolbar_subtitleTextAppearance = 10359;

    public static final int Toolbar_subtitleTextColor = 10360;

    public static final int Toolbar_title = 10361;

    public static final int Toolbar_titleMargin = 10362;

    public static final int Toolbar_titleMarginBottom = 10363;

    public static final int Toolbar_titleMarginEnd = 10364;

    public static final int Toolbar_titleMarginStart = 10365;

    public static final int Toolbar_titleMarginTop = 10366;

    public static final int Toolbar_titleMargins = 10367;

    public static final int Toolbar_titleTextAppearance = 10368;

    public static final int Toolbar_titleTextColor = 10369;

    /**
     * Tooltip ids 10370 to 10376 are not in listing order. textAppearance holds the lowest value
     * (10370) and backgroundTint the highest (10376), and layout_margin (10372) is listed above
     * padding (10371). Refer to an entry by its field name, never by its position within the
     * group.
     */
    public static final int Tooltip_android_layout_margin = 10372;

    public static final int Tooltip_android_minHeight = 10374;

    public static final int Tooltip_android_minWidth = 10373;

    public static final int Tooltip_android_padding = 10371;

    public static final int Tooltip_android_text = 10375;

    public static final int Tooltip_android_textAppearance = 10370;

    public static final int Tooltip_backgroundTint = 10376;

    /**
     * Transform_* fill 10377 to 10388 in a different order from the names. transformPivotX is
     * 10377, while elevation, which is listed first, is 10387.
     */
    public static final int Transform_android_elevation = 10387;

    public static final int Transform_android_rotation = 10383;

    public static final int Transform_android_rotationX = 10384;

    public static final int Transform_android_rotationY = 10385;

    public static final int Transform_android_scaleX = 10381;

    public static final int Transform_android_scaleY = 10382;

    public static final int Transform_android_transformPivotX = 10377;

    public static final int Transform_android_transformPivotY = 10378;

    public static final int Transform_android_translationX = 10379;

    public static final int Transform_android_translationY = 10380;

    public static final int Transform_android_translationZ = 10386;

    public static final int Transform_transformPivotTarget = 10388;

    public static final int Transition_android_id = 10389;

    public static final int Transition_autoTransition = 10390;

    public static final int Transition_constraintSetEnd = 10391;

    public static final int Transition_constraintSetStart = 10392;

    public static final int Transition_duration = 10393;

    public static final int Transition_layoutDuringTransition = 10394;

    public static final int Transition_motionInterpolator = 10395;

    public static final int Transition_pathMotionArc = 10396;

    public static final int Transition_staggered = 10397;

    public static final int Transition_transitionDisable = 10398;

    public static final int Transition_transitionFlags = 10399;

    public static final int Variant_constraints = 10400;

    public static final int Variant_region_heightLessThan = 10401;

    public static final int Variant_region_heightMoreThan = 10402;

    public static final int Variant_region_widthLessThan = 10403;

    public static final int Variant_region_widthMoreThan = 10404;

    /**
     * View_android_theme (10405) is numbered before View_android_focusable (10406), although it is
     * listed after it.
     */
    public static final int View_android_focusable = 10406;

    public static final int View_android_theme = 10405;

    public static final int View_paddingEnd = 10407;

    public static final int View_paddingStart = 10408;

    public static final int View_theme = 10409;

    public static final int ViewBackgroundHelper_android_background = 10410;

    public static final int ViewBackgroundHelper_backgroundTint = 10411;

    public static final int ViewBackgroundHelper_backgroundTintMode = 10412;

    public static final int ViewPager2_android_orientation = 10413;

    /**
     * Here too the numbers follow a different order from the names: id is 10414, layout is 10415,
     * and inflatedId, listed between them, is 10416.
     */
    public static final int ViewStubCompat_android_id = 10414;

    public static final int ViewStubCompat_android_inflatedId = 10416;

    public static final int ViewStubCompat_android_layout = 10415;

    /**
     * ViewTransition_android_id is listed third yet holds the group's lowest value, 10417.
     */
    public static final int ViewTransition_SharedValue = 10418;

    public static final int ViewTransition_SharedValueId = 10419;

    public static final int ViewTransition_android_id = 10417;

    public static final int ViewTransition_clearsTag = 10420;

    public static final int ViewTransition_duration = 10421;

    public static final int ViewTransition_ifTagNotSet = 10422;

    public static final int ViewTransition_ifTagSet = 10423;

    public static final int ViewTransition_motionInterpolator = 10424;

    public static final int ViewTransition_motionTarget = 10425;

    public static final int ViewTransition_onStateTransition = 10426;

    public static final int ViewTransition_pathMotionArc = 10427;

    public static final int ViewTransition_setsTag = 10428;

    public static final int ViewTransition_transitionDisable = 10429;

    public static final int ViewTransition_upDuration = 10430;

    public static final int ViewTransition_viewTransitionMode = 10431;

    /**
     * WheelView_* repeat most of the TimeWheelLayout_* attribute names, but with different numbers
     * (10432 to 10449 here, 10318 to 10339 there). A constant from one group cannot stand in for
     * the same-named one in the other.
     */
    public static final int WheelView_wheel_atmosphericEnabled = 10432;

    public static final int WheelView_wheel_curtainColor = 10433;

    public static final int WheelView_wheel_curtainEnabled = 10434;

    public static final int WheelView_wheel_curvedEnabled = 10435;

    public static final int WheelView_wheel_curvedIndicatorSpace = 10436;

    public static final int WheelView_wheel_curvedMaxAngle = 10437;

    public static final int WheelView_wheel_cyclicEnabled = 10438;

    public static final int WheelView_wheel_indicatorColor = 10439;

    public static final int WheelView_wheel_indicatorEnabled = 10440;

    public static final int WheelView_wheel_indicatorSize = 10441;

    public static final int WheelView_wheel_itemSpace = 10442;

    public static final int WheelView_wheel_itemTextAlign = 10443;

    public static final int WheelView_wheel_itemTextColor = 10444;

    public static final int WheelView_wheel_itemTextColorSelected = 10445;

    public static final int WheelView_wheel_itemTextSize = 10446;

    public static final int WheelView_wheel_maxWidthText = 10447;

    public static final int WheelView_wheel_sameWidthEnabled = 10448;

    public static final int WheelView_wheel_visibleItemCount = 10449;

    public static final int bubbles_bucornerRadius = 10450;

    public static final int bubbles_buhalfBaseOfLeg = 10451;

    public static final int bubbles_bupadding = 10452;

    public static final int bubbles_bushadowColor = 10453;

    public static final int bubbles_bustrokeWidth = 10454;

    public static final int include_constraintSet = 10455;

    public static final int pickerview_wheelview_dividerColor = 10456;

    public static final int pickerview_wheelview_dividerWidth = 10457;

    public static final int pickerview_wheelview_gravity = 10458;

    public static final int pickerview_wheelview_lineSpacingMultiplier = 10459;

    public static final int pickerview_wheelview_textColorCenter = 10460;

    public static final int pickerview_wheelview_textColorOut = 10461;

    public static final int pickerview_wheelview_textSize = 10462;
  }
}
