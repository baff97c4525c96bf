// Stand-in for an ad position of the ad framework, which no registry serves. A position can show
// once the project's ad scheduler is started.
package celb.work;

import com.gallefen.jni.GalleFenSdkManager;

public class AdPositon {
    public boolean canShow() {
        return GalleFenSdkManager.getInstance().GameAdSdk() != null;
    }
}
