package com.velvelia.jeaf.accounting.messaging;

import com.velvelia.jeaf.core.api.ServiceProvider;

/**
 * Deprecated as a whole, so every use of this type draws a compiler deprecation warning.
 */
@Deprecated
public interface MessagingServiceProvider extends ServiceProvider
{
    /**
     * Takes the whole message as one string and reports the outcome as a boolean.
     */
    public boolean sendMessage(String aMessage);

    /**
     * Method returns the URL to which the provider connects for sending messages.
     *
     * @return String Connect URL as it is currently configured. The method returns null if no URL is configured.
     */
    public String getConnectURL();
}
