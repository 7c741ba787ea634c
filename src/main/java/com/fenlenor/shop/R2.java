/*
 * Maps names to fixed int values, grouped into the nested holder classes styleable, style, string,
 * layout, integer, id_2 and drawable inside the final class R2. Every member is a public static
 * final int with a literal initializer, so Java treats each one as a compile-time constant and
 * copies the number into any class that reads it; a changed value reaches those classes only when
 * they are recompiled. There are no methods, no mutable state and no call order. Code reads a
 * value by its qualified name, for example R2.styleable.ActionBar_title gives 8308. Each nested
 * class here uses its own band of numbers, so values from different classes do not collide.
 */
package com.fenlenor.shop;

/**
 * Declared final so no subclass can add or shadow entries. It declares no constructor, so Java
 * supplies the default one, but every member is static and is reached through the class name
 * alone.
 */
public final class R2 {
    /**
     * Holds the largest group, with values from 8281 (ActionBar_background) up to 10462
     * (pickerview_wheelview_textSize). Names follow the pattern Group_attribute, and the group
     * prefix is part of the identifier, so two fields with the same attribute suffix are separate
     * constants with different numbers.
     */
    public static final class styleable {
      /**
       * Declared first although its value, 8461, falls between AppCompatTheme_editTextStyle (8460)
       * and AppCompatTheme_imageButtonStyle (8462) further down. Where a field is declared has no
       * effect on its value, so moving this line is harmless, but renumbering it would change what
       * every reader of the name receives.
       */
      public static final int AppCompatTheme_homeAsUpIndicator = 8461;

      /**
       * The ActionBar run covers 8281 through 8309, 29 consecutive values in alphabetical order of
       * attribute name, ending with ActionBar_titleTextStyle.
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
       * Two single-entry groups, ActionBarLayout (8310) and ActionMenuItemView (8311), sit between
       * the ActionBar and ActionMode runs in the numbering.
       */
      public static final int ActionBarLayout_android_layout_gravity = 8310;

      public static final int ActionMenuItemView_android_minWidth = 8311;

      /**
       * ActionMode takes 8312 through 8317. Several of its suffixes, such as background, height
       * and titleTextStyle, also occur under ActionBar, but here they carry different numbers, so
       * one group's constant cannot stand in for the other's.
       */
      public static final int ActionMode_background = 8312;

      public static final int ActionMode_backgroundSplit = 8313;

      public static final int ActionMode_closeItemLayout = 8314;

      public static final int ActionMode_height = 8315;

      public static final int ActionMode_subtitleTextStyle = 8316;

      public static final int ActionMode_titleTextStyle = 8317;

      /**
       * ActivityChooserView holds two values, 8318 and 8319.
       */
      public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 8318;

      public static final int ActivityChooserView_initialActivityCount = 8319;

      /**
       * AlertDialog covers 8320 through 8327, starting with the android_ prefixed entry and then
       * the unprefixed ones in name order.
       */
      public static final int AlertDialog_android_layout = 8320;

      public static final int AlertDialog_buttonIconDimen = 8321;

      public static final int AlertDialog_buttonPanelSideLayout = 8322;

      public static final int AlertDialog_listItemLayout = 8323;

      public static final int AlertDialog_listLayout = 8324;

      public static final int AlertDialog_multiChoiceItemLayout = 8325;

      public static final int AlertDialog_showTitle = 8326;

      public static final int AlertDialog_singleChoiceItemLayout = 8327;

      /**
       * The AnimatedStateListDrawableCompat lines are sorted by name but numbered in another
       * order: dither is 8328, visible 8329, variablePadding 8330, constantSize 8331,
       * enterFadeDuration 8332 and exitFadeDuration 8333. Readers must go by the value bound to
       * each name, not by line position.
       */
      public static final int AnimatedStateListDrawableCompat_android_constantSize = 8331;

      public static final int AnimatedStateListDrawableCompat_android_dither = 8328;

      public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 8332;

      public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 8333;

      public static final int AnimatedStateListDrawableCompat_android_variablePadding = 8330;

      public static final int AnimatedStateListDrawableCompat_android_visible = 8329;

      /**
       * In this two-entry group android_id (8334) is numbered before android_drawable (8335)
       * although the name order lists drawable first.
       */
      public static final int AnimatedStateListDrawableItem_android_drawable = 8335;

      public static final int AnimatedStateListDrawableItem_android_id = 8334;

      /**
       * The Transition group spans 8336 to 8339 in the order drawable, toId, fromId, reversible,
       * while the lines list fromId before reversible and toId last.
       */
      public static final int AnimatedStateListDrawableTransition_android_drawable = 8336;

      public static final int AnimatedStateListDrawableTransition_android_fromId = 8338;

      public static final int AnimatedStateListDrawableTransition_android_reversible = 8339;

      public static final int AnimatedStateListDrawableTransition_android_toId = 8337;

      /**
       * AppBarLayout takes 8340 through 8347; its three android_ entries come first, both in the
       * listing and in the numbering.
       */
      public static final int AppBarLayout_android_background = 8340;

      public static final int AppBarLayout_android_touchscreenBlocksFocus = 8341;

      public static final int AppBarLayout_android_keyboardNavigationCluster = 8342;

      public static final int AppBarLayout_elevation = 8343;

      public static final int AppBarLayout_expanded = 8344;

      public static final int AppBarLayout_liftOnScroll = 8345;

      public static final int AppBarLayout_liftOnScrollTargetViewId = 8346;

      public static final int AppBarLayout_statusBarForeground = 8347;

      /**
       * AppBarLayoutStates holds four values, 8348 through 8351, for the state_ suffixes.
       */
      public static final int AppBarLayoutStates_state_collapsed = 8348;

      public static final int AppBarLayoutStates_state_collapsible = 8349;

      public static final int AppBarLayoutStates_state_liftable = 8350;

      public static final int AppBarLayoutStates_state_lifted = 8351;

      /**
       * AppBarLayout_Layout (8352 to 8353) shares the AppBarLayout prefix but is a separate group;
       * its numbers follow the States group rather than the AppBarLayout run at 8340.
       */
      public static final int AppBarLayout_Layout_layout_scrollFlags = 8352;

      public static final int AppBarLayout_Layout_layout_scrollInterpolator = 8353;

      /**
       * AppCompatImageView takes 8354 to 8357, and AppCompatSeekBar follows at 8358 to 8361.
       */
      public static final int AppCompatImageView_android_src = 8354;

      public static final int AppCompatImageView_srcCompat = 8355;

      public static final int AppCompatImageView_tint = 8356;

      public static final int AppCompatImageView_tintMode = 8357;

      public static final int AppCompatSeekBar_android_thumb = 8358;

      public static final int AppCompatSeekBar_tickMark = 8359;

      public static final int AppCompatSeekBar_tickMarkTint = 8360;

      public static final int AppCompatSeekBar_tickMarkTintMode = 8361;

      /**
       * AppCompatTextHelper covers 8362 to 8368 in declaration order: textAppearance, then
       * drawableTop, Bottom, Left, Right, Start and End. This order is not alphabetical, and the
       * values simply follow the lines.
       */
      public static final int AppCompatTextHelper_android_textAppearance = 8362;

      public static final int AppCompatTextHelper_android_drawableTop = 8363;

      public static final int AppCompatTextHelper_android_drawableBottom = 8364;

      public static final int AppCompatTextHelper_android_drawableLeft = 8365;

      public static final int AppCompatTextHelper_android_drawableRight = 8366;

      public static final int AppCompatTextHelper_android_drawableStart = 8367;

      public static final int AppCompatTextHelper_android_drawableEnd = 8368;

      /**
       * AppCompatTextView covers 8369 through 8389, which is 21 consecutive values for the 21
       * lines up to textLocale.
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
       * AppCompatTheme runs from 8390 to 8516. That is 127 numbers; 126 are declared from this
       * line on, and the remaining one, 8461, belongs to homeAsUpIndicator at the top of the
       * class.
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

      /**
       * The color-related AppCompatTheme entries, colorAccent through colorSwitchThumbNormal, hold
       * 8440 to 8449. The value is a number for the name only; no color is stored here.
       */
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

      /**
       * Numbering resumes at 8462 after editTextStyle's 8460, because 8461 has already been taken
       * by the homeAsUpIndicator entry declared at the start of this class.
       */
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
       * AspectRatioFrameLayout has a single entry, 8517. Its suffix resize_mode reappears later as
       * PlayerView_resize_mode with the value 9970.
       */
      public static final int AspectRatioFrameLayout_resize_mode = 8517;

      /**
       * Badge covers 8518 to 8524 for seven attributes.
       */
      public static final int Badge_backgroundColor = 8518;

      public static final int Badge_badgeGravity = 8519;

      public static final int Badge_badgeTextColor = 8520;

      public static final int Badge_horizontalOffset = 8521;

      public static final int Badge_maxCharacterCount = 8522;

      public static final int Badge_number = 8523;

      public static final int Badge_verticalOffset = 8524;

      /**
       * Banner covers 8525 through 8546, 22 values, and every suffix repeats the banner_ prefix as
       * part of the name.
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

      /**
       * BaseProgressIndicator takes 8547 to 8555, starting with android_indeterminate.
       */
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
       * BottomAppBar spans 8556 to 8566, and BottomNavigationView has one entry, 8567.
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
       * BottomSheetBehavior_Layout covers 8568 through 8585, 18 values. Its android_maxWidth and
       * android_elevation lead the run.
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

      /**
       * ButtonBarLayout (8586) and Capability (8587 to 8588) are small groups placed between the
       * bottom-sheet entries and CardView.
       */
      public static final int ButtonBarLayout_allowStacking = 8586;

      public static final int Capability_queryPatterns = 8587;

      public static final int Capability_shortcutMatchRequired = 8588;

      /**
       * CardView covers 8589 to 8601. The style class later declares a field that is also named
       * CardView, but it lives in a different nested class and holds 7720, so the two never clash.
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
       * The Carousel run starts at 8602 and continues past the blank lines below to
       * carousel_touchUp_velocityThreshold at 8611.
       */
      public static final int Carousel_carousel_backwardTransition = 8602;

      public static final int Carousel_carousel_emptyViewsBehavior = 8603;

      public static final int Carousel_carousel_firstView = 8604;

      public static final int Carousel_carousel_forwardTransition = 8605;

      public static final int Carousel_carousel_infinite = 8606;

