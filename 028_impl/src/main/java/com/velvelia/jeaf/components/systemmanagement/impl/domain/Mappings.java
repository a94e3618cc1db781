package com.velvelia.jeaf.components.systemmanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.annotations.MappingFiles;

/**
 * Interface references the mapping files of all persistent classes of the system management component.
 */
@MappingFiles(mappingFiles = { "com/velvelia/jeaf/components/systemmanagement/impl/domain/ComponentInfoBO.hbm.xml",
    "com/velvelia/jeaf/components/systemmanagement/impl/domain/PropertyBO.hbm.xml",
    "com/velvelia/jeaf/components/systemmanagement/impl/domain/ApplicationLocalizationBO.hbm.xml",
    "com/velvelia/jeaf/components/systemmanagement/impl/domain/LocalizationValidityBO.hbm.xml",
    "com/velvelia/jeaf/components/systemmanagement/impl/domain/MessageFolderBO.hbm.xml",
    "com/velvelia/jeaf/components/systemmanagement/impl/domain/MessageDefinitionBO.hbm.xml" })
public interface Mappings {

}
