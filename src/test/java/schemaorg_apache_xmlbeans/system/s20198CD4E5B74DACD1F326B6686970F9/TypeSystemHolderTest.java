/*
 * Tests the generated holder class. One test checks the type system's name, that it declares the
 * note element, that a parsed note document resolves to this same type system, and that validation
 * accepts one note and rejects another. The other test loads the holder in isolated class loaders
 * with parts of the class path left out and checks the message of the initialization failure.
 */
package schemaorg_apache_xmlbeans.system.s20198CD4E5B74DACD1F326B6686970F9;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlObject;
import org.junit.Test;

public class TypeSystemHolderTest {

    @Test
    public void typeSystemResolvesParsedDocuments() throws Exception {
        SchemaTypeSystem typeSystem = TypeSystemHolder.typeSystem;
        assertEquals("schemaorg_apache_xmlbeans.system.s20198CD4E5B74DACD1F326B6686970F9", typeSystem.getName());
        assertNotNull(typeSystem.findElement(new QName("urn:example:note", "note")));
        XmlObject valid = XmlObject.Factory.parse("<note xmlns='urn:example:note'><to>Ann</to><body>Hi</body></note>");
        assertSame(typeSystem, valid.schemaType().getTypeSystem());
        assertTrue(valid.validate());
        // This note differs from the valid one only by lacking its to element, so the test relies
        // on the schema requiring that element.
        assertFalse(XmlObject.Factory.parse("<note xmlns='urn:example:note'><body>Hi</body></note>").validate());
    }

    @Test
    public void loadTypeSystemReportsWhatIsMissing() throws Exception {
        URL classes = TypeSystemHolder.class.getProtectionDomain().getCodeSource().getLocation();
        // Only the holder's own classes location is on this class path, so initialization must
        // fail with a message starting "Cannot load".
        assertInitializationFails("Cannot load", classes);

        // The holder class file is copied alone into a temporary directory and loaded with the
        // XMLBeans library. Initialization must then fail with a message starting "Could not
        // instantiate SchemaTypeSystemImpl".
        Path holderOnly = Files.createTempDirectory("holder");
        String classFile = TypeSystemHolder.class.getName().replace('.', '/') + ".class";
        Files.createDirectories(holderOnly.resolve(classFile).getParent());
        Files.copy(TypeSystemHolder.class.getResourceAsStream("/" + classFile), holderOnly.resolve(classFile));
        URL xmlbeans = SchemaTypeSystem.class.getProtectionDomain().getCodeSource().getLocation();
        assertInitializationFails("Could not instantiate SchemaTypeSystemImpl", holderOnly.toUri().toURL(), xmlbeans);
    }

    private static void assertInitializationFails(String messageStart, URL... classPath) throws Exception {
        // A null parent leaves only the bootstrap loader as a fallback, so classes come from
        // classPath alone; try-with-resources closes the loader.
        try (URLClassLoader loader = new URLClassLoader(classPath, null)) {
            // Passing true forces the static initializer to run in the new loader, where the
            // failure must surface.
            Class.forName(TypeSystemHolder.class.getName(), true, loader);
            fail("initialized without " + messageStart);
        } catch (ExceptionInInitializerError e) {
            // The cause is the exception thrown inside the static initializer; its message is also
            // the assertion message, so a mismatch shows the actual text.
            String message = e.getCause().getMessage();
            assertTrue(message, message.startsWith(messageStart));
        }
    }
}