      public static final int Carousel_carousel_nextState = 8607;

    
        /**
         * The deeper indentation from here on is only formatting; these fields are still members
         * of styleable, because no brace closes the class until after the pickerview entries.
         */
        public static final int Carousel_carousel_previousState = 8608;
        public static final int Carousel_carousel_touchUpMode = 8609;
        public static final int Carousel_carousel_touchUp_dampeningFactor = 8610;
        public static final int Carousel_carousel_touchUp_velocityThreshold = 8611;
        /**
         * ChipGroup is listed before Chip although its values, 8654 to 8660, come after all of
         * Chip's, 8612 to 8653. This shows that line order and numeric order differ within this
         * class.
         */
        public static final int ChipGroup_checkedChip = 8654;
        public static final int ChipGroup_chipSpacing = 8655;
        public static final int ChipGroup_chipSpacingHorizontal = 8656;
        public static final int ChipGroup_chipSpacingVertical = 8657;
        public static final int ChipGroup_selectionRequired = 8658;
        public static final int ChipGroup_singleLine = 8659;
        public static final int ChipGroup_singleSelection = 8660;
        /**
         * The Chip android_ entries are sorted by name but numbered differently: textAppearance
         * 8612, textSize 8613, textColor 8614, ellipsize 8615, maxWidth 8616, text 8617, checkable
         * 8618.
         */
        public static final int Chip_android_checkable = 8618;
        public static final int Chip_android_ellipsize = 8615;
        public static final int Chip_android_maxWidth = 8616;
        public static final int Chip_android_text = 8617;
        public static final int Chip_android_textAppearance = 8612;
        public static final int Chip_android_textColor = 8614;
        public static final int Chip_android_textSize = 8613;
        /**
         * From checkedIcon at 8619 the unprefixed Chip attributes run consecutively in name order
         * up to textStartPadding at 8653.
         */
        public static final int Chip_checkedIcon = 8619;
        public static final int Chip_checkedIconEnabled = 8620;
        public static final int Chip_checkedIconTint = 8621;
        public static final int Chip_checkedIconVisible = 8622;
        public static final int Chip_chipBackgroundColor = 8623;
        public static final int Chip_chipCornerRadius = 8624;
        public static final int Chip_chipEndPadding = 8625;
        public static final int Chip_chipIcon = 8626;
        public static final int Chip_chipIconEnabled = 8627;
        public static final int Chip_chipIconSize = 8628;
        public static final int Chip_chipIconTint = 8629;
        public static final int Chip_chipIconVisible = 8630;
        public static final int Chip_chipMinHeight = 8631;
        public static final int Chip_chipMinTouchTargetSize = 8632;
        public static final int Chip_chipStartPadding = 8633;
        public static final int Chip_chipStrokeColor = 8634;
        public static final int Chip_chipStrokeWidth = 8635;
        public static final int Chip_chipSurfaceColor = 8636;
        public static final int Chip_closeIcon = 8637;
        public static final int Chip_closeIconEnabled = 8638;
        public static final int Chip_closeIconEndPadding = 8639;
        public static final int Chip_closeIconSize = 8640;
        public static final int Chip_closeIconStartPadding = 8641;
        public static final int Chip_closeIconTint = 8642;
        public static final int Chip_closeIconVisible = 8643;
        public static final int Chip_ensureMinTouchTargetSize = 8644;
        public static final int Chip_hideMotionSpec = 8645;
        public static final int Chip_iconEndPadding = 8646;
        public static final int Chip_iconStartPadding = 8647;
        public static final int Chip_rippleColor = 8648;
        public static final int Chip_shapeAppearance = 8649;
        public static final int Chip_shapeAppearanceOverlay = 8650;
        public static final int Chip_showMotionSpec = 8651;
        public static final int Chip_textEndPadding = 8652;
        public static final int Chip_textStartPadding = 8653;
        /**
         * CircleImageView covers 8661 to 8664 with civ_ prefixed suffixes, and
         * CircularProgressIndicator follows at 8665 to 8667.
         */
        public static final int CircleImageView_civ_border_color = 8661;
        public static final int CircleImageView_civ_border_overlay = 8662;
        public static final int CircleImageView_civ_border_width = 8663;
        public static final int CircleImageView_civ_circle_background_color = 8664;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 8665;
        public static final int CircularProgressIndicator_indicatorInset = 8666;
        public static final int CircularProgressIndicator_indicatorSize = 8667;
        /**
         * ClassicsFooter takes 8668 to 8685, 18 values, and ClassicsHeader takes 8686 to 8707, 22
         * values. Shared suffixes such as srlAccentColor have different numbers in the two groups,
         * for example 8668 and 8686.
         */
        public static final int ClassicsFooter_srlAccentColor = 8668;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 8669;
        public static final int ClassicsFooter_srlDrawableArrow = 8670;
        public static final int ClassicsFooter_srlDrawableArrowSize = 8671;
        public static final int ClassicsFooter_srlDrawableMarginRight = 8672;
        public static final int ClassicsFooter_srlDrawableProgress = 8673;
        public static final int ClassicsFooter_srlDrawableProgressSize = 8674;
        public static final int ClassicsFooter_srlDrawableSize = 8675;
        public static final int ClassicsFooter_srlFinishDuration = 8676;
        public static final int ClassicsFooter_srlPrimaryColor = 8677;
        public static final int ClassicsFooter_srlTextFailed = 8678;
        public static final int ClassicsFooter_srlTextFinish = 8679;
        public static final int ClassicsFooter_srlTextLoading = 8680;
        public static final int ClassicsFooter_srlTextNothing = 8681;
        public static final int ClassicsFooter_srlTextPulling = 8682;
        public static final int ClassicsFooter_srlTextRefreshing = 8683;
        public static final int ClassicsFooter_srlTextRelease = 8684;
        public static final int ClassicsFooter_srlTextSizeTitle = 8685;
        public static final int ClassicsHeader_srlAccentColor = 8686;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 8687;
        public static final int ClassicsHeader_srlDrawableArrow = 8688;
        public static final int ClassicsHeader_srlDrawableArrowSize = 8689;
        public static final int ClassicsHeader_srlDrawableMarginRight = 8690;
        public static final int ClassicsHeader_srlDrawableProgress = 8691;
        public static final int ClassicsHeader_srlDrawableProgressSize = 8692;
        public static final int ClassicsHeader_srlDrawableSize = 8693;
        public static final int ClassicsHeader_srlEnableLastTime = 8694;
        public static final int ClassicsHeader_srlFinishDuration = 8695;
        public static final int ClassicsHeader_srlPrimaryColor = 8696;
        public static final int ClassicsHeader_srlTextFailed = 8697;
        public static final int ClassicsHeader_srlTextFinish = 8698;
        public static final int ClassicsHeader_srlTextLoading = 8699;
        public static final int ClassicsHeader_srlTextPulling = 8700;
        public static final int ClassicsHeader_srlTextRefreshing = 8701;
        public static final int ClassicsHeader_srlTextRelease = 8702;
        public static final int ClassicsHeader_srlTextSecondary = 8703;
        public static final int ClassicsHeader_srlTextSizeTime = 8704;
        public static final int ClassicsHeader_srlTextSizeTitle = 8705;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 8706;
        public static final int ClassicsHeader_srlTextUpdate = 8707;
        /**
         * ClockFaceView (8708 to 8709) and ClockHandView (8710 to 8712) are adjacent, and both
         * contain clock-related suffixes.
         */
        public static final int ClockFaceView_clockFaceBackgroundColor = 8708;
        public static final int ClockFaceView_clockNumberTextColor = 8709;
        public static final int ClockHandView_clockHandColor = 8710;
        public static final int ClockHandView_materialCircleRadius = 8711;
        public static final int ClockHandView_selectorSize = 8712;
        /**
         * CollapsingToolbarLayout takes 8713 to 8732, and its _Layout sub-group follows at 8733
         * and 8734.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 8713;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 8714;
        public static final int CollapsingToolbarLayout_contentScrim = 8715;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 8716;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 8717;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 8718;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 8719;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 8720;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 8721;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 8722;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 8723;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 8724;
        public static final int CollapsingToolbarLayout_maxLines = 8725;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 8726;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 8727;
        public static final int CollapsingToolbarLayout_statusBarScrim = 8728;
        public static final int CollapsingToolbarLayout_title = 8729;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 8730;
        public static final int CollapsingToolbarLayout_titleEnabled = 8731;
        public static final int CollapsingToolbarLayout_toolbarId = 8732;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8733;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8734;
        /**
         * ColorStateListItem holds both android_alpha (8736) and an unprefixed alpha (8738), and
         * likewise android_lStar and lStar. Each prefixed and unprefixed pair are separate
         * constants.
         */
        public static final int ColorStateListItem_android_color = 8735;
        public static final int ColorStateListItem_android_alpha = 8736;
        public static final int ColorStateListItem_android_lStar = 8737;
        public static final int ColorStateListItem_alpha = 8738;
        public static final int ColorStateListItem_lStar = 8739;
        /**
         * CompoundButton covers 8740 to 8743, and the numbering then jumps to the Constraint group
         * at 8744, which is declared much further down.
         */
        public static final int CompoundButton_android_button = 8740;
        public static final int CompoundButton_buttonCompat = 8741;
        public static final int CompoundButton_buttonTint = 8742;
        public static final int CompoundButton_buttonTintMode = 8743;
        /**
         * ConstraintLayout_Layout spans 8868 to 8982, which is 115 values. In the android_ block
         * the start and end entries are numbered after minHeight (8885): paddingStart 8886,
         * paddingEnd 8887, layout_marginStart 8888, layout_marginEnd 8889.
         */
        public static final int ConstraintLayout_Layout_android_orientation = 8868;
        public static final int ConstraintLayout_Layout_android_padding = 8869;
        public static final int ConstraintLayout_Layout_android_paddingStart = 8886;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 8887;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 8870;
        public static final int ConstraintLayout_Layout_android_paddingTop = 8871;
        public static final int ConstraintLayout_Layout_android_paddingRight = 8872;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 8873;
        public static final int ConstraintLayout_Layout_android_visibility = 8874;
        public static final int ConstraintLayout_Layout_android_layout_width = 8875;
        public static final int ConstraintLayout_Layout_android_layout_height = 8876;
        public static final int ConstraintLayout_Layout_android_layout_margin = 8877;
        public static final int ConstraintLayout_Layout_android_layout_marginLeft = 8878;
        public static final int ConstraintLayout_Layout_android_layout_marginTop = 8879;
        public static final int ConstraintLayout_Layout_android_layout_marginRight = 8880;
        public static final int ConstraintLayout_Layout_android_layout_marginBottom = 8881;
        public static final int ConstraintLayout_Layout_android_layout_marginStart = 8888;
        public static final int ConstraintLayout_Layout_android_layout_marginEnd = 8889;
        public static final int ConstraintLayout_Layout_android_maxWidth = 8882;
        public static final int ConstraintLayout_Layout_android_maxHeight = 8883;
        public static final int ConstraintLayout_Layout_android_minWidth = 8884;
        public static final int ConstraintLayout_Layout_android_minHeight = 8885;
        /**
         * Numbering goes on past the start and end paddings and margins: elevation takes 8890, and
         * the horizontal and vertical margins take 8891 and 8892.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 8890;
        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 8891;
        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 8892;
        /**
         * From barrierAllowsGoneWidgets at 8893 the unprefixed ConstraintLayout_Layout attributes
         * run consecutively in name order to layout_wrapBehaviorInParent at 8982.
         */
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 8893;
        public static final int ConstraintLayout_Layout_barrierDirection = 8894;
        public static final int ConstraintLayout_Layout_barrierMargin = 8895;
        public static final int ConstraintLayout_Layout_chainUseRtl = 8896;
        public static final int ConstraintLayout_Layout_circularflow_angles = 8897;
        public static final int ConstraintLayout_Layout_circularflow_defaultAngle = 8898;
        public static final int ConstraintLayout_Layout_circularflow_defaultRadius = 8899;
        public static final int ConstraintLayout_Layout_circularflow_radiusInDP = 8900;
        public static final int ConstraintLayout_Layout_circularflow_viewCenter = 8901;
        public static final int ConstraintLayout_Layout_constraintSet = 8902;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 8903;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 8904;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 8905;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 8906;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 8907;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 8908;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 8909;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 8910;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 8911;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 8912;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 8913;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 8914;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 8915;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 8916;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 8917;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 8918;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 8919;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 8920;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 8921;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 8922;
        public static final int ConstraintLayout_Layout_guidelineUseRtl = 8923;
        public static final int ConstraintLayout_Layout_layoutDescription = 8924;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 8925;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 8926;
        /**
         * The layout_constraint…_creator entries, such as this one at 8927, are ordinary constants
         * like their neighbours; the word creator is part of the name.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 8927;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 8928;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf = 8929;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toTopOf = 8930;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 8931;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 8932;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 8933;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 8934;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 8935;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 8936;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 8937;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 8938;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 8939;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 8940;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 8941;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 8942;
        public static final int ConstraintLayout_Layout_layout_constraintHeight = 8943;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 8944;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 8945;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 8946;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 8947;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 8948;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 8949;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 8950;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 8951;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 8952;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 8953;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 8954;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 8955;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 8956;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 8957;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 8958;
        public static final int ConstraintLayout_Layout_layout_constraintTag = 8959;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 8960;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 8961;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 8962;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 8963;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 8964;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 8965;
        public static final int ConstraintLayout_Layout_layout_constraintWidth = 8966;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 8967;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 8968;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 8969;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 8970;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 8971;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 8972;
        public static final int ConstraintLayout_Layout_layout_goneMarginBaseline = 8973;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 8974;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 8975;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 8976;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 8977;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 8978;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 8979;
        public static final int ConstraintLayout_Layout_layout_marginBaseline = 8980;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 8981;
        public static final int ConstraintLayout_Layout_layout_wrapBehaviorInParent = 8982;
        /**
         * ReactiveGuide (8983 to 8986) and placeholder (8987 to 8988) are nested sub-groups under
         * the ConstraintLayout prefix, each with its own consecutive values.
         */
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 8983;
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 8984;
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 8985;
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 8986;
        public static final int ConstraintLayout_placeholder_content = 8987;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 8988;
        /**
         * ConstraintOverride spans 8989 to 9096, 108 values. Its android_ entries are listed in
         * value order rather than name order, unlike those of ConstraintSet below.
         */
        public static final int ConstraintOverride_android_orientation = 8989;
        public static final int ConstraintOverride_android_id = 8990;
        public static final int ConstraintOverride_android_visibility = 8991;
        public static final int ConstraintOverride_android_layout_width = 8992;
        public static final int ConstraintOverride_android_layout_height = 8993;
        public static final int ConstraintOverride_android_layout_marginLeft = 8994;
        public static final int ConstraintOverride_android_layout_marginTop = 8995;
        public static final int ConstraintOverride_android_layout_marginRight = 8996;
        public static final int ConstraintOverride_android_layout_marginBottom = 8997;
        public static final int ConstraintOverride_android_maxWidth = 8998;
        public static final int ConstraintOverride_android_maxHeight = 8999;
        public static final int ConstraintOverride_android_minWidth = 9000;
        public static final int ConstraintOverride_android_minHeight = 9001;
        public static final int ConstraintOverride_android_alpha = 9002;
        public static final int ConstraintOverride_android_transformPivotX = 9003;
        public static final int ConstraintOverride_android_transformPivotY = 9004;
        public static final int ConstraintOverride_android_translationX = 9005;
        public static final int ConstraintOverride_android_translationY = 9006;
        public static final int ConstraintOverride_android_scaleX = 9007;
        public static final int ConstraintOverride_android_scaleY = 9008;
        public static final int ConstraintOverride_android_rotation = 9009;
        public static final int ConstraintOverride_android_rotationX = 9010;
        public static final int ConstraintOverride_android_rotationY = 9011;
        public static final int ConstraintOverride_android_layout_marginStart = 9012;
        public static final int ConstraintOverride_android_layout_marginEnd = 9013;
        public static final int ConstraintOverride_android_translationZ = 9014;
        public static final int ConstraintOverride_android_elevation = 9015;
        /**
         * From animateCircleAngleTo (9016) the unprefixed ConstraintOverride attributes run in
         * name order.
         */
        public static final int ConstraintOverride_animateCircleAngleTo = 9016;
        public static final int ConstraintOverride_animateRelativeTo = 9017;
        public static final int ConstraintOverride_barrierAllowsGoneWidgets = 9018;
        public static final int ConstraintOverride_barrierDirection = 9019;
        public static final int ConstraintOverride_barrierMargin = 9020;
        public static final int ConstraintOverride_chainUseRtl = 9021;
        public static final int ConstraintOverride_constraint_referenced_ids = 9022;
        public static final int ConstraintOverride_drawPath = 9023;
        public static final int ConstraintOverride_flow_firstHorizontalBias = 9024;
        public static final int ConstraintOverride_flow_firstHorizontalStyle = 9025;
        public static final int ConstraintOverride_flow_firstVerticalBias = 9026;
        public static final int ConstraintOverride_flow_firstVerticalStyle = 9027;
        public static final int ConstraintOverride_flow_horizontalAlign = 9028;
        public static final int ConstraintOverride_flow_horizontalBias = 9029;
        public static final int ConstraintOverride_flow_horizontalGap = 9030;
        public static final int ConstraintOverride_flow_horizontalStyle = 9031;
        public static final int ConstraintOverride_flow_lastHorizontalBias = 9032;
        public static final int ConstraintOverride_flow_lastHorizontalStyle = 9033;
        public static final int ConstraintOverride_flow_lastVerticalBias = 9034;
        public static final int ConstraintOverride_flow_lastVerticalStyle = 9035;
        public static final int ConstraintOverride_flow_maxElementsWrap = 9036;

  
    /**
     * The change in indentation is formatting only; the ConstraintOverride run continues without a
     * break, from flow_verticalAlign at 9037.
     */
    public static final int ConstraintOverride_flow_verticalAlign = 9037;
    public static final int ConstraintOverride_flow_verticalBias = 9038;
    public static final int ConstraintOverride_flow_verticalGap = 9039;
    public static final int ConstraintOverride_flow_verticalStyle = 9040;
    public static final int ConstraintOverride_flow_wrapMode = 9041;
    public static final int ConstraintOverride_guidelineUseRtl = 9042;
    public static final int ConstraintOverride_layout_constrainedHeight = 9043;
    public static final int ConstraintOverride_layout_constrainedWidth = 9044;
    public static final int ConstraintOverride_layout_constraintBaseline_creator = 9045;
    public static final int ConstraintOverride_layout_constraintBottom_creator = 9046;
    public static final int ConstraintOverride_layout_constraintCircleAngle = 9047;
    public static final int ConstraintOverride_layout_constraintCircleRadius = 9048;
    public static final int ConstraintOverride_layout_constraintDimensionRatio = 9049;
    public static final int ConstraintOverride_layout_constraintGuide_begin = 9050;
    public static final int ConstraintOverride_layout_constraintGuide_end = 9051;
    public static final int ConstraintOverride_layout_constraintGuide_percent = 9052;
    public static final int ConstraintOverride_layout_constraintHeight = 9053;
    public static final int ConstraintOverride_layout_constraintHeight_default = 9054;
    public static final int ConstraintOverride_layout_constraintHeight_max = 9055;
    public static final int ConstraintOverride_layout_constraintHeight_min = 9056;
    public static final int ConstraintOverride_layout_constraintHeight_percent = 9057;
    public static final int ConstraintOverride_layout_constraintHorizontal_bias = 9058;
    public static final int ConstraintOverride_layout_constraintHorizontal_chainStyle = 9059;
    public static final int ConstraintOverride_layout_constraintHorizontal_weight = 9060;
    public static final int ConstraintOverride_layout_constraintLeft_creator = 9061;
    public static final int ConstraintOverride_layout_constraintRight_creator = 9062;
    public static final int ConstraintOverride_layout_constraintTag = 9063;
    public static final int ConstraintOverride_layout_constraintTop_creator = 9064;
    public static final int ConstraintOverride_layout_constraintVertical_bias = 9065;
    public static final int ConstraintOverride_layout_constraintVertical_chainStyle = 9066;
    public static final int ConstraintOverride_layout_constraintVertical_weight = 9067;
    public static final int ConstraintOverride_layout_constraintWidth = 9068;
    public static final int ConstraintOverride_layout_constraintWidth_default = 9069;
    public static final int ConstraintOverride_layout_constraintWidth_max = 9070;
    public static final int ConstraintOverride_layout_constraintWidth_min = 9071;
    public static final int ConstraintOverride_layout_constraintWidth_percent = 9072;
    public static final int ConstraintOverride_layout_editor_absoluteX = 9073;
    public static final int ConstraintOverride_layout_editor_absoluteY = 9074;
    public static final int ConstraintOverride_layout_goneMarginBaseline = 9075;
    public static final int ConstraintOverride_layout_goneMarginBottom = 9076;
    public static final int ConstraintOverride_layout_goneMarginEnd = 9077;
    public static final int ConstraintOverride_layout_goneMarginLeft = 9078;
    public static final int ConstraintOverride_layout_goneMarginRight = 9079;
    public static final int ConstraintOverride_layout_goneMarginStart = 9080;
    public static final int ConstraintOverride_layout_goneMarginTop = 9081;
    public static final int ConstraintOverride_layout_marginBaseline = 9082;
    public static final int ConstraintOverride_layout_wrapBehaviorInParent = 9083;
    public static final int ConstraintOverride_motionProgress = 9084;
    public static final int ConstraintOverride_motionStagger = 9085;
    public static final int ConstraintOverride_motionTarget = 9086;
    public static final int ConstraintOverride_pathMotionArc = 9087;
    public static final int ConstraintOverride_pivotAnchor = 9088;
    public static final int ConstraintOverride_polarRelativeTo = 9089;
    public static final int ConstraintOverride_quantizeMotionInterpolator = 9090;
    public static final int ConstraintOverride_quantizeMotionPhase = 9091;
    public static final int ConstraintOverride_quantizeMotionSteps = 9092;
    public static final int ConstraintOverride_transformPivotTarget = 9093;
    public static final int ConstraintOverride_transitionEasing = 9094;
    public static final int ConstraintOverride_transitionPathRotate = 9095;
    public static final int ConstraintOverride_visibilityMode = 9096;
    /**
     * The ConstraintSet lines are sorted by name, so their android_ values jump around:
     * orientation is 9097, id 9098, visibility 9099, layout_width 9100, and elevation 9125 is on
     * the second line.
     */
    public static final int ConstraintSet_android_alpha = 9112;
    public static final int ConstraintSet_android_elevation = 9125;
    public static final int ConstraintSet_android_id = 9098;
    public static final int ConstraintSet_android_layout_height = 9101;
    public static final int ConstraintSet_android_layout_marginBottom = 9105;
    public static final int ConstraintSet_android_layout_marginEnd = 9123;
    public static final int ConstraintSet_android_layout_marginLeft = 9102;
    public static final int ConstraintSet_android_layout_marginRight = 9104;
    public static final int ConstraintSet_android_layout_marginStart = 9122;
    public static final int ConstraintSet_android_layout_marginTop = 9103;
    public static final int ConstraintSet_android_layout_width = 9100;
    public static final int ConstraintSet_android_maxHeight = 9107;
    public static final int ConstraintSet_android_maxWidth = 9106;
    public static final int ConstraintSet_android_minHeight = 9109;
    public static final int ConstraintSet_android_minWidth = 9108;
    public static final int ConstraintSet_android_orientation = 9097;
    public static final int ConstraintSet_android_pivotX = 9110;
    public static final int ConstraintSet_android_pivotY = 9111;
    public static final int ConstraintSet_android_rotation = 9119;
    public static final int ConstraintSet_android_rotationX = 9120;
    public static final int ConstraintSet_android_rotationY = 9121;
    public static final int ConstraintSet_android_scaleX = 9117;
    public static final int ConstraintSet_android_scaleY = 9118;
    public static final int ConstraintSet_android_transformPivotX = 9113;
    public static final int ConstraintSet_android_transformPivotY = 9114;
    public static final int ConstraintSet_android_translationX = 9115;
    public static final int ConstraintSet_android_translationY = 9116;
    public static final int ConstraintSet_android_translationZ = 9124;
    public static final int ConstraintSet_android_visibility = 9099;
    /**
     * From animateCircleAngleTo (9126) the unprefixed ConstraintSet entries are consecutive in
     * name order up to transitionPathRotate at 9218, giving 122 ConstraintSet values in all.
     */
    public static final int ConstraintSet_animateCircleAngleTo = 9126;
    public static final int ConstraintSet_animateRelativeTo = 9127;
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 9128;
    public static final int ConstraintSet_barrierDirection = 9129;
    public static final int ConstraintSet_barrierMargin = 9130;
    public static final int ConstraintSet_chainUseRtl = 9131;
    public static final int ConstraintSet_constraintRotate = 9132;
    public static final int ConstraintSet_constraint_referenced_ids = 9133;
    public static final int ConstraintSet_constraint_referenced_tags = 9134;
    public static final int ConstraintSet_deriveConstraintsFrom = 9135;
    public static final int ConstraintSet_drawPath = 9136;
    public static final int ConstraintSet_flow_firstHorizontalBias = 9137;
    public static final int ConstraintSet_flow_firstHorizontalStyle = 9138;
    public static final int ConstraintSet_flow_firstVerticalBias = 9139;
    public static final int ConstraintSet_flow_firstVerticalStyle = 9140;
    public static final int ConstraintSet_flow_horizontalAlign = 9141;
    public static final int ConstraintSet_flow_horizontalBias = 9142;
    public static final int ConstraintSet_flow_horizontalGap = 9143;
    public static final int ConstraintSet_flow_horizontalStyle = 9144;
    public static final int ConstraintSet_flow_lastHorizontalBias = 9145;
    public static final int ConstraintSet_flow_lastHorizontalStyle = 9146;
    public static final int ConstraintSet_flow_lastVerticalBias = 9147;
    public static final int ConstraintSet_flow_lastVerticalStyle = 9148;
    public static final int ConstraintSet_flow_maxElementsWrap = 9149;
    public static final int ConstraintSet_flow_verticalAlign = 9150;
    public static final int ConstraintSet_flow_verticalBias = 9151;
    public static final int ConstraintSet_flow_verticalGap = 9152;
    public static final int ConstraintSet_flow_verticalStyle = 9153;
    public static final int ConstraintSet_flow_wrapMode = 9154;
    public static final int ConstraintSet_guidelineUseRtl = 9155;
    public static final int ConstraintSet_layout_constrainedHeight = 9156;
    public static final int ConstraintSet_layout_constrainedWidth = 9157;
    public static final int ConstraintSet_layout_constraintBaseline_creator = 9158;
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 9159;
    public static final int ConstraintSet_layout_constraintBaseline_toBottomOf = 9160;
    public static final int ConstraintSet_layout_constraintBaseline_toTopOf = 9161;
    public static final int ConstraintSet_layout_constraintBottom_creator = 9162;
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 9163;
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 9164;
    public static final int ConstraintSet_layout_constraintCircle = 9165;
    public static final int ConstraintSet_layout_constraintCircleAngle = 9166;
    public static final int ConstraintSet_layout_constraintCircleRadius = 9167;
    public static final int ConstraintSet_layout_constraintDimensionRatio = 9168;
    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 9169;
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 9170;
    public static final int ConstraintSet_layout_constraintGuide_begin = 9171;
    public static final int ConstraintSet_layout_constraintGuide_end = 9172;
    public static final int ConstraintSet_layout_constraintGuide_percent = 9173;
    public static final int ConstraintSet_layout_constraintHeight_default = 9174;
    public static final int ConstraintSet_layout_constraintHeight_max = 9175;
    public static final int ConstraintSet_layout_constraintHeight_min = 9176;
    public static final int ConstraintSet_layout_constraintHeight_percent = 9177;
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 9178;
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 9179;
    public static final int ConstraintSet_layout_constraintHorizontal_weight = 9180;
    public static final int ConstraintSet_layout_constraintLeft_creator = 9181;
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 9182;
    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 9183;
    public static final int ConstraintSet_layout_constraintRight_creator = 9184;
    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 9185;
    public static final int ConstraintSet_layout_constraintRight_toRightOf = 9186;
    public static final int ConstraintSet_layout_constraintStart_toEndOf = 9187;
    public static final int ConstraintSet_layout_constraintStart_toStartOf = 9188;
    public static final int ConstraintSet_layout_constraintTag = 9189;
    public static final int ConstraintSet_layout_constraintTop_creator = 9190;
    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 9191;
    public static final int ConstraintSet_layout_constraintTop_toTopOf = 9192;
    public static final int ConstraintSet_layout_constraintVertical_bias = 9193;
    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 9194;
    public static final int ConstraintSet_layout_constraintVertical_weight = 9195;
    public static final int ConstraintSet_layout_constraintWidth_default = 9196;
    public static final int ConstraintSet_layout_constraintWidth_max = 9197;
    public static final int ConstraintSet_layout_constraintWidth_min = 9198;
    public static final int ConstraintSet_layout_constraintWidth_percent = 9199;
    public static final int ConstraintSet_layout_editor_absoluteX = 9200;
    public static final int ConstraintSet_layout_editor_absoluteY = 9201;
    public static final int ConstraintSet_layout_goneMarginBaseline = 9202;
    public static final int ConstraintSet_layout_goneMarginBottom = 9203;
    public static final int ConstraintSet_layout_goneMarginEnd = 9204;
    public static final int ConstraintSet_layout_goneMarginLeft = 9205;
    public static final int ConstraintSet_layout_goneMarginRight = 9206;
    public static final int ConstraintSet_layout_goneMarginStart = 9207;
    public static final int ConstraintSet_layout_goneMarginTop = 9208;
    public static final int ConstraintSet_layout_marginBaseline = 9209;
    public static final int ConstraintSet_layout_wrapBehaviorInParent = 9210;
    public static final int ConstraintSet_motionProgress = 9211;
    public static final int ConstraintSet_motionStagger = 9212;
    public static final int ConstraintSet_pathMotionArc = 9213;
    public static final int ConstraintSet_pivotAnchor = 9214;
    public static final int ConstraintSet_polarRelativeTo = 9215;
    public static final int ConstraintSet_quantizeMotionSteps = 9216;
    public static final int ConstraintSet_transitionEasing = 9217;
    public static final int ConstraintSet_transitionPathRotate = 9218;
    /**
     * Constraint is declared after ConstraintSet but holds lower numbers, 8744 to 8867, which fall
     * right after CompoundButton's 8743. As in ConstraintSet, the name-sorted android_ lines carry
     * out-of-order values; orientation is 8744 and id 8745.
     */
    public static final int Constraint_android_alpha = 8757;
    public static final int Constraint_android_elevation = 8770;
    public static final int Constraint_android_id = 8745;
    public static final int Constraint_android_layout_height = 8748;
    public static final int Constraint_android_layout_marginBottom = 8752;
    public static final int Constraint_android_layout_marginEnd = 8768;
    public static final int Constraint_android_layout_marginLeft = 8749;
    public static final int Constraint_android_layout_marginRight = 8751;
    public static final int Constraint_android_layout_marginStart = 8767;
    public static final int Constraint_android_layout_marginTop = 8750;
    public static final int Constraint_android_layout_width = 8747;
    public static final int Constraint_android_maxHeight = 8754;
    public static final int Constraint_android_maxWidth = 8753;
    public static final int Constraint_android_minHeight = 8756;
    public static final int Constraint_android_minWidth = 8755;
    public static final int Constraint_android_orientation = 8744;
    public static final int Constraint_android_rotation = 8764;
    public static final int Constraint_android_rotationX = 8765;
    public static final int Constraint_android_rotationY = 8766;
    public static final int Constraint_android_scaleX = 8762;
    public static final int Constraint_android_scaleY = 8763;
    public static final int Constraint_android_transformPivotX = 8758;
    public static final int Constraint_android_transformPivotY = 8759;
    public static final int Constraint_android_translationX = 8760;
    public static final int Constraint_android_translationY = 8761;
    public static final int Constraint_android_translationZ = 8769;
    public static final int Constraint_android_visibility = 8746;
    /**
     * The unprefixed Constraint attributes run from 8771 to 8867 in name order. Identical suffixes
     * in the Constraint, ConstraintSet, ConstraintOverride and Layout groups each have their own
     * number, for example barrierMargin is 8775, 9130, 9020 and 9495.
     */
    public static final int Constraint_animateCircleAngleTo = 8771;
    public static final int Constraint_animateRelativeTo = 8772;
    public static final int Constraint_barrierAllowsGoneWidgets = 8773;
    public static final int Constraint_barrierDirection = 8774;
    public static final int Constraint_barrierMargin = 8775;
    public static final int Constraint_chainUseRtl = 8776;
    public static final int Constraint_constraint_referenced_ids = 8777;
    public static final int Constraint_constraint_referenced_tags = 8778;
    public static final int Constraint_drawPath = 8779;
    public static final int Constraint_flow_firstHorizontalBias = 8780;
    public static final int Constraint_flow_firstHorizontalStyle = 8781;
    public static final int Constraint_flow_firstVerticalBias = 8782;
    public static final int Constraint_flow_firstVerticalStyle = 8783;
    public static final int Constraint_flow_horizontalAlign = 8784;
    public static final int Constraint_flow_horizontalBias = 8785;
    public static final int Constraint_flow_horizontalGap = 8786;
    public static final int Constraint_flow_horizontalStyle = 8787;
    public static final int Constraint_flow_lastHorizontalBias = 8788;
    public static final int Constraint_flow_lastHorizontalStyle = 8789;
    public static final int Constraint_flow_lastVerticalBias = 8790;
    public static final int Constraint_flow_lastVerticalStyle = 8791;
    public static final int Constraint_flow_maxElementsWrap = 8792;
    public static final int Constraint_flow_verticalAlign = 8793;
    public static final int Constraint_flow_verticalBias = 8794;
    public static final int Constraint_flow_verticalGap = 8795;
    public static final int Constraint_flow_verticalStyle = 8796;
    public static final int Constraint_flow_wrapMode = 8797;
    public static final int Constraint_guidelineUseRtl = 8798;
    public static final int Constraint_layout_constrainedHeight = 8799;
    public static final int Constraint_layout_constrainedWidth = 8800;
    public static final int Constraint_layout_constraintBaseline_creator = 8801;
    public static final int Constraint_layout_constraintBaseline_toBaselineOf = 8802;
    public static final int Constraint_layout_constraintBaseline_toBottomOf = 8803;
    public static final int Constraint_layout_constraintBaseline_toTopOf = 8804;
    public static final int Constraint_layout_constraintBottom_creator = 8805;
    public static final int Constraint_layout_constraintBottom_toBottomOf = 8806;
    public static final int Constraint_layout_constraintBottom_toTopOf = 8807;
    public static final int Constraint_layout_constraintCircle = 8808;
    public static final int Constraint_layout_constraintCircleAngle = 8809;
    public static final int Constraint_layout_constraintCircleRadius = 8810;
    public static final int Constraint_layout_constraintDimensionRatio = 8811;
    public static final int Constraint_layout_constraintEnd_toEndOf = 8812;
    public static final int Constraint_layout_constraintEnd_toStartOf = 8813;
    public static final int Constraint_layout_constraintGuide_begin = 8814;
    public static final int Constraint_layout_constraintGuide_end = 8815;
    public static final int Constraint_layout_constraintGuide_percent = 8816;
    public static final int Constraint_layout_constraintHeight = 8817;
    public static final int Constraint_layout_constraintHeight_default = 8818;
    public static final int Constraint_layout_constraintHeight_max = 8819;
    public static final int Constraint_layout_constraintHeight_min = 8820;
    public static final int Constraint_layout_constraintHeight_percent = 8821;
    public static final int Constraint_layout_constraintHorizontal_bias = 8822;
    public static final int Constraint_layout_constraintHorizontal_chainStyle = 8823;
    public static final int Constraint_layout_constraintHorizontal_weight = 8824;
    public static final int Constraint_layout_constraintLeft_creator = 8825;
    public static final int Constraint_layout_constraintLeft_toLeftOf = 8826;
    public static final int Constraint_layout_constraintLeft_toRightOf = 8827;
    public static final int Constraint_layout_constraintRight_creator = 8828;
    public static final int Constraint_layout_constraintRight_toLeftOf = 8829;
    public static final int Constraint_layout_constraintRight_toRightOf = 8830;
    public static final int Constraint_layout_constraintStart_toEndOf = 8831;
    public static final int Constraint_layout_constraintStart_toStartOf = 8832;
    public static final int Constraint_layout_constraintTag = 8833;
    public static final int Constraint_layout_constraintTop_creator = 8834;
    public static final int Constraint_layout_constraintTop_toBottomOf = 8835;
    public static final int Constraint_layout_constraintTop_toTopOf = 8836;
    public static final int Constraint_layout_constraintVertical_bias = 8837;
    public static final int Constraint_layout_constraintVertical_chainStyle = 8838;
    public static final int Constraint_layout_constraintVertical_weight = 8839;
    public static final int Constraint_layout_constraintWidth = 8840;
    public static final int Constraint_layout_constraintWidth_default = 8841;
    public static final int Constraint_layout_constraintWidth_max = 8842;
    public static final int Constraint_layout_constraintWidth_min = 8843;
    public static final int Constraint_layout_constraintWidth_percent = 8844;
    public static final int Constraint_layout_editor_absoluteX = 8845;
    public static final int Constraint_layout_editor_absoluteY = 8846;
    public static final int Constraint_layout_goneMarginBaseline = 8847;
    public static final int Constraint_layout_goneMarginBottom = 8848;
    public static final int Constraint_layout_goneMarginEnd = 8849;
    public static final int Constraint_layout_goneMarginLeft = 8850;
    public static final int Constraint_layout_goneMarginRight = 8851;
    public static final int Constraint_layout_goneMarginStart = 8852;
    public static final int Constraint_layout_goneMarginTop = 8853;
    public static final int Constraint_layout_marginBaseline = 8854;
    public static final int Constraint_layout_wrapBehaviorInParent = 8855;
    public static final int Constraint_motionProgress = 8856;
    public static final int Constraint_motionStagger = 8857;
    public static final int Constraint_pathMotionArc = 8858;
    public static final int Constraint_pivotAnchor = 8859;
    public static final int Constraint_polarRelativeTo = 8860;
    public static final int Constraint_quantizeMotionInterpolator = 8861;
    public static final int Constraint_quantizeMotionPhase = 8862;
    public static final int Constraint_quantizeMotionSteps = 8863;
    public static final int Constraint_transformPivotTarget = 8864;
    public static final int Constraint_transitionEasing = 8865;
    public static final int Constraint_transitionPathRotate = 8866;
    public static final int Constraint_visibilityMode = 8867;
    /**
     * CoordinatorLayout (9219 to 9220) and its _Layout sub-group (9221 to 9227) continue the
     * numbering directly after ConstraintSet's 9218.
     */
    public static final int CoordinatorLayout_keylines = 9219;
    public static final int CoordinatorLayout_statusBarBackground = 9220;
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 9221;
    public static final int CoordinatorLayout_Layout_layout_anchor = 9222;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 9223;
    public static final int CoordinatorLayout_Layout_layout_behavior = 9224;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 9225;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 9226;
    public static final int CoordinatorLayout_Layout_layout_keyline = 9227;
    /**
     * CustomAttribute covers 9228 to 9238, one entry per custom value kind named in the suffixes
     * plus attributeName and methodName.
     */
    public static final int CustomAttribute_attributeName = 9228;
    public static final int CustomAttribute_customBoolean = 9229;
    public static final int CustomAttribute_customColorDrawableValue = 9230;
    public static final int CustomAttribute_customColorValue = 9231;
    public static final int CustomAttribute_customDimension = 9232;
    public static final int CustomAttribute_customFloatValue = 9233;
    public static final int CustomAttribute_customIntegerValue = 9234;
    public static final int CustomAttribute_customPixelDimension = 9235;
    public static final int CustomAttribute_customReference = 9236;
    public static final int CustomAttribute_customStringValue = 9237;
    public static final int CustomAttribute_methodName = 9238;
    /**
     * DateWheelLayout begins here at 9239 and continues after the blank lines to wheel_yearLabel
     * at 9260.
     */
    public static final int DateWheelLayout_wheel_atmosphericEnabled = 9239;
    public static final int DateWheelLayout_wheel_curtainColor = 9240;

  
    /**
     * Writing the initializer as "=9241" without spaces is only formatting; the value is the same
     * as with spaces.
     */
    public static final int DateWheelLayout_wheel_curtainEnabled=9241;
    public static final int DateWheelLayout_wheel_curvedEnabled=9242;
    public static final int DateWheelLayout_wheel_curvedIndicatorSpace=9243;
    public static final int DateWheelLayout_wheel_curvedMaxAngle=9244;
    public static final int DateWheelLayout_wheel_cyclicEnabled=9245;
    public static final int DateWheelLayout_wheel_dateMode=9246;
    public static final int DateWheelLayout_wheel_dayLabel=9247;
    public static final int DateWheelLayout_wheel_indicatorColor=9248;
    public static final int DateWheelLayout_wheel_indicatorEnabled=9249;
    public static final int DateWheelLayout_wheel_indicatorSize=9250;
    public static final int DateWheelLayout_wheel_itemSpace=9251;
    public static final int DateWheelLayout_wheel_itemTextAlign=9252;
    public static final int DateWheelLayout_wheel_itemTextColor=9253;
    public static final int DateWheelLayout_wheel_itemTextColorSelected=9254;
    public static final int DateWheelLayout_wheel_itemTextSize=9255;

