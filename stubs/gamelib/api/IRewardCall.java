// Stand-in for the ad framework's reward callback, which no registry serves.
package gamelib.api;

public interface IRewardCall {
    void onReward(boolean isReward, String type);
}
