package com.evdedex.lp_structured_content;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int aspectRatioHeight = 0x7f040044;
        public static final int aspectRatioWidth = 0x7f040045;
        public static final int font_name = 0x7f040295;

        private attr() {
        }
    }

    public static final class bool {
        public static final int enable_structured_content = 0x7f050011;
        public static final int isDarkModeOn = 0x7f050017;
        public static final int sc_announce_entire_message_content = 0x7f050040;
        public static final int structured_content_button_background_enabled = 0x7f05004b;
        public static final int structured_content_link_as_callback = 0x7f05004c;
        public static final int darkMode_SC_QR_override_colors_from_LE = 0x7f050006;

        private bool() {
        }
    }

    public static final class color {
        public static final int lp_action_bar_background = 0x7f060198;
        public static final int lp_agent_message_bubble_color = 0x7f06019c;
        public static final int lp_blue = 0x7f0601b2;
        public static final int lp_carousel_navigation_button_color = 0x7f0601b6;
        public static final int lp_carousel_navigation_button_icon_color = 0x7f0601b7;
        public static final int lp_colorPrimary = 0x7f0601c6;
        public static final int lp_colorPrimaryDark = 0x7f0601c7;
        public static final int lp_colorSurface = 0x7f0601c9;
        public static final int lp_consumer_action_highLight_color = 0x7f0601ca;
        public static final int lp_dark_blue = 0x7f0601cd;
        public static final int lp_dark_gray_1 = 0x7f0601cf;
        public static final int lp_dark_gray_2 = 0x7f0601d0;
        public static final int lp_disabled = 0x7f0601e8;
        public static final int lp_error = 0x7f0601ec;
        public static final int lp_gray = 0x7f0601f0;
        public static final int lp_green = 0x7f0601f1;
        public static final int lp_light_blue = 0x7f0601f4;
        public static final int lp_light_gray_1 = 0x7f0601f5;
        public static final int lp_light_gray_2 = 0x7f0601f6;
        public static final int lp_onAgentMessage_bubble_color = 0x7f0601fd;
        public static final int lp_rippleEffect_SC = 0x7f060203;
        public static final int lp_textColorSecondary = 0x7f060208;
        public static final int lp_transparent = 0x7f060209;
        public static final int lpui_border_background_color = 0x7f060216;
        public static final int quick_reply_button_background_color = 0x7f0605aa;
        public static final int quick_reply_button_stroke_color = 0x7f0605ab;
        public static final int quick_reply_button_text_color = 0x7f0605ac;
        public static final int sc_buttonElement_background_color = 0x7f0605b5;
        public static final int sc_buttonElement_text_color = 0x7f0605b6;
        public static final int sc_disabled_buttonElement_background_color = 0x7f0605b7;
        public static final int sc_disabled_buttonElement_text_color = 0x7f0605b8;
        public static final int sc_textElement_background_color = 0x7f0605b9;
        public static final int sc_textElement_text_color = 0x7f0605ba;
        public static final int structured_content_background_color = 0x7f0605c9;
        public static final int structured_content_border_color = 0x7f0605ca;

        private color() {
        }
    }

    public static final class dimen {
        public static final int carousel_element_percent_width = 0x7f070229;
        public static final int large_text_size = 0x7f0702ab;
        public static final int lp_carousel_navigation_button_corner_radius = 0x7f0702bb;
        public static final int lp_carousel_navigation_button_size = 0x7f0702bc;
        public static final int lp_carousel_navigation_buttons_margin = 0x7f0702bd;
        public static final int lp_structured_content_button_min_height = 0x7f0702ca;
        public static final int lpui_quick_reply_button_border_width = 0x7f0702cf;
        public static final int lpui_quick_reply_button_horizontal_margin = 0x7f0702d0;
        public static final int lpui_quick_reply_button_horizontal_padding = 0x7f0702d1;
        public static final int lpui_quick_reply_button_vertical_margin = 0x7f0702d2;
        public static final int lpui_quick_reply_button_vertical_padding = 0x7f0702d3;
        public static final int lpui_sc_button_border_radius = 0x7f0702d4;
        public static final int lpui_sc_button_border_width = 0x7f0702d5;
        public static final int lpui_sc_button_horizontal_padding = 0x7f0702d6;
        public static final int lpui_sc_button_margin = 0x7f0702d7;
        public static final int lpui_sc_button_padding = 0x7f0702d8;
        public static final int lpui_text_element_horizontal_padding = 0x7f0702d9;
        public static final int lpui_text_element_vertical_padding = 0x7f0702da;
        public static final int quick_reply_button_radius = 0x7f070690;
        public static final int small_text_size = 0x7f0706a5;
        public static final int structured_content_border_width = 0x7f0706b7;
        public static final int structured_content_bottom_left_radius = 0x7f0706b8;
        public static final int structured_content_bottom_right_radius = 0x7f0706b9;
        public static final int structured_content_top_left_radius = 0x7f0706ba;
        public static final int structured_content_top_right_radius = 0x7f0706bb;
        public static final int structured_content_width_percent = 0x7f0706bc;
        public static final int lp_carousel_navigation_buttons_vertical_margin = 0x7f0702be;
        public static final int regular_text_size = 0x7f070697;
        public static final int single_element_percent_width = 0x7f0706a2;
        public static final int xlarge_text_size = 0x7f0706e1;
        public static final int xxlarge_text_size = 0x7f0706e2;
        public static final int xxxlarge_text_size = 0x7f0706e3;
        public static final int xxxxlarge_text_size = 0x7f0706e4;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_carousel_move_next = 0x7f0801d1;
        public static final int ic_carousel_move_to_previous = 0x7f0801d2;
        public static final int lp_carousel_button_background = 0x7f0802da;
        public static final int lp_carousel_navigation_move_to_next_icon = 0x7f0802db;
        public static final int lp_carousel_navigation_move_to_previous_icon = 0x7f0802dc;
        public static final int lp_messaging_ui_icon_image_broken = 0x7f0802f6;
        public static final int lp_messaging_ui_sc_quick_reply_button_background = 0x7f0802f7;
        public static final int lp_structured_content_button = 0x7f080301;
        public static final int ripple = 0x7f0803fd;
        public static final int shadow = 0x7f080409;
        public static final int vertical_border_line = 0x7f0804cb;

        private drawable() {
        }
    }

    public static final class id {
        public static final int button_element = 0x7f0a0167;
        public static final int button_text = 0x7f0a0168;
        public static final int buttons_horizontal_scroll_view = 0x7f0a0169;
        public static final int buttons_row_layout = 0x7f0a016a;
        public static final int carousel_layout = 0x7f0a0183;
        public static final int carousel_navigate_to_next_button = 0x7f0a0184;
        public static final int carousel_navigate_to_previous_button = 0x7f0a0185;
        public static final int frame_image_element = 0x7f0a03ac;
        public static final int horizontal_layout = 0x7f0a03e0;
        public static final int id_tag_contains_any_actions = 0x7f0a03f0;
        public static final int id_tag_element_style = 0x7f0a03f1;
        public static final int id_tag_should_be_blocked = 0x7f0a03f2;
        public static final int image_element = 0x7f0a0402;
        public static final int liveRegionView = 0x7f0a0516;
        public static final int lp_separator = 0x7f0a0556;
        public static final int lp_separator_container = 0x7f0a0557;
        public static final int map_container = 0x7f0a05e6;
        public static final int map_view_element = 0x7f0a05e7;
        public static final int pager = 0x7f0a0721;
        public static final int pager_container = 0x7f0a0722;
        public static final int quick_replies = 0x7f0a0791;
        public static final int spacer = 0x7f0a08b7;
        public static final int text_view_element = 0x7f0a0980;
        public static final int vertical_layout = 0x7f0a0b5f;

        private id() {
        }
    }

    public static final class integer {
        public static final int lp_carousel_navigation_button_gravity = 0x7f0b0016;
        public static final int lp_quick_replies_button_text_limit = 0x7f0b001f;
        public static final int lp_sc_carousel_navigation_buttons_appearance = 0x7f0b0021;
        public static final int structured_content_button_no_text_lines = 0x7f0b006c;
        public static final int structured_content_map_zoom = 0x7f0b006d;

        private integer() {
        }
    }

    public static final class layout {
        public static final int lp_structured_content_bubble_carousel = 0x7f0d0116;
        public static final int lp_structured_content_bubble_element_button = 0x7f0d0117;
        public static final int lp_structured_content_bubble_element_image = 0x7f0d0118;
        public static final int lp_structured_content_bubble_element_map = 0x7f0d0119;
        public static final int lp_structured_content_bubble_element_quick_replies = 0x7f0d011a;
        public static final int lp_structured_content_bubble_element_text_view = 0x7f0d011b;
        public static final int lp_structured_content_bubble_horizontal_separator = 0x7f0d011c;
        public static final int lp_structured_content_bubble_layout_horizontal = 0x7f0d011d;
        public static final int lp_structured_content_bubble_layout_vertical = 0x7f0d011e;
        public static final int lp_structured_content_bubble_quick_reply_button = 0x7f0d011f;
        public static final int lp_structured_content_bubble_vertical_separator = 0x7f0d0120;
        public static final int lp_structured_content_carousel_buttons_layout = 0x7f0d0121;

        private layout() {
        }
    }

    public static final class plurals {
        public static final int lpmessaging_ui_quick_replies_count = 0x7f120008;

        private plurals() {
        }
    }

    public static final class string {
        public static final int custom_font_name_conversation_feed = 0x7f14017f;
        public static final int lp_accessibility_quick_reply_content_message = 0x7f1402b7;
        public static final int lp_accessibility_quick_reply_first_element = 0x7f1402b8;
        public static final int lp_accessibility_sc_button = 0x7f1402bc;
        public static final int lp_accessibility_sc_destination = 0x7f1402bd;
        public static final int lp_accessibility_sc_image = 0x7f1402be;
        public static final int lp_accessibility_sc_link = 0x7f1402bf;
        public static final int lp_accessibility_sc_map = 0x7f1402c0;
        public static final int lp_accessibility_sc_text = 0x7f1402c1;
        public static final int lp_carousel_card_order_announcement = 0x7f1402ea;
        public static final int lp_carousel_navigation_next_button_content_description = 0x7f1402eb;
        public static final int lp_carousel_navigation_previous_button_content_description = 0x7f1402ec;
        public static final int lp_google_maps_key = 0x7f14032f;
        public static final int lp_sc_element_no_description = 0x7f140358;
        public static final int lp_sc_plural_elements = 0x7f140359;
        public static final int lp_sc_single_element = 0x7f14035a;
        public static final int lp_structured_content_display_failed = 0x7f140365;
        public static final int lpmessaging_ui_quick_replies_button_content_description = 0x7f140379;
        public static final int lpmessaging_ui_quick_replies_section = 0x7f14037a;

        private string() {
        }
    }

    public static final class style {
        public static final int InfraAppTheme = 0x7f150130;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CustomButton_font_name = 0x00000000;
        public static final int CustomEditText_font_name = 0x00000000;
        public static final int CustomTextView_font_name = 0x00000000;
        public static final int WidthRatioMapView_aspectRatioHeight = 0x00000000;
        public static final int WidthRatioMapView_aspectRatioWidth = 0x00000001;
        public static final int[] CustomButton = new int[]{R.attr.font_name};
        public static final int[] CustomEditText = new int[]{R.attr.font_name};
        public static final int[] CustomTextView = new int[]{R.attr.font_name};
        public static final int[] WidthRatioMapView = new int[]{R.attr.aspectRatioHeight, R.attr.aspectRatioWidth};

        private styleable() {
        }
    }

}
