/*
 * Builds this package's schema type system once, when the class is initialized, by reflectively
 * constructing SchemaTypeSystemImpl and handing it this holder class. The implementation is loaded
 * through the holder's own class loader. Class objects are cached lazily in package-private static
 * fields.
 */
package schemaorg_apache_xmlbeans.system.s20198CD4E5B74DACD1F326B6686970F9;

import org.apache.xmlbeans.SchemaTypeSystem;

// Holds the compiled schema type system for this package.
public class TypeSystemHolder {

    /**
     * Assigned during class initialization, so an exception from loadTypeSystem makes initializing
     * this class fail.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    /**
     * Has no initializer, so the value that loadTypeSystem stores while typeSystem is being
     * initialized is not reset afterwards.
     */
    static Class typeSystemHolderClass; 
    static Class classClass; 

    private TypeSystemHolder() { }

    // Loads SchemaTypeSystemImpl through this class's loader and
    // instantiates it with this holder class.
    private static final SchemaTypeSystem loadTypeSystem() {
        try 
        {
            // Passing true runs the implementation's static initializers, and using the holder's
            // loader resolves it beside the holder class.
            Class implClass = 
                Class.forName( 
                    "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", 
                    true, 
                    (
                      typeSystemHolderClass == null 
                        ? 
                          ( typeSystemHolderClass = classForName( "schemaorg_apache_xmlbeans.system.s20198CD4E5B74DACD1F326B6686970F9.TypeSystemHolder" ) ) 
                        : 
                           typeSystemHolderClass 
                    ).getClassLoader());

            // Looks up the constructor that takes one Class parameter and passes the holder class
            // as its argument.
            return 
            (SchemaTypeSystem)
            implClass
                    .getConstructor( 
                      new Class[] { 
                        (
                                classClass == null 
                                ? 
                                (classClass = classForName( "java.lang.Class" )) 
                                : classClass
                        )
                      })
                    .newInstance( 
                       new Object[] { 
                            (
                                    typeSystemHolderClass == null 
                                    ? 
                                    (typeSystemHolderClass = classForName( "schemaorg_apache_xmlbeans.system.s20198CD4E5B74DACD1F326B6686970F9.TypeSystemHolder" ) ) 
                                    : 
                                     typeSystemHolderClass 
                        ) });
            
        }
        catch ( ClassNotFoundException e ) 
        {
            // Only the outer Class.forName can raise this, because classForName rethrows its
            // failures as NoClassDefFoundError.
            throw
                new RuntimeException( 
                    "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",
                    e );
        }
        catch (Exception e ) 
        {
            // Covers reflection failures, such as a missing constructor or an exception thrown
            // inside it.
            throw
                new RuntimeException( 
                    "Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?",
                    e );
        }
    }

    static Class classForName( String className ) 
    {
        // The checked exception becomes an Error that keeps its cause, and the Exception catches
        // above do not intercept it.
        try {return Class.forName(className);} catch (ClassNotFoundException e) {throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);}
    }
}
