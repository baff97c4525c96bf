/*
 * Posted to the main looper by AdScheduler.showRewardAd. It starts the owner's rewarded video,
 * which needs start to have set rewardAd.
 */
package app.promo.ads;

import app.log.Logger;

class ShowRewardTask implements Runnable {
    final AdScheduler owner;

    ShowRewardTask(AdScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.debug("showVideoAd");
        // The callback is empty; the result goes to the handler that showRewardAd stored.
        owner.rewardAd.showRewardVideo(new RewardAd.RewardCallback() {
        });
    }
}
