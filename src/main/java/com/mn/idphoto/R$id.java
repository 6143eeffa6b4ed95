/*
 * Holds 758 named int constants whose values run from 0x7f090000 to 0x7f0902f5, one apart, with no
 * gaps and no repeats. The names are sorted by raw character code, not alphabetically ignoring
 * case. So uppercase-initial names come first, a shorter name comes before any name it prefixes,
 * and digits and underscores fall where their codes place them. Each field's offset from
 * 0x7f090000 equals its zero-based position in that sorted order. Nothing here runs beyond class
 * loading. Every field is a static final int set from a literal, so the Java compiler copies each
 * number into any class that reads it.
 */
package com.mn.idphoto;

/**
 * The class is final and declares no constructor, so Java gives it a default public no-argument
 * constructor and forbids subclasses. Every field is static, so an instance would carry no state.
 * Callers only read the fields, for example R$id.ALT.
 */
public final class R$id {
  /**
   * ALT sits at offset 0 and is the first name in sorted order. Every value is a compile-time
   * constant, so it can serve as a switch case label. It is also inlined into any class that reads
   * it, which keeps the old number until that class is recompiled. In decimal this value is
   * 2131296256: 0x7f000000 is 2130706432, plus 0x90000, which is 589824.
   */
  public static final int ALT = 0x7f090000;
  
  /**
   * CTRL comes before ChasingDots because the comparison is by character code. 'T' is 0x54 and 'h'
   * is 0x68, so an uppercase second letter wins over a lowercase one. CTRL is therefore offset 1
   * and ChasingDots offset 2.
   */
  public static final int CTRL = 0x7f090001;
  
  public static final int ChasingDots = 0x7f090002;
  
  public static final int Circle = 0x7f090003;
  
  public static final int CubeGrid = 0x7f090004;
  
  public static final int DoubleBounce = 0x7f090005;
  
  /**
   * FUNCTION comes before FadingCircle for the same reason: 'U' (0x55) is below 'a' (0x61). Values
   * follow that order, so FUNCTION is 0x7f090006 and FadingCircle is 0x7f090007.
   */
  public static final int FUNCTION = 0x7f090006;
  
  public static final int FadingCircle = 0x7f090007;
  
  public static final int FixedBehind = 0x7f090008;
  
  public static final int FixedFront = 0x7f090009;
  
  public static final int FoldingCube = 0x7f09000a;
  
  public static final int META = 0x7f09000b;
  
  /**
   * MatchLayout comes before MultiplePulse because 'a' (0x61) is below 'u' (0x75) in the second
   * position. Within one initial letter the rest of the name decides the order, one character code
   * at a time.
   */
  public static final int MatchLayout = 0x7f09000c;
  
  public static final int MultiplePulse = 0x7f09000d;
  
  /**
   * MultiplePulse comes directly before MultiplePulseRing because a name that is a prefix of a
   * longer one always sorts first. The longer name gets the next value, 0x7f09000e.
   */
  public static final int MultiplePulseRing = 0x7f09000e;
  
  /**
   * N_monthCalendar sorts after every M name because 'N' is compared first, before the underscore
   * is reached. Its offset is 0x0f, which is 15.
   */
  public static final int N_monthCalendar = 0x7f09000f;
  
  public static final int N_weekCalendar = 0x7f090010;
  
  public static final int Pulse = 0x7f090011;
  
  public static final int PulseRing = 0x7f090012;
  
  public static final int RotatingCircle = 0x7f090013;
  
  public static final int RotatingPlane = 0x7f090014;
  
  public static final int SHIFT = 0x7f090015;
  
  public static final int SYM = 0x7f090016;
  
  public static final int Scale = 0x7f090017;
  
  public static final int ThreeBounce = 0x7f090018;
  
  public static final int Translate = 0x7f090019;
  
  public static final int WanderingCubes = 0x7f09001a;
  
  /**
   * Wave is the last uppercase-initial name, at offset 0x1b, which is 27. So exactly 28 names,
   * offsets 0 through 27, begin with an uppercase letter.
   */
  public static final int Wave = 0x7f09001b;
  
  /**
   * action_bar at offset 0x1c, which is 28, is the first lowercase-initial name. Lowercase 'a'
   * (0x61) is above every uppercase letter (0x41 to 0x5a), so all lowercase names follow all
   * uppercase ones.
   */
  public static final int action_bar = 0x7f09001c;
  
  /**
   * action_bar_activity_content follows action_bar because action_bar is its prefix. Further
   * action_bar_ names keep sorting on the characters after that shared prefix: container, root,
   * spinner, subtitle, title.
   */
  public static final int action_bar_activity_content = 0x7f09001d;
  
  public static final int action_bar_container = 0x7f09001e;
  
  public static final int action_bar_root = 0x7f09001f;
  
  public static final int action_bar_spinner = 0x7f090020;
  
  public static final int action_bar_subtitle = 0x7f090021;
  
  public static final int action_bar_title = 0x7f090022;
  
  public static final int action_container = 0x7f090023;
  
  public static final int action_context_bar = 0x7f090024;
  
  public static final int action_divider = 0x7f090025;
  
  public static final int action_image = 0x7f090026;
  
  public static final int action_menu_divider = 0x7f090027;
  
  public static final int action_menu_presenter = 0x7f090028;
  
  public static final int action_mode_bar = 0x7f090029;
  
  public static final int action_mode_bar_stub = 0x7f09002a;
  
  public static final int action_mode_close_button = 0x7f09002b;
  
  public static final int action_text = 0x7f09002c;
  
  public static final int actions = 0x7f09002d;
  
  public static final int activity_chooser_view_content = 0x7f09002e;
  
  /**
   * add is at 0x2f, offset 47, and sorts after every action name because 'd' (0x64) is above 'c'
   * (0x63) in the second position. The pattern holds everywhere below: subtracting 0x7f090000 from
   * a value gives the field's position.
   */
  public static final int add = 0x7f09002f;
  
  public static final int album_button = 0x7f090030;
  
  public static final int album_cover = 0x7f090031;
  
  public static final int album_media_count = 0x7f090032;
  
  public static final int album_name = 0x7f090033;
  
  public static final int alertTitle = 0x7f090034;
  
  public static final int all = 0x7f090035;
  
  public static final int always = 0x7f090036;
  
  public static final int any = 0x7f090037;
  
  /**
   * appay_btn comes before async because 'p' (0x70) is below 's' (0x73) in the second character.
   * The underscore later in the name plays no part here.
   */
  public static final int appay_btn = 0x7f090038;
  
  public static final int async = 0x7f090039;
  
  public static final int auto = 0x7f09003a;
  
  public static final int auto_center = 0x7f09003b;
  
  public static final int back = 0x7f09003c;
  
  public static final int background_style_default = 0x7f09003d;
  
  public static final int background_style_ripple = 0x7f09003e;
  
  public static final int background_style_static = 0x7f09003f;
  
  public static final int barrier = 0x7f090040;
  
  public static final int beautyPart = 0x7f090041;
  
  public static final int beginning = 0x7f090042;
  
  public static final int blocking = 0x7f090043;
  
  public static final int bottom = 0x7f090044;
  
  /**
   * bottomPart comes before bottom_left because 'P' (0x50) is below '_' (0x5f). Both come after
   * bottom, their shared prefix, which sits at 0x7f090044.
   */
  public static final int bottomPart = 0x7f090045;
  
