package com.norlero.visualizerpro;

public final class R {
    public static final class array {
        public static final int bg_types=0x7f060002;
        public static final int bg_values=0x7f060005;
        public static final int visualizer_types=0x7f060000;
        public static final int visualizer_values=0x7f060003;
        public static final int wave_types=0x7f060001;
        public static final int wave_values=0x7f060004;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int buttonbg=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int visualizer2=0x7f020002;
    }
    public static final class id {
        public static final int action_settings=0x7f09000a;
        public static final int blue_color_bar=0x7f090002;
        public static final int butt_visOne=0x7f090009;
        public static final int butt_visTwo=0x7f090005;
        public static final int green_color_bar=0x7f090003;
        public static final int myScreen=0x7f090000;
        public static final int red_color_bar=0x7f090004;
        public static final int return_butt=0x7f090001;
        public static final int visualizer_bg_spinner=0x7f090007;
        public static final int visualizer_spinner=0x7f090008;
        public static final int visualizer_wave_spinner=0x7f090006;
    }
    public static final class layout {
        public static final int activity_change_color=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_new_visualizer=0x7f030002;
        public static final int livewallpapersettings=0x7f030003;
        public static final int mywallpaper=0x7f030004;
        public static final int progressbar=0x7f030005;
    }
    public static final class menu {
        public static final int main=0x7f080000;
        public static final int menu=0x7f080001;
        public static final int new_mindmap=0x7f080002;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int background=0x7f050007;
        public static final int bg_prompt=0x7f05000b;
        public static final int change_color=0x7f050004;
        public static final int hello_world=0x7f050002;
        public static final int keep_screen_on=0x7f050006;
        public static final int livewallpaper_bgcolor_summary=0x7f050014;
        public static final int livewallpaper_bgcolor_title=0x7f050013;
        public static final int livewallpaper_settings_summary=0x7f050010;
        public static final int livewallpaper_settings_title=0x7f05000f;
        public static final int livewallpaper_wavecolor_summary=0x7f050012;
        public static final int livewallpaper_wavecolor_title=0x7f050011;
        public static final int livewallpapersettings=0x7f05000e;
        public static final int new_visualizer=0x7f050003;
        public static final int set_color=0x7f05000d;
        public static final int title_activity_new_mindmap=0x7f050005;
        public static final int visualizer_prompt=0x7f050009;
        public static final int wallpaper_description=0x7f05000c;
        public static final int wave_prompt=0x7f05000a;
        public static final int wavelength=0x7f050008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int SpinnerItem=0x7f070002;
        public static final int SpinnerItem_DropDownItem=0x7f070003;
    }
}
