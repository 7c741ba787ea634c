package com.fenlenor.shop;

/**
 * Every field here is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. That makes it legal in annotation arguments and switch case labels, where
 * non-final fields are rejected. It also means callers compile the number itself into their own
 * code, so changing a value only takes effect in classes that are recompiled.
 */
public final class R2 {
  /**
   * Each field is named Group_attribute and gets its own number. The 347 values run from 9923 to
   * 10269 with no gap and no repeat. They are not positions counted from zero within a group. The
   * fields are listed in name order, but the numbers do not always follow that order, so
   * neighbouring lines cannot be assumed to hold consecutive values.
   */
  public static final class styleable {
    /**
     * This is the lowest value in the class.
     */
    public static final int PictureLongScaleImageView_zoomEnabled = 9923;
    public static final int PictureMediumBoldTextView_stroke_Width = 9924;
    public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 9925;
    public static final int PictureRoundCornerRelativeLayout_psCorners = 9926;
    public static final int PictureRoundCornerRelativeLayout_psTopNormal = 9927;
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
     * Many attribute names repeat those under PlayerControlView, but each group has its own
     * numbers. For example, ad_marker_color is 9928 there and 9954 here, so the prefix decides
     * which value is used.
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
     * This sorts ahead of the PopupWindow_ fields because 'B' has a lower character code than '_'.
     * Its value of 9991 still comes after theirs (9988 to 9990), which is one place where listing
     * order and numeric order differ.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 9991;
    public static final int PopupWindow_android_popupAnimationStyle = 9989;
    public static final int PopupWindow_android_popupBackground = 9988;
    public static final int PopupWindow_overlapAnchor = 9990;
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
     * As in other groups, the android_ pair comes first numerically, with visibility at 10002
     * ahead of alpha at 10003. The other three follow in name order, from 10004 to 10006.
     */
    public static final int PropertySet_android_alpha = 10003;
    public static final int PropertySet_android_visibility = 10002;
    public static final int PropertySet_layout_constraintTag = 10004;
    public static final int PropertySet_motionProgress = 10005;
    public static final int PropertySet_visibilityMode = 10006;
    public static final int RadialViewGroup_materialCircleRadius = 10007;
    public static final int RangeSlider_minSeparation = 10008;
    public static final int RangeSlider_values = 10009;
    public static final int RecycleListView_paddingBottomNoButtons = 10010;
    public static final int RecycleListView_paddingTopNoTitle = 10011;
    /**
     * Orientation takes 10012, the lowest in this group, even though it is listed after
     * clipToPadding (10013) and descendantFocusability (10014).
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
    public static final int ScrimInsetsFrameLayout_insetForeground = 10037;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 10038;
    public static final int SearchView_android_focusable = 10039;
    /**
     * The four android_ attributes are numbered focusable 10039, maxWidth 10040, inputType 10041,
     * imeOptions 10042. That is the reverse of their listed order for the last three.
     */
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
    public static final int Slider_android_enabled = 10080;
    /**
     * The value attribute (10081) is numbered before stepSize (10082), though it is listed after
     * it.
     */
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
     * These two sort first by name, yet they take 10139 and 10140. That is after all 37 plain
     * SmartRefreshLayout_ fields, which hold 10102 to 10138.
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
    public static final int Snackbar_snackbarButtonStyle = 10141;
    public static final int Snackbar_snackbarStyle = 10142;
    public static final int Snackbar_snackbarTextViewStyle = 10143;
    /**
     * This android_ attribute takes 10144, the first number in its group, ahead of the other
     * SnackbarLayout attributes listed after it.
     */
    public static final int SnackbarLayout_android_maxWidth = 10144;
    public static final int SnackbarLayout_actionTextColorAlpha = 10145;
    public static final int SnackbarLayout_animationMode = 10146;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 10147;
    public static final int SnackbarLayout_backgroundTint = 10148;
    public static final int SnackbarLayout_backgroundTintMode = 10149;
    public static final int SnackbarLayout_elevation = 10150;
    public static final int SnackbarLayout_maxActionInlineWidth = 10151;
    /**
     * The android_ entries take 10152 to 10155 in the order entries, popupBackground, prompt,
     * dropDownWidth. So dropDownWidth is listed first but numbered last of the four, and
     * popupTheme follows at 10156.
     */
    public static final int Spinner_android_dropDownWidth = 10155;
    public static final int Spinner_android_entries = 10152;
    public static final int Spinner_android_popupBackground = 10153;
    public static final int Spinner_android_prompt = 10154;
    public static final int Spinner_popupTheme = 10156;
    public static final int StateListDrawableItem_android_drawable = 10165;
    public static final int StateListDrawable_android_constantSize = 10162;
    public static final int StateListDrawable_android_dither = 10159;
    public static final int StateListDrawable_android_enterFadeDuration = 10163;
    public static final int StateListDrawable_android_exitFadeDuration = 10164;
    public static final int StateListDrawable_android_variablePadding = 10161;
    public static final int StateListDrawable_android_visible = 10160;
    public static final int StateSet_defaultState = 10166;
    /**
     * The State_ pair sorts after the StateListDrawable fields by name, but its 10157 and 10158
     * are lower than theirs (10159 to 10164). StateListDrawableItem then takes 10165, and StateSet
     * takes 10166.
     */
    public static final int State_android_id = 10157;
    public static final int State_constraints = 10158;
    public static final int StyleFloatRatingBar_FloatRatingBarStarBackgroundDrawable = 10167;
    public static final int StyleFloatRatingBar_FloatRatingBarStarDistance = 10168;
    public static final int StyleFloatRatingBar_FloatRatingBarStarForegroundDrawable = 10169;
    public static final int StyleFloatRatingBar_FloatRatingBarStarHeight = 10170;
    public static final int StyleFloatRatingBar_FloatRatingBarStarRate = 10171;
    public static final int StyleFloatRatingBar_FloatRatingBarStarWidth = 10172;
    /**
     * TextOn (10173) is numbered before textOff (10174), the reverse of the listed order.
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
    public static final int SwitchMaterial_useMaterialThemeColors = 10187;
    public static final int TabItem_android_icon = 10188;
    public static final int TabItem_android_layout = 10189;
    public static final int TabItem_android_text = 10190;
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
    public static final int TagFlowLayout_max_select = 10217;
    public static final int TagFlowLayout_tag_gravity = 10218;
    /**
     * Within a group, the android_ attributes take the lowest numbers, and not in name order. Here
     * the twelve of them run from textSize at 10219 through typeface, textStyle, textColor and the
     * shadow fields to textFontWeight at 10230. The remaining attributes then follow in name order
     * from 10231.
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
    /**
     * This is a different constant from TextAppearance_android_fontFamily (10231 against 10229).
     * The two are not interchangeable.
     */
    public static final int TextAppearance_fontFamily = 10231;
    public static final int TextAppearance_fontVariationSettings = 10232;
    public static final int TextAppearance_textAllCaps = 10233;
    public static final int TextAppearance_textLocale = 10234;
    /**
     * The android_ attributes again come first, from textSize at 10235 to fontFamily at 10243. The
     * five others follow in name order, from 10244 to 10248.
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
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 10249;
    /**
     * The android_ entries are numbered enabled 10250, textColorHint 10251, maxWidth 10252,
     * minWidth 10253 and hint 10254, not in their listed order. The attributes without that prefix
     * start at 10255.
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
    /**
     * This is the highest value in the class, closing the unbroken run from 9923.
     */
    public static final int TextInputLayout_counterOverflowTextColor = 10269;
  }
}
