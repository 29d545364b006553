package androidx.asynclayoutinflater;

public final class R {
	
	private R() {}
	
	public static final class attr {
		
		public static final int alpha = 2130968628;
		public static final int font = 2130969224;
		public static final int fontProviderAuthority = 2130969226;
		public static final int fontProviderCerts = 2130969227;
		public static final int fontProviderFetchStrategy = 2130969229;
		public static final int fontProviderFetchTimeout = 2130969230;
		public static final int fontProviderPackage = 2130969231;
		public static final int fontProviderQuery = 2130969232;
		public static final int fontStyle = 2130969234;
		public static final int fontVariationSettings = 2130969235;
		public static final int fontWeight = 2130969236;
		public static final int ttcIndex = 2130970183;
		
		private attr() {}
		
	}
	
	public static final class color {
		
		public static final int notification_action_color_filter = 2131101076;
		public static final int notification_icon_bg_color = 2131101077;
		public static final int ripple_material_light = 2131101106;
		public static final int secondary_text_default_material_light = 2131101122;
		
		private color() {}
		
	}
	
	public static final class dimen {
		
		public static final int compat_button_inset_horizontal_material = 2131165759;
		public static final int compat_button_inset_vertical_material = 2131165760;
		public static final int compat_button_padding_horizontal_material = 2131165761;
		public static final int compat_button_padding_vertical_material = 2131165762;
		public static final int compat_control_corner_material = 2131165763;
		public static final int compat_notification_large_icon_max_height = 2131165764;
		public static final int compat_notification_large_icon_max_width = 2131165765;
		public static final int notification_action_icon_size = 2131166843;
		public static final int notification_action_text_size = 2131166844;
		public static final int notification_big_circle_margin = 2131166845;
		public static final int notification_content_margin_start = 2131166846;
		public static final int notification_large_icon_height = 2131166847;
		public static final int notification_large_icon_width = 2131166848;
		public static final int notification_main_column_padding_top = 2131166849;
		public static final int notification_media_narrow_margin = 2131166850;
		public static final int notification_right_icon_size = 2131166851;
		public static final int notification_right_side_padding_top = 2131166852;
		public static final int notification_small_icon_background_padding = 2131166853;
		public static final int notification_small_icon_size_as_large = 2131166854;
		public static final int notification_subtext_size = 2131166855;
		public static final int notification_top_pad = 2131166856;
		public static final int notification_top_pad_large_text = 2131166857;
		
		private dimen() {}
		
	}
	
	public static final class drawable {
		
		public static final int notification_action_background = 2131231682;
		public static final int notification_bg = 2131231683;
		public static final int notification_bg_low = 2131231684;
		public static final int notification_bg_low_normal = 2131231685;
		public static final int notification_bg_low_pressed = 2131231686;
		public static final int notification_bg_normal = 2131231687;
		public static final int notification_bg_normal_pressed = 2131231688;
		public static final int notification_icon_background = 2131231690;
		public static final int notification_template_icon_bg = 2131231693;
		public static final int notification_template_icon_low_bg = 2131231694;
		public static final int notification_tile_bg = 2131231695;
		public static final int notify_panel_notification_icon_bg = 2131231696;
		
		private drawable() {}
		
	}
	
	public static final class id {
		
		public static final int action_container = 2131361912;
		public static final int action_divider = 2131361914;
		public static final int action_image = 2131361917;
		public static final int action_text = 2131361930;
		public static final int actions = 2131361931;
		public static final int async = 2131362058;
		public static final int blocking = 2131362094;
		public static final int chronometer = 2131362213;
		public static final int forever = 2131362657;
		public static final int icon = 2131362792;
		public static final int icon_group = 2131362793;
		public static final int info = 2131362835;
		public static final int italic = 2131362859;
		public static final int line1 = 2131363081;
		public static final int line3 = 2131363082;
		public static final int normal = 2131363554;
		public static final int notification_background = 2131363556;
		public static final int notification_main_column = 2131363557;
		public static final int notification_main_column_container = 2131363558;
		public static final int right_icon = 2131363801;
		public static final int right_side = 2131363802;
		public static final int tag_transition_group = 2131364179;
		public static final int tag_unhandled_key_event_manager = 2131364180;
		public static final int tag_unhandled_key_listeners = 2131364181;
		public static final int text = 2131364202;
		public static final int text2 = 2131364204;
		public static final int time = 2131364293;
		public static final int title = 2131364295;
		
