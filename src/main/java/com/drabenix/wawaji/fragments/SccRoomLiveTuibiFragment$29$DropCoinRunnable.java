/*
 * Performs one automatic coin drop on the UI thread: charges room price times count against the
 * fragment's leftCoins, then either keeps auto-dropping and broadcasts the new balance as a
 * PageInfo event, or cancels dropTask and hides the counter once less than a full batch remains.
 * All of this state lives in the outer fragment and is read and written directly here.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import com.drabenix.wawaji.utils.PageInfo;
import com.robinhood.ticker.TickerUtils;

import org.greenrobot.eventbus.EventBus;

class SccRoomLiveTuibiFragment$29$DropCoinRunnable implements Runnable {
    final SccRoomLiveTuibiFragment$29 task;

    SccRoomLiveTuibiFragment$29$DropCoinRunnable(SccRoomLiveTuibiFragment$29 task) {
        this.task = task;
    }

    public void run() {
        // While canSendDrop is false the run does nothing at all, and dropTask, if set, stays
        // scheduled.
        if (this.task.this$0.canSendDrop) {
            // A gap under 1000 ms between lastMessageTime and lastDelay, negative gaps included,
            // adds the wall-clock check below; otherwise both paths deduct and decide the same
            // way.
            if (this.task.this$0.lastMessageTime - this.task.this$0.lastDelay < 1000) {
                // Skip this drop while the previous one was less than a second ago
                if (System.currentTimeMillis() - this.task.this$0.lastDelay < 1000) {
                    return;
                }
                // With price 10, count 3 and 100 coins left, this leaves 70.
                this.task.this$0.leftCoins = this.task.this$0.leftCoins - (this.task.this$0.room.getPrice() * this.task.val$count);
                this.task.this$0.updateDropCoinText(this.task.val$count);
                // 70 still covers another batch of 30, so auto-dropping goes on.
                if (this.task.this$0.leftCoins >= this.task.this$0.room.getPrice() * this.task.val$count) {
                    this.task.this$0.tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
                    this.task.this$0.tvLeftCoins.setAnimationDuration(300);
                    this.task.this$0.tvLeftCoins.setText(String.valueOf(this.task.this$0.leftCoins));
                    this.task.this$0.autoDropping = true;
                    // PageInfo carries the event: cursor "update", pageIndex the coins left and
                    // pageCount the batch size, for EventBus subscribers.
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setCursor("update");
                    pageInfo.setPageIndex(this.task.this$0.leftCoins);
                    pageInfo.setPageCount(this.task.val$count);
                    EventBus.getDefault().post(pageInfo);
                    return;
                } else {
                    // Cancelling and clearing dropTask stops further scheduled drops and lets a
                    // later null check see that none is running.
                    if (this.task.this$0.dropTask != null) {
                        this.task.this$0.dropTask.cancel();
                        this.task.this$0.dropTask = null;
                    }
                    this.task.this$0.autoDropping = false;
                    this.task.this$0.updateDropCoinLayout();
                    this.task.this$0.layoutLeftCoins.setVisibility(View.GONE);
                    return;
                }
            }
            this.task.this$0.leftCoins = this.task.this$0.leftCoins - (this.task.this$0.room.getPrice() * this.task.val$count);
            this.task.this$0.updateDropCoinText(this.task.val$count);
            // Here too the bar is a full batch. With price 10 and count 3, 15 left stops it.
            if (this.task.this$0.leftCoins >= this.task.this$0.room.getPrice() * this.task.val$count) {
                this.task.this$0.tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
                this.task.this$0.tvLeftCoins.setAnimationDuration(300);
                this.task.this$0.tvLeftCoins.setText(String.valueOf(this.task.this$0.leftCoins));
                this.task.this$0.autoDropping = true;
                PageInfo pageInfo = new PageInfo();
                pageInfo.setCursor("update");
                pageInfo.setPageIndex(this.task.this$0.leftCoins);
                pageInfo.setPageCount(this.task.val$count);
                EventBus.getDefault().post(pageInfo);
                return;
            }
            if (this.task.this$0.dropTask != null) {
                this.task.this$0.dropTask.cancel();
                this.task.this$0.dropTask = null;
            }
            this.task.this$0.autoDropping = false;
            this.task.this$0.updateDropCoinLayout();
            this.task.this$0.layoutLeftCoins.setVisibility(View.GONE);
        }
    }
}