    public static final int DateWheelLayout_wheel_maxWidthText=9256;
    public static final int DateWheelLayout_wheel_monthLabel=9257;
    public static final int DateWheelLayout_wheel_sameWidthEnabled=9258;
    public static final int DateWheelLayout_wheel_visibleItemCount=9259;
    public static final int DateWheelLayout_wheel_yearLabel=9260;

    /**
     * DatimeWheelLayout covers 9261 to 9286. It shares many wheel_ suffixes with DateWheelLayout
     * but not their numbers; wheel_curtainColor is 9262 here and 9240 there.
     */
    public static final int DatimeWheelLayout_wheel_atmosphericEnabled=9261;
    public static final int DatimeWheelLayout_wheel_curtainColor=9262;

    public static final int DatimeWheelLayout_wheel_curtainEnabled=9263;
    public static final int DatimeWheelLayout_wheel_curvedEnabled=9264;
    public static final int DatimeWheelLayout_wheel_curvedIndicatorSpace=9265;
    public static final int DatimeWheelLayout_wheel_curvedMaxAngle=9266;
    public static final int DatimeWheelLayout_wheel_cyclicEnabled=9267;
    public static final int DatimeWheelLayout_wheel_dateMode=9268;
    public static final int DatimeWheelLayout_wheel_dayLabel=9269;
    public static final int DatimeWheelLayout_wheel_hourLabel=9270;
    public static final int DatimeWheelLayout_wheel_indicatorColor=9271;
    public static final int DatimeWheelLayout_wheel_indicatorEnabled=9272;
    public static final int DatimeWheelLayout_wheel_indicatorSize=9273;
    public static final int DatimeWheelLayout_wheel_itemSpace=9274;
    public static final int DatimeWheelLayout_wheel_itemTextAlign=9275;
    public static final int DatimeWheelLayout_wheel_itemTextColor=9276;
    public static final int DatimeWheelLayout_wheel_itemTextColorSelected=9277;
    public static final int DatimeWheelLayout_wheel_itemTextSize=9278;
    public static final int DatimeWheelLayout_wheel_maxWidthText=9279;
    public static final int DatimeWheelLayout_wheel_minuteLabel=9280;
    public static final int DatimeWheelLayout_wheel_monthLabel=9281;
    public static final int DatimeWheelLayout_wheel_sameWidthEnabled=9282;
    public static final int DatimeWheelLayout_wheel_secondLabel=9283;
    public static final int DatimeWheelLayout_wheel_timeMode=9284;
    public static final int DatimeWheelLayout_wheel_visibleItemCount=9285;
    public static final int DatimeWheelLayout_wheel_yearLabel=9286;

    /**
     * DefaultTimeBar covers 9287 to 9300. Suffixes like ad_marker_color recur under
     * LegacyPlayerControlView, PlayerControlView and PlayerView with values 9560, 9928 and 9954.
     */
    public static final int DefaultTimeBar_ad_marker_color=9287;
    public static final int DefaultTimeBar_ad_marker_width=9288;
    public static final int DefaultTimeBar_bar_gravity=9289;
    public static final int DefaultTimeBar_bar_height=9290;
    public static final int DefaultTimeBar_buffered_color=9291;
    public static final int DefaultTimeBar_played_ad_marker_color=9292;
    public static final int DefaultTimeBar_played_color=9293;
    public static final int DefaultTimeBar_scrubber_color=9294;
    public static final int DefaultTimeBar_scrubber_disabled_size=9295;
    public static final int DefaultTimeBar_scrubber_dragged_size=9296;
    public static final int DefaultTimeBar_scrubber_drawable=9297;
    public static final int DefaultTimeBar_scrubber_enabled_size=9298;
    public static final int DefaultTimeBar_touch_target_height=9299;
    public static final int DefaultTimeBar_unplayed_color=9300;

    /**
     * DigitEditText (9301 to 9302) and DrawableIndicator (9303 to 9304) are two-entry groups.
     */
    public static final int DigitEditText_maxDecimal=9301;
    public static final int DigitEditText_maxInteger=9302;

    public static final int DrawableIndicator_normal_drawable=9303;
    public static final int DrawableIndicator_selected_drawable=9304;

    /**
     * DrawerArrowToggle covers 9305 to 9312 for eight attributes.
     */
    public static final int DrawerArrowToggle_arrowHeadLength=9305;
    public static final int DrawerArrowToggle_arrowShaftLength=9306;
    public static final int DrawerArrowToggle_barLength=9307;
    public static final int DrawerArrowToggle_color=9308;
    public static final int DrawerArrowToggle_drawableSize=9309;
    public static final int DrawerArrowToggle_gapBetweenBars=9310;
    public static final int DrawerArrowToggle_spinBars=9311;
    public static final int DrawerArrowToggle_thickness=9312;

    /**
     * ExtendedFloatingActionButton takes 9313 to 9318, and its Behavior_Layout sub-group takes
     * 9319 and 9320.
     */
    public static final int ExtendedFloatingActionButton_collapsedSize=9313;
    public static final int ExtendedFloatingActionButton_elevation=9314;
    public static final int ExtendedFloatingActionButton_extendMotionSpec=9315;
    public static final int ExtendedFloatingActionButton_hideMotionSpec=9316;
    public static final int ExtendedFloatingActionButton_showMotionSpec=9317;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec=9318;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide=9319;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink=9320;

    /**
     * FloatingActionButton covers 9321 to 9337, and its Behavior_Layout entry takes 9338. The
     * behavior_autoHide suffix also appears in the extended button's group with the value 9319.
     */
    public static final int FloatingActionButton_android_enabled=9321;
    public static final int FloatingActionButton_backgroundTint=9322;
    public static final int FloatingActionButton_backgroundTintMode=9323;
    public static final int FloatingActionButton_borderWidth=9324;
    public static final int FloatingActionButton_elevation=9325;
    public static final int FloatingActionButton_ensureMinTouchTargetSize=9326;
    public static final int FloatingActionButton_fabCustomSize=9327;
    public static final int FloatingActionButton_fabSize=9328;
    public static final int FloatingActionButton_hideMotionSpec=9329;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ=9330;
    public static final int FloatingActionButton_maxImageSize=9331;
    public static final int FloatingActionButton_pressedTranslationZ=9332;
    public static final int FloatingActionButton_rippleColor=9333;
    public static final int FloatingActionButton_shapeAppearance=9334;
    public static final int FloatingActionButton_shapeAppearanceOverlay=9335;
    public static final int FloatingActionButton_showMotionSpec=9336;
    public static final int FloatingActionButton_useCompatPadding=9337;
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide=9338;

    /**
     * FlowLayout (9339 to 9340) and FontFamily (9341 to 9347) follow one after the other.
     */
    public static final int FlowLayout_itemSpacing=9339;
    public static final int FlowLayout_lineSpacing=9340;

    public static final int FontFamily_fontProviderAuthority=9341;
    public static final int FontFamily_fontProviderCerts=9342;
    public static final int FontFamily_fontProviderFetchStrategy=9343;
    public static final int FontFamily_fontProviderFetchTimeout=9344;
    public static final int FontFamily_fontProviderPackage=9345;
    public static final int FontFamily_fontProviderQuery=9346;
    public static final int FontFamily_fontProviderSystemFontFamily=9347;

    /**
     * FontFamilyFont lists its android_ entries by name, but their values are font 9348,
     * fontWeight 9349, fontStyle 9350, ttcIndex 9351, fontVariationSettings 9352. The unprefixed
     * copies then take 9353 to 9357 in name order.
     */
    public static final int FontFamilyFont_android_font=9348;
    public static final int FontFamilyFont_android_fontStyle=9350;
    public static final int FontFamilyFont_android_fontVariationSettings=9352;
    public static final int FontFamilyFont_android_fontWeight=9349;
    public static final int FontFamilyFont_android_ttcIndex=9351;
    public static final int FontFamilyFont_font=9353;
    public static final int FontFamilyFont_fontStyle=9354;
    public static final int FontFamilyFont_fontVariationSettings=9355;
    public static final int FontFamilyFont_fontWeight=9356;
    public static final int FontFamilyFont_ttcIndex=9357;

