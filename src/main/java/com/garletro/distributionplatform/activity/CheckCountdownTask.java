/*
 * Background loop that advances time1 once per second and pings viewHandler1 so the button label
 * is redrawn; it runs only if the click has already raised time1 from 0.
 */
package com.garletro.distributionplatform.activity;

class CheckCountdownTask implements Runnable{
    final UNBindSafeNumberActivity activity ;
    CheckCountdownTask(UNBindSafeNumberActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        while (activity.time1 != 0) {
            activity.time1++;
            // Starting at 1, step 58 reaches 59, which is folded to 0 so the last message frees
            // the button and the loop ends.
            if(activity.time1==59){
                activity.time1=0 ;
            }
            activity.viewHandler1.sendEmptyMessage(activity.time1);

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
