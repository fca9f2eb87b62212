package com.download.library;

public final class R {
    private R(){}

    public static final class xml{
        public static final int download_files_public=0x7f130000;

        private xml(){}
    }

    public static final class string{
        public static final int download_click_open=0x7f100093;
        public static final int download_coming_soon_download=0x7f100094;
        public static final int download_current_downloaded_length=0x7f100095;
        public static final int download_current_downloading_progress=0x7f100096;
        public static final int download_download_fail=0x7f100097;
        public static final int download_file_download=0x7f100098;
        public static final int download_paused=0x7f100099;
        public static final int download_tips=0x7f10009a;
        public static final int download_trickter=0x7f10009b;

        private string(){}
    }
}
