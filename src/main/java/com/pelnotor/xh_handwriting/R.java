package com.pelnotor.xh_handwriting;

public final class R {
    private R() {
    }

    ;

    public static final class color {
        private color() {
        }

        ;

        public static final int arc_prev_color = 0x7f060031;
        public static final int drag_point_color = 0x7f060119;
        public static final int drag_point_locked_color = 0x7f06011a;
        public static final int rubber_color = 0x7f0601ca;
    }

    public static final class drawable {
        private drawable() {
        }

        ;

        public static final int cancel_sel_image_selector = 0x7f0800ec;
        public static final int drag_point_locked_shape = 0x7f080115;
        public static final int drag_point_shape = 0x7f080116;
        public static final int locked_sel_image_selector = 0x7f080230;
        public static final int rubber_shape = 0x7f08029b;
        public static final int sure_sel_arc_image_selector = 0x7f080316;
        public static final int sure_sel_image_selector = 0x7f080317;
        public static final int unlocked_sel_image_selector = 0x7f080378;
    }

    public static final class attr {
        private attr() {
        }

        ;

        public static final int is_async = 0x7f040218;
        public static final int is_can_scale = 0x7f04021a;
        public static final int is_local_mode = 0x7f04021f;
    }

    public static final class dimen {
        private dimen() {
        }

        ;

        public static final int hw_arc_prev_offset = 0x7f070338;
        public static final int hw_dp_10 = 0x7f070339;
        public static final int hw_dp_11 = 0x7f07033a;
        public static final int hw_dp_12 = 0x7f07033b;
        public static final int hw_dp_14 = 0x7f07033c;
        public static final int hw_dp_15 = 0x7f07033d;
        public static final int hw_dp_16 = 0x7f07033e;
        public static final int hw_dp_18 = 0x7f07033f;
        public static final int hw_dp_19 = 0x7f070340;
        public static final int hw_dp_2 = 0x7f070341;
        public static final int hw_dp_20 = 0x7f070342;
        public static final int hw_dp_21 = 0x7f070343;
        public static final int hw_dp_22 = 0x7f070344;
        public static final int hw_dp_24 = 0x7f070345;
        public static final int hw_dp_25 = 0x7f070346;
        public static final int hw_dp_26 = 0x7f070347;
        public static final int hw_dp_27 = 0x7f070348;
        public static final int hw_dp_28 = 0x7f070349;
        public static final int hw_dp_3 = 0x7f07034a;
        public static final int hw_dp_30 = 0x7f07034b;
        public static final int hw_dp_4 = 0x7f07034c;
        public static final int hw_dp_5 = 0x7f07034d;
        public static final int hw_dp_500 = 0x7f07034e;
        public static final int hw_dp_6 = 0x7f07034f;
        public static final int hw_dp_7 = 0x7f070350;
        public static final int hw_dp_8 = 0x7f070351;
        public static final int hw_drag_point_diameter = 0x7f070352;
        public static final int hw_img_btn_diameter = 0x7f070353;
        public static final int hw_rubber_diameter = 0x7f070354;
        public static final int hw_rubber_radius = 0x7f070355;
    }

    public static final class id {
        private id() {
        }

        ;

        public static final int arc_locked_iv = 0x7f0a0076;
        public static final int cancel_iv = 0x7f0a00b2;
        public static final int controller_rl = 0x7f0a0112;
        public static final int drag_point_iv = 0x7f0a0152;
        public static final int geometry_rl = 0x7f0a0201;
        public static final int save_iv = 0x7f0a051f;
    }

    public static final class layout {
        private layout() {
        }

        ;

        public static final int item_drag_point_view = 0x7f0d011c;
        public static final int layout_floating_arc_view = 0x7f0d0180;
        public static final int layout_floating_shape_view = 0x7f0d0181;
    }

    public static final class mipmap {
        private mipmap() {
        }

        ;

        public static final int cancel_sel_image_normal = 0x7f0f0019;
        public static final int cancel_sel_image_pressed = 0x7f0f001a;
        public static final int locked_sel_arc_image_normal = 0x7f0f0098;
        public static final int locked_sel_arc_image_pressed = 0x7f0f0099;
        public static final int sure_sel_arc_image_normal = 0x7f0f00b7;
        public static final int sure_sel_arc_image_pressed = 0x7f0f00b8;
        public static final int sure_sel_image_normal = 0x7f0f00b9;
        public static final int sure_sel_image_pressed = 0x7f0f00ba;
        public static final int unlocked_sel_arc_image_normal = 0x7f0f011b;
        public static final int unlocked_sel_arc_image_pressed = 0x7f0f011c;
    }

    public static final class string {
        private string() {
        }

        ;

        public static final int app_name = 0x7f12007f;
    }

    public static final class style {
        private style() {
        }

        ;

        public static final int drag_point_style = 0x7f130323;
    }

    public static final class styleable {
        private styleable() {
        }

        ;

        public static final int[] HandWritingView = {
                0x7f040218, 0x7f04021a, 0x7f04021f
        };


        public static final int HandWritingView_is_async = 0;
        public static final int HandWritingView_is_can_scale = 1;
        public static final int HandWritingView_is_local_mode = 2;
    }
}
