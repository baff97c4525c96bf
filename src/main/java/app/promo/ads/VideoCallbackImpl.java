/*
 * Empty VideoCallback; its constructor ignores the AdScheduler passed in.
 */
package app.promo.ads;

class VideoCallbackImpl implements VideoAd.VideoCallback {

    VideoCallbackImpl(AdScheduler owner) {
    }

}
