/*
 * Runs the plugin's class-list generation against a scratch classes directory. It checks that each
 * list is written under the classes directory and, with the same content, under the gen directory.
 * Without explicit configuration only the classes in the target directory count. With XFun config
 * detection switched on, the whole classpath is searched and the earliest entry in classpath order
 * decides.
 */
package com.velvelia.jeaf.maven;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.velvelia.jeaf.xfun.annotations.XFunConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JEAFMavenPluginTest {
    @XFunConfig
    static class AConfig {
    }

    @TempDir
    Path dir;

    /**
     * Turns the code-source URL of the class into the file path of the directory or archive it was
     * loaded from.
     */
    private static String location(Class<?> pClass) throws Exception {
        return new File(pClass.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    /**
     * Reads back the list named pList written by generateClassLists and checks that the gen copy
     * matches it.
     */
    private String run(JEAFMavenPlugin pPlugin, List<String> pClasspath, String pList) throws Exception {
        pPlugin.generateClassLists(pClasspath);
        String lList = Files.readString(dir.resolve("classes/META-INF/JEAF/" + pList));
        assertEquals(lList, Files.readString(dir.resolve("gen/META-INF/JEAF/" + pList)));
        return lList;
    }

    @Test
    void listsAnnotatedClassesOfModuleOrClasspath() throws Exception {
        JEAFMavenPlugin lPlugin = new JEAFMavenPlugin();
        lPlugin.resourceGenDirectory = dir.resolve("gen").toString();
        lPlugin.targetDirectory = dir.resolve("classes").toString();
        String lMainClasses = location(PluginConfiguration.class);
        String lTestClasses = location(AConfig.class);
        String lXFun = location(XFunConfig.class);

        // Only the module's own classes: the scanned copy of PluginConfiguration; the hand-written list of 016 says the
        // same. Annotations missing on the classpath (core, JAX-RS, ...) give no list.
        Path lOwnClass = dir.resolve("classes/com/velvelia/jeaf/maven/PluginConfiguration.class");
        // Copying one compiled class makes PluginConfiguration the module's only class, so the
        // result can be compared with the module's own XFunConfigs resource.
        Files.createDirectories(lOwnClass.getParent());
        Files.copy(Path.of(lMainClasses, "com/velvelia/jeaf/maven/PluginConfiguration.class"), lOwnClass);
        List<String> lClasspath = List.of(lPlugin.targetDirectory, lTestClasses, lXFun);
        assertEquals(Files.readString(Path.of(lMainClasses, "META-INF/JEAF/XFunConfigs")),
                run(lPlugin, lClasspath, "XFunConfigs"));
        // DatatypeConverters yields an existing but empty file, while ComponentFactories yields no
        // file at all.
        assertEquals("", run(lPlugin, lClasspath, "DatatypeConverters"));
        assertFalse(Files.exists(dir.resolve("classes/META-INF/JEAF/ComponentFactories")));

        // Detected from the whole classpath, the first configuration in classpath order wins.
        lPlugin.explicitConfig = new ExplicitConfig();
        lPlugin.explicitConfig.detectXFunConfigs = true;
        Files.delete(lOwnClass);
        String lPluginConfiguration = PluginConfiguration.class.getName() + "\n";
        // PluginConfiguration wins when the main classes come first. Swapping them with the test
        // classes makes AConfig win instead.
        assertEquals(lPluginConfiguration, run(lPlugin, List.of(lMainClasses, lTestClasses, lXFun), "XFunConfigs"));
        assertEquals(AConfig.class.getName() + "\n",
                run(lPlugin, List.of(lTestClasses, lMainClasses, lXFun), "XFunConfigs"));
    }
}
