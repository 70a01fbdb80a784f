package display

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.startup2.DispatchLambda
import kotlin.coroutines.Continuation

/**
 * A suspend CoroutineScope.() -> Unit block that shows [image] in [imageView] and then runs
 * [callback]; [kind] 1 shows a Drawable (GIF), 2 a Bitmap.
 */
class ShowImage(
    @JvmField val imageView: ImageView,
    @JvmField val image: Any?,
    @JvmField val callback: DispatchLambda,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        if (kind == 1) {
            imageView.setImageDrawable(image as Drawable?)
        } else {
            imageView.setImageBitmap(image as Bitmap?)
        }
        callback.invoke()
        return Unit
    }
}
