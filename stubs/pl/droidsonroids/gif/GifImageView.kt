// Stand-in for android-gif-drawable's GifImageView. The served library decodes GIFs in a native
// library that exists only for Android devices, so it can't load on this machine's JVM; this view
// shows the image resource it is given as a plain ImageView does (the first frame, not animated).
package pl.droidsonroids.gif

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView for the GIF resources the layouts name; shows them without animation. */
open class GifImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
