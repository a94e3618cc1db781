package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Booking;
import com.velvelia.jeaf.core.api.Activity;

/**
 * Activity can be used to execute a money transfer between two banks using the SWIFT transaction system.
 */
public interface ExecuteSWIFTMoneyTransfer extends Activity {

   /**
   * Method executes a money transfer from the sending account to the receivers account.
   * 
   * @param pTransfer Object contains all necessary information like sender account, receiver account or the amount of
   *        money that should be transferred.
   * @return String Method returns the ID of the money transfer done using SWIFT a string.
   */
   String execute(Booking pTransfer);

}
