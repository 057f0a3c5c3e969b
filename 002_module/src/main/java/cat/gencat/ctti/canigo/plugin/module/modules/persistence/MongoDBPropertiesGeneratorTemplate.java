/*
 * Installs and uninstalls the MongoDB persistence module in a generated project. It does this by
 * writing or deleting source, test and properties files and by editing the project's POM.
 * filesGenerator runs eight generate methods in a fixed order. Each one reads a directory and a
 * filename from the PropertiesManager module properties, renders text with a text generator,
 * writes it under the projectLocation held in getProperties(), and returns the relative path for
 * the result map. filesRemover rebuilds the same eight paths from the same property keys and
 * deletes them, so each generate method and its delete counterpart must keep reading identical
 * keys. Both POM hooks call the parent implementation first. They then add or remove the Spring
 * Data MongoDB starter, the embedded-Mongo test dependencies and an apt plugin execution for the
 * Mongo annotation processor, turning Maven, I/O and XML parse failures into ModuleException.
 */
package cat.gencat.ctti.canigo.plugin.module.modules.persistence;

import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentEmbeddedMongoConfigJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoConfigJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoRepositoryCoreTestJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.EquipamentMongoRepositoryJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.MongoEquipamentJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.MongoEquipamentListenerJavaTextGenerator;
import cat.gencat.ctti.canigo.plugin.generator.modules.persistence.mongodb.MongodbPropertiesTextGenerator;
import cat.gencat.ctti.canigo.plugin.maven.PomManager;
import cat.gencat.ctti.canigo.plugin.maven.exceptions.MavenException;
import cat.gencat.ctti.canigo.plugin.module.core.AbstractModuleTemplate;
import cat.gencat.ctti.canigo.plugin.module.core.PropertiesManager;
import cat.gencat.ctti.canigo.plugin.module.core.exceptions.ModuleException;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.maven.model.Dependency;
import org.apache.maven.model.Exclusion;
import org.codehaus.plexus.util.xml.pull.XmlPullParserException;

/**
 * Implementation of abstract class AbstractModuleTemplate
 */
public class MongoDBPropertiesGeneratorTemplate extends AbstractModuleTemplate {

  
   /**
     * Method: MongoDBPropertiesGeneratorTemplate
     * @param projectLocation
     * @throws ModuleException 
     */
    public MongoDBPropertiesGeneratorTemplate(final String projectLocation) throws ModuleException {
	   // Delegates with a fresh empty HashMap, so the caller supplies no properties of its own.
	   // groupName and moduleName are still set by the two-argument constructor.
	   this(projectLocation, new HashMap<String, Object>());
   }

   /**
    * Method: MongoDBPropertiesGeneratorTemplate
    * @param projectLocation
    * @param properties
    * @throws ModuleException 
    */
   public MongoDBPropertiesGeneratorTemplate(final String projectLocation, final Map<String, Object> properties)
	   throws ModuleException {
       // The caller's map is handed to the parent, and getProperties() is used only after this
       // call.
       super(projectLocation, properties);
       // Both values are stored as the literal key strings, such as "module.persistence.name", not
       // as resolved text. They are written after super(...), so they replace any groupName or
       // moduleName entry that getProperties() already held.
       getProperties().put("groupName", "module.persistence.name");
       getProperties().put("moduleName", "module.persistence.mongodb.name");
   }
   
