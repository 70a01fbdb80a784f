/*
 * Reads mediation settings from the manifest metadata bundle held by ManifestHolder. Kind 0
 * returns the application key, wrapped as AppIdKey or IconPlaceholder according to its format. It
 * logs a warning and throws TapsellException when the key is absent, blank or in neither format.
 * Any other kind returns the auto-init flag.
 */
package app.core2

import ir.tapsell.mediation.core.internal.TapsellException
import java.util.regex.Pattern
import app.logging.Logger

class ManifestConfigReader(
    private val holder: ManifestHolder,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 ->
                run {
                    val bundle = holder.bundle
                    val value =
                        bundle.value?.getString("ir.tapsell.mediation.APPLICATION_KEY")
                            ?: run {
                                Logger
                                    .instance
                                    .warn("Tapsell", "Unable to find mediation app key in application manifest")
                                throw TapsellException("Unable to find mediation app key in application manifest")
                            }

                    if (value.isBlank()) {
                        Logger.instance.warn("Tapsell", "Invalid mediation app key provided in application manifest")
                        throw TapsellException("Invalid mediation app key provided in application manifest")
                    }

                    // An app id is five hex groups of 8, 4, 4, 4 and 12 characters joined by
                    // dashes, in either case. For example, 1a2b3c4d-1a2b-1a2b-1a2b-1a2b3c4d5e6f
                    // matches.
                    val isAppId =
                        Pattern
                            .compile("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")
                            .matcher(value)
                            .matches()
                    // A secret key is exactly 70 lowercase letters from a to t. Sixty-nine such
                    // letters, or any value containing u, matches neither pattern and ends in the
                    // exception below.
                    val isSecretKey =
                        Pattern
                            .compile("^[a-t]{70}$")
                            .matcher(value)
                            .matches()

                    when {
                        isAppId -> AppIdKey(value)
                        isSecretKey -> IconPlaceholder(value)
                        else -> {
                            Logger.instance.warn("Tapsell", "Invalid mediation app key provided in application manifest")
                            throw TapsellException("Invalid mediation app key provided in application manifest")
                        }
                    }
                }
            else ->
                run {
                    val bundle = holder.bundle
                    // Auto-init defaults to true both when the flag is missing and when the bundle
                    // itself is null.
                    bundle.value?.getBoolean("ir.tapsell.mediation.AUTO_INIT", true) ?: true
                }
        }
}