  public static final int bottom_left = 0x7f090046;
  
  /**
   * bottom_navigation_bar and its three longer relatives take consecutive values 0x7f090047
   * through 0x7f09004a. The shortest comes first and the rest follow by the character after the
   * shared prefix.
   */
  public static final int bottom_navigation_bar = 0x7f090047;
  
  public static final int bottom_navigation_bar_container = 0x7f090048;
  
  public static final int bottom_navigation_bar_item_container = 0x7f090049;
  
  public static final int bottom_navigation_bar_overLay = 0x7f09004a;
  
  public static final int bottom_right = 0x7f09004b;
  
  public static final int bottom_toolbar = 0x7f09004c;
  
  /**
   * btnSave comes before btn_cancel because 'S' (0x53) is below '_' (0x5f). Uppercase letters
   * after a shared prefix always come before an underscore in that spot.
   */
  public static final int btnSave = 0x7f09004d;
  
  public static final int btn_cancel = 0x7f09004e;
  
  public static final int btn_done = 0x7f09004f;
  
  public static final int btn_reward_load = 0x7f090050;
  
  public static final int btn_reward_load_vertical = 0x7f090051;
  
  public static final int btn_reward_show = 0x7f090052;
  
  public static final int buttonPanel = 0x7f090053;
  
  public static final int button_album = 0x7f090054;
  
  public static final int button_apply = 0x7f090055;
  
  public static final int button_back = 0x7f090056;
  
  public static final int button_camera = 0x7f090057;
  
  public static final int button_preview = 0x7f090058;
  
  /**
   * camera_camera_view through camera_switch take consecutive values. The shared prefix camera_
   * keeps them together, and the character after it orders them: c, c, f, m, p, s, s.
   */
  public static final int camera_camera_view = 0x7f090059;
  
  public static final int camera_closefilter = 0x7f09005a;
  
  public static final int camera_controller_block = 0x7f09005b;
  
  public static final int camera_filter = 0x7f09005c;
  
  public static final int camera_mode = 0x7f09005d;
  
  public static final int camera_preview = 0x7f09005e;
  
  public static final int camera_shutter = 0x7f09005f;
  
  public static final int camera_switch = 0x7f090060;
  
  /**
   * camera_view comes after camera_switch because 's' (0x73) is below 'v' (0x76) at the character
   * after camera_.
   */
  public static final int camera_view = 0x7f090061;
  
  public static final int cancel_button = 0x7f090062;
  
  public static final int cancel_tv = 0x7f090063;
  
  /**
   * center, center_horizontal and center_vertical follow one another because the bare prefix sorts
   * first. Then 'h' is below 'v' after the underscore.
   */
  public static final int center = 0x7f090064;
  
  public static final int center_horizontal = 0x7f090065;
  
  public static final int center_vertical = 0x7f090066;
  
  public static final int chains = 0x7f090067;
  
  public static final int changing = 0x7f090068;
  
  public static final int check_view = 0x7f090069;
  
  public static final int checkbox = 0x7f09006a;
  
  public static final int chronometer = 0x7f09006b;
  
  public static final int clip_horizontal = 0x7f09006c;
  
  public static final int clip_vertical = 0x7f09006d;
  
  public static final int collapseActionView = 0x7f09006e;
  
  /**
   * colorPart at 0x7f09006f comes after collapseActionView because 'r' (0x72) is above 'l' (0x6c)
   * at the fourth character. The values stay strictly one apart across the jump.
   */
  public static final int colorPart = 0x7f09006f;
  
  public static final int confirm_button = 0x7f090070;
  
  public static final int confirm_result_container = 0x7f090071;
  
  public static final int confirm_tv = 0x7f090072;
  
  public static final int container = 0x7f090073;
  
  public static final int content = 0x7f090074;
  
  public static final int contentPanel = 0x7f090075;
  
  public static final int coordinator = 0x7f090076;
  
  public static final int crop_container = 0x7f090077;
  
  public static final int crop_image = 0x7f090078;
  
  public static final int crop_mask_view = 0x7f090079;
  
  public static final int crop_view = 0x7f09007a;
  
  public static final int crop_view_container = 0x7f09007b;
  
  public static final int custom = 0x7f09007c;
  
  public static final int customPanel = 0x7f09007d;
  
  public static final int dash_line = 0x7f09007e;
  
  public static final int decode = 0x7f09007f;
  
  public static final int decode_failed = 0x7f090080;
  
  public static final int decode_succeeded = 0x7f090081;
  
  public static final int decor_content_parent = 0x7f090082;
  
  public static final int default_activity_button = 0x7f090083;
  
  public static final int delete_tv = 0x7f090084;
  
  public static final int design_bottom_sheet = 0x7f090085;
  
  public static final int design_menu_item_action_area = 0x7f090086;
  
  public static final int design_menu_item_action_area_stub = 0x7f090087;
  
  public static final int design_menu_item_text = 0x7f090088;
  
  public static final int design_navigation_view = 0x7f090089;
  
  /**
   * The five dialog_yes_or_no_ names take 0x7f09008a through 0x7f09008e in order btnno, btnyes,
   * con, first_line, title. 'b' sorts before 'c', which sorts before 'f' and then 't'.
   */
  public static final int dialog_yes_or_no_btnno = 0x7f09008a;
  
  public static final int dialog_yes_or_no_btnyes = 0x7f09008b;
  
  public static final int dialog_yes_or_no_con = 0x7f09008c;
  
  public static final int dialog_yes_or_no_first_line = 0x7f09008d;
  
  public static final int dialog_yes_or_no_title = 0x7f09008e;
  
  public static final int dimensions = 0x7f09008f;
  
  public static final int direct = 0x7f090090;
  
  public static final int disableHome = 0x7f090091;
  
  public static final int display_image_view = 0x7f090092;
  
  public static final int done_cancel_bar = 0x7f090093;
  
  public static final int down = 0x7f090094;
  
  /**
   * editText_prepay_id comes before edit_query because 'T' (0x54) is below '_' (0x5f). Both share
   * the prefix edit.
   */
  public static final int editText_prepay_id = 0x7f090095;
  
  public static final int edit_query = 0x7f090096;
  
  public static final int empty_view = 0x7f090097;
  
  public static final int empty_view_content = 0x7f090098;
  
  public static final int end = 0x7f090099;
  
  public static final int enterAlways = 0x7f09009a;
  
  public static final int enterAlwaysCollapsed = 0x7f09009b;
  
  /**
   * The et names with an uppercase third letter, from etAdress to etUrl, all come before
   * exitUntilCollapsed. Here 't' (0x74) is below 'x' (0x78) in the second position. etAdress is at
   * offset 0x9c, which is 156.
   */
  public static final int etAdress = 0x7f09009c;
  
  public static final int etContent = 0x7f09009d;
  
  public static final int etDetail = 0x7f09009e;
  
  public static final int etIDCode = 0x7f09009f;
  
  public static final int etModify = 0x7f0900a0;
  
  public static final int etName = 0x7f0900a1;
  
  public static final int etResult = 0x7f0900a2;
  
  public static final int etRoomNum = 0x7f0900a3;
  
  public static final int etSearch = 0x7f0900a4;
  
  public static final int etSex = 0x7f0900a5;
  
  public static final int etTitle = 0x7f0900a6;
  
  public static final int etTranslate = 0x7f0900a7;
  
  public static final int etUrl = 0x7f0900a8;
  