		private id() {}
		
	}
	
	public static final class integer {
		
		public static final int status_bar_notification_info_maxnum = 2131427435;
		
		private integer() {}
		
	}
	
	public static final class layout {
		
		public static final int notification_action = 2131558862;
		public static final int notification_action_tombstone = 2131558863;
		public static final int notification_template_custom_big = 2131558870;
		public static final int notification_template_icon_group = 2131558871;
		public static final int notification_template_part_chronometer = 2131558875;
		public static final int notification_template_part_time = 2131558876;
		
		private layout() {}
		
	}

	public static final class string {
		
		public static final int status_bar_notification_info_overflow = 2132018589;
		
		private string() {}
		
	}
	
	public static final class style {
		
		public static final int TextAppearance_Compat_Notification = 2132083218;
		public static final int TextAppearance_Compat_Notification_Info = 2132083219;
		public static final int TextAppearance_Compat_Notification_Line2 = 2132083221;
		public static final int TextAppearance_Compat_Notification_Time = 2132083224;
		public static final int TextAppearance_Compat_Notification_Title = 2132083226;
		public static final int Widget_Compat_NotificationActionContainer = 2132083624;
		public static final int Widget_Compat_NotificationActionText = 2132083625;
		
		private style() {}
		
	}
	
	public static final class styleable {
		
		public static final int[] ColorStateListItem;
		public static final int ColorStateListItem_alpha = 3;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int ColorStateListItem_android_color = 0;
		public static final int ColorStateListItem_android_lStar = 2;
		public static final int ColorStateListItem_lStar = 4;
		
		public static final int[] FontFamily;
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		public static final int[] FontFamilyFont;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFallbackQuery = 2;
		public static final int FontFamily_fontProviderFetchStrategy = 3;
		public static final int FontFamily_fontProviderFetchTimeout = 4;
		public static final int FontFamily_fontProviderPackage = 5;
		public static final int FontFamily_fontProviderQuery = 6;
		public static final int FontFamily_fontProviderSystemFontFamily = 7;
		public static final int GradientColorItem_android_color = 0;
		public static final int GradientColorItem_android_offset = 1;
		public static final int[] GradientColorItem;
		public static final int GradientColor_android_centerColor = 7;
		public static final int GradientColor_android_centerX = 3;
		public static final int GradientColor_android_centerY = 4;
		public static final int GradientColor_android_endColor = 1;
		public static final int GradientColor_android_endX = 10;
		public static final int GradientColor_android_endY = 11;
		public static final int GradientColor_android_gradientRadius = 5;
		public static final int GradientColor_android_startColor = 0;
		public static final int GradientColor_android_startX = 8;
		public static final int GradientColor_android_startY = 9;
		public static final int GradientColor_android_tileMode = 6;
		public static final int GradientColor_android_type = 2;
		public static final int[] GradientColor;

		private styleable() {}

		static {
			GradientColor = new int[]{
					16843165,
					16843166,
					16843169,
					16843170,
					16843171,
					16843172,
					16843265,
					16843275,
					16844048,
					16844049,
					16844050,
					16844051
			};
			GradientColorItem = new int[]{16843173, 16844052};
			FontFamily = new int[]{
					2130969226,
					2130969227,
					2130969228,
					2130969229,
					2130969230,
					2130969231,
					2130969232,
					2130969233
			};
			FontFamilyFont = new int[]{
					16844082,
					16844083,
					16844095,
					16844143,
					16844144,
					2130969224,
					2130969234,
					2130969235,
					2130969236,
					2130970183
			};
			ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969367};
		}

	}
	
}
