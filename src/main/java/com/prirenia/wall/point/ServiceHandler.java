/*
 * Handler for DetailService: message 2 makes the service complete its tasks of type 3, and every
 * other message is ignored.
 */
package com.prirenia.wall.point;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
    final DetailService service;

    ServiceHandler(DetailService dServ)
    {
        service = dServ;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 2: // '\002'
            service.completeTasksOfType(3);
            break;
        }
    }
}
