package com.velvelia.jeaf.fastlane.impl;

/**
 * Enumeration of the possible states of the web container.
 */
public enum WebContainerState
{
    /**
     * Each constant passes its own identifier, so getName() always equals name().
     */
    STOPPED("STOPPED"),
    STARTING("STARTING"),
    RUNNING("RUNNING"),
    STOPPING("STOPPING"),
    FAILED("FAILED");

    private final String name;

    WebContainerState(String pName)
    {
        this.name = pName;
    }

    public String getName()
    {
        return this.name;
    }
}
