package com.fenlenor.shop;

/**
 * Every field here is a static final int with a constant initializer, so Java copies its value
 * into each class that reads it at compile time. If a number is changed, every class that uses it
 * must be recompiled, or it keeps the old value. Because these are compile-time constants, they
 * can also serve as switch case labels and annotation element values, which ordinary ints cannot.
 */
public final class R2 {
  /**
   * Across this class, the numbers run without gaps from 9241 to 9582, and no two fields share a
   * value. Each prefix group takes one contiguous run, and the next group starts at the following
   * number. For example, DateWheelLayout ends at 9260 and DatimeWheelLayout starts at 9261.
   * Inserting or removing a field shifts every later value, which touches all code that inlined
   * the old numbers.
   */
  public static final class styleable {
    /**
     * DateWheelLayout holds 20 values, 9241 to 9260, in name order.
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
     * DatimeWheelLayout repeats most DateWheelLayout suffixes under new numbers. It adds
     * atmosphericEnabled, curtainColor, the hour, minute and second labels, and timeMode, for 26
     * values from 9261 to 9286.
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
     * DefaultTimeBar takes 14 values, 9287 to 9300. LegacyPlayerControlView reuses several of the
     * same suffixes, such as bar_height and scrubber_color, at different numbers.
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

    public static final int DigitEditText_maxDecimal=9301;
    public static final int DigitEditText_maxInteger=9302;

    public static final int DrawableIndicator_normal_drawable=9303;
    public static final int DrawableIndicator_selected_drawable=9304;

    public static final int DrawerArrowToggle_arrowHeadLength=9305;
    public static final int DrawerArrowToggle_arrowShaftLength=9306;
    public static final int DrawerArrowToggle_barLength=9307;
    public static final int DrawerArrowToggle_color=9308;
    public static final int DrawerArrowToggle_drawableSize=9309;
    public static final int DrawerArrowToggle_gapBetweenBars=9310;
    public static final int DrawerArrowToggle_spinBars=9311;
    public static final int DrawerArrowToggle_thickness=9312;

    public static final int ExtendedFloatingActionButton_collapsedSize=9313;
    public static final int ExtendedFloatingActionButton_elevation=9314;
    public static final int ExtendedFloatingActionButton_extendMotionSpec=9315;
    public static final int ExtendedFloatingActionButton_hideMotionSpec=9316;
    public static final int ExtendedFloatingActionButton_showMotionSpec=9317;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec=9318;
    /**
     * The Behavior_Layout entries continue the parent group's run, taking 9319 and 9320 directly
     * after shrinkMotionSpec at 9318.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide=9319;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink=9320;

    public static final int FloatingActionButton_android_enabled=9321;
    public static final int FloatingActionButton_backgroundTint=9322;
    public static final int FloatingActionButton_backgroundTintMode=9323;
    public static final int FloatingActionButton_borderWidth=9324;
    /**
     * This elevation is 9325, while the ExtendedFloatingActionButton elevation is 9314. Attributes
     * with the same suffix get different numbers in each group, so the constant has to come from
     * the group that matches the attribute being read.
     */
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
    /**
     * This single Behavior_Layout entry closes the FloatingActionButton run at 9338. FlowLayout
     * picks up at 9339.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide=9338;

    public static final int FlowLayout_itemSpacing=9339;
    public static final int FlowLayout_lineSpacing=9340;

    /**
     * FontFamily runs 9341 to 9347. The next group, FontFamilyFont, begins at 9348 with its own
     * android_ ordering.
     */
    public static final int FontFamily_fontProviderAuthority=9341;
    public static final int FontFamily_fontProviderCerts=9342;
    public static final int FontFamily_fontProviderFetchStrategy=9343;
    public static final int FontFamily_fontProviderFetchTimeout=9344;
    public static final int FontFamily_fontProviderPackage=9345;
    public static final int FontFamily_fontProviderQuery=9346;
    public static final int FontFamily_fontProviderSystemFontFamily=9347;

    public static final int FontFamilyFont_android_font=9348;
    /**
     * In this group, declaration order and value order differ. The android_ entries are numbered
     * font 9348, fontWeight 9349, fontStyle 9350, ttcIndex 9351, fontVariationSettings 9352. The
     * other entries follow name order, 9353 to 9357. Do not renumber the group to match the
     * alphabetical field order.
     */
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
     * ForegroundLinearLayout runs 9358 to 9360 in name order. Fragment then starts at 9361.
     */
    public static final int ForegroundLinearLayout_android_foreground=9358;
    public static final int ForegroundLinearLayout_android_foregroundGravity=9359;
    public static final int ForegroundLinearLayout_foregroundInsidePadding=9360;

    /**
     * The values here do not follow name order: name is 9361, id is 9362 and tag is 9363. The run
     * 9361 to 9363 stays contiguous.
     */
    public static final int Fragment_android_id=9362;
    public static final int Fragment_android_name=9361;
    public static final int Fragment_android_tag=9363;

    /**
     * FragmentContainerView declares name and tag with no id, so it holds only two values, 9364
     * and 9365.
     */
    public static final int FragmentContainerView_android_name=9364;
    public static final int FragmentContainerView_android_tag=9365;

    /**
     * These values follow a fixed attribute order, not the field names. In that order, startColor
     * is 9366, endColor 9367, type 9368, centerX 9369, centerY 9370, gradientRadius 9371, tileMode
     * 9372, centerColor 9373, startX 9374, startY 9375, endX 9376 and endY 9377. Sorting the
     * numbers to match the names would swap their meanings.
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
     * GradientColorItem follows GradientColor directly, taking 9378 and 9379.
     */
    public static final int GradientColorItem_android_color=9378;
    public static final int GradientColorItem_android_offset=9379;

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
     * The android_ entries take 9398 to 9409 in their own order. That order is alpha,
     * transformPivotX, transformPivotY, translationX, translationY, scaleX, scaleY, rotation,
     * rotationX, rotationY, translationZ, elevation. The remaining entries take 9410 to 9416 in
     * name order.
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
     * KeyCycle and KeyTimeCycle declare the same android_ names in the same value order, alpha
     * through elevation. KeyCycle uses 9417 to 9426, and KeyTimeCycle uses 9450 to 9459, exactly
     * 33 higher. Same-named fields from the two groups are therefore never interchangeable.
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
     * KeyPosition has no android_ entries, so its whole run, 9438 to 9449, is in name order.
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
     * The waveDecay entry at 9466 has no KeyCycle counterpart. KeyCycle instead has waveVariesBy,
     * so the groups diverge after transitionPathRotate.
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
     * KeyTrigger runs 9471 to 9483 in name order. The motion_ entries at 9473 and 9474 sort by
     * their full names.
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
     * The android_ entries come first in value and follow a fixed order. That order is orientation
     * 9484, layout_width 9485, layout_height 9486, then the margins left, top, right, bottom,
     * start and end at 9487 to 9492. The rest run in name order from 9493 to 9559, so the group
     * holds 76 values.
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
     * The final group takes 23 values, 9560 to 9582. The 9582 value is the highest number in the
     * class, so any entry added here extends the range upward.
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
  }
}
