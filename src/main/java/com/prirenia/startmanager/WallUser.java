/*
 * Exposes WallAppUser in this package under another name, adding no members.
 */
package com.prirenia.startmanager;

import com.prirenia.beans.WallAppUser;

public class WallUser extends WallAppUser {

}
