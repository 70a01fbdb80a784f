package features

/* A Play services API feature: the library's Feature (play-services-basement). */
typealias ApiFeature = com.google.android.gms.common.Feature
