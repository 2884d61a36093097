/*
 * Shows a countdown after a missed catch and reports the player's choice to the room's current
 * fragment through ShareListener. The deadline is kept as an elapsedRealtime instant (finishAt),
 * so a dialog that is stopped and restarted resumes the remaining time, or closes if time ran out
 * meanwhile. Every way out goes through dismiss: the confirm button sets playAgain first, while
 * close, timeout and other dismissals report giveUp. dismiss then stops the room's wait timer. The
 * listener is looked up in onStart, so the host must be RoomActivity with a ShareListener as its
 * current fragment.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.zww.R;

/**
 * The missed-catch result of the portrait claw room, for players who need no top-up. It counts down "waittime"
 * (10 s by default): "play again" starts the next round through the room's ShareListener, while
 * closing it or letting the time run out gives the machine up. hasGoal tells that the room runs a
 * catch goal, so the text says the goal goes on.
 */
public class FailedResultDialogFragment extends BaseDialogFragment {
    /**
     * Argument key under which withGoal stores hasGoal, so the choice survives fragment
     * re-creation.
     */
    private static final String HAS_GOAL = "has_goal";
    private ShareListener listener;
    private CountDownTimer countDownTimer;
    /**
     * Set only by the confirm button; dismiss reads it to choose playAgain over giveUp.
     */
    private boolean playAgain;
    private boolean hasGoal;
    /**
     * Countdown length in ms; the "waittime" argument can replace this 10 s default.
     */
    private int waitTime = 10000;
    /**
     * 0 until the first onStart; afterwards the elapsedRealtime instant at which the countdown
     * ends.
     */
    private long finishAt;

    public static FailedResultDialogFragment newInstance(boolean hasGoal) {
        return withGoal(new FailedResultDialogFragment(), hasGoal);
    }

    /**
     * Generic so the landscape subclass's factory returns its own type; sets both the field and
     * the argument for the same flag.
     */
    static <T extends FailedResultDialogFragment> T withGoal(T fragment, boolean hasGoal) {
        ((FailedResultDialogFragment) fragment).hasGoal = hasGoal;
        Bundle bundle = new Bundle();
        bundle.putBoolean(HAS_GOAL, hasGoal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_failed_result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (getArguments() != null) {
            // Values missing from the arguments keep the current field values as fallbacks.
            waitTime = getArguments().getInt("waittime", waitTime);
            hasGoal = getArguments().getBoolean(HAS_GOAL, hasGoal);
        }
        TextView desc = view.findViewById(R.id.desc);
        desc.setText(hasGoal ? R.string.failed_result_goal : R.string.failed_result);
        TextView countDown = view.findViewById(R.id.count_down);
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            playAgain = true;
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Only built here; onStart starts it, so nothing ticks before the dialog is visible.
        countDownTimer = newCountDown(countDown, waitTime);
        return view;
    }

    private CountDownTimer newCountDown(TextView countDown, long millis) {
        // Ticks every 500 ms so the whole-second label keeps up with the remaining time.
        return new CountDownTimer(millis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 9600 ms left shows 10, and 400 ms shows 1.
                countDown.setText(String.valueOf(millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // Timing out goes through dismiss with playAgain false, so the room hears giveUp.
                dismiss();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a RoomActivity host whose current fragment is a ShareListener, listener stays
        // null and dismiss reports nothing.
        if (getActivity() instanceof RoomActivity
                && ((RoomActivity) getActivity()).currentFragment instanceof ShareListener) {
            listener = (ShareListener) ((RoomActivity) getActivity()).currentFragment;
        }
        if (finishAt == 0) {
            // The first start fixes the deadline: at elapsedRealtime 50000 with a 10000 ms wait,
            // finishAt is 60000.
            finishAt = SystemClock.elapsedRealtime() + waitTime;
        } else {
            // A restart recomputes the time left: at 57000 with finishAt 60000, a new 3000 ms
            // timer replaces the cancelled one.
            long left = finishAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                // Time ran out while the dialog was stopped, so it closes at once, which reports
                // giveUp.
                dismiss();
                return;
            }
            countDownTimer = newCountDown(getView().findViewById(R.id.count_down), left);
        }
        countDownTimer.start();
    }

    @Override
    public void onStop() {
        // Cancelled on stop so it doesn't tick or dismiss in the background; onStart builds a
        // timer for what is left.
        countDownTimer.cancel();
        super.onStop();
    }

    @Override
    public void dismiss() {
        countDownTimer.cancel();
        // The listener is used once and then nulled, so repeated dismiss calls don't report twice.
        if (listener != null) {
            if (playAgain) {
                listener.playAgain();
            } else {
                listener.giveUp();
            }
            // The room's own wait timer is stopped whichever choice was made.
            listener.stopWaitTimer();
            listener = null;
        }
        super.dismiss();
    }
}
