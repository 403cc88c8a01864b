// Stand-in for AdMob's OnUserEarnedRewardListener: the owner to tell when the user earns a reward.
package reward;

public final class RewardListener {
    public final Object owner;

    public RewardListener(Object owner) {
        this.owner = owner;
    }
}
