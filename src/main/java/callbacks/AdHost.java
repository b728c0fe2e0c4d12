package callbacks;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Window-insets callback; kind 27 applies the system bars' insets to the view as padding. Kind 22
 * holds the app for AdManager; kind 5 is a rewarded ad's reward listener, and a reward does nothing.
 * Kind 13 is the crash-report send step after collection is allowed (Dispatcher); no reports are
 * kept here, so it completes with null.
 */
public final class AdHost implements OnApplyWindowInsetsListener, OnUserEarnedRewardListener, SuccessContinuation {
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

    @Override
    public Task then(Object input) {
        return Tasks.forResult(null);
    }
}
