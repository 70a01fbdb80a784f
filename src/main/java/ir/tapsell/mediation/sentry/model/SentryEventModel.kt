package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
class SentryEventModel(
    @JvmField val platform: String,
    @JvmField val level: String,
    @JvmField val release: String,
    @JvmField val tags: TagsModel,
    @JvmField val message: String?,
    @JvmField val modules: ModulesModel,
    @JvmField val contexts: ContextModel,
    @JvmField val extra: Map<String, Any?>,
    @JvmField val exception: ExceptionModel?
) {

    @JsonClass(generateAdapter = true)
    class TagsModel(
        @JvmField val brand: String?,
        @JvmField val packageName: String,
        @JvmField val engine: String,
        @JvmField val targetSdkVersion: Int?,
        @JvmField val minSdkVersion: Int?,
        @JvmField val level: String,
        @JvmField val os: String?
    )

    @JsonClass(generateAdapter = true)
    class ModulesModel(@JvmField val tapsellVersion: String)

    @JsonClass(generateAdapter = true)
    class ContextModel(
        @JvmField val app: AppModel?,
        @JvmField val os: OsModel?,
        @JvmField val device: DeviceModel?,
        @JvmField val user: UserModel?
    ) {

        @JsonClass(generateAdapter = true)
        class AppModel(
            @JvmField val name: String?,
            @JvmField val packageName: String?,
            @JvmField val versionName: String?,
            @JvmField val versionCode: Long?,
            @JvmField val minSdk: Int?,
            @JvmField val targetSdk: Int?
        )

        @JsonClass(generateAdapter = true)
        class OsModel(
            @JvmField val name: String?,
            @JvmField val version: String?,
            @JvmField val versionCode: Int,
            @JvmField val rooted: Boolean?
        )

        @JsonClass(generateAdapter = true)
        class DeviceModel(
            @JvmField val brand: String?,
            @JvmField val model: String?,
            @JvmField val family: String?,
            @JvmField val architecture: String?,
            @JvmField val manufacturer: String?,
            @JvmField val orientation: String?,
            @JvmField val memorySize: Long?,
            @JvmField val freeMemory: Long?,
            @JvmField val lowMemory: Boolean?,
            @JvmField val simulator: Boolean,
            @JvmField val screenDensity: Int?,
            @JvmField val screenDpi: String?,
            @JvmField val screenResolution: String?
        )
    }

    @JsonClass(generateAdapter = true)
    class UserModel(
        @JvmField val consentStatus: String?,
        @JvmField val advertisingId: String?,
        @JvmField val androidId: String?
    )

    @JsonClass(generateAdapter = true)
    class ExceptionModel(@JvmField val values: List<Item>) {

        @JsonClass(generateAdapter = true)
        class Item(
            @JvmField val type: String?,
            @JvmField val value: String?,
            @JvmField val module: String?,
            @JvmField val stacktrace: StackTraceModel
        ) {

            @JsonClass(generateAdapter = true)
            class StackTraceModel(@JvmField val frames: List<FrameModel>) {

                @JsonClass(generateAdapter = true)
                class FrameModel(
                    @JvmField val filename: String?,
                    @JvmField val module: String,
                    @JvmField val inApp: Boolean,
                    @JvmField val function: String,
                    @JvmField val lineNumber: Int
                )
            }
        }
    }
}
