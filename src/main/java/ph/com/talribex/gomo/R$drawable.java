/*
 * Maps drawable names to integer resource identifiers, held as static constants in a class that
 * cannot be instantiated. Values rise strictly from 2131230815 to 2131231143 in declaration order,
 * so each name has its own value, but the run has gaps, for example from 2131230816 to 2131230819.
 * Several names recur in other resource classes with different values, so the qualifying class,
 * not the bare name, selects the resource. Related states such as checked and unchecked, or across
 * and oblique, are separate constants. Code that changes state must name the other constant rather
 * than step to it by adding to the value.
 */
package ph.com.talribex.gomo;

public final class R$drawable {
    /**
     * Since these are compile-time constants, a reader of, say, account_background gets 2131230815
     * baked in at compile time. A value edited here reaches that code only after it is recompiled.
     */
    public static final int account_background = 2131230815;
    public static final int active_the_sim = 2131230816;
    public static final int background_grey_circle = 2131230819;
    public static final int background_rectangle_corner_12dp = 2131230821;
    public static final int background_rounded_white = 2131230822;
    public static final int background_shape_cycle_badge_red = 2131230823;
    public static final int background_shape_cycle_white = 2131230824;
    public static final int background_shape_offer_num = 2131230825;
    public static final int background_shape_offer_num_gray = 2131230826;
    public static final int background_shape_rectangle_white = 2131230827;
    public static final int background_sim_welcome = 2131230828;
    public static final int banner_default = 2131230829;
    public static final int bg_about_expand_with_text = 2131230830;
    public static final int bg_about_shrink = 2131230831;
    public static final int bg_board_plate_data = 2131230832;
    public static final int bg_board_plate_message = 2131230833;
    public static final int bg_board_plate_phone = 2131230834;
    public static final int bg_dashboard_circle = 2131230836;
    public static final int bg_dashboard_selected = 2131230837;
    public static final int bg_empty_dac = 2131230838;
    public static final int bottom_nav_tab_background_long = 2131230839;
    public static final int bottom_nav_tab_background_short = 2131230840;
    public static final int button_corner_red_12dp = 2131230850;
    public static final int button_corner_red_32dp = 2131230851;
    public static final int check_the_eligibility = 2131230852;
    public static final int click_to_show_bottom_right_arrow = 2131230853;
    public static final int fill_out_the_form = 2131230881;
    public static final int get_usc_code = 2131230884;
    public static final int gift_claim = 2131230885;
    public static final int gift_img = 2131230886;
    public static final int grab_food = 2131230889;
    /**
     * The four gradient_ constants take consecutive values 2131230890 to 2131230893, in text order
     * of their second and third name parts.
     */
    public static final int gradient_pink_pink = 2131230890;
    public static final int gradient_pink_purple = 2131230891;
    public static final int gradient_pink_purple_dark = 2131230892;
    public static final int gradient_purple_purple = 2131230893;
    public static final int ic_about_gomo = 2131230895;
    public static final int ic_account_arrow = 2131230896;
    public static final int ic_account_info = 2131230897;
    public static final int ic_account_unselected = 2131230898;
    public static final int ic_add_cart = 2131230899;
    public static final int ic_add_photo = 2131230900;
    public static final int ic_address = 2131230901;
    public static final int ic_back_black = 2131230902;
    public static final int ic_back_red = 2131230903;
    public static final int ic_biometric = 2131230904;
    public static final int ic_biometric_login = 2131230905;
    public static final int ic_board_add = 2131230906;
    public static final int ic_board_switch = 2131230907;
    public static final int ic_board_unsubscribe = 2131230908;
    public static final int ic_book = 2131230909;
    public static final int ic_bug_sim = 2131230910;
    /**
     * ic_button_checked (2131230911) and ic_button_unchecked (2131230913) are not adjacent.
     * ic_button_next (2131230912) lies between them, so no fixed offset connects the two states.
     */
    public static final int ic_button_checked = 2131230911;
    public static final int ic_button_next = 2131230912;
    public static final int ic_button_unchecked = 2131230913;
    public static final int ic_calendar = 2131230914;
    public static final int ic_cart_bag = 2131230916;
    public static final int ic_change_sim = 2131230917;
    public static final int ic_checked = 2131230918;
    public static final int ic_close_preview = 2131230920;
    public static final int ic_copy = 2131230921;
    public static final int ic_creds = 2131230922;
    /**
     * ic_cycle_black and ic_cycle_white are adjacent, 2131230923 and 2131230924. Adjacency here is
     * only a result of name order.
     */
    public static final int ic_cycle_black = 2131230923;
    public static final int ic_cycle_white = 2131230924;
    /**
     * The ic_dac family spans 2131230925 to 2131230931. Each _red variant directly follows its
     * base name: ic_dac_call is 2131230926 and ic_dac_call_red is 2131230927.
     */
    public static final int ic_dac = 2131230925;
    public static final int ic_dac_call = 2131230926;
    public static final int ic_dac_call_red = 2131230927;
    public static final int ic_dac_data = 2131230928;
    public static final int ic_dac_notice = 2131230929;
    public static final int ic_dac_text = 2131230930;
    public static final int ic_dac_text_red = 2131230931;
    public static final int ic_dashboard_black_24dp = 2131230932;
    public static final int ic_data_purchase = 2131230933;
    public static final int ic_delete_red = 2131230934;
    public static final int ic_delete_white = 2131230935;
    public static final int ic_deliver_edit = 2131230936;
    public static final int ic_down = 2131230937;
    public static final int ic_down_2 = 2131230938;
    public static final int ic_enter_black = 2131230939;
    public static final int ic_existing_number = 2131230940;
    public static final int ic_expand_down = 2131230941;
    public static final int ic_expand_up = 2131230942;
    public static final int ic_eye = 2131230943;
    public static final int ic_facebook = 2131230944;
    public static final int ic_failed = 2131230945;
    public static final int ic_family = 2131230946;
    public static final int ic_forward_white = 2131230947;
    /**
     * Both launcher names also exist elsewhere with other values. ic_gomo_launcher_background is
     * 2131099813 in R$color, and ic_gomo_launcher_foreground is 2131689473 in R$mipmap. A drawable
     * lookup must use these R$drawable values.
     */
    public static final int ic_gomo_launcher_background = 2131230948;
    public static final int ic_gomo_launcher_foreground = 2131230949;
    public static final int ic_help = 2131230950;
    public static final int ic_help_center = 2131230951;
    public static final int ic_home_selected = 2131230952;
    public static final int ic_inbox_sort = 2131230953;
    public static final int ic_instagram = 2131230954;
    public static final int ic_keep_num = 2131230955;
    /**
     * The four ic_large_ constants take the consecutive values 2131230957 through 2131230960.
     */
    public static final int ic_large_progess = 2131230957;
    public static final int ic_large_success = 2131230958;
    public static final int ic_large_wait = 2131230959;
    public static final int ic_large_warning = 2131230960;
    /**
     * ic_left_enable (2131230961) and ic_right_enable (2131230999) are far apart because many
     * names sort between them. They are two independent identifiers.
     */
    public static final int ic_left_enable = 2131230961;
    public static final int ic_log_out = 2131230962;
    public static final int ic_mail = 2131230966;
    public static final int ic_menu = 2131230967;
    public static final int ic_menu_creds = 2131230968;
    public static final int ic_menu_like = 2131230969;
    public static final int ic_menu_shop = 2131230970;
    public static final int ic_message_delete = 2131230971;
    /**
     * ic_message_selected is 2131230972 and ic_message_unselected is 2131230973. ic_phone_,
     * ic_signal_ and ic_shop_ follow a similar naming, but their values are spread differently;
     * for instance, ic_shop_unselected is 2131231015 with no ic_shop_selected in this class.
     */
    public static final int ic_message_selected = 2131230972;
    public static final int ic_message_unselected = 2131230973;
    public static final int ic_minus = 2131230974;
    public static final int ic_nav_background = 2131230979;
    public static final int ic_new_version = 2131230980;
    public static final int ic_next_arrows = 2131230981;
    public static final int ic_no_address = 2131230982;
    public static final int ic_notification = 2131230983;
    public static final int ic_notifications_black_24dp = 2131230984;
    public static final int ic_phone = 2131230985;
    public static final int ic_phone_selected = 2131230986;
    public static final int ic_phone_unselected = 2131230987;
    public static final int ic_photo_placeholder = 2131230988;
    public static final int ic_placeholder = 2131230989;
    public static final int ic_placeholder_offer_icon = 2131230991;
    public static final int ic_plus = 2131230992;
    public static final int ic_porting = 2131230993;
    public static final int ic_raffle_ticket = 2131230994;
    public static final int ic_refer_a_friend = 2131230995;
    public static final int ic_referral_earned = 2131230996;
    public static final int ic_response_error = 2131230997;
    public static final int ic_return_top = 2131230998;
    public static final int ic_right_enable = 2131230999;
    public static final int ic_rocket = 2131231000;
    /**
     * The ic_scr_ names come in _check and _uncheck pairs with alternating adjacent values from
     * 2131231001 to 2131231008. For example, home_address check is 2131231001 and uncheck is
     * 2131231002. Adding 1 to an _uncheck value lands on the next pair's _check, not on any state
     * of the same pair.
     */
    public static final int ic_scr_home_address_check = 2131231001;
    public static final int ic_scr_home_address_uncheck = 2131231002;
    public static final int ic_scr_id_upload_check = 2131231003;
    public static final int ic_scr_id_upload_uncheck = 2131231004;
    public static final int ic_scr_personal_info_check = 2131231005;
    public static final int ic_scr_personal_info_uncheck = 2131231006;
    public static final int ic_scr_review_check = 2131231007;
    public static final int ic_scr_review_uncheck = 2131231008;
    public static final int ic_search = 2131231009;
    public static final int ic_select_upload = 2131231010;
    public static final int ic_setting = 2131231011;
    public static final int ic_share = 2131231012;
    public static final int ic_shop = 2131231013;
    public static final int ic_shop_cart = 2131231014;
    public static final int ic_shop_unselected = 2131231015;
    public static final int ic_shopping_bag = 2131231016;
    public static final int ic_signal = 2131231017;
    public static final int ic_signal_selected = 2131231018;
    public static final int ic_signal_unselected = 2131231019;
    public static final int ic_splash_gomo = 2131231020;
    public static final int ic_star_yellow = 2131231021;
    public static final int ic_success = 2131231022;
    public static final int ic_text_head_green = 2131231023;
    public static final int ic_text_head_seafoam = 2131231024;
    public static final int ic_tiktok = 2131231025;
    public static final int ic_twitter = 2131231027;
    public static final int ic_verified = 2131231028;
    public static final int ic_voucher_triangle_label_dark = 2131231029;
    public static final int ic_voucher_triangle_label_yellow = 2131231030;
    public static final int icon_down = 2131231032;
    public static final int icon_gift = 2131231033;
    public static final int icon_green_successful = 2131231034;
    public static final int icon_ph_flag = 2131231035;
    public static final int icon_promo_label = 2131231036;
    public static final int icon_shop_roaming_detail = 2131231037;
    public static final int icon_winners = 2131231038;
    public static final int image_cart_nothing = 2131231039;
    public static final int image_dafault_shop_2 = 2131231040;
    public static final int image_data_no_available = 2131231041;
    public static final int image_data_offer_showing = 2131231042;
    public static final int image_default = 2131231043;
    public static final int image_default_frame = 2131231044;
    public static final int image_default_ph = 2131231045;
    public static final int image_default_placeholder = 2131231046;
    public static final int image_default_shop = 2131231047;
    /**
     * Most label images come as adjacent _across and _oblique pairs, such as
     * image_hot_label_across 2131231056 and image_hot_label_oblique 2131231057. Donation and
     * raffle appear only as _oblique, at 2131231048 and 2131231064.
     */
    public static final int image_donation_label_oblique = 2131231048;
    public static final int image_exclusive_label_across = 2131231049;
    public static final int image_exclusive_label_oblique = 2131231050;
    public static final int image_flash_deal_label_across = 2131231051;
    public static final int image_flash_deal_label_oblique = 2131231052;
    public static final int image_for_you_label_across = 2131231053;
    public static final int image_for_you_label_oblique = 2131231054;
    public static final int image_horn = 2131231055;
    public static final int image_hot_label_across = 2131231056;
    public static final int image_hot_label_oblique = 2131231057;
    public static final int image_new_label_across = 2131231058;
    public static final int image_new_label_oblique = 2131231059;
    public static final int image_offer_detail_default = 2131231060;
    public static final int image_offer_detail_sim = 2131231061;
    public static final int image_offer_guide = 2131231062;
    public static final int image_offer_sim = 2131231063;
    public static final int image_raffle_label_oblique = 2131231064;
    public static final int image_raffle_placeholder = 2131231065;
    public static final int image_search_none = 2131231066;
    public static final int image_sim = 2131231067;
    public static final int image_sim_card = 2131231068;
    public static final int image_sim_offer_showing = 2131231069;
    public static final int image_sim_referral = 2131231070;
    public static final int image_something_wrong = 2131231071;
    public static final int image_special_label_across = 2131231072;
    public static final int image_special_label_oblique = 2131231073;
    public static final int image_under_maintenance = 2131231074;
    public static final int label_offer_yellow_shape = 2131231075;
    public static final int loading = 2131231076;
    /**
     * mnp_indicator_checked and mnp_indicator_not_checked are 2131231095 and 2131231096. The
     * negative state is spelled differently here than in the _uncheck and _unchecked names, so
     * matching by a shared suffix does not work across families.
     */
    public static final int mnp_indicator_checked = 2131231095;
    public static final int mnp_indicator_not_checked = 2131231096;
    /**
     * priladex_enter (2131231097) lies after the mnp_ names and before otp_code_color_changer
     * (2131231121). The class is ordered by value, not strictly by name, so a search by name must
     * not assume text order.
     */
    public static final int priladex_enter = 2131231097;
    public static final int otp_code_color_changer = 2131231121;
    /**
     * The three radio_button_ states take 2131231122 to 2131231124, in the order default,
     * inactive, selected.
     */
    public static final int radio_button_default = 2131231122;
    public static final int radio_button_inactive = 2131231123;
    public static final int radio_button_selected = 2131231124;
    public static final int referral_background = 2131231125;
    public static final int referral_redeem_bg = 2131231126;
    public static final int scr_verified_img = 2131231127;
    /**
     * spinner_arrow_down and spinner_arrow_up are adjacent, 2131231128 and 2131231129.
     * step_divider follows directly at 2131231130.
     */
    public static final int spinner_arrow_down = 2131231128;
    public static final int spinner_arrow_up = 2131231129;
    public static final int step_divider = 2131231130;
    /**
     * text_checked (2131231133) and text_uncheck (2131231135) have text_field_error (2131231134)
     * between them.
     */
    public static final int text_checked = 2131231133;
    public static final int text_field_error = 2131231134;
    public static final int text_uncheck = 2131231135;
    public static final int timeout_img = 2131231136;
    public static final int toolbar_back_arrow = 2131231137;
    public static final int transaction_history_dac_arrow = 2131231140;
    public static final int transfer_arrow = 2131231141;
    public static final int trigger_porting_process = 2131231142;
    public static final int user_profile_scr_img = 2131231143;
    /**
     * The private constructor leaves the static fields as the only way to use this class.
     */
    private R$drawable() {}
}
