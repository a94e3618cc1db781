package com.velvelia.jeaf.core.impl.persistence;

import com.velvelia.jeaf.core.impl.CoreConfiguration;
import com.velvelia.jeaf.spi.persistence.annotations.MappingFiles;
import com.velvelia.jeaf.xfun.api.ClassLists;

import java.net.URL;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.persistence.SharedCacheMode;
import javax.persistence.ValidationMode;
import javax.persistence.spi.ClassTransformer;
import javax.persistence.spi.PersistenceUnitInfo;
import javax.persistence.spi.PersistenceUnitTransactionType;
import javax.sql.DataSource;

import org.hibernate.jpa.HibernatePersistenceProvider;

/**
 * Class holds one entity manager factory per persistence unit (e.g. JEAFComponentsPersistenceUnit,
 * JUnitPersistenceUnit). Each factory is built on first use through JPA with Hibernate: it maps the files named by all
 * types listed in META-INF/JEAF/MappingFiles and connects to the database of the core configuration (keys
 * jeaf.persistence.url, jeaf.persistence.user and jeaf.persistence.password). Hibernate updates the schema.
 */
final class PersistenceUnits {
    /**
     * Key of the JDBC URL of the database in the core configuration.
     */
    static final String PERSISTENCE_URL = "jeaf.persistence.url";

    /**
     * Key of the database user in the core configuration.
     */
    static final String PERSISTENCE_USER = "jeaf.persistence.user";

    /**
     * Key of the password of the database user in the core configuration.
     */
    static final String PERSISTENCE_PASSWORD = "jeaf.persistence.password";

    /**
     * Entity manager factories by name of their persistence unit.
     */
    private static final Map<String, EntityManagerFactory> FACTORIES = new HashMap<>();

    /**
     * Private constructor to hide default constructor.
     */
    private PersistenceUnits( ) {
        // Nothing to do.
    }

    /**
     * Method returns the entity manager factory of the passed persistence unit and creates it on first use.
     * 
     * @param pPersistenceUnitName Name of the persistence unit. The parameter must not be null.
     * @return {@link EntityManagerFactory} Entity manager factory. The method never returns null.
     */
    static synchronized EntityManagerFactory getEntityManagerFactory( String pPersistenceUnitName ) {
        EntityManagerFactory lFactory = FACTORIES.get(pPersistenceUnitName);
        if (lFactory == null) {
            lFactory = createEntityManagerFactory(pPersistenceUnitName);
            FACTORIES.put(pPersistenceUnitName, lFactory);
        }
        return lFactory;
    }

    /**
     * Method creates the entity manager factory of the passed persistence unit.
     * 
     * @param pPersistenceUnitName Name of the persistence unit.
     * @return {@link EntityManagerFactory} New entity manager factory.
     */
    private static EntityManagerFactory createEntityManagerFactory( String pPersistenceUnitName ) {
        String lURL = CoreConfiguration.getValue(PERSISTENCE_URL, String.class, "jdbc:h2:file:./jeafdb");
        String lUser = CoreConfiguration.getValue(PERSISTENCE_USER, String.class, "sa");
        String lPassword = CoreConfiguration.getValue(PERSISTENCE_PASSWORD, String.class, "");

        Properties lProperties = new Properties();
        lProperties.setProperty("javax.persistence.jdbc.url", lURL);
        lProperties.setProperty("javax.persistence.jdbc.user", lUser);
        lProperties.setProperty("javax.persistence.jdbc.password", lPassword);
        try {
            // The JDBC driver on the class path that accepts the URL.
            lProperties.setProperty("javax.persistence.jdbc.driver", DriverManager.getDriver(lURL).getClass().getName());
        }
        catch (SQLException e) {
            throw new IllegalStateException("No JDBC driver accepts " + lURL, e);
        }
        lProperties.setProperty("hibernate.hbm2ddl.auto", "update");

        UnitInfo lUnitInfo = new UnitInfo(pPersistenceUnitName, getMappingFileNames(), lProperties);
        return new HibernatePersistenceProvider().createContainerEntityManagerFactory(lUnitInfo,
            Collections.emptyMap());
    }