    /**
     * ForegroundLinearLayout covers 9358 to 9360.
     */
    public static final int ForegroundLinearLayout_android_foreground=9358;
    public static final int ForegroundLinearLayout_android_foregroundGravity=9359;
    public static final int ForegroundLinearLayout_foregroundInsidePadding=9360;

    /**
     * Fragment's three lines are sorted by name, but android_name holds the lowest value, 9361,
     * ahead of id 9362 and tag 9363.
     */
    public static final int Fragment_android_id=9362;
    public static final int Fragment_android_name=9361;
    public static final int Fragment_android_tag=9363;

    /**
     * FragmentContainerView takes 9364 and 9365.
     */
    public static final int FragmentContainerView_android_name=9364;
    public static final int FragmentContainerView_android_tag=9365;

    /**
     * The GradientColor lines are alphabetical, but the values go startColor 9366, endColor 9367,
     * type 9368, centerX 9369, centerY 9370, gradientRadius 9371, tileMode 9372, centerColor 9373,
     * startX 9374, startY 9375, endX 9376, endY 9377.
     */
    public static final int GradientColor_android_centerColor=9373;
    public static final int GradientColor_android_centerX=9369;
    public static final int GradientColor_android_centerY=9370;
    public static final int GradientColor_android_endColor=9367;
    public static final int GradientColor_android_endX=9376;
    public static final int GradientColor_android_endY=9377;
    public static final int GradientColor_android_gradientRadius=9371;
    public static final int GradientColor_android_startColor=9366;
    public static final int GradientColor_android_startX=9374;
    public static final int GradientColor_android_startY=9375;
    public static final int GradientColor_android_tileMode=9372;
    public static final int GradientColor_android_type=9368;

    /**
     * GradientColorItem holds color 9378 and offset 9379.
     */
    public static final int GradientColorItem_android_color=9378;
    public static final int GradientColorItem_android_offset=9379;

    /**
     * ImageFilterView covers 9380 to 9393, and Insets follows at 9394 to 9397.
     */
    public static final int ImageFilterView_altSrc=9380;
    public static final int ImageFilterView_blendSrc=9381;
    public static final int ImageFilterView_brightness=9382;
    public static final int ImageFilterView_contrast=9383;
    public static final int ImageFilterView_crossfade=9384;
    public static final int ImageFilterView_imagePanX=9385;
    public static final int ImageFilterView_imagePanY=9386;
    public static final int ImageFilterView_imageRotate=9387;
    public static final int ImageFilterView_imageZoom=9388;
    public static final int ImageFilterView_overlay=9389;
    public static final int ImageFilterView_round=9390;
    public static final int ImageFilterView_roundPercent=9391;
    public static final int ImageFilterView_saturation=9392;
    public static final int ImageFilterView_warmth=9393;

    public static final int Insets_paddingBottomSystemWindowInsets=9394;
    public static final int Insets_paddingLeftSystemWindowInsets=9395;
    public static final int Insets_paddingRightSystemWindowInsets=9396;
    public static final int Insets_paddingTopSystemWindowInsets=9397;

    /**
     * KeyAttribute spans 9398 to 9416. Its name-sorted android_ lines carry values out of order;
     * elevation, listed second, is 9409.
     */
    public static final int KeyAttribute_android_alpha=9398;
    public static final int KeyAttribute_android_elevation=9409;
    public static final int KeyAttribute_android_rotation=9405;
    public static final int KeyAttribute_android_rotationX=9406;
    public static final int KeyAttribute_android_rotationY=9407;
    public static final int KeyAttribute_android_scaleX=9403;
    public static final int KeyAttribute_android_scaleY=9404;
    public static final int KeyAttribute_android_transformPivotX=9399;
    public static final int KeyAttribute_android_transformPivotY=9400;
    public static final int KeyAttribute_android_translationX=9401;
    public static final int KeyAttribute_android_translationY=9402;
    public static final int KeyAttribute_android_translationZ=9408;
    public static final int KeyAttribute_curveFit=9410;
    public static final int KeyAttribute_framePosition=9411;
    public static final int KeyAttribute_motionProgress=9412;
    public static final int KeyAttribute_motionTarget=9413;
    public static final int KeyAttribute_transformPivotTarget=9414;
    public static final int KeyAttribute_transitionEasing=9415;
    public static final int KeyAttribute_transitionPathRotate=9416;

    /**
     * KeyCycle covers 9417 to 9437, and its wave_ entries occupy the top of that range.
     */
    public static final int KeyCycle_android_alpha=9417;
    public static final int KeyCycle_android_elevation=9426;
    public static final int KeyCycle_android_rotation=9422;
    public static final int KeyCycle_android_rotationX=9423;
    public static final int KeyCycle_android_rotationY=9424;
    public static final int KeyCycle_android_scaleX=9420;
    public static final int KeyCycle_android_scaleY=9421;
    public static final int KeyCycle_android_translationX=9418;
    public static final int KeyCycle_android_translationY=9419;
    public static final int KeyCycle_android_translationZ=9425;
    public static final int KeyCycle_curveFit=9427;
    public static final int KeyCycle_framePosition=9428;
    public static final int KeyCycle_motionProgress=9429;
    public static final int KeyCycle_motionTarget=9430;
    public static final int KeyCycle_transitionEasing=9431;
    public static final int KeyCycle_transitionPathRotate=9432;
    public static final int KeyCycle_waveOffset=9433;
    public static final int KeyCycle_wavePeriod=9434;
    public static final int KeyCycle_wavePhase=9435;
    public static final int KeyCycle_waveShape=9436;
    public static final int KeyCycle_waveVariesBy=9437;

    /**
     * KeyPosition covers 9438 to 9449, and all of its entries are unprefixed.
     */
    public static final int KeyPosition_curveFit=9438;
    public static final int KeyPosition_drawPath=9439;
    public static final int KeyPosition_framePosition=9440;
    public static final int KeyPosition_keyPositionType=9441;
    public static final int KeyPosition_motionTarget=9442;
    public static final int KeyPosition_pathMotionArc=9443;
    public static final int KeyPosition_percentHeight=9444;
    public static final int KeyPosition_percentWidth=9445;
    public static final int KeyPosition_percentX=9446;
    public static final int KeyPosition_percentY=9447;
    public static final int KeyPosition_sizePercent=9448;
    public static final int KeyPosition_transitionEasing=9449;

    /**
     * KeyTimeCycle covers 9450 to 9470. It shares suffixes with KeyCycle but adds waveDecay
     * (9466).
     */
    public static final int KeyTimeCycle_android_alpha=9450;
    public static final int KeyTimeCycle_android_elevation=9459;
    public static final int KeyTimeCycle_android_rotation=9455;
    public static final int KeyTimeCycle_android_rotationX=9456;
    public static final int KeyTimeCycle_android_rotationY=9457;
    public static final int KeyTimeCycle_android_scaleX=9453;
    public static final int KeyTimeCycle_android_scaleY=9454;
    public static final int KeyTimeCycle_android_translationX=9451;
    public static final int KeyTimeCycle_android_translationY=9452;
    public static final int KeyTimeCycle_android_translationZ=9458;
    public static final int KeyTimeCycle_curveFit=9460;
    public static final int KeyTimeCycle_framePosition=9461;
    public static final int KeyTimeCycle_motionProgress=9462;
    public static final int KeyTimeCycle_motionTarget=9463;
    public static final int KeyTimeCycle_transitionEasing=9464;
    public static final int KeyTimeCycle_transitionPathRotate=9465;
    public static final int KeyTimeCycle_waveDecay=9466;
    public static final int KeyTimeCycle_waveOffset=9467;
    public static final int KeyTimeCycle_wavePeriod=9468;
    public static final int KeyTimeCycle_wavePhase=9469;
    public static final int KeyTimeCycle_waveShape=9470;

    /**
     * KeyTrigger covers 9471 to 9483.
     */
    public static final int KeyTrigger_framePosition=9471;
    public static final int KeyTrigger_motionTarget=9472;
    public static final int KeyTrigger_motion_postLayoutCollision=9473;
    public static final int KeyTrigger_motion_triggerOnCollision=9474;
    public static final int KeyTrigger_onCross=9475;
    public static final int KeyTrigger_onNegativeCross=9476;
    public static final int KeyTrigger_onPositiveCross=9477;
    public static final int KeyTrigger_triggerId=9478;
    public static final int KeyTrigger_triggerReceiver=9479;
    public static final int KeyTrigger_triggerSlack=9480;
    public static final int KeyTrigger_viewTransitionOnCross=9481;
    public static final int KeyTrigger_viewTransitionOnNegativeCross=9482;
    public static final int KeyTrigger_viewTransitionOnPositiveCross=9483;

    /**
     * Layout spans 9484 to 9559, which is 76 values. Its name-sorted android_ lines start with
     * layout_height 9486, while orientation (9484) and layout_width (9485) hold the lowest values.
     */
    public static final int Layout_android_layout_height=9486;
    public static final int Layout_android_layout_marginBottom=9490;
    public static final int Layout_android_layout_marginEnd=9492;
    public static final int Layout_android_layout_marginLeft=9487;
    public static final int Layout_android_layout_marginRight=9489;
    public static final int Layout_android_layout_marginStart=9491;
    public static final int Layout_android_layout_marginTop=9488;
    public static final int Layout_android_layout_width=9485;
    public static final int Layout_android_orientation=9484;
    public static final int Layout_barrierAllowsGoneWidgets=9493;
    public static final int Layout_barrierDirection=9494;
    public static final int Layout_barrierMargin=9495;
    public static final int Layout_chainUseRtl=9496;
    public static final int Layout_constraint_referenced_ids=9497;
    public static final int Layout_constraint_referenced_tags=9498;
    public static final int Layout_guidelineUseRtl=9499;
    public static final int Layout_layout_constrainedHeight=9500;
    public static final int Layout_layout_constrainedWidth=9501;
    public static final int Layout_layout_constraintBaseline_creator=9502;
    public static final int Layout_layout_constraintBaseline_toBaselineOf=9503;
    public static final int Layout_layout_constraintBaseline_toBottomOf=9504;
    public static final int Layout_layout_constraintBaseline_toTopOf=9505;
    public static final int Layout_layout_constraintBottom_creator=9506;
    public static final int Layout_layout_constraintBottom_toBottomOf=9507;
    public static final int Layout_layout_constraintBottom_toTopOf=9508;
    public static final int Layout_layout_constraintCircle=9509;
    public static final int Layout_layout_constraintCircleAngle=9510;
    public static final int Layout_layout_constraintCircleRadius=9511;
    public static final int Layout_layout_constraintDimensionRatio=9512;
    public static final int Layout_layout_constraintEnd_toEndOf=9513;
    public static final int Layout_layout_constraintEnd_toStartOf=9514;
    public static final int Layout_layout_constraintGuide_begin=9515;
    public static final int Layout_layout_constraintGuide_end=9516;
    public static final int Layout_layout_constraintGuide_percent=9517;
    public static final int Layout_layout_constraintHeight=9518;
    public static final int Layout_layout_constraintHeight_default=9519;
    public static final int Layout_layout_constraintHeight_max=9520;
    public static final int Layout_layout_constraintHeight_min=9521;
    public static final int Layout_layout_constraintHeight_percent=9522;
    public static final int Layout_layout_constraintHorizontal_bias=9523;
    public static final int Layout_layout_constraintHorizontal_chainStyle=9524;
    public static final int Layout_layout_constraintHorizontal_weight=9525;
    public static final int Layout_layout_constraintLeft_creator=9526;
    public static final int Layout_layout_constraintLeft_toLeftOf=9527;
    public static final int Layout_layout_constraintLeft_toRightOf=9528;
    public static final int Layout_layout_constraintRight_creator=9529;
    public static final int Layout_layout_constraintRight_toLeftOf=9530;
    public static final int Layout_layout_constraintRight_toRightOf=9531;
    public static final int Layout_layout_constraintStart_toEndOf=9532;
    public static final int Layout_layout_constraintStart_toStartOf=9533;
    public static final int Layout_layout_constraintTop_creator=9534;
    public static final int Layout_layout_constraintTop_toBottomOf=9535;
    public static final int Layout_layout_constraintTop_toTopOf=9536;
    public static final int Layout_layout_constraintVertical_bias=9537;
    public static final int Layout_layout_constraintVertical_chainStyle=9538;
    public static final int Layout_layout_constraintVertical_weight=9539;
    public static final int Layout_layout_constraintWidth=9540;
    public static final int Layout_layout_constraintWidth_default=9541;
    public static final int Layout_layout_constraintWidth_max=9542;
    public static final int Layout_layout_constraintWidth_min=9543;
    public static final int Layout_layout_constraintWidth_percent=9544;
    public static final int Layout_layout_editor_absoluteX=9545;
    public static final int Layout_layout_editor_absoluteY=9546;
    public static final int Layout_layout_goneMarginBaseline=9547;
    public static final int Layout_layout_goneMarginBottom=9548;
    public static final int Layout_layout_goneMarginEnd=9549;
    public static final int Layout_layout_goneMarginLeft=9550;
    public static final int Layout_layout_goneMarginRight=9551;
    public static final int Layout_layout_goneMarginStart=9552;
    public static final int Layout_layout_goneMarginTop=9553;
    public static final int Layout_layout_marginBaseline=9554;
    public static final int Layout_layout_wrapBehaviorInParent=9555;
    public static final int Layout_maxHeight=9556;
    public static final int Layout_maxWidth=9557;
    public static final int Layout_minHeight=9558;
    public static final int Layout_minWidth=9559;

    /**
     * LegacyPlayerControlView covers 9560 to 9582. After this group the listing jumps to MenuView
     * at 9755, and the values from 9583 appear further down, starting with LinearLayoutCompat.
     */
    public static final int LegacyPlayerControlView_ad_marker_color=9560;
    public static final int LegacyPlayerControlView_ad_marker_width=9561;
    public static final int LegacyPlayerControlView_bar_gravity=9562;
    public static final int LegacyPlayerControlView_bar_height=9563;
    public static final int LegacyPlayerControlView_buffered_color=9564;
    public static final int LegacyPlayerControlView_controller_layout_id=9565;
    public static final int LegacyPlayerControlView_played_ad_marker_color=9566;
    public static final int LegacyPlayerControlView_played_color=9567;
    public static final int LegacyPlayerControlView_repeat_toggle_modes=9568;
    public static final int LegacyPlayerControlView_scrubber_color=9569;
    public static final int LegacyPlayerControlView_scrubber_disabled_size=9570;
    public static final int LegacyPlayerControlView_scrubber_dragged_size=9571;
    public static final int LegacyPlayerControlView_scrubber_drawable=9572;
    public static final int LegacyPlayerControlView_scrubber_enabled_size=9573;
    public static final int LegacyPlayerControlView_show_fastforward_button=9574;
    public static final int LegacyPlayerControlView_show_next_button=9575;
    public static final int LegacyPlayerControlView_show_previous_button=9576;
    public static final int LegacyPlayerControlView_show_rewind_button=9577;
    public static final int LegacyPlayerControlView_show_shuffle_button=9578;
    public static final int LegacyPlayerControlView_show_timeout=9579;
    public static final int LegacyPlayerControlView_time_bar_min_update_interval=9580;
    public static final int LegacyPlayerControlView_touch_target_height=9581;
    public static final int LegacyPlayerControlView_unplayed_color=9582;

  