   @Override
   protected final Map<String, Boolean> filesGenerator() throws ModuleException {
       // A new map is built on each call, and its keys are the project-relative paths returned by
       // the generate methods. Because it is a HashMap, iteration does not follow the insertion
       // order below. If two property pairs ever resolve to the same path, the later put replaces
       // the earlier flag.
       final Map<String, Boolean> map = new HashMap<String, Boolean>();
 
       //Generator equipamentMongoRepository
       final String equipamentMongoRepositorPathFileName = genereteEquipamentMongoRepository();
       // The flag is false for every generated Java file. Only the mongodb properties entry below
       // is true, so keep that distinction when adding or moving entries.
       map.put(equipamentMongoRepositorPathFileName, false);

       //Generator mongoEquipamentListener
       final String mongoEquipamentListenerPathFileName = genereteMongoEquipamentListener();
       // Each generate call writes its file before returning, so the files exist on disk one by
       // one in this order, not all at once at the end.
       map.put(mongoEquipamentListenerPathFileName, false);

       //Generator mongoEquipament
       final String mongoEquipamentPathFileName = genereteMongoEquipament();
       map.put(mongoEquipamentPathFileName, false);

       //Generator mongodbProperties
       final String mongodbPropertiesPathFileName = genereteMongodbProperties();
       map.put(mongodbPropertiesPathFileName, true);
       
       //Generator equipamentEmbeddedMongoConfig
       final String equipamentEmbeddedMongoConfigPathFileName = genereteEquipamentEmbeddedMongoConfig();
       map.put(equipamentEmbeddedMongoConfigPathFileName, false);
       
       //Generator equipamentEmbeddedMongoRepositoryTest
       final String equipamentEmbeddedMongoRepositoryTestPathFileName = genereteEquipamentEmbeddedMongoRepositoryTest();
       map.put(equipamentEmbeddedMongoRepositoryTestPathFileName, false);
       
       //Generator equipamentMongoRepositoryCoreTest
       final String equipamentMongoRepositoryCoreTestPathFileName = genereteEquipamentMongoRepositoryCoreTest();
       map.put(equipamentMongoRepositoryCoreTestPathFileName, false);
       
       //Generator equipamentMongoConfig
       final String equipamentMongoConfigPathFileName = genereteEquipamentMongoConfig();
       map.put(equipamentMongoConfigPathFileName, false);
       
       // The map is returned only after all eight files have been written. A ModuleException from
       // any generator leaves here with the earlier files already created and no map for the
       // caller.
       return map;
   }
   
