package com.velvelia.jeaf.accounting;

/**
 * Account of a customer. Activities such as the UN restrictions check get it passed.
 */
public class Account {
}