  public static final int exitUntilCollapsed = 0x7f0900a9;
  
  public static final int expand_activities_button = 0x7f0900aa;
  
  public static final int expanded_menu = 0x7f0900ab;
  
  /**
   * fill, fill_horizontal and fill_vertical follow one another. Then filled comes after them
   * because '_' (0x5f) is below 'e' (0x65).
   */
  public static final int fill = 0x7f0900ac;
  
  public static final int fill_horizontal = 0x7f0900ad;
  
  public static final int fill_vertical = 0x7f0900ae;
  
  public static final int filled = 0x7f0900af;
  
  public static final int filter_listView = 0x7f0900b0;
  
  public static final int filter_root = 0x7f0900b1;
  
  public static final int filter_thumb_image = 0x7f0900b2;
  
  public static final int filter_thumb_name = 0x7f0900b3;
  
  public static final int filter_thumb_selected = 0x7f0900b4;
  
  public static final int filter_thumb_selected_bg = 0x7f0900b5;
  
  public static final int filter_thumb_selected_icon = 0x7f0900b6;
  
  public static final int fixed = 0x7f0900b7;
  
  public static final int fixed_bottom_navigation_badge = 0x7f0900b8;
  
  public static final int fixed_bottom_navigation_container = 0x7f0900b9;
  
  public static final int fixed_bottom_navigation_icon = 0x7f0900ba;
  
  public static final int fixed_bottom_navigation_icon_container = 0x7f0900bb;
  
  public static final int fixed_bottom_navigation_title = 0x7f0900bc;
  
  /**
   * flAd begins the fl group at 0x7f0900bd. Every fl name with an uppercase third letter sorts
   * before flowLayout, because uppercase codes are below 'o'.
   */
  public static final int flAd = 0x7f0900bd;
  
  public static final int flBanner = 0x7f0900be;
  
  public static final int flBeauty = 0x7f0900bf;
  
  public static final int flBlue = 0x7f0900c0;
  
  public static final int flCancel = 0x7f0900c1;
  
  public static final int flClose = 0x7f0900c2;
  
  /**
   * flColor at 0x7f0900c3 (offset 195) precedes flColor1 through flColor5 at offsets 196 to 200. A
   * name ends before any longer name it prefixes, and digits '1' to '5' (0x31 to 0x35) come in
   * numeric order when each is a single digit.
   */
  public static final int flColor = 0x7f0900c3;
  
  public static final int flColor1 = 0x7f0900c4;
  
  public static final int flColor2 = 0x7f0900c5;
  
  public static final int flColor3 = 0x7f0900c6;
  
  public static final int flColor4 = 0x7f0900c7;
  
  public static final int flColor5 = 0x7f0900c8;
  
  /**
   * flImage follows flColor5 because 'I' (0x49) is above 'C' (0x43) at the third character. The
   * trailing digits of the flColor names do not matter once the third character differs.
   */
  public static final int flImage = 0x7f0900c9;
  
  public static final int flLogo = 0x7f0900ca;
  
  public static final int flOk = 0x7f0900cb;
  
  public static final int flRed = 0x7f0900cc;
  
  public static final int flSwitch = 0x7f0900cd;
  
  public static final int flWhite = 0x7f0900ce;
  
  /**
   * flowLayout at 0x7f0900cf comes after flWhite at 0x7f0900ce because 'o' (0x6f) is above 'W'
   * (0x57). Lowercase after a shared prefix always comes after uppercase there.
   */
  public static final int flowLayout = 0x7f0900cf;
  
  public static final int forever = 0x7f0900d0;
  
  /**
   * The fragment_ names run from 0x7f0900d1 to 0x7f0900de. fragment_adjust_ comes before
   * fragment_beauty_, which comes before fragment_radio_, ordered by the character after the
   * shared underscore.
   */
  public static final int fragment_adjust_radiogroup = 0x7f0900d1;
  
  public static final int fragment_beauty_btn_skincolor = 0x7f0900d2;
  
  public static final int fragment_beauty_btn_skinsmooth = 0x7f0900d3;
  
  public static final int fragment_beauty_color = 0x7f0900d4;
  
  public static final int fragment_beauty_radiogroup = 0x7f0900d5;
  
  public static final int fragment_beauty_skin = 0x7f0900d6;
  
  public static final int fragment_beauty_skin_seekbar = 0x7f0900d7;
  
  public static final int fragment_beauty_white_seekbar = 0x7f0900d8;
  
  /**
   * fragment_radio_bright through fragment_radio_sharpness take six consecutive values, 0x7f0900d9
   * to 0x7f0900de, ordered by their first letter after the prefix: b, c, e, h, s, s.
   */
  public static final int fragment_radio_bright = 0x7f0900d9;
  
  public static final int fragment_radio_contrast = 0x7f0900da;
  
  public static final int fragment_radio_exposure = 0x7f0900db;
  
  public static final int fragment_radio_hue = 0x7f0900dc;
  
  public static final int fragment_radio_saturation = 0x7f0900dd;
  
  public static final int fragment_radio_sharpness = 0x7f0900de;
  
  public static final int frame_layout = 0x7f0900df;
  
  public static final int front = 0x7f0900e0;
  
  public static final int galleryViewPager = 0x7f0900e1;
  
  public static final int ghost_view = 0x7f0900e2;
  
  public static final int gif = 0x7f0900e3;
  
  public static final int gift_balance_lack_close = 0x7f0900e4;
  
  public static final int gone = 0x7f0900e5;
  
  /**
   * gpuimageview comes before grid because 'p' (0x70) is below 'r' (0x72). Its value is
   * 0x7f0900e6, offset 230.
   */
  public static final int gpuimageview = 0x7f0900e6;
  
  public static final int grid = 0x7f0900e7;
  
  public static final int group_divider = 0x7f0900e8;
  
  public static final int groups = 0x7f0900e9;
  
  public static final int gvPics = 0x7f0900ea;
  
  public static final int heightPicker = 0x7f0900eb;
  
  public static final int hint = 0x7f0900ec;
  
  public static final int home = 0x7f0900ed;
  
  /**
   * home comes before homeAsUp because it is a prefix of it. homeAsUp takes the next value,
   * 0x7f0900ee.
   */
  public static final int homeAsUp = 0x7f0900ee;
  
  public static final int icon = 0x7f0900ef;
  
  public static final int icon_group = 0x7f0900f0;
  
  public static final int ifRoom = 0x7f0900f1;
  
  /**
   * image at 0x7f0900f2 precedes the image_edit_ group. The bare prefix sorts first, and then '_'
   * decides against image_view, which comes later because 'e' is below 'v'.
   */
  public static final int image = 0x7f0900f2;
  
  public static final int image_edit_back = 0x7f0900f3;
  
  public static final int image_edit_bottom_layout = 0x7f0900f4;
  
  public static final int image_edit_filter_close = 0x7f0900f5;
  
  public static final int image_edit_filter_favourite = 0x7f0900f6;
  
  public static final int image_edit_filter_recyclerview = 0x7f0900f7;
  
  public static final int image_edit_fragment_container = 0x7f0900f8;
  
  public static final int image_edit_magicimageview = 0x7f0900f9;
  
  public static final int image_edit_modify_controller_block = 0x7f0900fa;
  
  public static final int image_edit_modify_controller_close = 0x7f0900fb;
  
  public static final int image_edit_modify_controller_save = 0x7f0900fc;
  
  public static final int image_edit_navigation = 0x7f0900fd;
  
