package com.fenlenor.shop;

/**
 * Every field in this class is a static final int with a literal initializer, so each is a
 * compile-time constant. It can be used as a switch case label or an annotation element value, and
 * its value is copied into each class that reads it. Changing a number therefore reaches other
 * classes only when they are recompiled.
 */
public final class R2 {

    /**
     * The values in this class run without gaps from 8281 (ActionBar_background) to 8607
     * (Carousel_carousel_nextState), which makes 327 entries with no value used twice. Java does
     * not reject two constants with the same value, so a duplicate would compile silently. Any
     * switch that uses both as case labels would then fail to compile.
     */
    public static final class styleable {
      /**
       * This entry sits out of value order but fills the one slot the AppCompatTheme run skips:
       * 8460 editTextStyle, 8461 here, 8462 imageButtonStyle. Without it the AppCompatTheme run
       * would have a hole. It is also separate from ActionBar_homeAsUpIndicator (8296) despite the
       * shared suffix.
       */
      public static final int AppCompatTheme_homeAsUpIndicator = 8461;

      /**
       * The ActionBar run covers 8281 through 8309, 29 entries in name order.
       */
      public static final int ActionBar_background = 8281;

      public static final int ActionBar_backgroundSplit = 8282;

      public static final int ActionBar_backgroundStacked = 8283;

      public static final int ActionBar_contentInsetEnd = 8284;

      public static final int ActionBar_contentInsetEndWithActions = 8285;

      public static final int ActionBar_contentInsetLeft = 8286;

      public static final int ActionBar_contentInsetRight = 8287;

      public static final int ActionBar_contentInsetStart = 8288;

      public static final int ActionBar_contentInsetStartWithNavigation = 8289;

      public static final int ActionBar_customNavigationLayout = 8290;

      public static final int ActionBar_displayOptions = 8291;

      public static final int ActionBar_divider = 8292;

      public static final int ActionBar_elevation = 8293;

      public static final int ActionBar_height = 8294;

      public static final int ActionBar_hideOnContentScroll = 8295;

      public static final int ActionBar_homeAsUpIndicator = 8296;

      public static final int ActionBar_homeLayout = 8297;

      public static final int ActionBar_icon = 8298;

      public static final int ActionBar_indeterminateProgressStyle = 8299;

      public static final int ActionBar_itemPadding = 8300;

      public static final int ActionBar_logo = 8301;

      public static final int ActionBar_navigationMode = 8302;

      public static final int ActionBar_popupTheme = 8303;

      public static final int ActionBar_progressBarPadding = 8304;

      public static final int ActionBar_progressBarStyle = 8305;

      public static final int ActionBar_subtitle = 8306;

      public static final int ActionBar_subtitleTextStyle = 8307;

      public static final int ActionBar_title = 8308;

      public static final int ActionBar_titleTextStyle = 8309;

      /**
       * The ActionBarLayout_ and ActionMenuItemView_ prefixes each have a single entry, 8310 and
       * 8311. They sit between the ActionBar and ActionMode runs, so the order by value and the
       * order by name agree here.
       */
      public static final int ActionBarLayout_android_layout_gravity = 8310;

      public static final int ActionMenuItemView_android_minWidth = 8311;

      /**
       * ActionMode_height (8315) and ActionBar_height (8294) share an attribute name, but they are
       * distinct constants. Swapping them still compiles.
       */
      public static final int ActionMode_background = 8312;

      public static final int ActionMode_backgroundSplit = 8313;

      public static final int ActionMode_closeItemLayout = 8314;

      public static final int ActionMode_height = 8315;

      public static final int ActionMode_subtitleTextStyle = 8316;

      public static final int ActionMode_titleTextStyle = 8317;

      public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 8318;

      public static final int ActivityChooserView_initialActivityCount = 8319;

      public static final int AlertDialog_android_layout = 8320;

      public static final int AlertDialog_buttonIconDimen = 8321;

      public static final int AlertDialog_buttonPanelSideLayout = 8322;

      public static final int AlertDialog_listItemLayout = 8323;

      public static final int AlertDialog_listLayout = 8324;

      public static final int AlertDialog_multiChoiceItemLayout = 8325;

      public static final int AlertDialog_showTitle = 8326;

