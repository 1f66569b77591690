package com.obrerix.sports_dv;

public final class R {
  private R() {}

  public static final class anim {
    public static int slide_in_bottom_slow = 2130772012;

    public static int slide_out_bottom_slow = 2130772013;

    private anim() {}
  }

  public static final class attr {
    public static int bigPic = 2130903157;

    public static int lineColor = 2130903816;

    public static int padding = 2130904003;

    public static int pointColor = 2130904033;

    public static int smallPic = 2130904133;

    public static int stroke_color = 2130904174;

    public static int stroke_width = 2130904175;

    public static int valueCountent = 2130904408;

    private attr() {}
  }

  public static final class color {
    public static int black = 2131034145;

    public static int colorAccent = 2131034160;

    public static int colorPrimary = 2131034161;

    public static int colorPrimaryDark = 2131034162;

    public static int color_background_dialog = 2131034163;

    public static int color_background_item = 2131034164;

    public static int color_divider_line = 2131034165;

    public static int divider_color = 2131034208;

    public static int green = 2131034213;

    public static int ic_launcher_background = 2131034216;

    public static int white = 2131035066;

    private color() {}
  }

  public static final class drawable {
    public static int background_01 = 2131165306;

    public static int background_02 = 2131165307;

    public static int background_03 = 2131165308;

    public static int bg_dialog = 2131165309;

    public static int bottom_grip = 2131165310;

    public static int btn_agree_pressed = 2131165311;

    public static int btn_agree_unpressed = 2131165312;

    public static int btn_circle_unpressed = 2131165317;

    public static int btn_disagree_pressed = 2131165318;

    public static int btn_disagree_unpressed = 2131165319;

    public static int btn_resolution_back = 2131165324;

    public static int button_res_noselected = 2131165325;

    public static int button_res_selected = 2131165326;

    public static int ic_launcher_background = 2131165344;

    public static int ic_launcher_foreground = 2131165345;

    public static int lan_back = 2131165355;

    public static int photo_video = 2131165429;

    public static int photo_video_no = 2131165430;

    public static int placeholder = 2131165431;

    public static int progress_back = 2131165432;

    public static int progressbar = 2131165433;

    public static int progressbar_1 = 2131165434;

    public static int seekbar_style = 2131165435;

    public static int seekbar_style2 = 2131165436;

    public static int seekbar_thumb = 2131165437;

    public static int selector_btn_agree = 2131165438;

    public static int selector_btn_disagree = 2131165439;

    public static int text_back = 2131165441;

    private drawable() {}
  }

  public static final class id {
    public static int APP_Ver_View = 2131230721;

    public static int Adjust_exposure = 2131230722;

    public static int Adjust_exposure_View = 2131230723;

    public static int Adjust_exposure_b = 2131230724;

    public static int AlertView = 2131230725;

    public static int AppVerV = 2131230726;

    public static int AutoOff_Txt = 2131230727;

    public static int AutoOff_b = 2131230728;

    public static int AutoOff_view = 2131230729;

    public static int BaseSetV = 2131230732;

    public static int Btn_Clear = 2131230733;

    public static int Btn_mumal = 2131230734;

    public static int ClearChachV = 2131230736;

    public static int Delete_AlertView = 2131230737;

    public static int DeviceAutoOf_b = 2131230738;

    public static int DeviceRotate_V = 2131230739;

    public static int Device_Led_View = 2131230740;

    public static int Device_Volume_Txt = 2131230741;

    public static int Device_Volume_View = 2131230742;

    public static int Device_Volume_b = 2131230743;

    public static int DispImageVeiw = 2131230744;

    public static int DispImageView = 2131230745;

    public static int DispResetOKView = 2131230746;

    public static int FirewareVerV = 2131230748;

    public static int Flip180View = 2131230749;

    public static int Flip180Viewlabel = 2131230750;

    public static int FormatInfoView = 2131230751;

    public static int FormatSDV = 2131230752;

    public static int Grid_imageView1 = 2131230753;

    public static int Grid_progressBar1 = 2131230754;

