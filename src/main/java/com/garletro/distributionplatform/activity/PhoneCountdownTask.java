/*
 * Background loop that advances time once per second and pings viewHandler so the button label is
 * redrawn; it runs only if the click has already raised time from 0.
 */
package com.garletro.distributionplatform.activity;

class PhoneCountdownTask implements Runnable {
    final UNBindSafeNumberActivity activity;

    PhoneCountdownTask(UNBindSafeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.time != 0) {
            activity.time ++ ;
            // Starting at 1, step 58 reaches 59, which is folded to 0 so the last message frees
            // the button and the loop ends.
            if(activity.time==59){
                activity.time=0 ;
            }
            activity.viewHandler.sendEmptyMessage(activity.time);

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
