/*
 * Supplies the integer identifiers of the program's animation resources as static fields, which
 * other code reads by name to refer to an animation. The class is abstract and has no instance
 * members, so it is only used through its static fields.
 */
package polaris.downloader.support;

public abstract class AnimRes {
    public static int activity_left_in;
    public static int activity_left_out;
    public static int activity_right_in;
    public static int activity_right_out;
    public static int anima_in;
    public static int anima_out;
    public static int bezier_decelerate;
    public static int cycle_4;
    public static int download_shake;
    public static int fade_in_scale;
    public static int fade_out_scale;
    public static int logo_alpha;
    public static int mp_anim_enter_from_bottom;
    public static int mp_anim_enter_from_top;
    public static int mp_anim_exit_from_bottom;
    public static int mp_anim_exit_from_top;
    public static int shake;
    public static int slide_down_out;
    public static int slide_in_from_right;
    public static int slide_out_to_right;
    public static int slide_up_in;

    static {
        // The identifiers are set in this static block when the class is first initialized, not as
        // constant initializers; because the fields are not final, any code can still reassign
        // them afterwards.
        activity_left_in = 2130771980;
        activity_left_out = 2130771981;
        activity_right_in = 2130771982;
        activity_right_out = 2130771983;
        anima_in = 2130771984;
        anima_out = 2130771985;
        bezier_decelerate = 2130771986;
        cycle_4 = 2130771999;
        download_shake = 2130772005;
        fade_in_scale = 2130772006;
        fade_out_scale = 2130772007;
        logo_alpha = 2130772013;
        mp_anim_enter_from_bottom = 2130772022;
        mp_anim_enter_from_top = 2130772023;
        mp_anim_exit_from_bottom = 2130772024;
        mp_anim_exit_from_top = 2130772025;
        shake = 2130772031;
        slide_down_out = 2130772032;
        slide_in_from_right = 2130772033;
        slide_out_to_right = 2130772034;
        slide_up_in = 2130772035;
    }
}