    public static int Grid_textView1 = 2131230755;

    public static int H_FlipV = 2131230756;

    public static int InstructionsV = 2131230757;

    public static int InvalidFormat_textView = 2131230758;

    public static int Light_Frequency = 2131230759;

    public static int Light_Frequency_Txt = 2131230760;

    public static int Light_Frequency_b = 2131230761;

    public static int LoopRecordView = 2131230762;

    public static int NoFileView = 2131230765;

    public static int NoFiles_Txt = 2131230766;

    public static int OtherSetV = 2131230767;

    public static int PowerOff_Txt = 2131230768;

    public static int PowerOff_V = 2131230769;

    public static int RecTimeView = 2131230770;

    public static int RecTimeViewA = 2131230771;

    public static int RecordTime_Txt = 2131230772;

    public static int Record_device_led = 2131230773;

    public static int Resolution_b = 2131230774;

    public static int Resolution_setTxt = 2131230775;

    public static int ScreenOff_Duration_b = 2131230781;

    public static int ScreenOff_Txt = 2131230782;

    public static int ScreenOff_V = 2131230783;

    public static int ScreenSaver_Txt = 2131230784;

    public static int ScreenSaver_b = 2131230785;

    public static int ScreenSaver_view = 2131230786;

    public static int Slider = 2131230787;

    public static int TimeMaskV = 2131230790;

    public static int Title = 2131230791;

    public static int TitleBar = 2131230792;

    public static int V_FlipV = 2131230793;

    public static int Ver_View = 2131230794;

    public static int VideoDuration = 2131230795;

    public static int VideoDuration_b = 2131230796;

    public static int VideoSound_View = 2131230797;

    public static int View_07 = 2131230798;

    public static int View_Resolution = 2131230799;

    public static int action_view = 2131230855;

    public static int bottom = 2131230887;

    public static int btnAction = 2131230892;

    public static int btnBattery = 2131230893;

    public static int btnDelete = 2131230894;

    public static int btnGallery = 2131230895;

    public static int btnPlay = 2131230896;

    public static int btnRecord = 2131230897;

    public static int btnResolution = 2131230898;

    public static int btnSelectedPhone = 2131230899;

    public static int btnSelectedSD = 2131230900;

    public static int btnSelectedSDPhone = 2131230901;

    public static int btnSetting = 2131230902;

    public static int btnSnap = 2131230903;

    public static int btnVideoSound = 2131230904;

    public static int btnZoom_in = 2131230905;

    public static int btnZoom_out = 2131230906;

    public static int btn_180 = 2131230907;

    public static int btn_LoopV = 2131230908;

    public static int btn_Phone = 2131230909;

    public static int btn_Photo = 2131230910;

    public static int btn_SD = 2131230911;

    public static int btn_Video = 2131230912;

    public static int btn_back = 2131230913;

    public static int btn_brow = 2131230914;

    public static int btn_cancel = 2131230915;

    public static int btn_cancel1 = 2131230916;

    public static int btn_connected = 2131230917;

    public static int btn_cplay = 2131230918;

    public static int btn_down = 2131230919;

    public static int btn_fullscreen = 2131230920;

    public static int btn_ok = 2131230921;

    public static int btn_ok_SD = 2131230922;

    public static int btn_ok_a = 2131230923;

    public static int btn_osd = 2131230924;

    public static int btn_pause = 2131230925;

    public static int btn_privacy = 2131230926;

    public static int btn_revH = 2131230927;

    public static int btn_revV = 2131230928;

    public static int btn_share = 2131230929;

    public static int detail_scrollview = 2131230981;

    public static int dialog_title = 2131230983;

    public static int extra_msg = 2131231018;

    public static int filename_TextView = 2131231020;

    public static int formatInfo = 2131231034;

    public static int formatProgressBar = 2131231035;

    public static int format_b = 2131231036;

    public static int format_v = 2131231037;

    public static int gridView = 2131231046;

    public static int icon01 = 2131231060;

    public static int index_view = 2131231069;

    public static int info_text = 2131231071;

    public static int item_view = 2131231076;

