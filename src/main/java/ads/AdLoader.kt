package ads

import android.content.Context
import app.core2.ManifestHolder

/** The in-house ad loader's inputs: the application context and its manifest meta-data. */
class AdLoader(@JvmField val context: Context, @JvmField val manifest: ManifestHolder)
