package com.velvelia.jeaf.maven;

import org.apache.maven.plugins.annotations.Parameter;

/**
 * Maven plugin parameter group with one switch per configuration area. Every flag is optional and
 * is false when left out of the plugin configuration.
 */
public class ExplicitConfig {
    /**
     * Should XFUN configuration files be detected from classpath automatically.
     */
    @Parameter(required = false, defaultValue = "false")
    boolean detectXFunConfigs;

    /**
     * Should Tools configuration files be detected from classpath automatically.
     */
    @Parameter(required = false, defaultValue = "false")
    boolean detectToolsConfigs;

    /**
     * Should core configuration files be detected from classpath automatically.
     */
    @Parameter(required = false, defaultValue = "false")
    boolean detectCoreConfigs;

    /**
     * Should JSON configuration files be detected from classpath automatically.
     */
    @Parameter(required = false, defaultValue = "false")
    boolean detectJSONConfigs;

    /**
     * Should persistence configuration files be detected from classpath automatically.
     */
    @Parameter(required = false, defaultValue = "false")
    boolean detectPersistenceConfigs;

    /**
     * Should workload configuration files be detected from classpath automatically.
     */
    @Parameter(required = false, defaultValue = "false")
    boolean detectWorkloadConfigs;

    /**
     * Should FastLane configuration files be detected from classpath automatically.
     */
    @Parameter(required = false, defaultValue = "false")
    boolean detectFastLaneConfig;
}
