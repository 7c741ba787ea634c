package com.fenlenor.shop;

/**
 * Every field below is a static final int set from a literal, so it is a compile-time constant.
 * Java copies such values into each class that reads them when that class is compiled. After any
 * number here changes, every user has to be recompiled, or it keeps the old value.
 */
public final class R2 {

    /**
     * Being constants, these fields can be used as switch case labels and annotation arguments.
     * Two equal values in one switch would not compile, and all values in this class are distinct.
     * Each name is the styleable prefix, an underscore, then the attribute name. An "android_"
     * attribute part marks an attribute from the android namespace.
     */
    public static final class styleable {
        /**
         * The shown values run from 8608 here to 9036 at the end, all positive and far below the
         * int limit.
         */
        public static final int Carousel_carousel_previousState = 8608;
        public static final int Carousel_carousel_touchUpMode = 8609;
        public static final int Carousel_carousel_touchUp_dampeningFactor = 8610;
        public static final int Carousel_carousel_touchUp_velocityThreshold = 8611;
        /**
         * Source order does not follow value order. ChipGroup is written before Chip, yet its
         * values (8654 to 8660) come after Chip's last entry, textStartPadding at 8653. Keep the
         * numbers as they are rather than renumbering them by position.
         */
        public static final int ChipGroup_checkedChip = 8654;
        public static final int ChipGroup_chipSpacing = 8655;
        public static final int ChipGroup_chipSpacingHorizontal = 8656;
        public static final int ChipGroup_chipSpacingVertical = 8657;
        public static final int ChipGroup_selectionRequired = 8658;
        public static final int ChipGroup_singleLine = 8659;
        public static final int ChipGroup_singleSelection = 8660;
        /**
         * Within Chip the android_ entries take the lowest numbers, 8612 to 8618, in an order that
         * is not alphabetical. For example, textAppearance is 8612 and checkable is 8618. Chip's
         * own attributes then run alphabetically from checkedIcon at 8619. Do not derive one of
         * these values from its name or neighbour.
         */
        public static final int Chip_android_checkable = 8618;
        public static final int Chip_android_ellipsize = 8615;
        public static final int Chip_android_maxWidth = 8616;
        public static final int Chip_android_text = 8617;
        public static final int Chip_android_textAppearance = 8612;
        public static final int Chip_android_textColor = 8614;
        public static final int Chip_android_textSize = 8613;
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
        public static final int CircleImageView_civ_border_color = 8661;
        public static final int CircleImageView_civ_border_overlay = 8662;
        public static final int CircleImageView_civ_border_width = 8663;
        public static final int CircleImageView_civ_circle_background_color = 8664;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 8665;
        public static final int CircularProgressIndicator_indicatorInset = 8666;
        public static final int CircularProgressIndicator_indicatorSize = 8667;
        /**
         * ClassicsFooter and ClassicsHeader use many of the same attribute names, but each pair
         * has separate numbers. For srlAccentColor the footer value is 8668 and the header value
         * is 8686, a gap of 18.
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
        /**
         * The footer/header gap is not fixed. The header has srlEnableLastTime at 8694, which the
         * footer lacks, so from srlFinishDuration on the gap is 19. For example, srlTextFailed is
         * 8678 in the footer and 8697 here. Look each value up by its full name and never by
         * adding an offset.
         */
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
        public static final int ClockFaceView_clockFaceBackgroundColor = 8708;
        public static final int ClockFaceView_clockNumberTextColor = 8709;
        public static final int ClockHandView_clockHandColor = 8710;
        public static final int ClockHandView_materialCircleRadius = 8711;
        public static final int ClockHandView_selectorSize = 8712;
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
        /**
         * This prefix is CollapsingToolbarLayout_Layout, not CollapsingToolbarLayout. Its values
         * 8733 and 8734 follow directly after CollapsingToolbarLayout_toolbarId at 8732.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 8733;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 8734;
        /**
         * android_color comes first at 8735 even though the android_ entries are not in
         * alphabetical order.
         */
        public static final int ColorStateListItem_android_color = 8735;
        public static final int ColorStateListItem_android_alpha = 8736;
        public static final int ColorStateListItem_android_lStar = 8737;
        /**
         * ColorStateListItem_alpha (8738) and ColorStateListItem_android_alpha (8736) are separate
         * constants, and so are lStar (8739) and android_lStar (8737). Swapping one for the other
         * reads a different slot.
         */
        public static final int ColorStateListItem_alpha = 8738;
        public static final int ColorStateListItem_lStar = 8739;
        public static final int CompoundButton_android_button = 8740;
        public static final int CompoundButton_buttonCompat = 8741;
        public static final int CompoundButton_buttonTint = 8742;
        public static final int CompoundButton_buttonTintMode = 8743;
        /**
         * The numbering jumps here from CompoundButton_buttonTintMode at 8743 to 8868. Values are
         * consecutive only within a run and never across the whole class.
         */
        public static final int ConstraintLayout_Layout_android_orientation = 8868;
        public static final int ConstraintLayout_Layout_android_padding = 8869;
        /**
         * paddingStart (8886) and paddingEnd (8887) are written between android_padding and
         * android_paddingLeft but are numbered after android_minHeight (8885). The same holds for
         * layout_marginStart and layout_marginEnd (8888, 8889). The written order and the numeric
         * order of these android_ entries differ, so change values only by name.
         */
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
        public static final int ConstraintLayout_Layout_android_elevation = 8890;
        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 8891;
        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 8892;
        /**
         * After the last android_ entry, layout_marginVertical at 8892, the
         * ConstraintLayout_Layout attributes run alphabetically without gaps. They start with
         * barrierAllowsGoneWidgets at 8893 and end with layout_wrapBehaviorInParent at 8982.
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
         * The ReactiveGuide and placeholder entries continue the same run, from 8983 to 8988, with
         * no gap after ConstraintLayout_Layout.
         */
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_animateChange = 8983;
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToAllConstraintSets = 8984;
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_applyToConstraintSet = 8985;
        public static final int ConstraintLayout_ReactiveGuide_reactiveGuide_valueId = 8986;
        public static final int ConstraintLayout_placeholder_content = 8987;
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 8988;
        /**
         * ConstraintOverride follows the same scheme as ConstraintLayout_Layout. Its android_
         * entries come first (8989 to 9015) and the rest are alphabetical. None of its numbers
         * match a ConstraintLayout_Layout number for the same attribute name.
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
        public static final int ConstraintOverride_animateCircleAngleTo = 9016;
        public static final int ConstraintOverride_animateRelativeTo = 9017;
        public static final int ConstraintOverride_barrierAllowsGoneWidgets = 9018;
        /**
         * For example, barrierDirection is 9019 here but 8894 under ConstraintLayout_Layout. A
         * value taken from one prefix reads the wrong slot when used with the other.
         */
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
        /**
         * At 9036 this is the highest value shown. Because values are inlined where they are used,
         * adding an entry with a number already taken elsewhere in this class would make two names
         * look up the same slot.
         */
        public static final int ConstraintOverride_flow_maxElementsWrap = 9036;
    }
}
