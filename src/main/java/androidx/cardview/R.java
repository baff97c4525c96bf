package androidx.cardview;

public final class R {

    private R() {

    }

    public final static class attr {

        private attr() {

        }

        public final static int cardBackgroundColor = 0x7F03006E;
        public final static int cardCornerRadius = 0x7F03006F;
        public final static int cardElevation = 0x7F030070;
        public final static int cardMaxElevation = 0x7F030071;
        public final static int cardPreventCornerOverlap = 0x7F030072;
        public final static int cardUseCompatPadding = 0x7F030073;
        public final static int cardViewStyle = 0x7F030074;
        public final static int contentPadding = 0x7F0300C8;
        public final static int contentPaddingBottom = 0x7F0300C9;
        public final static int contentPaddingLeft = 0x7F0300CA;
        public final static int contentPaddingRight = 0x7F0300CB;
        public final static int contentPaddingTop = 0x7F0300CC;
    }

    public final static class color {

        private color() {

        }

        public final static int cardview_dark_background = 0x7F05002A;
        public final static int cardview_light_background = 0x7F05002B;
        public final static int cardview_shadow_end_color = 0x7F05002C;
        public final static int cardview_shadow_start_color = 0x7F05002D;
    }

    public final static class dimen {

        private dimen() {

        }

        public final static int cardview_compat_inset_shadow = 0x7F060051;
        public final static int cardview_default_elevation = 0x7F060052;
        public final static int cardview_default_radius = 0x7F060053;
    }

    public final static class style {

        private style() {

        }

        public final static int Base_CardView = 0x7F0E0011;
        public final static int CardView = 0x7F0E00CA;
        public final static int CardView_Dark = 0x7F0E00CB;
        public final static int CardView_Light = 0x7F0E00CC;
    }

    public final static class styleable {

        private styleable() {

        }

        public final static int CardView_android_minHeight = 0x00000001;
        public final static int CardView_android_minWidth = 0x00000000;
        public final static int CardView_cardBackgroundColor = 0x00000002;
        public final static int CardView_cardCornerRadius = 0x00000003;
        public final static int CardView_cardElevation = 0x00000004;
        public final static int CardView_cardMaxElevation = 0x00000005;
        public final static int CardView_cardPreventCornerOverlap = 0x00000006;
        public final static int CardView_cardUseCompatPadding = 0x00000007;
        public final static int CardView_contentPadding = 0x00000008;
        public final static int CardView_contentPaddingBottom = 0x00000009;
        public final static int CardView_contentPaddingLeft = 0x0000000A;
        public final static int CardView_contentPaddingRight = 0x0000000B;
        public final static int CardView_contentPaddingTop = 0x0000000C;
        public final static int[] CardView = {
                0x0101013F, 0x01010140, 0x7F03006E, 0x7F03006F, 0x7F030070, 0x7F030071, 0x7F030072, 0x7F030073,
                0x7F0300C8, 0x7F0300C9, 0x7F0300CA, 0x7F0300CB, 0x7F0300CC
        };
    }
}
