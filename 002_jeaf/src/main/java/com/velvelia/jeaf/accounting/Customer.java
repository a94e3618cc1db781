package com.velvelia.jeaf.accounting;

/**
 * Customer of the bank. It is created by an activity.
 */
public class Customer {
}
