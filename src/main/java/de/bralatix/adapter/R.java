package de.bralatix.adapter;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int dataBinding = 2131361911;
        public static final int onAttachStateChangeListener = 2131362068;
        public static final int onDateChanged = 2131362069;
        public static final int textWatcher = 2131362179;

        private id() {
        }
    }

    public static final class layout {
        public static final int no_presenter_layout = 2131558486;

        private layout() {
        }
    }
}
