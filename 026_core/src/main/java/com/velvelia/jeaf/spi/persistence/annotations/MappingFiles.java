package com.velvelia.jeaf.spi.persistence.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation names the Hibernate mapping files of the persistent classes of a module. The JEAF Maven plugin lists the
 * annotated types in META-INF/JEAF/MappingFiles, and every persistence unit loads the mapping files they name.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MappingFiles {
    /**
     * Class path resources of the mapping files, e.g. "com/example/domain/CustomerBO.hbm.xml".
     * 
     * @return String[] Names of the mapping files.
     */
    String[] mappingFiles();
}