   /**
    * The configured directory property is passed through replaceGroupIdToDirectory, and the
    * filename property is read unchanged. The config class text is then rendered and written.
    * Every generate method below repeats these four steps, and only the property keys and the
    * generator class change.
    */
   private String genereteEquipamentMongoConfig() throws ModuleException {
	  //Get the directory where the equipamentMongoConfig java must be generated
      final String equipamentMongoConfigDirectory = replaceGroupIdToDirectory(
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoConfig.directory"));
  
      //Get the filename of equipamentMongoConfig java
      final String equipamentMongoConfigFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoConfig.filename");
  
      // Every Java generator receives a single argument, the project's POM group id, which the
      // generated sources use to build their package. Only the properties generator in genereteMongodbProperties is
      // given no arguments.
      final EquipamentMongoConfigJavaTextGenerator textGenerator = new EquipamentMongoConfigJavaTextGenerator();
      // getGroupIdPOM() is evaluated here, once for each generated file, and its result is the
      // only element of the argument array.
      final String text = textGenerator.generate(new Object[]{getGroupIdPOM()});
      // Arguments are project root, relative directory, filename and content, in that order. The
      // root is the projectLocation entry of getProperties(), and the cast throws
      // ClassCastException if that entry holds something other than a String.
      createFile((String) getProperties().get("projectLocation"), equipamentMongoConfigDirectory, equipamentMongoConfigFilename, text);
      // The returned key is plain concatenation with no separator inserted. A resolved directory
      // "src/main/java/pkg/" plus filename "EquipamentMongoConfig.java" gives
      // "src/main/java/pkg/EquipamentMongoConfig.java", so the directory value needs its own
      // trailing separator for the key to read as a path.
      return equipamentMongoConfigDirectory + equipamentMongoConfigFilename;
	  
   }
   
   /**
    * Same directory, filename, render and write steps as genereteEquipamentMongoConfig, using the
    * equipamentMongoRepositoryCoreTest keys. deleteEquipamentMongoRepositoryCoreTest reads the
    * same two keys to find the file again.
    */
   private String genereteEquipamentMongoRepositoryCoreTest() throws ModuleException {
	  //Get the directory where the equipamentMongoRepositoryCoreTest java must be generated
      final String equipamentMongoRepositoryCoreTestDirectory = replaceGroupIdToDirectory(
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepositoryCoreTest.directory"));
  
      //Get the filename of equipamentMongoRepositoryCoreTest java
      final String equipamentMongoRepositoryCoreTestFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepositoryCoreTest.filename");
  
      final EquipamentMongoRepositoryCoreTestJavaTextGenerator textGenerator = new EquipamentMongoRepositoryCoreTestJavaTextGenerator();
      final String text = textGenerator.generate(new Object[]{getGroupIdPOM()});
      createFile((String) getProperties().get("projectLocation"), equipamentMongoRepositoryCoreTestDirectory, equipamentMongoRepositoryCoreTestFilename, text);
      return equipamentMongoRepositoryCoreTestDirectory + equipamentMongoRepositoryCoreTestFilename;
	  
   }
   
   /**
    * Same four steps, driven by the equipamentEmbeddedMongoRepositoryTest keys, which
    * deleteEquipamentEmbeddedMongoRepositoryTest also reads.
    */
   private String genereteEquipamentEmbeddedMongoRepositoryTest() throws ModuleException {
	  //Get the directory where the equipamentEmbeddedMongoRepositoryTest java must be generated
      final String equipamentEmbeddedMongoRepositoryTestDirectory = replaceGroupIdToDirectory(
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoRepositoryTest.directory"));
  
      //Get the filename of equipamentEmbeddedMongoRepositoryTest java
      final String equipamentEmbeddedMongoRepositoryTestFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoRepositoryTest.filename");
  
      final EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator textGenerator = new EquipamentEmbeddedMongoRepositoryTestJavaTextGenerator();
      final String text = textGenerator.generate(new Object[]{getGroupIdPOM()});
      createFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoRepositoryTestDirectory, equipamentEmbeddedMongoRepositoryTestFilename, text);
      return equipamentEmbeddedMongoRepositoryTestDirectory + equipamentEmbeddedMongoRepositoryTestFilename;
	  
   }
   
   /**
    * Same four steps for the embedded Mongo config class. Its directory and filename keys are
    * shared with deleteEquipamentEmbeddedMongoConfig.
    */
   private String genereteEquipamentEmbeddedMongoConfig() throws ModuleException {
	   
	  //Get the directory where the equipamentEmbeddedMongoConfig java must be generated
      final String equipamentEmbeddedMongoConfigDirectory =
              replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoConfig.directory"));
  
      //Get the filename of equipamentEmbeddedMongoConfig java
      final String equipamentEmbeddedMongoConfigFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoConfig.filename");
  
      final EquipamentEmbeddedMongoConfigJavaTextGenerator textGenerator = new EquipamentEmbeddedMongoConfigJavaTextGenerator();
      final String text = textGenerator.generate(new Object[]{getGroupIdPOM()});
      createFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoConfigDirectory, equipamentEmbeddedMongoConfigFilename, text);
      return equipamentEmbeddedMongoConfigDirectory + equipamentEmbeddedMongoConfigFilename;
	   
   }
   
   /**
    * The properties file goes through the same replaceGroupIdToDirectory resolution as the Java
    * sources, so its location is derived the same way even though its content takes no group id.
    */
   private String genereteMongodbProperties() throws ModuleException {
	   
	  //Get the directory where the mongodb properties file must be generated
      final String mongodbPropertiesDirectory =
              replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.properties.directory"));
  
      //Get the filename of mongodb properties file
      final String mongodbPropertiesFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.properties.filename");
  
      // Plain text generator with no Java package to fill in, which is why it is the one entry
      // flagged true by filesGenerator.
      final MongodbPropertiesTextGenerator textGenerator = new MongodbPropertiesTextGenerator();
      final String text = textGenerator.generate(new Object[0]);
      createFile((String) getProperties().get("projectLocation"), mongodbPropertiesDirectory, mongodbPropertiesFilename, text);
      return mongodbPropertiesDirectory + mongodbPropertiesFilename;
	   
   }
   
   /**
    * Same four steps for the mongoEquipament class, using keys that deleteMongoEquipament reads as
    * well.
    */
   private String genereteMongoEquipament() throws ModuleException {
	   
	  //Get the directory where the mongoEquipament java must be generated
      final String mongoEquipamentDirectory =
              replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipament.directory"));
  
      //Get the filename of mongoEquipament java
      final String mongoEquipamentFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipament.filename");
  
      final MongoEquipamentJavaTextGenerator textGenerator = new MongoEquipamentJavaTextGenerator();
      final String text = textGenerator.generate(new Object[]{getGroupIdPOM()});
      createFile((String) getProperties().get("projectLocation"), mongoEquipamentDirectory, mongoEquipamentFilename, text);
      return mongoEquipamentDirectory + mongoEquipamentFilename;
	   
   }
   
   /**
    * Same four steps for the listener class, paired with deleteMongoEquipamentListener through
    * identical keys.
    */
   private String genereteMongoEquipamentListener() throws ModuleException {
	   
	  //Get the directory where the mongoEquipamentListener java must be generated
      final String mongoEquipamentListenerDirectory =
              replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentListener.directory"));
  
      //Get the filename of mongoEquipamentListener java
      final String mongoEquipamentListenerFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentListener.filename");
  
      final MongoEquipamentListenerJavaTextGenerator textGenerator = new MongoEquipamentListenerJavaTextGenerator();
      final String text = textGenerator.generate(new Object[]{getGroupIdPOM()});
      createFile((String) getProperties().get("projectLocation"), mongoEquipamentListenerDirectory, mongoEquipamentListenerFilename, text);
      return mongoEquipamentListenerDirectory + mongoEquipamentListenerFilename;
	   
   }
   
   /**
    * Same four steps for the repository interface, which filesGenerator writes first.
    * deleteEquipamentMongoRepository rebuilds the path from the same keys.
    */
   private String genereteEquipamentMongoRepository() throws ModuleException {
	   
	  //Get the directory where the equipamentMongoRepository java must be generated
      final String equipamentMongoRepositoryDirectory = replaceGroupIdToDirectory(PropertiesManager.getModuleProperty(
              "persistence.mongodb.equipamentMongoRepository.directory"));
  
      //Get the filename of equipamentMongoRepository java
      final String equipamentMongoRepositoryFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepository.filename");
  
      final EquipamentMongoRepositoryJavaTextGenerator textGenerator = new EquipamentMongoRepositoryJavaTextGenerator();
      final String text = textGenerator.generate(new Object[]{getGroupIdPOM()});
      createFile((String) getProperties().get("projectLocation"), equipamentMongoRepositoryDirectory, equipamentMongoRepositoryFilename, text);
      return equipamentMongoRepositoryDirectory + equipamentMongoRepositoryFilename;
	   
   }

   /**
    * Deletes the eight files in the same order that filesGenerator writes them. Each delete method
    * recomputes its path from the module properties instead of using the map filesGenerator
    * returned, so removal finds the files only while those property values are unchanged.
    */
   @Override
   protected final void filesRemover() throws ModuleException {
       
       //Remover equipamentMongoRepository
       deleteEquipamentMongoRepository();
       
       //Remover mongoEquipamentListener
       deleteMongoEquipamentListener();
       
       //Remover mongoEquipament
       deleteMongoEquipament();
       
       //Remover MongodbProperties
       deleteMongodbProperties();
       
       //Remover EquipamentEmbeddedMongoConfig
       deleteEquipamentEmbeddedMongoConfig();
       
       //Remover EquipamentEmbeddedMongoRepositoryTest
       deleteEquipamentEmbeddedMongoRepositoryTest();
       
       //Remover EquipamentMongoRepositoryCoreTest
       deleteEquipamentMongoRepositoryCoreTest();
       
       //Remover EquipamentMongoConfig 
       deleteEquipamentMongoConfig();
   }
   
   /**
    * Rebuilds the path exactly as genereteEquipamentMongoConfig does, removes the file and then
    * runs the directory cleanup. The file is deleted first, so the cleanup sees the directory
    * without it.
    */
   private void deleteEquipamentMongoConfig() throws ModuleException {
	  //Get the directory where the equipamentMongoConfig java has been generated
      final String equipamentMongoConfigDirectory = replaceGroupIdToDirectory(
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoConfig.directory"));
  
      //Get the filename of equipamentMongoConfig java
      final String equipamentMongoConfigFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoConfig.filename");
  
      // The project root comes from the projectLocation entry of getProperties(), as on the
      // generate side, so a change to that entry between install and uninstall points the deletion
      // elsewhere.
      deleteFile((String) getProperties().get("projectLocation"), equipamentMongoConfigDirectory, equipamentMongoConfigFilename);
      // Receives the same root and relative directory as deleteFile, not the full file path.
      deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoConfigDirectory);
   }
   
   /**
    * Mirror of genereteEquipamentMongoRepositoryCoreTest: same keys, same resolution, then file
    * deletion followed by directory cleanup.
    */
   private void deleteEquipamentMongoRepositoryCoreTest() throws ModuleException {
	  //Get the directory where the equipamentMongoRepositoryCoreTest java has been generated
      final String equipamentMongoRepositoryCoreTestDirectory = replaceGroupIdToDirectory(
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepositoryCoreTest.directory"));
  
      //Get the filename of equipamentMongoRepositoryCoreTest java
      final String equipamentMongoRepositoryCoreTestFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepositoryCoreTest.filename");
  
      deleteFile((String) getProperties().get("projectLocation"), equipamentMongoRepositoryCoreTestDirectory, equipamentMongoRepositoryCoreTestFilename);
      deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoRepositoryCoreTestDirectory);
   }
   
   /**
    * Mirror of genereteEquipamentEmbeddedMongoRepositoryTest, deleting the file before cleaning up
    * its directory.
    */
   private void deleteEquipamentEmbeddedMongoRepositoryTest() throws ModuleException {
	  //Get the directory where the equipamentEmbeddedMongoRepositoryTest java has been generated
      final String equipamentEmbeddedMongoRepositoryTestDirectory = replaceGroupIdToDirectory(
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoRepositoryTest.directory"));
  
      //Get the filename of equipamentEmbeddedMongoRepositoryTest java
      final String equipamentEmbeddedMongoRepositoryTestFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoRepositoryTest.filename");
  
      deleteFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoRepositoryTestDirectory, equipamentEmbeddedMongoRepositoryTestFilename);
      deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoRepositoryTestDirectory);
   }
   