      public static final int AlertDialog_singleChoiceItemLayout = 8327;

      /**
       * Within this prefix the values do not follow the declaration order. By value the order is
       * dither 8328, visible 8329, variablePadding 8330, constantSize 8331, enterFadeDuration
       * 8332, exitFadeDuration 8333. Reordering these lines is harmless, but reassigning numbers
       * to match the line order would change what each name stands for.
       */
      public static final int AnimatedStateListDrawableCompat_android_constantSize = 8331;

      public static final int AnimatedStateListDrawableCompat_android_dither = 8328;

      public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 8332;

      public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 8333;

      public static final int AnimatedStateListDrawableCompat_android_variablePadding = 8330;

      public static final int AnimatedStateListDrawableCompat_android_visible = 8329;

      /**
       * Here too the value order differs from the line order: id is 8334 and drawable is 8335.
       */
      public static final int AnimatedStateListDrawableItem_android_drawable = 8335;

      public static final int AnimatedStateListDrawableItem_android_id = 8334;

      /**
       * By value the order is drawable 8336, toId 8337, fromId 8338, reversible 8339. toId comes
       * before fromId numerically.
       */
      public static final int AnimatedStateListDrawableTransition_android_drawable = 8336;

      public static final int AnimatedStateListDrawableTransition_android_fromId = 8338;

      public static final int AnimatedStateListDrawableTransition_android_reversible = 8339;

      public static final int AnimatedStateListDrawableTransition_android_toId = 8337;

      /**
       * The AppBarLayout_ prefix also covers AppBarLayoutStates_ (8348 to 8351) and
       * AppBarLayout_Layout_ (8352, 8353). A search or rename on the plain prefix alone also
       * matches the AppBarLayout_Layout_ entries.
       */
      public static final int AppBarLayout_android_background = 8340;

      public static final int AppBarLayout_android_touchscreenBlocksFocus = 8341;

      public static final int AppBarLayout_android_keyboardNavigationCluster = 8342;

      /**
       * AppBarLayout_elevation (8343), ActionBar_elevation (8293) and BottomAppBar_elevation
       * (8557) are three separate values. The prefix, not the suffix, decides which one applies.
       */
      public static final int AppBarLayout_elevation = 8343;

      public static final int AppBarLayout_expanded = 8344;

      public static final int AppBarLayout_liftOnScroll = 8345;

      public static final int AppBarLayout_liftOnScrollTargetViewId = 8346;

      public static final int AppBarLayout_statusBarForeground = 8347;

      public static final int AppBarLayoutStates_state_collapsed = 8348;

      public static final int AppBarLayoutStates_state_collapsible = 8349;

      public static final int AppBarLayoutStates_state_liftable = 8350;

      public static final int AppBarLayoutStates_state_lifted = 8351;

      public static final int AppBarLayout_Layout_layout_scrollFlags = 8352;

      public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8353;

      public static final int AppCompatImageView_android_src = 8354;

      public static final int AppCompatImageView_srcCompat = 8355;

      public static final int AppCompatImageView_tint = 8356;

      public static final int AppCompatImageView_tintMode = 8357;

      public static final int AppCompatSeekBar_android_thumb = 8358;

      public static final int AppCompatSeekBar_tickMark = 8359;

      public static final int AppCompatSeekBar_tickMarkTint = 8360;

      public static final int AppCompatSeekBar_tickMarkTintMode = 8361;

      /**
       * AppCompatTextHelper_android_textAppearance (8362) and
       * AppCompatTextView_android_textAppearance (8369) differ by 7 despite the identical suffix.
       * Confusing the two still compiles.
       */
      public static final int AppCompatTextHelper_android_textAppearance = 8362;

      public static final int AppCompatTextHelper_android_drawableTop = 8363;

      public static final int AppCompatTextHelper_android_drawableBottom = 8364;

      public static final int AppCompatTextHelper_android_drawableLeft = 8365;

      public static final int AppCompatTextHelper_android_drawableRight = 8366;

      public static final int AppCompatTextHelper_android_drawableStart = 8367;

      public static final int AppCompatTextHelper_android_drawableEnd = 8368;

      /**
       * The AppCompatTextView run spans 8369 through 8389, 21 entries.
       */
      public static final int AppCompatTextView_android_textAppearance = 8369;