  public static final int image_edit_save = 0x7f0900fe;
  
  /**
   * image_edit_title is 0x7f0900ff, offset 255. The next field, image_edit_topbar, is 0x7f090100,
   * offset 256. The count simply carries into the next hex digit with no gap, so values are not
   * grouped by 256.
   */
  public static final int image_edit_title = 0x7f0900ff;
  
  public static final int image_edit_topbar = 0x7f090100;
  
  public static final int image_view = 0x7f090101;
  
  public static final int info = 0x7f090102;
  
  public static final int invisible = 0x7f090103;
  
  public static final int italic = 0x7f090104;
  
  public static final int item_label = 0x7f090105;
  
  public static final int item_seek_bar = 0x7f090106;
  
  public static final int item_touch_helper_previous_elevation = 0x7f090107;
  
  public static final int item_val = 0x7f090108;
  
  /**
   * ivArrow begins the iv names with an uppercase third letter at 0x7f090109. All of them sort
   * before any iv_ name because uppercase codes are below '_'.
   */
  public static final int ivArrow = 0x7f090109;
  
  public static final int ivBack = 0x7f09010a;
  
  public static final int ivCardBg = 0x7f09010b;
  
  public static final int ivClose = 0x7f09010c;
  
  public static final int ivCode = 0x7f09010d;
  
  public static final int ivDelete = 0x7f09010e;
  
  /**
   * ivDelteCheck follows ivDelete because 'e' (0x65) is below 't' (0x74) at the sixth character.
   * The name is used as it stands, and callers must spell it the same way.
   */
  public static final int ivDelteCheck = 0x7f09010f;
  
  public static final int ivDone = 0x7f090110;
  
  public static final int ivEgg = 0x7f090111;
  
  public static final int ivFilter = 0x7f090112;
  
  public static final int ivFromCopy = 0x7f090113;
  
  public static final int ivIcon = 0x7f090114;
  
  public static final int ivImage = 0x7f090115;
  
  public static final int ivLogo = 0x7f090116;
  
  public static final int ivMulti = 0x7f090117;
  
  /**
   * ivPDF at 0x7f090118 and ivPdf at 0x7f090119 are separate fields with different values, since
   * Java names are case-sensitive. 'D' (0x44) is below 'd' (0x64), so the all-caps one comes
   * first. Reading one in place of the other gives a different number.
   */
  public static final int ivPDF = 0x7f090118;
  
  public static final int ivPdf = 0x7f090119;
  
  public static final int ivPic = 0x7f09011a;
  
  public static final int ivRecord = 0x7f09011b;
  
  public static final int ivResult = 0x7f09011c;
  
  public static final int ivResultBg = 0x7f09011d;
  
  public static final int ivSave = 0x7f09011e;
  
  public static final int ivSearch = 0x7f09011f;
  
  public static final int ivSetUtil = 0x7f090120;
  
  public static final int ivShare = 0x7f090121;
  
  public static final int ivStatistics = 0x7f090122;
  
  public static final int ivTimeLimit = 0x7f090123;
  
  public static final int ivToCopy = 0x7f090124;
  
  public static final int ivTorch = 0x7f090125;
  
  /**
   * ivUserLevel is the last iv name with an uppercase third letter, at 0x7f090126. The iv_ names
   * follow because '_' (0x5f) is above every uppercase letter, including 'U' (0x55).
   */
  public static final int ivUserLevel = 0x7f090126;
  
  /**
   * iv_actionBar_back begins the iv_ group at offset 0x127, which is 295. After the shared iv_
   * prefix, names again sort by character code, so iv_alipay comes after iv_actionBar_back because
   * 'c' is below 'l'.
   */
  public static final int iv_actionBar_back = 0x7f090127;
  
  public static final int iv_alipay = 0x7f090128;
  
  public static final int iv_app_icon = 0x7f090129;
  
  public static final int iv_crop = 0x7f09012a;
  
  public static final int iv_detail_back = 0x7f09012b;
  
  public static final int iv_item_check = 0x7f09012c;
  
  public static final int iv_item_gif = 0x7f09012d;
  
  public static final int iv_item_image = 0x7f09012e;
  
  public static final int iv_item_imageCover = 0x7f09012f;
  
  public static final int iv_item_video = 0x7f090130;
  
  public static final int iv_main_play = 0x7f090131;
  
  public static final int iv_privacy_back = 0x7f090132;
  
  public static final int iv_wechat = 0x7f090133;
  
  public static final int iv_wechat_check = 0x7f090134;
  
  public static final int iv_zhifubao_check = 0x7f090135;
  
  /**
   * labeled comes after iv_zhifubao_check because 'l' (0x6c) is above 'i' (0x69) at the first
   * character. Nothing after the first character is compared.
   */
  public static final int labeled = 0x7f090136;
  
  public static final int largeLabel = 0x7f090137;
  
  public static final int launch_product_query = 0x7f090138;
  
  public static final int layout_actionBar = 0x7f090139;
  
  public static final int layout_filter = 0x7f09013a;
  
  public static final int layout_filter_tab = 0x7f09013b;
  
  public static final int left = 0x7f09013c;
  
  public static final int light_button = 0x7f09013d;
  
  public static final int line = 0x7f09013e;
  
  /**
   * line, line1, line3 and linear sit at consecutive offsets 318 to 321. The bare name comes
   * first, then the digits '1' (0x31) and '3' (0x33), and linear comes last because 'a' (0x61) is
   * above both digits.
   */
  public static final int line1 = 0x7f09013f;
  
  public static final int line3 = 0x7f090140;
  
  public static final int linear = 0x7f090141;
  
  public static final int listMode = 0x7f090142;
  
  public static final int list_item = 0x7f090143;
  
  public static final int live_progress_cancel = 0x7f090144;
  
  /**
   * llAdRoot begins the ll group at 0x7f090145. Names with an uppercase third letter run up to
   * llTranslate. Then ll_download and ll_pre_select follow, because '_' sorts after uppercase.
   */
  public static final int llAdRoot = 0x7f090145;
  
  public static final int llAvatarPart = 0x7f090146;
  
  public static final int llCalendTitle = 0x7f090147;
  
  public static final int llFilter = 0x7f090148;
  
  public static final int llFriends = 0x7f090149;
  
  public static final int llGoods = 0x7f09014a;
  
  public static final int llImage = 0x7f09014b;
  
  public static final int llIndexTitle = 0x7f09014c;
  
  public static final int llLanguage = 0x7f09014d;
  
  public static final int llMarkets = 0x7f09014e;
  
  public static final int llMoments = 0x7f09014f;
  
  public static final int llOcrType = 0x7f090150;
  
  public static final int llPDF = 0x7f090151;
  
  public static final int llPics = 0x7f090152;
  
  public static final int llResults = 0x7f090153;
  
  public static final int llRoot = 0x7f090154;
  
  public static final int llRootPart = 0x7f090155;
  
  public static final int llScanAction = 0x7f090156;
  
  public static final int llSearchPart = 0x7f090157;
  
  public static final int llTranslate = 0x7f090158;
  
  public static final int ll_download = 0x7f090159;
  
  public static final int ll_pre_select = 0x7f09015a;
  
  public static final int loadingTip = 0x7f09015b;
  
  /**
   * lstExcel, lstPDF, lstSize and lstWord are ordered by their fourth character, E, P, S and W,
   * and take 0x7f09015c to 0x7f09015f.
   */
  public static final int lstExcel = 0x7f09015c;
  