    public static int iv_delete = 2131231077;

    public static int obrerix_icon0 = 2131231078;

    public static int main = 2131231092;

    public static int manual_img = 2131231093;

    public static int negative_label = 2131231162;

    public static int noFileImage = 2131231166;

    public static int noSD_Aerlt = 2131231167;

    public static int photoGrid = 2131231210;

    public static int photo_vp = 2131231211;

    public static int playingTxt = 2131231213;

    public static int positive_label = 2131231215;

    public static int progressBar = 2131231218;

    public static int progressBarImage = 2131231219;

    public static int progressBar_View = 2131231220;

    public static int rest_b = 2131231227;

    public static int rest_v = 2131231228;

    public static int sLine1 = 2131231237;

    public static int sLine2 = 2131231238;

    public static int sLine2_SD = 2131231239;

    public static int sLine3 = 2131231240;

    public static int sdErrorIcon = 2131231251;

    public static int sw_DeviceRotate = 2131231304;

    public static int sw_device_Status_led = 2131231305;

    public static int sw_device_led = 2131231306;

    public static int tag_position = 2131231316;

    public static int tag_uri = 2131231323;

    public static int tipBtn = 2131231342;

    public static int tipView = 2131231343;

    public static int title = 2131231344;

    public static int top_bar = 2131231350;

    public static int totalTxt = 2131231352;

    public static int tv_item = 2131231365;

    public static int txtLog = 2131231366;

    public static int txtSelected = 2131231367;

    public static int txtV = 2131231368;

    public static int user01 = 2131231374;

    public static int useronfo = 2131231375;

    public static int video_bg = 2131231378;

    public static int view_tag = 2131231380;

    public static int webView = 2131231390;

    private id() {}
  }

  public static final class layout {
    public static int activity_disp_photo = 2131427356;

    public static int activity_grid = 2131427357;

    public static int activity_joy_disp_video = 2131427358;

    public static int activity_main = 2131427359;

    public static int activity_manual = 2131427360;

    public static int activity_online_play = 2131427361;

    public static int activity_play = 2131427362;

    public static int activity_privacy_policy = 2131427363;

    public static int activity_product = 2131427364;

    public static int activity_setting = 2131427365;

    public static int activity_splash = 2131427366;

    public static int dialog_privacy_policy_agreement_content = 2131427383;

    public static int my_grid_node = 2131427439;

    public static int my_grid_node_pv = 2131427440;

    public static int my_grid_node_sd = 2131427441;

    private layout() {}
  }

  public static final class mipmap {
    public static int back_02_01 = 2131558400;

    public static int back_b_icon = 2131558401;

    public static int back_icon_01 = 2131558402;

    public static int back_icon_02 = 2131558403;

    public static int back_icon_02_c1 = 2131558404;

    public static int back_icon_02_c2 = 2131558405;

    public static int back_w = 2131558406;

    public static int battery00 = 2131558407;

    public static int battery01 = 2131558408;

    public static int battery02 = 2131558409;

    public static int battery03 = 2131558410;

    public static int camera_icon = 2131558411;

    public static int charge = 2131558412;

    public static int d4102 = 2131558413;

    public static int d6102 = 2131558414;

    public static int d6407 = 2131558415;

    public static int d6505 = 2131558416;

    public static int d_jubetech = 2131558417;

    public static int delete_icon = 2131558418;

    public static int down_ico = 2131558419;

    public static int download_icon = 2131558420;

    public static int edit_icon_icon = 2131558421;

    public static int ferret_line = 2131558422;

    public static int ferret_white_background = 2131558423;

    public static int format = 2131558424;

    public static int full_screen_icon = 2131558425;

    public static int fullscreen_no_icon = 2131558426;

    public static int gallery_1_icon = 2131558427;

    public static int gallery_2_icon = 2131558428;

    public static int graay_icon = 2131558429;

    public static int ic_launcher = 2131558430;

    public static int ic_launcher_foreground = 2131558431;

    public static int ic_launcher_round = 2131558432;

    public static int image_default = 2131558433;

