/*
 * Subclass of SdkBase that adds no members of its own.
 */
package app.promo.ads;

import com.calretro.base.SdkBase;

public class SdkHelper extends SdkBase {
}
