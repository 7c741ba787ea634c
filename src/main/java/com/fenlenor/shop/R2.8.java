package com.fenlenor.shop;

/**
 * Every field here is static final int with a literal value, so each is a compile-time constant.
 * That lets it be used in annotation arguments and switch case labels. It also means the value is
 * copied into each class that reads it when that class is compiled, so a changed number only takes
 * effect after those classes are rebuilt too.
 */
public final class R2 {
	
	/**
	 * Callers write R2.style.Name, so renaming this nested class or any field breaks every
	 * reference. The fields are plain ints, so nothing stops a style constant from being passed
	 * where another kind of id is expected.
	 */
	public static final class style {
		/**
		 * The values in this class run from 7611 to 7908 and are all distinct. Some numbers in
		 * that span are skipped, such as 7616 to 7619. Code should look each value up by name and
		 * never compute one from another by adding an offset.
		 */
		public static final int Base_V14_Theme_MaterialComponents_Light = 7611;
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 7612;
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7613;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 7614;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 7615;
		/**
		 * The field order and the number order disagree here. Fields are sorted in plain character
		 * order, where a letter such as 'O' comes before '_'. The numbers instead rank the
		 * underscore first, so Base_V21_Theme_AppCompat gets 7620 and this ThemeOverlay entry gets
		 * the higher 7628.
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
		 * Same effect as above: this entry is listed first but holds 7643, after the four
		 * Base_V7_Theme entries at 7639 to 7642. Never assume that the next field holds the next
		 * number.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 7643;
		public static final int Base_V7_Theme_AppCompat = 7639;
		public static final int Base_V7_Theme_AppCompat_Dialog = 7640;
		public static final int Base_V7_Theme_AppCompat_Light = 7641;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 7642;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 7644;
		public static final int Base_V7_Widget_AppCompat_EditText = 7645;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 7646;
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
		 * ButterBar sorts before Button_Borderless by name, yet its 7664 and 7665 come after the
		 * five Button_ entries at 7659 to 7663.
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
		 * No field holds 7719. The run of Base_Widget_MaterialComponents entries ends at 7718, and
		 * CardView starts at 7720.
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
		 * The PictureTheme entries hold 7779 to 7781, above the Picture_Theme entries at 7775 to
		 * 7778 that follow them in the listing.
		 */
		public static final int PictureThemeDialogFragmentAnim = 7779;
		public static final int PictureThemeDialogWindowStyle = 7780;
		public static final int PictureThemeWindowStyle = 7781;
		public static final int Picture_Theme_AlertDialog = 7775;
		public static final int Picture_Theme_Dialog = 7776;
		public static final int Picture_Theme_Dialog_AudioStyle = 7777;
		public static final int Picture_Theme_Translucent = 7778;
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
		 * The ShapeAppearanceOverlay group (7821 to 7835) is listed before the ShapeAppearance_
		 * group (7815 to 7820) but holds higher numbers, again because the underscore ranks first
		 * in the numbering.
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
		 * From here to the end, listing order and number order agree again, apart from the Test
		 * groups.
		 */
		public static final int Shopping_NoActionBar = 7836;
		public static final int SmartRefreshStyle = 7837;
		public static final int TabLayoutTextSelected = 7838;
		public static final int TabLayoutTextUnSelected = 7839;
		public static final int TabLayoutcalSelected = 7840;
		/**
		 * These TestStyle and TestTheme entries hold 7846 to 7851. The Test_ entries listed after
		 * them hold the lower 7841 to 7845.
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
		/**
		 * This is the highest value in the class. Any check that an id from this class falls
		 * within a range has to use 7611 to 7908, including the skipped numbers inside it.
		 */
		public static final int TextAppearance_Compat_Notification_Title = 7908;
	}
}