      public static final int AppCompatTextView_autoSizeMaxTextSize = 8370;

      public static final int AppCompatTextView_autoSizeMinTextSize = 8371;

      public static final int AppCompatTextView_autoSizePresetSizes = 8372;

      public static final int AppCompatTextView_autoSizeStepGranularity = 8373;

      public static final int AppCompatTextView_autoSizeTextType = 8374;

      public static final int AppCompatTextView_drawableBottomCompat = 8375;

      public static final int AppCompatTextView_drawableEndCompat = 8376;

      public static final int AppCompatTextView_drawableLeftCompat = 8377;

      public static final int AppCompatTextView_drawableRightCompat = 8378;

      public static final int AppCompatTextView_drawableStartCompat = 8379;

      public static final int AppCompatTextView_drawableTint = 8380;

      public static final int AppCompatTextView_drawableTintMode = 8381;

      public static final int AppCompatTextView_drawableTopCompat = 8382;

      public static final int AppCompatTextView_firstBaselineToTopHeight = 8383;

      public static final int AppCompatTextView_fontFamily = 8384;

      public static final int AppCompatTextView_fontVariationSettings = 8385;

      public static final int AppCompatTextView_lastBaselineToBottomHeight = 8386;

      public static final int AppCompatTextView_lineHeight = 8387;

      public static final int AppCompatTextView_textAllCaps = 8388;

      public static final int AppCompatTextView_textLocale = 8389;

      /**
       * The AppCompatTheme prefix spans 8390 through 8516, 127 entries counting the one declared
       * at the top of this class. It is the largest prefix here.
       */
      public static final int AppCompatTheme_android_windowIsFloating = 8390;

      public static final int AppCompatTheme_android_windowAnimationStyle = 8391;

      public static final int AppCompatTheme_actionBarDivider = 8392;

      public static final int AppCompatTheme_actionBarItemBackground = 8393;

      public static final int AppCompatTheme_actionBarPopupTheme = 8394;

      public static final int AppCompatTheme_actionBarSize = 8395;

      public static final int AppCompatTheme_actionBarSplitStyle = 8396;

      public static final int AppCompatTheme_actionBarStyle = 8397;

      public static final int AppCompatTheme_actionBarTabBarStyle = 8398;

      public static final int AppCompatTheme_actionBarTabStyle = 8399;

      public static final int AppCompatTheme_actionBarTabTextStyle = 8400;

      public static final int AppCompatTheme_actionBarTheme = 8401;

      public static final int AppCompatTheme_actionBarWidgetTheme = 8402;

      public static final int AppCompatTheme_actionButtonStyle = 8403;

      public static final int AppCompatTheme_actionDropDownStyle = 8404;

      public static final int AppCompatTheme_actionMenuTextAppearance = 8405;

      public static final int AppCompatTheme_actionMenuTextColor = 8406;

      public static final int AppCompatTheme_actionModeBackground = 8407;

      public static final int AppCompatTheme_actionModeCloseButtonStyle = 8408;

      public static final int AppCompatTheme_actionModeCloseContentDescription = 8409;

      public static final int AppCompatTheme_actionModeCloseDrawable = 8410;

      public static final int AppCompatTheme_actionModeCopyDrawable = 8411;

      public static final int AppCompatTheme_actionModeCutDrawable = 8412;

      public static final int AppCompatTheme_actionModeFindDrawable = 8413;

      public static final int AppCompatTheme_actionModePasteDrawable = 8414;

      public static final int AppCompatTheme_actionModePopupWindowStyle = 8415;

      public static final int AppCompatTheme_actionModeSelectAllDrawable = 8416;

      public static final int AppCompatTheme_actionModeShareDrawable = 8417;

      public static final int AppCompatTheme_actionModeSplitBackground = 8418;

      public static final int AppCompatTheme_actionModeStyle = 8419;

      public static final int AppCompatTheme_actionModeTheme = 8420;

      public static final int AppCompatTheme_actionModeWebSearchDrawable = 8421;

      public static final int AppCompatTheme_actionOverflowButtonStyle = 8422;

      public static final int AppCompatTheme_actionOverflowMenuStyle = 8423;

