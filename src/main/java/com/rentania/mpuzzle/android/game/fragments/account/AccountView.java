/*
 * Empty view contract that the account presenter is typed against.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

interface AccountView {

}