  public static final int lstPDF = 0x7f09015d;
  
  public static final int lstSize = 0x7f09015e;
  
  public static final int lstWord = 0x7f09015f;
  
  public static final int masked = 0x7f090160;
  
  public static final int media_thumbnail = 0x7f090161;
  
  public static final int message = 0x7f090162;
  
  public static final int message_tv = 0x7f090163;
  
  public static final int middle = 0x7f090164;
  
  public static final int mini = 0x7f090165;
  
  /**
   * The five mode_ names take 0x7f090166 to 0x7f09016a. mode_fixed comes before
   * mode_fixed_no_title because it is a prefix of it, and the same holds for mode_shifting.
   */
  public static final int mode_default = 0x7f090166;
  
  public static final int mode_fixed = 0x7f090167;
  
  public static final int mode_fixed_no_title = 0x7f090168;
  
  public static final int mode_shifting = 0x7f090169;
  
  public static final int mode_shifting_no_title = 0x7f09016a;
  
  public static final int monday = 0x7f09016b;
  
  public static final int month = 0x7f09016c;
  
  public static final int mtrl_child_content_container = 0x7f09016d;
  
  /**
   * mtrl_internal_children_alpha_tag follows mtrl_child_content_container because 'i' is above 'c'
   * after the shared mtrl_ prefix. Its value is 0x7f09016e.
   */
  public static final int mtrl_internal_children_alpha_tag = 0x7f09016e;
  
  public static final int muiCalendar = 0x7f09016f;
  
  public static final int multiply = 0x7f090170;
  
  public static final int name = 0x7f090171;
  
  public static final int navigation_header_container = 0x7f090172;
  
  public static final int never = 0x7f090173;
  
  public static final int none = 0x7f090174;
  
  public static final int normal = 0x7f090175;
  
  public static final int notification_background = 0x7f090176;
  
  public static final int notification_main_column = 0x7f090177;
  
  public static final int notification_main_column_container = 0x7f090178;
  
  /**
   * original comes before originalLayout because it is a prefix of it. They take 0x7f090179 and
   * 0x7f09017a.
   */
  public static final int original = 0x7f090179;
  
  public static final int originalLayout = 0x7f09017a;
  
  public static final int outline = 0x7f09017b;
  
  public static final int overlay_view = 0x7f09017c;
  
  public static final int packed = 0x7f09017d;
  
  public static final int pager = 0x7f09017e;
  
  public static final int parallax = 0x7f09017f;
  
  public static final int parent = 0x7f090180;
  
  public static final int parentPanel = 0x7f090181;
  
  public static final int parent_matrix = 0x7f090182;
  
  public static final int pb_progress = 0x7f090183;
  
  public static final int percent = 0x7f090184;
  
  public static final int permission_list = 0x7f090185;
  
  public static final int pin = 0x7f090186;
  
  public static final int privacy_webview = 0x7f090187;
  
  public static final int progress_bar = 0x7f090188;
  
  public static final int progress_circular = 0x7f090189;
  
  public static final int progress_horizontal = 0x7f09018a;
  
  public static final int quit = 0x7f09018b;
  
  /**
   * radio at 0x7f09018c comes before radio1 through radio6 at 0x7f09018d to 0x7f090192. radiogroup
   * follows them because 'g' (0x67) is above every digit.
   */
  public static final int radio = 0x7f09018c;
  
  public static final int radio1 = 0x7f09018d;
  
  public static final int radio2 = 0x7f09018e;
  
  public static final int radio3 = 0x7f09018f;
  
  public static final int radio4 = 0x7f090190;
  
  public static final int radio5 = 0x7f090191;
  
  public static final int radio6 = 0x7f090192;
  
  public static final int radiogroup = 0x7f090193;
  
  /**
   * recyclerView at 0x7f090194 and recyclerview at 0x7f090198 are four apart, not adjacent.
   * recyclerViewImage, recyclerViewMemo and recyclerViewText all start with recyclerView, so they
   * sort between the two because 'V' (0x56) is below 'v' (0x76).
   */
  public static final int recyclerView = 0x7f090194;
  
  public static final int recyclerViewImage = 0x7f090195;
  
  public static final int recyclerViewMemo = 0x7f090196;
  
  public static final int recyclerViewText = 0x7f090197;
  
  public static final int recyclerview = 0x7f090198;
  
  public static final int restart_preview = 0x7f090199;
  
  public static final int return_scan_result = 0x7f09019a;
  
  public static final int right = 0x7f09019b;
  
  public static final int right_icon = 0x7f09019c;
  
  public static final int right_side = 0x7f09019d;
  
  /**
   * The rl names with an uppercase third letter start here at 0x7f09019e and run to rlWordToPdf at
   * 0x7f0901d1. rl_main_bottom follows because '_' sorts after all uppercase letters.
   */
  public static final int rlAbout = 0x7f09019e;
  
  public static final int rlAll = 0x7f09019f;
  
  public static final int rlAvatarRight = 0x7f0901a0;
  
  public static final int rlAvatarTop = 0x7f0901a1;
  
  public static final int rlAvatarWidth = 0x7f0901a2;
  
  public static final int rlBaike = 0x7f0901a3;
  
  public static final int rlBg = 0x7f0901a4;
  
  public static final int rlCar = 0x7f0901a5;
  
  public static final int rlCard = 0x7f0901a6;
  
  public static final int rlCardBg = 0x7f0901a7;
  
  public static final int rlCets = 0x7f0901a8;
  
  public static final int rlCode = 0x7f0901a9;
  
  public static final int rlCodeDesign = 0x7f0901aa;
  
  public static final int rlContent = 0x7f0901ab;
  
  public static final int rlContentPart = 0x7f0901ac;
  
  public static final int rlDelete = 0x7f0901ad;
  
  public static final int rlDish = 0x7f0901ae;
  
  public static final int rlDocumentHistory = 0x7f0901af;
  
  public static final int rlDown = 0x7f0901b0;
  
  public static final int rlEggAnim = 0x7f0901b1;
  
  public static final int rlEggPart = 0x7f0901b2;
  
  public static final int rlExcelToImage = 0x7f0901b3;
  
  public static final int rlFruit = 0x7f0901b4;
  
  public static final int rlHW = 0x7f0901b5;
  
  public static final int rlHistory = 0x7f0901b6;
  
  public static final int rlHtmlToPdf = 0x7f0901b7;
  
  public static final int rlID = 0x7f0901b8;
  
  public static final int rlIDCount = 0x7f0901b9;
  
  public static final int rlIdPart = 0x7f0901ba;
  
  public static final int rlIdphoto = 0x7f0901bb;
  
  public static final int rlImageHistory = 0x7f0901bc;
  
  public static final int rlImageToPdf = 0x7f0901bd;
  
  public static final int rlLogo = 0x7f0901be;
  
  public static final int rlMemo = 0x7f0901bf;
  
  public static final int rlPage = 0x7f0901c0;
  
  public static final int rlPdfToImage = 0x7f0901c1;
  
  public static final int rlPhotobg = 0x7f0901c2;
  
  public static final int rlPicCount = 0x7f0901c3;
  
  public static final int rlResult = 0x7f0901c4;
  
  public static final int rlReward = 0x7f0901c5;
  
  public static final int rlRightPart = 0x7f0901c6;
  
  public static final int rlRoomCode = 0x7f0901c7;
  
