package com.galrovel.yxca.resources;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f060040;
        public static final int notification_small_icon = 0x7f060041;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int people_cheer = 0x7f0c0001;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_id = 0x7f0d0001;
        public static final int app_name = 0x7f0d0002;
        public static final int leaderboard_will_hero_high_scores = 0x7f0d0091;
        public static final int package_name = 0x7f0d0093;

        private string() {
        }
    }
}