    /**
     * A block from 9755 to 9922 begins here, MenuView through PictureLongScaleImageView, ahead of
     * the lower block from 9583 to 9754 declared below. Search by name rather than by position
     * when looking for a value.
     */
    public static final int MenuView_preserveIconSpacing = 9755;
    public static final int MenuView_subMenuArrow = 9756;
    /**
     * MockView covers 9757 to 9762.
     */
    public static final int MockView_mock_diagonalsColor = 9757;
    public static final int MockView_mock_label = 9758;
    public static final int MockView_mock_labelBackgroundColor = 9759;
    public static final int MockView_mock_labelColor = 9760;
    public static final int MockView_mock_showDiagonals = 9761;
    public static final int MockView_mock_showLabel = 9762;
    /**
     * Motion takes 9763 to 9772, and MotionEffect follows with 9773 to 9780.
     */
    public static final int Motion_animateCircleAngleTo = 9763;
    public static final int Motion_animateRelativeTo = 9764;
    public static final int Motion_drawPath = 9765;
    public static final int Motion_motionPathRotate = 9766;
    public static final int Motion_motionStagger = 9767;
    public static final int Motion_pathMotionArc = 9768;
    public static final int Motion_quantizeMotionInterpolator = 9769;
    public static final int Motion_quantizeMotionPhase = 9770;
    public static final int Motion_quantizeMotionSteps = 9771;
    public static final int Motion_transitionEasing = 9772;
    public static final int MotionEffect_motionEffect_alpha = 9773;
    public static final int MotionEffect_motionEffect_end = 9774;
    public static final int MotionEffect_motionEffect_move = 9775;
    public static final int MotionEffect_motionEffect_start = 9776;
    public static final int MotionEffect_motionEffect_strict = 9777;
    public static final int MotionEffect_motionEffect_translationX = 9778;
    public static final int MotionEffect_motionEffect_translationY = 9779;
    public static final int MotionEffect_motionEffect_viewTransition = 9780;
    /**
     * MotionHelper holds onHide 9781 and onShow 9782.
     */
    public static final int MotionHelper_onHide = 9781;
    public static final int MotionHelper_onShow = 9782;
    /**
     * MotionLabel covers 9783 to 9807. Here the android_ entries are listed in value order, 9783
     * to 9791, not in name order.
     */
    public static final int MotionLabel_android_textSize = 9783;
    public static final int MotionLabel_android_typeface = 9784;
    public static final int MotionLabel_android_textStyle = 9785;
    public static final int MotionLabel_android_textColor = 9786;
    public static final int MotionLabel_android_gravity = 9787;
    public static final int MotionLabel_android_text = 9788;
    public static final int MotionLabel_android_shadowRadius = 9789;
    public static final int MotionLabel_android_fontFamily = 9790;
    public static final int MotionLabel_android_autoSizeTextType = 9791;
    public static final int MotionLabel_borderRound = 9792;
    public static final int MotionLabel_borderRoundPercent = 9793;
    public static final int MotionLabel_scaleFromTextSize = 9794;
    public static final int MotionLabel_textBackground = 9795;
    public static final int MotionLabel_textBackgroundPanX = 9796;
    public static final int MotionLabel_textBackgroundPanY = 9797;
    public static final int MotionLabel_textBackgroundRotate = 9798;
    public static final int MotionLabel_textBackgroundZoom = 9799;
    public static final int MotionLabel_textOutlineColor = 9800;
    public static final int MotionLabel_textOutlineThickness = 9801;
    public static final int MotionLabel_textPanX = 9802;
    public static final int MotionLabel_textPanY = 9803;
    public static final int MotionLabel_textureBlurFactor = 9804;
    public static final int MotionLabel_textureEffect = 9805;
    public static final int MotionLabel_textureHeight = 9806;
    public static final int MotionLabel_textureWidth = 9807;
    /**
     * MotionLayout (9808 to 9813), MotionScene (9814 to 9815) and MotionTelltales (9816 to 9818)
     * are consecutive groups.
     */
    public static final int MotionLayout_applyMotionScene = 9808;
    public static final int MotionLayout_currentState = 9809;
    public static final int MotionLayout_layoutDescription = 9810;
    public static final int MotionLayout_motionDebug = 9811;
    public static final int MotionLayout_motionProgress = 9812;
    public static final int MotionLayout_showPaths = 9813;
    public static final int MotionScene_defaultDuration = 9814;
    public static final int MotionScene_layoutDuringTransition = 9815;
    public static final int MotionTelltales_telltales_tailColor = 9816;
    public static final int MotionTelltales_telltales_tailScale = 9817;
    public static final int MotionTelltales_telltales_velocityMode = 9818;
    /**
     * NavigationBarView covers 9819 to 9829, NavigationRailView 9830 to 9831 and NavigationView
     * 9832 to 9854.
     */
    public static final int NavigationBarView_backgroundTint = 9819;
    public static final int NavigationBarView_elevation = 9820;
    public static final int NavigationBarView_itemBackground = 9821;
    public static final int NavigationBarView_itemIconSize = 9822;
    public static final int NavigationBarView_itemIconTint = 9823;
    public static final int NavigationBarView_itemRippleColor = 9824;
    public static final int NavigationBarView_itemTextAppearanceActive = 9825;
    public static final int NavigationBarView_itemTextAppearanceInactive = 9826;
    public static final int NavigationBarView_itemTextColor = 9827;
    public static final int NavigationBarView_labelVisibilityMode = 9828;
    public static final int NavigationBarView_menu = 9829;
    public static final int NavigationRailView_headerLayout = 9830;
    public static final int NavigationRailView_menuGravity = 9831;
    public static final int NavigationView_android_background = 9832;
    public static final int NavigationView_android_fitsSystemWindows = 9833;
    public static final int NavigationView_android_maxWidth = 9834;
    public static final int NavigationView_elevation = 9835;
    public static final int NavigationView_headerLayout = 9836;
    public static final int NavigationView_itemBackground = 9837;
    public static final int NavigationView_itemHorizontalPadding = 9838;
    public static final int NavigationView_itemIconPadding = 9839;
    public static final int NavigationView_itemIconSize = 9840;
    public static final int NavigationView_itemIconTint = 9841;
    public static final int NavigationView_itemMaxLines = 9842;
    public static final int NavigationView_itemShapeAppearance = 9843;
    public static final int NavigationView_itemShapeAppearanceOverlay = 9844;
    public static final int NavigationView_itemShapeFillColor = 9845;
    public static final int NavigationView_itemShapeInsetBottom = 9846;
    public static final int NavigationView_itemShapeInsetEnd = 9847;
    public static final int NavigationView_itemShapeInsetStart = 9848;
    public static final int NavigationView_itemShapeInsetTop = 9849;
    public static final int NavigationView_itemTextAppearance = 9850;
    public static final int NavigationView_itemTextColor = 9851;
    public static final int NavigationView_menu = 9852;
    public static final int NavigationView_shapeAppearance = 9853;
    public static final int NavigationView_shapeAppearanceOverlay = 9854;
    /**
     * NumberWheelLayout covers 9855 to 9877. Beside the shared wheel_ suffixes it has
     * number-specific ones: isDecimal 9865, maxNumber 9872, minNumber 9874 and stepNumber 9876.
     */
    public static final int NumberWheelLayout_wheel_atmosphericEnabled = 9855;
    public static final int NumberWheelLayout_wheel_curtainColor = 9856;
    public static final int NumberWheelLayout_wheel_curtainEnabled = 9857;
    public static final int NumberWheelLayout_wheel_curvedEnabled = 9858;
    public static final int NumberWheelLayout_wheel_curvedIndicatorSpace = 9859;
    public static final int NumberWheelLayout_wheel_curvedMaxAngle = 9860;
    public static final int NumberWheelLayout_wheel_cyclicEnabled = 9861;
    public static final int NumberWheelLayout_wheel_indicatorColor = 9862;
    public static final int NumberWheelLayout_wheel_indicatorEnabled = 9863;
    public static final int NumberWheelLayout_wheel_indicatorSize = 9864;
    public static final int NumberWheelLayout_wheel_isDecimal = 9865;
    public static final int NumberWheelLayout_wheel_itemSpace = 9866;
    public static final int NumberWheelLayout_wheel_itemTextAlign = 9867;
    public static final int NumberWheelLayout_wheel_itemTextColor = 9868;
    public static final int NumberWheelLayout_wheel_itemTextColorSelected = 9869;
    public static final int NumberWheelLayout_wheel_itemTextSize = 9870;
    public static final int NumberWheelLayout_wheel_label = 9871;
    public static final int NumberWheelLayout_wheel_maxNumber = 9872;
    public static final int NumberWheelLayout_wheel_maxWidthText = 9873;
    public static final int NumberWheelLayout_wheel_minNumber = 9874;
    public static final int NumberWheelLayout_wheel_sameWidthEnabled = 9875;
    public static final int NumberWheelLayout_wheel_stepNumber = 9876;
    public static final int NumberWheelLayout_wheel_visibleItemCount = 9877;
    /**
     * OnClick takes 9878 and 9879, and OnSwipe follows at 9880 to 9898.
     */
    public static final int OnClick_clickAction = 9878;
    public static final int OnClick_targetId = 9879;
    public static final int OnSwipe_autoCompleteMode = 9880;
    public static final int OnSwipe_dragDirection = 9881;
    public static final int OnSwipe_dragScale = 9882;
    public static final int OnSwipe_dragThreshold = 9883;
    public static final int OnSwipe_limitBoundsTo = 9884;
    public static final int OnSwipe_maxAcceleration = 9885;
    public static final int OnSwipe_maxVelocity = 9886;
    public static final int OnSwipe_moveWhenScrollAtTop = 9887;
    public static final int OnSwipe_nestedScrollFlags = 9888;
    public static final int OnSwipe_onTouchUp = 9889;
    public static final int OnSwipe_rotationCenterId = 9890;
    public static final int OnSwipe_springBoundary = 9891;
    public static final int OnSwipe_springDamping = 9892;
    public static final int OnSwipe_springMass = 9893;
    public static final int OnSwipe_springStiffness = 9894;
    public static final int OnSwipe_springStopThreshold = 9895;
    public static final int OnSwipe_touchAnchorId = 9896;
    public static final int OnSwipe_touchAnchorSide = 9897;
    public static final int OnSwipe_touchRegionId = 9898;
    /**
     * OptionWheelLayout covers 9899 to 9917 using the common wheel_ suffix set with its own
     * numbers.
     */
    public static final int OptionWheelLayout_wheel_atmosphericEnabled = 9899;
    public static final int OptionWheelLayout_wheel_curtainColor = 9900;
    public static final int OptionWheelLayout_wheel_curtainEnabled = 9901;
    public static final int OptionWheelLayout_wheel_curvedEnabled = 9902;
    public static final int OptionWheelLayout_wheel_curvedIndicatorSpace = 9903;
    public static final int OptionWheelLayout_wheel_curvedMaxAngle = 9904;
    public static final int OptionWheelLayout_wheel_cyclicEnabled = 9905;
    public static final int OptionWheelLayout_wheel_indicatorColor = 9906;
    public static final int OptionWheelLayout_wheel_indicatorEnabled = 9907;
    public static final int OptionWheelLayout_wheel_indicatorSize = 9908;
    public static final int OptionWheelLayout_wheel_itemSpace = 9909;
    public static final int OptionWheelLayout_wheel_itemTextAlign = 9910;
    public static final int OptionWheelLayout_wheel_itemTextColor = 9911;
    public static final int OptionWheelLayout_wheel_itemTextColorSelected = 9912;
    public static final int OptionWheelLayout_wheel_itemTextSize = 9913;
    public static final int OptionWheelLayout_wheel_label = 9914;
    public static final int OptionWheelLayout_wheel_maxWidthText = 9915;
    public static final int OptionWheelLayout_wheel_sameWidthEnabled = 9916;
    public static final int OptionWheelLayout_wheel_visibleItemCount = 9917;
    /**
     * PictureLongScaleImageView runs from 9918 to 9922 here, and its last entry, zoomEnabled at
     * 9923, is declared after the MenuView lines below.
     */
    public static final int PictureLongScaleImageView_assetName = 9918;
    public static final int PictureLongScaleImageView_panEnabled = 9919;
    public static final int PictureLongScaleImageView_quickScaleEnabled = 9920;
    public static final int PictureLongScaleImageView_src = 9921;
    public static final int PictureLongScaleImageView_tileBackgroundColor = 9922;
    /**
     * LinearLayoutCompat_Layout (9592 to 9595) is listed before LinearLayoutCompat (9583 to 9591),
     * although the numbering puts LinearLayoutCompat first. Within it, gravity is 9592, width
     * 9593, height 9594 and weight 9595.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9592;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 9594;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 9595;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 9593;
    public static final int LinearLayoutCompat_android_baselineAligned = 9585;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9586;
    /**
     * android_gravity holds 9583, the lowest value of LinearLayoutCompat, although it is listed
     * third among that group's lines.
     */
    public static final int LinearLayoutCompat_android_gravity = 9583;
    public static final int LinearLayoutCompat_android_orientation = 9584;
    public static final int LinearLayoutCompat_android_weightSum = 9587;
    public static final int LinearLayoutCompat_divider = 9588;
    public static final int LinearLayoutCompat_dividerPadding = 9589;
    public static final int LinearLayoutCompat_measureWithLargestChild = 9590;
    public static final int LinearLayoutCompat_showDividers = 9591;
    /**
     * LinearProgressIndicator takes 9596 and 9597.
     */
    public static final int LinearProgressIndicator_indeterminateAnimationType = 9596;
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 9597;
    /**
     * LinkageWheelLayout covers 9598 to 9620 and adds first, second and third label and visibility
     * suffixes to the shared wheel_ set.
     */
    public static final int LinkageWheelLayout_wheel_atmosphericEnabled = 9598;
    public static final int LinkageWheelLayout_wheel_curtainColor = 9599;
    public static final int LinkageWheelLayout_wheel_curtainEnabled = 9600;
    public static final int LinkageWheelLayout_wheel_curvedEnabled = 9601;
    public static final int LinkageWheelLayout_wheel_curvedIndicatorSpace = 9602;
    public static final int LinkageWheelLayout_wheel_curvedMaxAngle = 9603;
    public static final int LinkageWheelLayout_wheel_cyclicEnabled = 9604;
    public static final int LinkageWheelLayout_wheel_firstLabel = 9605;
    public static final int LinkageWheelLayout_wheel_firstVisible = 9606;
    public static final int LinkageWheelLayout_wheel_indicatorColor = 9607;
    public static final int LinkageWheelLayout_wheel_indicatorEnabled = 9608;
    public static final int LinkageWheelLayout_wheel_indicatorSize = 9609;
    public static final int LinkageWheelLayout_wheel_itemSpace = 9610;
    public static final int LinkageWheelLayout_wheel_itemTextAlign = 9611;
    public static final int LinkageWheelLayout_wheel_itemTextColor = 9612;
    public static final int LinkageWheelLayout_wheel_itemTextColorSelected = 9613;
    public static final int LinkageWheelLayout_wheel_itemTextSize = 9614;
    public static final int LinkageWheelLayout_wheel_maxWidthText = 9615;
    public static final int LinkageWheelLayout_wheel_sameWidthEnabled = 9616;
    public static final int LinkageWheelLayout_wheel_secondLabel = 9617;
    public static final int LinkageWheelLayout_wheel_thirdLabel = 9618;
    public static final int LinkageWheelLayout_wheel_thirdVisible = 9619;
    public static final int LinkageWheelLayout_wheel_visibleItemCount = 9620;
    /**
     * ListPopupWindow (9621 to 9622) and LoadingImageView (9623 to 9625) are small adjacent
     * groups.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9621;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 9622;
    public static final int LoadingImageView_circleCrop = 9623;
    public static final int LoadingImageView_imageAspectRatio = 9624;
    public static final int LoadingImageView_imageAspectRatioAdjust = 9625;
    /**
     * MaterialAlertDialogTheme (9630 to 9634) is listed before MaterialAlertDialog (9626 to 9629).
     * The name order compares "Theme" with "_", and uppercase letters sort before the underscore.
     */
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9630;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9631;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9632;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9633;
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9634;
    public static final int MaterialAlertDialog_backgroundInsetBottom = 9626;
    public static final int MaterialAlertDialog_backgroundInsetEnd = 9627;
    public static final int MaterialAlertDialog_backgroundInsetStart = 9628;
    public static final int MaterialAlertDialog_backgroundInsetTop = 9629;
    /**
     * MaterialAutoCompleteTextView has a single value, 9635.
     */
    public static final int MaterialAutoCompleteTextView_android_inputType = 9635;
    /**
     * MaterialButtonToggleGroup (9657 to 9659) is listed before MaterialButton (9636 to 9656)
     * because "T" sorts before "_", though its numbers come after.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 9657;
    public static final int MaterialButtonToggleGroup_selectionRequired = 9658;
    public static final int MaterialButtonToggleGroup_singleSelection = 9659;
    /**
     * In MaterialButton the inset values are insetLeft 9637, insetRight 9638, insetTop 9639 and
     * insetBottom 9640, while the lines list Bottom first.
     */
    public static final int MaterialButton_android_background = 9636;
    public static final int MaterialButton_android_checkable = 9641;
    public static final int MaterialButton_android_insetBottom = 9640;
    public static final int MaterialButton_android_insetLeft = 9637;
    public static final int MaterialButton_android_insetRight = 9638;
    public static final int MaterialButton_android_insetTop = 9639;
    public static final int MaterialButton_backgroundTint = 9642;
    public static final int MaterialButton_backgroundTintMode = 9643;
    public static final int MaterialButton_cornerRadius = 9644;
    public static final int MaterialButton_elevation = 9645;
    public static final int MaterialButton_icon = 9646;
    public static final int MaterialButton_iconGravity = 9647;
    public static final int MaterialButton_iconPadding = 9648;
    public static final int MaterialButton_iconSize = 9649;
    public static final int MaterialButton_iconTint = 9650;
    public static final int MaterialButton_iconTintMode = 9651;
    public static final int MaterialButton_rippleColor = 9652;
    public static final int MaterialButton_shapeAppearance = 9653;
    public static final int MaterialButton_shapeAppearanceOverlay = 9654;
    public static final int MaterialButton_strokeColor = 9655;
    public static final int MaterialButton_strokeWidth = 9656;
    /**
     * MaterialCalendarItem (9670 to 9679) is listed before MaterialCalendar (9660 to 9669), again
     * because "I" sorts before "_".
     */
    public static final int MaterialCalendarItem_android_insetBottom = 9673;
    public static final int MaterialCalendarItem_android_insetLeft = 9670;
    public static final int MaterialCalendarItem_android_insetRight = 9671;
    public static final int MaterialCalendarItem_android_insetTop = 9672;
    public static final int MaterialCalendarItem_itemFillColor = 9674;
    public static final int MaterialCalendarItem_itemShapeAppearance = 9675;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 9676;
    public static final int MaterialCalendarItem_itemStrokeColor = 9677;
    public static final int MaterialCalendarItem_itemStrokeWidth = 9678;
    public static final int MaterialCalendarItem_itemTextColor = 9679;
    public static final int MaterialCalendar_android_windowFullscreen = 9660;
    public static final int MaterialCalendar_dayInvalidStyle = 9661;
    public static final int MaterialCalendar_daySelectedStyle = 9662;
    public static final int MaterialCalendar_dayStyle = 9663;
    public static final int MaterialCalendar_dayTodayStyle = 9664;
    public static final int MaterialCalendar_nestedScrollable = 9665;
    public static final int MaterialCalendar_rangeFillColor = 9666;
    public static final int MaterialCalendar_yearSelectedStyle = 9667;
    public static final int MaterialCalendar_yearStyle = 9668;
    public static final int MaterialCalendar_yearTodayStyle = 9669;
    /**
     * MaterialCardView covers 9680 to 9691.
     */
    public static final int MaterialCardView_android_checkable = 9680;
    public static final int MaterialCardView_cardForegroundColor = 9681;
    public static final int MaterialCardView_checkedIcon = 9682;
    public static final int MaterialCardView_checkedIconMargin = 9683;
    public static final int MaterialCardView_checkedIconSize = 9684;
    public static final int MaterialCardView_checkedIconTint = 9685;
    public static final int MaterialCardView_rippleColor = 9686;
    public static final int MaterialCardView_shapeAppearance = 9687;
    public static final int MaterialCardView_shapeAppearanceOverlay = 9688;
    public static final int MaterialCardView_state_dragged = 9689;
    public static final int MaterialCardView_strokeColor = 9690;
    public static final int MaterialCardView_strokeWidth = 9691;
    /**
     * MaterialCheckBox takes 9692 and 9693.
     */
    public static final int MaterialCheckBox_buttonTint = 9692;
    public static final int MaterialCheckBox_useMaterialThemeColors = 9693;
    /**
     * MaterialHeader covers 9694 to 9703 as five mh-prefixed entries followed by five srl-prefixed
     * entries with matching suffixes.
     */
    public static final int MaterialHeader_mhPrimaryColor = 9694;
    public static final int MaterialHeader_mhScrollableWhenRefreshing = 9695;
    public static final int MaterialHeader_mhShadowColor = 9696;
    public static final int MaterialHeader_mhShadowRadius = 9697;
    public static final int MaterialHeader_mhShowBezierWave = 9698;
    public static final int MaterialHeader_srlPrimaryColor = 9699;
    public static final int MaterialHeader_srlScrollableWhenRefreshing = 9700;
    public static final int MaterialHeader_srlShadowColor = 9701;
    public static final int MaterialHeader_srlShadowRadius = 9702;
    public static final int MaterialHeader_srlShowBezierWave = 9703;
    /**
     * MaterialRadioButton (9704 to 9705), MaterialShape (9706 to 9707) and MaterialTextAppearance
     * (9708 to 9710) follow in turn.
     */
    public static final int MaterialRadioButton_buttonTint = 9704;
    public static final int MaterialRadioButton_useMaterialThemeColors = 9705;
    public static final int MaterialShape_shapeAppearance = 9706;
    public static final int MaterialShape_shapeAppearanceOverlay = 9707;
    public static final int MaterialTextAppearance_android_letterSpacing = 9708;
    public static final int MaterialTextAppearance_android_lineHeight = 9709;
    public static final int MaterialTextAppearance_lineHeight = 9710;
    /**
     * In MaterialTextView, android_lineHeight (9712) is listed before android_textAppearance
     * (9711), so the line order does not match the numbering.
     */
    public static final int MaterialTextView_android_lineHeight = 9712;
    public static final int MaterialTextView_android_textAppearance = 9711;
    public static final int MaterialTextView_lineHeight = 9713;
    /**
     * MaterialTimePicker (9714 to 9715) and MaterialToolbar (9716 to 9718) close the Material
     * groups.
     */
    public static final int MaterialTimePicker_clockIcon = 9714;
    public static final int MaterialTimePicker_keyboardIcon = 9715;
    public static final int MaterialToolbar_navigationIconTint = 9716;
    public static final int MaterialToolbar_subtitleCentered = 9717;
    public static final int MaterialToolbar_titleCentered = 9718;
    /**
     * MenuGroup's lines are alphabetical, but the values go enabled 9719, id 9720, visible 9721,
     * menuCategory 9722, orderInCategory 9723, checkableBehavior 9724.
     */
    public static final int MenuGroup_android_checkableBehavior = 9724;
    public static final int MenuGroup_android_enabled = 9719;
    public static final int MenuGroup_android_id = 9720;
    public static final int MenuGroup_android_menuCategory = 9722;
    public static final int MenuGroup_android_orderInCategory = 9723;
    public static final int MenuGroup_android_visible = 9721;
    /**
     * MenuItem spans 9725 to 9747. Its android_ entries hold 9725 to 9737, starting with icon, and
     * the unprefixed ones, listed first by name, hold 9738 to 9747.
     */
    public static final int MenuItem_actionLayout = 9738;
    public static final int MenuItem_actionProviderClass = 9739;
    public static final int MenuItem_actionViewClass = 9740;
    public static final int MenuItem_alphabeticModifiers = 9741;
    public static final int MenuItem_android_alphabeticShortcut = 9734;
    public static final int MenuItem_android_checkable = 9736;
    public static final int MenuItem_android_checked = 9728;
    public static final int MenuItem_android_enabled = 9726;
    public static final int MenuItem_android_icon = 9725;
    public static final int MenuItem_android_id = 9727;
    public static final int MenuItem_android_menuCategory = 9730;
    public static final int MenuItem_android_numericShortcut = 9735;
    public static final int MenuItem_android_onClick = 9737;
    public static final int MenuItem_android_orderInCategory = 9731;
    public static final int MenuItem_android_title = 9732;
    public static final int MenuItem_android_titleCondensed = 9733;
    public static final int MenuItem_android_visible = 9729;
    public static final int MenuItem_contentDescription = 9742;
    public static final int MenuItem_iconTint = 9743;
    public static final int MenuItem_iconTintMode = 9744;
    public static final int MenuItem_numericModifiers = 9745;
    public static final int MenuItem_showAsAction = 9746;
    public static final int MenuItem_tooltipText = 9747;
    /**
     * MenuView's android_ entries take 9748 to 9754, just below the MenuView_preserveIconSpacing
     * value (9755) declared earlier in the class.
     */
    public static final int MenuView_android_headerBackground = 9752;
    public static final int MenuView_android_horizontalDivider = 9750;
    public static final int MenuView_android_itemBackground = 9753;
    public static final int MenuView_android_itemIconDisabledAlpha = 9754;
    public static final int MenuView_android_itemTextAppearance = 9749;
    public static final int MenuView_android_verticalDivider = 9751;
    public static final int MenuView_android_windowAnimationStyle = 9748;

  
    /**
     * zoomEnabled, at 9923, completes the PictureLongScaleImageView run that begins at 9918
     * further up.
     */
    public static final int PictureLongScaleImageView_zoomEnabled = 9923;
    /**
     * PictureMediumBoldTextView (9924) and PictureRoundCornerRelativeLayout (9925 to 9927) are
     * small groups.
     */
    public static final int PictureMediumBoldTextView_stroke_Width = 9924;
    public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 9925;
    public static final int PictureRoundCornerRelativeLayout_psCorners = 9926;
    public static final int PictureRoundCornerRelativeLayout_psTopNormal = 9927;
    /**
     * PlayerControlView covers 9928 to 9953. Its suffixes overlap heavily with
     * LegacyPlayerControlView and PlayerView, but each name has its own number.
     */
    public static final int PlayerControlView_ad_marker_color = 9928;
    public static final int PlayerControlView_ad_marker_width = 9929;
    public static final int PlayerControlView_animation_enabled = 9930;
    public static final int PlayerControlView_bar_gravity = 9931;
    public static final int PlayerControlView_bar_height = 9932;
    public static final int PlayerControlView_buffered_color = 9933;
    public static final int PlayerControlView_controller_layout_id = 9934;
    public static final int PlayerControlView_played_ad_marker_color = 9935;
    public static final int PlayerControlView_played_color = 9936;
    public static final int PlayerControlView_repeat_toggle_modes = 9937;
    public static final int PlayerControlView_scrubber_color = 9938;
    public static final int PlayerControlView_scrubber_disabled_size = 9939;
    public static final int PlayerControlView_scrubber_dragged_size = 9940;
    public static final int PlayerControlView_scrubber_drawable = 9941;
    public static final int PlayerControlView_scrubber_enabled_size = 9942;
    public static final int PlayerControlView_show_fastforward_button = 9943;
    public static final int PlayerControlView_show_next_button = 9944;
    public static final int PlayerControlView_show_previous_button = 9945;
    public static final int PlayerControlView_show_rewind_button = 9946;
    public static final int PlayerControlView_show_shuffle_button = 9947;
    public static final int PlayerControlView_show_subtitle_button = 9948;
    public static final int PlayerControlView_show_timeout = 9949;
    public static final int PlayerControlView_show_vr_button = 9950;
    public static final int PlayerControlView_time_bar_min_update_interval = 9951;
    public static final int PlayerControlView_touch_target_height = 9952;
    public static final int PlayerControlView_unplayed_color = 9953;
    /**
     * PlayerView spans 9954 to 9987, 34 values, the most among the player-related groups.
     */
    public static final int PlayerView_ad_marker_color = 9954;
    public static final int PlayerView_ad_marker_width = 9955;
    public static final int PlayerView_animation_enabled = 9956;
    public static final int PlayerView_auto_show = 9957;
    public static final int PlayerView_bar_gravity = 9958;
    public static final int PlayerView_bar_height = 9959;
    public static final int PlayerView_buffered_color = 9960;
    public static final int PlayerView_controller_layout_id = 9961;
    public static final int PlayerView_default_artwork = 9962;
    public static final int PlayerView_hide_during_ads = 9963;
    public static final int PlayerView_hide_on_touch = 9964;
    public static final int PlayerView_keep_content_on_player_reset = 9965;
    public static final int PlayerView_played_ad_marker_color = 9966;
    public static final int PlayerView_played_color = 9967;
    public static final int PlayerView_player_layout_id = 9968;
    public static final int PlayerView_repeat_toggle_modes = 9969;
    public static final int PlayerView_resize_mode = 9970;
    public static final int PlayerView_scrubber_color = 9971;
    public static final int PlayerView_scrubber_disabled_size = 9972;
    public static final int PlayerView_scrubber_dragged_size = 9973;
    public static final int PlayerView_scrubber_drawable = 9974;
    public static final int PlayerView_scrubber_enabled_size = 9975;
    public static final int PlayerView_show_buffering = 9976;
    public static final int PlayerView_show_shuffle_button = 9977;
    public static final int PlayerView_show_subtitle_button = 9978;
    public static final int PlayerView_show_timeout = 9979;
    public static final int PlayerView_show_vr_button = 9980;
    public static final int PlayerView_shutter_background_color = 9981;
    public static final int PlayerView_surface_type = 9982;
    public static final int PlayerView_time_bar_min_update_interval = 9983;
    public static final int PlayerView_touch_target_height = 9984;
    public static final int PlayerView_unplayed_color = 9985;
    public static final int PlayerView_use_artwork = 9986;
    public static final int PlayerView_use_controller = 9987;
    /**
     * PopupWindowBackgroundState (9991) is listed before PopupWindow (9988 to 9990), where
     * popupBackground is 9988 and popupAnimationStyle 9989.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 9991;
    public static final int PopupWindow_android_popupAnimationStyle = 9989;
    public static final int PopupWindow_android_popupBackground = 9988;
    public static final int PopupWindow_overlapAnchor = 9990;
    /**
     * ProgressWheel covers 9992 to 10001. The numbering reaches five digits at rimWidth, 10000,
     * which makes no difference to an int.
     */
    public static final int ProgressWheel_matProg_barColor = 9992;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 9993;
    public static final int ProgressWheel_matProg_barWidth = 9994;
    public static final int ProgressWheel_matProg_circleRadius = 9995;
    public static final int ProgressWheel_matProg_fillRadius = 9996;
    public static final int ProgressWheel_matProg_linearProgress = 9997;
    public static final int ProgressWheel_matProg_progressIndeterminate = 9998;
    public static final int ProgressWheel_matProg_rimColor = 9999;
    public static final int ProgressWheel_matProg_rimWidth = 10000;
    public static final int ProgressWheel_matProg_spinSpeed = 10001;
    /**
     * PropertySet covers 10002 to 10006, with visibility (10002) numbered before alpha (10003)
     * although alpha is listed first.
     */
    public static final int PropertySet_android_alpha = 10003;
    public static final int PropertySet_android_visibility = 10002;
    public static final int PropertySet_layout_constraintTag = 10004;
    public static final int PropertySet_motionProgress = 10005;
    public static final int PropertySet_visibilityMode = 10006;
    /**
     * RadialViewGroup (10007), RangeSlider (10008 to 10009) and RecycleListView (10010 to 10011)
     * are small consecutive groups.
     */
    public static final int RadialViewGroup_materialCircleRadius = 10007;
    public static final int RangeSlider_minSeparation = 10008;
    public static final int RangeSlider_values = 10009;
    public static final int RecycleListView_paddingBottomNoButtons = 10010;
    public static final int RecycleListView_paddingTopNoTitle = 10011;
    /**
     * RecyclerView covers 10012 to 10023, with orientation 10012, clipToPadding 10013 and
     * descendantFocusability 10014 out of line order.
     */
    public static final int RecyclerView_android_clipToPadding = 10013;
    public static final int RecyclerView_android_descendantFocusability = 10014;
    public static final int RecyclerView_android_orientation = 10012;
    public static final int RecyclerView_fastScrollEnabled = 10015;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 10016;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10017;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 10018;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 10019;
    public static final int RecyclerView_layoutManager = 10020;
    public static final int RecyclerView_reverseLayout = 10021;
    public static final int RecyclerView_spanCount = 10022;
    public static final int RecyclerView_stackFromEnd = 10023;
    /**
     * RoundImageView covers 10024 to 10031, and SVCircleProgressBar follows at 10032 to 10036.
     */
    public static final int RoundImageView_border_color = 10024;
    public static final int RoundImageView_border_width = 10025;
    public static final int RoundImageView_corner_radius = 10026;
    public static final int RoundImageView_leftBottom_corner_radius = 10027;
    public static final int RoundImageView_leftTop_corner_radius = 10028;
    public static final int RoundImageView_rightBottom_corner_radius = 10029;
    public static final int RoundImageView_rightTop_corner_radius = 10030;
    public static final int RoundImageView_type = 10031;
    public static final int SVCircleProgressBar_svprogress_max = 10032;
    public static final int SVCircleProgressBar_svprogress_roundColor = 10033;
    public static final int SVCircleProgressBar_svprogress_roundProgressColor = 10034;
    public static final int SVCircleProgressBar_svprogress_roundWidth = 10035;
    public static final int SVCircleProgressBar_svprogress_style = 10036;
    /**
     * ScrimInsetsFrameLayout (10037) and ScrollingViewBehavior_Layout (10038) are single-value
     * groups.
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 10037;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 10038;
    /**
     * SearchView spans 10039 to 10055. The android_ values are focusable 10039, maxWidth 10040,
     * inputType 10041 and imeOptions 10042.
     */
    public static final int SearchView_android_focusable = 10039;
    public static final int SearchView_android_imeOptions = 10042;
    public static final int SearchView_android_inputType = 10041;
    public static final int SearchView_android_maxWidth = 10040;
    public static final int SearchView_closeIcon = 10043;
    public static final int SearchView_commitIcon = 10044;
    public static final int SearchView_defaultQueryHint = 10045;
    public static final int SearchView_goIcon = 10046;
    public static final int SearchView_iconifiedByDefault = 10047;
    public static final int SearchView_layout = 10048;
    public static final int SearchView_queryBackground = 10049;
    public static final int SearchView_queryHint = 10050;
    public static final int SearchView_searchHintIcon = 10051;
    public static final int SearchView_searchIcon = 10052;
    public static final int SearchView_submitBackground = 10053;
    public static final int SearchView_suggestionRowLayout = 10054;
    public static final int SearchView_voiceIcon = 10055;
    /**
     * ShapeAppearance covers 10056 to 10065, five cornerFamily entries followed by five cornerSize
     * entries.
     */
    public static final int ShapeAppearance_cornerFamily = 10056;
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 10057;
    public static final int ShapeAppearance_cornerFamilyBottomRight = 10058;
    public static final int ShapeAppearance_cornerFamilyTopLeft = 10059;
    public static final int ShapeAppearance_cornerFamilyTopRight = 10060;
    public static final int ShapeAppearance_cornerSize = 10061;
    public static final int ShapeAppearance_cornerSizeBottomLeft = 10062;
    public static final int ShapeAppearance_cornerSizeBottomRight = 10063;
    public static final int ShapeAppearance_cornerSizeTopLeft = 10064;
    public static final int ShapeAppearance_cornerSizeTopRight = 10065;
    /**
     * ShapeableImageView covers 10066 to 10076, and SignInButton follows at 10077 to 10079.
     */
    public static final int ShapeableImageView_contentPadding = 10066;
    public static final int ShapeableImageView_contentPaddingBottom = 10067;
    public static final int ShapeableImageView_contentPaddingEnd = 10068;
    public static final int ShapeableImageView_contentPaddingLeft = 10069;
    public static final int ShapeableImageView_contentPaddingRight = 10070;
    public static final int ShapeableImageView_contentPaddingStart = 10071;
    public static final int ShapeableImageView_contentPaddingTop = 10072;
    public static final int ShapeableImageView_shapeAppearance = 10073;
    public static final int ShapeableImageView_shapeAppearanceOverlay = 10074;
    public static final int ShapeableImageView_strokeColor = 10075;
    public static final int ShapeableImageView_strokeWidth = 10076;
    public static final int SignInButton_buttonSize = 10077;
    public static final int SignInButton_colorScheme = 10078;
    public static final int SignInButton_scopeUris = 10079;
    /**
     * Slider spans 10080 to 10101. Its android_ values are enabled 10080, value 10081, stepSize
     * 10082, valueFrom 10083 and valueTo 10084.
     */
    public static final int Slider_android_enabled = 10080;
    public static final int Slider_android_stepSize = 10082;
    public static final int Slider_android_value = 10081;
    public static final int Slider_android_valueFrom = 10083;
    public static final int Slider_android_valueTo = 10084;
    public static final int Slider_haloColor = 10085;
    public static final int Slider_haloRadius = 10086;
    public static final int Slider_labelBehavior = 10087;
    public static final int Slider_labelStyle = 10088;
    public static final int Slider_thumbColor = 10089;
    public static final int Slider_thumbElevation = 10090;
    public static final int Slider_thumbRadius = 10091;
    public static final int Slider_thumbStrokeColor = 10092;
    public static final int Slider_thumbStrokeWidth = 10093;
    public static final int Slider_tickColor = 10094;
    public static final int Slider_tickColorActive = 10095;
    public static final int Slider_tickColorInactive = 10096;
    public static final int Slider_tickVisible = 10097;
    public static final int Slider_trackColor = 10098;
    public static final int Slider_trackColorActive = 10099;
    public static final int Slider_trackColorInactive = 10100;
    public static final int Slider_trackHeight = 10101;
    /**
     * SmartRefreshLayout_Layout (10139 to 10140) is listed ahead of SmartRefreshLayout (10102 to
     * 10138) because "L" sorts before "a", though its numbers come after.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 10139;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 10140;
    public static final int SmartRefreshLayout_android_clipChildren = 10102;
    public static final int SmartRefreshLayout_android_clipToPadding = 10103;
    public static final int SmartRefreshLayout_srlAccentColor = 10104;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 10105;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 10106;
    public static final int SmartRefreshLayout_srlDragRate = 10107;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 10108;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 10109;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 10110;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 10111;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 10112;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 10113;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 10114;
    public static final int SmartRefreshLayout_srlEnableLoadMore = 10115;
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 10116;
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 10117;
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 10118;
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 10119;
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 10120;
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 10121;
    public static final int SmartRefreshLayout_srlEnableRefresh = 10122;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 10123;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 10124;
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 10125;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 10126;
    public static final int SmartRefreshLayout_srlFooterHeight = 10127;
    public static final int SmartRefreshLayout_srlFooterInsetStart = 10128;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 10129;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 10130;
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 10131;
    public static final int SmartRefreshLayout_srlHeaderHeight = 10132;
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 10133;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 10134;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 10135;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 10136;
    public static final int SmartRefreshLayout_srlPrimaryColor = 10137;
    public static final int SmartRefreshLayout_srlReboundDuration = 10138;
    /**
     * Snackbar (10141 to 10143) and SnackbarLayout (10144 to 10151) are separate groups with
     * adjacent numbers.
     */
    public static final int Snackbar_snackbarButtonStyle = 10141;
    public static final int Snackbar_snackbarStyle = 10142;
    public static final int Snackbar_snackbarTextViewStyle = 10143;
    public static final int SnackbarLayout_android_maxWidth = 10144;
    public static final int SnackbarLayout_actionTextColorAlpha = 10145;
    public static final int SnackbarLayout_animationMode = 10146;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 10147;
    public static final int SnackbarLayout_backgroundTint = 10148;
    public static final int SnackbarLayout_backgroundTintMode = 10149;
    public static final int SnackbarLayout_elevation = 10150;
    public static final int SnackbarLayout_maxActionInlineWidth = 10151;
    /**
     * In Spinner the values are entries 10152, popupBackground 10153, prompt 10154 and
     * dropDownWidth 10155, while the lines list dropDownWidth first.
     */
    public static final int Spinner_android_dropDownWidth = 10155;
    public static final int Spinner_android_entries = 10152;
    public static final int Spinner_android_popupBackground = 10153;
    public static final int Spinner_android_prompt = 10154;
    public static final int Spinner_popupTheme = 10156;
    /**
     * Numerically these groups go State (10157 to 10158), StateListDrawable (10159 to 10164),
     * StateListDrawableItem (10165) and StateSet (10166). The lines list them in a different
     * order.
     */
    public static final int StateListDrawableItem_android_drawable = 10165;
    public static final int StateListDrawable_android_constantSize = 10162;
    public static final int StateListDrawable_android_dither = 10159;
    public static final int StateListDrawable_android_enterFadeDuration = 10163;
    public static final int StateListDrawable_android_exitFadeDuration = 10164;
    public static final int StateListDrawable_android_variablePadding = 10161;
    public static final int StateListDrawable_android_visible = 10160;
    public static final int StateSet_defaultState = 10166;
    public static final int State_android_id = 10157;
    public static final int State_constraints = 10158;
    /**
     * StyleFloatRatingBar covers 10167 to 10172.
     */
    public static final int StyleFloatRatingBar_FloatRatingBarStarBackgroundDrawable = 10167;
    public static final int StyleFloatRatingBar_FloatRatingBarStarDistance = 10168;
    public static final int StyleFloatRatingBar_FloatRatingBarStarForegroundDrawable = 10169;
    public static final int StyleFloatRatingBar_FloatRatingBarStarHeight = 10170;
    public static final int StyleFloatRatingBar_FloatRatingBarStarRate = 10171;
    public static final int StyleFloatRatingBar_FloatRatingBarStarWidth = 10172;
    /**
     * SwitchCompat spans 10173 to 10186, with textOn (10173) numbered before textOff (10174)
     * although textOff is listed first.
     */
    public static final int SwitchCompat_android_textOff = 10174;
    public static final int SwitchCompat_android_textOn = 10173;
    public static final int SwitchCompat_android_thumb = 10175;
    public static final int SwitchCompat_showText = 10176;
    public static final int SwitchCompat_splitTrack = 10177;
    public static final int SwitchCompat_switchMinWidth = 10178;
    public static final int SwitchCompat_switchPadding = 10179;
    public static final int SwitchCompat_switchTextAppearance = 10180;
    public static final int SwitchCompat_thumbTextPadding = 10181;
    public static final int SwitchCompat_thumbTint = 10182;
    public static final int SwitchCompat_thumbTintMode = 10183;
    public static final int SwitchCompat_track = 10184;
    public static final int SwitchCompat_trackTint = 10185;
    public static final int SwitchCompat_trackTintMode = 10186;
    /**
     * SwitchMaterial (10187) and TabItem (10188 to 10190) lead into the TabLayout run.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 10187;
    public static final int TabItem_android_icon = 10188;
    public static final int TabItem_android_layout = 10189;
    public static final int TabItem_android_text = 10190;
    /**
     * TabLayout covers 10191 to 10216, 26 consecutive values in name order.
     */
    public static final int TabLayout_tabBackground = 10191;
    public static final int TabLayout_tabContentStart = 10192;
    public static final int TabLayout_tabGravity = 10193;
    public static final int TabLayout_tabIconTint = 10194;
    public static final int TabLayout_tabIconTintMode = 10195;
    public static final int TabLayout_tabIndicator = 10196;
    public static final int TabLayout_tabIndicatorAnimationDuration = 10197;
    public static final int TabLayout_tabIndicatorAnimationMode = 10198;
    public static final int TabLayout_tabIndicatorColor = 10199;
    public static final int TabLayout_tabIndicatorFullWidth = 10200;
    public static final int TabLayout_tabIndicatorGravity = 10201;
    public static final int TabLayout_tabIndicatorHeight = 10202;
    public static final int TabLayout_tabInlineLabel = 10203;
    public static final int TabLayout_tabMaxWidth = 10204;
    public static final int TabLayout_tabMinWidth = 10205;
    public static final int TabLayout_tabMode = 10206;
    public static final int TabLayout_tabPadding = 10207;
    public static final int TabLayout_tabPaddingBottom = 10208;
    public static final int TabLayout_tabPaddingEnd = 10209;
    public static final int TabLayout_tabPaddingStart = 10210;
    public static final int TabLayout_tabPaddingTop = 10211;
    public static final int TabLayout_tabRippleColor = 10212;
    public static final int TabLayout_tabSelectedTextColor = 10213;
    public static final int TabLayout_tabTextAppearance = 10214;
    public static final int TabLayout_tabTextColor = 10215;
    public static final int TabLayout_tabUnboundedRipple = 10216;
    /**
     * TagFlowLayout takes 10217 and 10218.
     */
    public static final int TagFlowLayout_max_select = 10217;
    public static final int TagFlowLayout_tag_gravity = 10218;
    /**
     * TextAppearance's name-sorted lines hide a different numbering: textSize 10219, typeface
     * 10220, textStyle 10221, textColor 10222, then hint and link colors, shadows, fontFamily
     * 10229 and textFontWeight 10230.
     */
    public static final int TextAppearance_android_fontFamily = 10229;
    public static final int TextAppearance_android_shadowColor = 10225;
    public static final int TextAppearance_android_shadowDx = 10226;
    public static final int TextAppearance_android_shadowDy = 10227;
    public static final int TextAppearance_android_shadowRadius = 10228;
    public static final int TextAppearance_android_textColor = 10222;
    public static final int TextAppearance_android_textColorHint = 10223;
    public static final int TextAppearance_android_textColorLink = 10224;
    public static final int TextAppearance_android_textFontWeight = 10230;
    public static final int TextAppearance_android_textSize = 10219;
    public static final int TextAppearance_android_textStyle = 10221;
    public static final int TextAppearance_android_typeface = 10220;
    public static final int TextAppearance_fontFamily = 10231;
    public static final int TextAppearance_fontVariationSettings = 10232;
    public static final int TextAppearance_textAllCaps = 10233;
    public static final int TextAppearance_textLocale = 10234;
    /**
     * TextEffects covers 10235 to 10248, with android_textSize at 10235 and android_fontFamily at
     * 10243.
     */
    public static final int TextEffects_android_fontFamily = 10243;
    public static final int TextEffects_android_shadowColor = 10239;
    public static final int TextEffects_android_shadowDx = 10240;
    public static final int TextEffects_android_shadowDy = 10241;
    public static final int TextEffects_android_shadowRadius = 10242;
    public static final int TextEffects_android_text = 10238;
    public static final int TextEffects_android_textSize = 10235;
    public static final int TextEffects_android_textStyle = 10237;
    public static final int TextEffects_android_typeface = 10236;
    public static final int TextEffects_borderRound = 10244;
    public static final int TextEffects_borderRoundPercent = 10245;
    public static final int TextEffects_textFillColor = 10246;
    public static final int TextEffects_textOutlineColor = 10247;
    public static final int TextEffects_textOutlineThickness = 10248;
    /**
     * TextInputEditText has one value, 10249.
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 10249;
    /**
     * TextInputLayout spans 10250 to 10314, which is 65 values continuing past the blank lines.
     * Its android_ values are enabled 10250, textColorHint 10251, maxWidth 10252, minWidth 10253
     * and hint 10254.
     */
    public static final int TextInputLayout_android_enabled = 10250;
    public static final int TextInputLayout_android_hint = 10254;
    public static final int TextInputLayout_android_maxWidth = 10252;
    public static final int TextInputLayout_android_minWidth = 10253;
    public static final int TextInputLayout_android_textColorHint = 10251;
    public static final int TextInputLayout_boxBackgroundColor = 10255;
    public static final int TextInputLayout_boxBackgroundMode = 10256;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 10257;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 10258;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 10259;
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 10260;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 10261;
    public static final int TextInputLayout_boxStrokeColor = 10262;
    public static final int TextInputLayout_boxStrokeErrorColor = 10263;
    public static final int TextInputLayout_boxStrokeWidth = 10264;
    public static final int TextInputLayout_boxStrokeWidthFocused = 10265;
    public static final int TextInputLayout_counterEnabled = 10266;
    public static final int TextInputLayout_counterMaxLength = 10267;
    public static final int TextInputLayout_counterOverflowTextAppearance = 10268;
    public static final int TextInputLayout_counterOverflowTextColor = 10269;

  
    /**
     * The TextInputLayout run continues here at 10270, after counterOverflowTextColor at 10269.
     */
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