    /**
     * Method returns the mapping files named by the {@link MappingFiles} annotations of all types listed in
     * META-INF/JEAF/MappingFiles.
     * 
     * @return {@link List} Class path resources of the mapping files.
     */
    private static List<String> getMappingFileNames( ) {
        List<String> lMappingFiles = new ArrayList<>();
        for (String lClassName : ClassLists.getClassNames(ClassLists.MAPPING_FILES)) {
            try {
                Class<?> lClass = Class.forName(lClassName, true, getClassLoader());
                MappingFiles lAnnotation = lClass.getAnnotation(MappingFiles.class);
                if (lAnnotation != null) {
                    lMappingFiles.addAll(Arrays.asList(lAnnotation.mappingFiles()));
                }
            }
            catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class " + lClassName + " of the mapping files list does not exist.", e);
            }
        }
        return lMappingFiles;
    }

    /**
     * @return {@link ClassLoader} Class loader of the persistent classes and the mapping files.
     */
    private static ClassLoader getClassLoader( ) {
        ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
        return lClassLoader != null ? lClassLoader : PersistenceUnits.class.getClassLoader();
    }

    /**
     * Description of a persistence unit as JPA expects it from a container. Only resource local transactions, no
     * scanning: the mapping files name all persistent classes.
     */
    private static final class UnitInfo implements PersistenceUnitInfo {
        /**
         * Name of the persistence unit.
         */
        private final String name;

        /**
         * Class path resources of the mapping files.
         */
        private final List<String> mappingFileNames;

        /**
         * Settings of the persistence unit.
         */
        private final Properties properties;

        /**
         * Class loader of the persistent classes.
         */
        private final ClassLoader classLoader = PersistenceUnits.getClassLoader();

        /**
         * Constructor creates the description of a persistence unit.
         * 
         * @param pName Name of the persistence unit.
         * @param pMappingFileNames Class path resources of the mapping files.
         * @param pProperties Settings of the persistence unit.
         */
        UnitInfo( String pName, List<String> pMappingFileNames, Properties pProperties ) {
            name = pName;
            mappingFileNames = pMappingFileNames;
            properties = pProperties;
        }

        @Override
        public String getPersistenceUnitName( ) {
            return name;
        }

        @Override
        public String getPersistenceProviderClassName( ) {
            return HibernatePersistenceProvider.class.getName();
        }

        @Override
        public PersistenceUnitTransactionType getTransactionType( ) {
            return PersistenceUnitTransactionType.RESOURCE_LOCAL;
        }

        @Override
        public DataSource getJtaDataSource( ) {
            return null;
        }

        @Override
        public DataSource getNonJtaDataSource( ) {
            return null;
        }

        @Override
        public List<String> getMappingFileNames( ) {
            return mappingFileNames;
        }

        @Override
        public List<URL> getJarFileUrls( ) {
            return Collections.emptyList();
        }

        @Override
        public URL getPersistenceUnitRootUrl( ) {
            return null;
        }

        @Override
        public List<String> getManagedClassNames( ) {
            return Collections.emptyList();
        }

        @Override
        public boolean excludeUnlistedClasses( ) {
            return true;
        }

        @Override
        public SharedCacheMode getSharedCacheMode( ) {
            return SharedCacheMode.NONE;
        }

        @Override
        public ValidationMode getValidationMode( ) {
            return ValidationMode.NONE;
        }

        @Override
        public Properties getProperties( ) {
            return properties;
        }

        @Override
        public String getPersistenceXMLSchemaVersion( ) {
            return "2.2";
        }

        @Override
        public ClassLoader getClassLoader( ) {
            return classLoader;
        }

        @Override
        public void addTransformer( ClassTransformer pTransformer ) {
            // Persistent classes are not enhanced.
        }

        @Override
        public ClassLoader getNewTempClassLoader( ) {
            return classLoader;
        }
    }
}
