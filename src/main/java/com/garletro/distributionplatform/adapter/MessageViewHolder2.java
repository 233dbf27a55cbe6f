/*
 * Holds the three TextViews of one message row so MessageAdapter2 finds them once per inflated
 * view.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.TextView;

class MessageViewHolder2 {
    final MessageAdapter2 adapter;
    TextView titleText;
    TextView  timeText;
    TextView readMark;

    MessageViewHolder2(MessageAdapter2 adapter) {
        this.adapter = adapter;
    }
}
