/*
 * Takes one batch of coins off the fragment's balance each time it runs, but only while
 * `fragment.isStopped` is true. It charges `count * room.getPrice()`, refreshes the drop buttons
 * and, if enough coins remain, animates the ticker and posts an "update" PageInfo on EventBus.
 * When the balance runs short, it cancels `dropTask`, stops dropping and hides the coin counter.
 * CoinDropTask posts it onto the UI thread, so it reads and writes fragment fields without
 * locking.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.PageInfo;
import com.robinhood.ticker.TickerUtils;

import org.greenrobot.eventbus.EventBus;

class CoinDeductRunnable implements Runnable {
    final CoinDropTask task;

    CoinDeductRunnable(CoinDropTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.fragment.isStopped) {
            PageInfo event;
            // This branch is taken when the last award came within one second of the drop start;
            // the else branch handles later awards.
            if (this.task.fragment.lastAwardTime - this.task.fragment.dropStartTime < 1000) {
                long time = System.currentTimeMillis();
                // Less than a second since the drop started: skip this round
                if (time - this.task.fragment.dropStartTime < 1000) {
                    return;
                }
                RoomLiveTuibiFragment roomLiveTuibiFragment = this.task.fragment;
                // Charges the whole batch at once, e.g. count 3 at price 10 removes 30 coins.
                roomLiveTuibiFragment.leftCoins = roomLiveTuibiFragment.leftCoins - (this.task.count * this.task.fragment.room.getPrice());
                this.task.fragment.updateDropButtons(this.task.count);
                // Here another full batch must be affordable. With leftCoins 25, price 10 and
                // count 3, this test fails (25 < 30), while the else branch's single-price test
                // would pass.
                if (this.task.fragment.leftCoins >= this.task.fragment.room.getPrice() * this.task.count) {
                    this.task.fragment.tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
                    this.task.fragment.tvLeftCoins.setAnimationDuration(300);
                    this.task.fragment.tvLeftCoins.setText(String.valueOf(this.task.fragment.leftCoins));
                    this.task.fragment.autoDropping2 = true;
                    event = new PageInfo();
                    event.setCursor("update");
                    // The event carries the new balance as pageIndex and the batch size as
                    // pageCount, under the cursor "update".
                    event.setPageIndex(this.task.fragment.leftCoins);
                    event.setPageCount(this.task.count);
                    EventBus.getDefault().post(event);
                    return;
                } else if (this.task.fragment.dropTask != null) {
                    // Cancelling and clearing the repeating task stops further deductions once the
                    // balance cannot cover the next drop.
                    this.task.fragment.dropTask.cancel();
                    this.task.fragment.dropTask = null;
                }
            } else {
                RoomLiveTuibiFragment roomLiveTuibiFragment2 = this.task.fragment;
                roomLiveTuibiFragment2.leftCoins = roomLiveTuibiFragment2.leftCoins - (this.task.count * this.task.fragment.room.getPrice());
                this.task.fragment.updateDropButtons(this.task.count);
                if (this.task.fragment.leftCoins >= this.task.fragment.room.getPrice()) {
                    this.task.fragment.tvLeftCoins.setCharacterLists(TickerUtils.provideNumberList());
                    this.task.fragment.tvLeftCoins.setAnimationDuration(300);
                    this.task.fragment.tvLeftCoins.setText(String.valueOf(this.task.fragment.leftCoins));
                    this.task.fragment.autoDropping2 = true;
                    event = new PageInfo();
                    event.setCursor("update");
                    event.setPageIndex(this.task.fragment.leftCoins);
                    event.setPageCount(this.task.count);
                    EventBus.getDefault().post(event);
                    return;
                } else if (this.task.fragment.dropTask != null) {
                    this.task.fragment.dropTask.cancel();
                    this.task.fragment.dropTask = null;
                }
            }
            // Reached only when the balance is too low; 8 is View.GONE, so the counter is removed
            // from the layout.
            this.task.fragment.autoDropping2 = false;
            this.task.fragment.stopDropping();
            this.task.fragment.layoutLeftCoins.setVisibility(8);
        }
    }
}
