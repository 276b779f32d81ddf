/*
 * Maps integer-resource names to int ids; like the other constant classes here, it holds only
 * compile-time constants, with no state and no logic.
 */
package com.qualanex.toolslibrary;

public final class R$integer {
    /**
     * These fields are identifiers, not the configured numbers themselves:
     * abc_config_activityDefaultDur holds 2131361792, and the actual integer is read through the
     * resource system. Values run from 2131361792 to 2131361824 in name order, with gaps such as
     * 2131361794.
     */
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_sheet_slide_duration = 2131361796;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int design_snackbar_text_max_lines = 2131361799;
    public static final int design_tab_indicator_anim_duration_ms = 2131361800;
    public static final int hide_password_duration = 2131361801;
    public static final int mtrl_btn_anim_delay_ms = 2131361802;
    public static final int mtrl_btn_anim_duration_ms = 2131361803;
    public static final int mtrl_chip_anim_duration = 2131361804;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361805;
    public static final int show_password_duration = 2131361822;
    public static final int status_bar_notification_info_maxnum = 2131361823;
    public static final int ucrop_progress_loading_anim_time = 2131361824;

    private R$integer() {
    }
}
