/*
 * Reads a compiled XMLBeans schema type system from its generated holder class and prints its name
 * and the name of each global element it declares. It then parses each file named in args and
 * validates it, printing the resolved schema type, the result, and any errors collected for that
 * file.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import schemaorg_apache_xmlbeans.system.s20198CD4E5B74DACD1F326B6686970F9.TypeSystemHolder;

// Prints the compiled schema type system, then parses and validates each XML file named.
public class Validate {

    public static void main(String[] args) throws Exception {
        // Reading this static field runs the holder's static initializer; if loading the type
        // system fails there, main stops with an ExceptionInInitializerError before any file is
        // read.
        SchemaTypeSystem typeSystem = TypeSystemHolder.typeSystem;
        System.out.println("type system " + typeSystem.getName());
        for (SchemaGlobalElement element : typeSystem.globalElements()) {
            System.out.println("element " + element.getName());
        }
        for (String file : args) {
            XmlObject document = XmlObject.Factory.parse(new File(file));
            // A fresh list for each file keeps one file's errors from being printed under the next
            // file's line.
            List<XmlError> errors = new ArrayList<>();
            // The options route each validation error into the list, and validate also returns
            // false when the document is invalid.
            boolean valid = document.validate(new XmlOptions().setErrorListener(errors));
            System.out.println(file + ": " + document.schemaType() + ": " + (valid ? "valid" : "invalid"));
            for (XmlError error : errors) {
                System.out.println("  " + error);
            }
        }
    }
}