    /**
     * The passwordToggle entries take 10294 to 10298, between the hint entries and the placeholder
     * entries.
     */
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

    /**
     * ThemeEnforcement covers 10315 to 10317.
     */
    public static final int ThemeEnforcement_android_textAppearance = 10315;

    public static final int ThemeEnforcement_enforceMaterialTheme = 10316;

    public static final int ThemeEnforcement_enforceTextAppearance = 10317;

    /**
     * TimeWheelLayout covers 10318 to 10339, adding hour, minute and second labels and timeMode to
     * the shared wheel_ set.
     */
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

    /**
     * Toolbar covers 10340 to 10369, 30 values. Its contentInset suffixes repeat ActionBar's, but
     * Toolbar_contentInsetEnd is 10345 where ActionBar_contentInsetEnd is 8284.
     */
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
     * Tooltip's lines are alphabetical, but the values go textAppearance 10370, padding 10371,
     * layout_margin 10372, minWidth 10373, minHeight 10374, text 10375, backgroundTint 10376.
     */
    public static final int Tooltip_android_layout_margin = 10372;

    public static final int Tooltip_android_minHeight = 10374;

    public static final int Tooltip_android_minWidth = 10373;

    public static final int Tooltip_android_padding = 10371;

    public static final int Tooltip_android_text = 10375;

