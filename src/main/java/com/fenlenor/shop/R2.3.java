package com.fenlenor.shop;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * Java copies such values into any class that reads them, which means a class compiled against an
 * old value keeps that old number until it is recompiled. The upside is that these fields can be
 * used as switch case labels and annotation arguments, which is not possible with fields computed
 * at run time.
 */
public final class R2 {
  /**
   * Fields are grouped by name prefix, and each group takes one run of numbers. In the shown code
   * the runs never overlap: Constraint takes 8744 to 8867, ConstraintOverride ends at 9096,
   * ConstraintSet takes 9097 to 9218, and CoordinatorLayout, CustomAttribute and DateWheelLayout
   * follow on from 9219. The fields are listed in name order, not number order, so reading from
   * top to bottom does not give consecutive values.
   */
  public static final class styleable {
    /**
     * This group runs without gaps up to 9096, and the ConstraintSet numbers start right after it.
     * Some names exist only here, such as motionTarget at 9086. The relative-position names found
     * in the other two groups, such as layout_constraintBottom_toBottomOf, are absent from this
     * stretch.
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
    /**
     * ConstraintOverride has motionTarget, which neither the Constraint nor the ConstraintSet
     * group declares. Code that switches on a value from one group therefore cannot assume every
     * case exists in the others.
     */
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
     * The android_ fields in this group hold the lowest numbers of the block, 9097 to 9125, but
     * they are not in name order among themselves. Orientation is the lowest at 9097 and elevation
     * the highest at 9125. Look up each value by its name and never by its position in this list.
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
    /**
     * Orientation is the first number of the ConstraintSet run, 9097. Compare this with the
     * Constraint group, where orientation also starts that group's run, at 8744.
     */
    public static final int ConstraintSet_android_orientation = 9097;
    /**
     * PivotX and pivotY at 9110 and 9111 have no Constraint_android_ counterpart. This is part of
     * why the same name sits at a different distance in each group.
     */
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
     * The names without the android_ prefix start at 9126, directly after the android_ block, and
     * from here on they are numbered in name order.
     */
    public static final int ConstraintSet_animateCircleAngleTo = 9126;
    public static final int ConstraintSet_animateRelativeTo = 9127;
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 9128;
    public static final int ConstraintSet_barrierDirection = 9129;
    public static final int ConstraintSet_barrierMargin = 9130;
    public static final int ConstraintSet_chainUseRtl = 9131;
    /**
     * ConstraintRotate and deriveConstraintsFrom exist only in this group. Each extra entry pushes
     * later names further from their Constraint equivalents. For example, chainUseRtl is 8776
     * versus 9131, a gap of 355, while drawPath is 8779 versus 9136, a gap of 357. So a value in
     * one group cannot be found by adding a fixed offset to the value in another.
     */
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
    /**
     * The same name has three different numbers across the groups. flow_wrapMode is 8797 in
     * Constraint, 9041 in ConstraintOverride and 9154 here, so always take the field from the
     * group being read.
     */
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
    /**
     * TransitionEasing is 9217 here and 8865 in Constraint, a gap of 352. Compare that with the
     * 357 gap at drawPath, which shows the offset shrinks toward the end of the group.
     */
    public static final int ConstraintSet_transitionEasing = 9217;
    public static final int ConstraintSet_transitionPathRotate = 9218;
    /**
     * This group's android_ fields take 8744 to 8770, the lowest numbers in the file. The order
     * inside that block follows the same pattern as ConstraintSet, with orientation lowest at 8744
     * and elevation highest at 8770.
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
     * The names without the android_ prefix start at 8771 and run in name order up to 8867, with
     * no gaps.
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
    /**
     * The plain layout_constraintHeight and layout_constraintWidth names appear here and in
     * ConstraintOverride but not in ConstraintSet. Only their _default, _max, _min and _percent
     * forms are shared by all three groups.
     */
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
    /**
     * QuantizeMotionInterpolator, quantizeMotionPhase, transformPivotTarget and visibilityMode are
     * declared here and in ConstraintOverride but not in ConstraintSet. This is why the Constraint
     * group is two entries longer than ConstraintSet, at 124 versus 122.
     */
    public static final int Constraint_quantizeMotionInterpolator = 8861;
    public static final int Constraint_quantizeMotionPhase = 8862;
    public static final int Constraint_quantizeMotionSteps = 8863;
    public static final int Constraint_transformPivotTarget = 8864;
    public static final int Constraint_transitionEasing = 8865;
    public static final int Constraint_transitionPathRotate = 8866;
    public static final int Constraint_visibilityMode = 8867;
    /**
     * CoordinatorLayout holds only 9219 and 9220. The CoordinatorLayout_Layout fields continue the
     * same run from 9221 to 9227, even though their prefix is different.
     */
    public static final int CoordinatorLayout_keylines = 9219;
    public static final int CoordinatorLayout_statusBarBackground = 9220;
    /**
     * These seven fields fill 9221 to 9227 with no gap. CustomAttribute then starts at 9228.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 9221;
    public static final int CoordinatorLayout_Layout_layout_anchor = 9222;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 9223;
    public static final int CoordinatorLayout_Layout_layout_behavior = 9224;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 9225;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 9226;
    public static final int CoordinatorLayout_Layout_layout_keyline = 9227;
    /**
     * This group has eleven fields, 9228 to 9238, all in name order with no gaps. DateWheelLayout
     * starts at the very next number.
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
     * Only the first two DateWheelLayout names appear here, at 9239 and 9240. Nothing in this file
     * shows any numbers beyond them.
     */
    public static final int DateWheelLayout_wheel_atmosphericEnabled = 9239;
    public static final int DateWheelLayout_wheel_curtainColor = 9240;
  }
}