   /**
    * Mirror of genereteEquipamentEmbeddedMongoConfig, with the same delete-then-cleanup order.
    */
   private void deleteEquipamentEmbeddedMongoConfig() throws ModuleException {
	  //Get the directory where the equipamentEmbeddedMongoConfig java has been generated
      final String equipamentEmbeddedMongoConfigDirectory =
              replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoConfig.directory"));
  
      //Get the filename of equipamentEmbeddedMongoConfig java
      final String equipamentEmbeddedMongoConfigFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentEmbeddedMongoConfig.filename");
  
      deleteFile((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoConfigDirectory, equipamentEmbeddedMongoConfigFilename);
      deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentEmbeddedMongoConfigDirectory);
	}
   
   
   /**
    * Mirror of genereteMongodbProperties. The directory again goes through
    * replaceGroupIdToDirectory so that it matches the path used at generation.
    */
   private void deleteMongodbProperties() throws ModuleException {
	  //Get the directory where the mongodb properties file has been generated
      final String mongodbPropertiesDirectory =
              replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.properties.directory"));
  
      //Get the filename of mongodb properties file
      final String mongodbPropertiesFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.mongodb.properties.filename");
  
      deleteFile((String) getProperties().get("projectLocation"), mongodbPropertiesDirectory, mongodbPropertiesFilename);
      deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), mongodbPropertiesDirectory);
   }
   
   
   /**
    * Mirror of genereteMongoEquipament, using the same two keys.
    */
   private void deleteMongoEquipament() throws ModuleException {
	  //Get the directory where the mongoEquipament java has been generated
      final String mongoEquipamentDirectory =
              replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipament.directory"));
  
      //Get the filename of mongoEquipament java
      final String mongoEquipamentFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipament.filename");
  
      deleteFile((String) getProperties().get("projectLocation"), mongoEquipamentDirectory, mongoEquipamentFilename);
      deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), mongoEquipamentDirectory);
   }
   
   
   /**
    * Mirror of genereteMongoEquipamentListener, using the same two keys.
    */
   private void deleteMongoEquipamentListener() throws ModuleException {
	  //Get the directory where the mongoEquipamentListener java has been generated
      final String mongoEquipamentListenerDirectory =
              replaceGroupIdToDirectory(PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentListener.directory"));
  
      //Get the filename of mongoEquipamentListener java
      final String mongoEquipamentListenerFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.mongoEquipamentListener.filename");
  
      deleteFile((String) getProperties().get("projectLocation"), mongoEquipamentListenerDirectory, mongoEquipamentListenerFilename);
      deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), mongoEquipamentListenerDirectory);
   }
   
   
   /**
    * Mirror of genereteEquipamentMongoRepository. It is the first removal run by filesRemover,
    * matching its first place in filesGenerator.
    */
   private void deleteEquipamentMongoRepository() throws ModuleException {
	  //Get the directory where the equipamentMongoRepository java has been generated
      final String equipamentMongoRepositoryDirectory = replaceGroupIdToDirectory(
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepository.directory"));
  
      //Get the filename of equipamentMongoRepository java
      final String equipamentMongoRepositoryFilename =
              PropertiesManager.getModuleProperty("persistence.mongodb.equipamentMongoRepository.filename");
  
      deleteFile((String) getProperties().get("projectLocation"), equipamentMongoRepositoryDirectory, equipamentMongoRepositoryFilename);
      deleteEmptyDirectoryRecursiveParent((String) getProperties().get("projectLocation"), equipamentMongoRepositoryDirectory);
   }
   
   /**
    * Parent POM handling runs first, then the three Mongo-specific edits in order. A
    * ModuleException from any step leaves the edits made before it in the POM at pomLocation.
    */
   @Override
   protected void pomManagementAddModule() throws ModuleException {
	   super.pomManagementAddModule();
	   
  	   // add spring-boot-starter-data-mongodb dependency to pom.xml
  	   addSpringBootStarterDataMongoDbDependency();
  	   
  	   // add flapdoodle.embed.mongo and jirutka dependency to pom.xml
  	   addEmbedMongoDependency();
  	   
  	   // Unlike the two dependency helpers, this step can also fail with IOException or
  	   // XmlPullParserException, which the helper converts to ModuleException.
  	   addMongoAnnotationProcessor();
   }
   
   /**
    * Adds two dependencies with separate PomManager calls. If the second call fails, the
    * flapdoodle dependency is already written and stays in the POM.
    */
   private void addEmbedMongoDependency() throws ModuleException {
		try {
			final Dependency flapdoodleEmbedMongoDependency = new Dependency();
			flapdoodleEmbedMongoDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.flapdoodle.embed.mongo.group.id"));
			flapdoodleEmbedMongoDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.flapdoodle.embed.mongo.artifact.id"));
			// The POM path is the pomLocation entry of getProperties(), cast to String in the same
			// way as projectLocation.
			PomManager.addDependency((String) getProperties().get("pomLocation"), flapdoodleEmbedMongoDependency);
			
			final Dependency jirutkaSpringDependency = new Dependency();
			jirutkaSpringDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.jirutka.spring.group.id"));
			jirutkaSpringDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.jirutka.spring.artifact.id"));
			// Only this dependency gets an explicit version. The flapdoodle and starter
			// dependencies are left without one, and the same version must be set in deleteEmbedMongoDependency for the
			// delete-side lookup to build an identical Dependency.
			jirutkaSpringDependency.setVersion("RELEASE");
			
			PomManager.addDependency((String) getProperties().get("pomLocation"), jirutkaSpringDependency);
		} catch (MavenException e) {
			// A MavenException from either addDependency call is rethrown under the install error
			// key, with the original exception kept as cause.
			throw new ModuleException("module.core.install.error", e);
	   }
   }
   
   /**
    * Builds one dependency that carries a one-element exclusion list. The exclusion's group and
    * artifact come from their own property keys, separate from those of the dependency itself.
    */
   private void addSpringBootStarterDataMongoDbDependency() throws ModuleException {
		try {
		  //Add the dependency
		   final Dependency springBootStarterDataMongodbDependency = new Dependency();
		   springBootStarterDataMongodbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.group.id"));
		   springBootStarterDataMongodbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.artifact.id"));
		   
		   //Add the exclusion dependency
		   final List<Exclusion> exclusions = new LinkedList<Exclusion>();
		   // Exactly one Exclusion is placed in the list, so only one transitive artifact is
		   // excluded from the starter.
		   Exclusion exclusion = new Exclusion();
		   exclusion.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.exclusion.group.id"));
		   exclusion.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.exclusion.artifact.id"));	   
		   exclusions.add(exclusion);
		   //Add the list of dependencies to exclude
		   springBootStarterDataMongodbDependency.setExclusions(exclusions);
		   
		   // The dependency is written with its exclusion list. Removal in deleteSpringBootStarterDataMongoDb matches on group
		   // and artifact only.
		   PomManager.addDependency((String) getProperties().get("pomLocation"), springBootStarterDataMongodbDependency);
		} catch (MavenException e) {
			// Same wrapping as in addEmbedMongoDependency: install error key, cause kept.
			throw new ModuleException("module.core.install.error", e);
	   }
	}
   
   /**
    * Calls addAptMavenPluginExecution with the processor named by the mongo.annotation.processor
    * property and the configured output directory. deleteMongoAnnotationProcessor later passes
    * only the processor property.
    */
   private void addMongoAnnotationProcessor() throws ModuleException {
	   try {
	   	 PomManager.addAptMavenPluginExecution((String) getProperties().get("pomLocation"), 
	   			 PropertiesManager.getModuleProperty("persistence.mongodb.mongo.annotation.processor"),
	   			 PropertiesManager.getModuleProperty("persistence.mongodb.mongo.annotation.processor.outputDirectory"));
	   	} catch (MavenException e) {
	   		// Maven failures keep the install error key used by the dependency helpers.
	   		throw new ModuleException("module.core.install.error", e);
	   	} catch (IOException e) {
	   		// I/O and XML parse failures both map to the same io exception key, so callers cannot
	   		// tell the two apart by key, only by the cause.
	   		throw new ModuleException("module.core.io.exception", e);
	   	} catch (XmlPullParserException e) {
	   		throw new ModuleException("module.core.io.exception", e);
	   	}
   }
   
   /**
    * Mirror of pomManagementAddModule: the parent removal runs first, then the starter dependency,
    * the embedded Mongo dependencies and the annotation processor, in the order they were added.
    */
   @Override
   protected void pomManagementDeleteModule() throws ModuleException {
	   super.pomManagementDeleteModule();
	   
  	   // delete spring-boot-starter-data-mongodb dependency to pom.xml
 	   deleteSpringBootStarterDataMongoDb();
 	   
 	   // delete flapdoodle.embed.mongo and jirutka dependency to pom.xml
 	   deleteEmbedMongoDependency();
 	   
 	   // Unlike the dependency removals, this step has no existence check here, so it is always
 	   // attempted and any failure surfaces as ModuleException.
 	   deleteMongoAnnotationProcessor();
   }
   
   /**
    * Rebuilds both dependencies with the same group, artifact and version as
    * addEmbedMongoDependency. Each is deleted only if existsModuleInProject reports it present, so
    * an uninstall on a POM that lacks one of them skips that entry.
    */
   private void deleteEmbedMongoDependency() throws ModuleException {
   		try {
   			final Dependency flapdoodleEmbedMongoDependency = new Dependency();
   			flapdoodleEmbedMongoDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.flapdoodle.embed.mongo.group.id"));
   			flapdoodleEmbedMongoDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.flapdoodle.embed.mongo.artifact.id"));
   			// The two checks are independent. A missing flapdoodle entry does not stop the jirutka
   			// entry from being checked and removed.
   			if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), flapdoodleEmbedMongoDependency)) 
   			{
			   PomManager.deleteDependency((String) getProperties().get("pomLocation"), flapdoodleEmbedMongoDependency);
   			}
   			
   			final Dependency jirutkaSpringDependency = new Dependency();
   			jirutkaSpringDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.jirutka.spring.group.id"));
   			jirutkaSpringDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.jirutka.spring.artifact.id"));
   			jirutkaSpringDependency.setVersion("RELEASE");
   			
   			if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), jirutkaSpringDependency)) 
   			{
			   PomManager.deleteDependency((String) getProperties().get("pomLocation"), jirutkaSpringDependency);
   			}
   		} catch (MavenException e) {
   			// Removal failures use the delete error key rather than the install key used on the
   			// add side.
   			throw new ModuleException("module.core.delete.error", e);
   	   }
      }
   
   /**
    * Only the processor property is passed. The outputDirectory property used when adding is not
    * part of the deletion call.
    */
   private void deleteMongoAnnotationProcessor() throws ModuleException {
  	   try {
  		 PomManager.deleteAptMavenPluginExecution((String) getProperties().get("pomLocation"), 
	   			 PropertiesManager.getModuleProperty("persistence.mongodb.mongo.annotation.processor"));
  	   } catch (MavenException e) {
  		 throw new ModuleException("module.core.delete.error", e);
  	   } catch (IOException e) {
    		throw new ModuleException("module.core.io.exception", e);
    	} catch (XmlPullParserException e) {
    		throw new ModuleException("module.core.io.exception", e);
    	}
   }

   /**
    * Builds the starter dependency without its install-time exclusion list and removes it only
    * when present, so repeated uninstalls do not fail on an already cleaned POM.
    */
   private void deleteSpringBootStarterDataMongoDb() throws ModuleException {
	  try {
		 final Dependency springBootStarterDataMongodbDependency = new Dependency();
		 springBootStarterDataMongodbDependency.setGroupId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.group.id"));
	   	 springBootStarterDataMongodbDependency.setArtifactId(PropertiesManager.getModuleProperty("persistence.mongodb.spring.boot.starter.data.mongodb.artifact.id"));
		 // The existence check uses the same group and artifact values as the deletion that
		 // follows.
		 if (PomManager.existsModuleInProject((String) getProperties().get("pomLocation"), springBootStarterDataMongodbDependency)) 
		 {
		   PomManager.deleteDependency((String) getProperties().get("pomLocation"), springBootStarterDataMongodbDependency);
		 }
	   } catch (MavenException e) {
		 throw new ModuleException("module.core.delete.error", e);
	   }
   }

   /**
    * Coordinates of the module itself, as opposed to the third-party dependencies above, read from
    * persistence.mongodb module properties. They are declared final, so subclasses cannot change
    * them.
    */
   @Override
   protected final String getGroupId() throws ModuleException {
       return PropertiesManager.getModuleProperty("persistence.mongodb.group.id");
   }

   /**
    * Artifact id of the module, read from its own property key in the same way as the group id.
    */
   @Override
   protected final String getArtifactId() throws ModuleException {
   	return PropertiesManager.getModuleProperty("persistence.mongodb.artifact.id");
   }

   /**
    * Version of the module, also taken from module properties. Unlike the jirutka dependency, it
    * is not a fixed string in this class.
    */
   @Override
   protected final String getVersion() throws ModuleException {
   	return PropertiesManager.getModuleProperty("persistence.mongodb.version");
   }
}
