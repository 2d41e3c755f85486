package androidx.navigation.common;

public final class R {

    public static final class attr {
        public static final int action = 2130968578;
        public static final int argType = 2130968635;
        public static final int destination = 2130968946;
        public static final int enterAnim = 2130968998;
        public static final int exitAnim = 2130969007;
        public static final int launchSingleTop = 2130969184;
        public static final int mimeType = 2130969360;
        public static final int nullable = 2130969413;
        public static final int popEnterAnim = 2130969455;
        public static final int popExitAnim = 2130969456;
        public static final int popUpTo = 2130969457;
        public static final int popUpToInclusive = 2130969458;
        public static final int popUpToSaveState = 2130969459;
        public static final int restoreState = 2130969494;
        public static final int route = 2130969500;
        public static final int startDestination = 2130969560;
        public static final int uri = 2130969769;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int NavAction_android_id = 0;
        public static final int NavAction_destination = 1;
        public static final int NavAction_enterAnim = 2;
        public static final int NavAction_exitAnim = 3;
        public static final int NavAction_launchSingleTop = 4;
        public static final int NavAction_popEnterAnim = 5;
        public static final int NavAction_popExitAnim = 6;
        public static final int NavAction_popUpTo = 7;
        public static final int NavAction_popUpToInclusive = 8;
        public static final int NavAction_popUpToSaveState = 9;
        public static final int NavAction_restoreState = 10;
        public static final int[] NavAction = {16842960, 2130968946, 2130968998, 2130969007, 2130969184, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969494};
        public static final int NavArgument_android_defaultValue = 1;
        public static final int NavArgument_android_name = 0;
        public static final int NavArgument_argType = 2;
        public static final int NavArgument_nullable = 3;
        public static final int[] NavArgument = {16842755, 16843245, 2130968635, 2130969413};
        public static final int NavDeepLink_action = 1;
        public static final int NavDeepLink_android_autoVerify = 0;
        public static final int NavDeepLink_mimeType = 2;
        public static final int NavDeepLink_uri = 3;
        public static final int[] NavDeepLink = {16844014, 2130968578, 2130969360, 2130969769};
        public static final int NavGraphNavigator_startDestination = 0;
        public static final int[] NavGraphNavigator = {2130969560};
        public static final int Navigator_android_id = 1;
        public static final int Navigator_android_label = 0;
        public static final int Navigator_route = 2;
        public static final int[] Navigator = {16842753, 16842960, 2130969500};

        private styleable() {
        }
    }

    private R() {
    }
}