  public static final int rlRoot = 0x7f0901c8;
  
  public static final int rlScore = 0x7f0901c9;
  
  public static final int rlSecret = 0x7f0901ca;
  
  public static final int rlShare = 0x7f0901cb;
  
  public static final int rlTextHistory = 0x7f0901cc;
  
  public static final int rlTotoday = 0x7f0901cd;
  
  public static final int rlUpdate = 0x7f0901ce;
  
  public static final int rlUserPro = 0x7f0901cf;
  
  public static final int rlVip = 0x7f0901d0;
  
  public static final int rlWordToPdf = 0x7f0901d1;
  
  /**
   * rl_main_bottom at 0x7f0901d2 is the only rl_ name. root follows it because 'o' (0x6f) is above
   * 'l' (0x6c) at the second character.
   */
  public static final int rl_main_bottom = 0x7f0901d2;
  
  public static final int root = 0x7f0901d3;
  
  public static final int rotate_button = 0x7f0901d4;
  
  public static final int rv_main_imageFolders = 0x7f0901d5;
  
  public static final int rv_main_images = 0x7f0901d6;
  
  public static final int save_image_matrix = 0x7f0901d7;
  
  public static final int save_non_transition_alpha = 0x7f0901d8;
  
  public static final int save_scale_type = 0x7f0901d9;
  
  public static final int screen = 0x7f0901da;
  
  public static final int scroll = 0x7f0901db;
  
  public static final int scrollFilter = 0x7f0901dc;
  
  public static final int scrollIndicatorDown = 0x7f0901dd;
  
  public static final int scrollIndicatorUp = 0x7f0901de;
  
  public static final int scrollView = 0x7f0901df;
  
  public static final int scrollable = 0x7f0901e0;
  
  public static final int search_badge = 0x7f0901e1;
  
  public static final int search_bar = 0x7f0901e2;
  
  public static final int search_button = 0x7f0901e3;
  
  public static final int search_close_btn = 0x7f0901e4;
  
  public static final int search_edit_frame = 0x7f0901e5;
  
  public static final int search_go_btn = 0x7f0901e6;
  
  public static final int search_mag_icon = 0x7f0901e7;
  
  public static final int search_plate = 0x7f0901e8;
  
  public static final int search_src_text = 0x7f0901e9;
  
  public static final int search_voice_btn = 0x7f0901ea;
  
  public static final int seek_bar_item_menu = 0x7f0901eb;
  
  public static final int select_dialog_listview = 0x7f0901ec;
  
  public static final int selected = 0x7f0901ed;
  
  /**
   * selected precedes selected_album because it is a prefix of it. They take 0x7f0901ed and
   * 0x7f0901ee.
   */
  public static final int selected_album = 0x7f0901ee;
  
  public static final int shifting_bottom_navigation_badge = 0x7f0901ef;
  
  public static final int shifting_bottom_navigation_container = 0x7f0901f0;
  
  public static final int shifting_bottom_navigation_icon = 0x7f0901f1;
  
  public static final int shifting_bottom_navigation_icon_container = 0x7f0901f2;
  
  public static final int shifting_bottom_navigation_title = 0x7f0901f3;
  
  public static final int shortcut = 0x7f0901f4;
  
  public static final int showCustom = 0x7f0901f5;
  
  public static final int showHome = 0x7f0901f6;
  
  public static final int showTitle = 0x7f0901f7;
  
  public static final int size = 0x7f0901f8;
  
  public static final int slogan = 0x7f0901f9;
  
  public static final int smallLabel = 0x7f0901fa;
  
  public static final int smart = 0x7f0901fb;
  
  /**
   * The four smart_ names from 0x7f0901fc to 0x7f0901ff sort by the character after the prefix: c,
   * c, c, r. The last of them, smart_rotate_button, is 0x7f090200.
   */
  public static final int smart_cancel_button = 0x7f0901fc;
  
  public static final int smart_confirm_button = 0x7f0901fd;
  
  public static final int smart_crop_container = 0x7f0901fe;
  
  public static final int smart_crop_view_container = 0x7f0901ff;
  
  /**
   * smart_rotate_button is 0x7f090200, offset 512. The values keep counting past 0x1ff with no gap
   * or jump.
   */
  public static final int smart_rotate_button = 0x7f090200;
  
  public static final int snackbar_action = 0x7f090201;
  
  public static final int snackbar_text = 0x7f090202;
  
  public static final int snap = 0x7f090203;
  
  public static final int snapMargins = 0x7f090204;
  
  public static final int spacer = 0x7f090205;
  
  public static final int spin_kit = 0x7f090206;
  
  public static final int split_action_bar = 0x7f090207;
  
  public static final int spread = 0x7f090208;
  
  public static final int spread_inside = 0x7f090209;
  
  /**
   * src_atop, src_in and src_over take 0x7f09020a to 0x7f09020c, ordered by the letter after the
   * underscore: a, i, o.
   */
  public static final int src_atop = 0x7f09020a;
  
  public static final int src_in = 0x7f09020b;
  
  public static final int src_over = 0x7f09020c;
  
  public static final int srl_item = 0x7f09020d;
  
  public static final int standard = 0x7f09020e;
  
  public static final int start = 0x7f09020f;
  
  public static final int stretch = 0x7f090210;
  
  public static final int submenuarrow = 0x7f090211;
  
  public static final int submit_area = 0x7f090212;
  
  public static final int sunday = 0x7f090213;
  
  public static final int surfaceView = 0x7f090214;
  
  /**
   * switchAvatar through switchRoom are ordered by their seventh character: A, B, C, R. Their
   * values run 0x7f090215 to 0x7f090218.
   */
  public static final int switchAvatar = 0x7f090215;
  
  public static final int switchBg = 0x7f090216;
  
  public static final int switchCode = 0x7f090217;
  
  public static final int switchRoom = 0x7f090218;
  
  public static final int tabLayout = 0x7f090219;
  
  public static final int tabMode = 0x7f09021a;
  
  public static final int tabViewpager = 0x7f09021b;
  
  public static final int tag_transition_group = 0x7f09021c;
  
  public static final int tag_unhandled_key_event_manager = 0x7f09021d;
  
  public static final int tag_unhandled_key_listeners = 0x7f09021e;
  
  public static final int take_photo_button = 0x7f09021f;
  
  public static final int take_picture_container = 0x7f090220;
  
  /**
   * text, text2 and textSpacerNoButtons come in that order because a bare prefix sorts first and
   * '2' (0x32) is below 'S' (0x53). text is 0x7f090221 and text2 is 0x7f090222.
   */
  public static final int text = 0x7f090221;
  
  public static final int text2 = 0x7f090222;
  
  public static final int textSpacerNoButtons = 0x7f090223;
  
  public static final int textSpacerNoTitle = 0x7f090224;
  
  /**
   * textStart comes after textSpacerNoTitle because 't' (0x74) is above 'p' (0x70) at the sixth
   * character. text_input_password_toggle follows both because '_' is above 'S'.
   */
  public static final int textStart = 0x7f090225;
  
  /**
   * text_input_password_toggle comes before textinput_counter because '_' (0x5f) is below 'i'
   * (0x69) at the fifth character.
   */
  public static final int text_input_password_toggle = 0x7f090226;
  
  public static final int textinput_counter = 0x7f090227;
  
  public static final int textinput_error = 0x7f090228;
  
  public static final int textinput_helper_text = 0x7f090229;
  
