/*
 * Ends the start-up write by closing the lookup's zone whichever way it goes; the record was
 * already stored before the write.
 */
package com.raldator.login;

class InitUpsertCallback implements BfyAccountUpsertUserInfoCallback {
    final InitQueryCallback parent;

    InitUpsertCallback(InitQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(UserInfo localUser) {
        parent.account.closeCloudDBZone(parent.zone);
    }

    @Override
    public void onFaild() {
        parent.account.closeCloudDBZone(parent.zone);
    }
}
