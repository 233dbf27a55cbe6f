package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class UserManager3 extends BusinessManager {
    public UserManager3(CallbackHandler handler) {
        super(handler);
    }

    public void getMessages() {
        executorService.submit(new MessagesTask(this));
    }

    public void getUserMessages(String nm) {
        executorService.submit(new UserMessagesTask(this, nm));
    }

    public void getUserInGame(String nm, String gameid) {
        executorService.submit(new UserInGameTask(this, nm, gameid));
    }

    public void getMyPoints(String nm, String pageIndex, String pageSize) {
        executorService.submit(new MyPointsTask(this, nm, pageIndex, pageSize));
    }

    public void getGameUser(String nm, String gameid) {
        executorService.submit(new GameUserTask(this, nm, gameid));
    }

    public void getJjyyRecords(String nm) {
        executorService.submit(new JjyyRecordsTask(this, nm));
    }

    public void getJjtgRecords(String nm) {
        executorService.submit(new JjtgRecordsTask(this, nm));
    }

    public void getTqDate(String nm) {
        executorService.submit(new TqDateTask(this, nm));
    }

    public void postUserAction(String nm) {
        executorService.submit(new UserActionTask(this, nm));
    }

    // area, address and school are not sent; mobile goes last
    public void registe(String nm, String pwd, String province, String city, String area, String address, String school, String mobile, String NAME_P, String NAME_C, String NAME_A, String detail, String code) {
        executorService.submit(new RegisterTask3(this, nm, pwd, province, city, NAME_P, NAME_C, NAME_A, detail, code, mobile));
    }
}