  public static final int time = 0x7f09022a;
  
  public static final int title = 0x7f09022b;
  
  public static final int titleDividerNoCustom = 0x7f09022c;
  
  public static final int title_bar = 0x7f09022d;
  
  public static final int title_template = 0x7f09022e;
  
  public static final int toolbar = 0x7f09022f;
  
  public static final int toolbar_title = 0x7f090230;
  
  /**
   * top, topPanel, topPart and top_left come in that order. The bare prefix comes first, then 'P'
   * names ordered by their next letter ('a' in both, then 'n' below 'r'), and then '_' because it
   * is above 'P'.
   */
  public static final int top = 0x7f090231;
  
  public static final int topPanel = 0x7f090232;
  
  public static final int topPart = 0x7f090233;
  
  public static final int top_left = 0x7f090234;
  
  public static final int top_right = 0x7f090235;
  
  public static final int top_toolbar = 0x7f090236;
  
  public static final int touch_outside = 0x7f090237;
  
  public static final int transition_current_scene = 0x7f090238;
  
  public static final int transition_layout_save = 0x7f090239;
  
  public static final int transition_position = 0x7f09023a;
  
  public static final int transition_scene_layoutid_cache = 0x7f09023b;
  
  public static final int transition_transform = 0x7f09023c;
  
  /**
   * The tt_appdownloader_ names take twelve consecutive values, 0x7f09023d to 0x7f090248. They
   * sort after transition_transform because 't' (0x74) is above 'r' (0x72) at the second
   * character.
   */
  public static final int tt_appdownloader_action = 0x7f09023d;
  
  public static final int tt_appdownloader_desc = 0x7f09023e;
  
  public static final int tt_appdownloader_download_progress = 0x7f09023f;
  
  public static final int tt_appdownloader_download_progress_new = 0x7f090240;
  
  public static final int tt_appdownloader_download_size = 0x7f090241;
  
  public static final int tt_appdownloader_download_status = 0x7f090242;
  
  public static final int tt_appdownloader_download_success = 0x7f090243;
  
  public static final int tt_appdownloader_download_success_size = 0x7f090244;
  
  public static final int tt_appdownloader_download_success_status = 0x7f090245;
  
  public static final int tt_appdownloader_download_text = 0x7f090246;
  
  public static final int tt_appdownloader_icon = 0x7f090247;
  
  public static final int tt_appdownloader_root = 0x7f090248;
  
  /**
   * tvAd at 0x7f090249 begins the largest block, the tv names with an uppercase third letter. That
   * block runs to tvZh at 0x7f0902c2, which is 122 fields.
   */
  public static final int tvAd = 0x7f090249;
  
  public static final int tvAdd = 0x7f09024a;
  
  public static final int tvAdressDetail = 0x7f09024b;
  
  public static final int tvAdressName = 0x7f09024c;
  
  public static final int tvAnimal = 0x7f09024d;
  
  public static final int tvAppName = 0x7f09024e;
  
  public static final int tvAuthor = 0x7f09024f;
  
  public static final int tvAvatarRight = 0x7f090250;
  
  public static final int tvAvatarTop = 0x7f090251;
  
  public static final int tvAvatarWidth = 0x7f090252;
  
  public static final int tvBank = 0x7f090253;
  
  public static final int tvBeauty = 0x7f090254;
  
  public static final int tvBottom = 0x7f090255;
  
  public static final int tvCalendarDate = 0x7f090256;
  
  public static final int tvCamera = 0x7f090257;
  
  public static final int tvCancel = 0x7f090258;
  
  public static final int tvCar = 0x7f090259;
  
  public static final int tvCenter = 0x7f09025a;
  
  public static final int tvColor = 0x7f09025b;
  
  public static final int tvConfirm = 0x7f09025c;
  
  public static final int tvContent = 0x7f09025d;
  
  public static final int tvCopy = 0x7f09025e;
  
  public static final int tvCopyShare = 0x7f09025f;
  
  public static final int tvDelete = 0x7f090260;
  
  public static final int tvDesc = 0x7f090261;
  
  public static final int tvDesign = 0x7f090262;
  
  public static final int tvDiscuss = 0x7f090263;
  
  public static final int tvDish = 0x7f090264;
  
  public static final int tvDiss = 0x7f090265;
  
  public static final int tvDoc = 0x7f090266;
  
  public static final int tvDocCount = 0x7f090267;
  
  public static final int tvDone = 0x7f090268;
  
  public static final int tvDown = 0x7f090269;
  
  public static final int tvDrivingBook = 0x7f09026a;
  
  public static final int tvDrivingLisence = 0x7f09026b;
  
  public static final int tvEdit = 0x7f09026c;
  
  public static final int tvEmail = 0x7f09026d;
  
  public static final int tvEn = 0x7f09026e;
  
  public static final int tvExport = 0x7f09026f;
  
  public static final int tvFace = 0x7f090270;
  
  public static final int tvFaceTitle = 0x7f090271;
  
  public static final int tvFileType = 0x7f090272;
  
  public static final int tvFilterTitle = 0x7f090273;
  
  public static final int tvFriends = 0x7f090274;
  
  public static final int tvFromTranslate = 0x7f090275;
  
  public static final int tvGet = 0x7f090276;
  
  public static final int tvGetVip = 0x7f090277;
  
  public static final int tvHistory = 0x7f090278;
  
  public static final int tvHome = 0x7f090279;
  
  public static final int tvHotTitle = 0x7f09027a;
  
  public static final int tvHouseNum = 0x7f09027b;
  
  public static final int tvIDCode = 0x7f09027c;
  
  public static final int tvIDFront = 0x7f09027d;
  
  public static final int tvImage = 0x7f09027e;
  
  public static final int tvImageCount = 0x7f09027f;
  
  public static final int tvImageSize = 0x7f090280;
  
  public static final int tvImages = 0x7f090281;
  
  public static final int tvJa = 0x7f090282;
  
  public static final int tvKr = 0x7f090283;
  
  public static final int tvLanguage = 0x7f090284;
  
  public static final int tvLastTime = 0x7f090285;
  
  public static final int tvLoad = 0x7f090286;
  
  public static final int tvMarket = 0x7f090287;
  
  public static final int tvMemo = 0x7f090288;
  
  public static final int tvModify = 0x7f090289;
  
  public static final int tvMoments = 0x7f09028a;
  
  /**
   * tvMuilti at 0x7f09028b and tvMulti at 0x7f09028c are separate fields, ordered because 'i'
   * (0x69) is below 'l' (0x6c). The names are used as they stand; choosing one over the other
   * reads a different value.
   */
  public static final int tvMuilti = 0x7f09028b;
  
  public static final int tvMulti = 0x7f09028c;
  
  public static final int tvMultiCount = 0x7f09028d;
  
  public static final int tvName = 0x7f09028e;
  
  public static final int tvNoTask = 0x7f09028f;
  
  public static final int tvOCR = 0x7f090290;
  
  public static final int tvOCRTitle = 0x7f090291;
  
  /**
   * tvOK at 0x7f090292 and tvOk at 0x7f090293 differ only in the case of the last letter, so they
   * are distinct fields with distinct values. 'K' (0x4b) is below 'k' (0x6b).
   */
  public static final int tvOK = 0x7f090292;
  
  public static final int tvOk = 0x7f090293;
  
  public static final int tvPageCount = 0x7f090294;
  
