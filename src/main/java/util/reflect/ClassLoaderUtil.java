package util.reflect;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ClassLoaderUtil {
   /**
    * Loads the named class through the class loader of the given class, or through
    * Class.forName when that class has no loader. Returns null when the class is not found.
    */
   public static Class findClass(Class classDesc, final String fqName) {
      try {
         ClassLoader classLoader = classDesc.getClassLoader();
         if (classLoader != null) {
            return classLoader.loadClass(fqName);
         }

         // Without a class loader, Class.forName runs inside doPrivileged and resolves through the
         // loader that defined this utility class.
         return (Class) AccessController.doPrivileged(new PrivilegedAction() {
            @Override
            public final Object run() {
               try {
                  return Class.forName(fqName);
               } catch (Exception e) {
                  // Any exception here, not only ClassNotFoundException, ends as a null result.
                  return null;
               }
            }
         });
      } catch (ClassNotFoundException e) {
         // This catch covers only the loadClass path.
         return null;
      }
   }
}