      public static final int AppCompatTheme_activityChooserViewStyle = 8424;

      public static final int AppCompatTheme_alertDialogButtonGroupStyle = 8425;

      public static final int AppCompatTheme_alertDialogCenterButtons = 8426;

      public static final int AppCompatTheme_alertDialogStyle = 8427;

      public static final int AppCompatTheme_alertDialogTheme = 8428;

      public static final int AppCompatTheme_autoCompleteTextViewStyle = 8429;

      public static final int AppCompatTheme_borderlessButtonStyle = 8430;

      public static final int AppCompatTheme_buttonBarButtonStyle = 8431;

      public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 8432;

      public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 8433;

      public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 8434;

      public static final int AppCompatTheme_buttonBarStyle = 8435;

      public static final int AppCompatTheme_buttonStyle = 8436;

      public static final int AppCompatTheme_buttonStyleSmall = 8437;

      public static final int AppCompatTheme_checkboxStyle = 8438;

      public static final int AppCompatTheme_checkedTextViewStyle = 8439;

      public static final int AppCompatTheme_colorAccent = 8440;

      public static final int AppCompatTheme_colorBackgroundFloating = 8441;

      public static final int AppCompatTheme_colorButtonNormal = 8442;

      public static final int AppCompatTheme_colorControlActivated = 8443;

      public static final int AppCompatTheme_colorControlHighlight = 8444;

      public static final int AppCompatTheme_colorControlNormal = 8445;

      public static final int AppCompatTheme_colorError = 8446;

      public static final int AppCompatTheme_colorPrimary = 8447;

      public static final int AppCompatTheme_colorPrimaryDark = 8448;

      public static final int AppCompatTheme_colorSwitchThumbNormal = 8449;

      public static final int AppCompatTheme_controlBackground = 8450;

      public static final int AppCompatTheme_dialogCornerRadius = 8451;

      public static final int AppCompatTheme_dialogPreferredPadding = 8452;

      public static final int AppCompatTheme_dialogTheme = 8453;

      public static final int AppCompatTheme_dividerHorizontal = 8454;

      public static final int AppCompatTheme_dividerVertical = 8455;

      public static final int AppCompatTheme_dropDownListViewStyle = 8456;

      public static final int AppCompatTheme_dropdownListPreferredItemHeight = 8457;

      public static final int AppCompatTheme_editTextBackground = 8458;

      public static final int AppCompatTheme_editTextColor = 8459;

      public static final int AppCompatTheme_editTextStyle = 8460;

      public static final int AppCompatTheme_imageButtonStyle = 8462;

      public static final int AppCompatTheme_listChoiceBackgroundIndicator = 8463;

      public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 8464;

      public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 8465;

      public static final int AppCompatTheme_listDividerAlertDialog = 8466;

      public static final int AppCompatTheme_listMenuViewStyle = 8467;

      public static final int AppCompatTheme_listPopupWindowStyle = 8468;

      public static final int AppCompatTheme_listPreferredItemHeight = 8469;

      public static final int AppCompatTheme_listPreferredItemHeightLarge = 8470;

      public static final int AppCompatTheme_listPreferredItemHeightSmall = 8471;

      public static final int AppCompatTheme_listPreferredItemPaddingEnd = 8472;

      public static final int AppCompatTheme_listPreferredItemPaddingLeft = 8473;

      public static final int AppCompatTheme_listPreferredItemPaddingRight = 8474;

      public static final int AppCompatTheme_listPreferredItemPaddingStart = 8475;

      public static final int AppCompatTheme_panelBackground = 8476;

      public static final int AppCompatTheme_panelMenuListTheme = 8477;

      public static final int AppCompatTheme_panelMenuListWidth = 8478;

      public static final int AppCompatTheme_popupMenuStyle = 8479;

      public static final int AppCompatTheme_popupWindowStyle = 8480;

      public static final int AppCompatTheme_radioButtonStyle = 8481;

      public static final int AppCompatTheme_ratingBarStyle = 8482;

      public static final int AppCompatTheme_ratingBarStyleIndicator = 8483;

      public static final int AppCompatTheme_ratingBarStyleSmall = 8484;

      public static final int AppCompatTheme_searchViewStyle = 8485;

      public static final int AppCompatTheme_seekBarStyle = 8486;

