/*
 * Maps string resource names to integer ids, with no kind markers. The values grow in the same
 * order as the names sort, with uppercase names first. As in the other id tables, these are
 * mutable statics rather than constants, so they cannot be switch case labels, and any assignment
 * changes later reads.
 */
package app.video.res;

public abstract class PlayerStringIds {
    /**
     * N_A through a_cache take twenty-four consecutive ids; bit_rate then jumps ahead, so ids are
     * not dense across the table.
     */
    public static int N_A = 2131951616;
    public static int TrackType_audio = 2131951617;
    public static int TrackType_metadata = 2131951618;
    public static int TrackType_subtitle = 2131951619;
    public static int TrackType_timedtext = 2131951620;
    public static int TrackType_unknown = 2131951621;
    public static int TrackType_video = 2131951622;
    /**
     * The VideoView_ entries fall into groups by prefix: ar_ (six), error_ (three), player_ (four,
     * including none) and render_ (three, including none).
     */
    public static int VideoView_ar_16_9_fit_parent = 2131951623;
    public static int VideoView_ar_4_3_fit_parent = 2131951624;
    public static int VideoView_ar_aspect_fill_parent = 2131951625;
    public static int VideoView_ar_aspect_fit_parent = 2131951626;
    public static int VideoView_ar_aspect_wrap_content = 2131951627;
    public static int VideoView_ar_match_parent = 2131951628;
    public static int VideoView_error_button = 2131951629;
    public static int VideoView_error_text_invalid_progressive_playback = 2131951630;
    public static int VideoView_error_text_unknown = 2131951631;
    public static int VideoView_player_AndroidMediaPlayer = 2131951632;
    public static int VideoView_player_IjkExoMediaPlayer = 2131951633;
    public static int VideoView_player_IjkMediaPlayer = 2131951634;
    public static int VideoView_player_none = 2131951635;
    public static int VideoView_render_none = 2131951636;
    public static int VideoView_render_surface_view = 2131951637;
    public static int VideoView_render_texture_view = 2131951638;
    public static int a_cache = 2131951639;
    /**
     * bit_rate through media_information are single strings whose ids leave gaps, unlike the run
     * above.
     */
    public static int bit_rate = 2131951807;
    public static int close = 2131951836;
    public static int fps = 2131952004;
    public static int load_cost = 2131952057;
    public static int media_information = 2131952101;
    /**
     * The mi__selected_ names carry a double underscore, so they sort before the single-underscore
     * mi_ names; refer to them with that exact spelling.
     */
    public static int mi__selected_audio_track = 2131952119;
    public static int mi__selected_subtitle_track = 2131952120;
    public static int mi__selected_video_track = 2131952121;
    /**
     * The plain mi_ names take consecutive ids from mi_bit_rate to mi_type, fourteen in all.
     */
    public static int mi_bit_rate = 2131952122;
    public static int mi_channels = 2131952123;
    public static int mi_codec = 2131952124;
    public static int mi_frame_rate = 2131952125;
    public static int mi_language = 2131952126;
    public static int mi_length = 2131952127;
    public static int mi_media = 2131952128;
    public static int mi_pixel_format = 2131952129;
    public static int mi_player = 2131952130;
    public static int mi_profile_level = 2131952131;
    public static int mi_resolution = 2131952132;
    public static int mi_sample_rate = 2131952133;
    public static int mi_stream_fmt1 = 2131952134;
    public static int mi_type = 2131952135;
    /**
     * Settings appear as pref_key_, pref_summary_ and pref_title_ runs. Most names recur in all
     * three, but last_directory has only a key, pixel_format and player have no summary, and some
     * titles have no key.
     */
    public static int pref_key_enable_background_play = 2131952246;
    public static int pref_key_enable_detached_surface_texture = 2131952247;
    public static int pref_key_enable_no_view = 2131952248;
    public static int pref_key_enable_surface_view = 2131952249;
    public static int pref_key_enable_texture_view = 2131952250;
    public static int pref_key_last_directory = 2131952251;
    public static int pref_key_media_codec_handle_resolution_change = 2131952252;
    public static int pref_key_pixel_format = 2131952253;
    public static int pref_key_player = 2131952254;
    public static int pref_key_using_android_player = 2131952255;
    public static int pref_key_using_media_codec = 2131952256;
    public static int pref_key_using_media_codec_auto_rotate = 2131952257;
    public static int pref_key_using_mediadatasource = 2131952258;
    public static int pref_key_using_opensl_es = 2131952259;
    /**
     * Each of the eleven summaries shares its suffix with a key above.
     */
    public static int pref_summary_enable_background_play = 2131952260;
    public static int pref_summary_enable_detached_surface_texture = 2131952261;
    public static int pref_summary_enable_no_view = 2131952262;
    public static int pref_summary_enable_surface_view = 2131952263;
    public static int pref_summary_enable_texture_view = 2131952264;
    public static int pref_summary_media_codec_handle_resolution_change = 2131952265;
    public static int pref_summary_using_android_player = 2131952266;
    public static int pref_summary_using_media_codec = 2131952267;
    public static int pref_summary_using_media_codec_auto_rotate = 2131952268;
    public static int pref_summary_using_mediadatasource = 2131952269;
    public static int pref_summary_using_opensl_es = 2131952270;
    /**
     * The eighteen titles mix setting titles, matched to keys by suffix, with titles such as
     * pref_title_general and pref_title_misc that match no key.
     */
    public static int pref_title_enable_background_play = 2131952271;
    public static int pref_title_enable_detached_surface_texture = 2131952272;
    public static int pref_title_enable_no_view = 2131952273;
    public static int pref_title_enable_surface_view = 2131952274;
    public static int pref_title_enable_texture_view = 2131952275;
    public static int pref_title_general = 2131952276;
    public static int pref_title_ijkplayer_audio = 2131952277;
    public static int pref_title_ijkplayer_video = 2131952278;
    public static int pref_title_media_codec_handle_resolution_change = 2131952279;
    public static int pref_title_misc = 2131952280;
    public static int pref_title_pixel_format = 2131952281;
    public static int pref_title_player = 2131952282;
    public static int pref_title_render_view = 2131952283;
    public static int pref_title_using_android_player = 2131952284;
    public static int pref_title_using_media_codec = 2131952285;
    public static int pref_title_using_media_codec_auto_rotate = 2131952286;
    public static int pref_title_using_mediadatasource = 2131952287;
    public static int pref_title_using_opensl_es = 2131952288;
    /**
     * seek_cost, seek_load_cost, tcp_speed, v_cache and vdec follow the settings block, again in
     * sorted order with gaps between ids.
     */
    public static int seek_cost = 2131952365;
    public static int seek_load_cost = 2131952366;
    public static int tcp_speed = 2131952400;
    public static int v_cache = 2131952553;
    public static int vdec = 2131952554;
}