    public static int obrerix = 2131558434;

    public static int l_p_icon = 2131558435;

    public static int l_p_wb_icon = 2131558436;

    public static int loading01 = 2131558437;

    public static int loading13 = 2131558438;

    public static int loop_recording = 2131558439;

    public static int m_phone = 2131558440;

    public static int m_phone_w = 2131558441;

    public static int m_sd = 2131558442;

    public static int m_sd_w = 2131558443;

    public static int manual_wf3308_en = 2131558444;

    public static int manual_wf3308_zh = 2131558445;

    public static int manual_wf4133_en = 2131558446;

    public static int manual_wf4133_zh = 2131558447;

    public static int mic = 2131558448;

    public static int mic_off_icon = 2131558449;

    public static int mic_on_icon = 2131558450;

    public static int next = 2131558451;

    public static int no_photo_icon = 2131558452;

    public static int no_selected_button = 2131558453;

    public static int no_video_icon = 2131558454;

    public static int noselected_icon = 2131558455;

    public static int number_icon = 2131558456;

    public static int off = 2131558457;

    public static int on = 2131558458;

    public static int p_1080_icon = 2131558459;

    public static int p_720_icon = 2131558460;

    public static int pause_icon = 2131558461;

    public static int pause_icon_a = 2131558462;

    public static int phone_no_selected = 2131558463;

    public static int phone_selected = 2131558464;

    public static int play_icon = 2131558465;

    public static int play_icon_a = 2131558466;

    public static int product_icon = 2131558467;

    public static int record_icon = 2131558468;

    public static int record_icon_2 = 2131558469;

    public static int record_start_icon = 2131558470;

    public static int record_stop_icon = 2131558471;

    public static int recording_icon = 2131558472;

    public static int recording_icon_2 = 2131558473;

    public static int reset = 2131558474;

    public static int reversal = 2131558475;

    public static int rota_icon = 2131558476;

    public static int sd_error_icon = 2131558477;

    public static int sd_no_selected = 2131558478;

    public static int sd_selected = 2131558479;

    public static int select = 2131558480;

    public static int select_all = 2131558481;

    public static int select_icon = 2131558482;

    public static int selected_button = 2131558483;

    public static int selected_icon = 2131558484;

    public static int setting_icon = 2131558485;

    public static int share = 2131558486;

    public static int snap_icon = 2131558487;

    public static int snap_icon_2 = 2131558488;

    public static int sports_dv = 2131558489;

    public static int use_icon = 2131558490;

    public static int video_bg = 2131558491;

    public static int video_default = 2131558492;

    public static int w5603_m16 = 2131558493;

    public static int w5603_m26 = 2131558494;

    public static int watermark = 2131558495;

    public static int wf3308 = 2131558496;

    public static int wf4133 = 2131558497;

    public static int wf5316 = 2131558498;

    public static int wf5b16 = 2131558499;

    public static int wh4605_icon = 2131558500;

    public static int wh5603 = 2131558501;

    public static int wh5603_1 = 2131558502;

    public static int zoom_in = 2131558503;

    public static int zoom_out = 2131558504;

    private mipmap() {}
  }

  public static final class raw {
    public static int button46 = 2131689472;

    public static int mid = 2131689473;

    public static int photo_m = 2131689474;

    private raw() {}
  }

  public static final class string {
    public static int APP_Ver = 2131755008;

    public static int Adjust_exposure = 2131755009;

    public static int All_Data_will_be_deleted = 2131755010;

    public static int AutoOff = 2131755011;

    public static int AutoPowerOff = 2131755012;

    public static int Camera_preview = 2131755013;

    public static int Cancel = 2131755014;

    public static int Clear_cache = 2131755015;

    public static int Connecting_to_recorder = 2131755016;

    public static int DeviceRotate = 2131755017;

    public static int Do_you_sure_delete = 2131755018;

    public static int Fireware_Ver = 2131755019;

    public static int Flip180 = 2131755020;

    public static int Format_SD = 2131755021;

    public static int Formatting = 2131755022;

