package com.velvolor;

public final class R {
	public static final class id {
		public static final int splashContent = 2130771968;
	}

	public static final class layout {
		public static final int gdt_splash = 2130837504;
	}

	public static final class style {
		public static final int TJBlack = 2131034112;
		public static final int TJEmpty = 2131034113;
		public static final int TJNoAnimation = 2131034114;
	}

	public static final class xml {
		public static final int gdt_file_path = 2131099648;
	}
}
