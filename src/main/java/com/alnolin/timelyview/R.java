package com.alnolin.timelyview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int animation_type = 2130968623;
        public static final int rounded_corner = 2130969213;
        public static final int seperatorsTextSize = 2130969243;
        public static final int stroke_width_timer = 2130969301;
        public static final int text_color = 2130969403;
    }

    public static final class id {
        private id() {}

        public static final int ttv_hours_left = 2131362546;
        public static final int ttv_hours_right = 2131362547;
        public static final int ttv_minutes_left = 2131362548;
        public static final int ttv_minutes_right = 2131362549;
        public static final int ttv_seconds_left = 2131362550;
        public static final int ttv_seconds_right = 2131362551;
        public static final int tv_seperator1 = 2131362624;
        public static final int tv_seperator2 = 2131362625;
    }

    public static final class layout {
        private layout() {}

        public static final int timely_shorttimeview_layout = 2131558665;
        public static final int timely_timeview_layout = 2131558666;
    }

    public static final class string {
        private string() {}

        public static final int time_seperator = 2131886561;
    }

    public static final class style {
        private style() {}

        public static final int TimelyTimeViewStyle = 2131952074;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] TimelyTimeView = {2130968623, 2130969213, 2130969243, 2130969301, 2130969403};
        public static final int TimelyTimeView_animation_type = 0;
        public static final int TimelyTimeView_rounded_corner = 1;
        public static final int TimelyTimeView_seperatorsTextSize = 2;
        public static final int TimelyTimeView_stroke_width_timer = 3;
        public static final int TimelyTimeView_text_color = 4;
        public static final int[] TimelyView = {2130969213, 2130969301, 2130969403};
        public static final int TimelyView_rounded_corner = 0;
        public static final int TimelyView_stroke_width_timer = 1;
        public static final int TimelyView_text_color = 2;
    }
}
