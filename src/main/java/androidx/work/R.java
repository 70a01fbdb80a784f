package androidx.work;

public final class R {

    public static final class bool {

        public static int enable_system_alarm_service_default = 2130968576;
        public static int enable_system_foreground_service_default = 2130968577;
        public static int enable_system_job_service_default = 2130968578;
        public static int workmanager_test_configuration = 2130968579;
    }
}
