package de.ralnelin.webview;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int gal_web_padding = 2131165342;

        private dimen() {
        }
    }

    public static final class id {
        public static final int gal_web_error_container = 2131361965;
        public static final int gal_web_error_textView = 2131361966;
        public static final int gal_web_progressBar = 2131361967;
        public static final int gal_web_retry_button = 2131361968;
        public static final int gal_web_webView = 2131361969;

        private id() {
        }
    }

    public static final class layout {
        public static final int fragment_webview = 2131558450;

        private layout() {
        }
    }

    public static final class string {
        public static final int gal_web_error_failed_loading_page = 2131820634;
        public static final int gal_web_error_no_connection = 2131820635;
        public static final int gal_web_retry_button = 2131820636;

        private string() {
        }
    }
}