    public static final int Tooltip_android_textAppearance = 10370;

    public static final int Tooltip_backgroundTint = 10376;

    /**
     * Transform covers 10377 to 10388, with the android_transformPivot entries at 10377 and 10378
     * and elevation at 10387.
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

    /**
     * Transition covers 10389 to 10399.
     */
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

    /**
     * Variant covers 10400 to 10404.
     */
    public static final int Variant_constraints = 10400;

    public static final int Variant_region_heightLessThan = 10401;

    public static final int Variant_region_heightMoreThan = 10402;

    public static final int Variant_region_widthLessThan = 10403;

    public static final int Variant_region_widthMoreThan = 10404;

    /**
     * In View, android_theme (10405) is numbered before android_focusable (10406), and the
     * unprefixed paddingEnd, paddingStart and theme take 10407 to 10409.
     */
    public static final int View_android_focusable = 10406;

    public static final int View_android_theme = 10405;

    public static final int View_paddingEnd = 10407;

    public static final int View_paddingStart = 10408;

    public static final int View_theme = 10409;

    /**
     * ViewBackgroundHelper covers 10410 to 10412, and ViewPager2 has a single value, 10413.
     */
    public static final int ViewBackgroundHelper_android_background = 10410;

    public static final int ViewBackgroundHelper_backgroundTint = 10411;

    public static final int ViewBackgroundHelper_backgroundTintMode = 10412;

    public static final int ViewPager2_android_orientation = 10413;

    /**
     * In ViewStubCompat the values are id 10414, layout 10415 and inflatedId 10416.
     */
    public static final int ViewStubCompat_android_id = 10414;

    public static final int ViewStubCompat_android_inflatedId = 10416;

    public static final int ViewStubCompat_android_layout = 10415;

    /**
     * ViewTransition spans 10417 to 10431, with android_id at 10417 and SharedValue and
     * SharedValueId at 10418 and 10419, although the lines list the shared ones first.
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
     * WheelView covers 10432 to 10449, 18 values. It repeats the suffixes of the layout wheel
     * groups, but, for example, its wheel_curtainColor is 10433, not 9240 as in DateWheelLayout.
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

    /**
     * The lowercase group prefixes bubbles, include and pickerview come last because lowercase
     * letters sort after all uppercase ones. bubbles takes 10450 to 10454.
     */
    public static final int bubbles_bucornerRadius = 10450;

    public static final int bubbles_buhalfBaseOfLeg = 10451;

    public static final int bubbles_bupadding = 10452;

    public static final int bubbles_bushadowColor = 10453;

    public static final int bubbles_bustrokeWidth = 10454;

    /**
     * include_constraintSet holds 10455.
     */
    public static final int include_constraintSet = 10455;

    /**
     * pickerview_wheelview covers 10456 to 10462, and textSize at 10462 is the highest value in
     * styleable.
     */
    public static final int pickerview_wheelview_dividerColor = 10456;

    public static final int pickerview_wheelview_dividerWidth = 10457;

    public static final int pickerview_wheelview_gravity = 10458;

    public static final int pickerview_wheelview_lineSpacingMultiplier = 10459;

    public static final int pickerview_wheelview_textColorCenter = 10460;

    public static final int pickerview_wheelview_textColorOut = 10461;

    public static final int pickerview_wheelview_textSize = 10462;
    }
    /**
     * Holds the style names. 422 decimal entries span 7487 to 7908, and the hex entries at the end
     * run from 0x2001 (8193) to 0x2058 (8280), which is just below styleable's lowest value, 8281.
     */
    public static final class style {
    /**
     * The listing is sorted by character code, so uppercase letters come before "_" and lowercase
     * letters after it. The values often follow another order, as the next several groups show.
     */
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
     * Base_DialogWindowTitleBackground_AppCompat (7505) is listed before
     * Base_DialogWindowTitle_AppCompat (7504) because "B" sorts before "_", while the values run
     * the other way.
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
     * Base_Theme_AppCompat_DialogWhenLarge holds 7567 but is listed before Dialog_Alert (7564),
     * FixedSize (7565) and MinWidth (7566), since "W" sorts before "_".
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 7567;

    public static final int Base_Theme_AppCompat_Dialog_Alert = 7564;

    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 7565;

    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 7566;

    public static final int Base_Theme_AppCompat_Light = 7568;

    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 7569;

    public static final int Base_Theme_AppCompat_Light_Dialog = 7570;

    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 7574;

    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 7571;

    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 7572;

    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 7573;

    public static final int Base_Theme_MaterialComponents = 7575;

    public static final int Base_Theme_MaterialComponents_Bridge = 7576;

    public static final int Base_Theme_MaterialComponents_CompactMenu = 7577;

    public static final int Base_Theme_MaterialComponents_Dialog = 7578;

    /**
     * The same ordering occurs in the MaterialComponents dialog themes: DialogWhenLarge is 7583,
     * while the Dialog_ entries after it hold 7579 to 7582.
     */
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
     * Base_Translucent is 7719, one above Base_Widget_MaterialComponents_TextView (7718), yet it
     * is listed here among the 76xx values because "T" sorts before "V".
     */
    public static final int Base_Translucent = 7719;