    public static int Image_180 = 2131755023;

    public static int Image_flip = 2131755024;

    public static int InvalidFormat = 2131755025;

    public static int Landscape = 2131755026;

    public static int Light_Frequency = 2131755027;

    public static int LoadData = 2131755028;

    public static int Loop_recording = 2131755029;

    public static int NeedFormat = 2131755030;

    public static int NoSD = 2131755031;

    public static int OK = 2131755032;

    public static int PHOTO = 2131755033;

    public static int Please_reconnected_device = 2131755034;

    public static int Please_reset_device = 2131755035;

    public static int Portrait = 2131755036;

    public static int Reading_Thumbnails = 2131755037;

    public static int Reset = 2131755038;

    public static int Resolution = 2131755039;

    public static int ScreenOff_Duration = 2131755040;

    public static int ScreenSaver = 2131755041;

    public static int Setting = 2131755042;

    public static int Tft_Dir = 2131755043;

    public static int The_necessary_permission_denied = 2131755044;

    public static int The_necessary_permission_denied_all = 2131755045;

    public static int Time_watermark = 2131755046;

    public static int VIDEO = 2131755047;

    public static int Video_Segment_Duration = 2131755048;

    public static int ViewAlbum = 2131755049;

    public static int almb_dir = 2131755077;

    public static int app_name = 2131755079;

    public static int base_setting = 2131755081;

    public static int connected_wifi = 2131755098;

    public static int connectting = 2131755099;

    public static int convert = 2131755100;

    public static int deleting = 2131755101;

    public static int device_led = 2131755102;

    public static int instructions = 2131755110;

    public static int manual_file_3308 = 2131755129;

    public static int manual_file_4133 = 2131755130;

    public static int min = 2131755153;

    public static int min_1 = 2131755154;

    public static int min_10 = 2131755155;

    public static int min_2 = 2131755156;

    public static int min_3 = 2131755157;

    public static int min_5 = 2131755158;

    public static int mins = 2131755159;

    public static int need_reboot = 2131755228;

    public static int no_files = 2131755229;

    public static int no_selected = 2131755230;

    public static int notoff = 2131755231;

    public static int off = 2131755232;

    public static int other_setting = 2131755233;

    public static int play = 2131755239;

    public static int playback_volume = 2131755240;

    public static int privacy = 2131755241;

    public static int privacy_agree = 2131755242;

    public static int privacy_disagree = 2131755243;

    public static int privacy_file = 2131755244;

    public static int privacy_introduce_content = 2131755245;

    public static int privacy_introduce_title = 2131755246;

    public static int record = 2131755247;

    public static int resetOK = 2131755248;

    public static int secs = 2131755253;

    public static int select_file = 2131755254;

    public static int select_files = 2131755255;

    public static int snap = 2131755258;

    public static int sound_high = 2131755259;

    public static int sound_low = 2131755260;

    public static int sound_medium = 2131755261;

    public static int sound_off = 2131755262;

    public static int status_led = 2131755264;

    public static int userinfo = 2131755265;

    public static int videoSound = 2131755266;

    public static int warning = 2131755267;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_SportsDV_newAndroid = 2131820663;

    public static int BottomSheetAnimation = 2131820835;

    public static int Theme_SportsDV_newAndroid = 2131821242;

    private style() {}
  }

  public static final class styleable {
    public static int BeautySeekBarView_bigPic = 0;

    public static int BeautySeekBarView_lineColor = 1;

    public static int BeautySeekBarView_padding = 2;

    public static int BeautySeekBarView_pointColor = 3;

    public static int BeautySeekBarView_smallPic = 4;

    public static int BeautySeekBarView_valueCountent = 5;

    public static int StrokeTextView_stroke_color = 0;

    public static int StrokeTextView_stroke_width = 1;

    public static int[] BeautySeekBarView = { 2130903157, 2130903816, 2130904003, 2130904033, 2130904133, 2130904408 };

    public static int[] StrokeTextView = { 2130904174, 2130904175 };

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    public static int provider_paths = 2131951622;

    private xml() {}
  }
}
