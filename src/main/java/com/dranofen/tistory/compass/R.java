package com.dranofen.tistory.compass;

public final class R {
    private R() {
    }

    public static final class color {
        public static int list_normal = 2130968627;
        public static int list_selected = 2130968628;
        public static int start_button_n = 2130968658;
        public static int start_button_s = 2130968659;
        public static int startbutton_n = 2130968660;
        public static int startbutton_s = 2130968661;
        public static int top_back_color = 2130968670;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131034193;
        public static int activity_vertical_margin = 2131034194;
        public static int icon_margin = 2131034211;
        public static int main_margin = 2131034212;
        public static int notification_text_size = 2131034226;
        public static int notification_title_size = 2131034227;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg = 2131099727;
        public static int bg_n = 2131099728;
        public static int bg_s = 2131099729;
        public static int btn_run = 2131099738;
        public static int compass = 2131099739;
        public static int compass_center = 2131099740;
        public static int confirm_button = 2131099741;
        public static int img_progress = 2131099742;
        public static int img_progress_image = 2131099743;
        public static int line = 2131099744;
        public static int selector_button = 2131099757;
        public static int top_back = 2131099760;

        private drawable() {
        }
    }

    public static final class id {
        public static int banner_container = 2131165248;
        public static int bt_ok = 2131165253;
        public static int compass = 2131165266;
        public static int floatbear = 2131165285;
        public static int floatbeartext = 2131165286;
        public static int textView1 = 2131165374;
        public static int text_title = 2131165375;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_intro = 2131361820;
        public static int activity_main = 2131361821;
        public static int intro_dialog = 2131361823;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131427328;

        private mipmap() {
        }
    }

    public static final class string {
        public static int a = 2131492864;
        public static int action_settings = 2131492892;
        public static int app_name = 2131492893;
        public static int b = 2131492894;
        public static int c = 2131492895;
        public static int d = 2131492897;
        public static int e = 2131492898;
        public static int f = 2131492899;
        public static int finish = 2131492900;
        public static int g = 2131492901;
        public static int h = 2131492902;
        public static int hello_world = 2131492903;
        public static int not_support_1 = 2131492904;
        public static int not_support_2 = 2131492905;
        public static int ok = 2131492906;
        public static int title = 2131492909;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131558405;
        public static int AppCustomTheme = 2131558406;
        public static int AppTheme = 2131558407;

        private style() {
        }
    }
}
