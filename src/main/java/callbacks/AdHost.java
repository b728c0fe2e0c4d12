package callbacks;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Window-insets callback; kind 27 applies the system bars' insets to the view as padding. Kind 22
 * holds the app for AdManager; kind 5 is a rewarded ad's reward listener, and a reward does nothing.
 */
public final class AdHost implements OnApplyWindowInsetsListener, OnUserEarnedRewardListener {
    public final Object owner;
    public final int kind;

    public AdHost(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
    }
}
