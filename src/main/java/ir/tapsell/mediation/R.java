package ir.tapsell.mediation;

public final class R {
    public static final class drawable {
        public static int bg_rounded_corners = 2131230811;
        public static int bg_rounded_corners_green = 2131230812;
        public static int bg_rounded_corners_stroke = 2131230813;
        public static int bg_rounded_corners_top = 2131230814;
        public static int logo_gdpr_tapsell = 2131230940;
    }

    public static final class id {
        public static int imgLogo = 2131362051;
        public static int rvContent = 2131362121;
        public static int rvHeader = 2131362122;
        public static int tapsell_native_ad_cta = 2131362186;
        public static int tapsell_native_ad_description = 2131362187;
        public static int tapsell_native_ad_logo = 2131362188;
        public static int tapsell_native_ad_media = 2131362189;
        public static int tapsell_native_ad_sponsored = 2131362190;
        public static int tapsell_native_ad_title = 2131362191;
        public static int tvDescription = 2131362220;
        public static int tvLink = 2131362221;
        public static int tvNo = 2131362222;
        public static int tvTitle = 2131362223;
        public static int tvYes = 2131362224;
    }

    public static final class layout {
        public static int dialog_user_consent = 2131558430;
        public static int native_ad_template = 2131558447;
    }

    public static final class string {
        public static int description_link = 2131820618;
        public static int gdpr_description = 2131820680;
        public static int gdpr_no_see_ads_that_are_less_relevant = 2131820681;
        public static int gdpr_see_more = 2131820682;
        public static int gdpr_title = 2131820683;
        public static int gdpr_yes_continue_to_see_relevant_ads = 2131820684;
        public static int tapsell_string = 2131820695;
    }
}