  public static final int tvPageNum = 0x7f090295;
  
  public static final int tvPageSize = 0x7f090296;
  
  public static final int tvPartNum = 0x7f090297;
  
  public static final int tvPath = 0x7f090298;
  
  public static final int tvPdf = 0x7f090299;
  
  public static final int tvPhoneScanner = 0x7f09029a;
  
  public static final int tvPlant = 0x7f09029b;
  
  public static final int tvPlate = 0x7f09029c;
  
  public static final int tvPrice = 0x7f09029d;
  
  public static final int tvQuit = 0x7f09029e;
  
  public static final int tvRec = 0x7f09029f;
  
  public static final int tvRemove = 0x7f0902a0;
  
  public static final int tvReset = 0x7f0902a1;
  
  public static final int tvResult = 0x7f0902a2;
  
  public static final int tvReward = 0x7f0902a3;
  
  public static final int tvRotateLeft = 0x7f0902a4;
  
  public static final int tvRotateRight = 0x7f0902a5;
  
  public static final int tvSave = 0x7f0902a6;
  
  public static final int tvScan = 0x7f0902a7;
  
  public static final int tvSearchHint = 0x7f0902a8;
  
  public static final int tvSelect = 0x7f0902a9;
  
  public static final int tvSelectAll = 0x7f0902aa;
  
  public static final int tvSex = 0x7f0902ab;
  
  public static final int tvShare = 0x7f0902ac;
  
  public static final int tvSingle = 0x7f0902ad;
  
  public static final int tvStar = 0x7f0902ae;
  
  public static final int tvStarText = 0x7f0902af;
  
  public static final int tvTag = 0x7f0902b0;
  
  public static final int tvTextCount = 0x7f0902b1;
  
  public static final int tvTime = 0x7f0902b2;
  
  public static final int tvTip = 0x7f0902b3;
  
  public static final int tvTipInfo = 0x7f0902b4;
  
  public static final int tvTipTitle = 0x7f0902b5;
  
  /**
   * tvTitle at 0x7f0902b6 comes before tvTitle1 and tvTitle2. tvToTranslate follows them because
   * 'o' (0x6f) is above 'i' (0x69) at the fourth character.
   */
  public static final int tvTitle = 0x7f0902b6;
  
  public static final int tvTitle1 = 0x7f0902b7;
  
  public static final int tvTitle2 = 0x7f0902b8;
  
  public static final int tvToTranslate = 0x7f0902b9;
  
  public static final int tvTotal = 0x7f0902ba;
  
  public static final int tvTranslate = 0x7f0902bb;
  
  public static final int tvTranslateStart = 0x7f0902bc;
  
  public static final int tvTxt = 0x7f0902bd;
  
  public static final int tvTypeText = 0x7f0902be;
  
  public static final int tvVipInfo = 0x7f0902bf;
  
  public static final int tvVipLink = 0x7f0902c0;
  
  public static final int tvVipTitle = 0x7f0902c1;
  
  /**
   * tvZh at 0x7f0902c2 ends the uppercase tv block. The tv_ names follow because '_' (0x5f) is
   * above 'Z' (0x5a).
   */
  public static final int tvZh = 0x7f0902c2;
  
  /**
   * tv_actionBar_commit begins the tv_ names at offset 0x2c3, which is 707. They run to
   * tv_permission_title at 0x7f0902d4, sorted by character code after the shared tv_ prefix.
   */
  public static final int tv_actionBar_commit = 0x7f0902c3;
  
  public static final int tv_actionBar_title = 0x7f0902c4;
  
  public static final int tv_app_detail = 0x7f0902c5;
  
  public static final int tv_app_developer = 0x7f0902c6;
  
  public static final int tv_app_name = 0x7f0902c7;
  
  public static final int tv_app_privacy = 0x7f0902c8;
  
  public static final int tv_app_version = 0x7f0902c9;
  
  public static final int tv_crop_progress = 0x7f0902ca;
  
  public static final int tv_empty = 0x7f0902cb;
  
  public static final int tv_give_up = 0x7f0902cc;
  
  public static final int tv_image_time = 0x7f0902cd;
  
  public static final int tv_item_folderName = 0x7f0902ce;
  
  public static final int tv_item_imageSize = 0x7f0902cf;
  
  public static final int tv_item_videoDuration = 0x7f0902d0;
  
  public static final int tv_main_imageFolders = 0x7f0902d1;
  
  public static final int tv_pay = 0x7f0902d2;
  
  public static final int tv_permission_description = 0x7f0902d3;
  
  public static final int tv_permission_title = 0x7f0902d4;
  
  public static final int typeSelect = 0x7f0902d5;
  
  public static final int uniform = 0x7f0902d6;
  
  public static final int unlabeled = 0x7f0902d7;
  
  public static final int up = 0x7f0902d8;
  
  public static final int useLogo = 0x7f0902d9;
  
  /**
   * The v names with an uppercase second letter, from vAdLine to vTopSearch, take 0x7f0902da to
   * 0x7f0902e3. They come before video_duration because uppercase codes are below 'i'.
   */
  public static final int vAdLine = 0x7f0902da;
  
  public static final int vBottomLine = 0x7f0902db;
  
  public static final int vCursor = 0x7f0902dc;
  
  public static final int vEggLine = 0x7f0902dd;
  
  public static final int vLine = 0x7f0902de;
  
  public static final int vLineScore = 0x7f0902df;
  
  public static final int vRewardLine = 0x7f0902e0;
  
  public static final int vTag = 0x7f0902e1;
  
  public static final int vTopBar = 0x7f0902e2;
  
  public static final int vTopSearch = 0x7f0902e3;
  
  public static final int video_duration = 0x7f0902e4;
  
  public static final int video_play_button = 0x7f0902e5;
  
  /**
   * viewPager at 0x7f0902e6 and viewpager at 0x7f0902ea are distinct fields four apart.
   * view_loading, view_offset_helper and viewfinderView sort between them: '_' and 'f' both come
   * after 'P' but before 'p'.
   */
  public static final int viewPager = 0x7f0902e6;
  
  public static final int view_loading = 0x7f0902e7;
  
  public static final int view_offset_helper = 0x7f0902e8;
  
  public static final int viewfinderView = 0x7f0902e9;
  
  /**
   * viewpager comes just before viewpagertab because it is a prefix of it. They take 0x7f0902ea
   * and 0x7f0902eb.
   */
  public static final int viewpager = 0x7f0902ea;
  
  public static final int viewpagertab = 0x7f0902eb;
  
  public static final int visible = 0x7f0902ec;
  
  public static final int vpPdf = 0x7f0902ed;
  
  public static final int vp_main_preImage = 0x7f0902ee;
  
  public static final int webview = 0x7f0902ef;
  
  public static final int week = 0x7f0902f0;
  
  public static final int welcome_point_ll = 0x7f0902f1;
  
  public static final int widthPicker = 0x7f0902f2;
  
  public static final int withText = 0x7f0902f3;
  
  public static final int wrap = 0x7f0902f4;
  
  /**
   * wrap_content at 0x7f0902f5 is the last field, at offset 757, so there are 758 fields in all.
   * Every value is positive because the top byte 0x7f leaves the int sign bit clear; in decimal
   * this one is 2131297013. Adding a name that sorts earlier would shift every later value by one.
   * Classes compiled against the old numbers keep their inlined copies until rebuilt.
   */
  public static final int wrap_content = 0x7f0902f5;
}