      public static final int AppCompatTheme_selectableItemBackground = 8487;

      public static final int AppCompatTheme_selectableItemBackgroundBorderless = 8488;

      public static final int AppCompatTheme_spinnerDropDownItemStyle = 8489;

      public static final int AppCompatTheme_spinnerStyle = 8490;

      public static final int AppCompatTheme_switchStyle = 8491;

      public static final int AppCompatTheme_textAppearanceLargePopupMenu = 8492;

      public static final int AppCompatTheme_textAppearanceListItem = 8493;

      public static final int AppCompatTheme_textAppearanceListItemSecondary = 8494;

      public static final int AppCompatTheme_textAppearanceListItemSmall = 8495;

      public static final int AppCompatTheme_textAppearancePopupMenuHeader = 8496;

      public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 8497;

      public static final int AppCompatTheme_textAppearanceSearchResultTitle = 8498;

      public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 8499;

      public static final int AppCompatTheme_textColorAlertDialogListItem = 8500;

      public static final int AppCompatTheme_textColorSearchUrl = 8501;

      public static final int AppCompatTheme_toolbarNavigationButtonStyle = 8502;

      public static final int AppCompatTheme_toolbarStyle = 8503;

      public static final int AppCompatTheme_tooltipForegroundColor = 8504;

      public static final int AppCompatTheme_tooltipFrameBackground = 8505;

      public static final int AppCompatTheme_viewInflaterClass = 8506;

      public static final int AppCompatTheme_windowActionBar = 8507;

      public static final int AppCompatTheme_windowActionBarOverlay = 8508;

      public static final int AppCompatTheme_windowActionModeOverlay = 8509;

      public static final int AppCompatTheme_windowFixedHeightMajor = 8510;

      public static final int AppCompatTheme_windowFixedHeightMinor = 8511;

      public static final int AppCompatTheme_windowFixedWidthMajor = 8512;

      public static final int AppCompatTheme_windowFixedWidthMinor = 8513;

      public static final int AppCompatTheme_windowMinWidthMajor = 8514;

      public static final int AppCompatTheme_windowMinWidthMinor = 8515;

      public static final int AppCompatTheme_windowNoTitle = 8516;

      /**
       * AspectRatioFrameLayout has a single entry. It sits between AppCompatTheme and Badge in
       * both value and name order.
       */
      public static final int AspectRatioFrameLayout_resize_mode = 8517;

      public static final int Badge_backgroundColor = 8518;

      public static final int Badge_badgeGravity = 8519;

      public static final int Badge_badgeTextColor = 8520;

      public static final int Badge_horizontalOffset = 8521;

      public static final int Badge_maxCharacterCount = 8522;

      public static final int Badge_number = 8523;

      public static final int Badge_verticalOffset = 8524;

      /**
       * The Banner run spans 8525 through 8546, 22 entries. Every suffix repeats "banner_", so the
       * full name is Banner_banner_*.
       */
      public static final int Banner_banner_auto_loop = 8525;

      public static final int Banner_banner_indicator_gravity = 8526;

      public static final int Banner_banner_indicator_height = 8527;

      public static final int Banner_banner_indicator_margin = 8528;

      public static final int Banner_banner_indicator_marginBottom = 8529;

      public static final int Banner_banner_indicator_marginLeft = 8530;

      public static final int Banner_banner_indicator_marginRight = 8531;

      public static final int Banner_banner_indicator_marginTop = 8532;

      public static final int Banner_banner_indicator_normal_color = 8533;

      public static final int Banner_banner_indicator_normal_width = 8534;

      public static final int Banner_banner_indicator_radius = 8535;

      public static final int Banner_banner_indicator_selected_color = 8536;

      public static final int Banner_banner_indicator_selected_width = 8537;

      public static final int Banner_banner_indicator_space = 8538;

      public static final int Banner_banner_infinite_loop = 8539;

      public static final int Banner_banner_loop_time = 8540;

      public static final int Banner_banner_orientation = 8541;

      public static final int Banner_banner_radius = 8542;

      public static final int Banner_banner_round_bottom_left = 8543;

      public static final int Banner_banner_round_bottom_right = 8544;

      public static final int Banner_banner_round_top_left = 8545;

