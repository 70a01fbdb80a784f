package installations

typealias InstallationIds = com.google.firebase.installations.FirebaseInstallationsApi
