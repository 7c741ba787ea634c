package com.fenlenor.shop;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the number into each class that reads it. Changing a value has no effect on
 * a caller until that caller is recompiled too.
 */
public final class R2 {

  /**
   * Values in this class run as one unbroken range, 9583 through 9922, and no two fields share a
   * value. Keep them distinct. Because they are constant expressions, they can be used as switch
   * case labels, and two equal labels in one switch will not compile.
   */
  public static final class styleable {

    /**
     * Declaration order does not follow numeric order. This first field is 9755, while the lowest
     * value (9583) is declared far below. Look up neighbours by value, not by position, before
     * choosing a number for a new entry.
     */
    public static final int MenuView_preserveIconSpacing = 9755;
    public static final int MenuView_subMenuArrow = 9756;
    public static final int MockView_mock_diagonalsColor = 9757;
    public static final int MockView_mock_label = 9758;
    public static final int MockView_mock_labelBackgroundColor = 9759;
    public static final int MockView_mock_labelColor = 9760;
    public static final int MockView_mock_showDiagonals = 9761;
    public static final int MockView_mock_showLabel = 9762;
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
    /**
     * Each name prefix owns its own consecutive block. Motion ends at 9772 and MotionEffect starts
     * at 9773. Inserting a value inside a block means renumbering every later field in the range,
     * or it will collide with the next prefix.
     */
    public static final int MotionEffect_motionEffect_alpha = 9773;
    public static final int MotionEffect_motionEffect_end = 9774;
    public static final int MotionEffect_motionEffect_move = 9775;
    public static final int MotionEffect_motionEffect_start = 9776;
    public static final int MotionEffect_motionEffect_strict = 9777;
    public static final int MotionEffect_motionEffect_translationX = 9778;
    public static final int MotionEffect_motionEffect_translationY = 9779;
    public static final int MotionEffect_motionEffect_viewTransition = 9780;
    public static final int MotionHelper_onHide = 9781;
    public static final int MotionHelper_onShow = 9782;
    /**
     * Within MotionLabel, the android_ entries take the low end of the block (9783 to 9791). They
     * are not in alphabetical order: textSize is 9783 and autoSizeTextType is 9791. The prefix's
     * own attributes follow from 9792, so an android_ entry cannot be placed by sorting names.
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
     * NumberWheelLayout and OptionWheelLayout share many suffixes but not values. For example,
     * wheel_itemSpace is 9866 here and 9909 in OptionWheelLayout. This block also has isDecimal,
     * maxNumber, minNumber and stepNumber, which the other lacks, so its count is 23 against 19.
     * Never swap one prefix's constant for another's with the same suffix.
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
     * This block is exactly 19 values (9899 to 9917). It omits the four numeric entries of
     * NumberWheelLayout, so offsets into it differ from those of the block above.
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
    public static final int PictureLongScaleImageView_assetName = 9918;
    public static final int PictureLongScaleImageView_panEnabled = 9919;
    public static final int PictureLongScaleImageView_quickScaleEnabled = 9920;
    public static final int PictureLongScaleImageView_src = 9921;
    public static final int PictureLongScaleImageView_tileBackgroundColor = 9922;
    /**
     * The numbering drops back here from 9922 to 9592. The fields from this line to the end cover
     * 9583 to 9756, just below the run declared above, so together they form one range with no
     * gaps.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9592;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 9594;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 9595;
    /**
     * layout_width is 9593, between layout_gravity (9592) and layout_height (9594), even though it
     * is declared last of the four. The values follow their own order, not the textual order.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_width = 9593;
    /**
     * LinearLayoutCompat starts at 9583, the lowest value in the class. Its Layout_ entries (9592
     * to 9595) come after its own attributes, even though they are declared first.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 9585;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9586;
    public static final int LinearLayoutCompat_android_gravity = 9583;
    public static final int LinearLayoutCompat_android_orientation = 9584;
    public static final int LinearLayoutCompat_android_weightSum = 9587;
    public static final int LinearLayoutCompat_divider = 9588;
    public static final int LinearLayoutCompat_dividerPadding = 9589;
    public static final int LinearLayoutCompat_measureWithLargestChild = 9590;
    public static final int LinearLayoutCompat_showDividers = 9591;
    public static final int LinearProgressIndicator_indeterminateAnimationType = 9596;
    public static final int LinearProgressIndicator_indicatorDirectionLinear = 9597;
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
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9621;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 9622;
    public static final int LoadingImageView_circleCrop = 9623;
    public static final int LoadingImageView_imageAspectRatio = 9624;
    public static final int LoadingImageView_imageAspectRatioAdjust = 9625;
    /**
     * MaterialAlertDialogTheme (9630 to 9634) sorts by name ahead of MaterialAlertDialog but
     * numbers after it (9626 to 9629). Do not infer adjacency from name order.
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
    public static final int MaterialAutoCompleteTextView_android_inputType = 9635;
    /**
     * MaterialButtonToggleGroup (9657 to 9659) is declared before MaterialButton but follows it in
     * value. MaterialButton ends at 9656.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 9657;
    public static final int MaterialButtonToggleGroup_selectionRequired = 9658;
    public static final int MaterialButtonToggleGroup_singleSelection = 9659;
    /**
     * MaterialButton's android_ entries run 9636 to 9641 in the order background, insetLeft,
     * insetRight, insetTop, insetBottom, checkable. This is not the alphabetical order used for
     * the declarations.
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
     * MaterialCalendarItem (9670 to 9679) is declared before MaterialCalendar yet comes after it
     * numerically. MaterialCalendar ends at 9669.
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
    public static final int MaterialCheckBox_buttonTint = 9692;
    public static final int MaterialCheckBox_useMaterialThemeColors = 9693;
    public static final int MaterialHeader_mhPrimaryColor = 9694;
    public static final int MaterialHeader_mhScrollableWhenRefreshing = 9695;
    public static final int MaterialHeader_mhShadowColor = 9696;
    public static final int MaterialHeader_mhShadowRadius = 9697;
    public static final int MaterialHeader_mhShowBezierWave = 9698;
    /**
     * MaterialHeader holds two parallel sets of five suffixes, mh (9694 to 9698) and srl (9699 to
     * 9703), each with its own value. Matching suffixes across the two sets are separate
     * constants.
     */
    public static final int MaterialHeader_srlPrimaryColor = 9699;
    public static final int MaterialHeader_srlScrollableWhenRefreshing = 9700;
    public static final int MaterialHeader_srlShadowColor = 9701;
    public static final int MaterialHeader_srlShadowRadius = 9702;
    public static final int MaterialHeader_srlShowBezierWave = 9703;
    public static final int MaterialRadioButton_buttonTint = 9704;
    public static final int MaterialRadioButton_useMaterialThemeColors = 9705;
    public static final int MaterialShape_shapeAppearance = 9706;
    public static final int MaterialShape_shapeAppearanceOverlay = 9707;
    public static final int MaterialTextAppearance_android_letterSpacing = 9708;
    public static final int MaterialTextAppearance_android_lineHeight = 9709;
    public static final int MaterialTextAppearance_lineHeight = 9710;
    /**
     * android_lineHeight (9712) is declared before android_textAppearance (9711) but has the
     * higher value. Relying on declaration order to find the next free number would give a wrong
     * result.
     */
    public static final int MaterialTextView_android_lineHeight = 9712;
    public static final int MaterialTextView_android_textAppearance = 9711;
    public static final int MaterialTextView_lineHeight = 9713;
    public static final int MaterialTimePicker_clockIcon = 9714;
    public static final int MaterialTimePicker_keyboardIcon = 9715;
    public static final int MaterialToolbar_navigationIconTint = 9716;
    public static final int MaterialToolbar_subtitleCentered = 9717;
    public static final int MaterialToolbar_titleCentered = 9718;
    /**
     * MenuGroup's values follow the order enabled, id, visible, menuCategory, orderInCategory,
     * checkableBehavior (9719 to 9724). checkableBehavior is declared first but holds the highest
     * value.
     */
    public static final int MenuGroup_android_checkableBehavior = 9724;
    public static final int MenuGroup_android_enabled = 9719;
    public static final int MenuGroup_android_id = 9720;
    public static final int MenuGroup_android_menuCategory = 9722;
    public static final int MenuGroup_android_orderInCategory = 9723;
    public static final int MenuGroup_android_visible = 9721;
    /**
     * MenuItem's own attributes (actionLayout at 9738 through tooltipText at 9747) sit above all
     * of its android_ entries (9725 to 9737), though several are declared ahead of them.
     */
    public static final int MenuItem_actionLayout = 9738;
    public static final int MenuItem_actionProviderClass = 9739;
    public static final int MenuItem_actionViewClass = 9740;
    public static final int MenuItem_alphabeticModifiers = 9741;
    /**
     * The android_ entries of MenuItem run from icon at 9725 to onClick at 9737 in a fixed order
     * unrelated to their names. alphabeticShortcut is 9734, while checked is 9728.
     */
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
     * MenuView begins at 9748 with android_windowAnimationStyle, declared last here. Its two
     * non-android entries, preserveIconSpacing and subMenuArrow (9755 and 9756), are declared at
     * the top of the class. The block is therefore split across the file but contiguous in value.
     */
    public static final int MenuView_android_headerBackground = 9752;
    public static final int MenuView_android_horizontalDivider = 9750;
    public static final int MenuView_android_itemBackground = 9753;
    public static final int MenuView_android_itemIconDisabledAlpha = 9754;
    public static final int MenuView_android_itemTextAppearance = 9749;
    public static final int MenuView_android_verticalDivider = 9751;
    /**
     * This is the last declaration but not the highest value. The highest is 9922,
     * PictureLongScaleImageView_tileBackgroundColor. A new value appended after the range should
     * start at 9923 to stay clear of every existing field.
     */
    public static final int MenuView_android_windowAnimationStyle = 9748;
  }
}