    /**
     * Base_V14_ThemeOverlay entries (7616 to 7619) come before Base_V14_Theme entries (7607
     * onward) in the listing, since "O" sorts before "_".
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 7616;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 7617;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 7618;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7619;

    public static final int Base_V14_Theme_MaterialComponents = 7607;

    public static final int Base_V14_Theme_MaterialComponents_Bridge = 7608;

    public static final int Base_V14_Theme_MaterialComponents_Dialog = 7609;

    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 7610;

	
	
		/**
		 * Tab indentation is formatting only; these lines are still members of the style class,
		 * which closes after the hex-valued entries.
		 */
		public static final int Base_V14_Theme_MaterialComponents_Light = 7611;
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 7612;
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7613;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 7614;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 7615;
		/**
		 * For V21 the ThemeOverlay entries, 7628 and 7629, again precede the Theme entries that
		 * start at 7620.
		 */
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 7628;
		public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 7629;
		public static final int Base_V21_Theme_AppCompat = 7620;
		public static final int Base_V21_Theme_AppCompat_Dialog = 7621;
		public static final int Base_V21_Theme_AppCompat_Light = 7622;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 7623;
		public static final int Base_V21_Theme_MaterialComponents = 7624;
		public static final int Base_V21_Theme_MaterialComponents_Dialog = 7625;
		public static final int Base_V21_Theme_MaterialComponents_Light = 7626;
		public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 7627;
		public static final int Base_V22_Theme_AppCompat = 7630;
		public static final int Base_V22_Theme_AppCompat_Light = 7631;
		public static final int Base_V23_Theme_AppCompat = 7632;
		public static final int Base_V23_Theme_AppCompat_Light = 7633;
		public static final int Base_V26_Theme_AppCompat = 7634;
		public static final int Base_V26_Theme_AppCompat_Light = 7635;
		public static final int Base_V26_Widget_AppCompat_Toolbar = 7636;
		public static final int Base_V28_Theme_AppCompat = 7637;
		public static final int Base_V28_Theme_AppCompat_Light = 7638;
		/**
		 * Base_V7 is listed after Base_V28 because the text "7" sorts after "2"; the V7 numbers
		 * are 7639 to 7646.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 7643;
		public static final int Base_V7_Theme_AppCompat = 7639;
		public static final int Base_V7_Theme_AppCompat_Dialog = 7640;
		public static final int Base_V7_Theme_AppCompat_Light = 7641;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 7642;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 7644;
		public static final int Base_V7_Widget_AppCompat_EditText = 7645;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 7646;
		/**
		 * Base_Widget_AppCompat runs from 7647. The suffix digits in names like V7 or V21 are
		 * plain text and carry no value.
		 */
		public static final int Base_Widget_AppCompat_ActionBar = 7647;
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 7648;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 7649;
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 7650;
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 7651;
		public static final int Base_Widget_AppCompat_ActionButton = 7652;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 7653;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 7654;
		public static final int Base_Widget_AppCompat_ActionMode = 7655;
		public static final int Base_Widget_AppCompat_ActivityChooserView = 7656;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 7657;
		public static final int Base_Widget_AppCompat_Button = 7658;
		/**
		 * Base_Widget_AppCompat_ButtonBar (7664) is listed before Button_Borderless (7659) because
		 * "B" sorts before "_".
		 */
		public static final int Base_Widget_AppCompat_ButtonBar = 7664;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 7665;
		public static final int Base_Widget_AppCompat_Button_Borderless = 7659;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 7660;
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 7661;
		public static final int Base_Widget_AppCompat_Button_Colored = 7662;
		public static final int Base_Widget_AppCompat_Button_Small = 7663;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 7666;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 7667;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 7668;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 7669;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 7670;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 7671;
		public static final int Base_Widget_AppCompat_EditText = 7672;
		public static final int Base_Widget_AppCompat_ImageButton = 7673;
		public static final int Base_Widget_AppCompat_Light_ActionBar = 7674;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 7675;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 7676;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 7677;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 7678;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 7679;
		public static final int Base_Widget_AppCompat_Light_PopupMenu = 7680;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 7681;
		public static final int Base_Widget_AppCompat_ListMenuView = 7682;
		public static final int Base_Widget_AppCompat_ListPopupWindow = 7683;
		public static final int Base_Widget_AppCompat_ListView = 7684;
		public static final int Base_Widget_AppCompat_ListView_DropDown = 7685;
		public static final int Base_Widget_AppCompat_ListView_Menu = 7686;
		public static final int Base_Widget_AppCompat_PopupMenu = 7687;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 7688;
		public static final int Base_Widget_AppCompat_PopupWindow = 7689;
		public static final int Base_Widget_AppCompat_ProgressBar = 7690;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 7691;
		public static final int Base_Widget_AppCompat_RatingBar = 7692;
		public static final int Base_Widget_AppCompat_RatingBar_Indicator = 7693;
		public static final int Base_Widget_AppCompat_RatingBar_Small = 7694;
		public static final int Base_Widget_AppCompat_SearchView = 7695;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 7696;
		public static final int Base_Widget_AppCompat_SeekBar = 7697;
		public static final int Base_Widget_AppCompat_SeekBar_Discrete = 7698;
		public static final int Base_Widget_AppCompat_Spinner = 7699;
		public static final int Base_Widget_AppCompat_Spinner_Underlined = 7700;
		public static final int Base_Widget_AppCompat_TextView = 7701;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 7702;
		public static final int Base_Widget_AppCompat_Toolbar = 7703;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 7704;
		public static final int Base_Widget_Design_TabLayout = 7705;
		public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 7706;
		public static final int Base_Widget_MaterialComponents_CheckedTextView = 7707;
		public static final int Base_Widget_MaterialComponents_Chip = 7708;
		public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 7709;
		public static final int Base_Widget_MaterialComponents_PopupMenu = 7710;
		public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 7711;
		public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 7712;
		public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 7713;
		public static final int Base_Widget_MaterialComponents_Slider = 7714;
		public static final int Base_Widget_MaterialComponents_Snackbar = 7715;
		public static final int Base_Widget_MaterialComponents_TextInputEditText = 7716;
		public static final int Base_Widget_MaterialComponents_TextInputLayout = 7717;
		public static final int Base_Widget_MaterialComponents_TextView = 7718;
		/**
		 * The style-class CardView is 7720. It is unrelated to the CardView_ prefixed constants in
		 * styleable.
		 */
		public static final int CardView = 7720;
		public static final int CardView_Dark = 7721;
		public static final int CardView_Light = 7722;
		public static final int CustomDialogStyle = 7723;
		public static final int DialogFadeAnimation = 7724;
		public static final int DialogRight = 7725;
		public static final int DialogSheetAnimation = 7726;
		public static final int DialogTheme_Base = 7727;
		public static final int DialogTheme_Fade = 7728;
		public static final int DialogTheme_Sheet = 7729;
		public static final int EmptyTheme = 7730;
		/**
		 * ExoMediaButton covers 7731 to 7738, and ExoStyledControls covers 7739 to 7762.
		 */
		public static final int ExoMediaButton = 7731;
		public static final int ExoMediaButton_FastForward = 7732;
		public static final int ExoMediaButton_Next = 7733;
		public static final int ExoMediaButton_Pause = 7734;
		public static final int ExoMediaButton_Play = 7735;
		public static final int ExoMediaButton_Previous = 7736;
		public static final int ExoMediaButton_Rewind = 7737;
		public static final int ExoMediaButton_VR = 7738;
		public static final int ExoStyledControls = 7739;
		public static final int ExoStyledControls_Button = 7740;
		public static final int ExoStyledControls_Button_Bottom = 7741;
		public static final int ExoStyledControls_Button_Bottom_AudioTrack = 7742;
		public static final int ExoStyledControls_Button_Bottom_CC = 7743;
		public static final int ExoStyledControls_Button_Bottom_FullScreen = 7744;
		public static final int ExoStyledControls_Button_Bottom_OverflowHide = 7745;
		public static final int ExoStyledControls_Button_Bottom_OverflowShow = 7746;
		public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 7747;
		public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 7748;
		public static final int ExoStyledControls_Button_Bottom_Settings = 7749;
		public static final int ExoStyledControls_Button_Bottom_Shuffle = 7750;
		public static final int ExoStyledControls_Button_Bottom_VR = 7751;
		public static final int ExoStyledControls_Button_Center = 7752;
		public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 7753;
		public static final int ExoStyledControls_Button_Center_Next = 7754;
		public static final int ExoStyledControls_Button_Center_PlayPause = 7755;
		public static final int ExoStyledControls_Button_Center_Previous = 7756;
		public static final int ExoStyledControls_Button_Center_RewWithAmount = 7757;
		public static final int ExoStyledControls_TimeBar = 7758;
		public static final int ExoStyledControls_TimeText = 7759;
		public static final int ExoStyledControls_TimeText_Duration = 7760;
		public static final int ExoStyledControls_TimeText_Position = 7761;
		public static final int ExoStyledControls_TimeText_Separator = 7762;
		/**
		 * MaterialAlertDialog_MaterialComponents styles take 7763 to 7772.
		 */
		public static final int MaterialAlertDialog_MaterialComponents = 7763;
		public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 7764;
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 7765;
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 7766;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 7767;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 7768;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 7769;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 7770;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 7771;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 7772;
		public static final int MyActionBar = 7773;
		public static final int MyCheckBox = 7774;
		/**
		 * PictureTheme entries (7779 to 7781) appear before Picture_Theme entries (7775 to 7778)
		 * because "T" sorts before "_".
		 */
		public static final int PictureThemeDialogFragmentAnim = 7779;
		public static final int PictureThemeDialogWindowStyle = 7780;
		public static final int PictureThemeWindowStyle = 7781;
		public static final int Picture_Theme_AlertDialog = 7775;
		public static final int Picture_Theme_Dialog = 7776;
		public static final int Picture_Theme_Dialog_AudioStyle = 7777;
		public static final int Picture_Theme_Translucent = 7778;
		/**
		 * The Platform styles take 7782 to 7795.
		 */
		public static final int Platform_AppCompat = 7782;
		public static final int Platform_AppCompat_Light = 7783;
		public static final int Platform_MaterialComponents = 7784;
		public static final int Platform_MaterialComponents_Dialog = 7785;
		public static final int Platform_MaterialComponents_Light = 7786;
		public static final int Platform_MaterialComponents_Light_Dialog = 7787;
		public static final int Platform_ThemeOverlay_AppCompat = 7788;
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 7789;
		public static final int Platform_ThemeOverlay_AppCompat_Light = 7790;
		public static final int Platform_V21_AppCompat = 7791;
		public static final int Platform_V21_AppCompat_Light = 7792;
		public static final int Platform_V25_AppCompat = 7793;
		public static final int Platform_V25_AppCompat_Light = 7794;
		public static final int Platform_Widget_AppCompat_Spinner = 7795;
		public static final int PopupTopAnim = 7796;
		public static final int PopupcularAnim = 7797;
		/**
		 * RtlOverlay covers 7798 to 7812, and RtlUnderlay takes 7813 and 7814.
		 */
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 7798;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 7799;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 7800;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 7801;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 7802;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 7803;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 7804;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 7805;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 7806;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 7807;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 7808;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 7809;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 7810;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 7811;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 7812;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 7813;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 7814;
		/**
		 * ShapeAppearanceOverlay (7821 to 7835) is listed before
		 * ShapeAppearance_MaterialComponents (7815 to 7820) because "O" sorts before "_".
		 */
		public static final int ShapeAppearanceOverlay = 7821;
		public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 7822;
		public static final int ShapeAppearanceOverlay_BottomRightCut = 7823;
		public static final int ShapeAppearanceOverlay_Cut = 7824;
		public static final int ShapeAppearanceOverlay_DifferentCornerSize = 7825;
		public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 7826;
		public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 7827;
		public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 7828;
		public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 7829;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 7830;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 7831;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 7832;
		public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 7833;
		public static final int ShapeAppearanceOverlay_TopLeftCut = 7834;
		public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 7835;
		public static final int ShapeAppearance_MaterialComponents = 7815;
		public static final int ShapeAppearance_MaterialComponents_LargeComponent = 7816;
		public static final int ShapeAppearance_MaterialComponents_MediumComponent = 7817;
		public static final int ShapeAppearance_MaterialComponents_SmallComponent = 7818;
		public static final int ShapeAppearance_MaterialComponents_Test = 7819;
		public static final int ShapeAppearance_MaterialComponents_Tooltip = 7820;
		/**
		 * Shopping_NoActionBar (7836) and the TabLayout text styles (7838 to 7840) sit among
		 * library entries and take the next consecutive numbers.
		 */
		public static final int Shopping_NoActionBar = 7836;
		public static final int SmartRefreshStyle = 7837;
		public static final int TabLayoutTextSelected = 7838;
		public static final int TabLayoutTextUnSelected = 7839;
		public static final int TabLayoutcalSelected = 7840;
		/**
		 * The TestStyle and TestTheme entries (7846 to 7851) are listed before the Test_ entries
		 * (7841 to 7845) for the same underscore ordering.
		 */
		public static final int TestStyleWithLineHeight = 7846;
		public static final int TestStyleWithLineHeightAppearance = 7847;
		public static final int TestStyleWithThemeLineHeightAttribute = 7848;
		public static final int TestStyleWithoutLineHeight = 7849;
		public static final int TestThemeWithLineHeight = 7850;
		public static final int TestThemeWithLineHeightDisabled = 7851;
		public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 7841;
		public static final int Test_Theme_MaterialComponents_MaterialCalendar = 7842;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar = 7843;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 7844;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 7845;
		/**
		 * TextAppearance_AppCompat covers 7852 to 7899, and TextAppearance_Compat_Notification
		 * takes 7900 to 7908, the last decimal style value.
		 */
		public static final int TextAppearance_AppCompat = 7852;
		public static final int TextAppearance_AppCompat_Body1 = 7853;
		public static final int TextAppearance_AppCompat_Body2 = 7854;
		public static final int TextAppearance_AppCompat_Button = 7855;
		public static final int TextAppearance_AppCompat_Caption = 7856;
		public static final int TextAppearance_AppCompat_Display1 = 7857;
		public static final int TextAppearance_AppCompat_Display2 = 7858;
		public static final int TextAppearance_AppCompat_Display3 = 7859;
		public static final int TextAppearance_AppCompat_Display4 = 7860;
		public static final int TextAppearance_AppCompat_Headline = 7861;
		public static final int TextAppearance_AppCompat_Inverse = 7862;
		public static final int TextAppearance_AppCompat_Large = 7863;
		public static final int TextAppearance_AppCompat_Large_Inverse = 7864;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 7865;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 7866;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7867;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7868;
		public static final int TextAppearance_AppCompat_Medium = 7869;
		public static final int TextAppearance_AppCompat_Medium_Inverse = 7870;
		public static final int TextAppearance_AppCompat_Menu = 7871;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 7872;
		public static final int TextAppearance_AppCompat_SearchResult_Title = 7873;
		public static final int TextAppearance_AppCompat_Small = 7874;
		public static final int TextAppearance_AppCompat_Small_Inverse = 7875;
		public static final int TextAppearance_AppCompat_Subhead = 7876;
		public static final int TextAppearance_AppCompat_Subhead_Inverse = 7877;
		public static final int TextAppearance_AppCompat_Title = 7878;
		public static final int TextAppearance_AppCompat_Title_Inverse = 7879;
		public static final int TextAppearance_AppCompat_Tooltip = 7880;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 7881;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7882;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 7883;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 7884;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 7885;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 7886;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 7887;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 7888;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 7889;
		public static final int TextAppearance_AppCompat_Widget_Button = 7890;
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 7891;
		public static final int TextAppearance_AppCompat_Widget_Button_Colored = 7892;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 7893;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 7894;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 7895;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 7896;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 7897;
		public static final int TextAppearance_AppCompat_Widget_Switch = 7898;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 7899;
		public static final int TextAppearance_Compat_Notification = 7900;
		public static final int TextAppearance_Compat_Notification_Info = 7901;
		public static final int TextAppearance_Compat_Notification_Info_Media = 7902;
		public static final int TextAppearance_Compat_Notification_Line2 = 7903;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 7904;
		public static final int TextAppearance_Compat_Notification_Media = 7905;
		public static final int TextAppearance_Compat_Notification_Time = 7906;
		public static final int TextAppearance_Compat_Notification_Time_Media = 7907;
		public static final int TextAppearance_Compat_Notification_Title = 7908;

  
    /**
     * From here the values are hex literals. 0x2001 is 8193, and Java gives it the same int it
     * would give the decimal form; the mix of notations changes nothing for readers.
     */
    public static final int Widget_MaterialComponents_Chip_Filter=0x2001;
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
     * MaterialCalendar_DayTextView (0x2016) is listed before the Day_ variants (0x2013 to 0x2015)
     * because "T" sorts before "_".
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
     * YearNavigationButton (0x2026) likewise precedes Year_Selected (0x2024) and Year_Today
     * (0x2025).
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
    /**
     * The lowercase names after this line sort after all capitalised ones. picker_view_slide_anim,
     * at 0x2058 (8280), is the highest style value and sits one below styleable's first value,
     * 8281.
     */
    public static final int Widget_Support_CoordinatorLayout=0x2053;
    public static final int custom_dialog2=0x2054;
    public static final int dialog_change_clarity=0x2055;
    public static final int myRatingBar=0x2056;
    public static final int picker_view_scale_anim=0x2057;
    public static final int picker_view_slide_anim=0x2058;
    }
    /**
     * Holds the string names, with hex values from 0x1bca (7114) to 0x1c80 (7296). Each field
     * holds a number only, and no text is stored in this class.
     */
    public static final class string {
    /**
     * The abc_ entries run from 0x1bca to 0x1be4, 27 consecutive values.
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
     * These 59 agc_ names take the consecutive values 0x1be5 through 0x1c1f. The long suffix is
     * part of each identifier and must be copied exactly, since a single changed character names a
     * different field or none.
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
     * app_name is 0x1c20, which is 7200 in decimal.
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
    /**
     * The common_google_play_services strings take 0x1c2c to 0x1c3a, and the two sign-in button
     * strings follow at 0x1c3c and 0x1c3d.
     */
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
    /**
     * The exo_ strings run from 0x1c3f to 0x1c73, which is 53 consecutive values.
     */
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
     * The eight fragment_ names take 0x1c77 to 0x1c7e.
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
    /**
     * gravity_center, at 0x1c80 (7296), is the highest string value.
     */
    public static final int gravity_center=0x1c80;
    }
    /**
     * Holds the layout names, with eight-digit hex values from 0x00001a7d (6781) to 0x00001bc4
     * (7108). The leading zeros do not change the value.
     */
    public static final class layout {
        /**
         * The item_ names run from 0x1a7d to 0x1b11, 149 consecutive values in name order.
         * Spellings such as assoction or cancle_resson are the identifiers themselves and must be
         * used as written.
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
         * layout_basepickerview (0x1b12) and layout_svprogresshud (0x1b13) come between the item_
         * and material_ runs.
         */
        public static final int layout_basepickerview=0x00001b12;
        public static final int layout_svprogresshud=0x00001b13;
        /**
         * material_ layouts take 0x1b14 to 0x1b21.
         */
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
        public static final int menu_item=0x00001b22;
        public static final int modify_phone_dialog=0x00001b23;
        /**
         * mtrl_ layouts take 0x1b24 to 0x1b40.
         */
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
        /**
         * notification_ layouts take 0x1b41 to 0x1b4f.
         */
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
        /**
         * The pop_, popu_ and popupw_ names take 0x1b52 to 0x1b88 in name order.
         */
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
        /**
         * ps_ layouts take 0x1b89 to 0x1b9e.
         */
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
         * The test_ layouts take 0x1baa to 0x1bb3, and the text_view_ names follow at 0x1bb4 to
         * 0x1bb8.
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
        /**
         * The six wheel_picker_ layouts end the class at 0x1bc4 (7108). id_2 holds names such as
         * wheel_picker_date_wheel with unrelated values, for example 6447.
         */
        public static final int wheel_picker_date=0x00001bbf;
        public static final int wheel_picker_datime=0x00001bc0;
        public static final int wheel_picker_linkage=0x00001bc1;
        public static final int wheel_picker_number=0x00001bc2;
        public static final int wheel_picker_option=0x00001bc3;
        public static final int wheel_picker_time=0x00001bc4;
    }
    
    /**
     * Holds 33 integer names with consecutive values 0x1953 (6483) to 0x1973 (6515). The field is
     * only the name's number; durations, counts or opacities that the names mention are not stored
     * here.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur=0x00001953;
        public static final int abc_config_activityShortDur=0x00001954;
        public static final int animation_default_duration=0x00001955;
        public static final int app_bar_elevation_anim_duration=0x00001956;
        public static final int bottom_sheet_slide_duration=0x00001957;
        public static final int cancel_button_image_alpha=0x00001958;
        public static final int config_tooltipAnimTime=0x00001959;
        public static final int design_snackbar_text_max_lines=0x0000195a;
        public static final int design_tab_indicator_anim_duration_ms=0x0000195b;
        public static final int exo_media_button_opacity_percentage_disabled=0x0000195c;
        public static final int exo_media_button_opacity_percentage_enabled=0x0000195d;
        /**
         * google_play_services_version is 0x195e here, a plain name number like its neighbours,
         * not a version figure.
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
        public static final int status_bar_notification_info_maxnum=0x00001972;
        public static final int svanimation_default_duration=0x00001973;
    }
    
    /**
     * Holds id names in two numeric bands: hex values 0xb39 (2873) to 0xba2 (2978), then decimal
     * values 6324 to 6482. The top of the second band sits directly below integer's lowest value,
     * 6483.
     */
    public static final class id_2 {
        /**
         * All-capital names such as ALT and BOTTOM_END come first because uppercase letters sort
         * before lowercase ones.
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
        public static final int View_height=0x00000b4e;
        public static final int accelerate=0x00000b4f;
        /**
         * The accessibility_custom_action_ suffixes are sorted as text, so _2 holds 0xb5d (2909)
         * while _10 holds 0xb53 (2899). Do not infer a value from the suffix digit.
         */
        public static final int accessibility_action_clickable_span=0x00000b50;
        public static final int accessibility_custom_action_0=0x00000b51;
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
        public static final int accessibility_custom_action_4=0x00000b6b;
        public static final int accessibility_custom_action_5=0x00000b6c;
        public static final int accessibility_custom_action_6=0x00000b6d;
        public static final int accessibility_custom_action_7=0x00000b6e;
        public static final int accessibility_custom_action_8=0x00000b6f;
        public static final int accessibility_custom_action_9=0x00000b70;
        /**
         * The act_ names, for login and name-change screens, take 0xb71 to 0xb88.
         */
        public static final int act_change_name_button=0x00000b71;
        public static final int act_change_name_ed=0x00000b72;
        public static final int act_login_but=0x00000b73;
        public static final int act_login_code=0x00000b74;
        public static final int act_login_code_image=0x00000b75;
        public static final int act_login_code_linear=0x00000b76;
        public static final int act_login_code_refresh=0x00000b77;
        public static final int act_login_linearLayout1=0x00000b78;
        public static final int act_login_linearLayout1_Go_toTextLogin=0x00000b79;
        public static final int act_login_linearLayout1_Go_toforgotpassword=0x00000b7a;
        public static final int act_login_linearLayout2=0x00000b7b;
        public static final int act_login_linearLayout2_Button_code=0x00000b7c;
        public static final int act_login_linearLayout2_Go_toLogin=0x00000b7d;
        public static final int act_login_linearLayout2_Go_toforgotpassword=0x00000b7e;
        public static final int act_login_linearLayout2_button=0x00000b7f;
        public static final int act_login_linearLayout2_edittext=0x00000b80;
        public static final int act_login_linearLayout2_edittext_code=0x00000b81;
        public static final int act_login_name=0x00000b82;
        public static final int act_login_pass=0x00000b83;
        public static final int act_login_pass_delete=0x00000b84;
        public static final int act_login_policy=0x00000b85;
        public static final int act_login_policy_check=0x00000b86;
        public static final int act_login_registered=0x00000b87;
        public static final int act_name_change_finish=0x00000b88;
        /**
         * action0 and the action_ names take 0xb89 to 0xb9e; "0" sorts before "D", so action0 is
         * listed ahead of actionDown.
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
        public static final int actions=0x00000b9e;
        /**
         * The activity_ entries end the hex band at 0xba2 (2978).
         */
        public static final int activity_after_successful_content=0x00000b9f;
        public static final int activity_after_successful_hint=0x00000ba0;
        public static final int activity_capture_ewm_image=0x00000ba1;
        public static final int activity_capture_image=0x00000ba2;

    
        /**
         * The decimal band begins at tx_version_code with 6324. Hex and decimal literals mean the
         * same to Java, so the change of notation does not affect lookups.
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
        public static final int up = 6341;
        public static final int useLogo = 6342;
        public static final int vertical = 6343;
        public static final int vertical_only = 6344;
        public static final int video_decoder_gl_surface_view = 6345;
        public static final int video_line = 6346;
        public static final int viewBorder = 6347;
        /**
         * The view_ names take 6348 to 6422, with view_tree_lifecycle_owner and its two siblings
         * at 6418 to 6420.
         */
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
        /**
         * The vp_ names take 6426 to 6434, and the web-related names follow at 6435 to 6441.
         */
        public static final int vp_after_sale = 6426;
        public static final int vp_brand_order = 6427;
        public static final int vp_busCust_order = 6428;
        public static final int vp_evaluat_list = 6429;
        public static final int vp_knowledge = 6430;
        public static final int vp_mine_order = 6431;
        public static final int vp_product_order = 6432;
        public static final int vp_shop_order = 6433;
        public static final int vp_stand_order = 6434;
        public static final int web = 6435;
        public static final int webView_bid_notice = 6436;
        public static final int web_cancellation = 6437;
        public static final int web_cancelnotice = 6438;
        public static final int web_knowledge_details = 6439;
        public static final int web_panorama = 6440;
        public static final int web_rule_eg = 6441;
        public static final int west = 6442;
        /**
         * The wheel_picker_ id names take 6443 to 6468 and pair label and wheel entries for date,
         * linkage, number, option and time.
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
        public static final int withText = 6471;
        public static final int withinBounds = 6472;
        public static final int wrap = 6473;
        public static final int wrap_content = 6474;
        public static final int wrap_content_constrained = 6475;
        public static final int x_left = 6476;
        public static final int x_right = 6477;
        public static final int year = 6478;
        public static final int year_month = 6479;
        public static final int year_month_day = 6480;
        public static final int zero_corner_chip = 6481;
        /**
         * zoom, at 6482, is the highest id_2 value.
         */
        public static final int zoom = 6482;
    }
    /**
     * Holds drawable names with decimal values from 2327 to 2607, the lowest band in this file.
     */
    public static final class drawable {
        /**
         * The a_ names (2327 to 2333) sort before abc_ because "_" has a lower character code than
         * "b". Their hex-like suffixes are part of the identifiers.
         */
        public static final int a_image_hint = 2327;
        public static final int a_round_409dfe = 2328;
        public static final int a_round_cccccc = 2329;
        public static final int a_round_dddddd = 2330;
        public static final int a_round_f3f4f6 = 2331;
        public static final int a_round_ffc700 = 2332;
        public static final int a_white_round = 2333;
        /**
         * The abc_ drawables take 2334 to 2412, 79 consecutive values. Suffixes such as mtrl_000
         * or mtrl_015 are name text, not numbers.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2334;
        public static final int abc_action_bar_item_background_material = 2335;
        public static final int abc_btn_borderless_material = 2336;
        public static final int abc_btn_check_material = 2337;
        public static final int abc_btn_check_material_anim = 2338;
        public static final int abc_btn_check_to_on_mtrl_000 = 2339;
        public static final int abc_btn_check_to_on_mtrl_015 = 2340;
        public static final int abc_btn_colored_material = 2341;
        public static final int abc_btn_default_mtrl_shape = 2342;
        public static final int abc_btn_radio_material = 2343;
        public static final int abc_btn_radio_material_anim = 2344;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2345;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2346;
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
        /**
         * act_ and activity_ drawables take 2413 to 2419. activity_capture_ewm_image here is 2415,
         * while the id_2 field with the same name is 0xba1, so the two classes must not be mixed
         * up.
         */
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
         * The battery_ names sort as text: battery_10 is 2439, battery_100 is 2440 and battery_20
         * is 2441. The digits do not give the order of the values.
         */
        public static final int battery_10 = 2439;
        public static final int battery_100 = 2440;
        public static final int battery_20 = 2441;
        public static final int battery_50 = 2442;
        public static final int battery_80 = 2443;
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
        /**
         * btn_checkbox_ and btn_radio_ drawables take 2472 to 2479.
         */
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
        /**
         * The common_google_signin_btn_ drawables take 2499 to 2516.
         */
        public static final int common_full_open_on_phone = 2498;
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
        /**
         * The corners_bg_ drawables take 2517 to 2524.
         */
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
         * The exo_ drawables take 2537 to 2607, 71 consecutive values up to the end of the class.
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
        /**
         * exo_legacy_controls_ takes 2571 to 2584, and exo_notification_ follows at 2585 to 2592.
         */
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
        /**
         * The exo_styled_controls_ names take 2594 to 2607. exo_styled_controls_repeat_one, at
         * 2607, is the highest drawable value.
         */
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
        public static final int exo_styled_controls_repeat_one = 2607;
    }
}
