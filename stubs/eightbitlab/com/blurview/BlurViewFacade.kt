// Stand-in for eightbitlab BlurView (the library is not served here): the settings of a set-up BlurView.
package eightbitlab.com.blurview

interface BlurViewFacade {
    /** A colour drawn over the blurred picture, usually translucent. */
    fun setOverlayColor(overlayColor: Int): BlurViewFacade
}