      public static final int Banner_banner_round_top_right = 8546;

      public static final int BaseProgressIndicator_android_indeterminate = 8547;

      public static final int BaseProgressIndicator_hideAnimationBehavior = 8548;

      public static final int BaseProgressIndicator_indicatorColor = 8549;

      public static final int BaseProgressIndicator_minHideDelay = 8550;

      public static final int BaseProgressIndicator_showAnimationBehavior = 8551;

      public static final int BaseProgressIndicator_showDelay = 8552;

      public static final int BaseProgressIndicator_trackColor = 8553;

      public static final int BaseProgressIndicator_trackCornerRadius = 8554;

      public static final int BaseProgressIndicator_trackThickness = 8555;

      /**
       * BottomAppBar_backgroundTint (8556) and BottomSheetBehavior_Layout_backgroundTint (8570)
       * are separate constants.
       */
      public static final int BottomAppBar_backgroundTint = 8556;

      public static final int BottomAppBar_elevation = 8557;

      public static final int BottomAppBar_fabAlignmentMode = 8558;

      public static final int BottomAppBar_fabAnimationMode = 8559;

      public static final int BottomAppBar_fabCradleMargin = 8560;

      public static final int BottomAppBar_fabCradleRoundedCornerRadius = 8561;

      public static final int BottomAppBar_fabCradleVerticalOffset = 8562;

      public static final int BottomAppBar_hideOnScroll = 8563;

      public static final int BottomAppBar_paddingBottomSystemWindowInsets = 8564;

      public static final int BottomAppBar_paddingLeftSystemWindowInsets = 8565;

      public static final int BottomAppBar_paddingRightSystemWindowInsets = 8566;

      public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 8567;

      /**
       * The BottomSheetBehavior_Layout run spans 8568 through 8585, 18 entries.
       */
      public static final int BottomSheetBehavior_Layout_android_maxWidth = 8568;

      public static final int BottomSheetBehavior_Layout_android_elevation = 8569;

      public static final int BottomSheetBehavior_Layout_backgroundTint = 8570;

      public static final int BottomSheetBehavior_Layout_behavior_draggable = 8571;

      public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 8572;

      public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 8573;

      public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 8574;

      public static final int BottomSheetBehavior_Layout_behavior_hideable = 8575;

      public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 8576;

      public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 8577;

      public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 8578;

      public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 8579;

      public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 8580;

      public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 8581;

      public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 8582;

      public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 8583;

      public static final int BottomSheetBehavior_Layout_shapeAppearance = 8584;

      public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 8585;

      public static final int ButtonBarLayout_allowStacking = 8586;

      public static final int Capability_queryPatterns = 8587;

      public static final int Capability_shortcutMatchRequired = 8588;

      /**
       * The CardView run spans 8589 through 8601, 13 entries. CardView_android_minWidth (8589) is
       * separate from ActionMenuItemView_android_minWidth (8311).
       */
      public static final int CardView_android_minWidth = 8589;

      public static final int CardView_android_minHeight = 8590;

      public static final int CardView_cardBackgroundColor = 8591;

      public static final int CardView_cardCornerRadius = 8592;

      public static final int CardView_cardElevation = 8593;

      public static final int CardView_cardMaxElevation = 8594;

      public static final int CardView_cardPreventCornerOverlap = 8595;

      public static final int CardView_cardUseCompatPadding = 8596;

      public static final int CardView_contentPadding = 8597;

      public static final int CardView_contentPaddingBottom = 8598;

      public static final int CardView_contentPaddingLeft = 8599;

      public static final int CardView_contentPaddingRight = 8600;

      public static final int CardView_contentPaddingTop = 8601;

      /**
       * The Carousel run spans 8602 through 8607, 6 entries. Its last value, 8607, is the highest
       * in this class, so a new constant can take 8608 without clashing with any value here.
       */
      public static final int Carousel_carousel_backwardTransition = 8602;

      public static final int Carousel_carousel_emptyViewsBehavior = 8603;

      public static final int Carousel_carousel_firstView = 8604;

      public static final int Carousel_carousel_forwardTransition = 8605;

      public static final int Carousel_carousel_infinite = 8606;

      public static final int Carousel_carousel_nextState = 8607;
    }
}
